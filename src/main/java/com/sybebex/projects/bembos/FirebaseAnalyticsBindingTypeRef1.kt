/*
 * Typed key for fetching the Android Context binding from Kodein.
 */
package com.sybebex.projects.bembos

import android.content.Context
import org.kodein.di.TypeReference

class FirebaseAnalyticsBindingTypeRef1 : TypeReference<Context>()
