/*
 * Hosts the sign-in screen. An IntentViewModel7 supplies an event flow that SignInObserver
 * consumes, and the layout binding gets a click handler plus focus listeners on the account and
 * password inputs. The view model is created lazily on first access, and viewModel and the
 * explicit read in initViews share that one instance.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.flow2.InputFocusListener
import app.flow2.InputFocusListener2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.SignInBinding
import app.lifecycle2.collectActivityFlow
import app.viewmodel.IntentViewModel7

class SignInActivity : BaseDataBindingActivity<SignInBinding>(R.layout.activity_sign_in) {

    private val viewModelLazy = ViewModelLazy(
        IntentViewModel7::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    val viewModel by viewModelLazy
    private val clickHandler = SignInClickHandler()

    override fun initViews() {
        // The first read of value creates the view model. Common events are registered before the
        // event flow starts being collected.
        viewModelLazy.value.run {
            registerCommonEvent(this@SignInActivity)
            this@SignInActivity.collectActivityFlow(
                eventFlow, SignInObserver(this@SignInActivity));
        }
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        binding.apply {
            setPresenter(clickHandler)
            // Each focus listener gets the whole binding, not just its own input, along with 0.
            accountInput.onFocusChangeListener =
                InputFocusListener(this, 0)
            passwordInput.onFocusChangeListener =
                InputFocusListener2(this, 0)
        }
    }

    inner class SignInClickHandler {
        val activity: SignInActivity get() = this@SignInActivity
    }
}
