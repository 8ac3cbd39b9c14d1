/*
 * Declares one hook for each step of a fragment's lifecycle, each receiving the FragmentManager
 * and the fragment. Every default body is empty, so an implementer overrides only the steps it
 * needs and the rest stay silent.
 */
package ui.fragment.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Told each lifecycle step of a callback fragment; every step does nothing unless overridden. */
interface FragmentCallback {
    fun onFragmentAttach(fm: FragmentManager, fragment: Fragment, context: Context) {}
    fun onFragmentCreate(fm: FragmentManager, fragment: Fragment) {}
    fun onViewCreated(fm: FragmentManager, fragment: Fragment, view: View) {}
    fun onFragmentStart(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentStop(fm: FragmentManager, fragment: Fragment) {}
    /**
     * outState is the bundle being saved, so an implementer can put its own entries into it here.
     */
    fun onSaveInstanceState(fm: FragmentManager, fragment: Fragment, outState: Bundle) {}
    fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentDetach(fm: FragmentManager, fragment: Fragment) {}
    /**
     * The only step that carries a flag: whether the fragment is now visible to the user.
     */
    fun onUserVisibleHint(fm: FragmentManager, fragment: Fragment, isVisibleToUser: Boolean) {}
}
