/*
 * Submits a comment on a work through commentDisplay, with an optional parentId.
 */
package app.network.repository

suspend fun requestSubmitComment(workId: Long, content: String, parentId: Long?, targetId: Long) =
    CommentRepository.commentApi.commentDisplay(workId, content, parentId, targetId)
