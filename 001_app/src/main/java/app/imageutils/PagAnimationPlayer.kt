package app.imageutils

import android.content.Context
import android.widget.FrameLayout
import org.libpag.PAGFile
import org.libpag.PAGView

class PagAnimationPlayer(
    private val context: Context,
    container: FrameLayout,
    val path: String?
) {

    private val listeners = mutableListOf<PAGView.PAGViewListener>()

    val pagView: PAGView by lazy {
        PAGView(context)
    }

    // The top two bits hold the playback state, the lower 30 bits the current mode
    var flags: Int = 0

    init {
        container.removeAllViews()
        container.addView(pagView)
    }

    fun playWhenReady(callback: () -> Unit) {
        // Branches are tested in order, so if several of these bits are set, only the first match
        // runs.
        when {
            (flags and 2) == 2 -> {
                playFileThen("p5.pag") { callback() }
            }

            (flags and 4) == 4 -> {
                callback()
            }

            (flags and 16) == 16 -> {
                playFileThen("p11.pag") { callback() }
            }

            else -> {
                callback()
            }
        }
    }

    /**
     * Removes from the view only listeners that were recorded through addListener.
     */
    fun clearListeners() {
        synchronized(this) {
            for (listener in listeners) {
                pagView.removeListener(listener)
            }
            listeners.clear()
        }
    }

    private fun playFileThen(pagFileName: String, onFinished: () -> Unit) {
        val listener: ViewListenerAdapter = object : ViewListenerAdapter() {
            override fun onAnimationEnd(pagView: PAGView) {
                // Clears the top two bits and keeps the lower 30 before running the callback.
                flags = stateBits
                onFinished.invoke()
            }
        }
        // Waits for the running animation to end before starting the requested file
        val pendingListener: ViewListenerAdapter = object : ViewListenerAdapter() {
            override fun onAnimationEnd(pagView: PAGView) {
                // Swaps itself for the finish listener so the requested file starts only once.
                clearListeners()
                addListener(listener)
                this@PagAnimationPlayer.pagView.addListener(listener)
                playComposition(1, pagFileName)
                // Bit 31 is set while a requested file plays.
                flags = stateBits or -0x80000000
            }
        }
        // True only when the top two bits are exactly 01.
        if ((flags and -0x40000000) == 0x40000000) {
            clearListeners()
            addListener(pendingListener)
            pagView.addListener(pendingListener)
        } else {
            clearListeners()
            addListener(listener)
            pagView.addListener(listener)
            playComposition(1, pagFileName)
            flags = stateBits or -0x80000000
        }
    }

    /** Records a listener so that clearListeners removes it from the view. */
    fun addListener(listener: ViewListenerAdapter) {
        synchronized(this) {
            listeners.add(listener)
        }
    }

    /** Forgets a recorded listener; the caller removes it from the view. */
    fun removeListener(listener: PAGView.PAGViewListener) {
        synchronized(this) {
            listeners.remove(listener)
        }
    }

    /** The current mode: flags without the top two (playback) bits. */
    val stateBits: Int
        get() = flags and 1073741823

    /**
     * i is the repeat count. 1 plays once, so onAnimationEnd fires after a single pass.
     */
    fun playComposition(
        i: Int,
        fileName: String
    ) {
        // Loads from the file system under path, not from assets.
        pagView.setComposition(PAGFile.Load("$path/$fileName"))
        pagView.setRepeatCount(i)
        pagView.play()
    }

    /**
     * Empty final callbacks leave onAnimationEnd as the only method subclasses supply.
     */
    abstract class ViewListenerAdapter : PAGView.PAGViewListener {
        final override fun onAnimationStart(pAGView: PAGView) {}

        final override fun onAnimationCancel(pAGView: PAGView) {}

        final override fun onAnimationRepeat(pAGView: PAGView) {}

        final override fun onAnimationUpdate(pAGView: PAGView) {}
    }
}
