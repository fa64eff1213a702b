/*
 * Lets the user pick one face photo, uploads it through UpLoadImagePresenter to get a server url,
 * and then submits that url with the current user's id to register the face. Picking opens a
 * picker with request code 3. onActivityResult previews the image with Glide and starts the image
 * upload, whose success callback stores the returned url in the url field. The addBtn click reads
 * that field, so nothing is submitted until an image upload has succeeded. After the face request
 * succeeds, the url is saved locally, the screen closes and the refreshed user record is posted on
 * EventBus.
 */
package com.briririx.baseframe.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.UpLoadImageContract;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.presenter.UpLoadImagePresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImgSelectTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FaceInfoCollectionActivity extends BaseMvpActivity<UpLoadImagePresenter> implements UpLoadImageContract.View {
    @BindView(R.id.faceImg)
    ImageView faceImg;

    @Override
    protected void initUI() {
        setTopTitle("面部信息采集");
    }

    /**
     * Inverts the base class's answer instead of returning a fixed value, so a change to the base
     * default flips this screen as well.
     */
    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    private UpLoadImagePresenter presenter;

    /**
     * The presenter is created and attached here, and upLoadImage in onActivityResult depends on
     * this having run before a picker result arrives.
     */
    @Override
    protected void initData() {
        presenter = new UpLoadImagePresenter(this);
        presenter.attachView(this);
    }

    /**
     * Request code 3 must stay equal to the case handled in onActivityResult.
     */
    public void select(View v) {
        ImgSelectTool.selectOneImg(this, 3);
    }

    /**
     * Server url of the uploaded face image; it is null until upLoadImageSuccess sets it, and each
     * later successful upload replaces it.
     */
    String url;

    /**
     * The loading dialog is shown before the call, and both observer branches dismiss it;
     * bindAutoDispose ties the subscription to this screen's lifecycle.
     */
    @OnClick(R.id.addBtn)
    public void upload(View v) {
        // No image upload has succeeded yet, so there is no server url to submit.
        if (url == null) {
            FToastUtils.init().show("请选择图片");
            return;
        }
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("staffid", App.getCurrentUser().getId());
        map.put("imgpath", url);
        APIRequest.getInstance()
                .createApi(APIService.class)
                .upUserFace(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String message) {
                        FToastUtils.init().show(message);
                        // Saved before DbHelper.getUser is read below, so the posted user record
                        // already carries the new face url.
                        DbHelper.saveUserImg(url);
                        loadingDialog.dismiss();
                        AppRouter.finish(getContext());
                        EventBus.getDefault().post(DbHelper.getUser());
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        FToastUtils.init().show(be.getDesc());
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                // Each selected item is previewed from its real path, or from the compressed path
                // when the real path is empty. The upload sends selectList.get(0) with type 2, and
                // the dialog stays up until upLoadImageSuccess or upLoadImageFail dismisses it.
                case 3:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        Glide.with(this).setDefaultRequestOptions(new RequestOptions()).load(FStringUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getCompressPath() : localMedia.getRealPath()).centerCrop().into(faceImg);
                        loadingDialog.show();
                        presenter.upLoadImage(selectList.get(0), 2);
                    }
                    break;
            }
        }

    }

    @Override
    public void upLoadImageSuccess(String url) {
        loadingDialog.dismiss();
        this.url = url;
    }

    @Override
    public void upLoadImageFail() {
        // url is left untouched, so an earlier successful upload is still the one that upload
        // would submit.
        loadingDialog.dismiss();
        FToastUtils.init().show("图片上传失败");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_face_info_collection;
    }
}
