package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.BindEmailViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import contract.BindEmailEvent
import app.databinding.BindEmailBinding as ActivityBindEmailBinding
import listener.EmailFocusListener
import listener.PasswordFocusListener
import listener.UsernameFocusListener
import loading.LoadingDialogHelper
import util.launchWithLifecycle

class BindEmailActivity : BaseVbVmActivity<ActivityBindEmailBinding,BindEmailViewModel>(R.layout.activity_bind_email) {

    val loadingHelper = LoadingDialogHelper()

    val callbacks = Callbacks()

    override fun initObserver(args: Bundle?) {
        super.initObserver(args)

        launchWithLifecycle(this) {
            viewModel.uiEventFlow.collect {
                // Only the Finish event is handled here; any other event is ignored.
                if (it == BindEmailEvent.Finish){
                    finish()
                }
            }
        }

    }

    override fun initData() {

        loadingHelper.bind(supportFragmentManager, this)

        binding.setEventHandler(callbacks)

        binding.inUsername.onFocusChangeListener = UsernameFocusListener(binding, 0)
        binding.inPassword.onFocusChangeListener = PasswordFocusListener(binding, 0)
        binding.etEmail.onFocusChangeListener = EmailFocusListener(binding, 0)

        //设置下文本超链接
        binding.tvHeaderSignIn.run {
            // Without LinkMovementMethod the clickable span never receives taps.
            movementMethod = LinkMovementMethod.getInstance()
            // A zero highlight color removes the tint drawn over the link when it is pressed.
            highlightColor = 0
            val spannableString = SpannableStringBuilder()
            spannableString.append(getString(R.string.already_have_an_account))
            spannableString.append(" ")
            val end_color = ContextCompat.getColor(this@BindEmailActivity, R.color.color_ffd13a)
            val fcspan = ForegroundColorSpan(end_color)
            // Both offsets are taken after the separating space, so the color and the click cover
            // only the sign-in text.
            val start = spannableString.length
            val url = SignInClickableSpan(this@BindEmailActivity)
            val mid = spannableString.length
            spannableString.append(getString(R.string.sign_in_2))
            spannableString.setSpan(
                url,
                mid,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                fcspan,
                start,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Wraps the builder in an immutable SpannedString before it is set as the view's text.
            text = SpannedString(spannableString)
        }
    }

    inner class Callbacks

    companion object{
        const val DEFAULT_POSITION = 0
    }

}
