// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (JessYan's AndroidAutoSize, served only
// from JitPack, not Maven Central). Plain: resources keep the system density, so converting is a no-op.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
