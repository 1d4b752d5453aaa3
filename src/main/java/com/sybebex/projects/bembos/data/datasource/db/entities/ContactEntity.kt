/*
 * Room row of the contacts table: a caller-set id with an optional name and phone, both text.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contacts")
class ContactEntity {
    @PrimaryKey
    var id: Int = 0
    var name: String? = null
    var phone: String? = null
}
