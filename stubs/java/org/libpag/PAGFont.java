// Stand-in for libpag's org.libpag.PAGFont (com.tencent.tav:libpag needs its native libpag.so, which
// can't load on the JVM). Registering a font just names it after its file.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFont {
    public String fontFamily;
    public String fontStyle;

    public PAGFont(String fontFamily, String fontStyle) {
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
    }

    public static PAGFont RegisterFont(AssetManager manager, String fileName, int ttcIndex) {
        String name = fileName == null ? "" : fileName.replaceAll("^.*/", "").replaceAll("\\.[^.]*$", "");
        return new PAGFont(name, "Regular");
    }
}
