// Stand-in for libpag's org.libpag.PAGImageView (com.tencent.tav:libpag needs its native libpag.so,
// which can't load on the JVM). A plain view that draws nothing: it loads the named file or asset and
// keeps its play state: a play stops after duration x repeat count (0 or less loops forever); the app
// registers no listeners on it. Only the members the app calls.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class PAGImageView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = () -> playing = false;
    private PAGComposition composition;
    private String path;
    private int repeatCount = 1;
    private int currentFrame;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        currentFrame = 0;
    }

    public int repeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int currentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int frame) {
        currentFrame = Math.max(0, frame);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing) return;
        playing = true;
        long durationUs = composition == null ? 0 : composition.duration();
        if (repeatCount > 0) handler.postDelayed(end, durationUs / 1000 * repeatCount);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(end);
    }

    public boolean flush() {
        return composition != null;
    }
}
