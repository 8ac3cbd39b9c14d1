// Stand-in for libpag's org.libpag.PAGScaleMode (com.tencent.tav:libpag needs its native libpag.so,
// which can't load on the JVM): the scale-mode constants, same values as libpag.
package org.libpag;

public class PAGScaleMode {
    public static final int None = 0;
    public static final int Stretch = 1;
    public static final int LetterBox = 2;
    public static final int Zoom = 3;
}
