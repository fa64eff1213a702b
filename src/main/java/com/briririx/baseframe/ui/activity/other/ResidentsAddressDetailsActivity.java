/*
 * Collects a name and phone plus a type choice, then submits them together with details passed in
 * through the router parameters to add a household member. initData takes those details as a
 * string list, and the add button's listener reads that list by index at click time, so it must
 * hold at least six entries. On success the screen routes to the resident list; on failure the
 * error description is shown as a toast.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FImageUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.AppRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写同住人信息详情
 */
public class ResidentsAddressDetailsActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.selectView01)
    View selectView01;
    @BindView(R.id.selectView00)
    View selectView00;
    @BindView(R.id.pcdTv)
    TextView pcdTv;
    @BindView(R.id.xqTv)
    TextView xqTv;
    @BindView(R.id.ldmTv)
    TextView ldmTv;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.addBtn)
    View addBtn;
    /**
     * Starts true, meaning selectView00 is the chosen option, and turns false once selectView01 is
     * chosen; it decides whether type is sent as "0" or "1".
     */
    boolean selectState = true;
    List<String> data = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_residents_address_details;
    }

    @Override
    protected void initUI() {
        setTopTitle("填写同住人信息详情");
    }

    @OnClick({R.id.selectView01, R.id.selectView00})
    void onclick(View v) {
        // Tapping the option that is already selected does nothing; tapping the other one swaps
        // both backgrounds and flips selectState.
        switch (v.getId()) {
            case R.id.selectView01:
                if (selectState) {
                    selectView01.setBackgroundResource(R.drawable.on_select_add_residence);
                    selectView00.setBackgroundResource(R.drawable.un_select_add_residence);
                    selectState = false;
                }
                break;
            case R.id.selectView00:
                if (!selectState) {
                    selectView01.setBackgroundResource(R.drawable.un_select_add_residence);
                    selectView00.setBackgroundResource(R.drawable.on_select_add_residence);
                    selectState = true;
                }
                break;
        }
    }

    @Override
    protected void initData() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        // Replaces the initial empty list; indices 0 to 5 feed staffname, sex, idcard, imgpath,
        // username and password below.
        data = params.strList;
        addBtn.setOnClickListener(v -> {
            String name = nameEt.getText().toString();
            String phone = phoneEt.getText().toString();
            Map<String, String> map = new HashMap<>();
            map.put("staffname", data.get(0));
            // Only the exact value "男" maps to "0"; any other value, including an empty string,
            // sends "1".
            map.put("sex", data.get(1).equals("男") ? "0" : "1");
            map.put("idcard", data.get(2));
            // Index 3 is treated as an image file path: the bitmap is loaded from it and sent as a
            // Base64 string.
            map.put("imgpath", FImageUtils.bitmap2StrByBase64(FImageUtils.getBitmap(data.get(3))));
            map.put("identifier", "1");
            map.put("username", data.get(4));
            map.put("password", data.get(5));
            map.put("type", !selectState ? "1" : "0");
            map.put("roomid", App.getUserIds().getRoomid());
            map.put("pname", name);
            map.put("linkphone", phone);

            // Posts the map as a JSON body; threadScheduler sets the threads it runs on and
            // bindAutoDispose ties the subscription to this activity.
            APIRequest.getInstance().createApi(APIService.class)
                    .addHousekeeperList(ARXUtils.jsonRequest(map))
                    .compose(ARXUtils.threadScheduler())
                    .as(bindAutoDispose())
                    .subscribe(new AppObserver<String>() {
                        @Override
                        public void doOnNext(String s) {
                            AppRouter.goResidents(getContext());
                        }

                        @Override
                        public void doOnError(BaseException e) {
                            FToastUtils.init().show(e.getDesc());
                        }
                    });
        });


    }

}
