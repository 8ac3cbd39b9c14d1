/*
 * Hosts one BranchShopFragment in fl_container and passes on the "params_source" integer that
 * Launcher.start put into the intent. On a first start it always builds and attaches a new
 * fragment. After recreation it reuses the fragment that the FragmentManager restored under the
 * class-name tag. It builds a new fragment only when that lookup finds none.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import app.databinding.FrameLayoutBinding2 as ActivityBranchShopBinding
import app.ui.fragment.BranchShopFragment
import app.lifecycle2.setEdgeToEdge

class BranchShopActivity: BaseDataBindingActivity<ActivityBranchShopBinding>(R.layout.activity_branch_shop){
    /**
     * Stays -100 when the intent has no "params_source" extra, and that same value is forwarded to
     * the fragment's arguments.
     */
    private var sourceType: Int = -100
    private lateinit var mBranchShopFragment: BranchShopFragment
    override fun initWithBundle(savedInstanceState: Bundle?) {
        // edge-to-edge
        window.setEdgeToEdge()

        sourceType = intent.getIntExtra("params_source", -100)

        // On recreation the FragmentManager has already re-added the fragment, so an unconditional
        // replace would discard it and its saved state; the tag lookup below reuses it instead.
        if (savedInstanceState != null) {
            // 首先尝试从FragmentManager中获取已存在的Fragment
            val existingFragment = supportFragmentManager.findFragmentByTag(BranchShopFragment::class.java.name) as BranchShopFragment?
            if (existingFragment != null) {
                mBranchShopFragment = existingFragment
            } else {
                // 如果Fragment不存在，创建新的Fragment实例
                mBranchShopFragment = BranchShopFragment().apply {
                    arguments = Bundle().apply { putInt("params_source", sourceType) }
                }
                // The class-name tag used here is the one the restore branch looks up, so both
                // transactions must keep the same tag.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, mBranchShopFragment, BranchShopFragment::class.java.name)
                    .commit()
            }
        } else {
            // 首次启动，直接创建Fragment
            mBranchShopFragment = BranchShopFragment().apply {
                arguments = Bundle().apply { putInt("params_source", sourceType) }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mBranchShopFragment, BranchShopFragment::class.java.name)
                .commit()
        }

    }

    object Launcher {
        fun start(sourceType: Int, context: Context) {
            val newIntent = Intent(context, BranchShopActivity::class.java)
                .putExtra("params_source", sourceType)
            context.startActivity(newIntent)
        }
    }
}
