/*
 * Returns the result of AIRepository's getMagicConfig call without any changes.
 */
package app.network.repository

suspend fun magicConfig() = AIRepository.api.getMagicConfig()
