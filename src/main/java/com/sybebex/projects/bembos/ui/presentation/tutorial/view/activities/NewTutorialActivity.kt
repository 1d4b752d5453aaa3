/*
 * Shows a four-page swipeable tutorial with a close button and previous/next controls, and leaves
 * with a slide-down animation. onCreate makes the window draw edge to edge, marks the tutorial as
 * shown in preferences, logs a begin event and then calls setParams. setParams builds the pages,
 * the pager adapter and the indicator, and wires up the controls. Each page button calls doNext
 * with its own index, which either advances the pager or goes back. The final page's button goes
 * back directly, and every back press logs a completion event.
 */
package com.sybebex.projects.bembos.ui.presentation.tutorial.view.activities

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.databinding.ActivityNewTutorialBinding
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.adapters.SlidePagerAdapter
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment.NewTutorialFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ScreenHelper
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper

class NewTutorialActivity : BaseActivity(true) {

    /**
     * Inflated on first access in onCreate; the lazy is unsynchronized, so it must only be touched
     * from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNewTutorialBinding.inflate(layoutInflater)
    }

    private lateinit var mPagerAdapter: SlidePagerAdapter

    /**
     * Page count that doNext uses to detect the last page; it starts at 4 and setParams overwrites
     * it with the real list size.
     */
    private var COUNT_FRAGMENTS = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // These flags let the content draw behind the transparent status bar and the translucent
        // navigation bar.
        with(window) {
            statusBarColor = ContextCompat.getColor(this@NewTutorialActivity, R.color.transparent)
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
        setContentView(binding.root)

        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)

        ButterKnife.bind(this)

        // The flag is stored as soon as the tutorial opens, whether or not the user reaches the
        // last page.
        PreferencesUtil.setShowTutorial(true)

        val bundle = Bundle()
        AnalyticsHelper.logEvent(
            firebaseAnalytics,
            "tutorial_begin",
            bundle
        )

        setParams()
    }

    private fun setParams() {
        binding.closeMCV.setOnClickListener { onBackPressed() }

        // Each handler passes its zero-based index, and doNext compares it with COUNT_FRAGMENTS -
        // 1 to choose between advancing and leaving.
        val fragmentOne = NewTutorialFragment.newInstance(
            title = resources.getString(R.string.tutorial_1_title),
            message = resources.getString(R.string.tutorial_1_message),
            image = R.drawable.background_new_tutorial_1,
            handlerButton = { doNext(0) }
        )

        val fragmentTwo = NewTutorialFragment.newInstance(
            title = resources.getString(R.string.tutorial_2_title),
            message = resources.getString(R.string.tutorial_2_message),
            image = R.drawable.background_new_tutorial_2,
            handlerButton = { doNext(1) }
        )

        val fragmentThree = NewTutorialFragment.newInstance(
            title = resources.getString(R.string.tutorial_3_title),
            message = resources.getString(R.string.tutorial_3_message),
            image = R.drawable.background_new_tutorial_3,
            handlerButton = { doNext(2) }
        )

        val fragmentFour = NewTutorialFragment.newInstance(
            title = resources.getString(R.string.tutorial_4_title),
            message = resources.getString(R.string.tutorial_4_message),
            image = R.drawable.background_new_tutorial_4,
            isLastItem = true,
            handlerButton = { onBackPressed() }
        )

        //-- Add all fragment Here
        val fragments =
            listOf<Fragment>(fragmentOne, fragmentTwo, fragmentThree, fragmentFour)

        //-- Update your count
        COUNT_FRAGMENTS = fragments.size

        mPagerAdapter = SlidePagerAdapter(supportFragmentManager, fragments)

        binding.pager.adapter = mPagerAdapter

        binding.indicator.setViewPager(binding.pager)

        // The layout now extends under the status bar, so the close button's top margin is set to
        // the status bar height plus 10 to keep it below the bar.
        ScreenHelper.setMargins(
            binding.closeMCV,
            0,
            ScreenHelper.getStatusBarHeight(this) + 10,
            0,
            0
        )

        // Page 0 is shown first, so the previous control starts hidden; onPageSelected keeps both
        // controls in sync afterwards.
        binding.previousMCV.visibility = View.INVISIBLE

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The first page hides previous, the last page (index 3 with four fragments) hides
                // next, and the middle pages show both.
                if (position == 0) {
                    binding.previousMCV.visibility = View.INVISIBLE
                    binding.nextMCV.visibility = View.VISIBLE
                } else if (position == fragments.size - 1) {
                    binding.previousMCV.visibility = View.VISIBLE
                    binding.nextMCV.visibility = View.INVISIBLE
                } else {
                    binding.previousMCV.visibility = View.VISIBLE
                    binding.nextMCV.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // These controls move one page at a time, and onPageSelected hides each of them at the end
        // it cannot pass.
        binding.previousMCV.setOnClickListener {
            binding.pager.currentItem -= 1
        }

        binding.nextMCV.setOnClickListener {
            binding.pager.currentItem += 1
        }
    }

    private fun doNext(position: Int) {
        // With COUNT_FRAGMENTS at 4, indices 0 to 2 advance one page, while index 3 closes the
        // screen.
        if (position < COUNT_FRAGMENTS - 1) {
            binding.pager.currentItem += 1
        } else {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The activity finishes first, and the completion event is then logged on every back
        // press, including the close button and system back. The slide-down animation replaces the
        // default exit transition.
        super.onBackPressed()
        val bundle = Bundle()
        AnalyticsHelper.logEvent(
            firebaseAnalytics,
            "tutorial_complete",
            bundle
        )
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }
}
