/*
 * Applies each SearchResultState to the artwork search screen's list adapter. It either replaces
 * the list or diffs it in, closes load-more when the state says the end is reached, and then shows
 * or removes the empty view. The empty view is built once and cached in the activity's searchView,
 * so later empty states reuse it. Its message is a hint followed by a highlighted link word. Both
 * that word and taps anywhere on the content go to ArtRoomLinkSpan.onClick.
 */
package app.flow2

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.databinding.EmptyStateBinding as LayoutSearchArtworkEmptyBinding
import app.lifecycle2.setClickListener
import app.ui.model.SearchResultState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.ArtRoomLinkSpan
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity

class ArtworkSearchStateHandler(private val activity: ArtworkSearchActivity) {

    suspend operator fun invoke(data: SearchResultState) {
        val refreshData = data.refreshData
        val artworks = data.artworks
        // A refresh resets the adapter to a fresh list; otherwise the new list is diffed against
        // the current one, so unchanged rows keep their views.
        if (refreshData) {
            activity.mWorksListAdapter.setNewInstance(artworks.toMutableList())
        } else {
            activity.mWorksListAdapter.setDiffNewData(artworks.toMutableList())
        }
        if (data.loadMoreEnd) {
            activity.mWorksListAdapter.loadMoreModule.loadMoreEnd(true)
        }
        if (data.needEmptyView) {
            // Skipping when an empty view is already set avoids rebuilding or re-attaching it on
            // every empty emission.
            if (!activity.mWorksListAdapter.hasEmptyView()) {
                if (activity.searchView == null) {
                    val emptyBinding = LayoutSearchArtworkEmptyBinding.inflate(activity.layoutInflater)
                    emptyBinding.messageText.highlightColor = Color.TRANSPARENT
                    // Without LinkMovementMethod the clickable span never receives taps; the
                    // transparent highlight hides the tap background.
                    emptyBinding.messageText.movementMethod = LinkMovementMethod.getInstance()
                    val spannableStringBuilder = SpannableStringBuilder()
                    spannableStringBuilder.append(activity.getString(R.string.artwork_search_empty_hint))
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ffd13a))
                    // The spans must cover only the appended link word: if the hint is 10 chars
                    // and the word 2, both spans cover 10 to 12.
                    val mGoStart = spannableStringBuilder.length
                    spannableStringBuilder.append(activity.getString(R.string.go))
                    spannableStringBuilder.setSpan(ArtRoomLinkSpan(activity), mGoStart, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.setSpan(colorSpan, mGoStart, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    emptyBinding.messageText.text = SpannedString(spannableStringBuilder)
                    emptyBinding.llContent.setClickListener { ArtRoomLinkSpan(activity).onClick(it) }
                    activity.searchView = emptyBinding
                }
                // The non-null assertion relies on searchView having been set just above or by an
                // earlier call.
                activity.mWorksListAdapter.setEmptyView(activity.searchView!!.root)
            }
        } else {
            activity.mWorksListAdapter.removeEmptyView()
        }
    }
}
