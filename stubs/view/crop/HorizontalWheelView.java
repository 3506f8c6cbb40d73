/* Stand-in for the crop library's horizontal rotate wheel (not served here): draws ticks and reports horizontal drags. */
package view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalWheelView extends View {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;
    private float lastX;
    private float totalOffset;
    private ScrollingListener listener;

    public interface ScrollingListener {
        void onScroll(float delta);
    }

    public HorizontalWheelView(Context context) {
        this(context, null);
    }

    public HorizontalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = 10 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(2 * density);
        centerPaint.setColor(0xFFFF6F00);
        centerPaint.setStrokeWidth(3 * density);
    }

    public void setScrollingListener(ScrollingListener l) {
        listener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = event.getX() - lastX;
                if (delta != 0) {
                    if (listener != null) {
                        listener.onScroll(delta);
                    }
                    totalOffset += delta;
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float tickTop = height / 3f;
        float tickBottom = height * 2f / 3f;
        float shift = totalOffset % spacing;
        if (shift < 0) {
            shift += spacing;
        }
        for (float x = shift; x < getWidth(); x += spacing) {
            canvas.drawLine(x, tickTop, x, tickBottom, tickPaint);
        }
        float center = getWidth() / 2f;
        canvas.drawLine(center, height / 6f, center, height * 5f / 6f, centerPaint);
    }
}
