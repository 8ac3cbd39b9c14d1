package app.model

/**
 * Kind of a shop item: a normal coin product or the activity (limited offer) product.
 */
enum class ProductType {
    Normal,
    Activity,
}
