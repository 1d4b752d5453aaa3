/*
 * Material TextInputLayout that keeps its own error flag so it can recolor its EditText and expose
 * a state_error drawable state. init adds a watcher to the child EditText that clears the error on
 * every edit. init runs from the constructors and again from onFinishInflate, because a layout
 * inflated from XML gets its child EditText only after the constructor. Each setError variant sets
 * mIsError, updates the message and error icon, then refreshes the drawable state and colors.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.sybebex.projects.bembos.R;

import timber.log.Timber;

public class InputTextLayout extends TextInputLayout {

    private static final int[] STATE_ERROR = { R.attr.state_error};

    private boolean mIsError = false;
    private Drawable errorIcon = null;

    public InputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public InputTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public InputTextLayout(Context context) {
        this(context, null);

        init();
    }

    private void init() {
        EditText mEditText = getEditText();
        if (mEditText != null) {
            Timber.tag("InputTextLayout").v("mEditText != null");

            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    // Turns off error display before clearing the message, so every edit resets
                    // both.
                    if (isErrorEnabled()) {
                        setErrorEnabled(false);
                    }

                    setError(null);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            Timber.tag("InputTextLayout").v("mEditText = null");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child views exist by now, so this call is the one that finds the EditText when
        // inflated from XML.
        init();
    }

    /**
     * Needs the child EditText to be attached; in error the text and hint are red, otherwise the
     * text is black and the hint uses the normal hint color.
     */
    private void refreshTextColor() {
        int textColor = ContextCompat.getColor(getContext(), R.color.red);
        int hintColor = ContextCompat.getColor(getContext(), R.color.red);

        if (mIsError == false) {
            textColor = ContextCompat.getColor(getContext(), R.color.black);
            hintColor = ContextCompat.getColor(getContext(), R.color.colorEditTextHint);
        }

        getEditText().setTextColor(textColor);
        getEditText().setHintTextColor(hintColor);
    }

    @Override
    public void setError(CharSequence error) {
        mIsError = error != null;

        super.setError(error);
        // Hides the trailing error icon shown alongside the message.
        super.setErrorIconDrawable(null);
        refreshDrawableState();
        refreshTextColor();
    }

    /**
     * Marks the field as in error with no message, so only the red colors, state_error and
     * errorIcon show; it also moves focus to the field.
     */
    public void setError() {
        mIsError = true;

        super.setError(null);
        super.setErrorIconDrawable(errorIcon);
        refreshDrawableState();

        requestFocus();
        refreshTextColor();

    }

    public void setError(CharSequence error, Drawable icon) {
        mIsError = error != null;

        super.setError(error);
        super.setErrorIconDrawable(icon);
        refreshDrawableState();
        refreshTextColor();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot lets mergeDrawableStates append STATE_ERROR.
        final int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (mIsError) {
            mergeDrawableStates(states, STATE_ERROR);
        }
        return states;
    }

}
