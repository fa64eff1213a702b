/*
 * Shows a four-column grid of function shortcuts grouped under section titles. initData fills the
 * grid from the fixed list built by getSampleData. SectionAdapter draws title rows from a header
 * string and function rows from a FunctionBean's name and icon. Tapping a function row hands its
 * name and url to FunctionClickTool, and taps on title rows do nothing. The rows use the MySection
 * type nested in MoreFunctionActivity.
 */
package com.briririx.baseframe.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.custom.adapter.BaseSectionQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.custom.adapter.entity.SectionEntity;
import com.briririx.baseframe.net.bean.FunctionBean;
import com.briririx.baseframe.tools.FunctionClickTool;
import com.briririx.baseframe.ui.activity.other.MoreFunctionActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreFunctionFragment extends BaseMvpFragment<BasePresenter> {

    @BindView(R.id.functionRv)
    RecyclerView functionRv;

    /**
     * A new instance on every call, so no fragment (with its views and presenter) outlives the
     * screen that shows it.
     */
    public static MoreFunctionFragment getInstance() {
        return new MoreFunctionFragment();
    }
    @Override
    protected void init() {
        super.init();
        setTopTitle("更多功能");
    }
    @Override
    protected void initData() {
        // Four cells per row.
        functionRv.setLayoutManager(new GridLayoutManager(getContext(),4));
        // The adapter takes the function-row layout, then the title-row layout, then the rows;
        // getSampleData supplies a fresh list on each call.
        SectionAdapter adapter = new SectionAdapter(R.layout.item_function_button, R.layout.item_function_title, getSampleData());
        functionRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // Title rows carry no FunctionBean in t, so isHeader is checked before item.t is read.
            MoreFunctionActivity.MySection item = (MoreFunctionActivity.MySection) adapter1.getItem(i);
            if (!item.isHeader) {
                FunctionClickTool.click(getContext(),item.t.getName(),item.t.getUrl());
            }
        });
    }
    @Override
    protected int layoutId() {
        return R.layout.activity_more_function;
    }

    /**
     * Inner class. convertHead fills title rows from header and convert fills function rows from
     * t, each into the layout given to the constructor for that row kind.
     */
    public class SectionAdapter extends BaseSectionQuickAdapter<MoreFunctionActivity.MySection, BaseViewHolder> {

        /**
         * The raw List is passed through unchecked. Its elements must be
         * MoreFunctionActivity.MySection, or the casts in convert and in the click listener fail.
         */
        public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
            super(layoutResId, sectionHeadResId, data);

        }

        @Override
        protected void convertHead(BaseViewHolder helper, final MoreFunctionActivity.MySection item) {
            helper.setText(R.id.titleTv, item.header);
        }
        @Override
        protected void convert(BaseViewHolder helper, MoreFunctionActivity.MySection item) {
            helper.setText(R.id.functionTv, item.t.getName());
            // getIcon holds a drawable or mipmap resource id, as set in getSampleData.
            helper.setImageResource(R.id.functionImg,item.t.getIcon());
        }
    }

    public static class MySection extends SectionEntity<FunctionBean> {
        private boolean isMore;

        public MySection(boolean isHeader, String header, boolean isMroe) {
            super(isHeader, header);
            this.isMore = isMroe;
        }

        public MySection(FunctionBean t) {
            super(t);
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean mroe) {
            isMore = mroe;
        }
    }
    /**
     * Builds 22 rows: three titles, each followed by its functions, which number six, eight and
     * five. Only the first title passes true as its third argument. Every call returns a new list,
     * so the adapter can own and change it without affecting other callers.
     */
    public static List<MoreFunctionActivity.MySection> getSampleData() {
        List<MoreFunctionActivity.MySection> list = new ArrayList<>();
        list.add(new MoreFunctionActivity.MySection(true, "智慧物业", true));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("车辆管理", R.mipmap.cl_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("智能钥匙", R.mipmap.key)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("自检上报", R.mipmap.zj_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("体温记录", R.mipmap.tw_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("疫情记录", R.mipmap.yj_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("管家", R.mipmap.housekeeper)));
        list.add(new MoreFunctionActivity.MySection(true, "便民社区", false));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("访客邀约", R.mipmap.fy_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("访客记录", R.mipmap.fk_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("人员属性", R.mipmap.people_att)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("精彩社区", R.mipmap.wonderful)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("维修上报", R.mipmap.up_repair)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("社区组织", R.mipmap.sz_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("社区公告", R.mipmap.sg_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("生活帮助", R.mipmap.sh_icon)));
        list.add(new MoreFunctionActivity.MySection(true, "便民生活", false));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("生活缴费", R.mipmap.jf_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("快递查询", R.mipmap.sh_icon)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("顺风车", R.drawable.ic_car)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("天气", R.drawable.ic_tian_qi)));
        list.add(new MoreFunctionActivity.MySection(new FunctionBean("新闻", R.drawable.ic_xin_wen)));
        return list;
    }
}
