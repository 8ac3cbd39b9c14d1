package loading

/**
 * A screen or dialog that answers the common view-model events: it shows and hides the loading
 * dialog, goes back, and closes.
 */
interface LifecycleAware {
    fun showLoading()

    fun hideLoading()

    fun onBackEvent()

    fun onDismissEvent()
}
