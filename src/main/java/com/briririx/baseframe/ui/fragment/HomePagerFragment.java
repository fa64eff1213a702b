/*
 * Drives the home tab. It looks up the user's residence and, once a room is bound, asks
 * HomePagePresenter for home data and the community list. With those results it fills the
 * function-button grid, the notice marquee, two image or video banners and the list. The presenter
 * reports back through the HomePageContract.View callbacks, which also close the shared loading
 * dialog. checkOrgCode gates every data request and button action: it shows a bind-address dialog
 * when no room id is stored, and otherwise records the village id that onResume later compares to
 * spot a residence switch. The first successful home-data result also lays a full-screen ad over
 * the activity content.
 */
package com.briririx.baseframe.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FConvertUtils;
import cn.hotapk.fastandrutils.utils.FLogUtils;
import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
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
import com.briririx.baseframe.custom.broccoli.Broccoli;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.custom.marqueetext.XMarqueeView;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;
import com.briririx.baseframe.net.bean.GroupBuyCommodityBean;
import com.briririx.baseframe.net.entity.HomePageEntity;
import com.briririx.baseframe.net.entity.HomePageListEntity;
import com.briririx.baseframe.presenter.HomePagePresenter;
import com.briririx.baseframe.presenter.UserInformationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.FunctionClickTool;
import com.briririx.baseframe.tools.ImageTool;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.adapter.MarqueeViewAdapter;
import com.briririx.baseframe.ui.adapter.WonderfulCommunityAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 首页Pager
 */
public class HomePagerFragment extends BaseMvpFragment<HomePagePresenter> implements HomePageContract.View {

    /**
     * Hosts the community list. In init pull-to-refresh is turned off and load-more on, and the
     * layout is passed to every list request.
     */
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Top banner pager, handed to bannerTool together with mainImgBannerIn in init.
     */
    @BindView(R.id.mainImgBanner)
    ViewPager banner;
    /**
     * Bottom banner pager, handed to bottomBannerTool together with whatImgBannerIn in init.
     */
    @BindView(R.id.whatImgBanner)
    ViewPager bannerBottom;
    @BindView(R.id.mainImgBannerIn)
    LinearLayout mainImgBannerIn;
    @BindView(R.id.whatImgBannerIn)
    LinearLayout whatImgBannerIn;
    @BindView(R.id.wonderfulCommunityRv)
    RecyclerView wonderfulCommunityRv;
    @BindView(R.id.bannerTv)
    XMarqueeView bannerTv;
    @BindView(R.id.gridLayout)
    RecyclerView gridLayout;

    private Broccoli mBroccoli;

    /**
     * Both tools exist as soon as the fragment does, so the lifecycle methods can stop or start
     * them at any time, but only init hands them their views.
     */
    private BannerTool bannerTool = new BannerTool();

    private BannerTool bottomBannerTool = new BannerTool();

    /**
     * Starts with an empty list; initTextBanner supplies the notices.
     */
    MarqueeViewAdapter marqueeViewAdapter;

    /**
     * A new instance on every call, so no fragment (with its views and presenter) outlives the
     * screen that shows it.
     */
    public static HomePagerFragment getInstance() {
        return new HomePagerFragment();
    }

    /**
     * Created and attached in init, so it is null before then, and setUserVisibleHint checks for
     * that before loading anything.
     */
    HomePagePresenter presenter;

    /**
     * Community list adapter; refreshData replaces its items and loadMoreData appends to them.
     */
    WonderfulCommunityAdapter adapter;

