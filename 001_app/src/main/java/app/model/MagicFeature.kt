package app.model

/**
 * The magic room's features: change a photo's style, or retouch it. [path] is the feature card's PAG
 * animation.
 */
enum class MagicFeature(val path: String) {
    MAGIC_CHANGE("assets://pag/magic_style_change.pag"),
    MAGIC_RETOUCH("assets://pag/magic_image_retouch.pag"),
}
