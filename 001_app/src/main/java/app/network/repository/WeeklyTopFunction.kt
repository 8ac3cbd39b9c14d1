/*
 * Returns the result of AIRepository's getWeeklyTop call without any changes.
 */
package app.network.repository

suspend fun weeklyTop() = AIRepository.api.getWeeklyTop()
