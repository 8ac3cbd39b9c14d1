// Stand-in for libpag's org.libpag.PAGText (com.tencent.tav:libpag needs its native libpag.so, which
// can't load on the JVM): the text-layer fields the app sets.
package org.libpag;

public class PAGText {
    public String text;
    public String fontFamily;
    public String fontStyle;
    public float fontSize;
    public int fillColor;
}
