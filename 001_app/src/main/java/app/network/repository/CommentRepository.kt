/*
 * Holds a ClubApi client that CommentServiceFactory builds on first use.
 */
package app.network.repository

import app.network.BaseRepository

object CommentRepository : BaseRepository() {

    internal val commentApi by lazy { CommentServiceFactory() }

}
