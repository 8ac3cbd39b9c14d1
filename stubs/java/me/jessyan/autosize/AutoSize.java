// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSize (JessYan's AndroidAutoSize, served only from
// JitPack, not Maven Central). Plain: screens keep the system density, so converting is a no-op.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
