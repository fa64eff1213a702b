/*
 * Wires FaceInfoCollectionActivity to its views. It finds faceImg and addBtn in the given root,
 * which defaults to the window's decor view, and routes addBtn clicks to upload through a
 * debouncing listener. unbind clears both references and the listener, then calls the base unbind.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class FaceInfoCollectionActivity_ViewBinding extends AppActivity_ViewBinding {
    private FaceInfoCollectionActivity target;

    private View addBtn;

    public FaceInfoCollectionActivity_ViewBinding(FaceInfoCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FaceInfoCollectionActivity_ViewBinding(final FaceInfoCollectionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.faceImg = Utils.findRequiredViewAsType(source, R.id.faceImg, "field 'faceImg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.addBtn, "method 'upload'");
        addBtn = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
        // repeated upload requests from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upload(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FaceInfoCollectionActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.faceImg = null;

        addBtn.setOnClickListener(null);
        addBtn = null;

        super.unbind();
    }
}
