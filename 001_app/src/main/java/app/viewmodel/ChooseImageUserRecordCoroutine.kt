package app.viewmodel

import android.net.Uri
import app.context.AppContextHolder
import app.entity.ChooseImageEntity
import logging.Logger
import com.pelnoren.bkfire.club.app.database.entity.ChooseImageRecord
import java.io.File

class ChooseImageUserRecordCoroutine(private val viewModel: TagListViewModel) {

    operator fun invoke(): MutableList<ChooseImageEntity> {
        val chooseImageEntities: MutableList<ChooseImageEntity> = mutableListOf()
        val chooseImageService = viewModel.serviceLazy.value
        val records = chooseImageService.findRecent()
        if (records.isNotEmpty()) {
            // Lists of two or more are reversed, so [a, b, c] is walked as c, b, a; a single
            // record is copied as it is.
            val recordList: List<ChooseImageRecord> =
                if (records.size <= 1) records.toList() else records.toMutableList().reversed()
            var count = 0
            for (item in recordList) {
                val context = AppContextHolder.context
                val path = item.path
                // A record stays valid as long as its image can still be opened
                val isValid = if (path.startsWith("content://") || path.startsWith("file://")) {
                    val uri = Uri.parse(path)
                    try {
                        val inputStream = context.contentResolver.openInputStream(uri)
                        // A null stream still counts as valid, because only an exception marks the
                        // record invalid.
                        if (inputStream != null) {
                            inputStream.close()
                        }
                        true
                    } catch (e: Exception) {
                        false
                    }
                } else {
                    File(path).exists()
                }
                if (!isValid) {
                    chooseImageService.delete(item)
                    Logger.log(item)
                    continue
                }
                // Only valid records raise count. The loop still runs to the end, so invalid
                // records after the fourth are deleted too.
                if (count < 4) {
                    chooseImageEntities.add(ChooseImageEntity(type = 1, path = item.path))
                    count++
                }
            }
        }
        return chooseImageEntities
    }
}
