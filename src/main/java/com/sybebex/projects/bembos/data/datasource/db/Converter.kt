/*
 * Room type converters that turn a TypeShippingMethod list into Gson JSON text and back; a null on
 * either side stays null.
 */
package com.sybebex.projects.bembos.data.datasource.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sybebex.projects.bembos.data.datasource.db.entities.TypeShippingMethod

/**
 * Stores a shipping method's list of types as its JSON text.
 */
class Converter {
    @TypeConverter
    fun fromTypes(value: List<TypeShippingMethod>?): String? = value?.let { Gson().toJson(it) }

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds TypeShippingMethod objects
     * rather than plain maps.
     */
    @TypeConverter
    fun toTypes(value: String?): List<TypeShippingMethod>? =
        value?.let { Gson().fromJson(it, object : TypeToken<List<TypeShippingMethod>>() {}.type) }
}
