package com.briririx.baseframe.custom.pickerview.view;

import com.briririx.baseframe.custom.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间滚轮选择框。按 setType 依次显示 年、月、日、时、分、秒 中的若干列，每列的值就是实际数值
 * （年如 2024，月 1–12，日 1–当月天数，时 0–23，分、秒 0–59）。
 * “确定”时用各列的值组成时间，未显示的列沿用初始时间的值，毫秒为 0。
 */
public class TimePickerView extends BasePickerView {

    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MINUTE = 4;
    public static final int SECOND = 5;

    private final PickerColumn[] columns = new PickerColumn[6];
    private Calendar initial;

    public TimePickerView(PickerOptions options) {
        super(options);
        boolean[] type = options.type;
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                String label = options.labels != null && options.labels.length > i ? options.labels[i] : null;
                columns[i] = addColumn(label);
                columns[i].setCyclic(options.cyclic);
            }
        }
        if (columns[YEAR] != null) {
            columns[YEAR].setOnColumnChangeListener((column, value) -> refreshDays());
        }
        if (columns[MONTH] != null) {
            columns[MONTH].setOnColumnChangeListener((column, value) -> refreshDays());
        }
        setDate(options.date);
    }

    /**
     * 显示并选中 date（null 为当前时间）
     */
    public void setDate(Calendar date) {
        initial = Calendar.getInstance();
        if (date != null) {
            initial.setTimeInMillis(date.getTimeInMillis());
        }
        int year = initial.get(Calendar.YEAR);
        if (columns[YEAR] != null) {
            int start = Math.min(mPickerOptions.startYear, year);
            int end = Math.max(mPickerOptions.endYear, year);
            columns[YEAR].setItems(numbers(start, end, YEAR), start, year);
        }
        if (columns[MONTH] != null) {
            columns[MONTH].setItems(numbers(1, 12, MONTH), 1, initial.get(Calendar.MONTH) + 1);
        }
        if (columns[DAY] != null) {
            columns[DAY].setItems(numbers(1, daysOf(selectedYear(), selectedMonth()), DAY), 1, initial.get(Calendar.DAY_OF_MONTH));
        }
        if (columns[HOUR] != null) {
            columns[HOUR].setItems(numbers(0, 23, HOUR), 0, initial.get(Calendar.HOUR_OF_DAY));
        }
        if (columns[MINUTE] != null) {
            columns[MINUTE].setItems(numbers(0, 59, MINUTE), 0, initial.get(Calendar.MINUTE));
        }
        if (columns[SECOND] != null) {
            columns[SECOND].setItems(numbers(0, 59, SECOND), 0, initial.get(Calendar.SECOND));
        }
    }

    /**
     * 第 field 列（YEAR..SECOND），未显示时为 null
     */
    public PickerColumn getColumn(int field) {
        return field >= 0 && field < 6 ? columns[field] : null;
    }

    private int selectedYear() {
        return columns[YEAR] != null ? columns[YEAR].getValue() : initial.get(Calendar.YEAR);
    }

    private int selectedMonth() {
        return columns[MONTH] != null ? columns[MONTH].getValue() : initial.get(Calendar.MONTH) + 1;
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 年、月改变后按当月天数重填“日”列，原选中的日超出时取当月最后一天
     */
    private void refreshDays() {
        if (columns[DAY] == null || initial == null) {
            return;
        }
        int max = daysOf(selectedYear(), selectedMonth());
        if (columns[DAY].getMaxValue() == max && columns[DAY].getDisplayedValues() != null) {
            return;
        }
        int day = columns[DAY].getDisplayedValues() != null ? columns[DAY].getValue() : initial.get(Calendar.DAY_OF_MONTH);
        columns[DAY].setItems(numbers(1, max, DAY), 1, Math.min(day, max));
    }

    private String[] numbers(int from, int to, int field) {
        String label = null;
        if (!mPickerOptions.isCenterLabel && mPickerOptions.labels != null && mPickerOptions.labels.length > field) {
            label = mPickerOptions.labels[field];
        }
        String[] values = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            String text = field == YEAR ? String.valueOf(i) : String.format(Locale.getDefault(), "%02d", i);
            values[i - from] = label == null ? text : text + label;
        }
        return values;
    }

    /**
     * 当前各列组成的时间
     */
    public Calendar getSelectedCalendar() {
        Calendar c = (Calendar) initial.clone();
        int year = selectedYear();
        int month = selectedMonth();
        int day = columns[DAY] != null ? columns[DAY].getValue() : initial.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (columns[HOUR] != null) {
            c.set(Calendar.HOUR_OF_DAY, columns[HOUR].getValue());
        }
        if (columns[MINUTE] != null) {
            c.set(Calendar.MINUTE, columns[MINUTE].getValue());
        }
        if (columns[SECOND] != null) {
            c.set(Calendar.SECOND, columns[SECOND].getValue());
        }
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getSelectedCalendar().getTime(), btnSubmit);
        }
    }
}
