/*
 * Gson model of one question and answer pair held in CyberWowData.faqList.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName

/**
 * Either text is null when its key is absent.
 */
data class Faq(
    @SerializedName("answer")
    val answer: String? = null,
    @SerializedName("question")
    val question: String? = null,
)
