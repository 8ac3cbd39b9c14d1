// Stand-in for javacpp-presets' org.bytedeco.ffmpeg.global.avcodec: the codec id the app names (FFmpeg's value).
package org.bytedeco.ffmpeg.global;

public class avcodec {
    public static final int AV_CODEC_ID_H264 = 27;
}
