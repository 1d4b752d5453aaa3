// Stand-in for the unserved HMS task library: an already finished task; listeners run as soon as they are added.
package com.huawei.hmf.tasks

import android.app.Activity

class Task<T> private constructor(val result: T?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null

    fun addOnCompleteListener(listener: (Task<T>) -> Unit): Task<T> = apply { listener(this) }

    fun addOnSuccessListener(listener: (T?) -> Unit): Task<T> = apply { if (isSuccessful) listener(result) }

    fun addOnSuccessListener(activity: Activity, listener: (T?) -> Unit): Task<T> =
        apply { if (!activity.isFinishing) addOnSuccessListener(listener) }

    fun addOnFailureListener(listener: (Exception) -> Unit): Task<T> = apply { exception?.let(listener) }

    fun addOnFailureListener(activity: Activity, listener: (Exception) -> Unit): Task<T> =
        apply { if (!activity.isFinishing) addOnFailureListener(listener) }

    companion object {
        /** Runs [work] now: its value makes a successful task, a thrown exception a failed one. */
        fun <T> of(work: () -> T?): Task<T> = try {
            Task(work(), null)
        } catch (e: Exception) {
            Task(null, e)
        }
    }
}
