/*
 * Lets the user pick a date or a date range, in some modes followed by a time of day, and returns
 * them as a ParamsBean with result code 65282. initData reads the mode, bounds, day limit and
 * previous time from the router params and configures DataPick. Its callbacks store the chosen
 * dates and then either return at once or open selectTime. selectTime saves the chosen time before
 * setResult packs everything back.
 */
package com.briririx.baseframe.ui.activity.message;

import android.content.Intent;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FDateUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.custom.datapick.DataPick;
import com.briririx.baseframe.custom.pickerview.builder.TimePickerBuilder;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.StringTool;

import java.util.Calendar;
import java.util.Date;

public class DataSelectActivity extends AppActivity {
    @BindView(R.id.dataPickView)
    DataPick dataPickView;
    /**
     * Time of day last chosen; restored from the incoming time and used as the time picker's
     * starting value.
     */
    Calendar selectedTime = Calendar.getInstance();
    String startTime, endTime, time;
    /**
     * type sets the DataPick mode, and a value of 2 or 3 also means no time picker follows; limit
     * goes to setLimitDays.
     */
    int type, limit;

    @Override
    protected void initUI() {
        setTopTitle("选择日期");
    }

    @Override
    protected void initData() {
        ParamsBean paramsBean = (ParamsBean) AppRouter.getParams(this);
        type = paramsBean.arg0;
        startTime = paramsBean.str0;
        endTime = paramsBean.str1;
        time = paramsBean.expand;
        limit = paramsBean.arg1;

        //恢复上次选择的时间（时、分）
        if (!StringTool.isEmpty(time)) {
            Date parse = FDateUtils.stringToDate(time, FDateUtils.FORMAT_HM);
            if (parse != null) {
                selectedTime.setTime(parse);
            }
        }
        //起始日期
        Calendar startDate = Calendar.getInstance();
        //结束日期
        Calendar endDate = Calendar.getInstance();
        //设置默认选择（高亮）日期
        Calendar defaultDate = Calendar.getInstance();
        // The default highlight is today at midnight, with every field below the day cleared.
        defaultDate.set(Calendar.HOUR_OF_DAY, 0);
        defaultDate.set(Calendar.MINUTE, 0);
        defaultDate.set(Calendar.SECOND, 0);
        defaultDate.set(Calendar.MILLISECOND,0);


        Date date = FDateUtils.stringToDate(startTime, FDateUtils.FORMAT_YMD);
        if (date != null) {
            startDate.setTime(date);
        } else {
            // A missing or unparsable bound reaches DataPick as null rather than as today's date.
            startDate = null;
        }
        Date date2 = FDateUtils.stringToDate(endTime, FDateUtils.FORMAT_YMD);

        if (date2 != null) {
            endDate.setTime(date2);
        } else {
            endDate = null;
        }

        dataPickView.setSelectMode(type);
        dataPickView.setLimitDays(limit);
        dataPickView.setSelectDate(defaultDate, startDate, endDate);
        dataPickView.setOnDataPickListener(new DataPick.DataPickListener() {
            @Override
            public void onDataPickListener(Calendar startCalendar, Calendar endCalendar) {

                // A range pick stores both ends in date-and-time format; in modes 2 and 3 the time
                // field keeps its incoming value.
                startTime = FDateUtils.dateToString(startCalendar.getTime(), FDateUtils.FORMAT_YMDHM);
                endTime = FDateUtils.dateToString(endCalendar.getTime(), FDateUtils.FORMAT_YMDHM);

                if (type == 3 || type == 2) {
                    setResult();
                } else {
                    selectTime();

                }

            }

            @Override
            public void onDataSelectListener(Calendar calendar) {
                // A single pick replaces only startTime; endTime keeps its incoming value.
                startTime = FDateUtils.dateToString(calendar.getTime(), FDateUtils.FORMAT_YMD);

                if (type == 3 || type == 2) {
                    setResult();
                } else {
                    selectTime();
                }
            }
        });

    }

    /**
     * Packs start, end and time into str0, str1 and expand, the same fields initData read, under
     * result code 65282.
     */
    private void setResult() {
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.str0 = startTime;
        paramsBean.str1 = endTime;
        paramsBean.expand = time;
        AppRouter.setResult(this, new Intent(), 65282, paramsBean);

    }

    public void selectTime() {
        // Opens a picker whose type flags enable only the hour and minute wheels, starting at
        // selectedTime. Confirming saves the choice in HM format and returns the result; an
        // outside tap can close it without calling setResult.
        new TimePickerBuilder(getContext(), (date, v) -> {
            selectedTime.setTime(date);
            time = FDateUtils.dateToString(date, FDateUtils.FORMAT_HM);
            setResult();
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setStartDate(selectedTime)
                .build()
                .show();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_data_select;
    }

}
