/*
 * Parcelable tab model whose only value is a string resource ID used as the title.
 */
package com.pelnoren.bkfire.club.app.ui.fragment

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountTabModel(@StringRes val titleResId: Int) : Parcelable
