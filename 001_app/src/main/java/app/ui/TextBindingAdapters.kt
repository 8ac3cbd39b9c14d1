/*
 * Supplies data binding adapters that turn nullable bound values into TextView text, typeface and
 * paint flags, with null falling back to a default: "0", normal typeface, empty text or no
 * underline.
 */
@file:JvmName("TextBindingAdapters")

package app.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView

@BindingAdapter("bindArtworkLikeNumber")
fun CheckedTextView.setLikeNumberText(number: Int?) {
    number.let {
        if (number == null) {
            text = "0"
        } else if (number >= 1_000) {
            text = "999+"
        } else {
            text = number.toString()
        }
    }
}


@BindingAdapter("bindBold")
fun TextView.setBoldText(isBold: Boolean?) {
    // Both null and false select the normal typeface.
    if (isBold == true) {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    } else
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
}


@BindingAdapter("descText")
fun MaterialTextView.setDescText(text: String?) {
    if (text != null && !text.isBlank()) {
        val afterText: String
        val startAnchorKey = "Save"
        // The search ignores case. For example, "Best SAVE 20%" finds index 5 and keeps " 20%",
        // then shows "Save 20%": the text before the anchor is dropped and the anchor is rewritten
        // as "Save".
        val startAnchorIndex = text.indexOf(startAnchorKey, 0, true)
        if (startAnchorIndex != -1) {
            afterText = text.substring(startAnchorIndex + startAnchorKey.length, text.length)
        } else {
            // Without the anchor, the text is shown unchanged and without spans.
            this.text = text
            return
        }
        this.text = SpannedString(SpannableStringBuilder().apply {
            // The builder is empty here, so both spans start at 0 and cover only "Save".
            val sizeStart = length
            val styleStart = length
            append(startAnchorKey)
            this.setSpan(StyleSpan(Typeface.NORMAL), styleStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The size of 10 is in dp because dip is true, and the exclusive end keeps the
            // appended afterText out of both spans.
            this.setSpan(AbsoluteSizeSpan(10, true), sizeStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(afterText)
        })
    } else {
        this.text = ""
    }
}

@BindingAdapter("bindUnderline")
fun MaterialTextView.setUnderlineText(isUnderline: Boolean?) {
    if (isUnderline == true) {
        // Assigning the flags replaces every other paint flag, so only underline and anti-alias
        // remain set.
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        paint.isAntiAlias = true
        invalidate()
    } else {
        // Clearing only the underline bit keeps all other paint flags.
        paint.flags = paint.flags and Paint.UNDERLINE_TEXT_FLAG.inv()
        invalidate()
    }
}
