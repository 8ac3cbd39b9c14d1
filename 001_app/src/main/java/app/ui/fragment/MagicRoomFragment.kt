/*
 * Plays two PAG feature animations one after the other in an endless loop and shows user info in
 * the room binding. initViews binds both items; onLoad starts playback; each animation's end calls
 * playNext while autoPlay is set. currentIndex tracks the playing item and is mirrored to
 * binding.setRoomState. onPause stores the playing item in pausedIndex and resumePending so that
 * onResume can restart it. mItemBinds must be set by initViews before onLoad or playNext runs.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import app.binding2.BindingPageFragment
import app.databinding.FeatureItemBinding
import app.databinding.MagicRoomBinding
import app.model.MagicFeature as ImageAdapter
import app.lifecycle2.clickWithDebounce
import app.storage.UserSession
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import org.libpag.PAGView

class MagicRoomFragment : BindingPageFragment<MagicRoomBinding>(R.layout.magic_room_fragment) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    val marker = Marker()
    /**
     * -1 means no item is active, so the first playNext gives (-1 + 1) % 2 = 0.
     */
    var currentIndex = -1
    var autoPlay = true      // 构造时就 true
    var resumePending = false

    /**
     * onResume reads this only when resumePending is true.
     */
    var pausedIndex = -1
    lateinit var mItemBinds: List<FeatureItemBinding>

    override fun initViews(view: View, savedInstanceState: Bundle?) = binding.run {
        setRoomData(listeners)
        setUserInfo(UserSession.instance.getUserInfo())

        refresh()
        // The list order fixes playback order: rightPag is index 0 and leftPag is index 1,
        // matching the indices passed to bindItem below.
        mItemBinds = listOf(rightPag, leftPag)
        rightPag.bindItem(ImageAdapter.MAGIC_CHANGE, INITIAL_INDEX)
        leftPag.bindItem(ImageAdapter.MAGIC_RETOUCH, INITIAL_INDEX + 1)
    }

    override fun onViewReady() {
        FlowBus.subscribe("event_user_info_updated", viewLifecycleOwner, MagicRoomRefreshHandler(this))
    }

    fun FeatureItemBinding.bindItem(
        type: ImageAdapter,
        index: Int
    ) {
        pagView.run {
            setCacheEnabled(true)
            setPathAsync(type.path, PagPathLoadedCallback(this, this@bindItem))
            addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(v: PAGView) = Unit
                override fun onAnimationUpdate(v: PAGView) = Unit
                override fun onAnimationRepeat(v: PAGView) = Unit
                override fun onAnimationCancel(v: PAGView) = Unit
                // With two items, index 0 ends and playNext plays 1; then 1 ends and index 0 plays
                // again.
                override fun onAnimationEnd(v: PAGView) {
                    if (!autoPlay) return
                    playNext()
                }
            })
        }
        // Both targets are debounced at 800 ms; the icon handler gets this item's index, while the
        // root handler gets a fixed 1 and the feature type.
        icon.clickWithDebounce(800L, FeatureIconClickHandler(this, this@MagicRoomFragment, this, index))
        root.clickWithDebounce(800L, MultiActionClickListener(1, type, this@MagicRoomFragment))
    }

    override fun onLoad() = playNext()

    override fun onPause() {
        super.onPause()
        // Cleared first, so a pause with nothing playing leaves no stale resume request from an
        // earlier pause.
        resumePending = false
        // Every playing item is paused; if several were playing, pausedIndex keeps the last one
        // found.
        mItemBinds.forEachIndexed { i, b ->
            if (b.pagView.isPlaying) {
                b.pagView.pause()
                resumePending = true
                pausedIndex = i
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The range check rejects the initial -1 and any index beyond the two bound items.
        if (resumePending && pausedIndex >= 0 && pausedIndex < mItemBinds.size) {
            val idx = pausedIndex
            mItemBinds[idx].pagView.apply {
                autoPlay = true
                play()
                currentIndex = idx
                binding.setRoomState(idx)
            }
        }
    }

    fun stopAll() {
        mItemBinds.forEach { b ->
            b.pagView.pause()
            // Resetting progress to 0.0 makes the next play start from the beginning.
            b.pagView.progress = 0.0
        }
        // The field and the binding both get -1, so neither shows an active item.
        currentIndex = -1
        binding.setRoomState(-1)
    }

    fun playNext() {
        // The index wraps around: with currentIndex 1, next is (1 + 1) % 2 = 0.
        val next = (currentIndex + 1) % mItemBinds.size
        val b = mItemBinds[next]
        // stopAll sets currentIndex to -1, so next is computed before that call and currentIndex
        // is set again after play.
        stopAll()
        b.pagView.apply {
            autoPlay = true
            play()
        }
        currentIndex = next
        binding.setRoomState(next)
    }

    inner class Marker
}
