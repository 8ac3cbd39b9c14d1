/*
 * Fetches feedback categories through FeedbackRepository's lazily created ClubApi client.
 */
package app.network.repository

suspend fun requestFeedbackItem() =
    FeedbackRepository.feedbackApi.getFeedbackCategories()
