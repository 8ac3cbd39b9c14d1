/*
 * Prepares the Christmas skin under filesDir/mainSkin. When skin_christmas/config.json is missing,
 * it unpacks christmas.zip, first copying it out of the bundled assets if it is not already on
 * disk. It then parses the config with Moshi and, if the named skin file exists, stores its path,
 * config and folder in SkinManager. The asset copy and the unzip run on Dispatchers.IO, and any
 * failure returns false instead of throwing.
 */
package app.imageutils

import com.pelnoren.bkfire.club.app.entity.MainSkinConfig
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.context.AppContextHolder

class ChristmasSkinInitializer {

    suspend fun initSkin(): Boolean {
        try {
            val context = AppContextHolder.context
            val mainSkinDir = File(context.filesDir, "mainSkin")
            if (!mainSkinDir.exists()) {
                mainSkinDir.mkdirs()
            }
            val unzipDir = File(mainSkinDir, "skin_christmas")
            val configFile = File(unzipDir, "config.json")

            // config.json marks a finished extraction. Only when it is missing is the folder wiped
            // and rebuilt, so an earlier extraction is reused on later calls.
            if (!configFile.exists()) {
                // 删除旧的
                unzipDir.deleteRecursively()

                // 解压 mainSkinDir/christmas.zip 到 unzipDir
                val targetZipFile = File(mainSkinDir, "christmas.zip")
                if (targetZipFile.exists()) {
                    val zipPath = targetZipFile.absolutePath
                    val targetDir = unzipDir.absolutePath
                    withContext(Dispatchers.IO) {
                        UnzipFileTask(targetDir, zipPath).unzip()
                    }
                } else {
                    val path = targetZipFile.absolutePath
                    val srcFile = withContext(Dispatchers.IO) {
                        AssetCopyCoroutine(path, "skin/christmas.zip").execute()
                    }
                    // A null or blank result from the asset copy ends the setup with false before
                    // any unzip is tried.
                    if (srcFile.isNullOrBlank()) {
                        return false
                    } else {
                        val targetDir = unzipDir.absolutePath
                        withContext(Dispatchers.IO) {
                            UnzipFileTask(targetDir, srcFile).unzip()
                        }
                    }
                }
            }

            // This check runs again after extraction because the unzip's Boolean result is not
            // used, so a failed or partial unzip shows up here as a missing config.
            if (!configFile.exists()) {
                return false
            }
            val configJson = configFile.readText()
            // Parse errors are logged and turned into null, so a throwing parse and a null result
            // both return false.
            val skinConfig = try {
                Moshi.Builder().build()
                    .adapter(MainSkinConfig::class.java)
                    .fromJson(configJson)
            } catch (e: Exception) {
                Logger.logError("parser christmas.json is error", e)
                null
            } ?: return false

            // 记录皮肤资源路径和配置
            val skinFile = File(unzipDir, skinConfig.skinName)
            // SkinManager changes only when the file named by skinName exists inside the unzip
            // folder. Otherwise the method returns false and the previous skin state stays as it
            // was.
            if (skinFile.exists()) {
                SkinManager.skinPath = skinFile.absolutePath
                SkinManager.skinConfig = skinConfig
                SkinManager.skinDirPath = unzipDir.absolutePath
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

}
