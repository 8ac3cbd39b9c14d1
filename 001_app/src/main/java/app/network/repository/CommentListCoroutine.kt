/*
 * Fetches one page of a work's comments through CommentRepository's client.
 */
package app.network.repository

suspend fun requestWorkCommentList(workId: Long, type: Int?, page: Long, pageSize: Long) =
    CommentRepository.commentApi.listWorkComments(workId, type, page, pageSize)
