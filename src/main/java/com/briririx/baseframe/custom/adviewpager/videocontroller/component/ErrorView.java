/*
 * Opaque black overlay that comes to the front and shows only in STATE_ERROR and hides in every
 * other state. Only the retry view inside it is wired to an action. A retry hides the overlay at
 * once and asks the ControlWrapper from attach to replay; before attach it only hides.
 */
package com.briririx.baseframe.custom.adviewpager.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.briririx.baseframe.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/** Shows "播放出错" when the video fails; "重试" opens it again. */
public class ErrorView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;

    public ErrorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_error_view, this, true);
        setBackgroundColor(Color.BLACK);
        // Being clickable makes the overlay itself take taps that fall outside the retry view.
        setClickable(true); // the controls underneath are not reachable while this shows
        setVisibility(GONE);
        findViewById(R.id.dkplayer_retry).setOnClickListener(v -> {
            // Hiding does not wait for the next state change; if the replay fails, STATE_ERROR
            // shows the overlay again.
            setVisibility(GONE);
            if (controlWrapper != null) {
                controlWrapper.replay();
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
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
