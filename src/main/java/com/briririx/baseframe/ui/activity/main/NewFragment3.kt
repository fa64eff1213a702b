/*
 * Fragment that shows function buttons grouped under title rows. initData sizes the status-bar
 * spacer, creates the presenter and an empty section adapter, and installs the click handler. A
 * ChangeBean event with position 1 asks the presenter to fetch the buttons. The result comes back
 * through getFunctionsSuccess, which rebuilds the section list. Tapping a button sends its name
 * and url to FunctionClickTool.
 */
package com.briririx.baseframe.ui.activity.main

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.briririx.baseframe.R
import com.briririx.baseframe.app.NewMvpLazyFragment
import com.briririx.baseframe.contract.NewFragment3Contract
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter
import com.briririx.baseframe.custom.adapter.BaseSectionQuickAdapter
import com.briririx.baseframe.custom.adapter.BaseViewHolder
import com.briririx.baseframe.custom.adapter.entity.SectionEntity
import com.briririx.baseframe.net.bean.FunctionBean
import com.briririx.baseframe.net.entity.HomePageEntity
import com.briririx.baseframe.presenter.NewFragment3Presenter
import com.briririx.baseframe.tools.DimenTool
import com.briririx.baseframe.tools.FunctionClickTool
import com.briririx.baseframe.tools.load
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewFragment3 : NewMvpLazyFragment<NewFragment3Presenter>(), NewFragment3Contract.View {
    /**
     * Assigned in initData. If onPageSelectListener ran before initData, reading it would throw.
     */
    lateinit var presenter: NewFragment3Presenter
    var sectionAdapter: SectionAdapter? = null
    override fun initData() {
        super.initData()
        // The spacer takes the status bar's height, so the content below starts under the bar.
        view!!.findViewById<View>(R.id.spaceView).layoutParams.height = DimenTool.getStatusBarHeight()
        presenter = NewFragment3Presenter(this)

        // Starts with no rows. getFunctionsSuccess supplies the data.
        sectionAdapter = SectionAdapter(
            R.layout.item_function_button,
            R.layout.item_function_title,
            emptyList()
        )
        view!!.findViewById<RecyclerView>(R.id.functionsRv).adapter = sectionAdapter
        sectionAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The cast assumes every adapter item is a MySection. Header rows are ignored. A
                // null url becomes an empty string, which sends unknown labels to the blank page.
                val mySection = adapter.getItem(position) as MySection
                if (!mySection.isHeader) {
                    FunctionClickTool.click(
                        this@NewFragment3.context,
                        mySection.t.name,
                        mySection.t.url?:""
                    )
                }
            }
        })
    }

    /**
     * Groups are visited in the order each belonggroup first appears, because toSet keeps
     * insertion order. For buttons A(g1), B(g2), C(g1), the result is: header g1, A, C, header g2,
     * B.
     */
    override fun getFunctionsSuccess(buttons: MutableList<HomePageEntity.AppButtonBean>) {
        val list = mutableListOf<MySection>()
        buttons.map {
            it.belonggroup
        }.toSet().forEach {
            // The three excluded labels never get a row. A group whose buttons are all excluded
            // gets no header either, because the header is added only at index 0 of the filtered
            // list.
            buttons.filter { bean -> bean.belonggroup == it }.filterNot { bean ->
                bean.name == "更多" || bean.name == "更多功能" || bean.name == "全部功能"
            }.mapIndexed { index, bean ->
                // each group gets a title row before its first button
                if (index == 0) {
                    // Header rows carry the group name and isMore false.
                    list.add(MySection(true, bean.belonggroup, false))
                }
                list.add(
                    MySection(
                        FunctionBean(
                            bean.name,
                            bean.imgpath,
                            bean.url
                        )
                    )
                )
            }
        }
        // The whole list is replaced on each call, so repeated fetches do not stack up duplicate
        // rows.
        sectionAdapter?.setNewData(list)
    }

    override fun isSupportEventBus(): Boolean {
        return !super.isSupportEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSelectListener(bean: NewMainActivity.ChangeBean) {
        // Only selecting position 1 triggers a fetch. Each such selection fetches again.
        if (bean.position == 1) {
            presenter.getFunctions()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_new_3
    }

    class SectionAdapter(layoutResId: Int, sectionHeadResId: Int, data: List<MySection>) :
        BaseSectionQuickAdapter<MySection, BaseViewHolder>(layoutResId, sectionHeadResId, data) {
        override fun convertHead(helper: BaseViewHolder, item: MySection) {
            // Header rows show only the group name.
            helper.setText(R.id.titleTv, item.header)
        }

        override fun convert(helper: BaseViewHolder, item: MySection) {
            helper.setText(R.id.functionTv, item.t.name)
            // The icon resource is set first. The Glide request for imgUrl then targets the same
            // ImageView.
            helper.setImageResource(R.id.functionImg,item.t.icon)
            helper.getView<ImageView>(R.id.functionImg).load(item.t.imgUrl)
        }

    }

    class MySection : SectionEntity<FunctionBean> {

        /**
         * Only the header constructor sets this flag. In this file it is always false.
         */
        var isMore: Boolean = false

        constructor(isHeader: Boolean, header: String?, _isMore: Boolean) : super(isHeader, header) {
            isMore = _isMore
        }

        /**
         * Item rows wrap a FunctionBean and are not headers.
         */
        constructor(t: FunctionBean) : super(t)

    }
}
