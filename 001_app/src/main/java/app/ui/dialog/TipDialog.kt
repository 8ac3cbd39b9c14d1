package app.ui.dialog

/**
 * The artwork-upload tips dialog (layout dialog_artwork_upload_tips), held by the layout's `detail`
 * variable (TextBinding / TitleSubtitleBinding). The class is not in the tree; written from that
 * binding, which only null-checks it and calls none of its members.
 */
class TipDialog
