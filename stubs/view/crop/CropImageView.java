/* Stand-in for the crop library's image view (not served here): shows the picture rotated and fitted to the crop frame, and crops it. */
package view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public float targetAspectRatio;
    public String inputPath;
    public String outputPath;
    public boolean bitmapDecoded;

    private Bitmap viewBitmap;
    private float currentAngle;
    private RectF cropRect;
    private CropBoundsChangeListener cropBoundsChangeListener;
    private TransformImageListener transformImageListener;

    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float ratio);
    }

    public interface TransformImageListener {
        void onRotate(float currentAngle);
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener l) {
        cropBoundsChangeListener = l;
    }

    public void setTransformImageListener(TransformImageListener l) {
        transformImageListener = l;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(ratio);
        }
        updateMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        viewBitmap = bm;
        super.setImageBitmap(bm);
        updateMatrix();
    }

    public Bitmap getViewBitmap() {
        return viewBitmap;
    }

    public void postRotate(float deltaAngle) {
        float angle = (currentAngle + deltaAngle) % 360f;
        if (angle > 180f) {
            angle -= 360f;
        } else if (angle <= -180f) {
            angle += 360f;
        }
        currentAngle = angle;
        updateMatrix();
        if (transformImageListener != null) {
            transformImageListener.onRotate(currentAngle);
        }
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    public void setCropRect(RectF rect) {
        cropRect = new RectF(rect);
        updateMatrix();
    }

    public Bitmap crop() {
        if (viewBitmap == null) {
            return null;
        }
        int[] size = outputSize();
        Bitmap out = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(viewBitmap, pictureMatrix(1f, size[0] / 2f, size[1] / 2f),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /** Largest rect of the target aspect ratio that fits in the rotated bitmap bounds. */
    private int[] outputSize() {
        float w = viewBitmap.getWidth();
        float h = viewBitmap.getHeight();
        double a = Math.toRadians(currentAngle);
        double cos = Math.abs(Math.cos(a));
        double sin = Math.abs(Math.sin(a));
        double rw = w * cos + h * sin;
        double rh = w * sin + h * cos;
        double ratio = targetAspectRatio > 0 ? targetAspectRatio : w / h;
        double outW = rw;
        double outH = rw / ratio;
        if (outH > rh) {
            outH = rh;
            outW = rh * ratio;
        }
        return new int[] {
                Math.max(1, (int) Math.round(outW)), Math.max(1, (int) Math.round(outH))
        };
    }

    private void updateMatrix() {
        if (viewBitmap == null) {
            return;
        }
        RectF rect = cropRect != null ? cropRect : new RectF(0, 0, getWidth(), getHeight());
        if (rect.width() <= 0) {
            return;
        }
        int[] size = outputSize();
        setImageMatrix(pictureMatrix(rect.width() / size[0], rect.centerX(), rect.centerY()));
    }

    /** The picture turned by the current angle about its centre, scaled, centred on (cx, cy). */
    private Matrix pictureMatrix(float scale, float cx, float cy) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(-viewBitmap.getWidth() / 2f, -viewBitmap.getHeight() / 2f);
        matrix.postRotate(currentAngle);
        matrix.postScale(scale, scale);
        matrix.postTranslate(cx, cy);
        return matrix;
    }
}
