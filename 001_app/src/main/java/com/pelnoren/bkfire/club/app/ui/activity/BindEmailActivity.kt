/*
 * Sets up a screen for binding an email. initViews connects the view model's shared events and an
 * event collector to this activity. initWithBundle wires the layout's handler, gives each of the
 * three inputs a focus listener, and builds a status line whose trailing link opens
 * SignInActivity.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import app.viewmodel.ArtRoomViewModel2
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.BindEmailBinding as ActivityBindEmailBinding
import app.flow2.BindEmailFocusListener
import app.flow2.BindEmailObserver
import app.flow2.EmailFocusListener
import app.lifecycle2.collectActivityFlow

class BindEmailActivity : BaseDataBindingActivity<ActivityBindEmailBinding>(R.layout.activity_bind_email) {

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    val viewModel by viewModels<ArtRoomViewModel2>()

    val callbacks = ClickHandler()

    override fun initViews() {
        viewModel.registerCommonEvent(this)

        // Only the back event is handled; any other event is ignored.
        collectActivityFlow(viewModel.events, BindEmailObserver(this))

    }

    override fun initWithBundle(savedInstanceState: Bundle?) {

        binding.setHandler(callbacks)

        binding.emailEdit.onFocusChangeListener = BindEmailFocusListener(binding)
        // Swaps the second row's background between the focus and normal drawables whenever the
        // password field gains or loses focus.
        binding.passwordEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.secondRow.setBackgroundResource(if (hasFocus) R.drawable.bg_input_focus else R.drawable.bg_input_normal)
        }
        binding.codeEdit.onFocusChangeListener = EmailFocusListener(binding)

        //设置下文本超链接
        binding.statusText.run {
            // Without LinkMovementMethod the ClickableSpan below never receives taps; the
            // transparent highlight hides the color otherwise shown while the link is pressed.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            val spannableString = SpannableStringBuilder()
            spannableString.append(getString(R.string.already_have_an_account))
            spannableString.append(" ")
            val linkColor = ContextCompat.getColor(this@BindEmailActivity, R.color.color_ffd13a)
            val linkColorSpan = ForegroundColorSpan(linkColor)
            // start and mid both equal the prefix length, so the color span and the click span
            // cover exactly the same range; for example, a 24-character prefix plus the space
            // gives 25, and both spans run from 25 to 25 plus the length of the link text.
            val start = spannableString.length
            val signInSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(this@BindEmailActivity, SignInActivity::class.java))
                }
            }
            val mid = spannableString.length
            spannableString.append(getString(R.string.sign_in_2))
            spannableString.setSpan(
                signInSpan,
                mid,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                linkColorSpan,
                start,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Hands the view an immutable copy of the built text.
            text = SpannedString(spannableString)
        }
    }

    /** The screen's click handler (the binding's handler). */
    inner class ClickHandler {
        /**
         * Exposed as a plain field with no getter, so the binding can read it directly.
         */
        @JvmField
        val activity: BindEmailActivity = this@BindEmailActivity
    }

    companion object{
        const val DEFAULT_POSITION = 0
        const val DEFAULT_FLAGS = 0
    }

}
