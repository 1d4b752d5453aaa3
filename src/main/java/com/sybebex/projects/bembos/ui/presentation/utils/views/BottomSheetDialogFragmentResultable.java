/*
 * Bottom sheet dialog that reports a result back to whoever opened it, along two separate paths.
 * When shown with a target Fragment, it records that fragment and the request code, and
 * setResultFragment later forwards the result to the fragment's onActivityResult. When shown with
 * a FragmentManager, it stores the request code in its arguments, and setResult later passes it to
 * the hosting Context if that Context implements DialogFragmentResultable.Callback. Subclasses
 * call the setter that matches how they were shown.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sybebex.projects.bembos.R;

import timber.log.Timber;

public class BottomSheetDialogFragmentResultable extends CustomBottomSheetDialogFragment {

    public BottomSheetDialogFragmentResultable() {
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog_2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's bottom sheet theme; setStyle has to run before the dialog is created,
        // so it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);

    }


    public void showForResult(Fragment targetFragment, int requestCode) {

        setTargetFragment(targetFragment, requestCode);
        // Uses the target's activity fragment manager and tags the dialog with its class name.
        show(targetFragment.getActivity().getSupportFragmentManager(), getClass().getName());
    }

    public void showForResult(FragmentManager fragmentManager, int requestCode) {
        Bundle extras = getArguments();
        if (extras == null) {
            extras = new Bundle();
        }
        // setResult reads the value back under the key "requestCode"; an existing arguments bundle
        // is reused, so earlier extras survive.
        extras.putInt("requestCode", requestCode);
        setArguments(extras);

        show(fragmentManager, getClass().getName());
    }

    protected void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    protected void setResult(int resultCode, Intent intent) {

        Context context = getContext();

        DialogFragmentResultable.Callback callback = null;
        int requestCode = 0;
        Timber.tag("CLOSE_RESULT").v("BSResultable: (context instanceof DialogFragmentResultable.Callback): " + (context instanceof DialogFragmentResultable.Callback) +
                " getSimpleName(): " + (context != null ? context.getClass().getSimpleName() : null)
        );

        // Only a hosting Context that implements the callback receives the result; otherwise
        // nothing is delivered.
        if (context != null && context instanceof DialogFragmentResultable.Callback) {
            callback = (DialogFragmentResultable.Callback)context;
            requestCode = getArguments().getInt("requestCode");
        }
        Timber.tag("CLOSE_RESULT").v("BSResultable: (callback != null): " + (callback != null)
        );

        if (callback != null) {
            callback.onDialogResult(requestCode,  resultCode, intent);
        }


    }

    protected void setResultFragment(int resultCode) {
        setResultFragment(resultCode, null);
    }

    protected void setResultFragment(int resultCode, Intent intent) {
        // Does nothing when no target fragment was set, as after showing through the
        // FragmentManager overload.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
        }
    }

}
