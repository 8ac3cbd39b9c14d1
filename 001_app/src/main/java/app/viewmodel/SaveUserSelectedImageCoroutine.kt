/*
 * Stores the chosen image's URI string and the current epoch-millisecond time as a new
 * ChooseImageRecord through the user repository.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.database.entity.ChooseImageRecord

suspend fun MagicStyleChangeViewModel.saveUserSelectedImage(uri: android.net.Uri) {
    val uriString = uri.toString()
    val creationTime = System.currentTimeMillis()
    userRepository.value.insert(
        ChooseImageRecord(
            path = uriString,
            createTime = creationTime
        )
    )
}
