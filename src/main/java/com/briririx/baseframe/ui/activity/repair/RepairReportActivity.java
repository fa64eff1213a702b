/*
 * Builds and submits a repair report. The caller passes a type id, a sub-type id and a
 * "title;type" text. The user picks a time on a separate date page, may change the sub-type from a
 * sheet, writes a description and uploads images. RepairReportPresenter fetches the type list and
 * sends the report, UpLoadImagePresenter uploads each image, and both answer through the view
 * callbacks in this class. Uploaded image URLs collect in imageAdapter and go out with the report,
 * which cannot be sent until a time is chosen.
 */
package com.briririx.baseframe.ui.activity.repair;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.RepairReportContract;
import com.briririx.baseframe.contract.UpLoadImageContract;
import com.briririx.baseframe.custom.SettingView;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.dialogios.ActionSheetDialog;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.RepairReportEntity;
import com.briririx.baseframe.net.entity.RepairReportTypeEntity;
import com.briririx.baseframe.presenter.RepairReportPresenter;
import com.briririx.baseframe.presenter.UpLoadImagePresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImgSelectTool;
import com.briririx.baseframe.tools.ShowBigImage;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.adapter.SelectImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报事报修
 */
public class RepairReportActivity extends BaseMvpActivity<BasePresenter> implements RepairReportContract.View, UpLoadImageContract.View {


    @Override
    protected int layoutId() {
        return R.layout.activity_repair_report;
    }

    /**
     * time is the text sent with the report and stays empty until a date result arrives; id
     * selects which type group the sheet lists; rtId is the chosen sub-type id and starts with the
     * value passed in.
     */
    String time, id, rtId;

