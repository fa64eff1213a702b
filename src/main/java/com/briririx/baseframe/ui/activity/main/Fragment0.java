/*
 * Builds a home screen whose content arrives through HomePagePresenter callbacks. The presenter is
 * asked for data by the pull-to-refresh listener, by refreshData and by main-activity tab events.
 * It returns home data, which fills the function grid, the two notice lines, two advert banners
 * and a one-time full-screen advert overlay. It also returns a paged community list and up to
 * three nearby shop items, whose request needs a last known device location. initData must run
 * first, because it creates the presenter, the adapters and the banner tools that every later
 * callback writes into. EventBus events from NewMainActivity start or pause both banners as the
 * home tab gains or loses focus.
 */
package com.briririx.baseframe.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FConvertUtils;
import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videoplayer.player.VideoView;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.NewMvpLazyFragment;
import com.briririx.baseframe.contract.HomePageContract;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.custom.adviewpager.BannerBean;
import com.briririx.baseframe.custom.adviewpager.BannerTool;
import com.briririx.baseframe.custom.adviewpager.videocontroller.cache.ProxyVideoCacheManager;
import com.briririx.baseframe.custom.advskipview.AdCountView;
import com.briririx.baseframe.custom.marqueetext.XMarqueeView;
import com.briririx.baseframe.net.bean.FunctionBean;
import com.briririx.baseframe.net.bean.GroupBuyCommodityBean;
import com.briririx.baseframe.net.entity.HomePageEntity;
import com.briririx.baseframe.net.entity.HomePageListEntity;
import com.briririx.baseframe.presenter.HomePagePresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.AdvertisingStatistics;
import com.briririx.baseframe.tools.DimenTool;
import com.briririx.baseframe.tools.FunctionClickTool;
import com.briririx.baseframe.tools.ImageTool;
import com.briririx.baseframe.tools.TextViewToolKt;
import com.briririx.baseframe.ui.adapter.MarqueeViewAdapter;
import com.briririx.baseframe.ui.adapter.WonderfulCommunityAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.briririx.baseframe.router.AppRouter.goBlank;
import static com.briririx.baseframe.router.AppRouter.goCommunityDetails;
import static com.briririx.baseframe.router.AppRouter.goPropertyNotice;
import static com.briririx.baseframe.router.AppRouter.goSetting;
import static com.briririx.baseframe.router.AppRouter.goWebShop;

/**
 * Callbacks from the presenter, such as getHomeDataSuccess or loadMoreData, update the bound views
 * directly, so each one assumes the views are already bound.
 */
public class Fragment0 extends NewMvpLazyFragment<HomePagePresenter> implements HomePageContract.View {
    @BindView(R.id.wonderfulCommunityRv)
    RecyclerView wonderfulCommunityRv;
    @BindView(R.id.marqueeTv0)
    TextView marqueeTv0;
    @BindView(R.id.marqueeTv1)
    TextView marqueeTv1;
    @BindView(R.id.common_top_space)
    View spaceView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * The three arrays are matched by index to the three GridLayout children of combinationView.
     * Cell n uses combinationIms[n] and combination{n}Tvs, whose slots hold name, price and
     * struck-through original price.
     */
    @BindViews({R.id.combinationIm0, R.id.combinationIm1, R.id.combinationIm2})
    ImageView[] combinationIms;
    @BindViews({R.id.combination0Tv0, R.id.combination0Tv1, R.id.combination0Tv2})
    TextView[] combination0Tvs;
    @BindViews({R.id.combination1Tv0, R.id.combination1Tv1, R.id.combination1Tv2})
    TextView[] combination1Tvs;
    @BindViews({R.id.combination2Tv0, R.id.combination2Tv1, R.id.combination2Tv2})
    TextView[] combination2Tvs;
    @BindView(R.id.shopView)
    View shopView;
    @BindView(R.id.checkMoreShopBtn)
    View checkMoreShopBtn;
    @BindView(R.id.newFunctionVp)
    ViewPager newFunctionVp;
    @BindView(R.id.combinationView)
    GridLayout combinationView;
    /**
     * Bound from the whatImgBanner id and driven by bottomBannerTool, while banner is driven by
     * bannerTool.
     */
    @BindView(R.id.whatImgBanner)
    ViewPager bannerBottom;
    @BindView(R.id.bannerTv)
    XMarqueeView bannerTv;
    /**
     * These are the two page indicators for newFunctionVp; onPageSelected recolours them, so there
     * must be exactly one per page.
     */
    @BindViews({R.id.iview0, R.id.iview1})
    View[] iViews;
    @BindView(R.id.whatImgBannerIn)
    LinearLayout whatImgBannerIn;
    @BindView(R.id.mainImgBanner)
    ViewPager banner;
    @BindView(R.id.mainImgBannerIn)
    LinearLayout mainImgBannerIn;
    @BindView(R.id.gridLayout)
    RecyclerView gridLayout;

