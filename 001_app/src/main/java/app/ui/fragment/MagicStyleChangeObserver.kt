/*
 * Rebinds the session's current user info onto the style-change fragment's binding each time it is
 * invoked, ignoring the Boolean.
 */
package app.ui.fragment

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment

class MagicStyleChangeObserver(
  private val fragment: MagicStyleChangeFragment
) : Function1<Boolean, Unit> {
    override fun invoke(
      p1: Boolean
    ) {
        fragment.binding.setUserInfo(UserSession.getUserInfo())
    }
}
