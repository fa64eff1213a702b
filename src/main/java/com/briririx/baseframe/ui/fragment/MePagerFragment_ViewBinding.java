/*
 * Looks up the views of a profile-style layout inside source and stores three of them in the
 * target fragment's fields. It gives twelve views a click listener that forwards the tapped view
 * to one of the fragment's handlers: onClick, onHorizontalClick or testClick. Each view that gets
 * a listener is also kept in a field here, so unbind can detach every listener again. The
 * constructor runs once per bound view tree, and unbind may be called once afterwards; a second
 * call throws.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseLazyFragment_ViewBinding;

public class MePagerFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private MePagerFragment target;

    /**
     * Views that carry a listener, kept so unbind can remove it; views bound only as fields are
     * not kept here.
     */
    private View userImgView;
    private View userMsgBtnView;
    private View addressMsgBtnView;
    private View faceMsgBtnView;
    private View communityScoreBtnView;
    private View resetPswBtnView;
    private View cleanCacheBtnView;
    private View residentsBtnView;
    private View aboutMeBtnView;
    private View feedBackBtnView;
    private View settingBtnView;
    private View testView;

    public MePagerFragment_ViewBinding(final MePagerFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the listener. findRequiredView throws
        // IllegalStateException naming this description when the id is absent, and castView throws
        // if the view is not an AppCompatImageView.
        view = Utils.findRequiredView(source, R.id.userImg, "field 'userImg' and method 'onClick'");
        target.userImg = Utils.castView(view, R.id.userImg, "field 'userImg'", AppCompatImageView.class);
        userImgView = view;
        // DebouncingOnClickListener drops further taps that arrive before the first one has been
        // handled, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field only, with no listener, so no reference to it is kept for unbind.
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
        // Seven buttons, from here through residentsBtn, share onHorizontalClick, which receives
        // the tapped view so it can tell them apart.
        view = Utils.findRequiredView(source, R.id.userMsgBtn, "method 'onHorizontalClick'");
        userMsgBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHorizontalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressMsgBtn, "method 'onHorizontalClick'");
        addressMsgBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHorizontalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.faceMsgBtn, "method 'onHorizontalClick'");
        faceMsgBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHorizontalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.communityScoreBtn, "method 'onHorizontalClick'");
        communityScoreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHorizontalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resetPswBtn, "method 'onHorizontalClick'");
        resetPswBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHorizontalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cleanCacheBtn, "method 'onHorizontalClick'");
        cleanCacheBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHorizontalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.residentsBtn, "method 'onHorizontalClick'");
        residentsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHorizontalClick(p0);
            }
        });
        // These three buttons share onClick with userImg, and are again told apart by the view
        // passed in.
        view = Utils.findRequiredView(source, R.id.aboutMeBtn, "method 'onClick'");
        aboutMeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedBackBtn, "method 'onClick'");
        feedBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingBtn, "method 'onClick'");
        settingBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view with id testTv is stored as testView.
        view = Utils.findRequiredView(source, R.id.testTv, "method 'testClick'");
        testView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.testClick(p0);
            }
        });

        // The first four onHorizontalClick buttons are looked up a second time and cast to
        // ImageView. A required lookup throws instead of returning null, so the filtered list
        // always holds all four, in this order: userMsg, addressMsg, faceMsg, communityScore.
        target.functionBtns = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.userMsgBtn, "field 'functionBtns'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.addressMsgBtn, "field 'functionBtns'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.faceMsgBtn, "field 'functionBtns'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.communityScoreBtn, "field 'functionBtns'", ImageView.class));
    }

    @Override
    public void unbind() {
        MePagerFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call.
        this.target = null;

        target.userImg = null;
        target.userNameTv = null;
        target.functionBtns = null;

        // Each listener captures target, so leaving it on the view would keep the fragment
        // reachable from the view tree.
        userImgView.setOnClickListener(null);
        userImgView = null;
        userMsgBtnView.setOnClickListener(null);
        userMsgBtnView = null;
        addressMsgBtnView.setOnClickListener(null);
        addressMsgBtnView = null;
        faceMsgBtnView.setOnClickListener(null);
        faceMsgBtnView = null;
        communityScoreBtnView.setOnClickListener(null);
        communityScoreBtnView = null;
        resetPswBtnView.setOnClickListener(null);
        resetPswBtnView = null;
        cleanCacheBtnView.setOnClickListener(null);
        cleanCacheBtnView = null;
        residentsBtnView.setOnClickListener(null);
        residentsBtnView = null;
        aboutMeBtnView.setOnClickListener(null);
        aboutMeBtnView = null;
        feedBackBtnView.setOnClickListener(null);
        feedBackBtnView = null;
        settingBtnView.setOnClickListener(null);
        settingBtnView = null;
        testView.setOnClickListener(null);
        testView = null;

        // The base class releases its own bindings after this class has released its own.
        super.unbind();
    }
}
