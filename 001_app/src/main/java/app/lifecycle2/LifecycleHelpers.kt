/*
 * Kotlin extensions that launch coroutines or collect flows in the scope of an activity, fragment,
 * fragment view or ViewModel, so the work is cancelled when that owner ends. Flow helpers collect
 * only while the lifecycle is at least STARTED, and the observe variants also drop consecutive
 * equal values. Each call starts a new collection, so calling one from a repeated callback adds
 * another collector.
 */
package app.lifecycle2

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun ComponentActivity.launchInActivity(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch(block = block)
}

fun Fragment.launchInFragment(block: suspend CoroutineScope.() -> Unit) {
    // This reads viewLifecycleOwner, so call it only while the fragment view exists; the job is
    // cancelled when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch(block = block)
}


// Coroutine builder
fun ViewModel.launchInViewModel(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    viewModelScope.launch(context, start) { block() }
}


// Flow observe with Activity lifecycle
fun <T> ComponentActivity.observeActivityFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    // distinctUntilChanged sits after the lifecycle gate, so if the last value delivered before a
    // stop is emitted again after the restart, it is skipped.
    flow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .distinctUntilChanged()
        .onEach { action(it) }
        .launchIn(lifecycleScope)
}

// Flow observe with Fragment lifecycle
fun <T> Fragment.observeFragmentFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    flow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .distinctUntilChanged()
        .onEach { action(it) }
        .launchIn(lifecycleScope)
}


// Generic type-safe Flow observe
fun <R> ComponentActivity.collectActivityFlow(flow: Flow<R>, action: suspend (R) -> Unit) {
    flow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { action(it) }
        .launchIn(lifecycleScope)
}

// Generic type-safe Flow observe
fun <R> Fragment.collectFragmentFlow(flow: Flow<R>, action: suspend (R) -> Unit) {
    // Unlike observeFragmentFlow, this gates and scopes on the fragment view lifecycle, so
    // collection ends when the view is destroyed.
    flow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { action(it) }
        .launchIn(viewLifecycleOwner.lifecycleScope)
}

/** The forms Java callers reach through LifecycleHelpersKt. */
fun ComponentActivity.launch(block: suspend CoroutineScope.() -> Unit) = launchInActivity(block)

fun Fragment.launch(block: suspend CoroutineScope.() -> Unit) = launchInFragment(block)
