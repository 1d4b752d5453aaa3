/*
 * Declares the app's Room database over twenty-three entity tables and hands out one shared
 * instance of it. The @Database annotation fixes the tables and the schema version, and the class
 * Room generates at build time implements the abstract DAO getters. Callers reach the database
 * either through getInstance or by invoking the companion. Both paths guard the same volatile
 * instance field with LOCK and build through Room.databaseBuilder with destructive fallback
 * migration. Whichever path runs first creates the database, and every later call from either path
 * returns that same object.
 */
package com.sybebex.projects.bembos.data.datasource.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.sybebex.projects.bembos.data.datasource.db.dao.AddressDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.AreaDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.BannerDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.CategoryDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.ChannelTrackingDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.ContactDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.CreditCardDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.DistrictDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.LoyaltyDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.NotificationDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderTrackingStateDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.PaymentMethodDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.ProductDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.ProductOrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.PromotionDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.PushNotificationDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.RegionDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.SearchSuggestionDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.ShippingMethodDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.StateOrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.WishlistDAO
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.AreaEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ChannelTrackingEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.CreditCardEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.DistrictEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.NotificationEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderDetailEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderTrackingStateEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductOrderDetailEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PromotionEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.RegionEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.StateOrderDetailEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity

/**
 * Each listed entity class becomes a table. Adding, removing or reshaping one requires raising
 * DATABASE_VERSION, or Room refuses to open the existing file. Because exportSchema is false, no
 * schema JSON is written for comparing versions.
 */
@Database(
    entities = [
        BannerEntity::class,
        CreditCardEntity::class,
        CategoryEntity::class,
        ShippingMethodEntity::class,
        PaymentMethodEntity::class,
        LoyaltyEntity::class,
        OrderEntity::class,
        AreaEntity::class,
        DistrictEntity::class,
        ProductEntity::class,
        ProductOrderDetailEntity::class,
        RegionEntity::class,
        AddressEntity::class,
        NotificationEntity::class,
        OrderDetailEntity::class,
        StateOrderDetailEntity::class,
        PromotionEntity::class,
        OrderTrackingStateEntity::class,
        ChannelTrackingEntity::class,
        PushNotificationEntity::class,
        SearchSuggestionEntity::class,
        WishlistEntity::class,
        ContactEntity::class
    ], version = AppRoomDatabase.DATABASE_VERSION, exportSchema = false
)
/**
 * Converter supplies the type conversions for entity fields whose types SQLite cannot store
 * directly.
 */
@TypeConverters(Converter::class)
abstract class AppRoomDatabase : RoomDatabase() {
    /**
     * Each abstract getter returns the DAO for one table and gets its body from Room's generated
     * subclass, so a new DAO needs only a new abstract method here.
     */
    abstract fun bannerDAO(): BannerDAO
    abstract fun creditCardDAO(): CreditCardDAO
    abstract fun categoryDAO(): CategoryDAO
    abstract fun shippingMethodDAO(): ShippingMethodDAO
    abstract fun paymentMethodDAO(): PaymentMethodDAO
    abstract fun loyaltyDAO(): LoyaltyDAO
    abstract fun orderDAO(): OrderDAO
    abstract fun areaDAO(): AreaDAO
    abstract fun districtDAO(): DistrictDAO
    abstract fun productDAO(): ProductDAO
    abstract fun productOrderDetailDAO(): ProductOrderDetailDAO
    abstract fun regionDAO(): RegionDAO
    abstract fun addressDAO(): AddressDAO
    abstract fun notificationDAO(): NotificationDAO
    abstract fun orderDetailDAO(): OrderDetailDAO
    abstract fun stateOrderDetailDAO(): StateOrderDetailDAO
    abstract fun promotionDAO(): PromotionDAO
    abstract fun orderTrackingStateDAO(): OrderTrackingStateDAO
    abstract fun channelTrackingDAO(): ChannelTrackingDAO
    abstract fun pushNotificationDAO(): PushNotificationDAO
    abstract fun searchSuggestionDAO(): SearchSuggestionDAO
    abstract fun wishlistDAO(): WishlistDAO
    abstract fun contactDAO(): ContactDAO

    /**
     * The companion holds the singleton state and both accessors. getInstance repeats inline the
     * builder chain that buildDatabase uses, so a change to the file name or the migration
     * strategy must be made in both places.
     */
    companion object {
        /**
         * When this number differs from the version stored on disk and no migration is registered,
         * fallbackToDestructiveMigration drops and recreates every table, and all rows stored
         * locally are lost.
         */
        const val DATABASE_VERSION = 30
        /**
         * Name of the SQLite file Room opens. Changing it makes Room create a new empty file
         * instead of upgrading the existing one.
         */
        private const val DATABASE_NAME = "db.bembosapp.13"
        /**
         * getInstance and invoke share this monitor object, so the two creation paths cannot build
         * the database at the same time.
         */
        private val LOCK = Any()
        
        @Volatile
        private var instance: AppRoomDatabase? = null

        /**
         * Single instance to be used across the application.
         */
        fun getInstance(context: Context): AppRoomDatabase? {
            // This first check skips locking once the database exists, which is the usual case
            // after the first call.
            if (instance == null) {
                // A thread that loses the race blocks here until the winner has assigned instance.
                synchronized(LOCK) {
                    // The second check inside the lock stops a thread that waited on LOCK from
                    // building a second database after another thread has already built one. The
                    // builder gets applicationContext so that the long-lived database does not
                    // keep an Activity context reachable.
                    if (instance == null) instance = Room.databaseBuilder(
                        context.applicationContext,
                        AppRoomDatabase::class.java,
                        DATABASE_NAME
                    )
                        .fallbackToDestructiveMigration() //Forces table reset if migration does not works
                        .build()
                }
            }
            // The return type is nullable, but on every normal return the field has already been
            // set, so callers receive the shared database.
            return instance
        }

        /**
         * Single instance to be used across the application.
         */
        operator fun invoke(context: Context) =
            instance ?: synchronized(LOCK) {
                // Lets callers write AppRoomDatabase(context). The elvis inside the lock repeats
                // the null check so that a thread that waited does not replace an existing
                // instance, and also assigns the new database to the field before returning it.
                // Unlike getInstance, the inferred return type is non-null.
                instance ?: buildDatabase(context).also { instance = it }
            }

        /**
         * Builds a new instance of the database.
         */
        private fun buildDatabase(context: Context): AppRoomDatabase =
            Room.databaseBuilder(
                context.applicationContext,
                AppRoomDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration().build()
    }
}
