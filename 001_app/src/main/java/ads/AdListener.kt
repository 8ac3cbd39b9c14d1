/*
 * Callbacks for an ad's load result and for its open and close events.
 */
package ads

interface AdListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: String)
    fun onAdClosed()
    fun onAdOpened()
}
