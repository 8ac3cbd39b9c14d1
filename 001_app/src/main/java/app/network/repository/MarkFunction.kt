/*
 * Calls UserRepository's markUser with the fixed value "recommend_product".
 */
package app.network.repository

suspend fun mark() = UserRepository.api.markUser("recommend_product")
