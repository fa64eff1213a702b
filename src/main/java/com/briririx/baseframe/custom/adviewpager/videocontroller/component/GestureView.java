/*
 * Passive seek indicator. It ignores attach and control visibility. Its text appears only when the
 * controller calls showSeek during a drag and disappears through hideSeek on release. A change to
 * any play state other than playing or paused also hides it, so the text does not stay up once the
 * video stops mid-drag.
 */
package com.briririx.baseframe.custom.adviewpager.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briririx.baseframe.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/** Shows where a sideways drag will seek to ("快进 01:20 / 03:00"); the controller drives it. */
public class GestureView extends FrameLayout implements IControlComponent {

    private final TextView gestureText;

    public GestureView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_gesture_control_view, this, true);
        // Only this text view is ever shown or hidden; the container's own visibility is never
        // changed here.
        gestureText = findViewById(R.id.dkplayer_gesture_text);
    }

    /** Called while dragging: the target position and whether it is ahead of the current one. */
    public void showSeek(long targetMs, long durationMs, boolean forward) {
        // forward picks the 快进 or 快退 prefix, and both times go through VodControlView.formatTime,
        // so the target and duration share one format.
        gestureText.setText((forward ? "快进 " : "快退 ") + VodControlView.formatTime(targetMs)
                + " / " + VodControlView.formatTime(durationMs));
        gestureText.setVisibility(VISIBLE);
    }

    public void hideSeek() {
        gestureText.setVisibility(GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Playing and paused are the only states in which the controller starts a seek, so they
        // leave the text as it is.
        if (playState != VideoView.STATE_PLAYING && playState != VideoView.STATE_PAUSED) {
            hideSeek();
        }
    }
}
