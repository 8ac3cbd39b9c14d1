package themes

import com.pelnoren.bkfire.club.R

/** The themes the dialog bases fall back to when a dialog names none. */
object DefaultStyles {
    var dialogTheme: Int = R.style.AppDialogTheme

    var bottomSheetTheme: Int = R.style.AppBottomSheetDialogTheme
}
