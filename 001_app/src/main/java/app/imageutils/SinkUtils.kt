/*
 * Turns a ChatBotSinkListInfo into a ChatBotSinkDetailBean backed by files on disk.
 * getSinkFilePath maps the info's asset archive to a directory under filesDir/sink. On first use
 * it copies the zip to filesDir/download and unzips it there; after that it reuses the directory.
 * createBean reads that directory's JSON, converts three color strings to color ints and collects
 * three icon paths by file name. File work runs on Dispatchers.IO, and failures are logged and end
 * as null rather than being thrown.
 */
package app.imageutils

import android.content.Context
import android.graphics.Color
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailColorBean
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkListInfo
import com.squareup.moshi.Moshi
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logError
import okhttp3.OkHttpClient

object SinkUtils {
    /**
     * Returns null when info is null, when the path lookup fails or when the path is blank;
     * otherwise hands off to createBean.
     */
    suspend fun getSinkBean(context: Context, info: ChatBotSinkListInfo?): ChatBotSinkDetailBean? {
        val dir = info?.getSinkFilePath(context)
        if (dir.isNullOrBlank()) return null
        return createBean(dir)
    }

    /**
     * Returns null when listFiles gives null, when nothing is left after filtering, when there is
     * no .json file or when the JSON does not parse. listFiles has no guaranteed order, so with
     * several .json files the one chosen is unspecified.
     */
    suspend fun createBean(dir: String): ChatBotSinkDetailBean? = withContext(Dispatchers.IO) {
        // Skip macOS resource-fork entries such as "._foo"
        val files = File(dir).listFiles()?.filter { !it.name.startsWith("._") }
        if (files.isNullOrEmpty()) null else {
            val json =
                files.filter { it.name.endsWith(".json") }
                    .getOrNull(0) ?: return@withContext null
            val sb = StringBuilder()
            var lineTxt: String? = null
            var fis: FileInputStream? = null
            var isr: InputStreamReader? = null
            var br: BufferedReader? = null
            var bean: ChatBotSinkDetailColorBean? = null
            try {
                fis = FileInputStream(json)
                isr = InputStreamReader(fis, "UTF-8")
                br = BufferedReader(isr)
                // Lines are joined without separators, which JSON tolerates because newlines
                // between tokens are only whitespace.
                while (br.readLine().also { lineTxt = it } != null) {
                    sb.append(lineTxt)
                }
                bean = Moshi.Builder().build()
                    .adapter(ChatBotSinkDetailColorBean::class.java)
                    .fromJson(sb.toString())
                // If a color string does not parse, the exception is logged below. bean is already
                // assigned, so it is still returned, with the later Parse fields not set here.
                bean?.let {
                    it.cellBgTopColorParse = Color.parseColor(it.cellBgTopColor)
                    it.cpBtnBgColorParse = Color.parseColor(it.cpBtnBgColor)
                    it.inputTintColorParse = Color.parseColor(it.inputTintColor)
                }
            } catch (e: Exception) {
                e.logError("Parse ChatBotSinkDetailColorBean Error")
            } finally {
                try {
                    br?.close()
                    isr?.close()
                    fis?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (bean == null) null else {
                var boltImg: String = ""
                var shareImg: String = ""
                var topImg: String = ""
                // A file that matches no marker leaves its path as an empty string. If several
                // files match one marker, the last one listed wins. For example,
                // chat_bot_top_icon.png in /d sets topImg to /d/chat_bot_top_icon.png.
                files.forEach {
                    if (it.name.contains("chat_bot_icon")) {
                        boltImg = "${dir}/${it.name}"
                    } else if (it.name.contains("chat_bot_share_icon")) {
                        shareImg = "${dir}/${it.name}"
                    } else if (it.name.contains("chat_bot_top_icon")) {
                        topImg = "${dir}/${it.name}"
                    }
                }
                ChatBotSinkDetailBean(dir, bean, boltImg, shareImg, topImg)
            }
        }
    }

    /**
     * For assetsSinkFile "sink/blue.zip", fileName is "blue.zip", pathFinalName is "blue" and the
     * result is filesDir/sink/blue. With no slash the whole name is kept; with no dot, substring
     * throws and runCatching turns that into null.
     */
    suspend fun ChatBotSinkListInfo.getSinkFilePath(context: Context): String? = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            val fileName = assetsSinkFile.substring(assetsSinkFile.indexOf("/") + 1)
            val pathFinalName = fileName.substring(0, fileName.indexOf("."))
            val sinkPath = "${context.filesDir.absoluteFile}/sink"
            val sinkDir = java.io.File(sinkPath)
            if (!sinkDir.exists()) {
                sinkDir.mkdirs()
            }
            val savePath = "${sinkPath}/${pathFinalName}"
            val targetFile = java.io.File(savePath)
            // An existing directory counts as already unpacked and is returned without checking
            // what it contains.
            if (targetFile.exists()) {
                targetFile.absolutePath
            } else {
                //解压缩
                val outputFile = java.io.File("${context.filesDir.absoluteFile}/download")
                if (!outputFile.exists()) {
                    outputFile.mkdirs()
                }
                val downloadZipPath = "${context.filesDir.absoluteFile}/download/${fileName}"
                val am = context.assets
                val bs = ByteArray(1024 * 4)
                am.open(assetsSinkFile).use { inputStream ->
                    FileOutputStream(java.io.File(downloadZipPath)).use { os ->
                        var length = 0
                        while (inputStream.read(bs).also { length = it } > 0) {
                            os.write(bs, 0, length)
                        }
                        os.flush()
                    }
                }
                // unzipFile catches its own errors, so savePath is returned even when extraction
                // fails. A directory that unzipFile created is removed on failure, so the next
                // call copies and unzips again.
                unzipFile(savePath, downloadZipPath)
                savePath
            }
        }.onFailure { it.logError("Copy Sink File Failed") }.getOrNull()
    }

    /**
     * Each file entry is written under its last path segment, so a/icon.png and b/icon.png both
     * become savePath/icon.png, and the entry read later keeps its bytes.
     */
    suspend fun unzipFile(savePath: String, zipPath: String) {
        withContext(Dispatchers.IO) {
            val saveFile = java.io.File(savePath)
            val existed = saveFile.exists()
            if (!existed) {
                saveFile.mkdirs()
            }
            try {
                val buffer = ByteArray(1024 * 4)
                val fileInputStream = java.io.FileInputStream(zipPath)
                java.util.zip.ZipInputStream(fileInputStream).use { zipInputStream ->
                    var zipEntry = zipInputStream.getNextEntry()
                    while (zipEntry != null) {
                        if (!zipEntry.isDirectory()) {
                            val filePath = zipEntry.getName()
                            // Entries are flattened into the target directory
                            val fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
                            val file: java.io.File =
                                java.io.File(
                                    savePath + java.io.File.separator + fileName
                                )
                            file.createNewFile()
                            java.io.FileOutputStream(file).use { fileOutputStream ->
                                var len = 0
                                // ZipInputStream.read returns -1 at the end of the current entry,
                                // so this loop copies exactly one entry before getNextEntry moves
                                // on.
                                while (zipInputStream.read(buffer).also { len = it } > 0) {
                                    fileOutputStream.write(buffer, 0, len)
                                }
                            }
                        }
                        zipEntry = zipInputStream.getNextEntry()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                e.logError("")
                // Only a directory this call created is deleted; a directory that already existed
                // keeps any files written before the failure.
                if (!existed) {
                    saveFile.deleteRecursively()
                }
            }
        }
    }

    /**
     * Built on first access and shared, with 30-second connect, read and write timeouts and retry
     * on connection failure.
     */
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }
}
