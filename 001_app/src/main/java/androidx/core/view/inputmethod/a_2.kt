/*
 * Connects many listener interfaces to one target object supplied at construction, and each method
 * casts the target to the type it expects before forwarding the event. Where one interface serves
 * several screens, kind picks the target type, so a mismatched target and kind fails with
 * ClassCastException on the first callback. Several UI callbacks turn the event into an intent or
 * action sent on the target view model's channel and leave state changes to the view model. Others
 * set tab text or a result directly, or forward to a static helper.
 */
package androidx.core.view.inputmethod

import analytics.MetadataSink
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewstate.ChristmasUploadWorksAction
import com.applovin.exoplayer2.tasks.p
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.chartboost.sdk.impl.w1_2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.LargePictureActivity
import com.pelnoren.bkfire.club.app.ui.activity.PublishedWorkActivity
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity
import com.pelnoren.bkfire.club.christmas.ui.fragment.VotingStageFragment
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vungle.ads.BannerView
import com.vungle.ads.internal.e_2
import app.ui.BundleCompat2
import db.Listener
import eventstore.Repository
import holders.AdapterHolder
import logevents.MessageCodes
import player.DataState
import player.PlayerContract
import playerutil.Converter
import screens.ArtRoomFragment
import screens.ChatRoomFragment
import screens.MagicHistoryFragment
import app.ui.model.Actions
import app.ui.model.ArtUiIntent
import app.ui.model.ChatBotUiAction
import app.ui.model.MagicUiIntent
import app.ui.model.SelectArtworkAction

