/*
 * Hosts SearchProductFragment in an activity that does nothing else. onCreate sets the lazily
 * inflated binding as the content view. It then puts a new fragment instance into the
 * nav_host_fragment container. The fragment is kept in a field, and the callback passed to
 * newInstance is empty.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.activities

import android.os.Bundle
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.ActivitySearchProductBinding
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.SearchProductFragment

class SearchProductActivity : BaseActivity() {

    private var searchProductFragment: SearchProductFragment? = null

    /**
     * The binding is inflated without locking on first access, which happens on the main thread in
     * onCreate.
     */
    private val binding: ActivitySearchProductBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySearchProductBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set first so the nav_host_fragment container exists when the
        // fragment is attached.
        setContentView(binding.root)
        addSearchProductView()
    }

    private fun addSearchProductView() {
        searchProductFragment = SearchProductFragment.newInstance {

        }
        supportFragmentManager.beginTransaction().apply {
            // Tagged with the companion object's class name
            replace(R.id.nav_host_fragment, searchProductFragment!!, SearchProductFragment.javaClass.name)
            // commit() schedules the replacement to run later rather than running it at once.
            commit()
        }
    }
}
