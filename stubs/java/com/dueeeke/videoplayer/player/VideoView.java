/** Stand-in for DKPlayer (not served by any registry here): a player view around android.widget.VideoView, reporting the states that view reports. */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * setUrl then start() opens the source; the wrapped view's prepared, completion and error
 * callbacks drive the play state, which goes to the controller and to the state listeners.
 * The render view is sized and centred by the screen scale type; a controller lies on top.
 */
public class VideoView extends FrameLayout {

    /** Play states. */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /** Screen scale types: fit inside, stretch to fill, video pixels as they are, fill and crop. */
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    /** Told of play state changes (onPlayStateChanged) and player mode changes (onPlayerStateChanged). */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    /** Override only what is needed. */
    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    private final RenderView renderView;
    private final List<OnStateChangeListener> stateListeners = new ArrayList<>();
    private BaseVideoController controller;
    private MediaPlayer mediaPlayer;
    private String url;
    private int state = STATE_IDLE;
    private boolean wantPlay;
    private boolean looping;
    private boolean mute;
    private int scaleType = SCREEN_SCALE_DEFAULT;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new RenderView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        renderView.setOnPreparedListener(this::onPrepared);
        renderView.setOnCompletionListener(mp -> {
            wantPlay = false;
            setState(STATE_PLAYBACK_COMPLETED);
        });
        renderView.setOnErrorListener((mp, what, extra) -> {
            mediaPlayer = null;
            wantPlay = false;
            setState(STATE_ERROR);
            return true; // handled: no system "can't play" dialog
        });
        renderView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && state == STATE_PREPARED && wantPlay) {
                setState(STATE_PLAYING);
            }
            return false;
        });
        // The platform view frees its media when its surface goes (off screen) and opens the
        // source again when the surface comes back; the state says so meanwhile.
        renderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer = null;
                    setState(STATE_PREPARING);
                }
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Opens the source when idle, or plays on from prepared, paused or completed. */
    public void start() {
        switch (state) {
            case STATE_IDLE:
                if (TextUtils.isEmpty(url)) {
                    setState(STATE_ERROR);
                    return;
                }
                wantPlay = true;
                renderView.setVideoURI(Uri.parse(url));
                setState(STATE_PREPARING);
                renderView.start(); // the wrapped view plays once prepared
                break;
            case STATE_PREPARING:
                wantPlay = true;
                renderView.start();
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
            case STATE_PLAYBACK_COMPLETED:
                wantPlay = true;
                renderView.start();
                setState(STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    public void pause() {
        wantPlay = false;
        if (state == STATE_PLAYING) {
            renderView.pause();
            setState(STATE_PAUSED);
        } else if (state == STATE_PREPARING) {
            renderView.pause(); // stays prepared, not playing, once ready
        }
    }

    /** Plays on after a pause (one made while preparing: plays once ready). */
    public void resume() {
        if (state == STATE_PAUSED || (state == STATE_PREPARED && !renderView.isPlaying())) {
            wantPlay = true;
            renderView.start();
            setState(STATE_PLAYING);
        } else if (state == STATE_PREPARING) {
            wantPlay = true;
            renderView.start();
        }
    }

    /** Stops and frees the media; start() opens the source again. */
    public void release() {
        if (state == STATE_IDLE) {
            return;
        }
        wantPlay = false;
        mediaPlayer = null;
        renderView.stopPlayback();
        // Forget the source, so a new surface does not open it again.
        renderView.setVideoURI(null);
        videoWidth = 0;
        videoHeight = 0;
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING && renderView.isPlaying();
    }

    public int getCurrentPlayState() {
        return state;
    }

    public void seekTo(long positionMs) {
        if (state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETED) {
            renderView.seekTo((int) positionMs);
        }
    }

    /** Length in ms, 0 before the media is prepared. */
    public long getDuration() {
        return mediaPlayer != null ? Math.max(0, renderView.getDuration()) : 0;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null ? Math.max(0, renderView.getCurrentPosition()) : 0;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setLooping(looping);
            } catch (IllegalStateException released) {
                mediaPlayer = null;
            }
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    /** With focus off, playing does not take audio focus from other apps (Android 8+). */
    public void setEnableAudioFocus(boolean enable) {
        if (Build.VERSION.SDK_INT >= 26) {
            renderView.setAudioFocusRequest(enable ? AudioManager.AUDIOFOCUS_GAIN : AudioManager.AUDIOFOCUS_NONE);
        }
    }

    public void setScreenScaleType(int screenScaleType) {
        this.scaleType = screenScaleType;
        requestLayout();
    }

    public void setPlayerBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Lays the controller over the video; null removes the current one. */
    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            if (controller.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) controller.getParent()).removeView(controller);
            }
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(state);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    /** {width, height} of the video in px, zeros before it is prepared. */
    public int[] getVideoSize() {
        return new int[]{videoWidth, videoHeight};
    }

    private void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        mp.setLooping(looping);
        applyVolume();
        updateVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
        mp.setOnVideoSizeChangedListener((player, w, h) -> updateVideoSize(w, h));
        setState(STATE_PREPARED);
        // The wrapped view starts playing right after this callback when it was asked to.
        post(() -> {
            if (state == STATE_PREPARED && wantPlay) {
                if (!renderView.isPlaying()) {
                    renderView.start();
                }
                setState(STATE_PLAYING);
            }
        });
    }

    private void updateVideoSize(int w, int h) {
        if (w != videoWidth || h != videoHeight) {
            videoWidth = w;
            videoHeight = h;
            requestLayout();
        }
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float v = mute ? 0f : 1f;
            try {
                mediaPlayer.setVolume(v, v);
            } catch (IllegalStateException released) {
                mediaPlayer = null;
            }
        }
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (controller != null) {
            controller.setPlayState(newState);
        }
        for (OnStateChangeListener l : new ArrayList<>(stateListeners)) {
            l.onPlayStateChanged(newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int pw = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int ph = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int w = pw;
        int h = ph;
        if (videoWidth > 0 && videoHeight > 0 && pw > 0 && ph > 0) {
            float sx = pw / (float) videoWidth;
            float sy = ph / (float) videoHeight;
            switch (scaleType) {
                case SCREEN_SCALE_MATCH_PARENT:
                    break;
                case SCREEN_SCALE_ORIGINAL:
                    w = videoWidth;
                    h = videoHeight;
                    break;
                case SCREEN_SCALE_CENTER_CROP: {
                    float s = Math.max(sx, sy);
                    w = Math.round(videoWidth * s);
                    h = Math.round(videoHeight * s);
                    break;
                }
                default: {
                    float s = Math.min(sx, sy);
                    w = Math.round(videoWidth * s);
                    h = Math.round(videoHeight * s);
                    break;
                }
            }
        }
        renderView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
    }

    /** The platform video view, sized exactly as measured so the scale type decides its box. */
    private static final class RenderView extends android.widget.VideoView {
        RenderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
        }
    }
}
