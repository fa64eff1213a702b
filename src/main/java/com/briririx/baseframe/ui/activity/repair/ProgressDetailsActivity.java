/*
 * Shows one repair record passed in through the intent and lets the user read its message history
 * and send a reply. initUI reads the record, and initData fills the text fields and a horizontal
 * image strip from it. A click on timeOTv opens a dialog listing the record's replies, and a click
 * on commitBtn posts a reply through APIService.report and closes the screen on success. The bean
 * field is shared by all of these, so it must be set before initData or any click runs.
 */
package com.briririx.baseframe.ui.activity.repair;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FImageUtils;
import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ProgressCenterEntity;
import com.briririx.baseframe.tools.ShowBigImage;
import com.briririx.baseframe.tools.StringTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ProgressDetailsActivity extends AppActivity {
    @BindView(R.id.contentView)
    View contentView;
    /**
     * Record shown on this screen, read from the "router_params" extra; initData, check and commit
     * all dereference it.
     */
    ProgressCenterEntity.ListBean bean;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.problemTv)
    TextView problemTv;
    @BindView(R.id.timeOTv)
    TextView timeOTv;
    @BindView(R.id.commitBtn)
    View commitBtn;
    @BindView(R.id.replyEt)
    EditText replyEt;
    @BindView(R.id.imagesView)
    RecyclerView imagesView;
    ImagesAdapter adapter;

    @Override
    protected void initUI() {
        setTopTitle("处理详情");
        setUpEmptyView(contentView);
        bean = getIntent().getParcelableExtra("router_params");
    }

    @Override
    protected boolean isSupportInputAdjust() {
        // Flips the base class default, so input adjustment is the opposite of the parent's;
        // replyEt, returned below, is the view it applies to.
        return !super.isSupportInputAdjust();
    }

    @Override
    protected View setSupportInputAdjustView() {
        return replyEt;
    }

    @Override
    protected void initData() {
        // The loading state starts before the fields are filled; restore is called at the end of
        // this method, once everything is set.
        showLoading(null);
        typeTv.setText(bean.getType());
        timeTv.setText(bean.getOccur_time());
        stateTv.setText(bean.getFlag());
        // The remark is shown as is unless it is empty or the literal text "null"; either case
        // shows the placeholder text instead.
        problemTv.setText(!StringTool.isEmpty(bean.getRemark()) && !bean.getRemark().equals("null") ? bean.getRemark() : "暂无");

        adapter = new ImagesAdapter(R.layout.item_image);
        imagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesView.setAdapter(adapter);

        // Imgpath is a comma-separated list. "a,b" gives two items, and "a,b," also gives two
        // because trailing empties are dropped. An empty or null imgpath gives none.
        adapter.setNewData(StringTool.isEmpty(bean.getImgpath()) ? new ArrayList<>() : Arrays.asList(bean.getImgpath().split(",")));
        // Tapping an image opens the full viewer over the whole path list, starting at the tapped
        // position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShowBigImage.showList(view, adapter.getData(), position, getActivity());
            }
        });


        restore();
    }

    @OnClick(R.id.timeOTv)
    void check(View v) {

        // A null list and an empty list both take the toast branch, so the dialog opens only when
        // there is at least one record.
        if (bean.getRecord() != null && bean.getRecord().size() > 0) {

            // Built anew on each click; each row shows a record's name, creation date and content.
            BaseQuickAdapter<ProgressCenterEntity.ListBean.RecordBean, BaseViewHolder> adapter = new BaseQuickAdapter<ProgressCenterEntity.ListBean.RecordBean, BaseViewHolder>(R.layout.item_reply_) {
                @Override
                protected void convert(BaseViewHolder helper, ProgressCenterEntity.ListBean.RecordBean item) {
                    helper.setText(R.id.titleTv, item.getName());
                    helper.setText(R.id.timeTv, item.getCreate_date());
                    helper.setText(R.id.contentTv, item.getContent());
                }
            };
            // Inflated without a parent; the dialog hosts the view through setContentView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reply_, null);
            AlertDialog dialog = new AlertDialog(this);
            dialog.setContentView(view);
            RecyclerView replyRv = view.findViewById(R.id.replyRv);
            replyRv.setLayoutManager(new LinearLayoutManager(this));
            replyRv.setAdapter(adapter);
            // The records are added after the adapter is attached, so the list is filled before
            // dialog.show.
            adapter.addData(bean.getRecord());
            dialog.show();

        } else {
            FToastUtils.init().show("暂无沟通记录");
        }
    }

    @OnClick(R.id.commitBtn)
    void commit(View view) {
        // Trimmed so a reply of only spaces counts as empty and is rejected below.
        String s = replyEt.getText().toString().trim();
        if (FStringUtils.isEmpty(s)) {
            FToastUtils.init().show("请输入回复内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // repairid ties the reply to the shown record and content carries the trimmed text;
        // ARXUtils.jsonRequest turns the map into the request body.
        map.put("repairid", bean.getId());
        map.put("content", s);
        APIRequest.getInstance()
                .createApi(APIService.class)
                .report(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        FToastUtils.init().show("提交成功");
                        replyEt.setText("");
                        // Result code 1 is handed back to the opening screen before this one
                        // finishes.
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        // On failure the text stays in replyEt, so the user can send the same
                        // content again.
                        FToastUtils.init().show("提交失败:" + be.getDesc());
                    }
                });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_progress_details;
    }

    /**
     * Each item is one path from the record's imgpath list, loaded into the item's image view.
     */
    private class ImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImagesAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            FImageUtils.loadImage(getContext(), item, (ImageView) helper.getView(R.id.image));
        }

    }
}
