package com.briririx.baseframe.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ARXUtils {

    /**
     * 线程转换
     */
    public static <T> ObservableTransformer<T, T> threadScheduler() {
        //每个请求的线程转换
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 将Map转为JSON格式的RequestBody，key-value形式
     */
    public static RequestBody jsonRequest(Map<String, ?> params) {
        // Every caller puts String values, so each field is a JSON string. Nested data such as
        // persons arrives as an encoded string. Uses the OkHttp 4 argument order, content first.
        return RequestBody.create(new JSONObject(params).toString(), MediaType.parse("application/json"));
    }

    /**
     * 将String转为RequestBody，普通文本
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /**
     * 将File转为RequestBody
     */
    public static RequestBody toRequestBody(File file) {
        // Labelled image/png whatever the file's actual format.
        return RequestBody.create(file, MediaType.parse("image/png"));
    }
}
