package com.sybebex.projects.bembos.ui.interfaces

/**
 * Loader and error callbacks that most screen contracts here extend.
 */
interface IBase {
    /*
		Control loading state in my view
	 */
    fun onLoader(show: Boolean)

    /*
        Control error in my view
     */
    fun onError(error: String)
}
