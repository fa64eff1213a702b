/*
 * Builds one shared Retrofit instance and hands out API interfaces from it. getInstance creates
 * the object lazily under a lock. The constructor sets up an OkHttp client with a 50 MB disk
 * cache, body-level logging, a token header, 20-second timeouts and connection retry. Every
 * response body then goes through MGsonConverterFactory with BaseBean as the envelope, and calls
 * can return RxJava 2 types.
 */
package com.briririx.baseframe.net;

import com.google.gson.GsonBuilder;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.net.bean.BaseBean;
import com.briririx.baseframe.net.converter.mine.MGsonConverterFactory;
import com.briririx.baseframe.tools.FileTool;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 接口请求：与 ShopAPIRequest 相同的 OkHttp 配置，返回结果经 MGsonConverterFactory 按 code 处理
 */
public class APIRequest {

    /**
     * 接口地址的设置项：系统属性 api.base.url，未设置时用默认地址
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";
    public static final String DEFAULT_BASE_URL = "https://api.example/c-api/";

    private static APIRequest instance;
    private final Retrofit retrofit;

    public static String getBaseUrl() {
        // The property is read on every call, but the singleton uses it only once. Changing the
        // property after the first getInstance has no effect on requests.
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static synchronized APIRequest getInstance() {
        if (instance == null) {
            instance = new APIRequest();
        }
        return instance;
    }

    private APIRequest() {
        // 50 * 1024 * 1024 = 52,428,800 bytes, stored in HttpCache under the app's data cache
        // directory.
        Cache cache = new Cache(new File(FileTool.getCacheFromData(), "HttpCache"), 50 * 1024 * 1024);
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(chain -> {
                    // 每次请求时读取 token，登录或退出后立即生效
                    Request request = chain.request().newBuilder()
                            .addHeader("X-Access-Token", App.getCurrentUser() != null && App.getCurrentUser().getToken() != null ? App.getCurrentUser().getToken() : "")
                            .build();
                    // When there is no current user or no token, the header is still sent, with an
                    // empty value.
                    return chain.proceed(request);
                })
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(cache)
                .build();
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names, instead of
        // failing.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(getBaseUrl())
                .addConverterFactory(MGsonConverterFactory.create(new GsonBuilder().setLenient().create(), BaseBean.class))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T createApi(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
