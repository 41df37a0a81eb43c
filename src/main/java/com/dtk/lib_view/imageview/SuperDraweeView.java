/*
 * setCornerRadii stores the radii and redraws. onDraw then clips each frame to a rounded rectangle
 * the size of the view before the image is drawn. Until radii are set they are zero, so the clip
 * is a plain rectangle.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that can round its corners: its content is clipped to a rectangle whose four
 * corners have the radii set last.
 */
public class SuperDraweeView extends AppCompatImageView {
    /**
     * Path.addRoundRect wants an x and a y radius per corner, eight values in corner order.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Radii in pixels, clockwise from the top left corner.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            // Each corner gets equal x and y radii, so (4, 4, 0, 0) becomes {4, 4, 4, 4, 0, 0, 0,
            // 0}.
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    public float[] getCornerRadii() {
        // A copy, so callers can't change the radii without a redraw.
        return radii.clone();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn after this view's content.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
