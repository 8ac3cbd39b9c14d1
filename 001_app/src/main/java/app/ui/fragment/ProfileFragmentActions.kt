package app.ui.fragment

/** Header taps of the account tab, under the names its binding calls them by. */

/** Media permission granted: pick a new avatar. */
typealias PickAvatarAction = SafeLaunchAction

/** Media permission refused for the avatar. */
typealias PickAvatarDeniedAction = NotPermissionToast

/** Media permission granted: pick a new cover. */
typealias PickCoverAction = LaunchWithErrorToast

/** Media permission refused for the cover. */
internal typealias PickCoverDeniedAction = PermissionDeniedToast

/** The subscribe dialog opened from the header has closed. */
typealias SubscribeResultAction = ClearTokenAction
