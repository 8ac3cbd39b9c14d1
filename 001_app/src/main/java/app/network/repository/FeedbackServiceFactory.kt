/*
 * Function object that creates the ClubApi client that FeedbackRepository uses.
 */
package app.network.repository

import app.api.ClubApi
import app.network.ServiceCreator

internal object FeedbackServiceFactory : () -> ClubApi {
    override fun invoke(): ClubApi = ServiceCreator.create(ClubApi::class.java) as ClubApi
}
