/*
 * The two methods share state only through DbHelper. adStatistical adds to a stored count. upAdNum
 * reads the counts, builds the request with ARXUtils.jsonRequest on ARXUtils.threadScheduler, and
 * only its success path touches the store again.
 */
package com.briririx.baseframe.tools;

import com.briririx.baseframe.db.Advertising;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告展示统计：展示时在本地计数，启动时把计数上传（广告 id → 次数），上传成功后清空
 */
public class AdvertisingStatistics {

    public static void adStatistical(String id) {
        DbHelper.adStatistical(id);
    }

    public static void upAdNum() {
        List<Advertising> list = DbHelper.inquiryStatistical();
        // When nothing is stored, no request is sent.
        if (list.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (Advertising advertising : list) {
            // Counts are sent as strings, and an id that appears twice keeps only the later count
            // in the map.
            map.put(advertising.getId(), String.valueOf(advertising.getCount()));
        }
        APIRequest.getInstance().createApi(APIService.class)
                .upAdNum(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        DbHelper.deleteStatistical();
                    }

                    // A failed upload leaves the stored counts in place, so they are sent again on
                    // the next call.
                    @Override
                    public void doOnError(BaseException exception) {
                    }
                });
    }
}
