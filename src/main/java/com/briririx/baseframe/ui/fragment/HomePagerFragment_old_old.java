/*
 * Home page with a banner, the user's avatar and shortcut buttons. init loads the avatar and fills
 * the banner. Each change of the visible hint requests user information, and a User delivered on
 * the main thread reloads the avatar. Every shortcut first needs a bound room: without one a
 * dialog offers to bind an address, otherwise the tapped button picks the screen.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseLazyFragment;
import com.briririx.baseframe.custom.banner.Banner;
import com.briririx.baseframe.custom.banner.adapter.BannerImageAdapter;
import com.briririx.baseframe.custom.banner.holder.BannerImageHolder;
import com.briririx.baseframe.custom.banner.indicator.RoundLinesIndicator;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.db.User;
import com.briririx.baseframe.presenter.UserInformationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImageTool;
import com.briririx.baseframe.tools.StringTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  主页
 */
public class HomePagerFragment_old_old extends BaseLazyFragment {
    @BindView(R.id.mainImg0)
    Banner<String, BannerImageAdapter<String>> banner;
    @BindView(R.id.imageView7)
    ImageView userImg;
    /**
     * A new instance on every call, so no fragment (with its views) outlives the screen that
     * shows it.
     */
    public static HomePagerFragment_old_old getInstance() {
        return new HomePagerFragment_old_old();
    }
    @Override
    protected void init() {
        super.init();
        // Loads the current user's image path as a circular avatar.
        ImageTool.loadCircleImage(getContext(),userImg, App.getCurrentUser().getImgpath());
        List<String> data= new ArrayList<>();
        // Four entries, "0" to "3", only give the banner four pages. onBindView ignores the string
        // and shows the same drawable on every page.
        for(int i=0;i<4;i++){
            data.add("" + i);
        }
        banner.setAdapter(new BannerImageAdapter<String>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                holder.imageView.setImageResource(R.mipmap.main00);
            }
        });
        banner.setIndicator(new RoundLinesIndicator(getContext()));
        // A radius of 0 gives the indicator square line ends.
        banner.getIndicatorConfig().setRadius(0);
    }

    @Override
    protected boolean isSupportEventBus() {
        // Returns the opposite of the base class's answer.
        return !super.isSupportEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUser(User user) {
        // A null user leaves the current avatar in place.
        if(user!=null){
            ImageTool.loadCircleImage(getContext(),userImg, user.getImgpath());
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change, hidden as well as visible, with a new presenter each time.
        new UserInformationPresenter().requestInformation();
    }
    @OnClick({R.id.visitorRecordBtn, R.id.repairReportBtn, R.id.temperatureRecordsBtn, R.id.housekeeperBtn,
            R.id.communityAnnouncementBtn,R.id.cardView,R.id.inviteBtn}) void onClick(View v){
        // getUserIds is checked for null before getRoomid is called. A null room id and an empty
        // one both count as no address bound.
        if(App.getUserIds()==null || App.getUserIds().getRoomid()==null || StringTool.isEmpty(App.getUserIds().getRoomid())){
            AlertDialog dialog=new AlertDialog(getContext());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setDialogTitle("您还未绑定住址");
            dialog.setMessage("是否前去绑定?");
            // Cancel only closes the dialog.
            dialog.setLeftButton("取 消",v1 -> {
                dialog.dismiss();
            });
            dialog.setRightButton("去绑定",v1 -> {
                // Opens the residence screen and then closes the dialog.
                AppRouter.goResidence(getContext());
                dialog.dismiss();
            });
            dialog.show();
            // Without a room, no shortcut navigates.
            return;
        }
        // Each listed id opens one screen. The breaks keep a tap from reaching the next case.
        switch(v.getId()){
            case R.id.visitorRecordBtn:{
                AppRouter.goInviteRecord(getContext());
                break;
            }
            case R.id.temperatureRecordsBtn:{
                AppRouter.goTemperatureRecords(getContext());
                break;
            }
            case R.id.repairReportBtn:{
                AppRouter.goRepairReportType(getContext());
                break;
            }
            case R.id.housekeeperBtn:{
                AppRouter.goHouseKeeper(getContext());
                break;
            }
            case R.id.communityAnnouncementBtn:{
                AppRouter.goCommunityAnnouncement(getContext());
                break;
            }
            case R.id.cardView:{
                AppRouter.goSelfReport(getContext());
                break;
            }
            case R.id.inviteBtn:{
                AppRouter.goVisitorInvitation(getContext());
                break;
            }
        }
    }
    @Override
    protected int layoutId() {
        // The bound views, mainImg0 and imageView7, must exist in this layout.
        return R.layout.fragment_home_old_old;
    }

}
