/*
 * Room table area holding only an integer primary key that the caller sets.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "area")
class AreaEntity {
    @PrimaryKey
    var id: Int = 0
}
