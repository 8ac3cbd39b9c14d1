package app.imageutils

/**
 * Flags that live as long as the app's process.
 */
object SessionFlags {
    /** Set once the optional update (version status 2) has been offered, so it is offered once. */
    var updateDialogShown = false
}
