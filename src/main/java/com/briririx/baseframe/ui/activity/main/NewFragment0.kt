/*
 * Builds the home tab. Its content loads each time an EventBus page-change event carries index 0.
 * That handler asks the presenter for home data and for a shop list tied to the device's last
 * known location. The presenter answers through the contract callbacks, which fill the ad banner,
 * the two side images, two function grids, two notice rows and up to three goods cards. `initData`
 * must run first, because it creates `presenter` and sets up `banner` and both adapters. The
 * `headeradvert` field is shared between the home-data callback that replaces it and the banner
 * page callback that reads it by position.
 */
package com.briririx.baseframe.ui.activity.main

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.hotapk.fastandrutils.utils.FToastUtils

import com.briririx.baseframe.R
import com.briririx.baseframe.app.NewMvpLazyFragment
import com.briririx.baseframe.contract.HomePageContract
import com.briririx.baseframe.net.bean.GroupBuyCommodityBean
import com.briririx.baseframe.net.entity.HomePageEntity
import com.briririx.baseframe.net.entity.HomePageListEntity
import com.briririx.baseframe.presenter.HomePagePresenter
import com.briririx.baseframe.router.AppRouter
import com.briririx.baseframe.tools.AdvertisingStatistics
import com.briririx.baseframe.tools.DimenTool
import com.briririx.baseframe.tools.FunctionClickTool
import com.briririx.baseframe.tools.load
import com.briririx.baseframe.tools.getColor
import com.briririx.baseframe.tools.setStrikethroughSpan
import com.briririx.baseframe.tools.shadow.ShadowLayout
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewFragment0 : NewMvpLazyFragment<HomePagePresenter>(), HomePageContract.View {


    /**
     * Created and attached in `initData`. Any event handled before that throws, because a
     * `lateinit` property cannot be read before it is assigned.
     */
    lateinit var presenter: HomePagePresenter
    /**
     * Holds the business-group buttons, at most eight, rebuilt from scratch on every home-data
     * success.
     */
    var functionAdapter = FastItemAdapter<ItemFunction>()
    /**
     * Holds the marketing-group buttons, at most four. It is filled the same way as
     * `functionAdapter`.
     */
    var otherFunctionAdapter = FastItemAdapter<ItemFunction>()
    /**
     * Starts empty, so a page-change callback before the first home-data success would index an
     * empty list.
     */
    private var headeradvert: List<HomePageEntity.HeaderadvertBean> = emptyList()
    /**
     * Resolved through `requireView()` on first access, so it must not be touched before the view
     * exists. `initData`, `onPause` and `onResume` all read it.
     */
    val banner: BannerViewPager<HomePageEntity.HeaderadvertBean> by lazy {
        requireView().findViewById<BannerViewPager<HomePageEntity.HeaderadvertBean>>(R.id.bannerView)
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_new
    }

    override fun isSupportLoadingDialog(): Boolean {
        // Returns the opposite of whatever the base class gives, so this fragment flips the
        // inherited loading-dialog default.
        return !super.isSupportLoadingDialog()
    }

    override fun initData() {
        super.initData()
        val statusBarView = requireView().findViewById<View>(R.id.statusBarView)
        // The spacer matches the status bar. The title background is 172dp plus that height, so it
        // also reaches under the bar. For example, at density 3 with an 84px bar it gets 516 + 84
        // = 600px.
        statusBarView.layoutParams.height = DimenTool.getStatusBarHeight()
        val titleBackground = requireView().findViewById<AppCompatImageView>(R.id.titleBackground)
        titleBackground.layoutParams.height = DimenTool.dp2px(172) + DimenTool.getStatusBarHeight()
        presenter = HomePagePresenter(this)
        // The presenter receives this view both in its constructor and through `attachView`.
        presenter.attachView(this)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.functionRv)
        //设置点击监听器
        functionAdapter.onClickListener = { _, _, item, _ ->
            FunctionClickTool.click(activity, item.name, item.url)
            false
        }
        recyclerView.adapter = functionAdapter
        val otherRecyclerView = requireView().findViewById<RecyclerView>(R.id.otherFunctionRv)
        //设置点击监听器
        otherFunctionAdapter.onClickListener = { _, _, item, _ ->
            FunctionClickTool.click(activity, item.name, item.url)
            false
        }
        otherRecyclerView.adapter = otherFunctionAdapter
        // The indicator settings are applied inside `apply` and must come before `create()`, which
        // builds the banner from them.
        banner.apply {
            adapter = BannerAdapter()
            setIndicatorGravity(0)
            setIndicatorStyle(4)
            setIndicatorSliderGap(BannerUtils.dp2px(4f))
            setIndicatorSlideMode(3)
            setIndicatorHeight(BannerUtils.dp2px(4f))
            setIndicatorSliderColor(getColor(R.color.white), getColor(R.color.blue0))
            setIndicatorSliderWidth(
                BannerUtils.dp2px(10f), BannerUtils.dp2px(10f)
            )
        }.create()
        // Registered once: `position` indexes the list last handed to `refreshData`, so every
        // page shown is counted once under that ad's id.
        banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AdvertisingStatistics.adStatistical(headeradvert[position].id)
            }
        })
    }

    override fun isSupportEventBus(): Boolean {
        // Flips the base-class default as well. The `@Subscribe` handler below only receives
        // events if the fragment is registered with EventBus.
        return !super.isSupportEventBus()
    }

    /**
     * 监听页面切换 需要在注解的方法中加入threadMode = ThreadMode.MAIN处理切换逻辑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSelectListener(bean: NewMainActivity.ChangeBean) {
        //页面切换了 处理对应逻辑
        //获取页 需要统一ViewPager管理 注意0为home页index
        if (bean.position == 0) {
            // Every index-0 event triggers fresh home and shop requests, so switching back to this
            // tab reloads both.
            presenter.getHomeData()
            // `context` is null once the fragment is detached. In that case, and when no provider
            // or permission is available, `location` stays null.
            val location = context?.let { getLocation(it) }
            // With no location both coordinates are sent empty.
            presenter.getShopList(location?.latitude?.toString() ?: "", location?.longitude?.toString() ?: "")
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-scrolling while the fragment is paused; onResume starts it again.
        banner.stopLoop()
    }

    override fun onResume() {
        super.onResume()
        // Paired with `stopLoop` in `onPause`, so auto-scroll runs only while the fragment is
        // resumed.
        banner.startLoop()
    }

    /**
     * A function button row. It has one view type (0), and its `identifier` is assigned by
     * `getHomeDataSuccess`.
     */
    class ItemFunction : AbstractItem<ItemFunction.ViewHolder>() {

        var url: String = ""
        var imgUrl: String = ""
        var name: String = ""

        //The unique ID for this type of item
        override val type: Int = 0

        //The layout to be used for this type of item
        override val layoutRes: Int
            get() = R.layout.item_function_button

        //The logic to bind your data to the view
        override fun getViewHolder(v: View): ViewHolder {
            // The holder finds its two child views once, at creation.
            return ViewHolder(v)
        }

        class ViewHolder(view: View) : FastAdapter.ViewHolder<ItemFunction>(view) {
            var nameTv: TextView = view.findViewById(R.id.functionTv)
            var img: ImageView = view.findViewById(R.id.functionImg)

            /**
             * Loads the icon from `imgUrl` and shows `name`; `url` is only used by the adapters'
             * click listeners.
             */
            override fun bindView(item: ItemFunction, payloads: List<Any>) {
                //bind your data to the views
                img.load(item.imgUrl)
                nameTv.text = item.name
            }

            /**
             * Clears only the label. The image is left until the next `bindView` loads a new one.
             */
            override fun unbindView(item: ItemFunction) {
                //Reset the view here (this prevents issues with wrong data if item has two different views)
                nameTv.text = ""

            }

        }
    }

    /**
     * Binds each banner page to a single image view in `item_banner`.
     */
    class BannerAdapter : BaseBannerAdapter<HomePageEntity.HeaderadvertBean>() {
        override fun bindData(
            holder: BaseViewHolder<HomePageEntity.HeaderadvertBean>,
            data: HomePageEntity.HeaderadvertBean?,
            position: Int,
            pageSize: Int
        ) {
            // When `data` or its `path` is null, the page gets no image and no click listener.
            data?.path?.let {
                val imageView = holder.findViewById<ImageView>(R.id.banner_image)
                imageView.setOnClickListener {
                    // A `filetype` of exactly "1" opens ad details with url and id. Any other
                    // value, including null, opens the video player with id, url and path.
                    if (data.filetype == "1") {
                        AppRouter.goAdvDetails(imageView.context, data.url, data.id)
                    } else {
                        AppRouter.goVideoPlay(imageView.context, data.id, data.url, data.path)
                    }
                }
                imageView.load(it)
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_banner
        }
    }

    override fun refreshData(list: MutableList<HomePageListEntity>?) {

    }

    override fun loadMoreData(list: MutableList<HomePageListEntity>?) {

    }

    override fun failedData(err: String?) {
    }

    /**
     * Each section is guarded separately, so a null entity only sets the placeholder notices and
     * the fixed click listeners below.
     */
    override fun getHomeDataSuccess(entity: HomePageEntity?) {
        // The lambda parameter shadows the field. It is stored first, so the page-change callback
        // indexes the same list that `refreshData` is given next.
        entity?.headeradvert?.let { headeradvert ->
            this.headeradvert = headeradvert
            // Replaced on every success so that it captures the current list. Position n opens the
            // ad details of element n, whatever its `filetype`.
            banner.setOnPageClickListener { _, position ->
                AppRouter.goAdvDetails(
                    banner.context, headeradvert[position].url, headeradvert[position].id
                )
            }
            banner.refreshData(headeradvert)
        }
        entity?.headerLeftadvert?.let {
            // Only the first entry of the left and right ad lists is shown. An empty or null list
            // leaves the image unchanged.
            if (it.isNotEmpty()) {
                requireView().findViewById<AppCompatImageView>(R.id.leftImg).load(it[0].path)
            }
        }
        entity?.headerRightadvert?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<AppCompatImageView>(R.id.rightImg).load(it[0].path)
            }
        }

        // These listeners are set whatever the entity contains, and neither depends on the ad
        // data.
        requireView().findViewById<AppCompatImageView>(R.id.leftImg).setOnClickListener {
            FunctionClickTool.click(it.context, "智能钥匙", "")
        }
        requireView().findViewById<AppCompatImageView>(R.id.rightImg).setOnClickListener {
            AppRouter.goWebShop(requireContext(), "")
        }
        entity?.appButton?.let {
            // Filters by group label, keeps the first eight in list order and wraps each one. The
            // identifier is the name's hash plus its index, so two buttons both named "A" at
            // indexes 0 and 1 get h and h+1.
            functionAdapter.setNewList(
                it.filter { bean ->
                    bean.belonggroup == "业务功能"
                }.take(8).mapIndexed { index, bean ->
                    ItemFunction().apply {
                        imgUrl = bean.imgpath
                        url = bean.url
                        name = bean.name
                        identifier = bean.name.hashCode().toLong() + index
                    }
                }, false
            )
            // Built like the business grid but capped at four. An empty result leaves the
            // marketing grid empty without hiding its layout.
            otherFunctionAdapter.setNewList(it.filter { bean ->
                bean.belonggroup == "营销功能"
            }.take(4).mapIndexed { index, bean ->
                ItemFunction().apply {
                    imgUrl = bean.imgpath
                    url = bean.url
                    name = bean.name
                    identifier = bean.name.hashCode().toLong() + index
                }
            }, false)
            // INVISIBLE keeps the layout's space. This file never sets it back to visible on a
            // later non-empty load.
            if (functionAdapter.adapterItems.isEmpty()) {
                requireView().findViewById<ShadowLayout>(R.id.functionLayout).visibility =
                    View.INVISIBLE
            }
        }
        // A null entity, or a null or empty notice list, shows the placeholder text in both rows
        // and blanks both times.
        if (entity?.homePageNotice.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.wyNoticeTv).text = "暂无最新通知"
            requireView().findViewById<AppCompatTextView>(R.id.wyNoticeTimeTv).text = ""
            requireView().findViewById<AppCompatTextView>(R.id.wyOtherNoticeTv).text = "暂无最新通知"
            requireView().findViewById<AppCompatTextView>(R.id.wyOtherNoticeTimeTv).text = ""
        } else entity?.homePageNotice?.let {
            if (it.isNotEmpty()) {
                // The first notice's title becomes the row text. A tap opens the community details
                // page with that notice's content and title.
                requireView().findViewById<AppCompatTextView>(R.id.wyNoticeTv).also { first ->
                    val content = entity.homePageNotice!![0].content
                    val title = entity.homePageNotice!![0].title
                    first.text = title
                    first.setOnClickListener {
                        AppRouter.goCommunityDetails(context, content, title)
                    }
                }
                requireView().findViewById<AppCompatTextView>(R.id.wyNoticeTimeTv).let { time ->
                    val create_time = entity.homePageNotice!![0].create_time
                    // Keeps the text before the first space, so "x y" shows "x". Without a space,
                    // `substringBefore` returns the whole string.
                    time.text = create_time.substringBefore(" ")
                }
                // With only one notice, the second row keeps whatever text and listener it had
                // from an earlier load.
                if (entity.homePageNotice!!.size > 1) { //社区通知的第二条
                    requireView().findViewById<AppCompatTextView>(R.id.wyOtherNoticeTv).also { other ->
                        val content = entity.homePageNotice!![1].content
                        val title = entity.homePageNotice!![1].title
                        other.text = title
                        other.setOnClickListener {
                            AppRouter.goCommunityDetails(context, content, title)
                        }
                    }
                    requireView().findViewById<AppCompatTextView>(R.id.wyOtherNoticeTimeTv).let { time ->
                        val create_time = entity.homePageNotice!![1].create_time
                        time.text = create_time.substringBefore(" ")
                    }
                }
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.settingImg).setOnClickListener {
            // These three header listeners are re-set on every success, and each replaces the
            // previous one.
            AppRouter.goSetting(activity)
        }
        requireView().findViewById<AppCompatImageView>(R.id.noticeImg).setOnClickListener {
            FunctionClickTool.click(activity, "社区公告")
        }
        requireView().findViewById<AppCompatTextView>(R.id.wyNoticeMoreBtn).setOnClickListener {
            AppRouter.goPropertyNotice(context)
        }
    }


    override fun getHomeDataFailed(err: String?) {

    }


    override fun getShopSuccess(list: MutableList<GroupBuyCommodityBean>?) {
        // A null or empty list hides the whole shop section. Otherwise up to three goods cards are
        // filled, extra items are ignored, and the cards past the list are hidden.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<ShadowLayout>(R.id.shopLayout).visibility = View.GONE
            return
        }
        requireView().findViewById<ShadowLayout>(R.id.shopLayout).visibility = View.VISIBLE
        // Hides the cards beyond the list length. Size 1 drops one id and hides cards 1 and 2,
        // while a size of 3 or more hides none.
        listOf(R.id.goodsView0, R.id.goodsView1, R.id.goodsView2).drop(list.size).forEach {
            requireView().findViewById<ConstraintLayout>(it).visibility = View.INVISIBLE
        }
        // Each filled card is made VISIBLE again, undoing any hiding left from an earlier, shorter
        // list.
        if (list.size >= 1) {
            requireView().findViewById<ConstraintLayout>(R.id.goodsView0).apply {
                val combinationBean: GroupBuyCommodityBean = list[0]
                setOnClickListener {
                    AppRouter.goWebShop(requireContext(), combinationBean.id)
                }
                requireView().findViewById<AppCompatImageView>(R.id.combination0Iv)
                    .load(combinationBean.image)
                requireView().findViewById<AppCompatTextView>(R.id.combinationTitle0Tv).text =
                    combinationBean.storeName
                requireView().findViewById<AppCompatTextView>(R.id.combinationPrice0Tv).apply {
                    // The current price gets a "¥" prefix, and the second text view shows
                    // `otPrice` struck through.
                    text = "¥" + combinationBean.price
                }
                requireView().findViewById<AppCompatTextView>(R.id.combinationPPrice0Tv).apply {
                    setStrikethroughSpan()
                    text = "¥" + combinationBean.otPrice
                }
                visibility = View.VISIBLE
            }
        }
        if (list.size >= 2) {
            requireView().findViewById<ConstraintLayout>(R.id.goodsView1).apply {
                val combinationBean: GroupBuyCommodityBean = list[1]
                setOnClickListener {
                    AppRouter.goWebShop(requireContext(), combinationBean.id)
                }
                requireView().findViewById<AppCompatImageView>(R.id.combination1Iv)
                    .load(combinationBean.image)
                requireView().findViewById<AppCompatTextView>(R.id.combinationTitle1Tv).text =
                    combinationBean.storeName
                requireView().findViewById<AppCompatTextView>(R.id.combinationPrice1Tv)
                    .apply { text = "¥" + combinationBean.price }
                requireView().findViewById<AppCompatTextView>(R.id.combinationPPrice1Tv).apply {
                    setStrikethroughSpan()
                    text = "¥" + combinationBean.otPrice
                }
                visibility = View.VISIBLE
            }
        }
        if (list.size >= 3) {
            requireView().findViewById<ConstraintLayout>(R.id.goodsView2).apply {
                val combinationBean: GroupBuyCommodityBean = list[2]
                setOnClickListener {
                    AppRouter.goWebShop(requireContext(), combinationBean.id)
                }
                requireView().findViewById<AppCompatImageView>(R.id.combination2Iv)
                    .load(combinationBean.image)
                requireView().findViewById<AppCompatTextView>(R.id.combinationTitle2Tv).text =
                    combinationBean.storeName
                requireView().findViewById<AppCompatTextView>(R.id.combinationPrice2Tv)
                    .apply { text = "¥" + combinationBean.price }
                requireView().findViewById<AppCompatTextView>(R.id.combinationPPrice2Tv).apply {
                    setStrikethroughSpan()
                    text = "¥" + combinationBean.otPrice
                }
                visibility = View.VISIBLE
            }
        }
        // The "more" button opens the web shop with an empty id, as the right header image does.
        requireView().findViewById<AppCompatTextView>(R.id.shopMoreBtn).setOnClickListener {
            AppRouter.goWebShop(requireContext(), "")
        }
    }

    override fun getShopFailed() {
        // Any failure hides the whole shop section, as an empty list does.
        requireView().findViewById<ShadowLayout>(R.id.shopLayout).visibility = View.GONE
    }

    //获取定位
    //获取提供者，是通过GPS还是网络
    private fun getProvider(locationManager: LocationManager): String? {
        // Network is preferred over GPS, chosen only among enabled providers
        // (`getProviders(true)`). Null is returned when neither is enabled, and other providers
        // are never picked.
        var result: String? = null
        // 获取所有可用的位置提供器
        val providers = locationManager.getProviders(true)
        result = if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network
            LocationManager.NETWORK_PROVIDER
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            LocationManager.GPS_PROVIDER
        } else {
            return result
        }
        return result
    }

    /**
     * 获取定位信息
     */
    fun getLocation(context: Context): Location? {
        // Resolves a location only through `getProvider`, so a null provider shows the "定位失败"
        // toast and returns null.
        var result: Location? = null
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = getProvider(locationManager)
        if (provider == null) {
            FToastUtils.init().show("定位失败")
            return result
        }
        // Either fine or coarse permission is enough. Without both, it returns null silently and
        // never requests permission.
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            return result
        }

        // Returns the provider's cached last fix, which is null when it has none, rather than
        // asking for a fresh reading.
        result = locationManager.getLastKnownLocation(provider)
        return result
    }

}
