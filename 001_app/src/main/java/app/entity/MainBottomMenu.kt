/*
 * Pairs an integer type code with a display name; data-class equality compares both.
 */
package app.entity

data class MainBottomMenu(
    val type: Int,
    val name: String
)
