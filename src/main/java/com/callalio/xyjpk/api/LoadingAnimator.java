package com.callalio.xyjpk.api;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

/**
 * Runs the frame animation (an animation-list set as the ImageView's src) of a loading image.
 * One animation is tracked at a time: starting another one makes it the one that dismiss ends.
 */
public class LoadingAnimator {

    private static LoadingAnimator instance;

    private AnimationDrawable animation;

    public static LoadingAnimator getInstance() {
        if (instance == null) {
            instance = new LoadingAnimator();
        }
        return instance;
    }

    public void start(ImageView imageView) {
        // The src must be an AnimationDrawable, else ClassCastException; a previous animation is
        // dropped without being stopped.
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }

    public void dismiss() {
        if (animation != null) {
            animation.stop();
            // Cleared so a second dismiss does nothing.
            animation = null;
        }
    }
}
