/** Stand-in for DKPlayer (not served by any registry here): a part of a video controller that follows the player. */
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    /** Gives the component the player and controller it belongs to. */
    void attach(ControlWrapper controlWrapper);

    /** The view to lay over the player, or null for a component without one. */
    View getView();

    /** The controller's controls were shown or hidden. */
    void onVisibilityChanged(boolean isVisible);

    /** One of the VideoView STATE_ values. */
    void onPlayStateChanged(int playState);
}
