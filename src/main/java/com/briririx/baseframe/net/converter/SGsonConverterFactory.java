/*
 * Retrofit converter factory that parses each response body straight into the requested type with
 * Gson.
 */
package com.briririx.baseframe.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 商城接口的解析工厂：商城返回 ResponseData（没有 code 字段），所以直接按目标类型解析，不做 BaseBean 的 code 判断
 */
public final class SGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static SGsonConverterFactory create(Gson gson, Class baseBeanClazz) {
        return new SGsonConverterFactory(gson);
    }

    private SGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per requested type, and the returned converter reuses it
        // for every response.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return value -> {
            try {
                // value.string() reads the whole body into memory. The finally block closes the
                // body even when parsing throws.
                return adapter.fromJson(value.string());
            } finally {
                value.close();
            }
        };
    }
}
