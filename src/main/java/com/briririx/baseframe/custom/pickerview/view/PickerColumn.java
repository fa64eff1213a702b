package com.briririx.baseframe.custom.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

/**
 * 选择器里的一列滚轮。
 * 与 NumberPicker 不同的是：代码里调用 setValue 改变了值时，同样会通知 OnColumnChangeListener，
 * 这样级联的下级列（日期的“日”、选项的二三级）无论怎样改值都会跟着刷新。
 */
public class PickerColumn extends NumberPicker {

    public interface OnColumnChangeListener {
        void onColumnChanged(PickerColumn column, int newValue);
    }

    private OnColumnChangeListener columnChangeListener;
    private boolean wrap;

    public PickerColumn(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged(newVal));
    }

    public void setOnColumnChangeListener(OnColumnChangeListener listener) {
        this.columnChangeListener = listener;
    }

    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (getValue() != old) {
            notifyChanged(getValue());
        }
    }

    private void notifyChanged(int newValue) {
        if (columnChangeListener != null) {
            columnChangeListener.onColumnChanged(this, newValue);
        }
    }

    /**
     * 换一组可选值：取值范围为 min .. min+items.length-1，选中 value（越界时取最近的端点），不触发通知。
     * items 为空时显示一个空白项并禁用本列。
     */
    public void setItems(String[] items, int min, int value) {
        boolean empty = items == null || items.length == 0;
        String[] shown = empty ? new String[]{""} : items;
        setDisplayedValues(null);
        // 先放宽范围再收紧，避免 min/max 交叉
        if (min > getMaxValue()) {
            setMaxValue(min + shown.length - 1);
            setMinValue(min);
        } else {
            setMinValue(min);
            setMaxValue(min + shown.length - 1);
        }
        setDisplayedValues(shown);
        super.setValue(Math.max(min, Math.min(value, min + shown.length - 1)));
        setWrapSelectorWheel(wrap);
        setEnabled(!empty);
    }

    /**
     * 是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        this.wrap = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /**
     * 文字大小（sp），系统 10 以下不支持，保持默认
     */
    public void setTextSizeSp(float sp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }
}
