/*
 * Bottom playback bar for the video controller. The constructor inflates the layout and wires the
 * play button and seek bar to the ControlWrapper that attach supplies later; until then both do
 * nothing. While the bar is visible, a self-reposting runnable refreshes the seek bar and time
 * labels once a second. The loop stops when the bar is hidden, when playback leaves the playing,
 * paused or prepared states, or when the view is detached. The dragging flag keeps those refreshes
 * from moving the thumb while the user drags it.
 */
package com.briririx.baseframe.custom.adviewpager.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briririx.baseframe.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/** A bottom bar with a play/pause toggle, the played and total time and a seek bar. */
public class VodControlView extends FrameLayout implements IControlComponent {

    /**
     * Delay between two progress refreshes while the bar is visible.
     */
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final View bottomContainer;
    private final ImageView playButton;
    private final TextView currTime;
    private final TextView totalTime;
    private final SeekBar seekBar;
    private ControlWrapper controlWrapper;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; updateProgress does nothing while it
     * is set.
     */
    private boolean dragging;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The runnable re-posts only while the bar is visible, so hiding the bar ends the
            // loop.
            if (bottomContainer.getVisibility() == VISIBLE) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VodControlView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_vod_control_view, this, true);
        bottomContainer = findViewById(R.id.dkplayer_bottom_container);
        playButton = findViewById(R.id.dkplayer_iv_play);
        currTime = findViewById(R.id.dkplayer_curr_time);
        totalTime = findViewById(R.id.dkplayer_total_time);
        seekBar = findViewById(R.id.dkplayer_seek_bar);
        playButton.setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && controlWrapper != null) {
                    // During a drag only the label follows the thumb, with no seek yet. For
                    // example, duration 200000 ms at progress 50 of max 100 gives 100000 ms, shown
                    // as "01:40".
                    currTime.setText(formatTime(controlWrapper.getDuration() * progress / bar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (controlWrapper != null) {
                    // The real seek happens only on release, to the same proportional time the
                    // label showed.
                    controlWrapper.seekTo(controlWrapper.getDuration() * bar.getProgress() / bar.getMax());
                    controlWrapper.show(); // restart the hide timer
                }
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
        bottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        // Removing any pending run first keeps a repeated show from starting a second loop.
        removeCallbacks(progressUpdater);
        if (isVisible) {
            // Runs once at once so the labels are current when the bar appears; from then on it
            // re-posts itself.
            progressUpdater.run();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The pause icon shows only while playing; every other state shows the play icon.
        playButton.setImageResource(playState == VideoView.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playState != VideoView.STATE_PLAYING && playState != VideoView.STATE_PAUSED
                && playState != VideoView.STATE_PREPARED) {
            bottomContainer.setVisibility(GONE);
            removeCallbacks(progressUpdater);
            seekBar.setProgress(0);
        }
    }

    private void updateProgress() {
        if (controlWrapper == null || dragging) {
            return;
        }
        long duration = controlWrapper.getDuration();
        long position = controlWrapper.getCurrentPosition();
        // Position is scaled to the seek bar's max: 30000 ms of 120000 ms with max 100 gives 25. A
        // duration of 0 or less gives 0 and avoids a division by zero.
        seekBar.setProgress(duration > 0 ? (int) (position * seekBar.getMax() / duration) : 0);
        currTime.setText(formatTime(position));
        totalTime.setText(formatTime(duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending refresh so it cannot run after the view leaves the window.
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    /** 65 000 ms → "01:05"; an hour or more → "1:01:05". */
    static String formatTime(long ms) {
        // Negative input becomes 0 and the part under a second is dropped. For example, 3725000 ms
        // gives 3725 s, which is h 1, m 2, s 5, shown as "1:02:05".
        long totalSeconds = Math.max(0, ms) / 1000;
        long h = totalSeconds / 3600;
        long m = totalSeconds / 60 % 60;
        long s = totalSeconds % 60;
        return h > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s)
                : String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
