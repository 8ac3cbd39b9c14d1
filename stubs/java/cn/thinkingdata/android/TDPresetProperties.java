// Stand-in for ThinkingData's cn.thinkingdata.android.TDPresetProperties: the preset device facts, of which the
// app reads only whether the device is an emulator.
package cn.thinkingdata.android;

public class TDPresetProperties {
    public final boolean isSimulator = false;
}
