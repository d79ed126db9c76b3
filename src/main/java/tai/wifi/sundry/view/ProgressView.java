/*
 * Draws a horizontal progress bar as a filled rectangle from the left edge. Its width is the given
 * percentage of the view's width. onSizeChanged stores the current size, setProgress stores the
 * value and requests a redraw, and onDraw computes the bar from both.
 */
package tai.wifi.sundry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Treated as a percentage; for example, 50 on a 400-pixel-wide view gives a 200-pixel bar, and
     * values above 100 would run past the right edge.
     */
    private int progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        // The paint keeps its default fill style, so this stroke width has no effect on the filled
        // rectangle drawn in onDraw.
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The multiplication runs before the integer division to keep precision: 33 * 400 / 100
        // gives 132, while dividing first would give 0 for any progress below 100.
        canvas.drawRect(0, 0, progress * viewWidth / 100, viewHeight, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Changes only the paint and does not invalidate, so the new color appears on the next redraw,
     * such as the one setProgress triggers.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw, so the bar is repainted with the new width on the next
        // frame.
        invalidate();
    }
}
