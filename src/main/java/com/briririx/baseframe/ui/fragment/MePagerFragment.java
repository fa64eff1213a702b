/*
 * Shows the current user's own page. init sets the page title, loads the user's avatar into a
 * circle when an image path exists, and shows the user's name; User events from the event bus load
 * the avatar again. Two click handlers send each button to its screen through AppRouter. The
 * residents button first checks that the user has a bound room and otherwise offers a dialog
 * leading to the residence screen. The clear-cache button shows the external cache size in a
 * confirm dialog before cleaning it. A picture-picker result with request code 3 loads the picked
 * images into the avatar view.
 */
package com.briririx.baseframe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FCleanUtils;
import cn.hotapk.fastandrutils.utils.FStringUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseLazyFragment;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.db.User;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImageTool;
import com.briririx.baseframe.tools.ShowBigImage;
import com.briririx.baseframe.tools.StringTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MePagerFragment extends BaseLazyFragment {
    @BindView(R.id.userImg)
    AppCompatImageView userImg;
    @BindView(R.id.userNameTv)
    TextView userNameTv;

    @BindViews({R.id.userMsgBtn, R.id.addressMsgBtn, R.id.faceMsgBtn, R.id.communityScoreBtn})
    List<ImageView> functionBtns;

    @Override
    protected boolean isSupportEventBus() {
        // Inverts the base class answer; getUser only receives User events if the base registers
        // this fragment on the event bus.
        return !super.isSupportEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUser(User user) {
        // A null user is ignored; any other user's image path is loaded into the circular avatar.
        if (user != null) {
            ImageTool.loadCircleImage(getContext(), userImg, user.getImgpath());
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init() {
        super.init();

        setTopTitle("我的");

        // Loads only a non-empty path, so a user without an image keeps whatever the layout shows.
        if (!StringTool.isEmpty(App.getCurrentUser().getImgpath())){
            ImageTool.loadCircleImage(getContext(), userImg, App.getCurrentUser().getImgpath());
        }
        userNameTv.setText(App.getCurrentUser().getName());
    }

    @OnClick({R.id.userMsgBtn, R.id.addressMsgBtn, R.id.resetPswBtn, R.id.faceMsgBtn, R.id.communityScoreBtn, R.id.cleanCacheBtn, R.id.residentsBtn})
    void onHorizontalClick(View v) {
        // Every case opens another screen directly, except residents and clearing the cache, which
        // can open a dialog first.
        switch (v.getId()) {
            case R.id.userMsgBtn:
                AppRouter.goUserInfo(getContext());
                break;
            case R.id.addressMsgBtn:
                AppRouter.goResidence(getContext());
                break;
            case R.id.faceMsgBtn:
                AppRouter.goFaceCollection(getContext());
                break;
            case R.id.communityScoreBtn:
                AppRouter.goCommunityScore(getContext());
                break;
            case R.id.resetPswBtn:
                AppRouter.goForgetPsw(getContext(), 1);
                break;
            case R.id.residentsBtn:
                // Opens residents only when user ids exist and the room id is non-null and
                // non-empty.
                if (App.getUserIds() != null && App.getUserIds().getRoomid() != null && !StringTool.isEmpty(App.getUserIds().getRoomid())) {
                    AppRouter.goResidents(getContext());
                } else {
                    AlertDialog dialog = new AlertDialog(getActivity());
                    // Back presses and outside touches cannot dismiss this dialog, so the user
                    // must pick one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setDialogTitle("您还未绑定住址");
                    dialog.setMessage("是否前去绑定?");
                    dialog.setLeftButton("取 消", view -> {
                        dialog.dismiss();
                    });
                    dialog.setRightButton("去绑定", view -> {
                        // The right button goes to the residence screen and then closes the
                        // dialog; the left button only closes it.
                        AppRouter.goResidence(getContext());
                        dialog.dismiss();
                    });
                    dialog.show();
                }
                break;
            case R.id.cleanCacheBtn:
                // Any exception from reading the cache size or building the dialog is printed, and
                // no dialog appears.
                try {
                    AlertDialog dialog = new AlertDialog(getContext());
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setDialogTitle("清除缓存");
                    // The size comes from the external cache directory and is shown in red through
                    // HTML font markup inside the message.
                    dialog.setMessage(Html.fromHtml("缓存大小为<font color=\"#FF0000\">" + FCleanUtils.getCacheSize(getContext().getExternalCacheDir()) + "</font>,是否清除?"));
                    dialog.setLeftButton(Html.fromHtml("<font color=\"#005DFF\">取 消</font>"), view -> {
                        dialog.dismiss();
                    });
                    dialog.setRightButton(Html.fromHtml("<font color=\"#FF0000\">确 定</font>"), view -> {
                        // The external cache is cleaned only after confirming; cancelling just
                        // closes the dialog.
                        FCleanUtils.cleanExternalCache();
                        dialog.dismiss();
                    });
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @OnClick({R.id.aboutMeBtn, R.id.feedBackBtn, R.id.settingBtn, R.id.userImg})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.userImg:
                // Tapping the avatar shows the current user's image path full size, anchored on
                // the tapped view.
                ShowBigImage.showSingle(view, App.getCurrentUser().getImgpath(), getActivity());
                break;
            case R.id.aboutMeBtn:
                AppRouter.goAboutUs(getContext());
                break;
            case R.id.feedBackBtn:
                AppRouter.goFeedBack(getContext());
                break;
            case R.id.settingBtn:
                AppRouter.goSetting(getContext());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 3 is handled; other codes and cancelled
        // results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list.size() > 0)
                        for (LocalMedia m : list) {
                            // Uses the real path and falls back to the compressed path when the
                            // real one is empty. Every item loads into the same view, so after
                            // picking two images the second one is shown.
                            ImageTool.loadImage(getContext(), FStringUtils.isEmpty(m.getRealPath()) ? m.getCompressPath() : m.getRealPath(), userImg);
                        }
                    break;
            }
        }
    }

    @OnClick(R.id.testTv)
    public void testClick(View v) {
        // The test text opens the advertise screen.
        AppRouter.goAdvertise(getContext());
    }
}
