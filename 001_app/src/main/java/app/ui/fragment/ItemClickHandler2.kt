/*
 * Handles taps on list items for two hosts, chosen by the kind given at construction. Kind 0 reads
 * the tapped notification's URL and, if it is non-blank, starts an implicit router intent with
 * that URL as its data. Every other kind opens the tapped artwork's image in LargePictureActivity,
 * using a shared-element scene transition from the tapped view.
 */
package app.ui.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.binding2.BindingPageFragment
import com.pelnoren.bkfire.club.app.ui.activity.LargePictureActivity
import christmas.ui.fragment.AllArtworksFragment
import christmas.ui.fragment.ArtworkViewerIntentInitializer
import adapter.ArtworksAdapter
import app.ui.adapter.NotificationAdapter

/**
 * Kind 0 needs a NotificationAdapter hosted by NoticeFragment. Any other kind needs a
 * ArtworksAdapter hosted by AllArtworksFragment. Any other pairing throws
 * ClassCastException.
 */
class ItemClickHandler2(
    private val kind: Int,
    private val adapter: BaseQuickAdapter<*, *>,
    private val host: BindingPageFragment<*>,
) : OnItemClickListener {

    /**
     * Items are read from the constructor's adapter, not from adapter1, so position must index
     * that adapter's data.
     */
    override fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val thisAdapter = adapter as NotificationAdapter
                val fragment = host as NoticeFragment
                val url = thisAdapter.data[position].notification?.url
                // A null or blank URL, including one from a missing notification, makes the tap do
                // nothing.
                if (!url.isNullOrBlank()) {
                    val uri = Uri.parse(url)
                    val intent = Intent("com.pelnoren.bkfire.club.intent.action.router").apply {
                        data = uri
                    }
                    fragment.startActivity(intent)
                }
            }
            else -> {
                val thisAdapter = adapter as ArtworksAdapter
                val fragment = host as AllArtworksFragment
                val url = thisAdapter.data[position].img.url
                // The tapped view is paired with a fixed transition name, which lets the scene
                // transition animate it into the opened screen.
                val pair = Pair(view, "shareImg_0")

                val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    fragment.requireActivity(), pair
                ).toBundle()
                val context: Context = fragment.requireActivity()
                val initializer = ArtworkViewerIntentInitializer(url, position)

                val intent = Intent(context, LargePictureActivity::class.java)

                // The initializer, built from the image URL and the tapped position, runs on the
                // intent before any flags are added or the intent is started.
                initializer.invoke(intent)

                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // If no activity can handle the intent, the error is printed instead of crashing
                // the tap.
                try {
                    context.startActivity(intent, bundle)
                } catch (err: ActivityNotFoundException) {
                    err.printStackTrace()
                }
            }
        }
    }
}
