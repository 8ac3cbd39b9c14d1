/*
 * Shows the photo from the "params_uri" extra in a crop view whose ratio is set by "params_type".
 * Type 2 gives 1488 by 1072; type 1 or any other value gives 512 by 512. The view is 343 dp wide,
 * and the image is loaded at that width and at a height scaled to the same ratio. Events from
 * BitmapIntentViewModel go to ChangePhotoObserver, which gets this activity. A back press and the
 * presenter's handler both just finish the screen.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import coil.load
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.ChangePhotoActivityBinding as ActivityChangePhotoBinding
import app.lifecycle2.collectActivityFlow
import app.util.dpToPx
import app.viewmodel.BitmapIntentViewModel

class ChangePhotoActivity : BaseDataBindingActivity<ActivityChangePhotoBinding>(R.layout.activity_change_photo) {

    private var photoUri: Uri? = null

    /**
     * Index 0 is the width and index 1 the height; it is assigned in initWithBundle, so reading it
     * earlier throws.
     */
    internal lateinit var size: IntArray

    internal val viewModel by viewModels<BitmapIntentViewModel>()

    internal val backCallback: BackHandler = BackHandler()

    /**
     * Falls back to 1 when the intent has no "params_type" extra.
     */
    internal var photoType = 1

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        collectActivityFlow(viewModel.eventLazy, ChangePhotoObserver(this))
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        intent.let {
            @Suppress("DEPRECATION")
            photoUri = it.getParcelableExtra("params_uri") as Uri?
            photoType = it.getIntExtra("params_type", 1)
            size = when(photoType){
                1 -> intArrayOf(512, 512)
                2 -> intArrayOf(1488, 1072)
                else -> intArrayOf(512, 512)
            }

        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )

        binding.run {
            setPresenter(backCallback)

            val srcWidth = size[0].toFloat()
            val srcHeight = size[1].toFloat()

            // apply the target crop size to the view
            cropView.setCropRatio(srcWidth, srcHeight)
            val viewWidth = this@ChangePhotoActivity.dpToPx(343f)
            // At a density where dpToPx(343) is 1029, type 2 gives 1029 / 1488 * 1072 ≈ 741.3,
            // truncated to 741; types with a square size give a height equal to the width.
            val viewHeight = (viewWidth/srcWidth*srcHeight).toInt()
            cropView.load(photoUri){
                size(viewWidth, viewHeight)
                // Keeps Coil from decoding into a hardware bitmap, so the crop view receives a
                // software bitmap.
                allowHardware(false)
            }
        }

    }

    object Launcher {

        fun start(context: Context, uri: Uri, type:Int) {
            val intent = Intent(context, ChangePhotoActivity::class.java)
                .putExtra("params_uri", uri)
                .putExtra("params_type", type)
            context.startActivity(intent)
        }

    }

    /** The screen's click handler (the binding's presenter); also what the view model's events close. */
    inner class BackHandler {
        /**
         * Exposed as a plain public field with no getter, so binding or Java code reads it
         * directly.
         */
        @JvmField
        val activity: ChangePhotoActivity = this@ChangePhotoActivity

        fun handleOnBackPressed() {
            finish()
        }
    }

}
