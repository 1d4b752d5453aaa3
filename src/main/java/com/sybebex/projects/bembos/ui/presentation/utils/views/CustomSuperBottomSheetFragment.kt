/*
 * Gives subclasses two ways to put up another dialog fragment. One shows it on the activity's
 * fragment manager. The other adds it as a child of this sheet, first removing any earlier
 * fragment under the same tag.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.sybebex.projects.bembos.ui.presentation.utils.views.superbottomsheet.SuperBottomSheetFragment

import timber.log.Timber

open class CustomSuperBottomSheetFragment(showExpanded: Boolean = false, cancelable: Boolean = true): SuperBottomSheetFragment(showExpanded, cancelable) {

    protected fun showFragmentDialog(dialogFragment: DialogFragment?) {
        if (dialogFragment != null && activity != null) {
            activity?.supportFragmentManager?.let {
                dialogFragment.show(it, dialogFragment.tag)
            }
        }
    }

    /**
     * The activity argument only gates the call, returning early when it is null or finishing; the
     * dialog is added to this fragment's child fragment manager.
     */
    fun showDialogFragment(activity: FragmentActivity?, dialogFragment: DialogFragment?) {
        if (activity == null || activity.isFinishing || dialogFragment == null) {
            return
        }

        // String templating turns a null tag into the text "null", so untagged dialogs all share
        // that one tag and replace each other.
        val tag = "${dialogFragment.tag}"
        try {
            val transaction = this.childFragmentManager
            val prevFrag = transaction.findFragmentByTag(tag)
            if (prevFrag != null) {
                transaction.beginTransaction().remove(prevFrag).commit()
            }
            val fragmentTransaction = this.childFragmentManager.beginTransaction()
            fragmentTransaction.add(dialogFragment, tag)
            // Allowing state loss lets the add go through after state has been saved; the plain
            // commit of the removal above throws in that case, and the exception is caught below
            // and only logged.
            fragmentTransaction.commitAllowingStateLoss()
        } catch (exception: Exception) {
            Timber.tag("BaseFragment").v("showDialogAllowingStateLoss: " + exception.message)
        }
    }
}
