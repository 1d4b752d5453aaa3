/*
 * Defines the Room schema migrations from version 1 up to 7, each moving the database exactly one
 * version with raw SQL. Room chains the registered steps, so an upgrade from 4 to 7 runs 4_5, 5_6
 * and 6_7 in order. Room then checks the resulting tables against its entity definitions. The
 * column names, types, nullability and primary keys here must match those definitions, or opening
 * the database fails.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationHelper {

    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite fills the added column with NULL on existing rows; a NOT NULL column added
            // this way would need a default value.
            database.execSQL("ALTER TABLE `Product` ADD COLUMN `thumbnail` TEXT")
        }
    }

    /**
     * CREATE TABLE IF NOT EXISTS leaves any table that is already present untouched, even if its
     * columns differ. Contact's id uses AUTOINCREMENT, so SQLite never reuses the ids of deleted
     * rows there.
     */
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Migración para Banner
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Banner` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "`image` TEXT, " +
                        "`start_date` TEXT, " +
                        "`end_date` TEXT, " +
                        "`redirection_type` TEXT, " +
                        "`product_id` TEXT, " +
                        "`category_id` TEXT, " +
                        "PRIMARY KEY(`id`)" +
                        ")"
            )

            // Migración para PaymentMethod
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `PaymentMethod` (" +
                        "`code` TEXT NOT NULL, " +
                        "`title` TEXT, " +
                        "`instructions` TEXT, " +
                        "`allowspecific` TEXT, " +
                        "`min_order_total` TEXT, " +
                        "`max_order_total` TEXT, " +
                        "`sort_order` INTEGER, " +
                        "`order_status` TEXT, " +
                        "`available_in_app` INTEGER, " +
                        "PRIMARY KEY(`code`)" +
                        ")"
            )

            // Migración para Contact
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Contact` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`phone` TEXT NOT NULL" +
                        ")"
            )

            // Migración para la tabla Category con las nuevas columnas
            database.execSQL("ALTER TABLE `Category` ADD COLUMN `janaq_app_name` TEXT")
            // SQLite's ALTER TABLE adds one column per statement, hence the three separate calls
            // for Category.
            database.execSQL("ALTER TABLE `Category` ADD COLUMN `janaq_app_order` TEXT")
            database.execSQL("ALTER TABLE `Category` ADD COLUMN `janaq_app_promo_layout` TEXT")
        }
    }

    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Like PaymentMethod, this table is keyed by a non-null text code.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ShippingMethod` (" +
                        "`code` TEXT NOT NULL, " +
                        "`title` TEXT, " +
                        "`name` TEXT, " +
                        "`sallowspecific` TEXT, " +
                        "`specificcountry` TEXT, " +
                        "`sort_order` TEXT, " +
                        "`available_in_app` INTEGER, " +
                        "PRIMARY KEY(`code`)" +
                        ")"
            )
        }
    }

    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Agregar la columna product_url
            database.execSQL("ALTER TABLE `Product` ADD COLUMN `product_url` TEXT")
        }
    }

    /**
     * This follows the same pattern as MIGRATION_1_2 and MIGRATION_4_5: one nullable TEXT column
     * added to Product.
     */
    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `Product` ADD COLUMN `terms_and_conditions` TEXT")
        }
    }

    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Wishlist is keyed by entity_id; every other column is nullable and stored as TEXT or
            // INTEGER as declared.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Wishlist` (" +
                        "`entity_id` INTEGER NOT NULL, " +
                        "`available` INTEGER, " +
                        "`description` TEXT, " +
                        "`image` TEXT, " +
                        "`jnq_shipping_availability` INTEGER, " +
                        "`jnq_store_list` INTEGER, " +
                        "`name` TEXT, " +
                        "`original_price` TEXT, " +
                        "`price` TEXT, " +
                        "`small_image` TEXT, " +
                        "`thumbnail` TEXT, " +
                        "`type_id` TEXT, " +
                        "`url_key` TEXT, " +
                        "`url_path` TEXT, " +
                        "PRIMARY KEY(`entity_id`)" +
                        ")"
            )
        }
    }

}
