package app.ui.model

/**
 * The order an author's works are listed in: newest first, or most liked first.
 */
enum class ArtworkSource {
    NEWEST,
    HOT,
}
