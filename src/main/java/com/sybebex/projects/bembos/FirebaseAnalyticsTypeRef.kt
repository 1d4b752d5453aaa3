/*
 * Subclassing Kodein's TypeReference captures FirebaseAnalytics as a generic type token for
 * dependency lookups.
 */
package com.sybebex.projects.bembos

import com.google.firebase.analytics.FirebaseAnalytics

import org.kodein.di.TypeReference

internal class FirebaseAnalyticsTypeRef : TypeReference<FirebaseAnalytics>()
