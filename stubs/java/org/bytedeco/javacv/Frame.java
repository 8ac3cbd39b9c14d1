// Stand-in for javacv's org.bytedeco.javacv.Frame: one video frame's pixels.
package org.bytedeco.javacv;

public class Frame {
    public final int[] pixels;
    public final int width;
    public final int height;

    public Frame(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }
}
