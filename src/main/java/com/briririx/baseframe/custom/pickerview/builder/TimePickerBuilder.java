package com.briririx.baseframe.custom.pickerview.builder;

import android.content.Context;

import com.briririx.baseframe.custom.pickerview.configure.PickerOptions;
import com.briririx.baseframe.custom.pickerview.listener.OnTimeSelectListener;
import com.briririx.baseframe.custom.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的链式构建器
 */
public class TimePickerBuilder {

    private final PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    /**
     * 依次为 年、月、日、时、分、秒 是否显示（长度 6）
     */
    public TimePickerBuilder setType(boolean[] type) {
        if (type != null && type.length == 6) {
            mPickerOptions.type = type.clone();
        }
        return this;
    }

    /**
     * 滚轮文字大小（sp）
     */
    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    /**
     * 标题文字大小（sp）
     */
    public TimePickerBuilder setTitleSize(int textSizeTitle) {
        mPickerOptions.textSizeTitle = textSizeTitle;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        mPickerOptions.textContentTitle = title;
        return this;
    }

    /**
     * 点对话框外部是否关闭
     */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    /**
     * 滚轮是否循环
     */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        mPickerOptions.cyclic = cyclic;
        return this;
    }

    /**
     * 各列单位，null 表示该列不带单位
     */
    public TimePickerBuilder setLabel(String labelYear, String labelMonth, String labelDay, String labelHours, String labelMins, String labelSeconds) {
        mPickerOptions.labels = new String[]{labelYear, labelMonth, labelDay, labelHours, labelMins, labelSeconds};
        return this;
    }

    /**
     * true：单位只在列右侧显示一次；false：每个值后都带单位
     */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        mPickerOptions.isCenterLabel = isCenterLabel;
        return this;
    }

    /**
     * 打开时默认选中的时间（null 为当前时间）
     */
    public TimePickerBuilder setStartDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }
}
