/*
 * Shows a shop page with a banner ViewPager of remote images, with an indicator view attached to
 * it, and a two-column staggered grid of goods images. The grid is filled with the same image URLs
 * as the banner. searchClick opens ShopSearchActivity and uses the clicked view as a shared
 * element. The inner GoodsAdapter loads each URL string into the item's image view.
 */
package com.briririx.baseframe.ui.activity.other;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.custom.indicator.view.IndicatorView;
import com.briririx.baseframe.tools.ImageTool;
import com.briririx.baseframe.ui.adapter.TutorialAdapter;

import java.util.ArrayList;

public class ShopActivity extends BaseMvpActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    IndicatorView indicator;
    @BindView(R.id.goodsRv)
    RecyclerView goodsRv;


    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        // Double-brace initialisation creates an anonymous ArrayList subclass that holds a
        // reference to this activity.
        ArrayList<String> images =  new ArrayList<String>(){{
            add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2F0.rc.xiniu.com%2Fg1%2FM00%2F70%2F9C%2FCgAGS1gj76SADWGeAAMHx_EjWCA353.jpg&refer=http%3A%2F%2F0.rc.xiniu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611472282&t=65f753766fb9848104c28fd56b57aea8");
            add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2677131307,2423359554&fm=26&gp=0.jpg");
            add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3401768014,1163872537&fm=26&gp=0.jpg");
            add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3708318717,929580872&fm=26&gp=0.jpg");
            add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1465564901,3141632260&fm=26&gp=0.jpg");
            add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2498759465,120407549&fm=26&gp=0.jpg");
            add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1998828016,3651986380&fm=15&gp=0.jpg");
            add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2947653371,494572193&fm=26&gp=0.jpg");
            add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3812164065,1604657785&fm=15&gp=0.jpg");
            add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3684195554,1072374023&fm=26&gp=0.jpg");
            add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fcbu01.alicdn.com%2Fimg%2Fibank%2F2017%2F061%2F869%2F7790968160_1032263365.jpg&refer=http%3A%2F%2Fcbu01.alicdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611472496&t=4e82efb47fef89190e266c483f41d996");
            add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1030961462,2285209417&fm=26&gp=0.jpg");
            add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2419100764,129430273&fm=26&gp=0.jpg");
        }};
        TutorialAdapter adapter = new TutorialAdapter(this);
        viewPager.setAdapter(adapter);
        // The pager gets its adapter first and its images next; only then is the indicator
        // attached to it.
        adapter.setTutorialImage(images);
        indicator.attachViewPager(viewPager);
        GoodsAdapter goodsAdapter = new GoodsAdapter(R.layout.item_shop_goods);
        goodsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 10dp above and 5dp on each side, so the two columns are 10dp
                // apart (5 + 5) and 5dp in from the list edges.
                outRect.top = FConvertUtils.dip2px(10);
                outRect.left = FConvertUtils.dip2px(5);
                outRect.right = FConvertUtils.dip2px(5);
            }
        });
        // Two vertical columns; a staggered layout lets images of different heights pack without
        // lining up by row.
        goodsRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsRv.setAdapter(goodsAdapter);
        // Items are added after the adapter is set, so the grid updates as soon as they arrive.
        goodsAdapter.addData(new ArrayList<String>(){{
                add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2F0.rc.xiniu.com%2Fg1%2FM00%2F70%2F9C%2FCgAGS1gj76SADWGeAAMHx_EjWCA353.jpg&refer=http%3A%2F%2F0.rc.xiniu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611472282&t=65f753766fb9848104c28fd56b57aea8");
                add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2677131307,2423359554&fm=26&gp=0.jpg");
                add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3401768014,1163872537&fm=26&gp=0.jpg");
                add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3708318717,929580872&fm=26&gp=0.jpg");
                add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1465564901,3141632260&fm=26&gp=0.jpg");
                add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2498759465,120407549&fm=26&gp=0.jpg");
                add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1998828016,3651986380&fm=15&gp=0.jpg");
                add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2947653371,494572193&fm=26&gp=0.jpg");
                add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3812164065,1604657785&fm=15&gp=0.jpg");
                add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3684195554,1072374023&fm=26&gp=0.jpg");
                add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fcbu01.alicdn.com%2Fimg%2Fibank%2F2017%2F061%2F869%2F7790968160_1032263365.jpg&refer=http%3A%2F%2Fcbu01.alicdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611472496&t=4e82efb47fef89190e266c483f41d996");
                add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1030961462,2285209417&fm=26&gp=0.jpg");
                add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2419100764,129430273&fm=26&gp=0.jpg");
        }});
    }

    /**
     * The clicked view becomes the shared element under the name "searchElement"; the search
     * screen's layout must use the same transition name for the animation to match.
     */
    public void searchClick(View view){
        startActivity(new Intent(getActivity(), ShopSearchActivity.class),
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        view, "searchElement").toBundle());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_shop;
    }


    /**
     * A non-static inner class, so it can reach the activity's context through ShopActivity.this.
     */
    private class GoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public GoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Loads the URL string into the R.id.image view of each grid item.
            ImageTool.loadImage(ShopActivity.this.getContext(), item, helper.getView(R.id.image));
        }
    }
}
