/*
 * Adds a reward event to the ad callbacks, and the reward value passed to it may be null.
 */
package ads

interface RewardedAdListener : AdListener {
    fun onAdRewarded(reward: String?)
}
