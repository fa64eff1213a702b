/*
 * Older home page with two banners, a community list and shortcut buttons. init gives both banners
 * four placeholder pages, each showing the same drawable. It also attaches a
 * WonderfulCommunityAdapter with a 10dp top gap per row. Each change of the visible hint requests
 * user information. Every shortcut first needs a bound room: without one a dialog offers to add a
 * residence, otherwise the tapped button picks the screen.
 */
package com.briririx.baseframe.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseLazyFragment;
import com.briririx.baseframe.custom.banner.Banner;
import com.briririx.baseframe.custom.banner.adapter.BannerImageAdapter;
import com.briririx.baseframe.custom.banner.holder.BannerImageHolder;
import com.briririx.baseframe.custom.banner.indicator.RoundLinesIndicator;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.presenter.UserInformationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.adapter.WonderfulCommunityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  主页
 */
public class HomePagerFragment_old_old_old extends BaseLazyFragment {
    @BindView(R.id.mainImg0)
    Banner<String, BannerImageAdapter<String>> banner;
    @BindView(R.id.whatImg)
    Banner<String, BannerImageAdapter<String>> bannerBottom;
    @BindView(R.id.wonderfulCommunityRv)
    RecyclerView wonderfulCommunityRv;
    WonderfulCommunityAdapter adapter;
    /**
     * A new instance on every call, so no fragment (with its views) outlives the screen that
     * shows it.
     */
    public static HomePagerFragment_old_old_old getInstance() {
        return new HomePagerFragment_old_old_old();
    }

    @Override
    protected void init() {
        super.init();
        List<String> data= new ArrayList<>();
        // Four entries, "0" to "3", only set the page count. onBindView ignores the string.
        for(int i=0;i<4;i++){
            data.add("" + i);
        }
        banner.setAdapter(new BannerImageAdapter<String>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                holder.imageView.setImageResource(R.mipmap.main00);
            }
        });
        // Only the top banner gets the line indicator and the zero radius.
        banner.setIndicator(new RoundLinesIndicator(getContext()));
        banner.getIndicatorConfig().setRadius(0);
        // The bottom banner shares the same four-entry list and drawable as the top one.
        bannerBottom.setAdapter(new BannerImageAdapter<String>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                holder.imageView.setImageResource(R.mipmap.main00);
            }
        });
        // Each row is built from the item_wonderful_community layout.
        adapter = new WonderfulCommunityAdapter(R.layout.item_wonderful_community);
        wonderfulCommunityRv.setLayoutManager(new LinearLayoutManager(this.getContext()));
        wonderfulCommunityRv.setAdapter(adapter);
        wonderfulCommunityRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // super leaves the offsets at zero. Only top is then set, so left, right and
                // bottom stay 0.
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets the gap, the first one included. For example, 10dp on a screen at
                // density 2.0 is 20px.
                outRect.top= FConvertUtils.dip2px(10.0F);
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change, hidden as well as visible, with a new presenter each time.
        new UserInformationPresenter().requestInformation();
    }
    @OnClick({R.id.housekeeperBtn, R.id.propertyNoticeBtn, R.id.expensesBtn, R.id.communityAnnouncementBtn,
            R.id.repairReportBtn}) void onClick(View v){
        // getUserIds is checked for null before getRoomid is called. A null room id and an empty
        // one both count as unbound.
        if(App.getUserIds()==null || App.getUserIds().getRoomid()==null || StringTool.isEmpty(App.getUserIds().getRoomid())){
            AlertDialog dialog=new AlertDialog(getContext());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setDialogTitle("您还未绑定住址");
            dialog.setMessage("是否前去绑定?");
            dialog.setLeftButton("取 消",v1 -> {
                dialog.dismiss();
            });
            dialog.setRightButton("去绑定",v1 -> {
                // This version opens the add-residence screen, then closes the dialog.
                AppRouter.goAddResidence(getContext());
                dialog.dismiss();
            });
            dialog.show();
            // Without a room, no shortcut navigates.
            return;
        }
        switch(v.getId()){
            case R.id.housekeeperBtn:{
                AppRouter.goHouseKeeper(getContext());
                break;
            }
            case R.id.propertyNoticeBtn:{
                AppRouter.goPropertyNotice(getContext());
                break;
            }
            case R.id.expensesBtn:{
                AppRouter.goExpenses(getContext());
                break;
            }
            case R.id.communityAnnouncementBtn:{
                AppRouter.goCommunityAnnouncement(getContext());
                break;
            }
            case R.id.repairReportBtn:{
                // Last case, so nothing follows it in the switch.
                AppRouter.goRepairReportType(getContext());
            }
        }
    }
    @Override
    protected int layoutId() {
        // Same layout as HomePagerFragment_old_old. It must also hold whatImg,
        // wonderfulCommunityRv and the ids listed in onClick.
        return R.layout.fragment_home_old_old;
    }
}
