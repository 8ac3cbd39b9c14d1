/*
 * Passes id to UserRepository's getCoinRecords and returns its result unchanged.
 */
package app.network.repository

suspend fun remoteTransaction(id: Int) = UserRepository.api.getCoinRecords(id)