    @BindView(R.id.typeSv)
    SettingView typeSv;
    @BindView(R.id.timeSv)
    SettingView timeSv;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.wordCountTv)
    TextView wordCountTv;
    @BindView(R.id.imgRv)
    RecyclerView imgRv;
    /**
     * The last date page result, handed back to goDataSelect on the next time pick.
     */
    private String startTime, endTime, otherTime;

    @Override
    protected void initUI() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        id = params.str0;
        rtId = params.str1;
        // expand must hold at least two parts split by ';': for "A;B" the title becomes A and the
        // type row shows B.
        String[] ss = params.expand.split(";");
        typeSv.setContentText(ss[1]);
        setTopTitle(ss[0]);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // At 500 or more a toast is shown and the counter is not updated, so pasting from
                // 10 to 600 characters leaves "10 / 500" on screen; the text itself is not cut
                // here.
                if (length >= 500) {
                    FToastUtils.init().show("超出字数限制");
                } else {
                    wordCountTv.setText(length + " / 500");
                }
            }
        });
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        // Inverts the base class default for the loading dialog.
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initData() {
        // Both presenters are attached to this activity as their view before any click can reach
        // them.
        presenter = new RepairReportPresenter(this);
        presenter.attachView(this);
        upLoadImagePresenter = new UpLoadImagePresenter(this);
        upLoadImagePresenter.attachView(this);
        // Starts with no images; upLoadImageSuccess appends each returned URL.
        imageAdapter = new SelectImageAdapter(R.layout.item_select_image, null);
        imgRv.setLayoutManager(new GridLayoutManager(this, 3));
        imgRv.setAdapter(imageAdapter);
        imgRv.setNestedScrollingEnabled(false);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.itemCloseImg:
                        // Removing from the adapter's list also drops the image from the report,
                        // since submit reads imageAdapter.getData.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.itemImage:
                        ShowBigImage.showList(view, adapter.getData(), position, getActivity());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @OnClick({R.id.timeSv, R.id.typeSv, R.id.imageSelectBtn, R.id.commitBtn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.commitBtn:
                // Submit is blocked until a date result has set time; the description and image
                // list may be empty.
                if (StringTool.isEmpty(time)) {
                    FToastUtils.init().show("请选择时间");
                } else {
                    // The dialog stays up until upSuccess or upFail dismisses it.
                    loadingDialog.show();
                    presenter.upRepairReport(id, rtId, time, editText.getText().toString(), imageAdapter.getData());
                }
                break;
            case R.id.timeSv:
                AppRouter.goDataSelect(getContext(), 0, startTime, endTime, otherTime);
                break;
            case R.id.typeSv:
                // Fetches the type list on each tap; the sheet itself opens in
                // getRepairReportTypeSuccess.
                presenter.requestRepairReportType();
                break;
            case R.id.imageSelectBtn:
                // The same 3 is matched against requestCode in onActivityResult.
                ImgSelectTool.selectOneImg(this, 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // result of the date selection page
            if (resultCode == 0xff02) {
                ParamsBean paramsBean = data.getParcelableExtra("router_params");
                if (paramsBean == null) {
                    FToastUtils.init().show("时间选择失败请重新选择");
                } else {
                    // For str0 "D" and expand "T" the time becomes "D T"; str1 is kept only as
                    // endTime for the next pick.
                    time = paramsBean.str0 + " " + paramsBean.expand;
                    timeSv.setContentText(paramsBean.str0 + " " + paramsBean.expand);
                    startTime = paramsBean.str0;
                    endTime = paramsBean.str1;
                    otherTime = paramsBean.expand;
                }
            }

            // Checked apart from the resultCode branch above, so one result goes through both
            // tests.
            if (requestCode == 3) {
                loadingDialog.show();
                // Each selected image is uploaded on its own, and every success appends one URL
                // and dismisses the dialog.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list.size() > 0) {
                    for (LocalMedia localMedia : list) {
                        upLoadImagePresenter.upLoadImage(localMedia, 0);
                    }
                }

            }
        }
    }


    @Override
    public void getRepairReportTypeSuccess(List<RepairReportEntity> s) {
        // Groups the flat list by type: each key holds the type id and type name plus a list of
        // name and id entries. For entries (type 1, name X, id a) and (type 1, name Y, id b), key
        // 1 maps to [X a, Y b].
        Map<String, RepairReportTypeEntity> map = new HashMap<>();
        for (RepairReportEntity word : s) {
            if (map.get(word.getType()) != null) {
                List<RepairReportTypeEntity.TypeName> typeNames = map.get(word.getType()).getTypeNames();
                RepairReportTypeEntity.TypeName name = new RepairReportTypeEntity.TypeName();
                name.setName(word.getName());
                name.setId(word.getId());
                typeNames.add(name);
            } else {
                RepairReportTypeEntity map_sub = new RepairReportTypeEntity();
                map_sub.setId(word.getType());
                map_sub.setName(word.getTypename());
                map.put(word.getType(), map_sub);
                List<RepairReportTypeEntity.TypeName> typeNames = new ArrayList<>();
                map_sub.setTypeNames(typeNames);
                RepairReportTypeEntity.TypeName name = new RepairReportTypeEntity.TypeName();
                name.setName(word.getName());
                name.setId(word.getId());
                typeNames.add(name);
            }
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Only the group whose key equals id is offered; if there is none, the sheet opens with no
        // items.
        if (map.get(id) != null && map.get(id).getTypeNames() != null) {
            for (int i = 0; i < map.get(id).getTypeNames().size(); i++) {
                dialog.addSheetItem(map.get(id).getTypeNames().get(i).getName());
            }
        }
        dialog.setItemClickListener((item, position) -> {
            // position indexes the same list the items were added from, so tapping Y in the
            // example sets rtId to b.
            rtId = map.get(id).getTypeNames().get(position).getId();
            String name = map.get(id).getTypeNames().get(position).getName();
            typeSv.setContentText(name);
        });
        dialog.show();
    }

    @Override
    public void getRepairReportTypeFail(BaseException ex) {
        FToastUtils.init().show(ex.getDesc());
    }

    @Override
    public void upSuccess(String s) {
        loadingDialog.dismiss();
        FToastUtils.init().show(s);
        // Closes the screen after a successful submit, with the server's message shown as a toast.
        AppRouter.finish(this);
    }


    @Override
    public void upFail(BaseException ex) {
        loadingDialog.dismiss();
        FToastUtils.init().show(ex.getDesc());
    }


    RepairReportPresenter presenter;
    private UpLoadImagePresenter upLoadImagePresenter;
    private SelectImageAdapter imageAdapter;


    @Override
    public void upLoadImageSuccess(String url) {
        // The URL joins the data that click sends with the report.
        imageAdapter.addData(url);
        loadingDialog.dismiss();
    }

    @Override
    public void upLoadImageFail() {
        // A failed upload adds nothing to the list, so the report goes out without that image.
        FToastUtils.init().show("上传图片失败,请稍后重试");
        loadingDialog.dismiss();
    }
}
