package com.briririx.baseframe.custom.broccoli;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.briririx.baseframe.custom.CvAttrs;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loading placeholders: show() covers the registered views with grey rounded blocks (drawn in
 * each view's overlay, so the views themselves are left untouched) until clearAllPlaceholders().
 */
public class Broccoli {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#EEEEEE");

    private final Map<View, Cover> covers = new LinkedHashMap<>();
    private boolean shown;

    public Broccoli() {
    }

    /** Registers the views with these ids under root (missing ids are skipped). */
    public Broccoli addPlaceholders(View root, int... ids) {
        if (root == null || ids == null) {
            return this;
        }
        for (int id : ids) {
            View v = root.findViewById(id);
            if (v != null) {
                addPlaceholder(v);
            }
        }
        return this;
    }

    /** Registers one view. */
    public Broccoli addPlaceholder(View view) {
        if (view != null && !covers.containsKey(view)) {
            Cover cover = new Cover(view);
            covers.put(view, cover);
            if (shown) {
                cover.attach();
            }
        }
        return this;
    }

    /** Covers every registered view. */
    public void show() {
        shown = true;
        for (Cover cover : covers.values()) {
            cover.attach();
        }
    }

    /** Uncovers every view and forgets them. */
    public void clearAllPlaceholders() {
        for (Cover cover : covers.values()) {
            cover.detach();
        }
        covers.clear();
        shown = false;
    }

    /** A grey block in a view's overlay that follows the view's size. */
    private static final class Cover implements View.OnLayoutChangeListener {
        final View view;
        final GradientDrawable drawable = new GradientDrawable();
        boolean attached;

        Cover(View view) {
            this.view = view;
            drawable.setColor(PLACEHOLDER_COLOR);
            drawable.setCornerRadius(CvAttrs.dp(view.getContext(), 4));
        }

        void attach() {
            if (attached) {
                return;
            }
            attached = true;
            drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
            view.getOverlay().add(drawable);
            view.addOnLayoutChangeListener(this);
            view.invalidate();
        }

        void detach() {
            if (!attached) {
                return;
            }
            attached = false;
            view.removeOnLayoutChangeListener(this);
            view.getOverlay().remove(drawable);
            view.invalidate();
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            drawable.setBounds(0, 0, right - left, bottom - top);
        }
    }
}
