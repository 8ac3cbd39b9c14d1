package app.flow

import kotlinx.coroutines.internal.systemProp

object FlowDefaults2 {
    val defaultConcurrency: Int = 0

    /**
     * Runs once, on first access to FlowDefaults2. defaultConcurrency stays 0 whatever the
     * property holds.
     */
    init {
        // The property is read, but its result is not kept
        systemProp(16, 1, Int.MAX_VALUE, "kotlinx.coroutines.flow.defaultConcurrency")
    }
}
