/*
 * Text field that keeps its own error flag and recolors itself when the flag changes. init takes
 * the left compound drawable, or else the start drawable, as leftIcon. It also stores any XML
 * textColor and adds a watcher that clears the error on every edit. Each setError variant updates
 * mIsError, then refreshDrawableState makes onCreateDrawableState add state_error, and
 * refreshTextColor switches text and hint between red and their normal colors.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.sybebex.projects.bembos.R;

public class InputEditText extends AppCompatEditText {

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public InputEditText(Context context) {
        this(context, null);

        init(context, null);
    }

    /**
     * Custom drawable state merged in while the field is in error, so color or drawable selectors
     * can react to it.
     */
    private static final int[] STATE_ERROR = {R.attr.state_error};
    
    private boolean mIsError = false;
    private final Drawable errorIcon = null;
    private Drawable leftIcon;
    private int leftIconColor = 0;

    /**
     * Color restored once an error clears; it is black unless the XML sets android:textColor.
     */
    private int textColorCustom = Color.BLACK;

    private void init(Context context, AttributeSet attrs)
    {
        final Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null && compoundDrawables.length > 0) {
            leftIcon = compoundDrawables[0];
            loadChangeColor();
        }

        if (leftIcon == null) {
            final Drawable[] compoundDrawablesRelative = getCompoundDrawablesRelative();
            if (compoundDrawablesRelative != null && compoundDrawablesRelative.length > 0) {
                leftIcon = compoundDrawablesRelative[0];
                loadChangeColor();
            }
        }
        
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Any edit removes the error, so the field returns to its normal colors as soon as
                // the user types.
                setError(null);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.textColor });
        // Example: with android:textColor="#555555" in XML, this grey is stored, and
        // refreshTextColor restores it instead of black after an error.
        if (a.hasValue(0)) {
            textColorCustom = a.getColor(0, Color.BLACK);
        }
        setTextColor(textColorCustom);
        a.recycle();
    }

    private void loadChangeColor()
    {
        // A color of 0 means no tint, so the icon stays as drawn; SRC_IN paints the tint only over
        // the icon's opaque pixels.
        if (leftIconColor != 0) {
            leftIcon = DrawableCompat.wrap(leftIcon);
            DrawableCompat.setTint(leftIcon, leftIconColor);
            DrawableCompat.setTintMode(leftIcon, PorterDuff.Mode.SRC_IN);
        }
    }

    public void changeDrawableStart(Drawable drawable) {
        // Only stores the drawable; it appears once setError or setLeftIconColor reapplies
        // leftIcon.
        leftIcon = drawable;
    }

    @Override
    public void setError(CharSequence error) {
        mIsError = error != null;


        // Calls the inherited two-argument version directly rather than the override below,
        // showing the message with no icon.
        super.setError(error, null);

        // Resets the compound drawables to leftIcon alone, dropping anything set in the other
        // three slots.
        setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null , null );
        refreshDrawableState();
        refreshTextColor();
    }

    /**
     * Flags an error without a message; leftIcon stays and errorIcon takes the right slot.
     */
    public void setError() {
        mIsError = true;

        setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, errorIcon , null );

        refreshDrawableState();
        refreshTextColor();
    }

    private void refreshTextColor() {

        int textColor = ContextCompat.getColor(getContext(), R.color.red);
        int hintColor = ContextCompat.getColor(getContext(), R.color.red);

        if (mIsError == false) {
            textColor = textColorCustom;
            hintColor = ContextCompat.getColor(getContext(), R.color.colorEditTextHint);
        }

        setTextColor(textColor);
        setHintTextColor(hintColor);
    }

    public void setLeftIconColor(int leftIconColor) {
        this.leftIconColor = leftIconColor;
        if (leftIcon != null) {
            loadChangeColor();
            final Drawable[] drawables = getCompoundDrawables();
            // Keeps the top, right and bottom drawables and replaces only the left one with the
            // tinted icon.
            setCompoundDrawablesWithIntrinsicBounds(leftIcon, drawables[1], drawables[2], drawables[3]);
        }
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {

        mIsError = error != null;

        // Unlike the one-argument version, this leaves the compound drawables untouched.
        super.setError(error, icon);
        refreshDrawableState();
        refreshTextColor();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to append STATE_ERROR.
        final int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (mIsError) {
            mergeDrawableStates(states, STATE_ERROR);
        }
        return states;
    }
}
