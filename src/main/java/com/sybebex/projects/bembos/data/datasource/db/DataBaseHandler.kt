/*
 * Names database tables and their columns as string constants, with one nested object per table.
 * Each object pairs a table-name constant with that table's column names. Callers reach them
 * through the class name, as in DataBaseHandler.Product.NAME, with no instance or shared state.
 * Several objects reuse the same column strings, such as "id", "name", "position" and
 * "description", so only the enclosing object tells those columns apart. Because every value is a
 * const val, it is inlined where it is used at compile time, and users pick up a change only when
 * they are recompiled.
 */
package com.sybebex.projects.bembos.data.datasource.db

/**
 * The class has no fields or methods of its own, so it acts only as a namespace; Kotlin lets the
 * nested objects be used without ever creating a DataBaseHandler.
 */
class DataBaseHandler{
    /**
     * Product shares the strings "id_category" and "janaq_name_app" with the Category object
     * below, so columns with these names hold the same string in both tables.
     */
    object Product{
        const val TABLE_PRODUCT = "Product"
        const val ID_ENTITY = "id_entity"
        const val NAME = "name"
        const val SKU = "sku"
        const val QTY = "qty"
        const val ORIGINAL_PRICE = "original_price"
        const val PRICE_REGULAR = "price_regular"
        const val PERCENT_PRICE = "percent_price"
        /**
         * The constant is named PRICE, but its column string is "priceUnit", the only camel-case
         * value in this object, so refer to the column through the constant rather than its name.
         */
        const val PRICE = "priceUnit"
        const val PRICE_TYPE = "price_type"
        const val POINTS = "points"
        const val TERMS_AND_CONDITIONS = "terms_and_conditions"
        const val THUMBNAIL = "thumbnail"
        const val IMAGE = "image"
        const val IMAGE_SMALL = "image_small"
        const val IS_FAVORITE = "is_favorite"
        const val ID_TYPE = "id_type"
        const val STATUS = "status"
        const val AVAILABLE = "available"
        const val DESCRIPTION = "description"
        const val SHORT_DESCRIPTION = "short_description"
        const val PRODUCT_URL = "product_url"
        const val OPTIONS = "options"
        const val META_TITLE = "meta_title"
        const val META_DESCRIPTION = "meta_description"
        const val JNQ_STORE_LIST = "jnq_store_list"
        const val JNQ_IS_CYBER = "jnq_is_cyber"
        const val JNQ_SEGMENT_AVAILABILITY = "jnq_segment_availability"
        const val POSITION = "position"
        /**
         * This is the same string as Category.ID_CATEGORY; SUBCATEGORY_ID below is a separate
         * column, not a second name for this one.
         */
        const val ID_CATEGORY = "id_category"
        const val SUBCATEGORY_ID = "subcategory_id"
        const val IS_CART_SUGGESTION = "is_cart_suggestion"
        const val JANAQ_NAME_APP = "janaq_name_app"
    }

    /**
     * Promotion declares no id column; SKU is its only identifier-like column, and DATE_INI and
     * DATE_END are two independent columns with no ordering enforced here.
     */
    object Promotion {
        const val TABLE_PROMOTION = "Promotion"
        const val SKU = "sku"
        const val IMAGE = "image"
        const val CONDITIONS = "conditions"
        const val DATE_INI = "date_ini"
        const val DATE_END = "date_end"
        const val STATUS = "status"
        const val SCREEN = "screen"
    }

    /**
     * The object is spelled Whislist while its table string is "Wishlist", so code must use the
     * object name exactly as it stands. Its columns "price", "small_image", "type_id" and
     * "entity_id" differ from Product's "priceUnit", "image_small", "id_type" and "id_entity". As
     * a result, the two tables cannot share column constants.
     */
    object Whislist {
        const val TABLE_WISHLIST = "Wishlist"

