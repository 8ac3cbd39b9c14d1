/*
 * Exposes a RealStateContainer through the Lazy interface, creating it with the initial state
 * during construction.
 */
package app.mvi.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * LazyStateContainer: Lazy holder of a RealStateContainer, created on construction
 */
class LazyStateContainer<STATE : IUiState>(
    initialState: STATE
) : Lazy<StateContainer<STATE>> {

    private var lazyState: RealStateContainer<STATE>? = null

    override val value: StateContainer<STATE> =
        lazyState ?: RealStateContainer(initialState).also { lazyState = it }

    /**
     * Returns true for any constructed holder, because the value initializer assigns lazyState.
     */
    override fun isInitialized(): Boolean = lazyState != null
}
