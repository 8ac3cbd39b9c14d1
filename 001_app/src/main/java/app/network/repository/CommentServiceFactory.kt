/*
 * Function object that creates the ClubApi client that CommentRepository uses.
 */
package app.network.repository

import app.api.ClubApi
import app.network.ServiceCreator

internal object CommentServiceFactory : () -> ClubApi {
    override fun invoke(): ClubApi = ServiceCreator.create(ClubApi::class.java) as ClubApi
}
