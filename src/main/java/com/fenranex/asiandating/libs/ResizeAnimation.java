/*
 * Animates a view's height from startHeight to startHeight + heightDelta, writing the interpolated
 * height into its layout params on each frame and requesting layout. For example, a start of 100
 * and a delta of -60 give 70 at halfway progress. A negative delta shrinks the view.
 */
package com.fenranex.asiandating.libs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    final int heightDelta;
    int startHeight;
    View view;

    public ResizeAnimation(View view, int heightDelta, int startHeight) {
        this.view = view;
        this.heightDelta = heightDelta;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        view.getLayoutParams().height = (int) (startHeight + heightDelta * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the animation framework that this animation changes the view's
        // bounds.
        return true;
    }
}
