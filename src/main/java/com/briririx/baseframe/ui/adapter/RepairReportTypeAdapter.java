/*
 * Lists repair categories; each row shows a title and a three-column grid of that category's
 * sub-types. Tapping a cell navigates to the repair report screen with the category's id and name
 * and the tapped sub-type's id and name. Because the grid sits inside a list row, convert first
 * installs a fresh grid adapter, then calculatedHeight gives the grid an explicit height so every
 * row of cells is visible.
 */
package com.briririx.baseframe.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.RepairReportTypeEntity;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.DimenTool;

import java.util.List;

public class RepairReportTypeAdapter extends BaseQuickAdapter<RepairReportTypeEntity, BaseViewHolder> {
    /**
     * Holds only the grid of the row bound most recently; each convert call overwrites it.
     */
    GridView gridView;

    public RepairReportTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairReportTypeEntity item) {
        helper.setText(R.id.titleTv, item.getName());
        gridView = helper.getView(R.id.typeGv);
        gridView.setClickable(false);
        gridView.setPressed(false);
        // Captured by the inner adapter, so a null sub-type list throws once the grid asks for its
        // count.
        List<RepairReportTypeEntity.TypeName> list = item.getTypeNames();
        gridView.setNumColumns(3);
        // A new adapter is built on every bind, and getView inflates a new cell each time,
        // ignoring the view it is passed. getItem returns null and getItemId returns 0, so the
        // click listener indexes the sub-type list directly.
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rr_type, null);
                TextView nameTv = convertView.findViewById(R.id.itemTv);
                nameTv.setText(list.get(i).getName());
                return convertView;
            }
        });
        // Must follow setAdapter, because the height is computed from the adapter's count and its
        // first cell.
        calculatedHeight(gridView);
        // The tapped grid index i selects the sub-type, read from item.getTypeNames() when the
        // click happens.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> AppRouter.goRepairReport(mContext, item.getId(), item.getName(), item.getTypeNames().get(i).getId(), item.getTypeNames().get(i).getName()));
    }

    /**
     * Fixes the grid height from the first cell's measured height and the rows of three cells, e.g.
     * a 40 px cell and five cells give an 80 px grid; with no cells it returns and leaves the height
     * unchanged.
     */
    private void calculatedHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {// pre-condition
            return;
        }

        View listItem = listAdapter.getView(0, null, gridView);
        // A spec of 0 is UNSPECIFIED with size 0, so the cell reports its natural height rather
        // than a height constrained to a column.
        listItem.measure(0, 0);
        int totalHeight = listItem.getMeasuredHeight() * ((listAdapter.getCount() + 2) / 3); // 计算该GridView 1列的总高度,该listItem的高度乘以行数(每行3个)就是该GridView 1列的总高度,也就是我要调整的高度。

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The grid is sized on the assumption that every cell is as tall as the first one.
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, DimenTool.dp2px( 20), 10, DimenTool.dp2px( 20));
        // Reapplying the params requests a new layout with the computed height and the margins
        // above: 10 raw pixels left and right, 20 dp top and bottom. The cast requires the grid's
        // params to be MarginLayoutParams.
        gridView.setLayoutParams(params);
    }
}
