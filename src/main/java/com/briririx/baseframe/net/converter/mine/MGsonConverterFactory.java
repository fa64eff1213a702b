/*
 * Retrofit converter factory that hands each response to MGsonResponseBodyConverter. It passes
 * along the shared Gson, an adapter for the requested type and the envelope class.
 */
package com.briririx.baseframe.net.converter.mine;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 接口返回的解析工厂：先按 BaseBean 判断 code，再解析为目标类型（见 MGsonResponseBodyConverter）
 */
public final class MGsonConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final Class baseBeanClazz;

    public static MGsonConverterFactory create(Gson gson, Class baseBeanClazz) {
        return new MGsonConverterFactory(gson, baseBeanClazz);
    }

    private MGsonConverterFactory(Gson gson, Class baseBeanClazz) {
        this.gson = gson;
        this.baseBeanClazz = baseBeanClazz;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter is built for each requested type. The adapter handles the final target
        // type, and baseBeanClazz lets the converter read the envelope first.
        return new MGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)), baseBeanClazz);
    }
}
