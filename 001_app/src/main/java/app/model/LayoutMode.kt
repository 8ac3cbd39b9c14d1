package app.model

/**
 * How the discover works list is laid out: one column, or a two-column staggered grid.
 */
enum class LayoutMode {
    Linear,
    StaggeredGrid,
}
