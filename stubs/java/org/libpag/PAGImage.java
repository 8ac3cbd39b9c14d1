// Stand-in for libpag's org.libpag.PAGImage (com.tencent.tav:libpag needs its native libpag.so, which
// can't load on the JVM): holds the bitmap it was made from.
package org.libpag;

import android.graphics.Bitmap;

public class PAGImage {
    private final Bitmap bitmap;

    private PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage(bitmap);
    }
}
