package com.briririx.baseframe.custom.pickerview.listener;

import android.view.View;

/**
 * 选项选择器点“确定”后的回调：三列各自选中的下标（不存在的列为 0），v 为“确定”按钮
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
