package app.model

/**
 * The magic room's features: change a photo's style, or retouch it.
 */
enum class MagicFeature {
    MAGIC_CHANGE,
    MAGIC_RETOUCH,
}
