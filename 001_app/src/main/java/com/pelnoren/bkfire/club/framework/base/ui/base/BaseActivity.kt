/*
 * Base activity that fixes the order of setup steps in onCreate. It hands messages to a
 * MessageDispatcher, loading dialogs to a lazily built ChildDialogController, and dialog creation
 * to DialogFragmentFactory. onCreate runs initBeforeCreate, super.onCreate and initBeforeLayout,
 * then chooses the content view and records window insets of the content root. Last come
 * initWithBundle, initViews and initData, so by the time subclasses set up views the layout
 * already exists.
 */
package com.pelnoren.bkfire.club.framework.base.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.dialog.DialogFragmentFactory
import app.lifecycle2.applyInsets
import dialogfactory.DialogFactory
import loading.ChildDialogController
import loading.LifecycleAware
import messaging.MessageDispatcher
import messaging.Messenger
import app.padding.ContentPaddingObservable

abstract class BaseActivity : AppCompatActivity(), Messenger, LifecycleAware,
    DialogFactory {
    private val toastHelper = MessageDispatcher()
    val eventDispatcher = ContentPaddingObservable()
    private val loadingController: ChildDialogController by lazy {
        ChildDialogController(supportFragmentManager, this, this)
    }

    open fun initDefaultLayout() {

    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun getLayoutView(): View?

    open fun initBeforeCreate() {

    }


    abstract fun initWithBundle(bundle: Bundle?)

    open fun initViews() {}

    open fun initData() {

    }

    protected open fun initBeforeLayout() {}

    override fun onCreate(bundle: Bundle?) {
        initBeforeCreate()
        super.onCreate(bundle)
        initBeforeLayout()
        // A nonzero layout id takes precedence over a view. The chosen getter is called twice, so
        // it must return the same value both times.
        when {
            getLayoutResId() != 0 -> setContentView(getLayoutResId())
            getLayoutView() != null -> setContentView(getLayoutView())
            else -> {
                // 如果子类没有实现，则默认赋值，例如 Databinding
                initDefaultLayout()
            }
        }
        val root = findViewById<View>(android.R.id.content)
        // Every inset update from the content root is stored as padding on eventDispatcher for its
        // observers.
        root?.applyInsets {
            eventDispatcher.padding = it
        }
        initWithBundle(bundle)
        initViews()
        initData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest one instead of the
        // launch intent.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
    }


    override fun showMessageRes(@StringRes messageRes: Int, duration: Int) {
        toastHelper.showMessageRes(messageRes, duration)
    }

    override fun showMessage(message: CharSequence, duration: Int) {
        toastHelper.showMessage(message, duration)
    }

    override fun showLoading() {
        loadingController.showLoading()
    }

    override fun hideLoading() {
        loadingController.hideLoading()
    }

    override fun onBackEvent() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDismissEvent() {
        finish()
    }

    override fun createDialog(): DialogFragment {
        // Throws when DialogFragmentFactory returns null because no factory was installed.
        return DialogFragmentFactory.create()
            ?: throw IllegalArgumentException("no DialogFactory installed in DialogFragmentFactory")
    }
}
