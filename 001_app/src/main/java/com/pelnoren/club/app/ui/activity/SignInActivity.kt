/*
 * Runs the sign-in screen. The view model's login events are collected, and only a Success state
 * moves on to the main screen. Loading changes show or dismiss a dialog. initData attaches the
 * dialog helper and gives each input field its own focus listener, built from the binding.
 */
package com.pelnoren.club.app.ui.activity

import android.os.Bundle
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.SignInViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import databinding.ActivitySignInBinding
import extensions.observe
import kotlinx.coroutines.flow.FlowCollector
import listener.PasswordFocusListener
import listener.UsernameFocusListener
import loading.LoadingDialogHelper
import state.LoginState

class SignInActivity :
    BaseVbVmActivity<ActivitySignInBinding, SignInViewModel>(R.layout.activity_sign_in) {

    private val loadingHelper = LoadingDialogHelper()

    inner class ClickHandler

    private val clickHandler = ClickHandler()

    override fun initObserver(bundle: Bundle?) {
        // Runs the base class's observer setup before the login-event collector is added.
        super.initObserver(bundle)
        observe {
            viewModel.uiEventFlow.collect(object : FlowCollector<LoginState> {
                // Every login state other than Success is ignored here.
                override suspend fun emit(value: LoginState) {
                    // A successful sign-in leads to the main screen
                    if (value == LoginState.Success) {
                        MainActivity.restart(this@SignInActivity)
                    }
                }
            })
        }
    }

    override fun initData() {
        // Gives the helper the fragment manager and this activity, which the show and dismiss
        // calls below work with.
        loadingHelper.attach(supportFragmentManager, this)
        binding.apply {
            setClickHandler(clickHandler)
            usernameInput.onFocusChangeListener = UsernameFocusListener(binding, 1)
            passwordInput.onFocusChangeListener = PasswordFocusListener(binding, 1)

        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            loadingHelper.show()
        } else {
            loadingHelper.dismiss()
        }
    }

    companion object {

    }

}
