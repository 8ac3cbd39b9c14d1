package app.model

/**
 * Style of a magic retouch; [style] is what the retouch request sends as its model.
 */
enum class RetouchStyle(val style: String) {
    Anime("anime"),
    Realistic("realistic"),
}
