// Stand-in for libpag's org.libpag.PAGComposition (com.tencent.tav:libpag needs its native libpag.so,
// which can't load on the JVM). A plain composition of a fixed size and duration; only the members the
// app calls (the real duration() sits on PAGLayer, its parent).
package org.libpag;

public class PAGComposition {
    /** Every stand-in composition lasts one second (libpag reports microseconds). */
    static final long DURATION_US = 1_000_000L;
    static final int WIDTH = 100;
    static final int HEIGHT = 100;

    PAGComposition() {
    }

    public int width() {
        return WIDTH;
    }

    public int height() {
        return HEIGHT;
    }

    /** In microseconds, as libpag. */
    public long duration() {
        return DURATION_US;
    }
}
