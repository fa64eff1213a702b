/*
 * Shows a five-column grid of function buttons grouped under section headers. initData asks the
 * presenter for the function list, and the getFunctionsSuccess callback groups the returned
 * buttons by belonggroup in the order each group first appears. It then hands the flat
 * header-and-item list to SectionAdapter, which renders headers and buttons with two layouts.
 * Tapping a button passes its name and url to FunctionClickTool. Two static builders return fixed
 * local section lists chosen by supType.
 */
package com.briririx.baseframe.ui.activity.other;


import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.NewFragment3Contract;
import com.briririx.baseframe.custom.adapter.BaseSectionQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.custom.adapter.entity.SectionEntity;
import com.briririx.baseframe.net.bean.FunctionBean;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.HomePageEntity;
import com.briririx.baseframe.presenter.NewFragment3Presenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.FunctionClickTool;
import com.briririx.baseframe.tools.ImageTool;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class MoreFunctionActivity extends BaseMvpActivity<NewFragment3Presenter> implements NewFragment3Contract.View {
    @BindView(R.id.functionRv)
    RecyclerView functionRv;

    private SectionAdapter sectionAdapter;
    private NewFragment3Presenter presenter;

    @Override
    protected void initUI() {
        setTopTitle("更多功能");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_more_function;
    }

    @Override
    protected void initData() {
        // getFunctionsSuccess writes into sectionAdapter, so its result must arrive after the
        // adapter is set up below.
        presenter = new NewFragment3Presenter(this);
        presenter.getFunctions();
        // The cast throws ClassCastException if the router params are of another type.
        ParamsBean paramsBean = (ParamsBean) AppRouter.getParams(MoreFunctionActivity.this);

        functionRv.setLayoutManager(new GridLayoutManager(this, 5));
        sectionAdapter = new SectionAdapter(R.layout.item_function_button, R.layout.item_function_title, new ArrayList<>());
        functionRv.setAdapter(sectionAdapter);
        sectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            MySection mySection = (MySection) adapter.getItem(position);
            // Header rows ignore taps; only button rows carry a FunctionBean in t.
            if (!mySection.isHeader) {
                FunctionClickTool.click(getContext(), mySection.t.getName(),mySection.t.getUrl());
            }
        });

    }

    /**
     * The first layout id is used for button rows and the second for header rows.
     */
    public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

        public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, final MySection item) {
            helper.setText(R.id.titleTv, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, MySection item) {
            helper.setText(R.id.functionTv, item.t.getName());
            // The local icon resource is set first, then ImageTool loads imgUrl into the same
            // view.
            helper.setImageResource(R.id.functionImg, item.t.getIcon());
            ImageTool.loadImage(MoreFunctionActivity.this.getContext(),item.t.getImgUrl(), helper.getView(R.id.functionImg));
        }
    }

    /**
     * A supType of 1 returns the first list: 3 headers with 6, 8 and 5 buttons, where only the
     * first header has isMore set. Any other value returns getSampleData_change instead.
     */
    public static List<MySection> getSampleData(int supType) {
        List<MySection> list = new ArrayList<>();
        list.add(new MySection(true, "智慧物业", true));
        list.add(new MySection(new FunctionBean("车辆管理", R.mipmap.cl_icon)));
        list.add(new MySection(new FunctionBean("智能钥匙", R.mipmap.key)));
        list.add(new MySection(new FunctionBean("自检上报", R.mipmap.zj_icon)));
        list.add(new MySection(new FunctionBean("体温记录", R.mipmap.tw_icon)));
        list.add(new MySection(new FunctionBean("疫情记录", R.mipmap.yj_icon)));
        list.add(new MySection(new FunctionBean("管家", R.mipmap.housekeeper)));
        list.add(new MySection(true, "便民社区", false));
        list.add(new MySection(new FunctionBean("访客邀约", R.mipmap.fy_icon)));
        list.add(new MySection(new FunctionBean("访客记录", R.mipmap.fk_icon)));
        list.add(new MySection(new FunctionBean("人员属性", R.mipmap.people_att)));
        list.add(new MySection(new FunctionBean("精彩社区", R.mipmap.wonderful)));
        list.add(new MySection(new FunctionBean("维修上报", R.mipmap.up_repair)));
        list.add(new MySection(new FunctionBean("社区组织", R.mipmap.sz_icon)));
        list.add(new MySection(new FunctionBean("社区公告", R.mipmap.sg_icon)));
        list.add(new MySection(new FunctionBean("生活帮助", R.mipmap.sh_icon)));
        list.add(new MySection(true, "便民生活", false));
        list.add(new MySection(new FunctionBean("生活缴费", R.mipmap.jf_icon)));
        list.add(new MySection(new FunctionBean("快递查询", R.mipmap.sh_icon)));
        list.add(new MySection(new FunctionBean("顺风车", R.drawable.ic_car)));
        list.add(new MySection(new FunctionBean("天气", R.drawable.ic_tian_qi)));
        list.add(new MySection(new FunctionBean("新闻", R.drawable.ic_xin_wen)));




        List<MySection> data = new ArrayList<>();
        data.add(new MySection(new FunctionBean("生鲜团购", R.drawable.fresh)));
        data.add(new MySection(new FunctionBean("便民超市",R.drawable.supermarket)));
        data.add(new MySection(new FunctionBean("到家服务", R.drawable.h_service)));
        data.add(new MySection(new FunctionBean("教育培训", R.drawable.training)));
        data.add(new MySection(new FunctionBean("房屋出租", R.drawable.house)));
        data.add(new MySection(new FunctionBean("居家养老", R.drawable.old)));
        data.add(new MySection(new FunctionBean("邻里互助",R.drawable.help)));
        data.add(new MySection(new FunctionBean("洗衣刷鞋", R.drawable.laundry)));
        data.add(new MySection(new FunctionBean("送水业务", R.drawable.water)));
        data.add(new MySection(new FunctionBean("拼车租车", R.drawable.car)));
        data.add(new MySection(new FunctionBean("跳蚤市场",R.drawable.market)));

        if (supType == 1) {
            return list;
        } else {
            return getSampleData_change();
        }
    }

    /**
     * Builds 8 headers with 24 buttons in total, in the order added. Only the first header has
     * isMore set to true.
     */
    public static List<MySection> getSampleData_change() {
        List<MySection> list = new ArrayList<>();
        list.add(new MySection(true, "智慧物业", true));

        list.add(new MySection(new FunctionBean("社区公告", R.drawable.message)));
        list.add(new MySection(new FunctionBean("生活缴费", R.drawable.life_pay)));
        list.add(new MySection(new FunctionBean("维修投诉", R.drawable.complaints)));
        list.add(new MySection(new FunctionBean("车辆管理", R.drawable.car_change)));
        list.add(new MySection(true, "社区便利", false));
        list.add(new MySection(new FunctionBean("生鲜买菜", R.drawable.fresh_change)));
        list.add(new MySection(new FunctionBean("送货上门", R.drawable.deliverydoor)));
        list.add(new MySection(new FunctionBean("送水业务", R.drawable.water_change)));
        list.add(new MySection(new FunctionBean("养老健康", R.drawable.old_man)));
        list.add(new MySection(new FunctionBean("运动健身", R.drawable.fitness)));
        list.add(new MySection(true, "家庭教育", false));
        list.add(new MySection(new FunctionBean("线上教育", R.drawable.on_education)));
        list.add(new MySection(new FunctionBean("亲子娱乐", R.drawable.play)));
        list.add(new MySection(true, "邻里互助", false));
        list.add(new MySection(new FunctionBean("拼车服务", R.drawable.spelliit_car)));
        list.add(new MySection(new FunctionBean("跳蚤市场", R.drawable.secondhand)));

        list.add(new MySection(true, "到家服务", false));
        list.add(new MySection(new FunctionBean("开门开锁", R.drawable.thelock)));
        list.add(new MySection(new FunctionBean("清洗保洁", R.drawable.clear_change)));
        list.add(new MySection(new FunctionBean("故障维修", R.drawable.maintenance_change)));
        list.add(new MySection(new FunctionBean("除甲醛", R.drawable.hoch)));
        list.add(new MySection(new FunctionBean("保姆月嫂", R.drawable.babysister)));
        list.add(new MySection(true, "衣物洗护", false));
        list.add(new MySection(new FunctionBean("洗衣刷鞋", R.drawable.laundry_change)));
        list.add(new MySection(new FunctionBean("棉毛清洗", R.drawable.cotton)));
        list.add(new MySection(true, "车辆养护", false));
        list.add(new MySection(new FunctionBean("上门洗车", R.drawable.h_service)));
        list.add(new MySection(new FunctionBean("上门保养 ", R.drawable.maintenance_change_)));

        list.add(new MySection(true, "跑腿业务", false));
        list.add(new MySection(new FunctionBean("鲜花蛋糕", R.drawable.doorcar)));
        list.add(new MySection(new FunctionBean("买药送药", R.drawable.madication)));

        return list;
    }

    /**
     * Header rows use the three-argument constructor and set isMore. Button rows wrap a
     * FunctionBean and keep isMore at its default false.
     */
    public static class MySection extends SectionEntity<FunctionBean> {
        private boolean isMore;

        public MySection(boolean isHeader, String header, boolean isMroe) {
            super(isHeader, header);
            isMore = isMroe;
        }

        public MySection(FunctionBean functionBean) {
            super(functionBean);
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }
    }

    @Override
    public void getFunctionsSuccess(List<HomePageEntity.AppButtonBean> buttons) {
        List<MySection> list = new ArrayList<>();
        // LinkedHashSet drops duplicate group names while keeping the order each group first
        // appears.
        LinkedHashSet<String> set=new LinkedHashSet<>();
        for (HomePageEntity.AppButtonBean button:buttons){
            set.add(button.belonggroup);
        }
        String titleText="";
        for (String title:set){
            // Each group rescans the whole button list, so the work grows with groups times
            // buttons.
            for (int x=0;x<buttons.size();x++){
                HomePageEntity.AppButtonBean button = buttons.get(x);
                // Buttons with any of these three names never appear. A group whose buttons are
                // all skipped gets no header.
                if (button.name.equals("更多")||button.name.equals("更多功能")||button.name.equals("全部功能")){
                    continue;
                }
                if (button.belonggroup.equals(title)){
                    // A header is added only at the first button of each group. Every group name
                    // occurs once in the set, so each group gets one header.
                    if (!titleText.equals(title)){
                        titleText=title;
                        list.add(new MySection(true, button.belonggroup, false));
                    }
                    list.add(new MySection(new FunctionBean(button.name, button.imgpath,button.url)));
                }
            }
        }
        sectionAdapter.setNewData(list);
    }
}
