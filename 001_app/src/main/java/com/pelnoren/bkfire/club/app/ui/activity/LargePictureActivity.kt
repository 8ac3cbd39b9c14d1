/*
 * Shows the image paths passed in the Intent in a full-screen pager that is entered through a
 * shared-element transition. The enter transition is postponed until the pager's first layout,
 * which PageLayoutListener detects. currentPosition follows the selected page. A photo click or a
 * back press returns it as "cur_position". The shared-element callback also uses it to map
 * "shareImg_<position>" to the visible photo view, so the return animation targets the current
 * image.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.LargePictureAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.viewpager2.widget.ViewPager2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import app.databinding.ViewPagerBinding
import app.lifecycle2.setEdgeToEdge

class LargePictureActivity : BaseDataBindingActivity<ViewPagerBinding>(R.layout.activity_large_picture) {

    /**
     * Holds the starting page from the Intent, or 0 when the extra is absent.
     */
    private var position: Int = DEFAULT_POSITION

    /**
     * Updated by onPageSelected and read by both result paths and by the shared-element mapping.
     */
    private var currentPosition = 0

    private var pathList: List<String> = emptyList()

    private var userInputEnabled: Boolean = true

    private lateinit var mPictureAdapter: LargePictureAdapter

    override fun initBeforeCreate() {
        window.setEdgeToEdge()
    }

    override fun initWithBundle(savedInstance: Bundle?) {
        // Postponed so the transition waits until the pager has laid out. PageLayoutListener
        // resumes it.
        supportPostponeEnterTransition()

        pathList = intent.getStringArrayListExtra(PIC_LIST_KEY) ?: emptyList()
        position = intent.getIntExtra(POSITION_KEY, DEFAULT_POSITION)
        // Callers must use this exact key, spelled as written here, to turn off swiping.
        userInputEnabled = intent.getBooleanExtra("user_inout_enable", true)
        currentPosition = position

        mPictureAdapter = LargePictureAdapter().apply {
            setOnItemChildClickListener { _, view, _ ->
                // Only a click on photo_view closes the screen, returning the page shown.
                if (view.id == R.id.photo_view) {
                    setResult(RESULT_OK, Intent().putExtra("cur_position", currentPosition))
                    finishAfterTransition()
                }
            }
            setNewInstance(pathList.toMutableList())
        }

        with(binding) {
            // Five paths give an offscreen limit of 5, which keeps every page alive. An empty list
            // falls back to 2.
            val pageCount = if (pathList.isNotEmpty()) pathList.size else 2
            with(pager) {
                offscreenPageLimit = pageCount
                isUserInputEnabled = userInputEnabled
                adapter = mPictureAdapter
                // Jumps without animation after the adapter is set, so the shared element lands on
                // the requested page.
                setCurrentItem(currentPosition, false)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        currentPosition = position
                    }
                })

                // 等待视图树完整后再开始转场，保证共享元素位置正确
                viewTreeObserver.addOnGlobalLayoutListener(PageLayoutListener(pager, this@LargePictureActivity))
            }
        }

        // 使用 OnBackPressedCallback 处理返回事件
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("cur_position", currentPosition)
                })
                finishAfterTransition()
            }
        })

        // This callback replaces the default mapping with the current page's view. With
        // currentPosition 3, the only name becomes "shareImg_3". If that view is not found, the
        // defaults are left untouched.
        ActivityCompat.setEnterSharedElementCallback(this, object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>,
                sharedElements: MutableMap<String, View>
            ) {
                val photoView = mPictureAdapter.getViewByPosition(
                    currentPosition, R.id.photo_view
                ) ?: return
                val shareName = "shareImg_$currentPosition"
                names.clear()
                names.add(shareName)
                sharedElements.clear()
                sharedElements.put(shareName, photoView)
            }
        })
    }

    companion object {
        const val PIC_LIST_KEY = "list_path"

        const val POSITION_KEY = "position"

        private const val DEFAULT_POSITION = 0
    }
}
