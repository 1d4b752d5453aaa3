package com.sybebex.projects.bembos.ui.presentation.utils.views.superbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame of super_bottom_sheet_dialog that holds the sheet content.
 */
class CornerRadiusFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
