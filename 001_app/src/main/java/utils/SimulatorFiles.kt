package utils

/** Files that exist on common emulators and not on phones. */
object SimulatorFiles {
    val paths = listOf(
        "/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace",
        "/system/bin/qemu-props",
        "/dev/socket/qemud",
        "/dev/qemu_pipe",
        "/system/lib/libdroid4x.so",
        "/system/bin/windroyed",
        "/system/bin/microvirtd",
        "/system/bin/nox-prop",
        "/system/bin/ttVM-prop",
    )
}
