/*
 * Builds a loading dialog in code: a translucent dark rounded box with an indeterminate spinner
 * above a one-line message. The window is stripped by DialogUtil before the content is set, the
 * background dim is lightened to 0.2, and touches outside do not close the dialog. setMessage
 * hides the text line when it is null or empty, and is also used by the constructor.
 */
package com.briririx.baseframe.custom.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briririx.baseframe.custom.dialogios.utils.DialogUtil;

/**
 * 加载中对话框：深色圆角方块里一个转圈和一行提示文字（文字为空时不显示）。
 */
public class LoadingDialog extends Dialog {

    private final TextView messageTv;
    private final ProgressBar progressBar;

    public LoadingDialog(@NonNull Context context) {
        this(context, "加载中...");
    }

    public LoadingDialog(@NonNull Context context, String msg) {
        super(context);
        DialogUtil.plainWindow(this);

        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        // The 0xCC alpha makes the box partly see-through; the 8 is the corner radius in dp.
        rootView.setBackground(DialogUtil.roundRect(rootView, 0xCC000000, 8));
        int pad = DialogUtil.dp(rootView, 18);
        rootView.setPadding(pad, pad, pad, pad);
        // The 110dp minimum keeps the box square-ish when the text is short or hidden.
        rootView.setMinimumWidth(DialogUtil.dp(rootView, 110));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = DialogUtil.dp(rootView, 40);
        // The spinner is a fixed 40dp square.
        rootView.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        messageTv = new TextView(context);
        messageTv.setTextColor(0xFFFFFFFF);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams msgLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 10dp gap under the spinner; a GONE message takes no space, so the gap goes with
        // it.
        msgLp.topMargin = DialogUtil.dp(rootView, 10);
        rootView.addView(messageTv, msgLp);
        // Must run after messageTv is created, since setMessage dereferences it.
        setMessage(msg);

        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            // 0.2 is a light dim behind the dialog.
            window.setDimAmount(0.2f);
        }
        // Touching outside the box does not dismiss the dialog.
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setMessage(CharSequence msg) {
        messageTv.setText(msg);
        messageTv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CharSequence getMessage() {
        return messageTv.getText();
    }
}
