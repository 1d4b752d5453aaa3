package com.sybebex.projects.bembos.ui.utils

import com.google.android.material.appbar.AppBarLayout

/**
 * Base for listeners that follow whether an AppBarLayout is expanded or collapsed.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
