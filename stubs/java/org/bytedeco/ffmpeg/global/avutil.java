// Stand-in for javacpp-presets' org.bytedeco.ffmpeg.global.avutil: the pixel format the app names (FFmpeg's value).
package org.bytedeco.ffmpeg.global;

public class avutil {
    public static final int AV_PIX_FMT_YUV420P = 0;
}
