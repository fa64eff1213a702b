/*
 * Shows a home screen with two image banners, a scrolling notice marquee, a four-column grid of
 * function buttons and a list of community posts, with a placeholder skeleton shown until home
 * data arrives. init builds the presenter and adapters, then shuaxinId fetches the user's
 * residence, stores the first one and, if a room is bound, asks the presenter for home data and
 * the post list. The presenter answers through the HomePageContract.View callbacks below, which
 * fill the banners, grid, marquee and list. checkOrgCode gates data requests and the notice,
 * button and grid clicks on a bound room id, and otherwise offers a dialog that leads to residence
 * binding.
 */
package com.briririx.baseframe.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FConvertUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.HomePageContract;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.custom.banner.Banner;
import com.briririx.baseframe.custom.banner.adapter.BannerImageAdapter;
import com.briririx.baseframe.custom.banner.holder.BannerImageHolder;
import com.briririx.baseframe.custom.banner.indicator.RoundLinesIndicator;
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

public class HomePagerFragment_qian extends BaseMvpFragment<HomePagePresenter> implements HomePageContract.View {
    @BindView(R.id.srl) SmartRefreshLayout srl;
    @BindView(R.id.mainImg0) Banner<String, BannerImageAdapter<String>> banner;
    @BindView(R.id.whatImg) Banner<String, BannerImageAdapter<String>> bannerBottom;
    @BindView(R.id.wonderfulCommunityRv) RecyclerView wonderfulCommunityRv;
	@BindView(R.id.bannerTv) XMarqueeView bannerTv;
	@BindView(R.id.gridLayout) RecyclerView gridLayout;
	/**
	 * Created with an empty list in init and filled by initTextBanner.
	 */
	MarqueeViewAdapter marqueeViewAdapter;
	BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder> functionAdapter;
    private Broccoli mBroccoli;

	/**
	 * Stays null until init runs, which setUserVisibleHint relies on to ignore visibility changes
	 * that arrive earlier.
	 */
	HomePagePresenter presenter;

    /**
     * A new instance on every call, so no fragment (with its views and presenter) outlives the
     * screen that shows it.
     */
    public static HomePagerFragment_qian getInstance() {
        return new HomePagerFragment_qian();
    }

