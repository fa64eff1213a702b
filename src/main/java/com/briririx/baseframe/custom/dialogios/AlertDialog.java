/*
 * Builds an iOS-style alert dialog entirely in code. A white rounded column holds a title, a body
 * frame with the message, a hairline and a two-button row, and each part stays hidden until its
 * setter runs. The constructor strips the window through DialogUtil before setting content, then
 * fixes the width at 80% of the screen. Setters return this for chaining, and bindButton reveals
 * the line, the row and, once both buttons are shown, the divider between them. The overridden
 * setContentView methods replace only the body frame, so the title and buttons stay.
 */
package com.briririx.baseframe.custom.dialogios;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briririx.baseframe.custom.dialogios.utils.DialogUtil;

/**
 * 仿 iOS 风格的提示框：标题、消息、左右两个按钮，均在设置后才显示。
 * 点击按钮先执行其监听（可为 null），再关闭对话框。
 * setContentView(View) 用自定义视图替换消息区域。
 */
public class AlertDialog extends Dialog {

    /**
     * ARGB colour ints; COLOR_RIGHT is the same blue that CommonNavigator and IndicatorView use
     * for selection.
     */
    private static final int COLOR_TITLE = 0xFF333333;
    private static final int COLOR_MESSAGE = 0xFF666666;
    private static final int COLOR_LINE = 0xFFE5E5E5;
    private static final int COLOR_LEFT = 0xFF333333;
    private static final int COLOR_RIGHT = 0xFF108DE9;

    private final LinearLayout rootView;
    private final TextView titleTv;
    private final FrameLayout bodyLayout;
    private final TextView messageTv;
    private final View buttonLine;
    private final LinearLayout buttonLayout;
    private final TextView leftBtn;
    private final View buttonDivider;
    private final TextView rightBtn;

    public AlertDialog(@NonNull Context context) {
        super(context);
        // Must come before any content is set, because Android rejects requestWindowFeature once
        // content has been added.
        DialogUtil.plainWindow(this);

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // The 10 is the corner radius in dp.
        rootView.setBackground(DialogUtil.roundRect(rootView, Color.WHITE, 10));

        // Horizontal padding shared by the title and the message.
        int pad = dp(16);

        titleTv = new TextView(context);
        titleTv.setTextColor(COLOR_TITLE);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(pad, dp(20), pad, 0);
        titleTv.setVisibility(View.GONE);
        rootView.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The body frame is the slot that setContentView replaces; the message view is only its
        // default child.
        bodyLayout = new FrameLayout(context);
        rootView.addView(bodyLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageTv = new TextView(context);
        messageTv.setTextColor(COLOR_MESSAGE);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageTv.setGravity(Gravity.CENTER);
        // Adds 3dp between lines and keeps the line-height multiplier at 1.
        messageTv.setLineSpacing(dp(3), 1f);
        messageTv.setPadding(pad, dp(14), pad, dp(20));
        messageTv.setVisibility(View.GONE);
        bodyLayout.addView(messageTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonLine = new View(context);
        buttonLine.setBackgroundColor(COLOR_LINE);
        buttonLine.setVisibility(View.GONE);
        // The height is 1 raw pixel, not 1dp, so the line is one pixel thick at any density.
        rootView.addView(buttonLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setVisibility(View.GONE);
        // The row is fixed at 48dp tall, and the weights below split its width.
        rootView.addView(buttonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        leftBtn = createButton(context, COLOR_LEFT);
        // Width 0 with weight 1 makes the visible buttons share the width equally; a GONE button
        // takes no space, so a single button spans the whole row.
        buttonLayout.addView(leftBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(COLOR_LINE);
        buttonDivider.setVisibility(View.GONE);
        buttonLayout.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        rightBtn = createButton(context, COLOR_RIGHT);
        buttonLayout.addView(rightBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Calls super because this class overrides setContentView to fill the body frame, which
        // would put the root inside its own child instead of in the window.
        super.setContentView(rootView);
        // Runs after the content is set, because rootView only gets layout params once it is
        // added, and setScaleWidth skips a root without them. For example, a 1080px-wide screen
        // gives 864px.
        DialogUtil.setScaleWidth(this, rootView, 0.8);
    }

    /**
     * Buttons start GONE; bindButton makes them visible.
     */
    private TextView createButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setVisibility(View.GONE);
        return button;
    }

    /**
     * Converts dp to pixels with rootView's resources, and falls back to a throwaway view on the
     * context when rootView is not yet assigned.
     */
    private int dp(float value) {
        return DialogUtil.dp(rootView != null ? rootView : new View(getContext()), value);
    }

    public AlertDialog setDialogTitle(String title) {
        titleTv.setText(title);
        // Null or empty text hides the title again, so passing "" removes it.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMessage(CharSequence message) {
        messageTv.setText(message);
        // Unlike the title, the message is shown even for empty text, so an empty message still
        // leaves its 14dp top and 20dp bottom padding.
        messageTv.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setLeftButton(CharSequence text, final View.OnClickListener listener) {
        bindButton(leftBtn, text, listener);
        return this;
    }

    public AlertDialog setRightButton(CharSequence text, final View.OnClickListener listener) {
        bindButton(rightBtn, text, listener);
        return this;
    }

    private void bindButton(TextView button, CharSequence text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Replaces any earlier listener on this button. The caller's listener runs before dismiss,
        // so it can still read the dialog's views; a null listener only dismisses.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        buttonLine.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        // Checked against the current visibility of both buttons, so the divider appears only
        // after both have been bound.
        boolean both = leftBtn.getVisibility() == View.VISIBLE && rightBtn.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    /**
     * These getters allow styling beyond the setters; changing a button's visibility directly
     * bypasses the divider logic in bindButton.
     */
    public TextView getTitleView() {
        return titleTv;
    }

    public TextView getMessageView() {
        return messageTv;
    }

    public TextView getLeftButton() {
        return leftBtn;
    }

    public TextView getRightButton() {
        return rightBtn;
    }

    /**
     * 用自定义视图替换消息区域（标题、按钮若已设置仍保留）
     */
    @Override
    public void setContentView(@NonNull View view) {
        // Also removes the default message view, so a later setMessage changes a view that is no
        // longer on screen.
        bodyLayout.removeAllViews();
        // A view that still has a parent would make addView throw IllegalStateException, so it is
        // detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a positive pixel height is kept; MATCH_PARENT, WRAP_CONTENT or 0 become wrap, and
        // the width is always forced to fill. For example, a height of 200 gives a 200px body.
        int height = lp != null && lp.height > 0 ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        bodyLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with bodyLayout as parent but not attaching gives the XML root FrameLayout
        // params, so its layout_height reaches the check in the overload above.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, bodyLayout, false));
    }
}