        const val ENTITY_ID = "entity_id"
        const val NAME = "name"
        const val AVAILABLE = "available"
        const val DESCRIPTION = "description"
        const val JNQ_STORE_LIST = "jnq_store_list"
        const val JNQ_SHIPPING_AVAILABILITY = "jnq_shipping_availability"
        const val ORIGINAL_PRICE = "original_price"
        const val PRICE = "price"
        const val IMAGE = "image"
        const val TYPE_ID = "type_id"
        const val URL_KEY = "url_key"
        const val SMALL_IMAGE = "small_image"
        const val THUMBNAIL = "thumbnail"
        const val URL_PATH = "url_path"
    }

    /**
     * Every flag here, such as IS_ACTIVE, HAS_PRODUCTS, HAS_SUBCATEGORIES and INCLUDE_IN_MENU, is
     * a separate column name; nothing in this object links one flag to another.
     */
    object Category {
        const val TABLE_CATEGORY = "Category"

        const val ID_CATEGORY = "id_category"
        const val NAME = "name"
        const val IS_ACTIVE = "is_active"
        const val POSITION = "position"
        const val LEVEL = "level"
        const val ID_PARENT = "id_parent"
        const val URL_KEY = "url_key"
        const val HAS_PRODUCTS = "has_products"
        const val HAS_SUBCATEGORIES = "has_subcategories"
        const val DESCRIPTION = "description"
        const val META_TITLE = "meta_title"
        const val META_DESCRIPTION = "meta_description"
        const val META_KEYWORDS = "meta_keywords"
        const val INCLUDE_IN_MENU = "include_in_menu"
        const val IMAGE = "image"
        const val ICON_IMAGE = "icon_image"
        const val THUMBNAIL = "thumbnail"
        const val URL_TYPE = "url_type"
        const val AWS_S3 = "aws_s3"
        const val JANAQ_NAME_APP = "janaq_name_app"
        const val JANAQ_APP_PROMO_LAYOUT = "janaq_app_promo_layout"
        const val JANAQ_INCLUDE_BLOCK = "janaq_include_block"
    }

    /**
     * Region's id column is "id_region", whereas District below has no id column at all, only
     * "code" and "name".
     */
    object Region {
        const val TABLE_REGION = "Region"

        const val ID_REGION = "id_region"
        const val NAME = "name"
        const val CODE = "code"
    }

    object District {
        const val TABLE_DISTRICT = "District"

        const val CODE = "code"
        const val NAME = "name"
    }

    /**
     * Area uses only three column names, and "value" and "label" appear in no other object here.
     */
    object Area {
        const val TABLE_AREA = "Area"

        const val ID = "id"
        const val VALUE = "value"
        const val LABEL = "label"
    }

    /**
     * Address names its links "region_id" and "district_id", which do not match Region's
     * "id_region" or District's "code". Any query relating these tables therefore has to spell out
     * both column names.
     */
    object Address {
        const val TABLE_ADDRESS = "Address"

        const val ID = "id"
        const val COUNTRY_ID = "country_id"
        const val FIRSTNAME = "firstname"
        const val LASTNAME = "lastname"
        const val COMPLETE_ADDRESS = "complete_address"
        const val REGION_ID = "region_id"
        const val DISTRICT_ID = "district_id"
        /**
         * POINT and PLACE are plain column names; this object holds no rule about what format they
         * contain.
         */
        const val POINT = "point"
        const val DEFAULT_SHIPPING = "default_shipping"
        const val DEFAULT_BILLING = "default_billing"
        const val REFERENCE = "reference"
        const val SHIPPING_AMOUNT = "shipping_amount"
        const val PLACE = "place"
        const val PLACE_TEXT = "place_text"
        const val NUM_DOC = "num_doc"
        const val STORE_ID = "store_id"
        const val STORE_CODE = "store_code"
        const val STORE_NAME = "store_name"
        const val STORE_MESSAGE = "store_message"
    }

    /**
     * Banner's REDIRECTION_TYPE, CATEGORY_ID and PRODUCT_ID carry the same strings as the matching
     * constants in Notification.
     */
    object Banner {
        const val TABLE_BANNER = "Banner"

