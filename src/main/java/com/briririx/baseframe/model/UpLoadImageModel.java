/*
 * Uploads one image file as a multipart form and reports the server's message back to the
 * presenter passed in. upLoadImage URL-encodes the file name, maps the numeric type to a category
 * name and adds the organisation code from App.getUserIds(). It sends the form through
 * APIService.upImage on the shared thread scheduler with the view's auto-dispose binding. On
 * success the BaseBean message is URL-decoded and handed to upLoadImageSuccess; any error calls
 * upLoadImageFail.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.UpLoadImageContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.bean.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpLoadImageModel implements UpLoadImageContract.Model {

    @Override
    public void upLoadImage(String imgPath, int type, UpLoadImageContract.Presenter presenter) {
        try {
            File file = new File(imgPath);
            // URLEncoder turns characters outside the safe set into percent escapes and a space
            // into "+", so "my photo.png" is sent as "my+photo.png".
            String fileName = URLEncoder.encode(file.getName(), "UTF-8");
            String typeName;
            // Types 0 to 3 each select a fixed category name; any other value sends an empty type
            // field.
            switch (type){
                case 0:typeName="repair_report";
                    break;
                case 1:
                    typeName="guest_invitation";
                    break;
                case 2:
                    typeName="user_photo";
                    break;
                case 3:
                    typeName="feed_back";
                    break;
                default:
                    typeName="";
            }
            // The part is labelled image/png whatever the file's actual format.
            RequestBody photo = RequestBody.Companion.create(file, MediaType.parse("image/png"));
            // The code field falls back to an empty string when App.getUserIds() or its org code
            // is null, so the form never receives a null value.
            MultipartBody build = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, photo)
                    .addFormDataPart("code", (App.getUserIds()==null||App.getUserIds().getOrg_code() == null) ? "" :App.getUserIds().getOrg_code())
                    .addFormDataPart("type", typeName)
                    .build();
            APIRequest.getInstance().createApi(APIService.class).upImage(build).compose(ARXUtils.<BaseBean>threadScheduler())
                    .as(presenter.getView().bindAutoDispose())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean upImageBean) {
                            String s=null;
                            try {
                                // If decoding throws, s stays null and upLoadImageSuccess still
                                // runs, receiving null.
                                s = URLDecoder.decode(upImageBean.getMsg(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            presenter.upLoadImageSuccess(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            presenter.upLoadImageFail();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
