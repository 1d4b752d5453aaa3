/*
 * Shows a full-screen, five-page tutorial in a swipeable pager and dismisses it with slide
 * animations. onCreate prepares the window, inflates the layout and then calls setParams, which
 * builds the page fragments, hands them to SlidePagerAdapter and links the page indicator to the
 * pager. The close button and the last page's finish callback both go through onBackPressed, so
 * either way out runs the same exit animation and, when the welcome flag is set, the same
 * completion event.
 */
package com.sybebex.projects.bembos.ui.presentation.tutorial.view.activities

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.databinding.ActivityTutorialBinding
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.adapters.SlidePagerAdapter
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment.TutorialSliderFiveFragment
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment.TutorialSliderFourFragment
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment.TutorialSliderOneFragment
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment.TutorialSliderThreeFragment
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment.TutorialSliderTwoFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ScreenHelper
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import kotlin.LazyThreadSafetyMode

class TutorialActivity : BaseActivity(true) {

    /**
     * LazyThreadSafetyMode.NONE skips locking; the binding is first read in onCreate and then in
     * setParams, both on the thread that runs the activity callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTutorialBinding.inflate(layoutInflater)
    }

    /**
     * When true, onCreate marks the tutorial in PreferencesUtil and logs tutorial_begin, and
     * onBackPressed logs tutorial_complete; when false, neither event is logged.
     */
    private var workPreferenceAsWelcomeTutorial: Boolean = false

    companion object {
        private const val NUM_ITEMS = 5
    }


    private var mContext: Context? = null
    private var mPagerAdapter: SlidePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this call comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        // These flags let the layout draw behind the transparent status and navigation bars, which
        // is why setParams pushes the close button down by the status bar height.
        window.setFlags(FLAG_LAYOUT_NO_LIMITS, FLAG_LAYOUT_NO_LIMITS)
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(binding.root)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        ButterKnife.bind(this)
        mContext = this
        if (workPreferenceAsWelcomeTutorial) {
            PreferencesUtil.setShowTutorial(true)
            val bundle = Bundle()
            AnalyticsHelper.logEvent(firebaseAnalytics, "tutorial_begin", bundle)
        }
        setParams()
    }

    private fun setParams() {
        // List order is the swipe order; only the fifth page gets a callback, and that callback
        // closes the activity the same way the close button does.
        val fragments = listOf<Fragment>(
            TutorialSliderOneFragment(),
            TutorialSliderTwoFragment(),
            TutorialSliderThreeFragment(),
            TutorialSliderFourFragment(),
            TutorialSliderFiveFragment.newInstance { onBackPressed() }
        )
        mPagerAdapter = SlidePagerAdapter(supportFragmentManager, fragments)
        binding.pager.adapter = mPagerAdapter
        binding.indicator.setViewPager(binding.pager)
        // Keep the close button below the status bar
        ScreenHelper.setMargins(binding.closeMCV, 0, ScreenHelper.getStatusBarHeight(this), 0, 0)
        binding.closeMCV.setOnClickListener{onBackPressed()}
    }

    override fun onBackPressed() {
        // The default back handling runs first; the transition set afterwards replaces the exit
        // animation with a slide downward, mirroring the upward slide used on entry.
        super.onBackPressed()
        val bundle = Bundle()
        if (workPreferenceAsWelcomeTutorial) {
            AnalyticsHelper.logEvent(firebaseAnalytics, "tutorial_complete", bundle)
        }
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }
}
