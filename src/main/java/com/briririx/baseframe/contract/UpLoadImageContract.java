package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.luck.picture.lib.entity.LocalMedia;

public interface UpLoadImageContract {

    interface Model {
        /**
         * 上传图片
         *
         * @param path      图片路径
         * @param type      上传类型
         * @param presenter P
         */
        void upLoadImage(String path, int type, Presenter presenter);

    }


    interface View extends BaseView {
        /**
         * 上传图片成功
         */
        void upLoadImageSuccess(String path);

        /**
         * 上传图片失败
         */
        void upLoadImageFail();
    }


    /**
     * The Presenter takes a LocalMedia, while the Model takes a path string, so the Presenter must
     * supply the path. Failure carries no reason.
     */
    interface Presenter {
        /***
         * 获取V
         * @return
         */
        View getView();

        /**
         * 上传图片
         *
         * @param media 图片对象
         * @param type  上传类型
         */
        void upLoadImage(LocalMedia media, int type);

        /**
         * 上传图片成功
         */
        void upLoadImageSuccess(String path);

        /**
         * 上传图片失败
         */
        void upLoadImageFail();
    }
}
