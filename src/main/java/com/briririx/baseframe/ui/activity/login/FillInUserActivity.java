/*
 * Collects a person's name, sex, ID-card number and an ID-card photo, checks them on the device,
 * then either submits them through FillInUserPresenter or passes them on to the address-details
 * screen. initUI reads the type, password and phone from the router params, and initData sets up
 * the presenter and the sex spinner. onActivityResult fills path and imgTempUrl from the picked
 * image, and commit validates the inputs and branches on type. For type 0 the flow goes on in
 * cardReport, which calls register; registerSuccess and registerFail both close the loading dialog
 * that commit opened.
 */
package com.briririx.baseframe.ui.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FIdCardVerification;
import cn.hotapk.fastandrutils.utils.FImageUtils;
import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.hotapk.fastandrutils.utils.FValidatorUtils;
import cn.hotapk.fastandrutils.widget.widget.RTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.FillInUserContract;
import com.briririx.baseframe.custom.LimitInputTextWatcher;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.presenter.FillInUserPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImgSelectTool;
import com.briririx.baseframe.tools.StringTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FillInUserActivity extends BaseMvpActivity<BasePresenter> implements FillInUserContract.View {
    @BindView(R.id.appCompatImageView4)
    ImageView idCardImg;
    @BindView(R.id.idCardEt)
    EditText idCardEt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.commitBtn)
    RTextView commitBtn;
    @BindView(R.id.sexTv)
    Spinner sexTv;

    /**
     * Base64 text of the chosen photo, set by onActivityResult; commit refuses to go on while it
     * is empty, and cardReport passes it to register.
     */
    private String path;
    /**
     * Kept as a field because cardReport runs after commit has returned and still needs the name
     * for register.
     */
    private String name;

    @Override
    protected boolean isSupportLoadingDialog() {
        // Inverts the base class default for the loading dialog; commit and the callbacks below
        // show and dismiss loadingDialog.
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected boolean isSupportInputAdjust() {
        return !super.isSupportInputAdjust();
    }

    @Override
    protected View setSupportInputAdjustView() {
        return commitBtn;
    }

    FillInUserPresenter presenter;
    int type = 0;// 0 是住户，其他是同住人
    /**
     * phone and psw come from the router params and are only forwarded: to register for type 0, or
     * in the list for any other type.
     */
    String phone;
    String psw;

    @Override
    protected void initUI() {

        // With no params bean, type stays 0 and phone and psw stay null, so the householder title
        // and the register path are used.
        ParamsBean bean = (ParamsBean) AppRouter.getParams(this);
        if (bean != null) {
            type = bean.what;
            psw = bean.str0;
            phone = bean.str1;

        }

        if (type == 0) {
            setTopTitle("填写住户信息");
        } else {
            setTopTitle("填写同住人信息");
        }
        nameEt.addTextChangedListener(new LimitInputTextWatcher(nameEt));

    }

    @Override
    protected void initData() {
        presenter = new FillInUserPresenter(this);
        presenter.attachView(this);
        // The two choices are male and female; the listener stores the selected text itself in
        // sex, not its index.
        String[] mItems = new String[]{"男", "女"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sexTv.setAdapter(adapter);
        sexTv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mItems directly, so position 1 stores the second entry.
                sex = mItems[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                sex = "";
            }
        });

    }

    /**
     * sex stays null until the spinner reports a selection, and it is set to an empty string by
     * onNothingSelected.
     */
    String sex;
    private String cardNum;

    @OnClick({R.id.commitBtn})
    void commit(View v) {
        // Checks run in order: photo, non-empty name, Chinese-only name, non-empty ID number,
        // valid ID number; the first one that fails shows a toast and returns.
        if (StringTool.isEmpty(path)) {
            FToastUtils.init().show("请选择图片");
            return;
        }
        name = nameEt.getText().toString().trim();
        if (StringTool.isEmpty(name)) {
            FToastUtils.init().show("请输入姓名");
            return;
        }
        if (!FValidatorUtils.isZh(name)) {
            FToastUtils.init().show("请输入中文姓名");
            return;
        }

        cardNum = idCardEt.getText().toString().trim();
        if (StringTool.isEmpty(cardNum)) {
            FToastUtils.init().show("请输入身份证号码");
            return;
        }

        // The validator answers with a message string, and only that exact success text counts as
        // valid; any other message is rejected.
        if (!FIdCardVerification.IDCardValidate(cardNum).equals("该身份证有效！")) {
            FToastUtils.init().show("请输入正确身份证号码");
            return;
        }
        // Type 0 goes to the ID-number check with the loading dialog up; any other type skips it
        // and opens the address-details screen directly.
        if (type == 0) {
            loadingDialog.show();
            cardNum = idCardEt.getText().toString().trim();
            presenter.cardNumRepeat(cardNum);
        } else {
            // An anonymous ArrayList subclass whose initializer adds, in this order, name, sex, ID
            // number, image path, phone and password.
            AppRouter.goResidentsAddressDetails(getContext(), new ArrayList<String>() {
                {
                    add(name);
                    add(sex);
                    add(cardNum);
                    add(imgTempUrl);
                    add(phone);
                    add(psw);
                }
            });
        }
    }

    @OnClick({R.id.appCompatImageView4})
    void onIdCardClick(View view) {
        // 3 为选图请求码
        ImgSelectTool.selectOneImg(this, 3);

    }

    /**
     * Local file path of the chosen image, sent in the list for non-zero types, while path holds
     * the same image as Base64.
     */
    String imgTempUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves path, imgTempUrl and the
        // preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (medias.size() > 0) {

                        LocalMedia media = medias.get(0);
                        // Uses the real path, and falls back to the compressed path when the real
                        // path is empty.
                        final String url = FStringUtils.isEmpty(media.getRealPath()) ? media.getCompressPath() : media.getRealPath();
                        imgTempUrl =url;
                        final Bitmap bitmap = FImageUtils.getBitmap(url);
                        // The bitmap is encoded to Base64 for register, while Glide loads the
                        // preview from the file path, center-cropped into idCardImg.
                        path = FImageUtils.bitmap2StrByBase64(bitmap);
                        Glide.with(this).setDefaultRequestOptions(new RequestOptions()).load(url).centerCrop().into(idCardImg);
                    }
                    break;
            }
        }
    }

    /**
     * No action is taken for the password-related contract callbacks on this screen.
     */
    @Override
    public void checkPswSuccess(String str) {

    }

    @Override
    public void checkPswFail() {

    }

    @Override
    public void registerSuccess(String msg) {
        loadingDialog.dismiss();
        FToastUtils.init().showLong(msg);
        AppRouter.goLogin(getContext(), false);
    }

    @Override
    public void registerFail(String msg) {
        loadingDialog.dismiss();
        FToastUtils.init().showLong(msg);
    }

    @Override
    public void cardReport(String str, boolean state) {
        // A true state continues to registration after checking path again. If path is empty, the
        // dialog closes and an upload failure is shown. Otherwise the dialog stays up until
        // registerSuccess or registerFail dismisses it.
        if (state){
            if(StringTool.isEmpty(path)){
                loadingDialog.dismiss();
                FToastUtils.init().showLong("图片上传失败");
            }else {
                presenter.register(phone, psw, name, cardNum, path, sex);

            }

        }else {
            // A false state closes the dialog and reports that the ID number failed verification.
            loadingDialog.dismiss();
            FToastUtils.init().show("身份证号码验证未通过");
        }
    }

    @Override
    public void changePswState(String str, boolean isVisible) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_fillin_user;
    }


}
