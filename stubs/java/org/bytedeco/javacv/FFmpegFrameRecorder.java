// Stand-in for javacv's org.bytedeco.javacv.FFmpegFrameRecorder: the real one drives FFmpeg's native encoder,
// which this JVM host does not load. It keeps the settings the app makes and fails at start(), as the real
// recorder does when FFmpeg can't be loaded, so the app's video export reports its failure.
package org.bytedeco.javacv;

public class FFmpegFrameRecorder {
    private final String filename;
    private String format;
    private int videoCodec;
    private int pixelFormat;
    private double frameRate;
    private int gopSize;
    private int videoBitrate;
    private boolean interleaved;

    public FFmpegFrameRecorder(String filename, int imageWidth, int imageHeight) {
        this.filename = filename;
    }

    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public int getVideoCodec() { return videoCodec; }
    public void setVideoCodec(int videoCodec) { this.videoCodec = videoCodec; }
    public int getPixelFormat() { return pixelFormat; }
    public void setPixelFormat(int pixelFormat) { this.pixelFormat = pixelFormat; }
    public double getFrameRate() { return frameRate; }
    public void setFrameRate(double frameRate) { this.frameRate = frameRate; }
    public int getGopSize() { return gopSize; }
    public void setGopSize(int gopSize) { this.gopSize = gopSize; }
    public int getVideoBitrate() { return videoBitrate; }
    public void setVideoBitrate(int videoBitrate) { this.videoBitrate = videoBitrate; }
    public void setInterleaved(boolean interleaved) { this.interleaved = interleaved; }

    public void start() throws Exception {
        throw new Exception("FFmpeg encoder not available, can't write " + filename);
    }

    public void record(Frame frame) throws Exception {
        throw new Exception("recorder not started");
    }

    public void flush() throws Exception {
    }

    public void stop() throws Exception {
    }

    public void release() throws Exception {
    }

    /** What the real recorder throws. */
    public static class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }
    }
}
