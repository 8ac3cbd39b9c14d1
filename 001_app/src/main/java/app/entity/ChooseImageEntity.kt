/*
 * Pairs an integer type code with a nullable path; data-class equality compares both.
 */
package app.entity

data class ChooseImageEntity(
    val type: Int,
    val path: String?
)
