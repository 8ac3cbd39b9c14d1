// Stand-in for libpag's org.libpag.PAGDecoder (com.tencent.tav:libpag needs its native libpag.so, which
// can't load on the JVM). Decodes a composition into plain frames: 30 frames a second over its duration,
// each frame a plain white picture.
package org.libpag;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PAGDecoder {
    private static final float FRAME_RATE = 30f;
    private final PAGComposition composition;

    private PAGDecoder(PAGComposition composition) {
        this.composition = composition;
    }

    public static PAGDecoder Make(PAGComposition composition) {
        return composition == null ? null : new PAGDecoder(composition);
    }

    public int width() {
        return composition.width();
    }

    public int height() {
        return composition.height();
    }

    public float frameRate() {
        return FRAME_RATE;
    }

    public int numFrames() {
        return (int) (composition.duration() * FRAME_RATE / 1_000_000L);
    }

    /** Paints frame index into bitmap; false for a frame outside the animation. */
    public boolean copyFrameTo(Bitmap bitmap, int index) {
        if (bitmap == null || index < 0 || index >= numFrames()) return false;
        bitmap.eraseColor(Color.WHITE);
        return true;
    }

    /** Frees the decoder; this stand-in holds nothing native, so there is nothing to free. */
    public void release() {
    }
}