// Shared implementation of several callbacks on [target]; [kind] selects which behaviour runs.
class a_2(val target: Any, val kind: Int) :
    InputConnectionCompat.OnCommitContentListener,
    p.a_2,
    OnSuccessListener<Any?>,
    OnItemChildClickListener,
    OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnUpFetchListener,
    Listener,
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    Repository.RepositoryListener,
    Converter.Callback,
    AdapterHolder.AdapterListener,
    e_2.b {

    /**
     * Walks every remaining row, reads column 0 as an int and column 1 as a string, and records
     * each row as dropped with MESSAGE_TOO_OLD; an empty cursor records nothing, and the method
     * always returns null.
     */
    override fun apply(o: Any?): Any? {
        val repository = target as Repository
        val cursor = o as Cursor
        val logger = Repository.logger
        while (cursor.moveToNext()) {
            val i = cursor.getInt(0)
            val string = cursor.getString(1)
            repository.recordDropped(i, MessageCodes.Code.MESSAGE_TOO_OLD, string)
        }
        return null
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as VotingStageFragment
        val defaultTabIndex = VotingStageFragment.DEFAULT_TAB_INDEX
        // Titles come from the fragment's current tabModels list by position, so that list must
        // already hold at least position + 1 entries when the mediator configures tabs, or the
        // lookup throws.
        tab.setText(
            fragment.getString(
                ((fragment.tabModels.value as List<*>)[position] as VotingStageFragment.TabModel).titleResId
            )
        )
    }

    override fun invoke(o: Any?) {
        val delegate = target
        // Kinds 1 and 13 forward to player helpers; any other kind only casts the argument to
        // MetadataSink, which throws ClassCastException for any other type.
        when (kind) {
            1 -> com.applovin.exoplayer2.a.a_2.q(
                delegate as com.applovin.exoplayer2.a.b.a_2,
                o as com.applovin.exoplayer2.a.b
            )
            13 -> {
                // Sends the owner's current media metadata to the seek listener.
                val listener = delegate as DataState.MetadataListener
                (o as PlayerContract.SeekListener).onMediaMetadataChanged(listener.owner.mediaMetadata)
            }
            else -> {
                o as MetadataSink
            }
        }
    }

    override fun onActivityResult(o: Any?) {
        val fragment = target as MagicStyleChangeFragment
        val result = o as ActivityResult
        val requestCode = MagicStyleChangeFragment.REQUEST_CODE
        // Nothing happens unless the result code is RESULT_OK.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val uri: Uri? = if (data != null) {
                BundleCompat2.getParcelable(data, "params_uri", Uri::class.java)
            } else null

            val data2 = result.data
            val stringExtra: String? = data2?.getStringExtra("params_result")

            val data3 = result.data
            val stringExtra2: String? = data3?.getStringExtra("params_scale")

            // The crop success intent needs all three extras, and none is sent if any one is
            // missing; the redraw strength below is read in either case.
            if (stringExtra != null && uri != null && stringExtra2 != null) {
                fragment.getViewModel().getIntentChannel().dispatch(
                    MagicUiIntent.CropImageSuccessUiIntent(uri, stringExtra, stringExtra2)
                )
            }

            val data4 = result.data
            if (data4 != null) {
                // When the extra is absent, the redraw strength is set to the default of 5.
                fragment.redrawStrength = data4.getIntExtra("params_redraw_strength", 5)
            }
        }
    }

    override fun onCommitContent(
        compat: InputContentInfoCompat,
        i: Int,
        bundle: Bundle?
    ): Boolean {
        // The target must be a View; the return value comes straight from InputConnectionCompat.a.
        return InputConnectionCompat.a(target as View, compat, i, bundle)
    }

    override fun onImpression(view: View) {
        BannerView.a(target as BannerView, view)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val activity = target as LargePictureActivity
        val defaultPosition = LargePictureActivity.DEFAULT_POSITION
        // Only taps on the photo view close the screen: the current position is returned with
        // result code -1, which equals Activity.RESULT_OK, and then the exit transition runs.
        if (view.id == R.id.photo_view) {
            val intent = Intent()
            intent.putExtra("cur_position", activity.currentPosition)
            activity.setResult(-1, intent)
            activity.finishAfterTransition()
        }
    }

    override fun onLoadMore() {
        val kind = this.kind
        // Kind 4 targets PublishedWorkActivity; any other kind targets MagicHistoryFragment.
        if (kind == 4) {
            val activity = target as PublishedWorkActivity
            val initialValue = PublishedWorkActivity.INITIAL_VALUE
            activity.getViewModel().intentHandler.channel.dispatch(SelectArtworkAction.ClearWorkAction)
        } else {
            val fragment = target as MagicHistoryFragment
            val defaultPosition = MagicHistoryFragment.DEFAULT_POSITION
            fragment.getViewModel().intentHandler.channel.dispatch(Actions.LoadMore)
        }
    }

    override fun onRefresh() {
        val kind = this.kind
        // Kind 5 reloads the art room's data; any other kind refreshes
        // ChristmasUploadWorksActivity.
        if (kind == 5) {
            val fragment = target as ArtRoomFragment
            val defaultIndex = ArtRoomFragment.DEFAULT_INDEX
            fragment.getViewModel().intentHandler.channel.dispatch(ArtUiIntent.InitDataUiIntent)
        } else {
            val activity = target as ChristmasUploadWorksActivity
            val initialFlag = ChristmasUploadWorksActivity.initialFlag
            activity.getViewModel().intentHandler.channel.dispatch(ChristmasUploadWorksAction.Refresh)
        }
    }

    override fun onSuccess(o: Any?) {
        val kind = this.kind
        // Kind 2 passes the result to a function target; otherwise the result must be an
        // AppSetIdInfo, which goes to the platform target.
        if (kind == 2) {
            val function1 = target as Function1<*, *>
            w1_2.a(function1, o)
        } else {
            val platform = target as com.vungle.ads.internal.platform.a_2
            val appSetIdInfo = o as AppSetIdInfo
            com.vungle.ads.internal.platform.a_2.b(platform, appSetIdInfo)
        }
    }

    override fun onUpFetch() {
        val fragment = target as ChatRoomFragment
        val defaultInt = ChatRoomFragment.DEFAULT_INT
        // Requests older messages for the fragment's current room when the list is pulled at its
        // top.
        fragment.getViewModel().getActionChannel().dispatch(
            ChatBotUiAction.LoadMoreMessageUiAction(fragment.roomId)
        )
    }
}
