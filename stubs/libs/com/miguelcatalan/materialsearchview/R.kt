// Stand-in for the unserved MaterialSearchView library: ids of the search view's own children (platform ids).
package com.miguelcatalan.materialsearchview

object R {
    object id {
        const val action_up_btn = android.R.id.home
        const val action_voice_btn = android.R.id.button1
        const val action_empty_btn = android.R.id.button2
        const val searchTextView = android.R.id.edit
    }
}
