/*
 * Exposes a RealActionContainer through the Lazy interface, but builds it while this holder is
 * constructed, so its collector starts right away.
 */
package app.mvi.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction
import kotlinx.coroutines.CoroutineScope

/**
 * LazyActionContainer: Lazy holder of a RealActionContainer, created on construction
 */
class LazyActionContainer<ACTION : IUiAction>(
    handler: (ACTION) -> Unit,
    scope: CoroutineScope
) : Lazy<ActionHandler<ACTION>> {

    private var lazyActions: RealActionContainer<ACTION>? = null

    override val value: ActionHandler<ACTION> =
        lazyActions ?: RealActionContainer(handler, scope).also { lazyActions = it }

    /**
     * The value initializer has already assigned lazyActions, so this returns true for any
     * constructed holder.
     */
    override fun isInitialized(): Boolean = lazyActions != null
}
