// Stand-in for the unserved TrustDefender device-profiling SDK: collects nothing; a profile completes at once with TMX_OK and its session id.
package com.threatmetrix.TrustDefender

import android.content.Context
import java.util.concurrent.TimeUnit

class TMXProfiling private constructor() {
    fun init(config: TMXConfig) {}

    fun profile(options: TMXProfilingOptions, notifier: TMXEndNotifier): TMXProfilingHandle {
        val handle = TMXProfilingHandle(options.sessionId)
        notifier.complete(TMXProfilingHandle.Result(TMXStatusCode.TMX_OK, handle.sessionID))
        return handle
    }

    companion object {
        private val instance = TMXProfiling()
        @JvmStatic fun getInstance() = instance
    }
}

/** Settings of the real SDK; nothing here uses them. */
class TMXConfig {
    fun setProfileTimeout(timeout: Int, unit: TimeUnit) = this
    fun setRegisterForLocationServices(register: Boolean) = this
    fun setContext(context: Context) = this
    fun setOrgId(orgId: String) = this
    fun setFPServer(server: String) = this
}

class TMXProfilingOptions {
    internal var sessionId = ""

    fun setSessionID(sessionId: String?) = apply { this.sessionId = sessionId ?: "" }
}

class TMXProfilingHandle internal constructor(val sessionID: String) {
    class Result internal constructor(val status: TMXStatusCode, val sessionID: String)
}

interface TMXEndNotifier {
    fun complete(result: TMXProfilingHandle.Result)
}

enum class TMXStatusCode(val desc: String) {
    TMX_OK("Okay")
}
