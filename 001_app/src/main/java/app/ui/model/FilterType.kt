package app.ui.model

/**
 * The review states the published-works screen filters by. [type] is the display status sent to
 * api/ai/image/display/list (a negative type sends none: every published work), [title] the text
 * of the filter.
 */
enum class FilterType(val type: Int, val title: String) {
    Uploaded(-1, "Uploaded"),
    Approved(2, "Approved"),
    Rejected(3, "Rejected"),
    Deleted(4, "Deleted"),
}
