/*
 * Builds the home screen: a grid of function buttons, a notice marquee, a top and a bottom
 * image/video banner, a paged community list, and a one-time splash ad overlay. init creates the
 * adapters and banner tools, then shuaxinId fetches the user's residences, stores the first one
 * and, if a room is bound, asks the presenter for home data and the first list page. Results come
 * back through the HomePageContract.View callbacks, which fill the adapters and banners and start
 * the splash ad. checkOrgCode gates loads and clicks on a bound room and records villageid, which
 * onResume compares to reload after a residence change. Banners stop when the fragment is paused,
 * stopped or hidden and restart on resume.
 */
package com.briririx.baseframe.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class HomePagerFragment_gd extends BaseMvpFragment<HomePagePresenter> implements HomePageContract.View {
    /**
     * A new instance on every call, so no fragment (with its views and presenter) outlives the
     * screen that shows it.
     */
    public static HomePagerFragment_gd getInstance() {
        return new HomePagerFragment_gd();
    }

    @BindView(R.id.mainImgBanner)
    ViewPager banner;
    @BindView(R.id.whatImgBanner)
    ViewPager bannerBottom;
    @BindView(R.id.gridLayout)
    RecyclerView gridLayout;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.wonderfulCommunityRv)
    RecyclerView wonderfulCommunityRv;
    @BindView(R.id.mainImgBannerIn)
    LinearLayout mainImgBannerIn;
    @BindView(R.id.whatImgBannerIn)
    LinearLayout whatImgBannerIn;
    @BindView(R.id.bannerTv)
    XMarqueeView bannerTv;

    /**
     * Filled only by getHomeDataSuccess through initButton; the grid's click handler reads button
     * names back from its data.
     */
    BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder> functionAdapter;
    MarqueeViewAdapter marqueeViewAdapter;
    WonderfulCommunityAdapter adapter;

    /**
     * Created and attached in init and null before it, which setUserVisibleHint uses to tell that
     * the views are not ready yet.
     */
    HomePagePresenter presenter;
    private Broccoli mBroccoli;
    /**
     * Each tool drives one banner: this one the top pager with its indicator row, bottomBannerTool
     * the bottom pair. Both exist from construction, so the lifecycle methods can stop or start
     * them even before init.
     */
    private BannerTool bannerTool = new BannerTool();
    private BannerTool bottomBannerTool = new BannerTool();

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_gd;
    }

    @Override
    protected void init() {
        super.init();
        presenter = new HomePagePresenter(this);
        presenter.attachView(this);

        // The marquee starts with an empty list; initTextBanner fills it once home data arrives.
        marqueeViewAdapter = new MarqueeViewAdapter(new ArrayList<HomePageEntity.HomePageNoticeBean>(),getContext());
        bannerTv.setAdapter(marqueeViewAdapter);
        adapter = new WonderfulCommunityAdapter(R.layout.item_wonderful_community);
        wonderfulCommunityRv.setLayoutManager(new LinearLayoutManager(getContext()));
        wonderfulCommunityRv.setAdapter(adapter);
        // Adds 10 dp above every community item, the first one included.
        wonderfulCommunityRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = FConvertUtils.dip2px(10);
            }
        });
        // Items are cast to HomePageListEntity; their content and title are forwarded to the
        // community details screen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String content = ((HomePageListEntity) adapter.getItem(position)).content;
            String title = ((HomePageListEntity) adapter.getItem(position)).title;
            AppRouter.goCommunityDetails(mContext, content,title);
        });
        // Pull-to-refresh is off and only loading more at the bottom is on; the layout itself is
        // handed to presenter.getHomeListData.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(true);
        srl.setDisableContentWhenLoading(false);
        srl.setEnableScrollContentWhenLoaded(false);
        // The adapters are built before shuaxinId sends its request, so the callbacks that fill
        // them find them set.
        initButtons();
        shuaxinId();
        // Each banner tool gets its own tag, pager and indicator row; the child fragment manager
        // ties its pages to this fragment.
        bannerTool.setTag(1);
        bannerTool.init(getContext(),banner,mainImgBannerIn,getChildFragmentManager());
        bottomBannerTool.setTag(10);
        bottomBannerTool.init(getContext(),bannerBottom,whatImgBannerIn,getChildFragmentManager());
        // Dismissed by getHomeDataSuccess or getHomeDataFailed, or by shuaxinId when it requests no
        // home data.
        loadingDialog.show();
    }

    /**
     * Village id of the bound residence as last seen by checkOrgCode. It stays null until a check
     * passes, and while it is null onResume never reloads.
     */
    private String villageid;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter == null || !isVisibleToUser) {
            if (bottomBannerTool != null){
                bottomBannerTool.stopBanner();
            }
            if (bannerTool != null){
                bannerTool.stopBanner();
            }
            return;
        }
        if (!checkOrgCode()) return;
        new UserInformationPresenter().requestInformation();
        presenter.getHomeData();
        presenter.getHomeListData(srl);
        loadingDialog.show();
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    private void initPlaceholders() {
        // Registers placeholders for five views found under srl and shows them at once.
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(srl, new int[]{R.id.mainImg0, R.id.whatImg, R.id.propertyNoticeBtn, R.id.wonderfulCommunityRv, R.id.propertyNoticeTv});
        mBroccoli.show();
    }

    @OnClick({R.id.propertyNoticeTv, R.id.wonderfulCommunityBtn})
    void onClick(View v) {
        // Both targets first require a bound room; the community button goes through
        // FunctionClickTool with a fixed label rather than a route of its own.
        if (!checkOrgCode()) return;
        switch (v.getId()) {
            case R.id.propertyNoticeTv:
                AppRouter.goPropertyNotice(getContext());
                break;
            case R.id.wonderfulCommunityBtn:
                FunctionClickTool.click(getContext(), "社区公告");
                break;
        }
    }

    private void initButtons() {
        functionAdapter = new BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder>(R.layout.item_function_button) {
            @Override
            protected void convert(BaseViewHolder helper, HomePageEntity.AppButtonBean item) {
                // Each cell shows the button name and loads its icon from imgpath.
                helper.setText(R.id.functionTv, item.name);
                ImageTool.loadImage(HomePagerFragment_gd.this.getContext(), item.imgpath, helper.getView(R.id.functionImg));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        gridLayout.setAdapter(functionAdapter);
        // Four columns, so for example six buttons fill one row and two cells of the next.
        gridLayout.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // A tap dispatches on the button's name through FunctionClickTool, and only when a room is
        // bound.
        functionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!checkOrgCode()) return;
            FunctionClickTool.click(getContext(), ((HomePageEntity.AppButtonBean) adapter.getData().get(position)).name);
        });
        // Nested scrolling is off so the grid moves with the outer page; fixed size lets the
        // RecyclerView skip re-measuring itself when its data changes.
        gridLayout.setNestedScrollingEnabled(false);
        gridLayout.setHasFixedSize(true);
    }

    private void shuaxinId(){
        Map<String, String> params = new HashMap<>();
        // The current user must be set; its id is sent as the staffid of the residence query.
        params.put("staffid", App.getCurrentUser().getId());

        APIRequest.getInstance()
                .createApi(APIService.class)
                .getResidence(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<List<DetailsInformationEntity>>(){
                    @Override
                    public void doOnNext(List<DetailsInformationEntity> list) {

                        // An empty residence list saves nothing and loads nothing, so loading ends
                        // here. Otherwise only the first residence is stored.
                        if (list.size() <= 0){
                            loadingDialog.dismiss();
                            return;
                        }
                        DetailsInformationEntity die = list.get(0);
                        DbHelper.saveUserIdInfo(die);

                        // Home data is loaded here only if a room is now bound; otherwise
                        // checkOrgCode shows the bind dialog and loading ends.
                        if (checkOrgCode()){
                            presenter.getHomeData();
                            presenter.getHomeListData(srl);
                        } else {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        // On failure this shows the bind dialog only when no residence is already
                        // bound. No home data is requested, so loading ends here.
                        loadingDialog.dismiss();
                        checkOrgCode();
                    }
                });
    }

    /**
     * @return whether a residence is bound; if not, a dialog offering to bind one is shown
     */
    private boolean checkOrgCode() {
        // A null user-id record, a null room id and an empty room id all count as unbound. On
        // success the village id is cached so onResume can detect a later change.
        if (App.getUserIds() != null && App.getUserIds().getRoomid() != null && !StringTool.isEmpty(App.getUserIds().getRoomid())) {
            villageid = App.getUserIds() == null ? "" : App.getUserIds().getVillageid();
            return true;
        }

        // A detached fragment has no activity to host the dialog, so it returns false without
        // asking.
        if (getActivity() == null) {
            return false;
        }
        final AlertDialog dialog = new AlertDialog(getActivity());
        // The dialog cannot be closed by back or an outside tap, only by its two buttons; the
        // right one opens the residence binding screen before closing.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogTitle("您还未绑定住址");
        dialog.setMessage("是否前去绑定?");
        dialog.setLeftButton("取 消", v -> {
            dialog.dismiss();
        });
        dialog.setRightButton("去绑定", v -> {
            AppRouter.goResidence(getContext());
            dialog.dismiss();
        });
        dialog.show();
        return false;
    }

    @Override
    public void getHomeDataSuccess(HomePageEntity entity) {
        // The grid, marquee and banners are filled and loading ends before the splash overlay is
        // added over the screen.
        initButton(entity.appButton);
        initTextBanner(entity.homePageNotice);
        initImageBanner(entity.headeradvert,entity.bottomadvert);
        loadingDialog.dismiss();
        // Only the first top ad is used, and its duration string must be a number of seconds. With
        // no top ad, showAdv gets an empty media address, which shows the bundled image for 5
        // seconds with no tap-through.
        if (entity.topadvert != null && entity.topadvert.size()>0){
            showAdv(entity.topadvert.get(0).path,
                    entity.topadvert.get(0).url,
                    entity.topadvert.get(0).filetype,
                    Integer.parseInt(entity.topadvert.get(0).duration),entity.topadvert.get(0).id);
        } else {
            showAdv("", "","1", 5,"");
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
        FToastUtils.init().show("首页信息获取失败,请检查后重试");
        loadingDialog.dismiss();
    }

    @Override
    public void loadMoreData(List<HomePageListEntity> list) {
        adapter.addData(list);
    }

    @Override
    public void refreshData(List<HomePageListEntity> list) {
        adapter.setNewData(list);
    }

    @Override
    public void failedData(String err) {
        FToastUtils.init().show(err);
    }

    private void initButton(List<HomePageEntity.AppButtonBean> buttons) {
        functionAdapter.setNewData(buttons);
    }

    private void initTextBanner(List<HomePageEntity.HomePageNoticeBean> banner) {

        if (banner == null || banner.size() <= 0) {
            banner = new ArrayList<>();
            banner.add(new HomePageEntity.HomePageNoticeBean());
            banner.add(new HomePageEntity.HomePageNoticeBean());
        }

        if (banner.size() == 1){
            marqueeViewAdapter.setData(banner);
            marqueeViewAdapter.addData(banner);
            marqueeViewAdapter.addData(banner);
            marqueeViewAdapter.addData(banner);
        }
        if (banner.size() == 2){
            marqueeViewAdapter.setData(banner);
            marqueeViewAdapter.addData(banner);
        }
        if (banner.size() > 2){
            marqueeViewAdapter.setData(banner);
        }
    }

    private void initImageBanner(List<HomePageEntity.HeaderadvertBean> imgs,List<HomePageEntity.BottomadvertBean> bimgs) {
        initBanner_ll(imgs);
        initbbanner(bimgs);
    }

    private void initbbanner(List<HomePageEntity.BottomadvertBean> bimgs){
        // A null list leaves the bottom banner untouched and not restarted, while an empty list
        // falls back to three stock images.
        if (bimgs == null){
            return;
        }
        List<BannerBean> beanList = new ArrayList<>();
        for (HomePageEntity.BottomadvertBean hb : bimgs){
            BannerBean bb = new BannerBean();
            bb.setUrl(hb.path);
            // filetype and duration must be numeric strings; duration is in seconds, so "8"
            // becomes 8000 ms.
            bb.setType(Integer.parseInt(hb.filetype));
            bb.setTime(Integer.parseInt(hb.duration) * 1000);
            bb.setJumpUrl(hb.url);
            bb.setId(hb.id);
            beanList.add(bb);
        }
        // Fallback slides are all images, shown for 5, 10 and 10 seconds.
        if (beanList.size()<=0){
            BannerBean bb = new BannerBean();
            bb.setUrl("https://upload-images.jianshu.io/upload_images/1354448-3d85a8d73f6e2b29.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb.setType(BannerBean.TYPE_IMAGE);
            bb.setTime(5000);
            beanList.add(bb);
            BannerBean bb1 = new BannerBean();
            bb1.setUrl("https://upload-images.jianshu.io/upload_images/1354448-5ee3ecf1d0eebd3e.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb1.setType(BannerBean.TYPE_IMAGE);
            bb1.setTime(10000);
            beanList.add(bb1);
            BannerBean bb2 = new BannerBean();
            bb2.setUrl("https://upload-images.jianshu.io/upload_images/1354448-aa3a53d354bb7431.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb2.setType(BannerBean.TYPE_IMAGE);
            bb2.setTime(10000);
            beanList.add(bb2);
        }
        // The data is replaced before starting, so the banner restarts on the new slides.
        bottomBannerTool.replaceData(beanList);
        bottomBannerTool.startBanner();
    }

    private void initBanner_ll(List<HomePageEntity.HeaderadvertBean> imgs){
        // Same conversion and fallbacks as initbbanner, feeding the top banner instead.
        if (imgs == null){
            return;
        }
        List<BannerBean> beanList = new ArrayList<>();
        for (HomePageEntity.HeaderadvertBean hh : imgs){
            BannerBean bb = new BannerBean();
            bb.setUrl(hh.path);
            bb.setType(Integer.parseInt(hh.filetype));
            bb.setTime(Integer.parseInt(hh.duration) * 1000);
            bb.setJumpUrl(hh.url);
            bb.setId(hh.id);
            beanList.add(bb);
        }
        if (beanList.size()<=0){
            BannerBean bb = new BannerBean();
            bb.setUrl("https://upload-images.jianshu.io/upload_images/1354448-3d85a8d73f6e2b29.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb.setType(BannerBean.TYPE_IMAGE);
            bb.setTime(5000);
            beanList.add(bb);
            BannerBean bb1 = new BannerBean();
            bb1.setUrl("https://upload-images.jianshu.io/upload_images/1354448-5ee3ecf1d0eebd3e.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb1.setType(BannerBean.TYPE_IMAGE);
            bb1.setTime(10000);
            beanList.add(bb1);
            BannerBean bb2 = new BannerBean();
            bb2.setUrl("https://upload-images.jianshu.io/upload_images/1354448-aa3a53d354bb7431.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bb2.setType(BannerBean.TYPE_IMAGE);
            bb2.setTime(10000);
            beanList.add(bb2);
        }
        bannerTool.replaceData(beanList);
        bannerTool.startBanner();
    }

    /**
     * Cleared on the first showAdv call, so the splash overlay appears at most once per fragment
     * instance. Later reloads of the same instance (such as a residence change in onResume) never
     * show it again.
     */
    private boolean isCanShowAdv = true;

    /**
     * url is the media to show, path the target opened on a tap, type "0" for video and anything
     * else for an image, and time the countdown in seconds.
     */
    private void showAdv(String url, String path, String type, int time,String id) {

        FLogUtils.getInstance().e("=-=-=-=-=-=-=-=-=-=-=-" + url);

        if (!isCanShowAdv)
            return;

        isCanShowAdv = false;

        // Inflated with no parent; addLayer attaches it to the activity at the end.
        final View adv = LayoutInflater.from(getContext()).inflate(R.layout.content_adv, null);
        AdCountView advSkipView = adv.findViewById(R.id.advSkipView);
        ImageView adImageView = adv.findViewById(R.id.adImageView);
        final VideoView mVideoView = adv.findViewById(R.id.video_view);

        // Seconds to milliseconds, so 5 becomes 5000.
        advSkipView.setTime(time * 1000);

        // An empty media address uses the bundled ad_img and sets no tap listener on the overlay.
        if (FStringUtils.isEmpty(url)) {
            Glide.with(this)
                    .setDefaultRequestOptions(new RequestOptions())
                    .load(R.drawable.ad_img)
                    .centerCrop()
                    .into(adImageView);
        } else {
            if (type.equals("0")) {
                // The video plays from the caching proxy's local URL, so repeat plays can be
                // served from cache.
                HttpProxyCacheServer cacheServer = ProxyVideoCacheManager.getProxy(getContext());
                String proxyUrl = cacheServer.getProxyUrl(url);


                mVideoView.setUrl(proxyUrl);
                mVideoView.setEnableAudioFocus(false);
                // No controller is attached; the video is center-cropped, loops and is muted both
                // before and after start.
                mVideoView.setVideoController(null);
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                mVideoView.setLooping(true);
                mVideoView.setMute(true);
                mVideoView.start();
                mVideoView.setMute(true);
            } else {
                Glide.with(this)
                        .setDefaultRequestOptions(new RequestOptions())
                        .load(url)
                        .centerCrop()
                        .into(adImageView);
            }
            // A tap on the ad releases the video, removes the overlay and opens the ad details
            // with path and id.
            adv.setOnClickListener(v -> {
                if (mVideoView != null) {
                    mVideoView.release();
                }
                removeLayer(getActivity(), adv);
                AppRouter.goAdvDetails(getContext(),path,id);
            });
        }


        // The countdown starts now; when it stops, or the skip view is tapped, the video is
        // released and the overlay removed. A second removal of an overlay already gone changes
        // nothing.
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
                removeLayer(getActivity(), adv);
            }
        });
        advSkipView.setOnClickListener(v -> {

            if (mVideoView != null) {
                mVideoView.release();
            }
            removeLayer(getActivity(), adv);
        });

        // Added last to the content view, so the overlay is drawn above the activity's content.
        addLayer(getActivity(), adv);
    }


    public void addLayer(final Activity mContext, final View layerView) {
        // A null activity, as when the fragment is detached, means nothing is added.
        if (mContext == null || layerView == null) {
            return;
        }
        final ViewGroup contentView = mContext.getWindow().findViewById(android.R.id.content);
        contentView.addView(layerView);
    }

    public void removeLayer(final Activity mContext, final View layerView) {
        // Removes the overlay from the same content view addLayer used; a null activity leaves it
        // in place.
        if (mContext == null || layerView == null) {
            return;
        }

        final ViewGroup contentView = mContext.getWindow().findViewById(android.R.id.content);
        contentView.removeView(layerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        FLogUtils.getInstance().e("=================>>>>>pause");
        if (bottomBannerTool != null){
            bottomBannerTool.stopBanner();
        }
        if (bannerTool != null){
            bannerTool.stopBanner();
        }
    }

    @Override
    public void onResume() {
        // Banners restart first. A reload happens only when a village id was cached and the stored
        // one now differs, for example after the user binds another residence; the reload shows
        // loading again, but the splash ad does not return.
        super.onResume();
        FLogUtils.getInstance().e("=================>>>>>onResume");
        if (bottomBannerTool != null){
            bottomBannerTool.startBanner();
        }
        if (bannerTool != null){
            bannerTool.startBanner();
        }
        if (FStringUtils.isEmpty(villageid)){
            return;
        }
        if (villageid.equals((App.getUserIds() != null ? App.getUserIds().getVillageid() : ""))) return;
        new UserInformationPresenter().requestInformation();
        presenter.getHomeData();
        presenter.getHomeListData(srl);
        loadingDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        FLogUtils.getInstance().e("=================>>>>>stop");
        if (bottomBannerTool != null){
            bottomBannerTool.stopBanner();
        }
        if (bannerTool != null){
            bannerTool.stopBanner();
        }
    }
}
