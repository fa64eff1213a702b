/*
 * Turns a Retrofit response body into T by first reading its status code and only then parsing the
 * whole payload.
 */
package com.briririx.baseframe.net.converter.mine;

import cn.hotapk.fastandrutils.utils.FValidatorUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.BaseBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class MGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  /**
   * Reads the body once more as a BaseBean so the status code and envelope fields can be checked
   * before the real parse.
   */
  private final Gson gson;
  private final TypeAdapter<T> adapter;
    /**
     * Target class for codes with no case of their own; the result is cast straight to T.
     */
    private final Class baseBeanClazz;

    MGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Class baseBeanClazz) {
    this.gson = gson;
    this.adapter = adapter;
        this.baseBeanClazz = baseBeanClazz;
    }

  /**
   * The body is read fully into one string because it is parsed twice, once as BaseBean and once
   * by the adapter or as baseBeanClazz.
   */
  @Override public T convert(ResponseBody value) throws IOException {
    String response = value.string();
        try {
            BaseBean baseBean = gson.fromJson(response, BaseBean.class);
            switch (baseBean.getCode()) {
                case 200:
                    // A 200 needs data or a filename to count as a result; if both are null, it is
                    // treated as empty.
                    if (baseBean.getData() != null || baseBean.getFilename() != null) {
                        // Data equal to either fixed message, with no filename, is also treated as
                        // empty; the same data with a filename is returned.
                        if (baseBean.getData()!=null&&(baseBean.getData().equals("该区域暂无物业信息通知")||
                                baseBean.getData().equals("该区域暂无社区信息通知"))
                                &&baseBean.getFilename()==null) {
                            throw new BaseException(60929, "暂无数据");
                        }
                        return adapter.fromJson(response);
                    } else {
                        throw new BaseException(60929, "暂无数据");
                    }
                case 500:
                    // Chooses the message text: msg if isZh accepts it or data is null, otherwise
                    // data.toString().
                    throw new BaseException(60931, FValidatorUtils.isZh(baseBean.getMsg()) || baseBean.getData() == null ? baseBean.getMsg() : baseBean.getData().toString());
                case 0:
                    // A 0 code counts only when the list is present; an empty list still passes
                    // this check.
                    if (baseBean.getList()==null){
                        throw new BaseException(60929, "暂无数据");
                    }
                    return adapter.fromJson(response);
                case 886:
                    throw new BaseException(60930,"身份认证实效,请重新登录");
                default:
                    return (T) gson.fromJson(response, baseBeanClazz);
            }

        }finally {
            // Runs on every path, returns and thrown BaseExceptions alike, so the body is always
            // closed.
            value.close();
        }
  }

}
