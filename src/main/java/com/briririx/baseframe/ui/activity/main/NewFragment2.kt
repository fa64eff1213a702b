/*
 * Runs the key screen: a looping advert banner, a list of doors with open buttons, and dialogs for
 * a successful open or a temporary password. KeyPresenter does the network work and answers
 * through the KeyContract.View callbacks here, which fill the banner or the door adapter, or show
 * a toast or a dialog. The banner is requested once in initData. The door list is requested only
 * when an EventBus ChangeBean reports page 2. A successful open starts a 60-second countdown on
 * the bound door rows, each driven by a CountDownTimer kept on its ItemDoor and torn down when the
 * row is unbound or the view is destroyed.
 */
package com.briririx.baseframe.ui.activity.main

import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.hotapk.fastandrutils.utils.FToastUtils

import com.briririx.baseframe.R
import com.briririx.baseframe.app.NewMvpLazyFragment
import com.briririx.baseframe.contract.KeyContract
import com.briririx.baseframe.custom.dialogios.AlertDialog
import com.briririx.baseframe.net.entity.KeyBannerEntity
import com.briririx.baseframe.net.entity.KeyEntity
import com.briririx.baseframe.net.entity.PasswordEntity
import com.briririx.baseframe.presenter.KeyPresenter
import com.briririx.baseframe.router.AppRouter
import com.briririx.baseframe.tools.AdvertisingStatistics
import com.briririx.baseframe.tools.load
import com.briririx.baseframe.tools.getColor
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewFragment2 : NewMvpLazyFragment<KeyPresenter>(), KeyContract.View {

    override fun getContentViewId(): Int {
        return R.layout.fragment_new_2
    }

    /**
     * Set in initData, so every callback, click and event handler that calls the presenter needs
     * initData to have run first.
     */
    lateinit var presenter: KeyPresenter

    /**
     * Holds one ItemDoor per door. It is replaced as a whole in getKeyListSuccess and walked by
     * openSesameSuccess and onDestroyView.
     */
    lateinit var doorAdapter: FastItemAdapter<ItemDoor>
    override fun initData() {
        super.initData()
        setTopTitle("智能钥匙")
        // The presenter has to exist before getDoorBanner is called on the next lines and before
        // any ChangeBean event can reach onPageSelectListener.
        presenter = KeyPresenter(this)
        doorAdapter = FastItemAdapter()
        presenter.getDoorBanner()
        requireView().findViewById<RecyclerView>(R.id.doorRv).adapter = doorAdapter

        requireView().findViewById<AppCompatTextView>(R.id.openDoorRecordTv)
            .setOnClickListener {
                AppRouter.goKeyRecord(context)
            }
    }

    /**
     * Inverts the base class answer. onPageSelectListener only receives events while this fragment
     * is registered with EventBus.
     */
    override fun isSupportEventBus(): Boolean {
        return !super.isSupportEventBus()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startLoop in onResume, so the banner stops turning pages while the fragment
        // is not in the foreground.
        requireView().findViewById<BannerViewPager<KeyBannerEntity>>(R.id.bannerView).stopLoop()

    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<BannerViewPager<KeyBannerEntity>>(R.id.bannerView).startLoop()
    }

    override fun onDestroyView() {
        // No door countdown outlives the rows it writes into.
        if (::doorAdapter.isInitialized) doorAdapter.adapterItems.forEach { it.countDown?.cancel() }
        super.onDestroyView()
    }


    /**
     * Delivered on the main thread. The list is fetched again each time page 2 is selected, so
     * returning to that page refreshes the doors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSelectListener(bean: NewMainActivity.ChangeBean) {
        if (bean.position == 2)
            presenter.getDoorList()
    }


    /*-----------------------------数据回调start----------------------------------*/
    override fun getKeyListFailed(err: String?) {

    }

    override fun getKeyListSuccess(list: MutableList<KeyEntity>?) {
        // A null list leaves the current rows untouched. Otherwise set replaces every item, so the
        // new ItemDoor objects start with no timer and a no-op listener.
        list?.let { keys ->
            doorAdapter.set(keys.map {
                ItemDoor().also { item ->
                    item.name = it.name
                    item.group = it.villagename
                    item.sandevid = it.sandevid
                }
            })
        }
    }

    override fun openSesameSuccess(msg: String?) {
        // run makes the dialog the receiver, so dismiss in the button listener closes this same
        // dialog.
        AlertDialog(requireContext()).run {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_open_success, null)
            view.findViewById<Button>(R.id.sureBtn)
                .setOnClickListener {
                    dismiss()
                }
            setContentView(view)
            show()
        }
        // The success callback carries no device id, so every listed door starts its countdown.
        // Items that are not bound to a row hold the no-op listener and do nothing.
        doorAdapter.adapterItems.forEach {
            it.startCountDown()
        }

    }


    override fun openSesameFailed(err: String?) {
        // Shows the error text exactly as it arrives, with no prefix, unlike
        // getTempPasswordFailed.
        FToastUtils.init().show(err)

    }

    override fun upDataTempPasswordSuccess(psw: PasswordEntity?) {

    }

    override fun getTempPasswordSuccess(psw: PasswordEntity) {
        // The password comes back only through this callback, which builds and shows the dialog at
        // once.
        showPswDialog(psw)
    }

    override fun getTempPasswordFailed(err: String?) {
        FToastUtils.init().show("开门失败:$err")
    }

    override fun getDoorBannerSuccess(banners: MutableList<KeyBannerEntity>) {
        // The callbacks capture banners, so page selection and clicks always read the list passed to
        // create.
        requireView().findViewById<BannerViewPager<KeyBannerEntity>>(R.id.bannerView).run {
            setAdapter(BannerAdapter())
            setIndicatorGravity(0)
            setIndicatorStyle(4)
                .setIndicatorSliderGap(BannerUtils.dp2px(4f))
                .setIndicatorSlideMode(3)
                .setIndicatorHeight(BannerUtils.dp2px(4f))
                .setIndicatorSliderColor(
                    getColor(R.color.white),
                    getColor(R.color.blue0)
                )
                .setIndicatorSliderWidth(BannerUtils.dp2px(10f), BannerUtils.dp2px(10f))
                .registerOnPageChangeCallback(object :
                    androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Counts one view of the selected banner's id each time the pager settles
                        // on a page.
                        AdvertisingStatistics.adStatistical(banners[position].id)
                    }

                })
                .setOnPageClickListener { _, i ->
                    AppRouter.goAdvDetails(context, banners[i].url, banners[i].id)
                }
                .create(banners)
        }
    }

    /**
     * Builds each banner page from item_banner and loads the entry's path into its image.
     */
    class BannerAdapter : BaseBannerAdapter<KeyBannerEntity>() {

        override fun bindData(
            holder: BaseViewHolder<KeyBannerEntity>,
            data: KeyBannerEntity,
            position: Int,
            pageSize: Int
        ) {
            // An entry whose path is null gets neither an image nor a click listener of its own on
            // this page.
            data.path?.let {
                val imageView = holder.findViewById<ImageView>(R.id.banner_image)
                // The image gets its own click handler, which opens the same detail screen as the
                // pager's page click listener.
                imageView.setOnClickListener {
                    AppRouter.goAdvDetails(imageView.context, data.url, data.id)
                }
                imageView.load(it)
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_banner
        }
    }

    //填充数据
    inner class ItemDoor : AbstractItem<ItemDoor.ViewHolder>() {
        override val layoutRes: Int = R.layout.item_door

        /**
         * Type 0 keeps door rows apart from ItemPsw cells, which use type 1.
         */
        override val type: Int = 0


        override fun getViewHolder(v: View): ViewHolder {
            return ViewHolder(v)
        }

        /**
         * Copied from KeyEntity in getKeyListSuccess. sandevid is what both open buttons send to
         * the presenter.
         */
        var name: String = ""
        var group: String = ""

        var sandevid: String = ""

        /**
         * 开门倒计时
         */
        var countDownListener: () -> Unit = {}
        /**
         * This does nothing while no row is bound to this item: bindView installs the listener and
         * unbindView removes it.
         */
        fun startCountDown() {
            countDownListener()
        }

        /**
         * The timer running for this item, or null. countDownListener sets it, unbindView clears
         * it, and onDestroyView cancels it.
         */
        var countDown: CountDownTimer? = null

        /**
         * Inner class, so its listeners reach the ItemDoor and, through it, the fragment's
         * presenter.
         */
        inner class ViewHolder(view: View) : FastAdapter.ViewHolder<ItemDoor>(view) {
            val devicesTv = view.findViewById<TextView>(R.id.devicesTv)
            val addressTv = view.findViewById<TextView>(R.id.addressTv)
            val openDoorBtn = view.findViewById<ImageView>(R.id.openDoorBtn)
            val openPswDoorBtn = view.findViewById<ImageView>(R.id.openPswDoorBtn)
            /**
             * Shows the seconds left while the open button is locked and stays hidden otherwise.
             */
            val openDoorCountDown = view.findViewById<TextView>(R.id.openDoorCountDown)
            val openPswDoorCountDown = view.findViewById<TextView>(R.id.openPswDoorCountDown)


            override fun bindView(item: ItemDoor, payloads: List<Any>) {
                devicesTv.text = item.name
                addressTv.text = item.group

                // Listeners are set again on every bind, so a recycled row always targets the door
                // it now shows.
                openDoorBtn.setOnClickListener {
                    presenter.openSesame(item.sandevid)
                }
                openPswDoorBtn.setOnClickListener {
                    presenter.openSesameByPsw(item.sandevid)
                }

                //开门倒计时
                item.countDownListener = {
                    openDoorCountDown.visibility = View.VISIBLE
                    item.countDown?.cancel()
                    item.countDown = object : CountDownTimer(60 * 1000.toLong(), 1000) {
                        // Shows whole seconds, truncated: with 42 500 ms left the text reads 42.
                        // The button is greyed out and disabled on the first tick only, because
                        // later ticks find it already unclickable.
                        override fun onTick(millisUntilFinished: Long) {
                            openDoorCountDown.text = (millisUntilFinished / 1000).toString()
                            if (openDoorBtn.isClickable) {
                                openDoorBtn.setImageResource(R.drawable.open_door_un)
                                openDoorBtn.isClickable = false
                            }
                        }

                        // After 60 seconds this hides the count and re-enables the button with its
                        // normal image. unbindView also calls it directly to reset a row early.
                        override fun onFinish() {
                            openDoorCountDown.visibility = View.INVISIBLE
                            openDoorBtn.isClickable = true
                            openDoorBtn.setImageResource(R.drawable.open_door_in)
                            // Matters when unbindView calls onFinish on a running timer, because
                            // stopping the timer keeps later ticks from writing into a row that
                            // now shows another door.
                            this.cancel()
                        }
                    }.start()
                }

            }

            /**
             * Finishing here stops a running timer and gives the row back its open button before
             * the view is recycled for another door; the item no longer drives this row.
             */
            override fun unbindView(item: ItemDoor) {
                item.countDown?.onFinish()
                item.countDown = null
                item.countDownListener = {}
            }
        }
    }


    //显示开门密码
    fun showPswDialog(psw: PasswordEntity) {
        // apply makes the dialog the receiver, so show at the end opens the dialog built here.
        AlertDialog(requireContext()).apply {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_door_psw, null)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setContentView(view)
            view.findViewById<TextView>(R.id.tv_title).text = "开门密码"
            view.findViewById<TextView>(R.id.timeTv).text =
                Html.fromHtml("<font color=\"#FF0000\">${psw.oldtime}</font>前有效")
            val rv = view.findViewById<RecyclerView>(R.id.pswRv)
            // Uses one column per password character, so the whole password sits in a single row.
            // For example, a six-character validValue gives six columns.
            rv.layoutManager = GridLayoutManager(rv.context, psw.validValue.length).also {
                it.orientation = RecyclerView.VERTICAL
            }
            // Each character of validValue becomes its own ItemPsw cell, in order.
            rv.adapter = FastItemAdapter<ItemPsw>().also {
                it.set(psw.validValue.map { char ->
                    ItemPsw().also { item ->
                        item.pswChat = char.toString()
                    }
                })
            }

            show()
        }
    }


    //列表子项
    class ItemPsw : AbstractItem<ItemPsw.ViewHolder>() {
        override val layoutRes: Int = R.layout.item_psw

        /**
         * A different type from ItemDoor, so the two kinds of item never share view holders.
         */
        override val type: Int = 1


        override fun getViewHolder(v: View): ViewHolder {
            return ViewHolder(v)
        }

        /**
         * One password character, stored as text for pswTv.
         */
        var pswChat: String = ""

        class ViewHolder(view: View) : FastAdapter.ViewHolder<ItemPsw>(view) {
            val pswTv = view.findViewById<TextView>(R.id.pswTv)

            override fun bindView(item: ItemPsw, payloads: List<Any>) {
                pswTv.text = item.pswChat
            }

            /**
             * There is nothing to release, because the next bind overwrites the text.
             */
            override fun unbindView(item: ItemPsw) {
            }
        }
    }


}
