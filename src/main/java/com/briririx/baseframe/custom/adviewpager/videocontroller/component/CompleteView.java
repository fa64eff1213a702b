/*
 * Overlay that follows the play state. It is inflated hidden, and only on STATE_PLAYBACK_COMPLETED
 * does it come to the front and show; every other state hides it. The whole overlay is the tap
 * target, and a tap calls start on the ControlWrapper stored by attach. Before attach a tap does
 * nothing.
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

/** Shows "重新播放" when the video has ended; a tap plays it again from the start. */
public class CompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;

    public CompleteView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_complete_view, this, true);
        // Alpha 0x99 leaves the video behind partly visible, unlike ErrorView's opaque black.
        setBackgroundColor(0x99000000);
        setVisibility(GONE);
        setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.start();
            }
        });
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
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // bringToFront runs before showing, so the overlay is drawn above the other controls
            // rather than under them.
            bringToFront();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
