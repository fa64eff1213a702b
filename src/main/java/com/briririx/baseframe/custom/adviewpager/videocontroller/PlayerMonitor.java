/*
 * Logs the player as a control component the controller notifies. attach stores the
 * ControlWrapper. getView returns null, so there is no view of its own. Each visibility or
 * play-state change becomes one debug line through L.d, and entering the playing state adds a line
 * with duration and position.
 */
package com.briririx.baseframe.custom.adviewpager.videocontroller;

import android.view.View;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;

/** A component without a view that logs every player state (and the video once it plays). */
public class PlayerMonitor implements IControlComponent {

    private ControlWrapper controlWrapper;

    public PlayerMonitor() {
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        L.d("controls " + (isVisible ? "shown" : "hidden"));
    }

    @Override
    public void onPlayStateChanged(int playState) {
        L.d("playState: " + stateName(playState));
        // controlWrapper is null until attach, so a state change before then logs only the state
        // name.
        if (playState == VideoView.STATE_PLAYING && controlWrapper != null) {
            L.d("duration: " + controlWrapper.getDuration() + " ms, position: "
                    + controlWrapper.getCurrentPosition() + " ms");
        }
    }

    /**
     * Maps VideoView state constants to words; any value not listed, such as 42, prints as
     * "unknown 42".
     */
    static String stateName(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
                return "error";
            case VideoView.STATE_IDLE:
                return "idle";
            case VideoView.STATE_PREPARING:
                return "preparing";
            case VideoView.STATE_PREPARED:
                return "prepared";
            case VideoView.STATE_PLAYING:
                return "playing";
            case VideoView.STATE_PAUSED:
                return "paused";
            case VideoView.STATE_PLAYBACK_COMPLETED:
                return "playback completed";
            default:
                return "unknown " + playState;
        }
    }
}
