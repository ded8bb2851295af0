/*
 * Wraps one SurfaceView in a ViewGroup that sizes it to the container's full bounds on every
 * layout.
 */
package app.player2;

import android.content.Context;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.ViewGroup;

public final class SurfaceContainerView extends ViewGroup {
    public final SurfaceView surface;

    public SurfaceContainerView(SurfaceView surfaceView, Context context) {
        super(context);
        this.surface = surfaceView;
        addView(surfaceView, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child coordinates are relative to this view, so left 100 and right 1180 place the
        // surface from 0 to 1080.
        this.surface.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public final boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning false declines to pass focus requests down to the surface.
        return false;
    }
}
