/*
 * One item-click listener is shared by three lists, and the constructor type chooses which adapter
 * and target classes the two Any-typed fields are cast to. For type 0, a search-history item fills
 * the search box. For type 1, a video-share item either requests media permission, shares to
 * Facebook through ShareDialog, or opens the system chooser. Any other type opens the approved
 * artwork's detail screen and logs an event. Both share paths read the video path from the
 * dialog's view-model state and expose the file through FileProvider.
 */
package app.flow2

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import app.analytics.AnalyticsHelper
import app.imageutils.PermissionHelper
import app.ui.adapter.ArtworkAdapter
import app.ui.adapter.SearchHistoryAdapter
import app.ui.adapter.VideoShareAdapter
import app.ui.dialog.CoinBalanceLaunchAction
import app.ui.dialog.MagicVideoDialog
import app.ui.dialog.PermissionVideoToast
import app.ui.fragment.ApprovedArtworkFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import java.io.File

class ItemClickDispatcher(
    private val adapter: BaseQuickAdapter<*, *>,
    private val target: Any,
    private val type: Int,
) : OnItemClickListener {

    /**
     * The adapter_ passed in is ignored; position indexes the constructor's adapter, so the two
     * must be the same list.
     */
    override fun onItemClick(
        adapter_: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (type) {
            0 -> {
                // The local casts and shadows the property; a mismatched type throws
                // ClassCastException.
                val adapter = adapter as SearchHistoryAdapter
                val keyword = adapter.data[position]
                (target as ArtworkSearchActivity).binding.searchInput.setText(keyword)
                // Selecting at keyword.length puts the cursor after the inserted text.
                target.binding.searchInput.setSelection(keyword.length)
            }
            1 -> {
                val adapter = adapter as VideoShareAdapter
                val dialog = target as MagicVideoDialog
                val item = adapter.data[position]

                // Item types other than 1, 2 and 3 do nothing beyond the click.
                when (item.type) {
                    1 -> {
                        AnalyticsHelper.trackEvent("magic_videoshare", mapOf("sharestyle" to "download"))
                        val activity = dialog.requireActivity()
                        // The permission result goes to the two callback objects built around the
                        // dialog.
                        PermissionHelper.requestMediaPermission(activity, CoinBalanceLaunchAction(dialog), PermissionVideoToast(dialog))
                    }

                    2 -> {
                        AnalyticsHelper.trackEvent("magic_videoshare", mapOf("sharestyle" to "facebook"))
                        // The try covers the whole share, so any failure is printed and shown as
                        // share_error. This includes FileProvider rejecting a file outside its
                        // configured paths with IllegalArgumentException.
                        try {
                            val path = dialog.viewModel.uiState.value.videoUiState.videoPath
                            // A null or blank path shows share_error without touching the file
                            // system.
                            if (!path.isNullOrBlank()) {
                                val videoFile = File(path)
                                // The authority must match the provider declared for the app; the
                                // resulting content Uri lets another app read the file.
                                val sharedUri = FileProvider.getUriForFile(
                                    dialog.requireContext(),
                                    "com.pelnoren.bkfire.club.fileProvider",
                                    videoFile
                                )
                                val video = ShareVideo.Builder().setLocalUrl(sharedUri).build()
                                val hashtag = ShareHashtag.Builder().setHashtag("#AIFun").build()
                                val content = ShareVideoContent.Builder()
                                    .setVideo(video)
                                    .setShareHashtag(hashtag)
                                    .build()
                                // canShow reports whether a Facebook share dialog can handle video
                                // content on this device.
                                if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                                    dialog.mShareDialog.show(content)
                                } else {
                                    // Distinguish a missing/disabled Facebook app from other failures
                                    val context = dialog.requireContext()
                                    // getApplicationInfo throws when the package is absent, which
                                    // is caught as false; an installed but disabled app also
                                    // yields false through enabled.
                                    val facebookInstalled = try {
                                        context.packageManager.getApplicationInfo("com.facebook.katana", 0).enabled
                                    } catch (e: Exception) {
                                        false
                                    }
                                    // Example: the app is installed and enabled but canShow is
                                    // false, so the generic share_error is shown instead of
                                    // not_installed.
                                    if (facebookInstalled) {
                                        dialog.showMessageRes(R.string.share_error, 0)
                                    } else {
                                        dialog.showMessage(dialog.getString(R.string.not_installed), 0)
                                    }
                                }
                            } else {
                                dialog.showMessageRes(R.string.share_error, 0)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dialog.showMessageRes(R.string.share_error, 0)
                        }
                    }

                    3 -> {
                        AnalyticsHelper.trackEvent("magic_videoshare", mapOf("sharestyle" to "others"))
                        try {
                            val path = dialog.viewModel.uiState.value.videoUiState.videoPath
                            if (!path.isNullOrBlank()) {
                                val videoFile = File(path)
                                val sharedUri = FileProvider.getUriForFile(
                                    dialog.requireContext(),
                                    "com.pelnoren.bkfire.club.fileProvider",
                                    videoFile
                                )
                                val intent = Intent().apply {
                                    action = Intent.ACTION_SEND
                                    type = "video/mp4"
                                    // Without this flag the receiving app could not open the
                                    // content Uri.
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    putExtra(Intent.EXTRA_STREAM, sharedUri)
                                }
                                // createChooser makes the app picker appear each time, even if the
                                // user has a default for video/mp4.
                                dialog.startActivity(Intent.createChooser(intent, "Share"))
                            } else {
                                dialog.showMessageRes(R.string.share_error, 0)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dialog.showMessageRes(R.string.share_error, 0)
                        }
                    }
                }
            }
            else -> {
                // Every type other than 0 and 1 lands here.
                val adapter = adapter as ArtworkAdapter
                val fragment = target as ApprovedArtworkFragment
                val artwork = adapter.data[position]

                WorkDetailActivity.WorkDetailNavigator.start(fragment.requireContext(), artwork)

                // The event is sent after navigation starts, tagging the artwork id with the
                // approved list.
                AnalyticsHelper.trackEvent(
                    "art_casepicture",
                    mapOf(
                        "casepicture_id" to artwork.id.toString(),
                        "firstlist" to "approved"
                    )
                )
            }
        }
    }
}