    /**
     * Null until initData runs; refreshData checks it so that early calls do nothing beyond
     * showing the dialog.
     */
    HomePagePresenter presenter;
    /**
     * Each tool owns one ViewPager and its indicator row after init. replaceData followed by
     * startBanner reloads it, and tab events start, stop, pause or resume it.
     */
    private final BannerTool bannerTool = new BannerTool();
    private final BannerTool bottomBannerTool = new BannerTool();
    /**
     * Cleared the first time showAdv runs, so the full-screen advert appears at most once per
     * fragment instance. While it stays true, an onResume event also triggers a data refresh.
     */
    private boolean isCanShowAdv = true;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_0;
    }

    BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder> functionAdapter;

    WonderfulCommunityAdapter adapter;
    NewFunctionAdapter newFunctionAdapter;
    MarqueeViewAdapter marqueeViewAdapter;

    @Override
    protected void initData() {
        super.initData();
        // The dialog stays up until getHomeDataSuccess or getHomeDataFailed dismisses it.
        loadingDialog.show();
        // Makes the top spacer as tall as the status bar so that content starts below it.
        spaceView.getLayoutParams().height = DimenTool.getStatusBarHeight();
        presenter = new HomePagePresenter(this);
        presenter.attachView(this);
        adapter = new WonderfulCommunityAdapter(R.layout.item_wonderful_community);
        wonderfulCommunityRv.setLayoutManager(new LinearLayoutManager(getContext()));
        wonderfulCommunityRv.setAdapter(adapter);
        // Adds 10dp above every community item, including the first.
        wonderfulCommunityRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = FConvertUtils.dip2px(10);
            }
        });
        // Opens the detail screen with the tapped entry's content and title, read from the adapter
        // by position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String content = ((HomePageListEntity) adapter1.getItem(position)).content;
            String title = ((HomePageListEntity) adapter1.getItem(position)).title;
            goCommunityDetails(getContext(), content, title);
        });

        // initFunction installs the refresh listener that uses presenter, and initButtons creates
        // functionAdapter, which initButton later fills. Both therefore come after the presenter
        // and before any data callback.
        initFunction();
        initButtons();

        // Each tool receives a distinct tag before init, and init attaches it to its pager, its
        // indicator row and the child fragment manager.
        bannerTool.setTag(1);
        bannerTool.init(getContext(), banner, mainImgBannerIn, getChildFragmentManager());
        bottomBannerTool.setTag(10);
        bottomBannerTool.init(getContext(), bannerBottom, whatImgBannerIn, getChildFragmentManager());
    }

    private void initLocation() {
        Location location = getLocation(getContext());
        // Without a location no shop request is sent, so the shop section keeps whatever
        // visibility it already had.
        if (location == null) {
            return;
        }
        presenter.getShopList(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }

    @Override
    public void getShopSuccess(List<GroupBuyCommodityBean> shopList) {
        // The section becomes visible only after its cells are filled, and a failed request hides
        // it completely.
        initShop(shopList);
        shopView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getShopFailed() {
        shopView.setVisibility(View.GONE);
    }

    private void initShop(List<GroupBuyCommodityBean> shopList) {
        // The "more" button opens the web shop with an empty id, while each cell passes its own
        // item's id.
        checkMoreShopBtn.setOnClickListener(v -> {
            goWebShop(getContext(), "");
        });

        // An empty list hides the whole grid. Otherwise the grid is shown, cells 0 to size-1 are
        // filled with at most the first three items, and the cells past them are hidden.
        if (shopList.isEmpty()) {
            combinationView.setVisibility(View.GONE);
        } else {
            combinationView.setVisibility(View.VISIBLE);
        }
        for (int i = shopList.size(); i < 3; i++) {
            combinationView.getChildAt(i).setVisibility(View.INVISIBLE);
        }

        if (shopList.size() > 0) {
            GroupBuyCommodityBean shop = shopList.get(0);

            // Cells are set visible again here because an earlier, shorter list may have hidden
            // them, as in the loop above.
            combinationView.getChildAt(0).setVisibility(View.VISIBLE);
            combinationView.getChildAt(0).setOnClickListener(v -> goWebShop(getContext(), shop.getId()));

            Glide.with(this)
                    .setDefaultRequestOptions(new RequestOptions())
                    .load(shop.getImage())
                    .centerCrop()
                    .placeholder(R.color.transparent)
                    .into(combinationIms[0]);
            combination0Tvs[0].setText(shop.getStoreName());
            // Prices are shown as "¥" followed by the value. The third view holds the original
            // price and gets a strikethrough span.
            combination0Tvs[1].setText("¥" + shop.getPrice());
            combination0Tvs[2].setText("¥" + shop.getOtPrice());
            TextViewToolKt.setStrikethroughSpan(combination0Tvs[2]);
        }

        if (shopList.size() > 1) {
            GroupBuyCommodityBean shop = shopList.get(1);

            combinationView.getChildAt(1).setVisibility(View.VISIBLE);
            combinationView.getChildAt(1).setOnClickListener(v -> goWebShop(getContext(), shop.getId()));

            Glide.with(this)
                    .setDefaultRequestOptions(new RequestOptions())
                    .load(shop.getImage())
                    .centerCrop()
                    .placeholder(R.color.transparent)
                    .into(combinationIms[1]);
            combination1Tvs[0].setText(shop.getStoreName());
            combination1Tvs[1].setText("¥" + shop.getPrice());
            combination1Tvs[2].setText("¥" + shop.getOtPrice());
            TextViewToolKt.setStrikethroughSpan(combination1Tvs[2]);
        }

        if (shopList.size() > 2) {
            GroupBuyCommodityBean shop = shopList.get(2);

            combinationView.getChildAt(2).setVisibility(View.VISIBLE);
            combinationView.getChildAt(2).setOnClickListener(v -> goWebShop(getContext(), shop.getId()));

            Glide.with(this)
                    .setDefaultRequestOptions(new RequestOptions())
                    .load(shop.getImage())
                    .centerCrop()
                    .placeholder(R.color.transparent)
                    .into(combinationIms[2]);
            combination2Tvs[0].setText(shop.getStoreName());
            combination2Tvs[1].setText("¥" + shop.getPrice());
            combination2Tvs[2].setText("¥" + shop.getOtPrice());
            TextViewToolKt.setStrikethroughSpan(combination2Tvs[2]);
        }

    }

    private void initFunction() {
        // The marquee starts with an empty list.
        marqueeViewAdapter = new MarqueeViewAdapter(new ArrayList<>(), getContext());
        bannerTv.setAdapter(marqueeViewAdapter);

        // Both refresh and load-more are enabled. Content stays touchable while loading, and it
        // does not scroll to reveal newly loaded items.
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setDisableContentWhenLoading(false);
        srl.setEnableScrollContentWhenLoaded(false);

        newFunctionAdapter = new NewFunctionAdapter();
        newFunctionVp.setAdapter(newFunctionAdapter);
        // The pager always reports two pages of four entries, so this list must hold at least
        // eight entries.
        newFunctionAdapter.setData(initFunctionData());
        newFunctionVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // With two pages, the other indicator is at (i + 1) % 2. For example, selecting
                // page 1 highlights iViews[1] and greys iViews[0].
                iViews[i].setBackgroundColor(0xFF005DFF);
                iViews[(i + 1) % 2].setBackgroundColor(0xFFA1A1A1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A pull re-requests the home data, the community list (the presenter receives srl) and
        // the shop list. This is the same trio that refreshData sends.
        srl.setOnRefreshListener(refreshLayout -> {
            presenter.getHomeData();
            presenter.getHomeListData(srl);
            initLocation();
        });
    }

    /**
     * Returns eight fixed entries with local icons. NewFunctionAdapter shows indices 0 to 3 on
     * page 0 and 4 to 7 on page 1, so the order here is the on-screen order.
     */
    private List<FunctionBean> initFunctionData() {
        List<FunctionBean> list = new ArrayList<>();
        list.add(new FunctionBean("生鲜买菜", R.drawable.fresh_change));
        list.add(new FunctionBean("清洗保洁", R.drawable.clear_change));
        list.add(new FunctionBean("线上教育", R.drawable.on_education));
        list.add(new FunctionBean("养老健康", R.drawable.old_man));
        list.add(new FunctionBean("送货上门", R.drawable.deliverydoor));
        list.add(new FunctionBean("上门洗车", R.drawable.h_service));
        list.add(new FunctionBean("洗衣刷鞋", R.drawable.laundry_change));
        list.add(new FunctionBean("更多", R.drawable.more_change));
        return list;
    }

    @OnClick({R.id.wonderfulCommunityBtn, R.id.propertyNoticeTv, R.id.settingView, R.id.integralView,
            R.id.noticeView
    })
    void onClick(View view) {
        // Every listed click is ignored unless the host NewMainActivity accepts checkOrgCode. The
        // cast means this fragment must be hosted by NewMainActivity.
        if (!((NewMainActivity) getActivity()).checkOrgCode()) {
            return;
        }
        switch (view.getId()) {
            case R.id.wonderfulCommunityBtn:
                FunctionClickTool.click(getContext(), "社区公告");
                break;
            case R.id.propertyNoticeTv:
                goPropertyNotice(getContext());
                break;
            // The notice view and the property notice text lead to the same screen.
            case R.id.noticeView:
                goPropertyNotice(getContext());
                break;
            case R.id.settingView:
                goSetting(getContext());
                break;

            case R.id.integralView:
                goBlank(getContext(), "消息");
                break;
            default:
                break;
        }
    }

    private void initButtons() {
        // Each grid cell shows the button name and loads its image from imgpath through Glide.
        functionAdapter = new BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder>(R.layout.item_function_button) {
            @Override
            protected void convert(BaseViewHolder helper, HomePageEntity.AppButtonBean item) {
                helper.setText(R.id.functionTv, item.name);
                Glide.with(Fragment0.this.getContext())
                        .setDefaultRequestOptions(new RequestOptions())
                        .load(item.imgpath)
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.functionImg));
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        gridLayout.setAdapter(functionAdapter);
        // Shows four buttons per row.
        gridLayout.setLayoutManager(new GridLayoutManager(getContext(), 4));
        functionAdapter.setOnItemClickListener((adapter, itemView, pos) -> {
            // The same checkOrgCode gate as onClick applies. After it, the tapped button's name is
            // passed to FunctionClickTool, which picks the action.
            if (!((NewMainActivity) getActivity()).checkOrgCode()) {
                return;
            }
            FunctionClickTool.click(getContext(), ((HomePageEntity.AppButtonBean) adapter.getData().get(pos)).name);
        });
        // Turning off nested scrolling lets this grid scroll together with the outer page rather
        // than by itself.
        gridLayout.setNestedScrollingEnabled(false);
        gridLayout.setHasFixedSize(true);
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        // Returns the opposite of the base class's answer, and isSupportEventBus below does the
        // same.
        return !super.isSupportLoadingDialog();
    }

    @Override
    public void getHomeDataSuccess(HomePageEntity entity) {
        // Ends the pull-to-refresh animation before the views are refilled.
        srl.finishRefresh();
        initButton(entity.appButton);
        initTextBanner(entity.homePageNotice);
        initImageBanner(entity.headeradvert, entity.bottomadvert);
        loadingDialog.dismiss();
        // Only the first top advert is used. Its duration must be a decimal integer string,
        // because Integer.parseInt throws on anything else.
        if (entity.topadvert != null && entity.topadvert.size() > 0) {
            // The advert's path is passed as showAdv's url parameter and its url as the path
            // parameter. Inside showAdv, the first is the media to show and the second is the link
            // opened on tap.
            showAdv(entity.topadvert.get(0).path,
                    entity.topadvert.get(0).url,
                    entity.topadvert.get(0).filetype,
                    Integer.parseInt(entity.topadvert.get(0).duration),
                    entity.topadvert.get(0).id);
        }
    }

    @Override
    public void getHomeDataFailed(String err) {
        loadingDialog.dismiss();
    }

    @Override
    public void loadMoreData(List<HomePageListEntity> list) {
        // Appends a page to the community list, while refreshData(List) replaces the whole list.
        adapter.addData(list);
    }

    @Override
    public void refreshData(List<HomePageListEntity> list) {
        adapter.setNewData(list);
    }

    @Override
    public void failedData(String err) {
        // Any list load failure is shown as a toast with the presenter's message.
        FToastUtils.init().show(err);
    }

    private void initButton(List<HomePageEntity.AppButtonBean> buttons) {
        functionAdapter.setNewData(buttons);
    }

    private void initTextBanner(List<HomePageEntity.HomePageNoticeBean> homePageNotice) {
        // With no notices, both lines show a fixed placeholder and cannot be clicked. The early
        // return also leaves them without a new click listener.
        if (homePageNotice == null || homePageNotice.size() <= 0) {
            marqueeTv0.setVisibility(View.VISIBLE);
            marqueeTv1.setVisibility(View.VISIBLE);
            marqueeTv0.setText("暂无物业通知");
            marqueeTv1.setText("暂无物业通知");
            marqueeTv0.setClickable(false);
            marqueeTv1.setClickable(false);
            return;
        } else if (homePageNotice.size() == 1) {
            // A single notice hides the second line but keeps its space, since INVISIBLE is used
            // rather than GONE.
            marqueeTv0.setVisibility(View.VISIBLE);
            marqueeTv0.setText(homePageNotice.get(0).title);
            marqueeTv1.setVisibility(View.INVISIBLE);
            marqueeTv0.setClickable(true);
            marqueeTv1.setClickable(false);
        } else {
            marqueeTv0.setVisibility(View.VISIBLE);
            marqueeTv1.setVisibility(View.VISIBLE);
            marqueeTv0.setText(homePageNotice.get(0).title);
            marqueeTv1.setText(homePageNotice.get(1).title);
            // Only the first two notices are ever shown. Each line's listener opens the detail
            // screen for the notice at the same index.
            marqueeTv1.setOnClickListener((view) -> goCommunityDetails(getContext(), homePageNotice.get(1).content,
                    homePageNotice.get(1).title));
            marqueeTv0.setClickable(true);
            marqueeTv1.setClickable(true);
        }
        // This is reached for one or more notices, and it wires the first line to notice 0 in both
        // cases.
        marqueeTv0.setOnClickListener((view) -> goCommunityDetails(getContext(), homePageNotice.get(0).content,
                homePageNotice.get(0).title));
    }

    private void initImageBanner(List<HomePageEntity.HeaderadvertBean> headerAdvert, List<HomePageEntity.BottomadvertBean> bottomAdvert) {
        initBanner_ll(headerAdvert);
        initbbanner(bottomAdvert);
    }

    private void initbbanner(List<HomePageEntity.BottomadvertBean> bottomAdvert) {
        if (bottomAdvert == null || bottomAdvert.size() < 0) {
            return;
        }
        List<BannerBean> list_ll = new ArrayList<>();
        // An empty list still yields one image page with an empty url, a 5000 ms time and no jump
        // link, so the banner always has a page.
        if (bottomAdvert.size() == 0) {
            BannerBean bannerBean_ll = new BannerBean();
            bannerBean_ll.setUrl("");
            bannerBean_ll.setType(BannerBean.TYPE_IMAGE);
            bannerBean_ll.setTime(5000);
            bannerBean_ll.setJumpUrl("");
            bannerBean_ll.setId("");
            list_ll.add(bannerBean_ll);
        } else {
            for (HomePageEntity.BottomadvertBean datum : bottomAdvert) {
                BannerBean bannerBean_ll0 = new BannerBean();
                bannerBean_ll0.setUrl(datum.path);
                bannerBean_ll0.setType(Integer.parseInt(datum.filetype));
                // Durations arrive in seconds and are stored in milliseconds, so "3" becomes 3000.
                // filetype and duration must both parse as integers.
                bannerBean_ll0.setTime(Integer.valueOf(datum.duration) * 1000);
                bannerBean_ll0.setJumpUrl(datum.url);
                bannerBean_ll0.setId(datum.id);
                list_ll.add(bannerBean_ll0);
            }
        }
        // The whole page list is replaced and then restarted, so repeated refreshes do not pile up
        // pages.
        bottomBannerTool.replaceData(list_ll);
        bottomBannerTool.startBanner();
    }

    private void initBanner_ll(List<HomePageEntity.HeaderadvertBean> headerAdvert) {
        if (headerAdvert == null || headerAdvert.size() < 0) {
            return;
        }
        List<BannerBean> list_ll = new ArrayList<>();
        // With no header adverts, the banner shows two TYPE_AD pages that share the fixed id and
        // last 5000 ms each.
        if (headerAdvert.size() == 0) {
            BannerBean bannerBean_ll = new BannerBean();
            bannerBean_ll.setUrl("");
            bannerBean_ll.setType(BannerBean.TYPE_AD);
            bannerBean_ll.setTime(5000);
            bannerBean_ll.setJumpUrl("");
            bannerBean_ll.setId("103224");

            BannerBean bannerBean_ll01 = new BannerBean();
            bannerBean_ll01.setUrl("");
            bannerBean_ll01.setJumpUrl("");

            bannerBean_ll01.setType(BannerBean.TYPE_AD);
            bannerBean_ll01.setTime(5000);
            bannerBean_ll01.setId("103224");

            list_ll.add(bannerBean_ll);
            list_ll.add(bannerBean_ll01);
        } else {
            for (HomePageEntity.HeaderadvertBean datum : headerAdvert) {
                BannerBean bannerBean_ll0 = new BannerBean();
                bannerBean_ll0.setUrl(datum.path);
                bannerBean_ll0.setType(Integer.parseInt(datum.filetype));
                // Seconds are turned into milliseconds, as in initbbanner.
                bannerBean_ll0.setTime(Integer.valueOf(datum.duration) * 1000);
                bannerBean_ll0.setJumpUrl(datum.url);
                bannerBean_ll0.setId(datum.id);
                list_ll.add(bannerBean_ll0);
            }
            //结尾增加一个固定项
            BannerBean bean = new BannerBean();
            // Whenever data exists, a fixed TYPE_AD page is appended at the end. For example, two
            // server adverts produce three pages.
            bean.setUrl("");
            bean.setJumpUrl("");
            bean.setType(BannerBean.TYPE_AD);
            bean.setTime(5000);
            bean.setId("103224");
            list_ll.add(bean);
        }
        bannerTool.replaceData(list_ll);
        bannerTool.startBanner();
    }

    private void showAdv(String url, String path, String type, int time, String id) {
        // Shown once only: the flag is cleared before anything is inflated, so a failure later in
        // this method still blocks any further advert.
        if (!isCanShowAdv) {
            return;
        }
        isCanShowAdv = false;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.content_adv, null);
        AdCountView adCountView = contentView.findViewById(R.id.advSkipView);
        ImageView adImageView = contentView.findViewById(R.id.adImageView);
        VideoView mVideoView = contentView.findViewById(R.id.video_view);
        // The countdown takes milliseconds, so a time of 5 seconds becomes 5000.
        adCountView.setTime(time * 1000);
        // With an empty url, a bundled image is shown and the overlay gets no click listener. In
        // that case only the countdown can dismiss it.
        if (FStringUtils.isEmpty(url)) {
            Glide.with(this).setDefaultRequestOptions(new RequestOptions())
                    .load(R.drawable.ad_img).centerCrop()
                    .into(adImageView);
        } else {
            if (type.equals("0")) {
                //视频广告
                String proxyUrl = ProxyVideoCacheManager.getProxy(getContext()).getProxyUrl(url);
                // A type of "0" plays the url as a looping, unmuted video through the caching
                // proxy. The player has no controller, and audio focus is not requested.
                mVideoView.setUrl(proxyUrl);
                mVideoView.setEnableAudioFocus(false);
                mVideoView.setVideoController(null);
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                mVideoView.setLooping(true);
                mVideoView.setMute(false);
                mVideoView.start();
                mVideoView.setMute(false);
            } else {
                //图片广告
                Glide.with(this)
                        .setDefaultRequestOptions(new RequestOptions())
                        .load(url)
                        .centerCrop()
                        .placeholder(R.color.transparent)
                        .into(adImageView);
            }

            // Tapping the advert releases the video, removes the overlay and opens the advert
            // detail with the path argument and id.
            contentView.setOnClickListener((v -> {
                if (mVideoView != null) {
                    mVideoView.release();
                }
                removeLayer(getActivity(), contentView);
                AppRouter.goAdvDetails(getContext(), path, id);
            }));
        }
        // When the countdown stops, the overlay is dismissed the same way. Tapping the countdown
        // skips it early.
        adCountView.start();
        adCountView.setInverseAnim(true);
        adCountView.setOnStatusChangeListener(new AdCountView.OnStatusChangeListener() {
            @Override
            public void onCountViewStart() {

            }

            @Override
            public void onCountViewStop() {
                if (mVideoView != null) {
                    mVideoView.release();
                }
                removeLayer(getActivity(), contentView);
            }
        });
        adCountView.setOnClickListener(view1 -> {
            if (mVideoView != null) {
                mVideoView.release();
            }
            removeLayer(getActivity(), contentView);
        });
        // The overlay is attached last, after all listeners are set, and attaching it also records
        // the advert id.
        addLayer(getActivity(), contentView, id);
    }

    /**
     * Each of the two pages is inflated with four slots, and page p shows entries 4p to 4p+3 of
     * data. For example, page 1 shows entries 4 to 7.
     */
    private class NewFunctionAdapter extends PagerAdapter {

        List<FunctionBean> data = new ArrayList<>();

        /**
         * Replaces the list reference and asks the pager to rebuild its pages.
         */
        public void setData(List<FunctionBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Fixed at two pages regardless of data size. A shorter list makes instantiateItem
            // fail when it indexes past the end.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Pages are keyed by their root view, because instantiateItem returns the view it
            // added.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.viewpager_main_function, container, false);
            ImageView icon0 = view.findViewById(R.id.functionImg0);
            ImageView icon1 = view.findViewById(R.id.functionImg1);
            ImageView icon2 = view.findViewById(R.id.functionImg2);
            ImageView icon3 = view.findViewById(R.id.functionImg3);

            TextView functionTv0 = view.findViewById(R.id.functionTv0);
            TextView functionTv1 = view.findViewById(R.id.functionTv1);
            TextView functionTv2 = view.findViewById(R.id.functionTv2);
            TextView functionTv3 = view.findViewById(R.id.functionTv3);

            ImageTool.loadImageRes(getContext(), icon0, data.get(position * 4).getIcon());
            ImageTool.loadImageRes(getContext(), icon1, data.get(position * 4 + 1).getIcon());
            ImageTool.loadImageRes(getContext(), icon2, data.get(position * 4 + 2).getIcon());
            ImageTool.loadImageRes(getContext(), icon3, data.get(position * 4 + 3).getIcon());

            functionTv0.setText(data.get(position * 4).getName());
            functionTv1.setText(data.get(position * 4 + 1).getName());
            functionTv2.setText(data.get(position * 4 + 2).getName());
            functionTv3.setText(data.get(position * 4 + 3).getName());

            // Each slot passes its entry's name to FunctionClickTool, the same dispatch the button
            // grid uses. These taps skip the checkOrgCode gate.
            view.findViewById(R.id.view0).setOnClickListener(v -> {
                FunctionClickTool.click(getContext(), data.get(position * 4).getName());
            });

            view.findViewById(R.id.view1).setOnClickListener(v -> {
                FunctionClickTool.click(getContext(), data.get(position * 4 + 1).getName());
            });

            view.findViewById(R.id.view2).setOnClickListener(v -> {
                FunctionClickTool.click(getContext(), data.get(position * 4 + 2).getName());
            });

            view.findViewById(R.id.view3).setOnClickListener(v -> {
                FunctionClickTool.click(getContext(), data.get(position * 4 + 3).getName());
            });

            // The view must be added to the container here, and destroyItem removes it again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** 传入当前Activity与新布局 */
    public void addLayer(Activity mContext, View layerView, String id) {
        // The view is placed on top of the activity's content root. The id is recorded through
        // AdvertisingStatistics only when the view is actually added.
        if (mContext != null && layerView != null) {
            ViewGroup rootView = mContext.getWindow().findViewById(android.R.id.content);
            rootView.addView(layerView);
            AdvertisingStatistics.adStatistical(id);
        }
    }

    /** 传入当前Activity与新布局 */
    public void removeLayer(Activity mContext, View layerView) {
        // Does nothing if the activity is already gone, for example after the fragment detaches,
        // because getActivity() then returns null.
        if (mContext != null && layerView != null) {
            ViewGroup rootView = mContext.getWindow().findViewById(android.R.id.content);
            rootView.removeView(layerView);
        }
    }

    public void refreshData(boolean isLoadingDialog) {
        // The flag only controls the dialog. It is shown even when presenter is still null and no
        // request follows.
        if (isLoadingDialog) {
            loadingDialog.show();
        }
        if (presenter != null) {
            presenter.getHomeData();
            presenter.getHomeListData(srl);
            initLocation();
        }
    }

    /**
     * Runs on the main thread. Tab 0 being selected or resumed starts both banners and resumes
     * their video, and any other event for any tab pauses and stops them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(NewMainActivity.ChangeBean event) {
        if (event != null) {
            if (event.position == 0 && (event.state.equals("onTabSelect") || event.state.equals("onResume"))) {
                // A resume refreshes data only while no advert has been shown yet, and it does so
                // without the loading dialog.
                if (event.state.equals("onResume")) {
                    if (isCanShowAdv) {
                        //刷新数据
                        refreshData(false);
                    }
                }
                if (bottomBannerTool != null) {
                    bottomBannerTool.startBanner();
                    bottomBannerTool.resumeVideo();
                }
                if (bannerTool != null) {
                    bannerTool.startBanner();
                    bannerTool.resumeVideo();
                }
            } else {
                if (bottomBannerTool != null) {
                    bottomBannerTool.pauseVideo();
                    bottomBannerTool.stopBanner();
                }
                if (bannerTool != null) {
                    bannerTool.pauseVideo();
                    bannerTool.stopBanner();
                }
            }
        }
    }

    @Override
    protected boolean isSupportEventBus() {
        return !super.isSupportEventBus();
    }

    /**
     * Among enabled providers, network is preferred over GPS. If neither is enabled, the result is
     * null.
     */
    private static String getProvider(LocationManager lm) {
        List<String> providers = lm.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    /**
     * 传入上下文，返回最近一次的位置
     */
    public static Location getLocation(Context context) {
        // The method is static and takes any context, so it reads no fragment state.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = getProvider(locationManager);
        if (provider == null) {
            FToastUtils.init().show("定位失败");
            return null;
        }
        // Returns null only when both fine and coarse permissions are missing. One of them is
        // enough to continue, and no permission is requested here.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // Returns a cached fix without waiting for a new one, which is null if the provider has
        // never had one.
        Location location = locationManager.getLastKnownLocation(provider);
        return location;
    }
}
