/*
 * Runs the app's Gson converter and its two observer bases on hand-written JSON replies, with no
 * screen or server involved. convert builds a BaseBean<Object> converter from
 * MGsonConverterFactory and feeds it the string as a response body. A code 500 reply without data
 * throws BaseException inside the converter, with msg as its description. A code 404 reply passes
 * the converter and then reaches doOnError with code and message in both AppObserver and
 * ApiObserver.
 */
package com.briririx.baseframe.net;

import com.briririx.baseframe.net.bean.BaseBean;
import com.briririx.baseframe.net.converter.mine.MGsonConverterFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Replies the screens never get from the local server: a failure without data, an unlisted code. */
@RunWith(RobolectricTestRunner.class)
public class ReplyCodeTest {

    /**
     * No media type, no annotations and no Retrofit instance are needed for this converter, as the
     * test shows.
     */
    private static Object convert(String json) throws Exception {
        return MGsonConverterFactory.create(new Gson(), BaseBean.class)
                .responseBodyConverter(new TypeToken<BaseBean<Object>>() { }.getType(), new Annotation[0], null)
                .convert(ResponseBody.create(null, json));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailureWithoutDataOrAnUnlistedCodeEndsInDoOnErrorWithTheMessage() throws Exception {
        try {
            convert("{\"code\":500,\"msg\":\"Internal Server Error\"}");
            // Reached only if the 500 reply did not throw.
            fail();
        } catch (BaseException e) {
            assertEquals("Internal Server Error", e.getDesc());
        }
        BaseBean<Object> reply = (BaseBean<Object>) convert("{\"code\":404,\"msg\":\"Not Found\"}");
        List<String> got = new ArrayList<>();
        // Both observers get the same reply through onNext, and got records the callbacks in
        // order; the expected list shows that only doOnError ran, once in each observer.
        new AppObserver<Object>() {
            @Override public void doOnNext(Object o) { got.add("next"); }
            @Override public void doOnError(BaseException e) { got.add(e.getCode() + " " + e.getDesc()); }
        }.onNext(reply);
        // ApiObserver takes a SmartRefreshLayout; a fresh one on the test application is enough
        // here.
        new ApiObserver<Object>(new SmartRefreshLayout(RuntimeEnvironment.getApplication())) {
            @Override public void onNetRefresh(boolean isLoadMore, int page) { }
            @Override public void doOnError(BaseException e) { got.add(e.getCode() + " " + e.getDesc()); }
            @Override public void doOnLoadMore(Object o) { got.add("more"); }
            @Override public void doOnRefresh(Object o) { got.add("refresh"); }
        }.onNext(reply);
        assertEquals(Arrays.asList("404 Not Found", "404 Not Found"), got);
    }
}
