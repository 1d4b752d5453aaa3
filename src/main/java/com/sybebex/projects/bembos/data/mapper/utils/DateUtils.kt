/*
 * Converts between date strings and epoch milliseconds with the SimpleDateFormat patterns held
 * here, and builds an analytics timestamp with the local UTC offset. Parsing and formatting use
 * the device's default locale and time zone. A null or unparseable date string yields 0, and a
 * null time yields an empty string.
 */
package com.sybebex.projects.bembos.data.mapper.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.absoluteValue

object DateUtils {
    const val shortFormat = "yyyy-MM-dd HH:mm:ss"
    const val shortFormatDateOfBirth = "yyyy-MM-dd"
    const val shortFormatDateOfBirthToShow = "dd/MM/yyyy"
    const val shortFormatOrder = "dd.MM.yyyy HH:mm:ss"

    const val fullFormatTimestamp = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    /**
     * The quoted 'Z' matches a literal character and is not read as a zone, so such times are
     * taken in the default zone.
     */
    const val fullFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    const val EMPTY_MILISECONDS: Long = 0

    /**
     * Null input, a parse failure and a null parse result all return 0, so a real epoch-zero date
     * can't be told apart from a failure.
     */
    fun convertDateStringToLong(dateString: String?, format: String): Long {
        if (dateString == null) return EMPTY_MILISECONDS
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and
        // can't be shared safely.
        val df = SimpleDateFormat(format, Locale.getDefault())
        return try {
            df.parse(dateString)?.time ?: EMPTY_MILISECONDS
        } catch (_: Exception) {
            EMPTY_MILISECONDS
        }
    }

    fun getDateFromLong(timeInMillis: Long?): String {
        if (timeInMillis != null) {
            val sdf = SimpleDateFormat(shortFormatDateOfBirthToShow, Locale.getDefault())
            val date = Date(timeInMillis)
            return sdf.format(date)
        }
        return ""
    }

    fun getTimeFromLong(timeInMillis: Long?): String {
        if (timeInMillis != null) {
            val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val date = Date(timeInMillis)
            return sdf.format(date) // 12:45:00
        }
        return ""
    }

    fun getFullDateFromLong(timeInMillis: Long?, format: String): String {
        if (timeInMillis != null) {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            val date = Date(timeInMillis)
            return sdf.format(date)
        }
        return ""
    }

    /**
     * The default pattern has no zone part, and getCurrentAnalyticsTimestamp appends the offset to
     * it.
     */
    private fun getCurrentTimestamp(format: String = fullFormatTimestamp): String {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * The offset includes any daylight saving now in effect. For example, -12600000 ms gives hours -3, since
     * integer division truncates toward zero, and minutes 30, which prints "-03:30".
     */
    private fun getCurrentTimeZoneOffset(): String {
        val tz = TimeZone.getDefault()
        val offset = tz.getOffset(System.currentTimeMillis())
        val hours = offset / (1000 * 60 * 60)
        val minutes = (offset.absoluteValue / (1000 * 60)) % 60
        val sign = if (offset >= 0) "+" else "-"
        return String.format("%s%02d:%02d", sign, hours.absoluteValue, minutes)
    }

    /**
     * Retorna el timestamp actual en formato: 2025-10-13T00:27:22.449-03:00
     */
    fun getCurrentAnalyticsTimestamp(): String {
        // The clock is read twice, once for the time and once for the offset, so the two can
        // differ across a daylight-saving change.
        return getCurrentTimestamp() + getCurrentTimeZoneOffset()
    }
}
