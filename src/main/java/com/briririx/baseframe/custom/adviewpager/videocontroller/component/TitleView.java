/*
 * Top title bar for the video controller. It inflates its layout into itself and lets callers set
 * the text. It follows the controller's show and hide through onVisibilityChanged, and hides
 * itself when the player leaves the playing, paused or prepared states. It needs nothing from the
 * ControlWrapper, so attach keeps no reference.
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

/** A title bar at the top, shown and hidden with the controls. */
public class TitleView extends FrameLayout implements IControlComponent {

    /**
     * The inner container is what gets shown or hidden; the outer FrameLayout itself stays
     * visible.
     */
    private final View titleContainer;
    private final TextView title;

    public TitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_title_view, this, true);
        titleContainer = findViewById(R.id.dkplayer_title_container);
        title = findViewById(R.id.dkplayer_title);
    }

    public void setTitle(String text) {
        title.setText(text);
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
        titleContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only these three states leave the title as it is. Any other state forces it GONE, and
        // only a later onVisibilityChanged(true) shows it again.
        if (playState != VideoView.STATE_PLAYING && playState != VideoView.STATE_PAUSED
                && playState != VideoView.STATE_PREPARED) {
            titleContainer.setVisibility(GONE);
        }
    }
}
