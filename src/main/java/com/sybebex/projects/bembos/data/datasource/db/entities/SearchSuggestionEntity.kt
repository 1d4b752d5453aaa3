/*
 * Room row of the search_suggestions table: a caller-set id plus optional name, description and
 * short description text.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_suggestions")
class SearchSuggestionEntity {
    @PrimaryKey
    var id: Int = 0
    var name: String? = null
    var description: String? = null
    var shortDescription: String? = null
}
