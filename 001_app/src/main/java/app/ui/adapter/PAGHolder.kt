package app.ui.adapter

import app.context.AppContextHolder
import app.imageutils.DownloadFileUtils
import org.libpag.PAGFile

/**
 * Loads the PAG files of the magic styles for MagicStyleAdapter. Each url is downloaded once into
 * filesDir/download (DownloadFileUtils keeps it there) and then read from that copy.
 */
class PAGHolder private constructor() {

    /**
     * A blank url gives Unknown, a failed download NoCache and an unreadable file Error; otherwise
     * Success carries the file, whether to play it ([autoplay]) and the frame to show.
     */
    suspend fun loadPAG(url: String, autoplay: Boolean = false, frame: Int = 0): PagResult {
        if (url.isBlank()) return PagResult.Unknown
        val path = DownloadFileUtils.download(AppContextHolder.context, url) ?: return PagResult.NoCache
        val file = PAGFile.Load(path) ?: return PagResult.Error
        return PagResult.Success(file, autoplay, frame)
    }

    companion object {
        val instance: PAGHolder by lazy { PAGHolder() }
    }
}

/** What PAGHolder.loadPAG found for a url. */
sealed class PagResult {
    object Unknown : PagResult()

    object NoCache : PagResult()

    class Success(val pagFile: PAGFile, val playAnim: Boolean, val frame: Int) : PagResult()

    object Error : PagResult()
}
