/*
 * Cover layer driven only by the play state. Idle and prepared show it with the start button.
 * Preparing swaps the button for the loading spinner, and every other state hides the whole layer.
 * Both the start button and the layer itself call start on the attached ControlWrapper, so a tap
 * anywhere on the cover starts playback. Taps before attach are ignored.
 */
package com.briririx.baseframe.custom.adviewpager.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.briririx.baseframe.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/** The cover (ImageView R.id.thumb) with a start button, and a spinner while the video loads; gone once it plays. */
public class PrepareView extends FrameLayout implements IControlComponent {

    private final View startPlay;
    private final View loading;
    private ControlWrapper controlWrapper;

    public PrepareView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        startPlay = findViewById(R.id.dkplayer_start_play);
        loading = findViewById(R.id.dkplayer_loading);
        // One listener serves both targets, so the button and the cover behave the same.
        OnClickListener start = v -> {
            if (controlWrapper != null) {
                controlWrapper.start();
            }
        };
        startPlay.setOnClickListener(start);
        setOnClickListener(start);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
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
        switch (playState) {
            case VideoView.STATE_IDLE:
            // Prepared shows the start button again, not the spinner, so a prepared video waits
            // for a tap.
            case VideoView.STATE_PREPARED:
                setVisibility(VISIBLE);
                startPlay.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                startPlay.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            // Playing, paused, completed, error and any state not listed hide the whole cover,
            // including the spinner.
            default:
                setVisibility(GONE);
                break;
        }
    }
}
