/*
 * Builds one shared OkHttp client and Retrofit instance and creates API interfaces from them. The
 * client puts the current user's access token on each request, has a disk cache and logs full
 * bodies. Retrofit parses replies with lenient Gson through SGsonConverterFactory bound to
 * BaseBean, and it returns RxJava2 types.
 */
package com.briririx.baseframe.net;

import com.google.gson.GsonBuilder;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.net.bean.BaseBean;
import com.briririx.baseframe.net.converter.SGsonConverterFactory;
import com.briririx.baseframe.tools.FileTool;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ShopAPIRequest {


    /**
     * The instance is created when the class loads, so the constructor's file and client setup
     * runs before getInstance first returns.
     */
    private static final ShopAPIRequest INSTANCE = new ShopAPIRequest();
    private Retrofit retrofit;
    private OkHttpClient client;

    private APIService apiService;

    public static ShopAPIRequest getInstance() {
        return INSTANCE;
    }


    ShopAPIRequest() {
        File httpCacheDirectory = new File(FileTool.getCacheFromData(), "HttpCache");
        // 50 * 1024 * 1024 = 52,428,800 bytes is the size cap for the HttpCache folder under
        // FileTool.getCacheFromData().
        int cacheSize = 50 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        // logging runs before the token header is added, so the token is not logged
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(cache)
                .build();


        // Every interface made by createApi shares this base URL, converter and call adapter.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(APIRequest.getBaseUrl())
                .addConverterFactory(SGsonConverterFactory.create(new GsonBuilder()
                        .setLenient()
                        .create(), BaseBean.class))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        apiService = createApi(APIService.class);

    }

    private class RequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("X-Access-Token", App.getCurrentUser() != null ? App.getCurrentUser().getToken() : "")
                    .build();
            return chain.proceed(request);
        }
    }

    /**
     * Each call builds a new proxy, and all of them share the single client and its cache.
     */
    public <T> T createApi(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
