package app.ui.model

/** The two ways a magic work can be published. */
enum class CompareMode {
    Compare,
    Original,
}
