/*
 * Fetches a page of displays from AIRepository, optionally narrowed by tag.
 */
package app.network.repository

suspend fun displayList(page: Int, tag: Int?) = AIRepository.api.listDisplays(page, tag)
