/*
 * Lets the user choose an aspect ratio from a horizontal list and shows the "params_uri" image in
 * a crop view with a strength slider. The ratio list comes from "params_scale_list", is empty when
 * that extra is absent, and has its first entry preselected. Dragging the slider is allowed only
 * if the user is VIP at start. A non-VIP tap on the slider opens the subscribe dialog.
 * CropTouchToggle is subscribed to "event_user_info_updated" on FlowBus. Pending main-thread
 * handler work is dropped in onDestroy.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.storage.UserSession
import app.ui.adapter.CropAspectRatioAdapter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.flow2.CropImageResetCallback
import app.flow2.CropRatioClickListener
import app.flow2.CropTouchToggle
import coil.load
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.databinding.CropImageBinding as ActivityCropImageBinding
import app.ui.dialog.SubscribeDialog
import app.util.dpToPx
import app.util.showDialogAllowingStateLoss

class CropImageActivity : BaseDataBindingActivity<ActivityCropImageBinding>(R.layout.activity_crop_image){

    private lateinit var  scaleList: ArrayList<ImageRatio>
    lateinit var mScaleAdapter: CropAspectRatioAdapter
    var imageUri: Uri? = null
    var subscribeDialog: SubscribeDialog? = null
    var strengthHintWindow: PopupWindow? = null
    private val strengthListener = StrengthListener()
    /**
     * -1 means no ratio is selected, and it stays so when the list is empty.
     */
    var selectedScale: Int = -1

    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every pending callback and message on this handler, so none runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initViews() {
        FlowBus.subscribe("event_user_info_updated", this, CropTouchToggle(this))
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        mScaleAdapter = CropAspectRatioAdapter().apply {
            setOnItemClickListener(CropRatioClickListener(this@CropImageActivity))
        }

        intent.let {
            imageUri = IntentCompat.getParcelableExtra(it, "params_uri", Uri::class.java)
            // Copied into a new ArrayList that the activity owns; a missing extra yields an empty
            // list rather than null.
            scaleList = IntentCompat.getParcelableArrayListExtra(it, "params_scale_list", ImageRatio::class.java)?.let { list -> ArrayList(list) } ?: arrayListOf()
        }

        binding.run {
            setCropListener(strengthListener)
            recycler.run {
                layoutManager = LinearLayoutManager(this@CropImageActivity, LinearLayoutManager.HORIZONTAL, false)
                adapter = mScaleAdapter
            }

            // Read once, so setTouchable below reflects VIP status at creation only; later changes
            // must come through another path.
            val user = UserSession.isVip()

            strengthView.setTouchable(user)//控制手指是否能滚动这个进度条


            strengthView.setSeekBarClickListener {
                // Checked again at tap time rather than reusing user, so a user who became VIP
                // since creation is not shown the dialog.
                if(!UserSession.isVip())
                    showSubscribeDialog()
            }

            strengthView.setStrengthProgress(5)

            cropImage.load(imageUri) {
                allowHardware(false)
                // A single value bounds width and height alike, so the image is decoded to fit a
                // 343 dp square.
                size(this@CropImageActivity.dpToPx(343f))
            }
        }
        // The items must be set before the selection is marked, because position 0 exists only
        // after this call.
        mScaleAdapter.setNewInstance(scaleList)

        // The field and the adapter's highlight start at the first ratio together; with no ratios,
        // neither is set.
        if (scaleList.isNotEmpty()) {
            selectedScale = 0
            mScaleAdapter.setSelectedPosition(0)
        }


        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )
    }

    fun showSubscribeDialog() {
        val existing = subscribeDialog
        // Returns early while an earlier dialog is still showing, so repeated taps don't stack
        // several dialogs.
        if (existing?.dialog?.isShowing == true) return

        val dialog = SubscribeDialog.newInstance(203)

        subscribeDialog = dialog
        dialog.showDialogAllowingStateLoss(supportFragmentManager, "SubscribeDialog")
    }

    /**
     * Given to the binding as its crop listener; it carries only a reference to the enclosing
     * activity.
     */
    inner class StrengthListener {
        val activity: CropImageActivity get() = this@CropImageActivity
    }
}
