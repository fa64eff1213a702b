/*
 * Builds the home tab: a status-bar spacer, a two-page grid of eight fixed shortcuts, a
 * server-driven button grid, a scrolling notice marquee, two image or video banners and a one-time
 * full-screen advert layer. init wires the views, then shuaxinId looks up the user's residence,
 * stores it and, if a room is bound, asks HomePagePresenter for home data. getHomeDataSuccess or
 * getHomeDataFailed then fill the views and close both the loading dialog and pull-to-refresh.
 * checkOrgCode gates loading and most taps on a bound room and records the village id, which
 * onResume compares so it can reload when the village changes. Banner cycling starts after data
 * arrives and on resume, and stops on pause, on stop or when the tab is hidden.
 */
package com.briririx.baseframe.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videoplayer.player.VideoView;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.HomePageContract;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.custom.adviewpager.BannerBean;
import com.briririx.baseframe.custom.adviewpager.BannerTool;
import com.briririx.baseframe.custom.adviewpager.videocontroller.cache.ProxyVideoCacheManager;
import com.briririx.baseframe.custom.advskipview.AdCountView;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.custom.marqueetext.XMarqueeView;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.FunctionBean;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;
import com.briririx.baseframe.net.bean.GroupBuyCommodityBean;
import com.briririx.baseframe.net.entity.HomePageEntity;
import com.briririx.baseframe.net.entity.HomePageListEntity;
import com.briririx.baseframe.presenter.HomePagePresenter;
import com.briririx.baseframe.presenter.UserInformationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.DimenTool;
import com.briririx.baseframe.tools.FunctionClickTool;
import com.briririx.baseframe.tools.ImageTool;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.adapter.MarqueeViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页Fragment
 */
public class HomePagerFragment_you_gai_ban extends BaseMvpFragment<HomePagePresenter> implements HomePageContract.View {

    /**
     * Village id recorded by the last checkOrgCode that found a bound room; null until then.
     * onResume compares it with the current one to decide whether to reload.
     */
    private String villageid;

    /**
     * A new instance on every call, so no fragment (with its views and presenter) outlives the
     * screen that shows it.
     */
    public static HomePagerFragment_you_gai_ban getInstance() {
        return new HomePagerFragment_you_gai_ban();
    }

