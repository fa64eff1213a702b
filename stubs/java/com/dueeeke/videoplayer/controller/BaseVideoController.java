/** Stand-in for DKPlayer (not served by any registry here): the controller layer laid over a VideoView, passing player states to its components. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the control components (their views stacked in the order added), tells them each play
 * state, and shows or hides the controls: shown controls hide again after 4 s of playing.
 */
public class BaseVideoController extends FrameLayout {

    private static final long HIDE_DELAY_MS = 4000;

    protected ControlWrapper mControlWrapper;
    private final List<IControlComponent> components = new ArrayList<>();
    private boolean showing;
    private int playState = VideoView.STATE_IDLE;
    private final Runnable hideRunnable = this::hide;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView player) {
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent c : components) {
            c.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... componentArray) {
        for (IControlComponent c : componentArray) {
            if (c == null || components.contains(c)) continue;
            components.add(c);
            View view = c.getView();
            if (view != null) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (mControlWrapper != null) {
                c.attach(mControlWrapper);
            }
            c.onPlayStateChanged(playState);
        }
    }

    /** Called by the VideoView on every state change. */
    public void setPlayState(int state) {
        if (state == playState) {
            return; // components were told this state already (when added or last change)
        }
        playState = state;
        switch (state) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                hide();
                break;
            case VideoView.STATE_PAUSED:
                // Paused controls stay up until played again.
                show();
                removeCallbacks(hideRunnable);
                break;
            case VideoView.STATE_PLAYING:
                if (showing) {
                    scheduleHide();
                }
                break;
            default:
                break;
        }
        for (IControlComponent c : new ArrayList<>(components)) {
            c.onPlayStateChanged(state);
        }
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the controls (only while there is a video to control). */
    public void show() {
        if (playState != VideoView.STATE_PLAYING && playState != VideoView.STATE_PAUSED
                && playState != VideoView.STATE_PREPARED) {
            return;
        }
        if (!showing) {
            showing = true;
            for (IControlComponent c : new ArrayList<>(components)) {
                c.onVisibilityChanged(true);
            }
        }
        if (playState == VideoView.STATE_PLAYING) {
            scheduleHide();
        }
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        if (showing) {
            showing = false;
            for (IControlComponent c : new ArrayList<>(components)) {
                c.onVisibilityChanged(false);
            }
        }
    }

    public void toggleShowState() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    private void scheduleHide() {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }
}
