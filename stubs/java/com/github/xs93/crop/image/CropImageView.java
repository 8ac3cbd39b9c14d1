// Stand-in for the xs93 crop-image widget's com.github.xs93.crop.image.CropImageView (XuShuai's
// CropImageView, served only from JitPack, not Maven Central). A plain crop view: a centred crop frame of
// the set ratio is cut out of a dim mask, the image starts covering that frame, centred on it, a drag moves
// and a pinch zooms the image (1x to 3x), and getCropBitmap draws what lies inside the frame. Only the
// members the app calls.
package com.github.xs93.crop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private static final int CROP_MASK_COLOR = 0x99000000;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cropRatioWidth = 1f;
    private float cropRatioHeight = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getSuppScale();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** Sets the frame's aspect ratio, e.g. 16 and 9, and redraws. */
    public void setCropRatio(float width, float height) {
        cropRatioWidth = width;
        cropRatioHeight = height;
        updateCropRect();
        updateBaseMatrix();
        invalidate();
    }

    /**
     * What lies inside the crop frame, or null without an image or frame. With a baseWidth other than 0
     * the shorter side of the result is baseWidth pixels.
     */
    public Bitmap getCropBitmap(int baseWidth) {
        return getCropBitmap(baseWidth, Bitmap.Config.ARGB_8888);
    }

    public Bitmap getCropBitmap(int baseWidth, Bitmap.Config config) {
        Drawable drawable = getDrawable();
        if (drawable == null) return null;
        int width = (int) cropRect.width();
        int height = (int) cropRect.height();
        if (width == 0 || height == 0) return null;
        float canvasScale = 1f;
        int bitmapWidth = width;
        int bitmapHeight = height;
        if (baseWidth != 0) {
            if (width < height) {
                canvasScale = baseWidth * 1f / width;
                bitmapWidth = baseWidth;
                bitmapHeight = Math.round(height * canvasScale);
            } else {
                canvasScale = baseWidth * 1f / height;
                bitmapWidth = Math.round(width * canvasScale);
                bitmapHeight = baseWidth;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(canvasScale, canvasScale);
        canvas.translate(-cropRect.left, -cropRect.top);
        canvas.concat(currentMatrix());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Always MATRIX: the crop view positions the image itself.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateCropRect();
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(CROP_MASK_COLOR);
        canvas.drawRect(cropRect, clearPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return true;
    }

    private void updateCropRect() {
        if (cropRect == null) return;
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0 || cropRatioWidth == 0 || cropRatioHeight == 0) return;
        float rectWidth = viewWidth;
        float rectHeight = viewWidth / cropRatioWidth * cropRatioHeight;
        if (rectHeight > viewHeight) {
            rectHeight = viewHeight;
            rectWidth = viewHeight / cropRatioHeight * cropRatioWidth;
        }
        float dx = (viewWidth - rectWidth) / 2f;
        float dy = (viewHeight - rectHeight) / 2f;
        cropRect.set(dx, dy, dx + rectWidth, dy + rectHeight);
    }

    private void updateBaseMatrix() {
        if (suppMatrix == null) return;
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && !cropRect.isEmpty()) {
            float scale = Math.max(cropRect.width() / d.getIntrinsicWidth(), cropRect.height() / d.getIntrinsicHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate(cropRect.centerX() - d.getIntrinsicWidth() * scale / 2f, cropRect.centerY() - d.getIntrinsicHeight() * scale / 2f);
        }
        applyMatrix();
    }

    private float getSuppScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private Matrix currentMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** Keeps the crop frame covered by the image, then shows the matrix. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null && !cropRect.isEmpty()) {
            RectF shown = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            currentMatrix().mapRect(shown);
            float dx = 0, dy = 0;
            if (shown.left > cropRect.left) dx = cropRect.left - shown.left;
            else if (shown.right < cropRect.right) dx = cropRect.right - shown.right;
            if (shown.top > cropRect.top) dy = cropRect.top - shown.top;
            else if (shown.bottom < cropRect.bottom) dy = cropRect.bottom - shown.bottom;
            suppMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(currentMatrix());
    }
}
