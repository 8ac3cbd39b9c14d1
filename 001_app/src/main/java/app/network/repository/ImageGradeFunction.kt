/*
 * Passes an image url and grade to AIRepository's gradeImage call.
 */
package app.network.repository

suspend fun imageGrade(url: String, grade: Int) = AIRepository.api.gradeImage(url, grade)
