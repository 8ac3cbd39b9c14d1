/*
 * Shows an image with a horizontal list of scale choices and a strength control whose touchability
 * follows the user's subscription. initView reads the Uri and scale list from the intent, wires
 * the adapter, strength view and back handling, then selects the first scale. initObserver
 * re-applies the subscription rule each time a user-info update event arrives, and
 * showSubscribeDialog keeps the dialog it shows in subscribeDialog until dismissal.
 */
package com.pelnoren.club.app.ui.activity

import adapter.ScaleAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.ui.viewbinding.BaseVbActivity
import com.vungle.warren.utility.e_2
import databinding.CropImageBinding
import dialog.PendingDialog
import eventbus.EventBus
import listener.PictureItemClickListener
import loading.LoadingDialogHelper
import app.storage.UserSession
import utils.get

class CropImageActivity : BaseVbActivity<CropImageBinding>(R.layout.activity_crop_image) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mScaleAdapter: ScaleAdapter

    var imageUri: Uri? = null

    lateinit var scaleList: ArrayList<ScaleModel>

    var subscribeDialog: PendingDialog? = null

    var popupWindow: PopupWindow? = null

    private val loadingHelper: LoadingDialogHelper = LoadingDialogHelper()

    inner class ScaleCallback

    val backCallback = ScaleCallback()

    /**
     * Stays -1 unless initView finds at least one scale in the intent.
     */
    var selectedIndex: Int = -1

    private val handler = Handler(Looper.getMainLooper())

    override fun initObserver(arguments: Bundle?) {
        // Non-subscribers lose touch on the strength view and have progress forced back to 5, the
        // same value initView starts with.
        EventBus.subscribe<Boolean>("event_user_info_updated", this) {
            binding.strengthView.apply {
                setTouchable(isTouchable = UserSession.isSubscribed())
                if (!UserSession.isSubscribed()) {
                    setStrengthProgress(progress = 5)
                }
            }
        }
    }

    override fun initView() {
        loadingHelper.attach(manager = supportFragmentManager, lifecycleOwner = this)

        mScaleAdapter = ScaleAdapter().apply {
            setOnItemClickListener(PictureItemClickListener(this@CropImageActivity, 0))
        }

        imageUri = getIntent().get() as Uri?

        scaleList = getIntent().let { intent: Intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 the class-typed overload is used and older versions use the
                // untyped one. A missing extra returns null, which the elvis fallback turns into
                // an empty list.
                intent.getParcelableArrayListExtra("params_scale_list", ScaleModel::class.java)
            } else {
                intent.getParcelableArrayListExtra<ScaleModel>("params_scale_list")
            }
        }?.toMutableList() as ArrayList<ScaleModel>? ?: ArrayList()

        binding.apply {
            setCallback(backCallback)

            scaleRecyclerView.layoutManager = LinearLayoutManager(this@CropImageActivity, LinearLayoutManager.HORIZONTAL, false)

            scaleRecyclerView.adapter = mScaleAdapter

            strengthView.apply {
                setTouchable(isTouchable = UserSession.isSubscribed())
                setSeekBarClickListener(StrengthSeekBarListener(ctx = this@CropImageActivity))
                setStrengthProgress(progress = 5)
            }

            cropView.load(imageUri) { // 加载图片...
                allowHardware(false)
            }
        }

        mScaleAdapter.setNewInstance(scaleList)

        // Select the first scale by default
        mScaleAdapter.apply {
            if (scaleList.isNotEmpty()) {
                selectedIndex = DEFAULT_INDEX
                if (data.size > 0) {
                    // Example: if selectedPosition was already 2, item 2 is refreshed first, then
                    // position 0 is selected and refreshed, both with the "payload_selected"
                    // payload.
                    if (selectedPosition >= 0) {
                        notifyItemChanged(selectedPosition, "payload_selected")
                    }
                    selectedPosition = DEFAULT_INDEX
                    notifyItemChanged(DEFAULT_INDEX, "payload_selected")
                }
            }
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, CropImageBackCallback(ctx = this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, so nothing
        // posted to it runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    fun showSubscribeDialog() {
        if (e_2.l(subscribeDialog)) return

        PendingDialog.newInstance(203).apply {
            // Clearing the field on dismiss lets a later call build and show a fresh dialog.
            onDismiss = {
                subscribeDialog = null
            }
        }.apply {
            subscribeDialog = this
        }.show(supportFragmentManager, "SubscribeDialog")
    }
}