        const val ID = "id"
        const val NAME = "name"
        const val IMAGE = "image"
        const val IDENTIFIER = "identifier"
        const val REDIRECTION_TYPE = "redirection_type"
        const val CATEGORY_ID = "category_id"
        const val PRODUCT_ID = "product_id"
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
        const val TYPE = "type"
        const val ENTITY_NAME = "entity_name"
        const val POSITION = "position"
    }

    /**
     * The table string is "CustomerOrder" rather than the object name Order. ORDER is an SQL
     * keyword, so a table literally named Order would need quoting in every statement.
     */
    object Order {
        const val TABLE_ORDER = "CustomerOrder"

        const val ID = "id"
        const val QUOTE_ID = "quote_id"
        const val INCREMENT_ID = "increment_id"
        const val FULLNAME = "fullname"
        /**
         * CREATED_AT, CREATED_DATE, CREATED_TIME and CREATED_AT_STRING are four separate columns;
         * no constant here derives one from another.
         */
        const val CREATED_AT = "created_at"
        const val CREATED_DATE = "created_date"
        const val CREATED_TIME = "created_time"
        const val STREET = "street"
        const val STATUS = "status"
        const val TRACKING_STATUS = "tracking_status"
        const val SHIPPING = "shipping"
        const val TOTAL = "total"
        const val PRODUCTS = "products"
        const val CREATED_AT_STRING = "created_at_string"
    }

    /**
     * Here ID holds "order_id", which is the same string as ORDER_ID in ProductOrderDetail and
     * StateOrderDetail. Both of those tables also declare their own separate "id" column.
     */
    object OrderDetail {
        const val TABLE_NAME = "OrderDetail"

        const val ID = "order_id"
        const val AUTOINCREMENT_ID = "autoincrement_id"
        const val ADDRESS = "address"
        const val CLIENT = "client"
        const val STORE_TYPE = "store_type"
        const val DATE = "date"
        const val ORDER_TYPE = "order_type"
        const val PAYMENT_AMOUNT = "payment_amount"
        const val DRIVER = "driver"
        const val PRODUCTS = "products"
        const val STATES = "states"
        const val ORDER_ROUTE = "order_route"
    }

    /**
     * Rows of this table carry ORDER_ID plus POSITION, so one order's products can be stored under
     * one "order_id" with a position each.
     */
    object ProductOrderDetail {
        const val TABLE_NAME = "ProductOrderDetail"

        const val ID = "id"
        const val ORDER_ID = "order_id"
        const val NAME = "name"
        const val SKU = "sku"
        const val PRICE = "price"
        const val QUANTITY = "quantity"
        const val IMAGE = "image"
        const val DESCRIPTION = "description"
        const val SHORT_DESCRIPTION = "short_description"
        const val POSITION = "position"
    }

    /**
     * State rows mirror product rows: "order_id" links them to an order, and "position" gives each
     * row its place.
     */
    object StateOrderDetail {
        const val TABLE_NAME = "StateOrderDetail"

        const val ID = "id"
        const val ORDER_ID = "order_id"
        const val DATE = "date"
        const val DESCRIPTION = "description"
        const val MESSAGE = "message"
        const val SHOW_CLIENT = "show_client"
        const val POSITION = "position"
    }

    /**
     * IS_HUB and IS_NOT_HUB are two distinct columns, and nothing in this object makes one the
     * negation of the other. The same holds for IS_DELIVERY and IS_PICKUP.
     */
    object OrderTrackingState {
        const val TABLE_NAME = "OrderTrackingState"

        const val ID = "id"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val ICON = "icon"
        const val IS_HUB = "is_hub"
        const val IS_NOT_HUB = "is_not_hub"
        const val IS_DELIVERY = "is_delivery"
        const val IS_PICKUP = "is_pickup"
        const val POSITION = "position"
        const val CREATED_AT = "created_at"
        const val LIST_ON_API = "list_on_api"
        const val STORE_TYPE = "store_type"
        const val SHIPPING_METHOD = "shipping_method"
    }

    /**
     * The table string is "ChannelEntity", not the object name ChannelTracking, so look the table
     * up through this constant.
     */
    object ChannelTracking {
        const val TABLE_NAME = "ChannelEntity"

        const val ID = "id"
        const val LABEL = "label"
        const val POSITION = "position"
    }

