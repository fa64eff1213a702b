/*
 * Shows one resident's photo, name and two detail lines, and lets the user replace the photo.
 * initData fills the views from the router's string list and creates the upload presenter.
 * Replacing takes two steps: changePhoto opens a picker, onActivityResult previews and uploads the
 * picked image and the presenter callback stores the returned url; commit then sends that url with
 * the staff id.
 */
package com.briririx.baseframe.ui.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.UpLoadImageContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.presenter.UpLoadImagePresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImageTool;
import com.briririx.baseframe.tools.ImgSelectTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同住人员详情
 */
public class ResidentsDetailsActivity extends BaseMvpActivity<UpLoadImagePresenter> implements UpLoadImageContract.View {
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.regionDetailsTv)
    TextView regionDetailsTv;
    @BindView(R.id.addressDetailsTv)
    TextView addressDetailsTv;
    List<String> datas = new ArrayList<>();
    private UpLoadImagePresenter presenter;
    /**
     * Holds the uploaded image url; it is empty at start and reset to empty when an upload fails.
     */
    String url = "";

    @Override
    protected int layoutId() {
        return R.layout.activity_residents_details;
    }

    @Override
    protected void initUI() {
        setTopTitle("同住人员详情");
    }

    @Override
    protected void initData() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        // Indices 0 to 4 match the order ResidentsActivity sends: image path, name, mobile,
        // address, staff id; mobile goes into regionDetailsTv, address into addressDetailsTv, and
        // staff id is read in commit.
        datas = params.strList;
        ImageTool.loadImage(getContext(), datas.get(0), userImg);
        nameTv.setText(datas.get(1));
        regionDetailsTv.setText(datas.get(2));
        addressDetailsTv.setText(datas.get(3));
        presenter = new UpLoadImagePresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        // Returns the opposite of the base class's value; commit and the upload path show and
        // dismiss loadingDialog directly.
        return !super.isSupportLoadingDialog();
    }

    public void changePhoto(View view) {
        // Request code 3 is the value onActivityResult checks to recognise the picker's result.
        ImgSelectTool.selectOneImg(this, 3);
    }

    public void commit(View view) {
        // An image whose upload has not finished or has failed leaves url empty, so only the
        // prompt is shown and nothing is sent.
        if (url == null || FStringUtils.isEmpty(url)) {
            FToastUtils.init().show("请先点击图片更改");
            return;
        }
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("staffid", datas.get(4));
        map.put("imgpath", url);
        APIRequest.getInstance().createApi(APIService.class)
                .upUserFace(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        // The dialog is dismissed in both callbacks, matching the show call above.
                        FToastUtils.init().show(s);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        FToastUtils.init().show(e.getDesc());
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.size() > 0) {
                LocalMedia media = images.get(0);
                // Prefers the real path for the preview and falls back to the compressed path when
                // the real path is empty.
                String pathSrc = FStringUtils.isEmpty(media.getRealPath()) ? media.getCompressPath() : media.getRealPath();
                ImageTool.loadImage(getContext(), pathSrc, userImg);
                loadingDialog.show();
                // The dialog shown here is closed by upLoadImageSuccess or upLoadImageFail.
                presenter.upLoadImage(images.get(0), 2);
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
        loadingDialog.dismiss();
        url = "";
    }
}
