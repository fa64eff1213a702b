/*
 * Feeds touches to a GestureDetector and device tilt to an OrientationEventListener. A horizontal
 * drag records the start position once and recomputes a target on every move. Each move updates
 * every registered GestureView, and the seek happens only when the finger lifts; a cancel drops
 * it. Tilt turns the activity sideways only while a video is playing or paused, and the
 * orientation it replaced is remembered. An upright tilt or detaching restores it. The tilt
 * listener is enabled on attach (and when the flag is set) and disabled on detach.
 */
package com.briririx.baseframe.custom.adviewpager.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;

import com.briririx.baseframe.custom.adviewpager.videocontroller.component.GestureView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The usual controller: a tap shows or hides the controls; with gestures on, a double tap
 * plays/pauses and, when position changes are allowed, a sideways drag seeks (shown by a
 * GestureView). With orientation on, the activity turns to landscape when the device is held
 * sideways during a video, and back to portrait when held upright.
 */
public class StandardVideoController extends BaseVideoController {

    /** A drag across the whole width moves this far. */
    private static final long SEEK_RANGE_MS = 120_000;

    private final GestureDetector gestureDetector;
    /**
     * Filled by addControlComponent; only these views receive seek feedback.
     */
    private final List<GestureView> gestureViews = new ArrayList<>();
    private boolean gestureEnabled = true;
    private boolean canChangePosition = true;
    private boolean enableOrientation;
    private OrientationEventListener orientationListener;
    private static final int NONE = -100;
    /**
     * The orientation this controller last requested, or NONE while nothing it asked for is in
     * force; -100 lies outside the ActivityInfo orientation values.
     */
    private int requestedByUs = NONE;
    /**
     * Captured only when a first request is made, so switching between the two landscapes keeps
     * the value from before either turn.
     */
    private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * seeking is true from the first horizontal move until ACTION_UP or ACTION_CANCEL; seekStartMs
     * stays fixed for the whole drag.
     */
    private boolean seeking;
    private long seekStartMs;
    private long seekTargetMs;

    public StandardVideoController(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouchEvent report ACTION_DOWN as handled, so this view
                // keeps receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed tap arrives only once a double tap is ruled out, so a double tap
                // does not also toggle the controls.
                toggleShowState();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureEnabled && mControlWrapper != null && hasVideo()) {
                    mControlWrapper.togglePlay();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // e1 can be null, and a zero width would make the ratio below infinite, so both
                // cases end the scroll unhandled.
                if (!gestureEnabled || !canChangePosition || mControlWrapper == null || !hasVideo()
                        || e1 == null || getWidth() == 0) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (!seeking) {
                    // The direction is decided once per drag; after seeking starts, vertical
                    // movement no longer stops it.
                    if (Math.abs(dx) <= Math.abs(dy)) return false; // only sideways drags seek
                    seeking = true;
                    seekStartMs = mControlWrapper.getCurrentPosition();
                }
                long duration = mControlWrapper.getDuration();
                // On a 1080-pixel-wide view a 270-pixel drag right adds 270 / 1080 × 120000 =
                // 30000 ms, so a drag starting at 60000 ms targets 90000 ms.
                long target = seekStartMs + (long) (dx / getWidth() * SEEK_RANGE_MS);
                // Clamped to 0..duration; with duration 80000 that target becomes 80000, and when
                // duration is 0 or less only the lower bound applies.
                seekTargetMs = Math.max(0, duration > 0 ? Math.min(duration, target) : target);
                for (GestureView g : gestureViews) {
                    // forward compares with the drag's start, not the previous move, so dragging
                    // back left of the start switches the label.
                    g.showSeek(seekTargetMs, duration, seekTargetMs >= seekStartMs);
                }
                return true;
            }
        });
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
        // Before attach the flag is only stored; onAttachedToWindow applies it.
        if (isAttachedToWindow()) {
            updateOrientationListener();
        }
    }

    @Override
    public void addControlComponent(IControlComponent... componentArray) {
        super.addControlComponent(componentArray);
        for (IControlComponent c : componentArray) {
            // A GestureView passed twice is listed once, so it is updated once per move.
            if (c instanceof GestureView && !gestureViews.contains(c)) {
                gestureViews.add((GestureView) c);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; the seek is ended here because the detector has no
        // callback for lifting the finger after a scroll.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && seeking) {
            seeking = false;
            for (GestureView g : gestureViews) {
                g.hideSeek();
            }
            // Only ACTION_UP commits seekTargetMs; a cancel hides the feedback and leaves the
            // position as it was.
            if (action == MotionEvent.ACTION_UP && mControlWrapper != null) {
                mControlWrapper.seekTo(seekTargetMs);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    private boolean hasVideo() {
        int state = getPlayState();
        // Preparing, idle, completed and error all count as no video, so double tap, seeking and
        // turning are ignored in those states.
        return state == VideoView.STATE_PLAYING || state == VideoView.STATE_PAUSED;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateOrientationListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        Activity activity = findActivity();
        // Leaving the screen gives the activity its own orientation back (not when it is only
        // being recreated for the turn itself).
        if (activity != null && requestedByUs != NONE && !activity.isChangingConfigurations()
                && activity.getRequestedOrientation() == requestedByUs) {
            activity.setRequestedOrientation(originalOrientation);
        }
        // Cleared even when nothing was restored, so a later attach starts with no request
        // outstanding.
        requestedByUs = NONE;
        super.onDetachedFromWindow();
    }

    private void updateOrientationListener() {
        // Switching off only disables the listener; a landscape request already made stays until
        // the view detaches.
        if (!enableOrientation) {
            if (orientationListener != null) {
                orientationListener.disable();
            }
            return;
        }
        if (orientationListener == null) {
            // Created once and reused, so toggling the flag enables and disables the same
            // listener.
            orientationListener = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int degrees) {
                    followDevice(degrees);
                }
            };
        }
        // Without a usable sensor the listener is never enabled, so the activity is never turned.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /** Turns the activity sideways with the device during a video, and back when held upright. */
    private void followDevice(int degrees) {
        Activity activity = findActivity();
        if (activity == null || degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // Readings of 0..30 or 330..359 count as upright; any request made here is undone and the
        // remembered orientation is restored.
        if (degrees <= 30 || degrees >= 330) {
            if (requestedByUs != NONE) {
                requestedByUs = NONE;
                activity.setRequestedOrientation(originalOrientation);
            }
            return;
        }
        int wanted;
        // A reading of 90 asks for reverse landscape and 270 for landscape; readings in the gaps
        // 31..59, 121..239 and 301..329 change nothing.
        if (degrees >= 60 && degrees <= 120) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees >= 240 && degrees <= 300) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        // Without a playing or paused video nothing is requested, and nothing is requested when
        // the activity already has the wanted orientation.
        if (!hasVideo() || activity.getRequestedOrientation() == wanted) {
            return;
        }
        if (requestedByUs == NONE) {
            originalOrientation = activity.getRequestedOrientation();
        }
        requestedByUs = wanted;
        activity.setRequestedOrientation(wanted);
    }

    private Activity findActivity() {
        Context c = getContext();
        // A view's context may wrap the activity, so the wrapper chain is followed; null means no
        // activity was found, and each caller then does nothing.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
