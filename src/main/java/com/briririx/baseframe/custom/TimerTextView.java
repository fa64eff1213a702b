package com.briririx.baseframe.custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "获取验证码" text button that counts down after a code was requested.
 * startCountDown() disables the view and shows "N秒后重发" every second; when the time is up it
 * shows its original text again and is enabled.
 * XML: cv:ttv_seconds (integer, default 60), cv:ttv_counting_text (format with one %d, default "%d秒后重发").
 */
public class TimerTextView extends AppCompatTextView {

    private int seconds = 60;
    private String countingText = "%d秒后重发";
    private CharSequence idleText;
    private CountDownTimer timer;

    public TimerTextView(Context context) {
        this(context, null);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CvAttrs a = CvAttrs.obtain(context, attrs, "ttv_seconds", "ttv_counting_text");
        seconds = Math.max(1, a.getInt(0, seconds));
        countingText = a.getString(1, countingText);
        a.recycle();
    }

    /** Starts the countdown; does nothing while one is running. */
    public void startCountDown() {
        if (isCounting()) {
            return;
        }
        idleText = getText();
        setEnabled(false);
        showRemaining(seconds);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemaining((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    public boolean isCounting() {
        return timer != null;
    }

    /** Stops a running countdown and restores the original text. */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (idleText != null) {
            setText(idleText);
        }
        setEnabled(true);
    }

    private void showRemaining(int s) {
        String text;
        try {
            text = String.format(countingText, s);
        } catch (RuntimeException e) {
            text = s + "秒后重发";
        }
        setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A timer left running would keep the view (and its activity) alive.
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (idleText != null) {
                setText(idleText);
            }
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }
}
