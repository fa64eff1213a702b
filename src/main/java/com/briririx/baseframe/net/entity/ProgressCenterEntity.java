/*
 * Gson target for a page of repair requests whose entries can also move between screens as
 * Parcelables. Gson fills sum and the list from the reply. When a record is handed to another
 * screen, the whole ListBean is written to a Parcel with its nested RecordBean list and rebuilt on
 * the other side. Both nested classes must read fields in the same order they write them, and that
 * order is the only link between the two halves.
 */
package com.briririx.baseframe.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 报修进度分页数据：sum 为总数
 */
public class ProgressCenterEntity {

    /**
     * Total across all pages, so it can be larger than the current page's list size.
     */
    private int sum;
    private List<ListBean> list;

    public int getSum() {
        return sum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条报修记录（跳转详情时整条传递）
     */
    public static class ListBean implements Parcelable {

        private String id;
        private String flag;
        private String create_time;
        private String occur_time;
        private String type;
        private String typename;
        private String remark;
        private String handler_remark;
        private String imgpath;
        private List<RecordBean> record;

        /**
         * This is the only constructor. Because there is no no-argument constructor, Gson creates
         * instances without running any constructor, so this body runs only when unparceling.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            flag = in.readString();
            create_time = in.readString();
            occur_time = in.readString();
            type = in.readString();
            typename = in.readString();
            remark = in.readString();
            handler_remark = in.readString();
            imgpath = in.readString();
            // createTypedArrayList pairs with writeTypedList and rebuilds each entry through
            // RecordBean.CREATOR. A null list that was written reads back as null.
            record = in.createTypedArrayList(RecordBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor field by field. Swapping two
            // writes here, for example remark and handler_remark, silently swaps those values on
            // the receiving screen.
            dest.writeString(id);
            dest.writeString(flag);
            dest.writeString(create_time);
            dest.writeString(occur_time);
            dest.writeString(type);
            dest.writeString(typename);
            dest.writeString(remark);
            dest.writeString(handler_remark);
            dest.writeString(imgpath);
            // Each record is written through its own writeToParcel, so RecordBean must stay
            // Parcelable.
            dest.writeTypedList(record);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Android rebuilds ListBean from a Parcel through this field, which must be public, static
         * and named CREATOR.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getFlag() {
            return flag;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOccur_time() {
            return occur_time;
        }

        public String getType() {
            return type;
        }

        public String getTypename() {
            return typename;
        }

        public String getRemark() {
            return remark;
        }

        public String getHandler_remark() {
            return handler_remark;
        }

        public String getImgpath() {
            return imgpath;
        }

        public List<RecordBean> getRecord() {
            return record;
        }

        /**
         * 一条沟通记录
         */
        public static class RecordBean implements Parcelable {

            private String name;
            private String content;
            private String create_date;

            /**
             * Reads name, content and create_date in the order writeToParcel writes them, so both
             * methods must change together.
             */
            protected RecordBean(Parcel in) {
                name = in.readString();
                content = in.readString();
                create_date = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(content);
                dest.writeString(create_date);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
                @Override
                public RecordBean createFromParcel(Parcel in) {
                    return new RecordBean(in);
                }

                @Override
                public RecordBean[] newArray(int size) {
                    return new RecordBean[size];
                }
            };

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
