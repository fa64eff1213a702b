package com.briririx.baseframe.custom.pickerview.configure;

import android.content.Context;

import com.briririx.baseframe.custom.pickerview.listener.OnOptionsSelectListener;
import com.briririx.baseframe.custom.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 选择器的各项设置，由 Builder 填写、PickerView 读取
 */
public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    // ---- 时间 ----
    /**
     * 依次为 年、月、日、时、分、秒 是否显示
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * 初始选中的时间，null 为当前时间
     */
    public Calendar date;
    public int startYear = 1900;
    public int endYear = 2100;
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};

    // ---- 选项 ----
    public int option1;
    public int option2;
    public int option3;

    // ---- 通用 ----
    public boolean cyclic = false;
    /**
     * true：单位只在列右侧显示一次；false：每个值后都带单位
     */
    public boolean isCenterLabel = true;
    public boolean cancelable = true;
    public int textSizeContent = 18;
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
