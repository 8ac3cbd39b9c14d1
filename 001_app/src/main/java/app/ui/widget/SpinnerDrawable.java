/*
 * Draws a loading spinner of twelve rotated capsule-shaped teeth with rising opacity, and rotates
 * the whole set in 30-degree steps driven by a ValueAnimator. draw rebuilds the tooth path only
 * when the size of the bounds changes. onAnimationUpdate stores the quantized angle and requests a
 * redraw. animator and spinnerPath must be non-null before draw, start, stop or isRunning is
 * called.
 */
package app.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class SpinnerDrawable extends BasePaintDrawable
    implements Animatable, ValueAnimator.AnimatorUpdateListener {

    private final static int TEETH = 12;

    public ValueAnimator animator;
    public Path spinnerPath;
    public int angle;

    public int lastWidth;
    public int lastHeight;

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();

        // Tooth radius scales with width at one unit per 22 pixels, with a minimum of 1; a width
        // of 44 gives a radius of 2.
        final float toothUnits = Math.max(1.0f, width / 22.0f);
        final int currentLastWidth = lastWidth;
        final Path localSpinnerPath = spinnerPath;

        // The path depends only on size, so an unchanged size reuses the cached path.
        if (currentLastWidth != width || lastHeight != height) {
            localSpinnerPath.reset();

            // Each tooth is a capsule at mid-height: circles of radius toothUnits at width minus 5
            // units and at width minus 1 unit, joined by a rectangle. Width 44 puts the circle
            // centers at x 34 and 42.
            final float xIndent = width - toothUnits;
            final float yHalf = height / 2.0f;

            localSpinnerPath.addCircle(xIndent, yHalf, toothUnits, Path.Direction.CW);

            localSpinnerPath.addRect(width - 5.0f * toothUnits, yHalf - toothUnits, xIndent, yHalf + toothUnits, Path.Direction.CW);

            localSpinnerPath.addCircle(width - 5.0f * toothUnits, yHalf, toothUnits, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(angle, width / 2.0f, height / 2.0f);

        // Re-use the painter.
        final Paint currentPaint = paint;

        for (int i = 0; i < TEETH; i++) {
            // Alpha rises linearly from 85 for the first tooth to 255 for the last: i = 11 gives
            // 85 + 1870 / 11 = 255.
            currentPaint.setAlpha(85 + i * 170 / (TEETH - 1));
            // 360 / 12 is exactly 30, and the rotations add up, so each tooth is drawn 30 degrees
            // further round than the one before; the first tooth is already turned once.
            canvas.rotate(360 / TEETH, width / 2.0f, height / 2.0f);
            canvas.drawPath(
                localSpinnerPath,
                currentPaint
            );
        }

        // Undoes the angle offset and all twelve tooth rotations.
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an integer animator, for example one from ValueAnimator.ofInt; a value
        // of 75 becomes 60.
        final int value = (Integer) animation.getAnimatedValue();

        // Note: Integer division. Quantize into multiples of 30.
        angle = value / 30 * 30;

        // To mark dirty.
        invalidateSelf();
    }

    @Override
    public void start() {
        final ValueAnimator currentAnimator = animator;
        if (!currentAnimator.isRunning()) {
            // The listener is attached only on start, and stop removes it, so a start after a stop
            // attaches it again.
            currentAnimator.addUpdateListener(this);
            currentAnimator.start();
        }
    }

    @Override
    public void stop() {
        final ValueAnimator currentAnimator = animator;
        if (currentAnimator.isRunning()) {
            // These calls remove every listener on the animator, not only this drawable, before
            // cancelling it.
            currentAnimator.removeAllListeners();
            currentAnimator.removeAllUpdateListeners();
            currentAnimator.cancel();
        }
    }
}
