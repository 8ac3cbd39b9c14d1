// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (JessYan's AndroidAutoSize, served only
// from JitPack, not Maven Central). Plain: holds the design width the layouts are drawn for.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final int designWidthInDp = 360;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }
}
