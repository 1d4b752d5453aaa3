/*
 * Supplies FirebaseAnalytics by resolving the bound Context and passing it to
 * FirebaseAnalytics.getInstance, which returns the shared analytics instance.
 */
package com.sybebex.projects.bembos

import com.google.firebase.analytics.FirebaseAnalytics
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object FirebaseAnalyticsBinding : (NoArgSimpleBindingKodein<Any>) -> FirebaseAnalytics {
    override fun invoke(sample: NoArgSimpleBindingKodein<Any>): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(sample.dkodein.Instance(TT(FirebaseAnalyticsBindingTypeRef1())))
}
