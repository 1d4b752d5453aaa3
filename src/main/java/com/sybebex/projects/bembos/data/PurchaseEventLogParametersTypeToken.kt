/*
 * Subclassing Gson's TypeToken keeps the generic HashMap<String, Any> type available at runtime
 * for deserialization.
 */
package com.sybebex.projects.bembos.data

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class PurchaseEventLogParametersTypeToken : TypeToken<HashMap<String, Any>>()
