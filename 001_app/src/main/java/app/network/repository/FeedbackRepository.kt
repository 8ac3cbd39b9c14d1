/*
 * Holds the ClubApi client for feedback calls, which is created on first use.
 */
package app.network.repository

import app.network.BaseRepository

object FeedbackRepository : BaseRepository() {

    internal val feedbackApi by lazy { FeedbackServiceFactory() }

}
