/*
 * Wires FeedBackActivity to its layout. It fills the five view fields and the typeBtns array from
 * the given root, which defaults to the window's decor view. Debouncing click listeners route
 * selectImgBtn to select, the three type buttons to selectBtn and addBtn to commit. Each clickable
 * view is kept in its own field so unbind can remove its listener. unbind nulls the target's
 * fields, detaches every listener and then calls the base unbind, and a second call throws.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hotapk.fastandrutils.widget.widget.RTextView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends AppActivity_ViewBinding {
    private FeedBackActivity target;

    private View selectImgBtn;

    private View fbTypeBtn0;

    private View fbTypeBtn1;

    private View fbTypeBtn2;

    private View addBtn;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        super(target, source);

        this.target = target;

        target.feedBackEt = Utils.findRequiredViewAsType(source, R.id.feedBackEt, "field 'feedBackEt'", EditText.class);
        target.wordCountTv = Utils.findRequiredViewAsType(source, R.id.wordCountTv, "field 'wordCountTv'", TextView.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
        target.addImgRv = Utils.findRequiredViewAsType(source, R.id.addImgRv, "field 'addImgRv'", RecyclerView.class);
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
        View view;
        view = Utils.findRequiredView(source, R.id.selectImgBtn, "method 'select'");
        selectImgBtn = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, here and for
        // every listener below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        // The same three type buttons are looked up again for typeBtns at the end, so these
        // listeners and the array refer to the same views, which lets selectBtn match ids against
        // the array.
        view = Utils.findRequiredView(source, R.id.fbTypeBtn0, "method 'selectBtn'");
        fbTypeBtn0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fbTypeBtn1, "method 'selectBtn'");
        fbTypeBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fbTypeBtn2, "method 'selectBtn'");
        fbTypeBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addBtn, "method 'commit'");
        addBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit(p0);
            }
        });
        // The array order runs from fbTypeBtn0 to fbTypeBtn2, and getFeedBackType assigns type
        // names and codes by this index. Required lookups throw when a view is missing.
        target.typeBtns = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.fbTypeBtn0, "field 'typeBtns'", RTextView.class), Utils.findRequiredViewAsType(source, R.id.fbTypeBtn1, "field 'typeBtns'", RTextView.class), Utils.findRequiredViewAsType(source, R.id.fbTypeBtn2, "field 'typeBtns'", RTextView.class));
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind finds target already null and throws instead of failing on the cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedBackEt = null;
        target.wordCountTv = null;
        target.phoneEt = null;
        target.addImgRv = null;
        target.contentView = null;
        target.typeBtns = null;

        // Each stored button has its listener removed before the reference is dropped, so the
        // views no longer call back into the activity.
        selectImgBtn.setOnClickListener(null);
        selectImgBtn = null;
        fbTypeBtn0.setOnClickListener(null);
        fbTypeBtn0 = null;
        fbTypeBtn1.setOnClickListener(null);
        fbTypeBtn1 = null;
        fbTypeBtn2.setOnClickListener(null);
        fbTypeBtn2 = null;
        addBtn.setOnClickListener(null);
        addBtn = null;

        // The base unbind runs last, after this class's own views and listeners are cleared.
        super.unbind();
    }
}
