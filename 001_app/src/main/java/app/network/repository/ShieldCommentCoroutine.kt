/*
 * Asks the comment API to shield a comment, sending the given reason.
 */
package app.network.repository

suspend fun requestShieldComment(commentId: Long, reason: String) =
    CommentRepository.commentApi.shieldComment(commentId, reason)
