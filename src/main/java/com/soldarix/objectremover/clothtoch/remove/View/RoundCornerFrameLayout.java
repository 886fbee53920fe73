/*
 * Frame layout that clips its children to a rounded rectangle. The radius is read once from the
 * corner_radius attribute when the view is built. onSizeChanged rebuilds the outline to match the
 * new bounds, and dispatchDraw clips the children's drawing to it, so the outline has to be sized
 * before the first draw.
 */
package com.soldarix.objectremover.clothtoch.remove.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.soldarix.objectremover.clothtoch.remove.R;

public class RoundCornerFrameLayout extends FrameLayout {
    private final Path stencilPath = new Path();
    private float cornerRadius = 0;

    public RoundCornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.corner_radius}, 0, 0);
        try {
            // Index 0 refers to the single-entry attribute array above; if corner_radius is not
            // set, the radius stays 0 and the clip is a plain rectangle.
            cornerRadius = array.getDimension(0, 0);
        } finally {
            array.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resetting discards the outline for the previous size, so the path holds exactly one
        // rounded rectangle spanning 0,0 to w,h.
        stencilPath.reset();
        stencilPath.addRoundRect(0, 0, w, h, cornerRadius, cornerRadius, Path.Direction.CW);
        stencilPath.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save count lets restoreToCount remove the clip so it does not reach later drawing;
        // the layout's own background is drawn before dispatchDraw and is not clipped.
        int save = canvas.save();
        canvas.clipPath(stencilPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
