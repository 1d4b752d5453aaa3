/*
 * Turns navigation routes into fragment changes on the host activity's support fragment manager. A
 * route passed to onNavigate picks a screen fragment, built with the order number where the route
 * carries one, and hands it to showFragment. Back defers to the activity's back handling, and Home
 * either unwinds the back stack or puts up a fresh HomeFragment. goToHome runs the same home steps
 * directly. Every path calls requireActivity, so the fragment must be attached when it runs.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.HomeFragment
import com.sybebex.projects.bembos.ui.presentation.tracking.error.TrackingErrorFragment
import com.sybebex.projects.bembos.ui.presentation.tracking.finish.FinishTrackingFragment
import com.sybebex.projects.bembos.ui.presentation.tracking.review.ReviewOrderFragment
import com.sybebex.projects.bembos.ui.presentation.tracking.route.RouteDetailFragment
import com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.TrackingDetailFragment

open class BaseFragment2(@LayoutRes layoutId: Int, enableAutoScreenView: Boolean): BaseFragment(layoutId, enableAutoScreenView) {
    /**
     * A property holding a lambda rather than a method, so it can be passed around as a callback;
     * routes that match no branch fall into else and do nothing.
     */
    val onNavigate: (routeScreen: Route) -> Unit = { route ->
        when(route){
            is Route.TrackingFinish -> goToTrackingFinish(route.orderNumber)
            is Route.TrackingRouteDetail -> goToRouteDetail(route.orderNumber)
            is Route.ReviewOrder -> goToReviewOrder(route.orderNumber)
            is Route.TrackingDetail -> goToTrackingDetail(route.orderNumber)
            is Route.TrackingError -> goToTrackingError()
            is Route.Back -> requireActivity().onBackPressed()
            is Route.Home -> {
                val fm = requireActivity().supportFragmentManager
                // When fragments are present, going home means emptying the back stack: popping
                // inclusively up to entry 0, the oldest, removes every entry. If fragments exist
                // but the back stack is empty, nothing changes.
                if (fm.fragments.isNotEmpty()) {
                    if (fm.backStackEntryCount > 0) {
                        fm.popBackStackImmediate(fm.getBackStackEntryAt(0).name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                } else {
                    // A new HomeFragment goes into nav_host_fragment only when the manager holds
                    // no fragments at all, and that transaction is itself pushed on the back
                    // stack.
                    val newFragment = HomeFragment.newInstance()
                    val ft = fm.beginTransaction()
                    ft.replace(R.id.nav_host_fragment, newFragment, HomeFragment.TAG).addToBackStack(null).commit()
                }
            }
            else -> {}
        }
    }

    private fun goToReviewOrder(orderNumber: String) {
        val fragment = ReviewOrderFragment.newInstance(orderNumber)
        // The tag is the runtime class's simple name, for example ReviewOrderFragment, so each
        // screen type always uses one fixed tag.
        showFragment(fragment, fragment.javaClass.simpleName)
    }

    private fun goToTrackingFinish(orderNumber: String) {
        val fragment = FinishTrackingFragment.newInstance(orderNumber)
        showFragment(fragment, fragment.javaClass.simpleName)
    }

    private fun goToRouteDetail(orderNumber: String) {
        val fragment = RouteDetailFragment.newInstance(orderNumber)
        showFragment(fragment, fragment.javaClass.simpleName)
    }

    private fun goToTrackingDetail(orderNumber: String) {
        val fragment = TrackingDetailFragment.newInstance(orderNumber)
        showFragment(fragment, fragment.javaClass.simpleName)
    }

    private fun goToTrackingError() {
        val fragment = TrackingErrorFragment.newInstance()
        showFragment(fragment, fragment.javaClass.simpleName)
    }

    /**
     * Same steps as the Route.Home branch of onNavigate, callable without building a route.
     */
    fun goToHome() {
        val fm = requireActivity().supportFragmentManager
        if (fm.fragments.isNotEmpty()) {
            if (fm.backStackEntryCount > 0) {
                fm.popBackStackImmediate(fm.getBackStackEntryAt(0).name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } else {
            val newFragment = HomeFragment.newInstance()
            val ft = fm.beginTransaction()
            ft.replace(R.id.nav_host_fragment, newFragment, HomeFragment.TAG).addToBackStack(null).commit()
        }
    }
}
