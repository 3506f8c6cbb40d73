/* Stand-in for the crop library's overlay view (not served here): draws the dimmed area, crop frame and grid. */
package view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    public boolean circleDimmed;
    public int dimmedColor = 0x8C000000;
    public Paint dimmedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint cropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint cropFrameCornersPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint cropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean showCropFrame;
    public boolean showCropGrid;
    public int gridRowCount;
    public int gridColumnCount;

    private final RectF cropViewRect = new RectF();
    private final Path circlePath = new Path();
    private float targetAspectRatio;
    private OverlayViewChangeListener listener;

    public interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener l) {
        listener = l;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        updateCropViewRect();
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropViewRect();
    }

    private void updateCropViewRect() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : width / height;
        float rectW = width;
        float rectH = width / ratio;
        if (rectH > height) {
            rectH = height;
            rectW = height * ratio;
        }
        float x = left + (width - rectW) / 2f;
        float y = top + (height - rectH) / 2f;
        cropViewRect.set(x, y, x + rectW, y + rectH);
        circlePath.reset();
        circlePath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                Math.min(rectW, rectH) / 2f, Path.Direction.CW);
        if (listener != null) {
            listener.onCropRectUpdated(new RectF(cropViewRect));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        canvas.save();
        if (circleDimmed) {
            canvas.clipOutPath(circlePath);
        } else {
            canvas.clipOutRect(cropViewRect);
        }
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (circleDimmed) {
            canvas.drawPath(circlePath, dimmedStrokePaint);
        } else {
            canvas.drawRect(cropViewRect, dimmedStrokePaint);
        }

        RectF r = cropViewRect;
        if (showCropGrid) {
            for (int i = 1; i < gridRowCount; i++) {
                float y = r.top + r.height() * i / gridRowCount;
                canvas.drawLine(r.left, y, r.right, y, cropGridPaint);
            }
            for (int i = 1; i < gridColumnCount; i++) {
                float x = r.left + r.width() * i / gridColumnCount;
                canvas.drawLine(x, r.top, x, r.bottom, cropGridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(r, cropFramePaint);
            float len = Math.min(20 * getResources().getDisplayMetrics().density,
                    Math.min(r.width(), r.height()) / 4f);
            float[] corners = {
                    r.left, r.top, r.left + len, r.top, r.left, r.top, r.left, r.top + len,
                    r.right, r.top, r.right - len, r.top, r.right, r.top, r.right, r.top + len,
                    r.left, r.bottom, r.left + len, r.bottom, r.left, r.bottom, r.left, r.bottom - len,
                    r.right, r.bottom, r.right - len, r.bottom, r.right, r.bottom, r.right, r.bottom - len
            };
            canvas.drawLines(corners, cropFrameCornersPaint);
        }
    }
}
