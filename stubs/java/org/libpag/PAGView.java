// Stand-in for libpag's org.libpag.PAGView (com.tencent.tav:libpag needs its native libpag.so, which
// can't load on the JVM). A plain view that draws a solid shape in place of a loaded animation's
// frames: it loads the named file or asset, reports the composition's duration, and plays by timing:
// play() tells the listeners the animation started and, after duration x repeat count on the main
// looper, that it ended (a repeat count of 0 or less loops forever, so it never ends). Only the
// members the app calls.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final Runnable end = this::onEnd;
    private PAGComposition composition;
    private String path;
    private int repeatCount = 1;
    private int scale = PAGScaleMode.LetterBox;
    private double progress;
    private boolean playing;
    private final Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        shape.setColor(0xFF7E6BC4); // placeholder art for the animation
    }

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public String getPath() {
        return path;
    }

    /** Loads "assets://name" from the app's assets, anything else as a file; false if it can't. */
    public boolean setPath(String path) {
        PAGFile file = PAGFile.LoadPath(getContext().getAssets(), path);
        setComposition(file);
        this.path = path;
        return file != null;
    }

    /** Loads like setPath, then hands the file (null if it couldn't load) to the listener on the main looper. */
    public void setPathAsync(String path, PAGFile.LoadListener listener) {
        PAGFile file = PAGFile.LoadPath(getContext().getAssets(), path);
        handler.post(() -> {
            setComposition(file);
            this.path = path;
            if (listener != null) listener.onLoad(file);
        });
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        this.path = composition instanceof PAGFile ? ((PAGFile) composition).path() : null;
        progress = 0;
        invalidate();
        if (playing) {
            handler.removeCallbacks(end);
            schedule();
        }
    }

    public int repeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int scaleMode() {
        return scale;
    }

    public void setScaleMode(int scaleMode) {
        scale = scaleMode;
    }

    public void setCacheEnabled(boolean enabled) {
    }

    /** In microseconds; 0 without a composition. */
    public long duration() {
        return composition == null ? 0 : composition.duration();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing) return;
        playing = true;
        if (progress >= 1) progress = 0; // an ended animation plays again from the start
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        schedule();
    }

    /** Stops where it is; listeners hear that the animation was cancelled. */
    public void pause() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(end);
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
    }

    public void stop() {
        pause();
        progress = 0;
    }

    public boolean flush() {
        return composition != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // an animation without a size of its own: a small square where the layout leaves it free
        int side = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composition != null) canvas.drawRoundRect(0, 0, getWidth(), getHeight(), 16, 16, shape);
    }

    private void schedule() {
        if (repeatCount <= 0) return; // loops forever
        long remainingMs = (long) (duration() / 1000 * (repeatCount - progress));
        handler.postDelayed(end, Math.max(0, remainingMs));
    }

    private void onEnd() {
        if (!playing) return;
        playing = false;
        progress = 1;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
    }
}