    @BindView(R.id.bannerTv)
    XMarqueeView bannerTv;
    @BindView(R.id.whatImgBanner)
    ViewPager bannerBottom;
    @BindView(R.id.whatImgBannerIn)
    LinearLayout whatImgBannerIn;
    @BindView(R.id.mainImgBanner)
    ViewPager banner;
    @BindView(R.id.mainImgBannerIn)
    LinearLayout mainImgBannerIn;
    @BindView(R.id.common_top_space)
    View spaceView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.gridLayout)
    RecyclerView gridLayout;
    @BindView(R.id.newFunctionVp)
    ViewPager newFunctionVp;
    /**
     * Two page indicators, one per page of newFunctionVp; onPageSelected colours the current
     * page's indicator and greys the other.
     */
    @BindViews({R.id.iview0, R.id.iview1})
    View[] iViews;
    /**
     * Drives the top banner (banner plus mainImgBannerIn), while bottomBannerTool drives
     * bannerBottom. Both exist from construction, before init binds the views.
     */
    private BannerTool bannerTool = new BannerTool();
    private BannerTool bottomBannerTool = new BannerTool();
    /**
     * Created in init and null before it; setUserVisibleHint checks for null so that a hint
     * delivered before init does not load anything.
     */
    HomePagePresenter presenter;
    MarqueeViewAdapter marqueeViewAdapter;
    BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder> functionAdapter;
    NewFunctionAdapter newFunctionAdapter;

    @Override
    protected void init() {
        super.init();

        // Sizes the top spacer to the status bar height so the content starts below the bar.
        spaceView.getLayoutParams().height = DimenTool.getStatusBarHeight();

        presenter = new HomePagePresenter(this);
        presenter.attachView(this);

        initFunction();

        initButtons();

        // Home data is requested only from this lookup's callback, after the residence is saved
        // and a room is found.
        shuaxinId();

        // Each tool gets its own tag, ViewPager and indicator container, so the two banners run
        // separately.
        bannerTool.setTag(1);
        bannerTool.init(getContext(), banner, mainImgBannerIn, getChildFragmentManager());
        bottomBannerTool.setTag(10);
        bottomBannerTool.init(getContext(), bannerBottom, whatImgBannerIn, getChildFragmentManager());


        // Dismissed in getHomeDataSuccess or getHomeDataFailed, or in shuaxinId when it requests no
        // home data.
        loadingDialog.show();

    }

    private void initFunction() {
        // The marquee starts empty and is filled by initTextBanner once notices arrive.
        marqueeViewAdapter = new MarqueeViewAdapter(new ArrayList<>(), getContext());
        bannerTv.setAdapter(marqueeViewAdapter);

        // Only pull-to-refresh is used; load-more is disabled.
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(false);
        srl.setDisableContentWhenLoading(false);
        srl.setEnableScrollContentWhenLoaded(false);
        // A pull reloads home data. getHomeDataSuccess or getHomeDataFailed ends the refresh
        // animation.
        srl.setOnRefreshListener(refreshLayout -> presenter.getHomeData());

        newFunctionAdapter = new NewFunctionAdapter();
        newFunctionVp.setAdapter(newFunctionAdapter);

        // Static entries: NewFunctionAdapter shows four per page over two pages, so this list
        // needs at least eight items.
        newFunctionAdapter.setData(initFunctionData());

        newFunctionVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // With two pages, (position + 1) % 2 is the other page: selecting page 1
                // highlights iViews[1] and greys iViews[0].
                iViews[position].setBackgroundColor(0xFF005DFF);
                iViews[(position + 1) % 2].setBackgroundColor(0xFFA1A1A1);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * Eight fixed shortcut labels with bundled icons; on a tap the label is the value passed to
     * FunctionClickTool.click.
     */
    private List<FunctionBean> initFunctionData() {
        List<FunctionBean> list = new ArrayList<>();

        list.add(new FunctionBean("生鲜团购", R.drawable.fresh));
        list.add(new FunctionBean("便民超市", R.drawable.supermarket));
        list.add(new FunctionBean("到家服务", R.drawable.h_service));
        list.add(new FunctionBean("教育培训", R.drawable.training));
        list.add(new FunctionBean("房屋出租", R.drawable.house));
        list.add(new FunctionBean("居家养老", R.drawable.old));
        list.add(new FunctionBean("邻里互助", R.drawable.help));
        list.add(new FunctionBean("更多", R.drawable.distribution));

        return list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the tab becomes visible after init, user information and home data are fetched
        // again, but only when a room is bound; otherwise checkOrgCode shows the binding prompt
        // and nothing loads.
        if (presenter != null && isVisibleToUser) {
            //此处再判断是否绑定
            if (!checkOrgCode()) {
                return;
            }

            new UserInformationPresenter().requestInformation();

            presenter.getHomeData();
            loadingDialog.show();
        } else {
            // Reached when the tab is hidden or before init: both banners stop so they do not keep
            // cycling off screen.
            if (bottomBannerTool != null) {
                bottomBannerTool.stopBanner();
            }

            if (bannerTool != null) {
                bannerTool.stopBanner();
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_you_gai_ban;
    }

    @OnClick({R.id.noticeView, R.id.propertyNoticeTv, R.id.integralView, R.id.settingView})
    void onClick(View view) {

        // All four targets need a bound room; without one the binding prompt appears instead of
        // navigation.
        if (!checkOrgCode()) {
            return;
        }

        switch (view.getId()) {
            case R.id.propertyNoticeTv:
                AppRouter.goPropertyNotice(getContext());
                break;
            case R.id.settingView:
                AppRouter.goSetting(getContext());
                break;
            case R.id.integralView:
                // Shows a toast only; no screen is opened.
                FToastUtils.init().show("功能开发中....");
                break;
            case R.id.noticeView:
                AppRouter.goPropertyNotice(getContext());
                break;
            default:
                break;
        }

    }

    private void initButtons() {
        // Cells for HomePageEntity.appButton: each shows the button name and loads its imgpath.
        functionAdapter = new BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder>(R.layout.item_function_button) {
            @Override
            protected void convert(BaseViewHolder helper, HomePageEntity.AppButtonBean item) {
                helper.setText(R.id.functionTv, item.name);
                ImageTool.loadImage(getContext(), item.imgpath, helper.getView(R.id.functionImg));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        gridLayout.setAdapter(functionAdapter);
        // Four columns. Nested scrolling is off, so drags on the grid are not handled as a
        // separate nested scroll.
        gridLayout.setLayoutManager(new GridLayoutManager(getContext(), 4));
        functionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!checkOrgCode()) {
                return;
            }
            // Routes by the button's server-supplied name, in the same way the fixed shortcuts
            // route by their label.
            FunctionClickTool.click(getContext(), ((HomePageEntity.AppButtonBean) adapter.getData().get(position)).name);
        });
        gridLayout.setNestedScrollingEnabled(false);
        gridLayout.setHasFixedSize(true);
    }

    private void shuaxinId() {
        Map<String, String> params = new HashMap<>();
        // Residences are looked up by the logged-in staff id, so App.getCurrentUser() must return
        // a user here.
        params.put("staffid", App.getCurrentUser().getId());
        APIRequest.getInstance().createApi(APIService.class).getResidence(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<List<DetailsInformationEntity>>() {
                    @Override
                    public void doOnNext(List<DetailsInformationEntity> details) {
                        //这里的  details 有可能为空
                        if (details.size() <= 0) {
                            loadingDialog.dismiss();
                            return;
                        }
                        // Only the first residence is saved and used; any further entries are
                        // ignored.
                        DetailsInformationEntity detailsInfo = details.get(0);
                        //保存用户地址信息
                        DbHelper.saveUserIdInfo(detailsInfo);
                        //刷新数据
                        if (checkOrgCode()) {
                            presenter.getHomeData();
                        } else {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void doOnError(BaseException throwable) {
                        // On error, this only prompts for binding when no room is stored yet. No
                        // home data is requested, so loading ends here.
                        loadingDialog.dismiss();
                        checkOrgCode();
                    }
                });
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    /**
     * Returns true only when the stored user ids have a non-empty room id, and then refreshes
     * villageid. Otherwise it shows a non-cancelable prompt that can open the residence binding
     * screen, or shows nothing when detached from an activity, and returns false in both cases.
     * Callers stop on false, so each blocked tap or visible hint raises a new prompt.
     */
    private boolean checkOrgCode() {
        if (App.getUserIds() == null
                || App.getUserIds().getRoomid() == null
                || StringTool.isEmpty(App.getUserIds().getRoomid())) {

            if (getActivity() == null) return false;

            AlertDialog dialog = new AlertDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDialogTitle("您还未绑定住址");
            dialog.setMessage("是否前去绑定?");
            dialog.setLeftButton("取 消", v -> dialog.dismiss());
            dialog.setRightButton("去绑定", v -> {
                AppRouter.goResidence(getContext());
                dialog.dismiss();
            });
            dialog.show();

            return false;
        }
        // Kept for onResume's village-change check.
        villageid = App.getUserIds() == null ? "" : App.getUserIds().getVillageid();
        return true;
    }

    @Override
    public void getHomeDataSuccess(HomePageEntity entity) {
        // Ends any refresh animation first, then fills buttons, notices and banners before closing
        // the loading dialog.
        srl.finishRefresh();
        initButton(entity.appButton);
        initTextBanner(entity.homePageNotice);
        initImageBanner(entity.headeradvert, entity.bottomadvert);
        loadingDialog.dismiss();
        // Only the first top advert is shown. Its path is passed as the media to load and its url
        // as the tap target; its duration is in seconds and must parse as an integer. With no top
        // advert, the default call shows the bundled image for 5 seconds with no tap target.
        // showAdv acts at most once per fragment instance.
        if (entity.topadvert != null && entity.topadvert.size() > 0) {
            showAdv(entity.topadvert.get(0).path, entity.topadvert.get(0).url, entity.topadvert.get(0).filetype, Integer.parseInt(entity.topadvert.get(0).duration),entity.topadvert.get(0).id);
        } else {
            showAdv("", "","1",5,"");
        }
    }

    @Override
    public void getShopSuccess(List<GroupBuyCommodityBean> shopList) {
    }

    @Override
    public void getShopFailed() {
    }

    @Override
    public void getHomeDataFailed(String err) {
        // false reports the refresh as failed to the refresh layout.
        srl.finishRefresh(false);
        FToastUtils.init().show("首页信息获取失败,请检查后重试");
        loadingDialog.dismiss();
    }

    @Override
    public void loadMoreData(List<HomePageListEntity> list) {

    }

    @Override
    public void refreshData(List<HomePageListEntity> list) {

    }

    @Override
    public void failedData(String err) {
        FToastUtils.init().show(err);
    }

    /**
     * Replaces the grid contents with the server list.
     */
    private void initButton(List<HomePageEntity.AppButtonBean> appButton) {
        functionAdapter.setNewData(appButton);
    }

    private void initTextBanner(List<HomePageEntity.HomePageNoticeBean> banner) {
        // Null or empty notices become two blank entries, which then take the two-entry branch
        // below.
        if (banner == null || banner.size() <= 0) {
            banner = new ArrayList<>();

            banner.add(new HomePageEntity.HomePageNoticeBean());
            banner.add(new HomePageEntity.HomePageNoticeBean());
        }

        // Short lists are repeated so the marquee always has at least four entries: one notice is
        // passed in four times, two notices twice (A, B, A, B), and three or more go in as they
        // are.
        if(banner.size() == 1){
            marqueeViewAdapter.setData(banner);
            marqueeViewAdapter.addData(banner);
            marqueeViewAdapter.addData(banner);
            marqueeViewAdapter.addData(banner);
        }

        if(banner.size() == 2){
            marqueeViewAdapter.setData(banner);
            marqueeViewAdapter.addData(banner);
        }

        if(banner.size() > 2){
            marqueeViewAdapter.setData(banner);
        }
    }

    /**
     * Header adverts feed the top banner and bottom adverts the lower banner.
     */
    private void initImageBanner(List<HomePageEntity.HeaderadvertBean> imgs, List<HomePageEntity.BottomadvertBean> bimgs) {


        initBanner_ll(imgs);
        initbbanner(bimgs);

    }

    private void initbbanner(List<HomePageEntity.BottomadvertBean> bimgs) {
        // A null list leaves the lower banner as it is; an empty list falls back to three
        // placeholder images.
        if (bimgs == null) return;
        List<BannerBean> beanList = new ArrayList<>();
        for (HomePageEntity.BottomadvertBean hb : bimgs) {
            BannerBean bb = new BannerBean();

            bb.setUrl(hb.path);
            // filetype must be an integer string and becomes the BannerBean type; duration is in
            // seconds, so "8" gives 8000 ms.
            bb.setType(Integer.parseInt(hb.filetype));
            bb.setTime(Integer.parseInt(hb.duration) * 1000);
            bb.setJumpUrl(hb.url);
            bb.setId(hb.id);
            beanList.add(bb);
        }

        // Placeholders run for 5, 10 and 10 seconds.
        if (beanList.size() <= 0) {
            BannerBean bb = new BannerBean();
            bb.setUrl("https://upload-images.jianshu.io/upload_images/1354448-3d85a8d73f6e2b29.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb.setType(BannerBean.TYPE_IMAGE);
            bb.setTime(5 * 1000);
            beanList.add(bb);

            BannerBean bb1 = new BannerBean();
            bb1.setUrl("https://upload-images.jianshu.io/upload_images/1354448-5ee3ecf1d0eebd3e.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb1.setType(BannerBean.TYPE_IMAGE);
            bb1.setTime(10 * 1000);
            beanList.add(bb1);

            BannerBean bb3 = new BannerBean();
            bb3.setUrl("https://upload-images.jianshu.io/upload_images/1354448-aa3a53d354bb7431.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb3.setType(BannerBean.TYPE_IMAGE);
            bb3.setTime(10 * 1000);
            beanList.add(bb3);
        }

        bottomBannerTool.replaceData(beanList);
        bottomBannerTool.startBanner();
    }

    private void initBanner_ll(List<HomePageEntity.HeaderadvertBean> imgs) {

        // Same conversion and fallback as initbbanner, applied to the top banner.
        if (imgs == null) return;
        List<BannerBean> beanList = new ArrayList<>();
        for (HomePageEntity.HeaderadvertBean hh : imgs) {
            BannerBean bb = new BannerBean();
            bb.setUrl(hh.path);
            bb.setType(Integer.parseInt(hh.filetype));
            bb.setTime(Integer.parseInt(hh.duration) * 1000);
            bb.setJumpUrl(hh.url);
            bb.setId(hh.id);
            beanList.add(bb);
        }
        if (beanList.size() <= 0) {
            BannerBean bb = new BannerBean();
            bb.setUrl("https://upload-images.jianshu.io/upload_images/1354448-3d85a8d73f6e2b29.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb.setType(BannerBean.TYPE_IMAGE);
            bb.setTime(5 * 1000);
            beanList.add(bb);

            BannerBean bb1 = new BannerBean();
            bb1.setUrl("https://upload-images.jianshu.io/upload_images/1354448-5ee3ecf1d0eebd3e.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb1.setType(BannerBean.TYPE_IMAGE);
            bb1.setTime(10 * 1000);
            beanList.add(bb1);

            BannerBean bb3 = new BannerBean();
            bb3.setUrl("https://upload-images.jianshu.io/upload_images/1354448-aa3a53d354bb7431.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb3.setType(BannerBean.TYPE_IMAGE);
            bb3.setTime(10 * 1000);
            beanList.add(bb3);
        }

        bannerTool.replaceData(beanList);
        bannerTool.startBanner();
    }

    //TODO  广告

    private boolean isCanShowAdv = true;

    /**
     * Shows a full-screen advert layer over the activity content. url is the media (a video when
     * type is "0", otherwise an image), path is the target opened on tap, and time is the
     * countdown in seconds. The layer is removed when the countdown stops, when the skip view is
     * tapped or when the advert is tapped, and any video is released first.
     */
    private void showAdv(String url, String path, String type, int time,String id) {

        if (!isCanShowAdv) return;

        // Cleared before inflating, so a later data load, such as a pull-to-refresh, never adds a
        // second layer.
        isCanShowAdv = false;

        //启动页
        final View advView = LayoutInflater.from(getContext()).inflate(R.layout.content_adv, null);
        AdCountView advSkipView = advView.findViewById(R.id.advSkipView);
        ImageView adImageView = advView.findViewById(R.id.adImageView);
        VideoView mVideoView = advView.findViewById(R.id.video_view);

        // Seconds to milliseconds: the default 5 gives a 5000 ms countdown.
        advSkipView.setTime(time * 1000);

        // With no media URL the bundled image is shown and no tap action is attached, so the layer
        // can only be skipped or left to time out.
        if (FStringUtils.isEmpty(url)) {
            Glide.with(this) //设置上下文
                    .setDefaultRequestOptions( new RequestOptions())
                    .load(R.drawable.ad_img)//传入图片路径
                    .centerCrop()
                    .into(adImageView);

        } else {

            if (type.equals("0")) {


                // Plays through the local caching proxy's URL instead of the remote URL itself.
                String proxyUrl_jz = ProxyVideoCacheManager.getProxy(getContext()).getProxyUrl(url);

                mVideoView.setUrl(proxyUrl_jz);

                // The video plays without taking audio focus and without an on-screen controller,
                // muted, looping and cropped to fill the view.
                mVideoView.setEnableAudioFocus(false);
                mVideoView.setVideoController(null);
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                //循环播放
                mVideoView.setLooping(true);
                mVideoView.setMute(true);
                mVideoView.start();
                mVideoView.setMute(true);


            } else {

                // Any type other than "0" is loaded as an image, with a transparent placeholder
                // while it loads.
                Glide.with(this) //设置上下文
                        .setDefaultRequestOptions( new RequestOptions())
                        .load(url)
                        .centerCrop()
                        .placeholder(R.color.transparent)
                        .into(adImageView);
            }

            //跳转界面
            advView.setOnClickListener(v -> {

                if (mVideoView != null) {
                    mVideoView.release();
                }

                // The layer is removed before navigating, so it is gone when the user returns from
                // the details screen.
                removeLayer(getActivity(), advView);
                AppRouter.goAdvDetails(getContext(), path,id);
            });

        }

        // The countdown starts now; when it stops, onCountViewStop releases the video and removes
        // the layer.
        advSkipView.start();
        advSkipView.setInverseAnim(true);

        advSkipView.setOnStatusChangeListener(new AdCountView.OnStatusChangeListener() {
            @Override
            public void onCountViewStart() {

            }

            @Override
            public void onCountViewStop() {
                if (mVideoView != null) {
                    mVideoView.release();
                }
                removeLayer(getActivity(), advView);
            }
        });

        //关闭
        advSkipView.setOnClickListener(v -> {

            if (mVideoView != null) {
                mVideoView.release();
            }

            removeLayer(getActivity(), advView);
        });
        // Added only after every listener is set.
        addLayer(getActivity(), advView);
    }

    /**
     * Overlays layerView on top of the activity's content frame; nothing happens when the activity
     * (for example, once the fragment is detached) or the view is null.
     */
    public void addLayer(Activity mContext, View layerView) {
        if (mContext == null || layerView == null) return;
        ViewGroup contentView = mContext.getWindow().findViewById(android.R.id.content);
        contentView.addView(layerView);

    }

    /**
     * Several paths can call this for the same view; ViewGroup.removeView ignores a view that is
     * no longer a child.
     */
    public void removeLayer(Activity mContext, View layerView) {
        if (mContext == null || layerView == null) return;
        ViewGroup contentView = mContext.getWindow().findViewById(android.R.id.content);
        contentView.removeView(layerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banners stop while the fragment is paused.
        if (bottomBannerTool != null) {
            bottomBannerTool.stopBanner();
        }

        if (bannerTool != null) {
            bannerTool.stopBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banners stopped in onPause or onStop.
        if (bottomBannerTool != null) {
            bottomBannerTool.startBanner();
        }

        if (bannerTool != null) {
            bannerTool.startBanner();
        }

        // Reloads only when a village was recorded earlier and the current user ids now give a
        // different one, such as a recorded "A" and a current "B". A missing record or the same
        // village skips the reload.
        if (FStringUtils.isEmpty(villageid)) {
            return;
        }
        if (villageid.equals(App.getUserIds() == null ? "" : App.getUserIds().getVillageid())) {
            return;
        }
        new UserInformationPresenter().requestInformation();
        presenter.getHomeData();
        loadingDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bottomBannerTool != null) {
            bottomBannerTool.stopBanner();
        }

        if (bannerTool != null) {
            bannerTool.stopBanner();
        }
    }

    /**
     * Pages of four fixed shortcuts. The count is fixed at 2, and page p shows items 4p to 4p + 3,
     * so page 1 reads indices 4 to 7 and data must hold at least eight entries.
     */
    private class NewFunctionAdapter extends PagerAdapter {
        List<FunctionBean> data = new ArrayList<>();

        public void setData(List<FunctionBean> data) {
            this.data = data;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.viewpager_main_function, container, false);
            ImageView img0 = layout.findViewById(R.id.functionImg0);
            ImageView img1 = layout.findViewById(R.id.functionImg1);
            ImageView img2 = layout.findViewById(R.id.functionImg2);
            ImageView img3 = layout.findViewById(R.id.functionImg3);
            TextView tv0 = layout.findViewById(R.id.functionTv0);
            TextView tv1 = layout.findViewById(R.id.functionTv1);
            TextView tv2 = layout.findViewById(R.id.functionTv2);
            TextView tv3 = layout.findViewById(R.id.functionTv3);
            // Page 0 fills its cells from items 0 to 3, and page 1 from items 4 to 7.
            ImageTool.loadImageRes(getContext(), img0, data.get(position * 4).getIcon());
            ImageTool.loadImageRes(getContext(), img1, data.get(position * 4 + 1).getIcon());
            ImageTool.loadImageRes(getContext(), img2, data.get(position * 4 + 2).getIcon());
            ImageTool.loadImageRes(getContext(), img3, data.get(position * 4 + 3).getIcon());
            tv0.setText(data.get(position * 4).getName());
            tv1.setText(data.get(position * 4 + 1).getName());
            tv2.setText(data.get(position * 4 + 2).getName());
            tv3.setText(data.get(position * 4 + 3).getName());
            // Each cell's click reads the same index as its icon and label.
            layout.findViewById(R.id.view0).setOnClickListener(v -> FunctionClickTool.click(getContext(), data.get(position * 4).getName()));
            layout.findViewById(R.id.view1).setOnClickListener(v -> FunctionClickTool.click(getContext(), data.get(position * 4 + 1).getName()));
            layout.findViewById(R.id.view2).setOnClickListener(v -> FunctionClickTool.click(getContext(), data.get(position * 4 + 2).getName()));
            layout.findViewById(R.id.view3).setOnClickListener(v -> FunctionClickTool.click(getContext(), data.get(position * 4 + 3).getName()));
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
