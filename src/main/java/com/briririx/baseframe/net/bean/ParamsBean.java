/*
 * Parcelable bag of generic arguments passed between screens. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.briririx.baseframe.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 页面跳转参数，各字段的含义由目标页面决定（见 AppRouter）
 */
public class ParamsBean implements Parcelable {

    public int what;
    public int arg0;
    public int arg1;
    public String str0;
    public String str1;
    public String expand;
    public List<String> strList;

    public ParamsBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field must go in at
     * the same position in both places, or every later value shifts.
     */
    protected ParamsBean(Parcel in) {
        what = in.readInt();
        arg0 = in.readInt();
        arg1 = in.readInt();
        str0 = in.readString();
        str1 = in.readString();
        expand = in.readString();
        // createStringArrayList returns null when a null list was written, so strList may be null
        // after unparceling.
        strList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
        dest.writeInt(arg0);
        dest.writeInt(arg1);
        dest.writeString(str0);
        dest.writeString(str1);
        dest.writeString(expand);
        dest.writeStringList(strList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParamsBean> CREATOR = new Creator<ParamsBean>() {
        @Override
        public ParamsBean createFromParcel(Parcel in) {
            return new ParamsBean(in);
        }

        @Override
        public ParamsBean[] newArray(int size) {
            return new ParamsBean[size];
        }
    };
}
