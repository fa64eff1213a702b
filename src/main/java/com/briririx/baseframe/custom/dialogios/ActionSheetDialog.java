package com.briririx.baseframe.custom.dialogios;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briririx.baseframe.custom.dialogios.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表（仿 iOS ActionSheet）。
 * 点击一项先回调 OnSheetItemClickListener（item 为文字，position 为添加顺序下标，从 0 开始），再关闭；
 * 底部“取消”只关闭。
 */
public class ActionSheetDialog extends Dialog {

    public static final String CANCEL_TEXT = "取消";

    private static final int COLOR_ITEM = 0xFF108DE9;
    private static final int COLOR_CANCEL = 0xFF333333;
    private static final int COLOR_LINE = 0xFFE5E5E5;

    public interface OnSheetItemClickListener {
        void onClick(String item, int position);
    }

    private final List<String> items = new ArrayList<>();
    private OnSheetItemClickListener itemClickListener;

    private final LinearLayout rootView;
    private final ScrollView scrollView;
    private final LinearLayout itemLayout;
    private final TextView cancelTv;

    public ActionSheetDialog(@NonNull Context context) {
        super(context);
        DialogUtil.plainWindow(this);

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        int margin = DialogUtil.dp(rootView, 8);
        rootView.setPadding(margin, 0, margin, margin);

        scrollView = new ScrollView(context);
        scrollView.setBackground(DialogUtil.roundRect(rootView, Color.WHITE, 10));
        scrollView.setVerticalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelTv = createRow(context, CANCEL_TEXT, COLOR_CANCEL);
        cancelTv.setBackground(DialogUtil.roundRect(rootView, Color.WHITE, 10));
        cancelTv.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogUtil.dp(rootView, 50));
        cancelLp.topMargin = margin;
        rootView.addView(cancelTv, cancelLp);

        super.setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createRow(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        return tv;
    }

    /**
     * 追加一项，返回自身便于链式调用
     */
    public ActionSheetDialog addSheetItem(String item) {
        final int position = items.size();
        items.add(item);
        if (position > 0) {
            View line = new View(getContext());
            line.setBackgroundColor(COLOR_LINE);
            itemLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView row = createRow(getContext(), item, COLOR_ITEM);
        row.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(item, position);
            }
            dismiss();
        });
        itemLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogUtil.dp(rootView, 50)));
        limitHeight();
        return this;
    }

    public ActionSheetDialog setItemClickListener(OnSheetItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * 项太多时列表最多占屏幕高度的一半，可滚动
     */
    private void limitHeight() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int rowHeight = DialogUtil.dp(rootView, 50) + 1;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        lp.height = items.size() * rowHeight > dm.heightPixels / 2 ? dm.heightPixels / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        scrollView.setLayoutParams(lp);
    }
}
