package com.sybebex.projects.bembos.ui.presentation

import androidx.fragment.app.DialogFragment

/**
 * Base of the dialogs the presenter-driven (MVP) fragments keep a reference to.
 */
open class BaseDialog : DialogFragment()
