package app.model

/**
 * View type of a shop list item: a normal product or the activity (limited offer) product.
 */
enum class ShopProductType {
    NORMAL,
    ACTIVITY,
}
