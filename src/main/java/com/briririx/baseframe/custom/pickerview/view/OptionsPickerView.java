package com.briririx.baseframe.custom.pickerview.view;

import com.briririx.baseframe.custom.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * 选项滚轮选择框，一到三列。多列时为级联：第二列取 options2Items.get(第一列下标)，
 * 第三列取 options3Items.get(第一列下标).get(第二列下标)；上级列变化时下级列重填并回到第 0 项。
 * 每列的值就是下标（从 0 开始），“确定”时回调三列下标（不存在的列为 0）。
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private PickerColumn column1;
    private PickerColumn column2;
    private PickerColumn column3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /**
     * 单列
     */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /**
     * 级联的两到三列（options3Items 为 null 时只有两列）
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options2Items == null ? null : options3Items;

        columnsLayout.removeAllViews();
        column1 = addColumn(null);
        column1.setCyclic(mPickerOptions.cyclic);
        column2 = null;
        column3 = null;
        if (this.options2Items != null) {
            column2 = addColumn(null);
            column2.setCyclic(mPickerOptions.cyclic);
        }
        if (this.options3Items != null) {
            column3 = addColumn(null);
            column3.setCyclic(mPickerOptions.cyclic);
        }
        column1.setOnColumnChangeListener((column, value) -> {
            fillColumn2(0);
            fillColumn3(0);
        });
        if (column2 != null) {
            column2.setOnColumnChangeListener((column, value) -> fillColumn3(0));
        }
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    /**
     * 选中三列的下标（越界时取最近的一项）
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (column1 == null) {
            return;
        }
        column1.setItems(texts(options1Items), 0, option1);
        fillColumn2(option2);
        fillColumn3(option3);
    }

    private void fillColumn2(int selected) {
        if (column2 == null) {
            return;
        }
        column2.setItems(texts(itemAt(options2Items, column1.getValue())), 0, selected);
    }

    private void fillColumn3(int selected) {
        if (column3 == null) {
            return;
        }
        List<List<T>> level = itemAt(options3Items, column1.getValue());
        column3.setItems(texts(itemAt(level, column2.getValue())), 0, selected);
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private String[] texts(List<T> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item == null ? "" : String.valueOf(item);
        }
        return texts;
    }

    /**
     * 第 index 列（0 起），不存在时为 null
     */
    public PickerColumn getColumn(int index) {
        switch (index) {
            case 0:
                return column1;
            case 1:
                return column2;
            case 2:
                return column3;
            default:
                return null;
        }
    }

    /**
     * 当前三列的下标，不存在的列为 0；上级列被直接改值时按新上级重新约束
     */
    public int[] getCurrentItems() {
        int o1 = column1 != null ? column1.getValue() : 0;
        int o2 = 0;
        int o3 = 0;
        if (column2 != null) {
            List<T> level2 = itemAt(options2Items, o1);
            o2 = clamp(column2.getValue(), level2 == null ? 0 : level2.size());
        }
        if (column3 != null) {
            List<T> level3 = itemAt(itemAt(options3Items, o1), o2);
            o3 = clamp(column3.getValue(), level3 == null ? 0 : level3.size());
        }
        return new int[]{o1, o2, o3};
    }

    private static int clamp(int value, int size) {
        return size <= 0 ? 0 : Math.max(0, Math.min(value, size - 1));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] items = getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], btnSubmit);
        }
    }
}
