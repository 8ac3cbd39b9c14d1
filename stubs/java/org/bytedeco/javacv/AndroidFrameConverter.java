// Stand-in for javacv's org.bytedeco.javacv.AndroidFrameConverter: turns an Android bitmap into a frame.
package org.bytedeco.javacv;

import android.graphics.Bitmap;

public class AndroidFrameConverter {
    public Frame convert(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new Frame(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }
}
