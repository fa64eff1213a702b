/*
 * Drives the "我的" (profile) tab: it fills the avatar and user name from App.getCurrentUser() when
 * data is initialised, and it reloads the avatar whenever a User event arrives on the bus. Two
 * click handlers split the page's buttons by row. Most buttons just route through AppRouter. The
 * residents button first checks that the user has a room bound, and the clean-cache button shows a
 * confirm dialog before clearing. An image-picker result with request code 3 also draws into the
 * same avatar view.
 */
package com.briririx.baseframe.ui.activity.main;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.app.NewMvpLazyFragment;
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

/**
 * 界面4：个人设置模块
 */
public class Fragment4 extends NewMvpLazyFragment<BasePresenter> {
    /**
     * Round avatar view; it is the target of initData, getUser and the picker result, and tapping
     * it opens the full-size image.
     */
    @BindView(R.id.userImg)
    AppCompatImageView userImg;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    /**
     * The four function icons collected in the order listed; the same views are also routed
     * through onHorizontalClick.
     */
    @BindViews({R.id.userMsgBtn, R.id.addressMsgBtn, R.id.faceMsgBtn, R.id.communityScoreBtn})
    List<ImageView> functionBtns;

    /**
     * Returns the opposite of the base class answer, so this fragment is registered on the event
     * bus exactly when the base default says not to.
     */
    @Override
    protected boolean isSupportEventBus() {
        return !super.isSupportEventBus();
    }

    /**
     * Delivered on the main thread, so the view can be touched directly; only the avatar is
     * refreshed here, and a null user is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUser(User user) {
        if (user != null) {
            ImageTool.loadCircleImage(getContext(), userImg, user.getImgpath());
        }
    }

    /**
     * Reads the current user fresh on each call; an empty image path skips loading so the layout's
     * default avatar stays, while the name is always set.
     */
    @Override
    protected void initData() {
        super.initData();
        setTopTitle("我的");
        if (!StringTool.isEmpty(App.getCurrentUser().getImgpath())) {
            ImageTool.loadCircleImage(getContext(), userImg, App.getCurrentUser().getImgpath());
        }
        userNameTv.setText(App.getCurrentUser().getName());
    }


    /**
     * Handles the top area and list rows; user-info style icons go to onHorizontalClick instead.
     */
    @OnClick({R.id.settingBtn, R.id.aboutMeBtn, R.id.feedBackBtn, R.id.userImg})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.settingBtn://设置
                AppRouter.goSetting(getContext());
                break;
            case R.id.feedBackBtn://帮助&反馈
                AppRouter.goFeedBack(getContext());
                break;
            case R.id.aboutMeBtn://关于我们
                AppRouter.goAboutUs(getContext());
                break;
            case R.id.userImg://查看大图
                // Shows the full-size image first, then reloads the round thumbnail from the same
                // path, as initData does; an empty path leaves the avatar as it is.
                ShowBigImage.showSingle(view, App.getCurrentUser().getImgpath(), getActivity());
                if (!StringTool.isEmpty(App.getCurrentUser().getImgpath())) {
                    ImageTool.loadCircleImage(getContext(), userImg, App.getCurrentUser().getImgpath());
                }
                break;
        }
    }

    /**
     * Handles the icon row plus the password, cache and residents entries.
     */
    @OnClick({R.id.userMsgBtn, R.id.addressMsgBtn, R.id.faceMsgBtn, R.id.cleanCacheBtn,
            R.id.communityScoreBtn, R.id.resetPswBtn, R.id.residentsBtn})
    void onHorizontalClick(View view) {
        switch (view.getId()) {
            case R.id.userMsgBtn://用户信息
                AppRouter.goUserInfo(getContext());
                break;
            case R.id.addressMsgBtn://住址信息
                AppRouter.goResidence(getContext());
                break;
            case R.id.faceMsgBtn://人脸采集
                AppRouter.goFaceCollection(getContext());
                break;
            case R.id.communityScoreBtn://社区评分
                AppRouter.goCommunityScore(getContext());
                break;
            case R.id.residentsBtn://居民异议
                // Counts as bound only when the id holder exists and its room id is both non-null
                // and non-empty; the null test comes first so StringTool.isEmpty is never asked
                // about a missing holder.
                boolean isbanding = App.getUserIds() != null
                        && App.getUserIds().getRoomid() != null
                        && !StringTool.isEmpty(App.getUserIds().getRoomid());
                if (isbanding) {
                    AppRouter.goResidents(getContext());
                } else {
                    // The dialog cannot be dismissed by back or an outside touch, so the user must
                    // pick cancel or go to the residence screen, the same screen addressMsgBtn
                    // opens.
                    AlertDialog dialog_change = new AlertDialog(getActivity());
                    dialog_change.setCancelable(false);
                    dialog_change.setCanceledOnTouchOutside(false);
                    dialog_change.setDialogTitle("您还未绑定住址");
                    dialog_change.setMessage("是否前去绑定?");
                    dialog_change.setLeftButton("取 消", v -> {
                        dialog_change.dismiss();
                    });
                    dialog_change.setRightButton("去绑定", v -> {
                        AppRouter.goResidence(getContext());
                        dialog_change.dismiss();
                    });
                    dialog_change.show();
                }
                break;
            case R.id.resetPswBtn://修改密码
                AppRouter.goForgetPsw(getContext(), 1);
                break;
            case R.id.cleanCacheBtn://清除缓存
                // The cache size is measured once, when the dialog is built, so the figure shown
                // does not change while the dialog is open; any exception while building or
                // showing is printed and no dialog appears.
                try {
                    AlertDialog alertDialog = new AlertDialog(getContext());
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setDialogTitle("清除缓存");
                    alertDialog.setMessage(Html.fromHtml("缓存大小为<font color=\"#FF0000\">" + FCleanUtils.getCacheSize(getContext().getExternalCacheDir()) + "</font>,是否清除?"));
                    alertDialog.setLeftButton(Html.fromHtml("<font color=\"#005DFF\">取 消</font>"), view1 -> {
                        alertDialog.dismiss();
                    });
                    // The clearing runs only on confirm and lies outside the surrounding try, so a
                    // failure there is not caught by it.
                    alertDialog.setRightButton(Html.fromHtml("<font color=\"#FF0000\">确 定</font>"), view1 -> {
                        FCleanUtils.cleanExternalCache();
                        alertDialog.dismiss();
                    });
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_me;
    }

    public void refreshData(boolean isloadingProgress) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled picks and other request codes fall
        // through with no effect.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 3:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Every picked item is loaded into the one avatar view in turn, so the
                        // last item is the one left showing; the real path is used unless it is
                        // empty, in which case the compressed path is used.
                        for (LocalMedia media : selectList) {
                            Glide.with(getActivity()).setDefaultRequestOptions(new RequestOptions()).load(FStringUtils.isEmpty(media.getRealPath()) ? media.getCompressPath() : media.getRealPath()).into(userImg);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the advertise screen from the test entry.
     */
    @OnClick(R.id.test)
    public void testClick(View view) {
        AppRouter.goAdvertise(getContext());
    }
}
