/*
 * Uploads a picked picture through UpLoadImageModel, passing this presenter as the callback, and
 * forwards either the returned URL or a failure to the view while it is attached.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.UpLoadImageContract;
import com.briririx.baseframe.model.UpLoadImageModel;
import com.luck.picture.lib.entity.LocalMedia;

public class UpLoadImagePresenter extends BasePresenter<UpLoadImageContract.View> implements UpLoadImageContract.Presenter {
    UpLoadImageContract.View view;
    UpLoadImageModel model;

    public UpLoadImagePresenter(UpLoadImageContract.View view) {
        this.view = view;
        model = new UpLoadImageModel();
    }

    @Override
    public UpLoadImageContract.View getView() {
        return view;
    }

    @Override
    public void upLoadImage(LocalMedia media, int type) {
        // The compressed file is preferred: when getCompressPath() returns null, getRealPath() is
        // sent instead, otherwise the compressed path is used. A null media throws here, before
        // the model is ever called.
        model.upLoadImage(media.getCompressPath() == null ? media.getRealPath() : media.getCompressPath(), type, this);
    }

    @Override
    public void upLoadImageSuccess(String url) {
        if (!isViewAttached()) return;
        view.upLoadImageSuccess(url);
    }

    @Override
    public void upLoadImageFail() {
        if (!isViewAttached()) return;
        view.upLoadImageFail();
    }
}
