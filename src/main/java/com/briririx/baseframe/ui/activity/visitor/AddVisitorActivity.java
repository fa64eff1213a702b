/*
 * Collects one visitor's name, phone, optional plate and optional photo, and returns them to the
 * screen that opened it. A photo picked by the user comes back through onActivityResult, which
 * shows it at once and starts an upload through UpLoadImagePresenter. The presenter answers with
 * upLoadImageSuccess or upLoadImageFail. The uploading flag and imgUrl carry that outcome to
 * commit, which checks the fields, refuses to finish while an upload is running, and closes with
 * the result Intent.
 */
package com.briririx.baseframe.ui.activity.visitor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.UpLoadImageContract;
import com.briririx.baseframe.custom.LimitInputTextWatcher;
import com.briririx.baseframe.presenter.UpLoadImagePresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImgSelectTool;
import com.briririx.baseframe.tools.StringTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 添加访客：姓名、手机号、车牌号（选填）、照片（选填，选好后立即上传）。
 * 确定后以 resultCode 65281 带回 "name"、"phone"、"carNum"、"userImg"（照片地址，没有为 ""）。
 * 由 AppRouter.goAddVisitor 打开（访客邀约、外来人员登记）。
 */
public class AddVisitorActivity extends BaseMvpActivity<UpLoadImagePresenter> implements UpLoadImageContract.View {

    /** 返回给上一页的结果码，上一页按它识别新访客 */
    public static final int RESULT_ADD_VISITOR = 65281;
    /** 选照片的请求码 */
    private static final int REQUEST_IMAGE = 3;
    /** 上传类型 1 = guest_invitation */
    private static final int UPLOAD_TYPE_GUEST = 1;

    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.userImgTv)
    TextView userImgTv;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.carNumEt)
    EditText carNumEt;
    @BindView(R.id.addBtn)
    View addBtn;

    /**
     * Created and attached in initData. It reports back only through upLoadImageSuccess and
     * upLoadImageFail.
     */
    private UpLoadImagePresenter presenter;
    /** 上传成功后的照片地址，未上传为 "" */
    private String imgUrl = "";
    /** 照片上传中，此时不允许确定 */
    private boolean uploading;

    @Override
    protected int layoutId() {
        return R.layout.activity_add_visitor;
    }

    @Override
    protected void initUI() {
        setTopTitle("添加访客");
        nameEt.addTextChangedListener(new LimitInputTextWatcher(nameEt));
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected boolean isSupportInputAdjust() {
        return !super.isSupportInputAdjust();
    }

    @Override
    protected View setSupportInputAdjustView() {
        // Gives the confirm button to the base class's input-adjust handling.
        return addBtn;
    }

    @Override
    protected void initData() {
        presenter = new UpLoadImagePresenter(this);
        presenter.attachView(this);
    }

    @OnClick({R.id.userImg, R.id.userImgTv})
    void selectImg(View view) {
        ImgSelectTool.selectOneImg(this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful pick from this screen's own request that carries data. A
        // cancelled pick leaves the current photo and imgUrl unchanged.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        LocalMedia media = selectList.get(0);
        // Uses the real path when the picker gives one. Otherwise it shows the compressed copy.
        // The upload itself receives the whole LocalMedia.
        String path = FStringUtils.isEmpty(media.getRealPath()) ? media.getCompressPath() : media.getRealPath();
        Glide.with(this).setDefaultRequestOptions(new RequestOptions()).load(path).centerCrop().into(userImg);
        // 新照片上传完成前，旧地址作废
        imgUrl = "";
        // Set before the upload starts, so commit is blocked until one of the two callbacks clears
        // the flag.
        uploading = true;
        userImgTv.setText("照片上传中...");
        loadingDialog.show();
        presenter.upLoadImage(media, UPLOAD_TYPE_GUEST);
    }

    @Override
    public void upLoadImageSuccess(String url) {
        loadingDialog.dismiss();
        uploading = false;
        // An empty address is treated as a failed upload, so imgUrl stays "" and the photo is
        // reset.
        if (StringTool.isEmpty(url)) {
            upLoadImageFail();
            return;
        }
        imgUrl = url;
        userImgTv.setText("照片已上传，点击可更换");
    }

    @Override
    public void upLoadImageFail() {
        loadingDialog.dismiss();
        uploading = false;
        imgUrl = "";
        // Goes back to the placeholder picture so the screen does not keep showing a photo that
        // was never uploaded.
        userImg.setImageResource(R.drawable.mine);
        userImgTv.setText("点击上传访客照片（选填）");
        FToastUtils.init().show("照片上传失败，请重新选择");
    }

    @OnClick(R.id.addBtn)
    void commit(View view) {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        // The plate is upper-cased. An empty plate is allowed and is returned as "".
        String carNum = carNumEt.getText().toString().trim().toUpperCase();

        if (StringTool.isEmpty(name)) {
            FToastUtils.init().show("请输入访客姓名");
            return;
        }
        if (StringTool.isEmpty(phone)) {
            FToastUtils.init().show("请输入访客手机号");
            return;
        }
        // Checks run in this order: name, phone present, phone format, then upload state. The
        // first check that fails shows a toast and stops.
        if (!StringTool.isMobileSimple(phone)) {
            FToastUtils.init().show("手机号码格式不正确");
            return;
        }
        if (uploading) {
            FToastUtils.init().show("照片上传中，请稍候");
            return;
        }

        Intent data = new Intent();
        data.putExtra("name", name);
        data.putExtra("phone", phone);
        data.putExtra("carNum", carNum);
        data.putExtra("userImg", imgUrl);
        // The caller recognises a new visitor by this code rather than by RESULT_OK. An empty
        // userImg means no photo was added.
        setResult(RESULT_ADD_VISITOR, data);
        AppRouter.finish(this);
    }
}
