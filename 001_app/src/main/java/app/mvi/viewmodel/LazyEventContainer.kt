/*
 * Exposes a RealEventContainer through the Lazy interface, building it eagerly during construction
 * rather than on first access.
 */
package app.mvi.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent
import kotlinx.coroutines.CoroutineScope

/**
 * LazyEventContainer: Lazy holder of a RealEventContainer, created on construction
 */
class LazyEventContainer<EVENT : IUiEvent>(
    scope: CoroutineScope
) : Lazy<EventContainer<EVENT>> {

    private var lazyEvents: RealEventContainer<EVENT>? = null

    /**
     * lazyEvents is still null when this runs, so a new container is always created and stored.
     */
    override val value: EventContainer<EVENT> =
        lazyEvents ?: RealEventContainer<EVENT>(scope).also { lazyEvents = it }

    override fun isInitialized(): Boolean = lazyEvents != null
}
