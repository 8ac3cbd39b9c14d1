/*
 * Shows a full-screen, swipeable pager of pictures whose paths and start index come from the
 * launching intent. initData reads the extras, fills the adapter and sets up the ViewPager2, then
 * hands the activity to listener objects for item clicks, page changes, layout, back presses and
 * shared elements. Those listeners share the position fields and pictureList kept here. The enter
 * transition is postponed at the start, and no line in this file resumes it.
 */
package com.pelnoren.club.app.ui.activity

import adapter.PictureAdapter
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.ui.viewbinding.BaseVbActivity
import databinding.ActivityLargePictureBinding
import listener.PictureBackPressCallback
import listener.PictureItemClickListener
import listener.PictureLayoutListener
import listener.PicturePageChangeCallback
import listener.PictureSharedElementCallback
import utils.AppUtils

class LargePictureActivity : BaseVbActivity<ActivityLargePictureBinding>(R.layout.activity_large_picture) {

    /**
     * initialPosition keeps the launch index; currentPosition starts equal to it and is the one
     * the page-change callback can update.
     */
    var initialPosition: Int = 0
    var currentPosition: Int = 0

    var pictureList: List<String> = emptyList()

    var userInputEnabled: Boolean = true  // 默认允许用户输入
    lateinit var pictureAdapter: PictureAdapter

    override fun initData() {
        window.apply {
            AppUtils.changeColorByStatusFontColor(this, true)
            navigationBarColor = ContextCompat.getColor(this@LargePictureActivity, R.color.black)
        }
        // Called before the pager has any content, so the entry animation can wait until pictures
        // are laid out.
        supportPostponeEnterTransition()

        // 取出参数
        pictureList = intent.getStringArrayListExtra("list_path") ?: emptyList()
        // A missing extra opens the first page; the index is not checked against the list size.
        initialPosition = intent.getIntExtra("position", 0)
        // Reads the extra key exactly as written, defaulting to swiping allowed.
        userInputEnabled = intent.getBooleanExtra("user_inout_enable", true)
        currentPosition = initialPosition

        // 初始化适配器
        pictureAdapter = PictureAdapter().apply {
            setOnItemClickListener(
                PictureItemClickListener(this@LargePictureActivity, 1)
            )
            // Gives the adapter its own mutable copy, so adapter edits don't change pictureList.
            setNewInstance(pictureList.toMutableList())
        }

        // 预缓存页数
        val offscreenPageLimit = if (pictureList.isNotEmpty()) pictureList.size else 2

        // 初始化 ViewPager2
        binding.viewPager.apply {
            // Every page stays built, e.g. 5 pictures gives a limit of 5; an empty list falls back
            // to 2.
            this.offscreenPageLimit = offscreenPageLimit
            isUserInputEnabled = userInputEnabled
            adapter = pictureAdapter
            // Jumps straight to the start page without animation, so no intermediate pages flash.
            setCurrentItem(currentPosition, false)
            registerOnPageChangeCallback(PicturePageChangeCallback(this@LargePictureActivity))
            viewTreeObserver.addOnGlobalLayoutListener(
                PictureLayoutListener(this, this@LargePictureActivity)
            )
        }

        // 回退控制
        onBackPressedDispatcher.addCallback(this, PictureBackPressCallback(this))

        // 设置共享元素回调
        ActivityCompat.setEnterSharedElementCallback(this, PictureSharedElementCallback(this))
    }

}
