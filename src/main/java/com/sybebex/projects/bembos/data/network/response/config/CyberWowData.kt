/*
 * Holds the configuration for a timed promotion, parsed by Gson from JSON, with SerializedName
 * mapping the snake_case keys to camelCase properties. Start and end dates and hours stay raw
 * strings, so any parsing or time comparison happens wherever this object is used.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is missing or sent as null leaves that property null.
 * Gson fills home, typed Any, with its generic map, list or primitive types. faqList may also hold
 * null entries.
 */
data class CyberWowData(
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("aws_s3")
    val awsS3: Boolean? = null,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("category_phrase")
    val categoryPhrase: String? = null,
    @SerializedName("color_contador")
    val colorContador: String? = null,
    @SerializedName("color_theme")
    val colorTheme: String? = null,
    @SerializedName("counting")
    val counting: String? = null,
    @SerializedName("counting_link")
    val countingLink: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("faq_list")
    val faqList: List<Faq?>? = null,
    @SerializedName("finish_hour")
    val finishHour: String? = null,
    @SerializedName("home")
    val home: Any? = null,
    @SerializedName("icon_contador_color")
    val iconContadorColor: String? = null,
    @SerializedName("icon_contador_white")
    val iconContadorWhite: String? = null,
    @SerializedName("icon_theme_color")
    val iconThemeColor: String? = null,
    @SerializedName("icon_theme_white")
    val iconThemeWhite: String? = null,
    @SerializedName("icon_wow_color")
    val iconWowColor: String? = null,
    @SerializedName("icon_wow_white")
    val iconWowWhite: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("start_hour")
    val startHour: String? = null,
    @SerializedName("active_faq")
    val activeFaq: Boolean? = null,
    @SerializedName("styles_promo")
    val stylesPromo: Boolean? = null,
    @SerializedName("active_icons")
    val activeIcons: Boolean? = null,
)