	@Override
	protected void init() {
		super.init();

		presenter = new HomePagePresenter(this);
		presenter.attachView(this);

		marqueeViewAdapter = new MarqueeViewAdapter(new ArrayList<>(), getContext());
		bannerTv.setAdapter(marqueeViewAdapter);

		// The adapter field is declared further down and is created here, before its click
		// listener is attached.
		adapter = new WonderfulCommunityAdapter(R.layout.item_wonderful_community);
		wonderfulCommunityRv.setLayoutManager(new LinearLayoutManager(getContext()));
		wonderfulCommunityRv.setAdapter(adapter);
		wonderfulCommunityRv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// Every row, including the first, gets a 10dp gap above it.
				outRect.top = FConvertUtils.dip2px(10);
			}
		});

		adapter.setOnItemClickListener((adapter1, view, position) -> {
			// Items are HomePageListEntity objects supplied by refreshData and loadMoreData.
			// Unlike the grid, this click is not gated on a bound room.
			String content = ((HomePageListEntity) adapter1.getItem(position)).content;
			String title = ((HomePageListEntity) adapter1.getItem(position)).title;

			AppRouter.goCommunityDetails(mContext, content, title);
		});

		// Pull-down refresh is off and only load-more is on. srl itself is handed to the presenter
		// in getHomeListData.
		srl.setEnableRefresh(false);
		srl.setEnableLoadMore(true);

		// Placeholders go up before any request, so they cover the views until getHomeDataSuccess
		// clears them.
		initPlaceholders();

		initButtons();
		// Runs last because its callback fills adapters that must already exist.
		shuaxinId();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// With no room bound, checkOrgCode shows its dialog and neither user info nor home data is
		// requested.
		if (presenter != null && isVisibleToUser) {
			if (!checkOrgCode()) {
				return;
			}
			new UserInformationPresenter().requestInformation();
			presenter.getHomeData();
		}
	}

	@Override
	protected int layoutId() {
		return R.layout.fragment_home;
	}

    private void initPlaceholders() {
        mBroccoli = new Broccoli();
        // Each id is looked up under srl and masked until clearAllPlaceholders.
        mBroccoli.addPlaceholders(srl,
                R.id.mainImg0,
                R.id.whatImg,
                R.id.propertyNoticeBtn,
                R.id.wonderfulCommunityRv,
                R.id.propertyNoticeTv,
                R.id.wonderfulCommunityBtn,
                R.id.jc_moreTv,
                R.id.jcTv);
        mBroccoli.show();
    }

	@OnClick({R.id.propertyNoticeTv, R.id.wonderfulCommunityBtn})
	void onClick(View view) {
		// The check comes before the switch, so without a room neither view navigates and the bind
		// dialog appears instead.
		if (!checkOrgCode()) {
			return;
		}
		switch (view.getId()) {
			case R.id.propertyNoticeTv:
				AppRouter.goPropertyNotice(getContext());
				break;
			case R.id.wonderfulCommunityBtn:
				// Goes through the same FunctionClickTool path as grid buttons, with a fixed name
				// in place of a button's name.
				FunctionClickTool.click(getContext(), "社区公告");
				break;
		}
	}

	private void initButtons() {
		functionAdapter = new BaseQuickAdapter<HomePageEntity.AppButtonBean, BaseViewHolder>(R.layout.item_function_button) {
			@Override
			protected void convert(BaseViewHolder helper, HomePageEntity.AppButtonBean item) {
				helper.setText(R.id.functionTv, item.name);
				ImageTool.loadImage(HomePagerFragment_qian.this.getContext(), item.imgpath, helper.getView(R.id.functionImg));
			}

			@Override
			public void onBindViewHolder(BaseViewHolder holder, int position) {
				super.onBindViewHolder(holder, position);
			}
		};

		gridLayout.setAdapter(functionAdapter);
		// Four columns: ten buttons lay out as rows of 4, 4 and 2.
		gridLayout.setLayoutManager(new GridLayoutManager(getContext(), 4));

		functionAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (!checkOrgCode()) {
				return;
			}
			// The tapped button's name picks the action inside FunctionClickTool.
			FunctionClickTool.click(getContext(), ((HomePageEntity.AppButtonBean) adapter.getData().get(position)).name);
		});

		// The grid does not scroll itself, leaving scrolling to the enclosing layout.
		gridLayout.setNestedScrollingEnabled(false);
		gridLayout.setHasFixedSize(true);
	}

	// Loads the user's residence, stores it and then requests the home data
	private void shuaxinId(){
		Map<String, String> params = new HashMap<>();
		params.put("staffid", App.getCurrentUser().getId());
		APIRequest.getInstance().createApi(APIService.class)
				.getResidence(ARXUtils.jsonRequest(params))
				.compose(ARXUtils.threadScheduler())
				.subscribe(new AppObserver<List<DetailsInformationEntity>>() {
					@Override
					public void doOnNext(List<DetailsInformationEntity> entities) {
						// An empty result returns quietly, with no data request and no dialog.
						if (entities.size() <= 0) {
							return;
						}
						// Only the first residence is used and stored.
						DetailsInformationEntity die = entities.get(0);

						DbHelper.saveUserIdInfo(die);

						// Both requests go out only when a room id is bound after saving.
						if (checkOrgCode()) {
							presenter.getHomeData();
							presenter.getHomeListData(srl);
						}
					}

					@Override
					public void doOnError(BaseException be) {
						// Called only so that, with no room bound, the bind dialog still appears.
						checkOrgCode();
					}
				});
	}

	WonderfulCommunityAdapter adapter;
	@Override
	public void getHomeDataSuccess(HomePageEntity entity) {
		// The header adverts fill the top banner and the bottom adverts the middle one.
		List<String> headImg = new ArrayList<>(), middleImg = new ArrayList<>();
		// Each advert contributes its path in order: three header adverts give a three-page top
		// banner.
		for (HomePageEntity.HeaderadvertBean b : entity.headeradvert) headImg.add(b.path);
		for (HomePageEntity.BottomadvertBean b : entity.bottomadvert) middleImg.add(b.path);
		initImageBanner(headImg, middleImg);
		initButton(entity.appButton);
		initTextBanner(entity.homePageNotice);

		// Placeholders are cleared only here. getHomeDataFailed shows a toast and leaves them up.
		mBroccoli.clearAllPlaceholders();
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
	}

	@Override
	public void loadMoreData(List<HomePageListEntity> list) {
		// Appends to the current posts, while refreshData replaces the whole list.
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
		// Null or empty input falls back to two blank notice beans, so the marquee still has two
		// items to cycle.
		if (banner != null && banner.size() > 0) {
			marqueeViewAdapter.setData(banner);
		} else {
			List<HomePageEntity.HomePageNoticeBean> list = new ArrayList<>();
			list.add(new HomePageEntity.HomePageNoticeBean());
			list.add(new HomePageEntity.HomePageNoticeBean());
			marqueeViewAdapter.setData(list);
		}
	}

	private void initImageBanner(List<String> imgs, List<String> bimgs) {
		// Each call installs a fresh adapter over the given list, replacing the previous pages.
		banner.setAdapter(new BannerImageAdapter<String>(imgs) {
			@Override
			public void onBindView(BannerImageHolder holder, String data, int position, int size) {
				Glide.with(HomePagerFragment_qian.this)
						.setDefaultRequestOptions(
								new RequestOptions()
						)
						.load(data)
						.into(holder.imageView);
			}
		});
		banner.setIndicator(new RoundLinesIndicator(getContext()));
		// A radius of 0 gives the indicator square ends.
		banner.getIndicatorConfig().setRadius(0);
		// The lower banner gets no indicator here, only its images.
		bannerBottom.setAdapter(new BannerImageAdapter<String>(bimgs) {
			@Override
			public void onBindView(BannerImageHolder holder, String data, int position, int size) {
				Glide.with(HomePagerFragment_qian.this)
						.setDefaultRequestOptions(
								new RequestOptions()
						)
						.load(data)
						.into(holder.imageView);
			}
		});
	}

	// Returns true when a room is bound; otherwise offers to go and bind one
	private boolean checkOrgCode() {
        // A room counts as bound only when user ids exist and the room id is neither null nor
        // empty. The null check comes before isEmpty.
        if (App.getUserIds() == null || App.getUserIds().getRoomid() == null || StringTool.isEmpty(App.getUserIds().getRoomid())) {

            // Without an attached activity, the dialog cannot be built, so this returns false with
            // no prompt.
            if (getActivity() == null) {
                return false;
            }

            AlertDialog dialog = new AlertDialog(getActivity());

            // The dialog cannot be dismissed by back or an outside touch, only by one of its two
            // buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setDialogTitle("您还未绑定住址");
            dialog.setMessage("是否前去绑定?");
            dialog.setLeftButton("取 消", (v1) -> {
                dialog.dismiss();
            });
            dialog.setRightButton("去绑定", (v1) -> {
                // Opens residence binding, then closes the dialog. This method has already
                // returned false, so the original action is not retried.
                AppRouter.goResidence(getContext());
                dialog.dismiss();
            });
            dialog.show();

            return false;
        }
        return true;
    }
}
