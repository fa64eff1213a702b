/*
 * Collects a feedback submission: a type chosen from three buttons, text of at least three
 * characters, a phone field and at most five images. On start it requests the type list from
 * FeedBackPresenter and shows a loading page. getFeedBackType then fills the buttons, or
 * getFeedBackTypeFail shows an error page whose retry repeats the request. Picked images are
 * uploaded through UpLoadImagePresenter. Their local paths go to localImgPaths and the returned
 * urls to the adapter, and commit sends the adapter's urls. The type buttons' tags hold the codes
 * that selectBtn copies into type.
 */
package com.briririx.baseframe.ui.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.hotapk.fastandrutils.widget.widget.RTextView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.FeedBackContract;
import com.briririx.baseframe.contract.UpLoadImageContract;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.FeedBackEntity;
import com.briririx.baseframe.presenter.FeedBackPresenter;
import com.briririx.baseframe.presenter.UpLoadImagePresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImgSelectTool;
import com.briririx.baseframe.tools.ShowBigImage;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.adapter.SelectImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseMvpActivity<BasePresenter> implements FeedBackContract.View,
        UpLoadImageContract.View {

    @BindView(R.id.feedBackEt)
    EditText feedBackEt;
    @BindView(R.id.wordCountTv)
    TextView wordCountTv;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.addImgRv)
    RecyclerView addImgRv;
    @BindView(R.id.contentView)
    View contentView;
    /**
     * Holds the uploaded image urls. Its data list is what commit submits and what the full-size
     * viewer pages through.
     */
    SelectImageAdapter adapter;
    @BindViews({R.id.fbTypeBtn0, R.id.fbTypeBtn1, R.id.fbTypeBtn2})
    RTextView[] typeBtns;

    @Override
    protected void initUI() {
        setTopTitle("意见反馈");
        setUpEmptyView(contentView);
        feedBackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s still holds the old text here, so l is the length after this edit. With 498
                // characters and 2 replaced by 5, l is 498 - 2 + 5 = 501, so the toast shows and
                // the counter reads 501 / 500. The edit itself is not stopped here.
                int l = s.length() - count + after;
                if (l >= 500) {
                    FToastUtils.init().show("超出字数限制");
                }
                wordCountTv.setText(l + " / 500");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        disableCopyAndPaste(feedBackEt);
        // The content stays in the loading state until getFeedBackType calls loadingSuccess or
        // getFeedBackTypeFail shows the error page.
        showLoading(null);
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        // Inverts the base class's answer, so a change to the base default flips this screen too.
        return !super.isSupportLoadingDialog();
    }

    private UpLoadImagePresenter upLoadImagePresenter;
    private FeedBackPresenter presenter;
    /**
     * Local paths of picked images. Its size enforces the five-image cap, and a close click
     * removes the entry at the same position as the adapter's url.
     */
    List<String> localImgPaths;

    @Override
    protected void initData() {
        localImgPaths = new ArrayList<>();
        presenter = new FeedBackPresenter(this);
        presenter.attachView(this);
        upLoadImagePresenter = new UpLoadImagePresenter(this);
        upLoadImagePresenter.attachView(this);
        presenter.requestFeedBackType();

        addImgRv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectImageAdapter(R.layout.item_select_image, null);
        addImgRv.setAdapter(adapter);
        // Tapping the image opens the full-size viewer over all urls, starting at that position.
        // Tapping the close icon removes the entry at that position from both localImgPaths and
        // the adapter, then redraws the whole grid.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.itemImage:
                    ShowBigImage.showList(view, this.adapter.getData(), position, getActivity());
                    break;
                case R.id.itemCloseImg:
                    localImgPaths.remove(position);
                    this.adapter.getData().remove(position);
                    this.adapter.notifyDataSetChanged();
                    break;
            }
        });
        // The error page comes only from a failed type request, so the retry repeats that request.
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestFeedBackType();
        });
        // Scrolling is left to the enclosing layout, and the fixed-size hint lets adapter changes
        // skip re-measuring the RecyclerView.
        addImgRv.setNestedScrollingEnabled(false);
        addImgRv.setHasFixedSize(true);
    }

    @OnClick(R.id.selectImgBtn)
    void select(View v) {
        // Request code 3 must match the case handled in onActivityResult.
        ImgSelectTool.selectImage(this, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case 3:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        // Once five paths are held, the current item and the rest of this pick are
                        // dropped. Example: with 3 held and 4 picked, the first two pass at sizes
                        // 3 and 4, and the third is rejected at size 5.
                        if (localImgPaths.size() > 4) {
                            FToastUtils.init().show("最多选择5张图片");
                            return;
                        }
                        // The real path is preferred, and the compressed path is used when the
                        // real path is empty. Each accepted item is uploaded with type 3.
                        localImgPaths.add(FStringUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getCompressPath() : localMedia.getRealPath());
                        upLoadImagePresenter.upLoadImage(localMedia, 3);
                    }
                    break;
            }
        }

    }

    @Override
    public void upLoadImageSuccess(String url) {
        // Each returned url becomes one adapter entry, and commit sends these entries.
        adapter.addData(url);
    }

    @Override
    public void upLoadImageFail() {

    }

    @OnClick({R.id.fbTypeBtn0, R.id.fbTypeBtn1, R.id.fbTypeBtn2})
    void selectBtn(View v) {
        for (int i = 0; i < typeBtns.length; i++) {
            if (v.getId() == typeBtns[i].getId()) {
                typeBtns[i].getHelper().setBorderColorNormal(getResources().getColor(R.color.blue0));
                typeBtns[i].getHelper().setTextColorNormal(getResources().getColor(R.color.blue0));
                type = (String) typeBtns[i].getTag();
            } else {
                typeBtns[i].getHelper().setBorderColorNormal(getResources().getColor(R.color.grey2));
                typeBtns[i].getHelper().setTextColorNormal(getResources().getColor(R.color.grey2));
            }
        }
    }

    /**
     * Code of the selected feedback type; it is null until a type button is clicked.
     */
    String type;

    @Override
    public void getFeedBackType(List<FeedBackEntity> list) {
        // Only entries 0 to 2 are used, one per button, with the name as text and the code as tag.
        // Extra entries are ignored. With fewer than three entries, the remaining buttons keep
        // their current text and get no tag.
        for (int i = 0; i < list.size(); i++) {
            if (i <= 2) {
                typeBtns[i].setText(list.get(i).getName());
                typeBtns[i].setTag(list.get(i).getCode());
            }
        }
        loadingSuccess();
    }

    @Override
    public void getFeedBackTypeFail(BaseException ex) {
        showError(ex.getDesc());
    }

    @Override
    public void feedBackFail(BaseException ex) {
        loadingDialog.dismiss();
        FToastUtils.init().show(ex.getDesc());
    }

    @Override
    public void feedBackSuccess() {
        loadingDialog.dismiss();
        FToastUtils.init().show("提交成功");
        AppRouter.finish(getContext());
    }

    @OnClick(R.id.addBtn)
    void commit(View v) {
        // Checks run in order: first the type, then a text length of at least 3, so 2 characters
        // are rejected. The dialog shown below is dismissed by feedBackSuccess or feedBackFail.
        // The images sent are the adapter's uploaded urls, not localImgPaths.
        if (StringTool.isEmpty(type)) {
            FToastUtils.init().show("请选择反馈类型");
            return;
        }
        if (feedBackEt.getText().toString().length() < 3) {
            FToastUtils.init().show("请填写3字以上的反馈");
            return;
        }
        loadingDialog.show();
        presenter.feedBack(type, feedBackEt.getText().toString(), phoneEt.getText().toString(), adapter.getData());
    }


    /**
     * The long-click listener consumes the press, and onCreateActionMode returns false, so no
     * copy/paste toolbar is created. Null input is ignored, and any exception is printed rather
     * than thrown.
     */
    public void disableCopyAndPaste(EditText editText) {
        if (editText == null) return;
        //禁止长按弹出复制/选择
        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);//禁止长按
            editText.setTextIsSelectable(false);//禁止粘贴时弹出复制/选择
            //禁止粘贴时弹出复制/选择
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected int layoutId() {
        return R.layout.activity_feed_back;
    }
}