    /**
     * Order matters. The presenter, adapters and both banner tools must exist before shuaxinId()
     * starts, because its callback and the presenter results use them. The loading dialog shown
     * last is dismissed by getHomeDataSuccess or getHomeDataFailed, or by shuaxinId when it
     * requests no home data.
     */
    @Override
    protected void init() {
        super.init();
        presenter = new HomePagePresenter(this);
        presenter.attachView(this);
        marqueeViewAdapter = new MarqueeViewAdapter(new ArrayList<>(), getContext());
        bannerTv.setAdapter(marqueeViewAdapter);
        adapter = new WonderfulCommunityAdapter(R.layout.item_wonderful_community);
        wonderfulCommunityRv.setLayoutManager(new LinearLayoutManager(getContext()));
        wonderfulCommunityRv.setAdapter(adapter);
        wonderfulCommunityRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp above every item, the first included, so each card is set apart from
                // whatever sits above it.
                outRect.top = FConvertUtils.dip2px(10);
            }
        });
        // Opens community details with the tapped item's content and title; every item must be a
        // HomePageListEntity for the casts to work.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String content = ((HomePageListEntity) adapter1.getItem(position)).content;
            String title = ((HomePageListEntity) adapter1.getItem(position)).title;
            AppRouter.goCommunityDetails(mContext, content, title);
        });
        srl.setEnableRefresh(false);    //首页不允许下拉刷新
        srl.setEnableLoadMore(true);    //上拉加载
        srl.setDisableContentWhenLoading(false);    //加载时不禁止内容操作
        srl.setEnableScrollContentWhenLoaded(false);
        initButtons();
        shuaxinId();
        bannerTool.setTag(1);
        // Each tool gets its pager, its LinearLayout and the child fragment manager, the top one
        // tagged 1 and the bottom one 10.
        bannerTool.init(getContext(), banner, mainImgBannerIn, getChildFragmentManager());

        bottomBannerTool.setTag(10);
        bottomBannerTool.init(getContext(), bannerBottom, whatImgBannerIn, getChildFragmentManager());
        loadingDialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the reload only after init has created the presenter. Hint changes that arrive
        // before that, or on hide, fall to the else branch, which just stops both banners.
        if (presenter != null && isVisibleToUser) {
            // Without a bound room the bind dialog is shown and nothing is loaded; on this path
            // the banners are not stopped.
            if (!checkOrgCode()) {
                return;
            }
            // Each time the tab becomes visible, user information, home data and the first list
            // page are requested again, under a fresh loading dialog.
            new UserInformationPresenter().requestInformation();
            presenter.getHomeData();
            presenter.getHomeListData(srl);
            loadingDialog.show();
        } else {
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
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        // Gives this fragment the opposite of the base class default.
        return !super.isSupportLoadingDialog();
    }

    private void initPlaceholders() {
        mBroccoli = new Broccoli();
        mBroccoli
                .addPlaceholders(srl, R.id.mainImg0, R.id.whatImg, R.id.propertyNoticeBtn,
                        R.id.wonderfulCommunityRv, R.id.propertyNoticeTv);

        mBroccoli.show();
    }

    @OnClick({R.id.propertyNoticeTv, R.id.wonderfulCommunityBtn})
    void onClick(View v) {
        // Both click targets need a bound room; without one, only the bind dialog appears.
        if (!checkOrgCode()) {
            return;
        }
        switch (v.getId()) {
            case R.id.wonderfulCommunityBtn:
                FunctionClickTool.click(getContext(), "社区公告");
                break;
            case R.id.propertyNoticeTv:
                AppRouter.goPropertyNotice(getContext());
                break;
            default:
                break;
        }

    }

    /**
     * Shows the app function buttons; initButton fills it from home data.
     */
    BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder> functionAdapter;

    private void initButtons() {
        functionAdapter = new BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder>(R.layout.item_function_button) {
            @Override
            protected void convert(BaseViewHolder helper, HomePageEntity.AppButtonBean item) {
                helper.setText(R.id.functionTv, item.name);
                // The icon comes from the button's imgpath and the caption from its name.
                ImageTool.loadImage(HomePagerFragment.this.getContext(), item.imgpath, helper.getView(R.id.functionImg));
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        gridLayout.setAdapter(functionAdapter);
        // Lays out four buttons per row.
        gridLayout.setLayoutManager(new GridLayoutManager(getContext(), 4));
        functionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!checkOrgCode()) {
                return;
            }
            // Passes the tapped button's name to FunctionClickTool, the same call the community
            // button makes with a fixed name.
            FunctionClickTool.click(getContext(), ((HomePageEntity.AppButtonBean) adapter.getData().get(position)).name);
        });
        // With nested scrolling off, the grid moves with the outer content instead of taking the
        // gesture; fixed size lets RecyclerView skip a relayout when the adapter's items change.
        gridLayout.setNestedScrollingEnabled(false);
        gridLayout.setHasFixedSize(true);
    }

    /**
     * Village id recorded by the last checkOrgCode that found a bound room; onResume compares it
     * with the current one. It stays null until such a check.
     */
    private String villageid;

    /**
     * 刷新userId
     */
    private void shuaxinId() {
        Map<String, String> m = new HashMap<>();
        // Keyed by the current user's id, so App.getCurrentUser() must be non-null when init runs.
        m.put("staffid", App.getCurrentUser().getId());
        APIRequest.getInstance().createApi(APIService.class).getResidence(ARXUtils.jsonRequest(m))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<List<DetailsInformationEntity>>() {
                    @Override
                    public void doOnNext(List<DetailsInformationEntity> list) {
                        // Without a residence or a bound room no home data is requested, so the
                        // loading dialog is dismissed here.
                        if (list.size() <= 0) {
                            loadingDialog.dismiss();
                            return;
                        }
                        // Only the first residence is used. It is saved as the current ids before
                        // the bound-room check reads them.
                        DetailsInformationEntity be = list.get(0);
                        DbHelper.saveUserIdInfo(be);
                        if (!checkOrgCode()) {
                            loadingDialog.dismiss();
                            return;
                        }
                        // Both requests report through the View callbacks; getHomeDataSuccess or
                        // getHomeDataFailed ends the loading dialog.
                        presenter.getHomeData();
                        presenter.getHomeListData(srl);
                    }

                    @Override
                    public void doOnError(BaseException ex) {
                        // On error, the previously stored ids decide whether the bind-address
                        // dialog appears. No home data is requested, so loading ends here.
                        loadingDialog.dismiss();
                        checkOrgCode();
                    }
                });
    }

    /**
     * 检查是否已绑定住址[true->已绑定 false->未绑定]
     */
    private boolean checkOrgCode() {
        // A room id that is null or empty counts as unbound. The empty branch falls through to the
        // dialog below.
        if (App.getUserIds() == null || App.getUserIds().getRoomid() == null || StringTool.isEmpty(App.getUserIds().getRoomid())) {

        } else {
            // Records the village id so onResume can tell when the residence has changed.
            villageid = App.getUserIds() == null ? "" : App.getUserIds().getVillageid();
            return true;
        }
        // Without an attached activity the check reports unbound and shows no dialog.
        if (getActivity() == null) return false;
        AlertDialog dialog = new AlertDialog(getActivity());
        // Back and outside taps cannot close the dialog, so the user must pick a button. Each
        // failing call builds and shows a further dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogTitle("您还未绑定住址");
        dialog.setMessage("是否前去绑定?");
        dialog.setLeftButton("取 消", v -> {
            dialog.dismiss();
        });
        dialog.setRightButton("去绑定", v -> {
            // Opens residence binding. When the user returns, onResume's village check can trigger
            // a reload.
            AppRouter.goResidence(getContext());
            dialog.dismiss();
        });
        dialog.show();
        return false;
    }

    /**
     * 获取首页数据
     */
    @Override
    public void getHomeDataSuccess(HomePageEntity entity) {
        // Buttons, marquee and banners are filled before the dialog closes and before any ad
        // overlay appears.
        initButton(entity.appButton);
        initTextBanner(entity.homePageNotice);
        initImageBanner(entity.headeradvert,
                entity.bottomadvert);
        loadingDialog.dismiss();
        // Uses the first top ad, whose duration must be an integer string or parseInt throws; a
        // duration of "3" gives a 3-second countdown.
        if (entity.topadvert != null && entity.topadvert.size() > 0) {
            showAdv(entity.topadvert.get(0).path,
                    entity.topadvert.get(0).url,
                    entity.topadvert.get(0).filetype,
                    Integer.parseInt(entity.topadvert.get(0).duration),
                    entity.topadvert.get(0).id);
        } else {
            // The empty url selects the bundled ad_img drawable, and 5 gives a 5000 ms countdown.
            showAdv("", "", "1", 5, "");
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
        // Shows a fixed message; err is not shown.
        FToastUtils.init().show("首页信息获取失败,请检查后重试");
        loadingDialog.dismiss();
    }

    /**
     * 获取列表数据
     */
    @Override
    public void loadMoreData(List<HomePageListEntity> list) {
        // Appends one load-more page to the community list.
        adapter.addData(list);
    }

    @Override
    public void refreshData(List<HomePageListEntity> list) {
        // Replaces the whole community list with a fresh first page.
        adapter.setNewData(list);
    }

    @Override
    public void failedData(String err) {
        // Shows the error text exactly as the presenter passed it.
        FToastUtils.init().show(err);
    }


    private void initButton(List<HomePageEntity.AppButtonBean> buttons) {
        functionAdapter.setNewData(buttons);
    }

    //初始化跑马灯
    private void initTextBanner(List<HomePageEntity.HomePageNoticeBean> banner) {

        // A null or empty list becomes two blank notices, so the marquee still has items to cycle.
        if(banner==null||banner.size()<=0) {
            banner=new ArrayList<>();
            banner.add(new HomePageEntity.HomePageNoticeBean());
            banner.add(new HomePageEntity.HomePageNoticeBean());
        }
        marqueeViewAdapter.setData(banner);
    }

    private void initImageBanner(List<HomePageEntity.HeaderadvertBean> imgs,
                                 List<HomePageEntity.BottomadvertBean> bimgs) {
        initBanner_ll(imgs);
        initbbanner(bimgs);
    }

    private void initbbanner(List<HomePageEntity.BottomadvertBean> bimgs) {
        // A null list leaves the bottom banner unchanged, while an empty list falls back to the
        // three fixed remote images below.
        if (bimgs == null) return;
        List<BannerBean> beanList = new ArrayList<>();
        for (HomePageEntity.BottomadvertBean hb : bimgs) {
            BannerBean bb = new BannerBean();
            bb.setUrl(hb.path);
            // filetype and duration must be integer strings or parseInt throws. Duration is in
            // seconds, so "8" becomes 8000 ms.
            bb.setType(Integer.parseInt(hb.filetype));
            bb.setTime(Integer.parseInt(hb.duration) * 1000);
            bb.setJumpUrl(hb.url);
            bb.setId(hb.id);
            beanList.add(bb);
        }
        // In the fallback list the first image shows for 5 s and the other two for 10 s each.
        if (beanList.size() <= 0) {
            BannerBean bb = new BannerBean();
            bb.setUrl("https://upload-images.jianshu.io/upload_images/1354448-3d85a8d73f6e2b29.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb.setType(BannerBean.TYPE_IMAGE);
            bb.setTime(5L * 1000);
            beanList.add(bb);

            bb = new BannerBean();
            bb.setUrl("https://upload-images.jianshu.io/upload_images/1354448-5ee3ecf1d0eebd3e.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb.setType(BannerBean.TYPE_IMAGE);
            bb.setTime(10L * 1000);
            beanList.add(bb);

            bb = new BannerBean();
            bb.setUrl("https://upload-images.jianshu.io/upload_images/1354448-aa3a53d354bb7431.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb.setType(BannerBean.TYPE_IMAGE);
            bb.setTime(10L * 1000);
            beanList.add(bb);
        }
        // Replacing the data before starting means the banner cycles the new list.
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
            bb.setTime(5L * 1000);
            beanList.add(bb);

            bb = new BannerBean();
            bb.setUrl("https://upload-images.jianshu.io/upload_images/1354448-5ee3ecf1d0eebd3e.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb.setType(BannerBean.TYPE_IMAGE);
            bb.setTime(10L * 1000);
            beanList.add(bb);

            bb = new BannerBean();
            bb.setUrl("https://upload-images.jianshu.io/upload_images/1354448-aa3a53d354bb7431.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb.setType(BannerBean.TYPE_IMAGE);
            bb.setTime(10L * 1000);
            beanList.add(bb);
        }
        bannerTool.replaceData(beanList);
        bannerTool.startBanner();
    }

    /**
     * Set to false by the first showAdv, so reloads on visibility or resume never show the ad
     * again for this fragment instance.
     */
    private boolean isCanShowAdv = true;

    private void showAdv(String url, String path, String type, int time, String id) {
        FLogUtils.getInstance().e("=-=-=-=-=-=-=-=-=-=-=-" + url);
        if (!isCanShowAdv) return;
        isCanShowAdv = false;
        // Inflated without a parent; addLayer attaches it over the activity content at the end.
        View adv = LayoutInflater.from(getContext())
                .inflate(R.layout.content_adv, null);

        AdCountView advSkipView = adv.findViewById(R.id.advSkipView);
        ImageView adImageView = adv.findViewById(R.id.adImageView);
        VideoView mVideoView = adv.findViewById(R.id.video_view);


        // Converts seconds to milliseconds, so 5 becomes 5000.
        advSkipView.setTime(time * 1000);
        if (FStringUtils.isEmpty(url)) {
            Glide.with(this).setDefaultRequestOptions(new RequestOptions()).load(R.drawable.ad_img)
                    .centerCrop().into(adImageView);
        } else {
            /**
             * "0" 为视频，其他为图片
             */
            if (type.equals("0")) {
                //获取单例代理缓存类
                HttpProxyCacheServer cacheServer = ProxyVideoCacheManager.getProxy(getContext());
                //获取缓存之后的代理url
                String proxyUrl = cacheServer.getProxyUrl(url);
                // The proxy URL makes the cache server fetch and store the video for later plays.
                // Playback is muted and looping, with no controller and no audio focus, scaled to
                // fill by center crop.
                mVideoView.setUrl(proxyUrl);
                mVideoView.setEnableAudioFocus(false);
                mVideoView.setVideoController(null);
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                mVideoView.setLooping(true);
                mVideoView.setMute(true);
                mVideoView.start();
                mVideoView.setMute(true);
            } else {
                Glide.with(this).setDefaultRequestOptions(new RequestOptions()).load(url)
                        .centerCrop().into(adImageView);
            }
            // Tapping the overlay opens ad details only when a url was given, so the bundled image
            // cannot be tapped through. The handler releases the video and removes the overlay
            // before navigating with path and id.
            adv.setOnClickListener(v -> {
                if (mVideoView != null) {
                    mVideoView.release();
                }
                removeLayer(getActivity(), adv);
                //跳转到详情界面
                AppRouter.goAdvDetails(getContext(), path, id);
            });
        }
        // Starts the countdown. When it stops, the overlay goes away just as it does on a skip
        // tap.
        advSkipView.start();
        advSkipView.setInverseAnim(true);
        advSkipView.setOnStatusChangeListener(new AdCountView.OnStatusChangeListener() {
            @Override
            public void onCountViewStart() {
            }

            @Override
            public void onCountViewStop() {
                // Releases the player before its view leaves the screen.
                if (mVideoView != null) {
                    mVideoView.release();
                }
                removeLayer(getActivity(), adv);
            }
        });

        advSkipView.setOnClickListener(v -> {
            if (mVideoView != null) {
                mVideoView.release();
            }
            removeLayer(getActivity(), adv);
        });
        // Attached last, after all listeners are wired. With no activity attached nothing is
        // shown, and the later removeLayer calls return early.
        addLayer(getActivity(), adv);
    }

    /**
     * Activity 全屏添加一个Layer
     */
    public void addLayer(Activity mContext, View layerView) {
        if (mContext == null || layerView == null) {
            return;
        }
        // Adding the layer as the last child of the activity's content frame draws it above
        // everything else there.
        ViewGroup contentView = mContext.getWindow().findViewById(android.R.id.content);
        contentView.addView(layerView);
    }

    public void removeLayer(Activity mContext, View layerView) {
        if (mContext == null || layerView == null) {
            return;
        }
        // ViewGroup.removeView does nothing for a view that is no longer a child, so a second
        // dismissal by tap, skip or countdown end changes nothing.
        ViewGroup contentView = mContext.getWindow().findViewById(android.R.id.content);
        contentView.removeView(layerView);
    }

    //使控件停止滚动
    @Override
    public void onPause() {
        super.onPause();
        FLogUtils.getInstance().e("=================>>>>>pause");
        // Banners stop cycling while the fragment is paused.
        if (bottomBannerTool != null) {
            bottomBannerTool.stopBanner();
        }
        if (bannerTool != null) {
            bannerTool.stopBanner();
        }
    }

    //使控件滚动
    @Override
    public void onResume() {
        super.onResume();
        FLogUtils.getInstance().e("=================>>>>>onResume");
        if (bottomBannerTool != null) {
            bottomBannerTool.startBanner();
        }
        if (bannerTool != null) {
            bannerTool.startBanner();
        }
        //如果上次记录的id不为空
        if (!FStringUtils.isEmpty(villageid)) {
            //这次获取的VillageId不等于上次获取的VillageId
            if (!villageid.equals(App.getUserIds() == null ? "" : App.getUserIds().getVillageid())) {
                //更新
                new UserInformationPresenter().requestInformation();
                presenter.getHomeData();
                presenter.getHomeListData(srl);
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FLogUtils.getInstance().e("=================>>>>>stop");
        // Stops the banners again on stop, matching onPause.
        if (bottomBannerTool != null) {
            bottomBannerTool.stopBanner();
        }
        if (bannerTool != null) {
            bannerTool.stopBanner();
        }
    }
}
