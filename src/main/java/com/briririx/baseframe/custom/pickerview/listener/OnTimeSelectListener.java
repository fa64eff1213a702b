package com.briririx.baseframe.custom.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器点“确定”后的回调，v 为“确定”按钮
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