    /**
     * MIN_ORDER_TOTAL and MAX_ORDER_TOTAL are separate columns; this object does not check that
     * one is below the other.
     */
    object PaymentMethod {
        const val TABLE_PAYMENT_METHOD = "PaymentMethod"

        const val CODE = "code"
        const val TITLE = "title"
        const val ORDER_STATUS = "order_status"
        const val MIN_ORDER_TOTAL = "min_order_total"
        const val MAX_ORDER_TOTAL = "max_order_total"
        const val ALLOWSPECIFIC = "allowspecific"
        const val SORT_ORDER = "sort_order"
        const val AVAILABLE_IN_APP = "available_in_app"
        const val INSTRUCTIONS = "instructions"
    }

    object Loyalty {
        const val TABLE_LOYALTY = "Loyalty"

        const val ID_LOYALTY = "id_loyalty"
        const val DESCRIPTION = "description"
        const val POINTS = "points"
        const val MSG_BENEFITS = "msg_benefits"
        const val PRICE_SHIPPING = "price_shipping"
        const val CATEGORY_ID = "category_id"
        const val CATEGORY = "category"
        const val MULTIPLIER_POINTS = "multiplier_points"
    }

    object SearchSuggestion {
        const val TABLE_SEARCH_SUGGESTION = "SearchSuggestion"

        const val ID = "id"
        const val NAME = "name"
        const val DESCRIPTION = "description"
        const val SHORT_DESCRIPTION = "short_description"
    }

    /**
     * IS_DEFAULT, IS_TEMP and IS_CREDIT are three independent flag columns, and CARD_NUMBER_MASK
     * and CARD_TEXT_MASK are two distinct columns.
     */
    object CreditCard {
        const val TABLE_NAME = "CreditCard"

        const val ID = "id"
        const val NIUBIZ_TOKEN = "niubiz_token"
        const val IS_DEFAULT = "is_default"
        const val IS_TEMP = "is_temp"
        const val IS_CREDIT = "is_credit"
        const val CARD_NUMBER_MASK = "card_number_mask"
        const val BRAND = "brand"
        const val CARD_TEXT_MASK = "card_text_mask"
        const val INSTALLMENTS = "installments"
        const val POSITION = "position"
    }

    object ShippingMethod {
        const val TABLE_SHIPPING_METHOD = "ShippingMethod"

        const val NAME = "name"
        const val CODE = "code"
        const val TYPES = "types"
        const val CARRIER = "carrier"
        const val TITLE = "title"
        const val SHOW_IN_BOT = "show_in_bot"
    }

    object Contact {
        const val TABLE_CONTACT = "Contact"

        const val ID = "id"
        const val PHONE = "phone"
        const val NAME = "name"
    }

    /**
     * PushNotification and Notification both declare a constant called TABLE_NOTIFICATION, with
     * the values "PushNotification" and "Notification". An unqualified import of that name is
     * therefore ambiguous, so always qualify it with its object.
     */
    object PushNotification {
        const val TABLE_NOTIFICATION = "PushNotification"

        const val ID = "id"
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val IMAGE = "image"
        const val READED = "readed"
        const val LAUNCH_URL = "launch_url"
        const val CREATED_AT = "created_at"
    }

    /**
     * The REDIRECTION_ constants map to unprefixed column strings, for example REDIRECTION_IMAGE
     * to "image" and REDIRECTION_PRICE to "price", so the stored column names lack the prefix the
     * constants carry.
     */
    object Notification {
        const val TABLE_NOTIFICATION = "Notification"

        const val ID = "id"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val REDIRECTION_IMAGE = "image"
        const val REDIRECTION_TYPE = "redirection_type"
        const val CATEGORY_ID = "category_id"
        const val PRODUCT_ID = "product_id"
        const val REDIRECTION_NAME = "name"
        const val REDIRECTION_PRICE = "price"
        const val REDIRECTION_PRODUCT_TYPE = "product_type"
        const val REDIRECTION_REGULAR_PRICE = "regular_price"
        const val REDIRECTION_LEVEL = "level"
    }
}
