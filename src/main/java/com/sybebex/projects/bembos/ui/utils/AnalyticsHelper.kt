/*
 * Turns app interactions into analytics events for Firebase Analytics and UXCam. Simple area
 * events build a five-key Bundle (flujo, seccion, sub_seccion, accion, value), with a search term
 * added for search events. They go through logEvent, which gives Firebase a copy and, unless told
 * not to, gives UXCam a JSON form. Item, promotion, checkout, purchase and cart events are instead
 * assembled on an AnalyticsParamsBuilder chain, wrapped by AnalyticsEventManager.Builder, then
 * built and sent under a fixed event name. The object keeps no state: every method receives the
 * FirebaseAnalytics to use. The nested objects supply the event names, Bundle keys and
 * user-property names.
 */
package com.sybebex.projects.bembos.ui.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.LinkedTreeMap
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.network.response.quote.ItemCartData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.uxcam.UXCam
import org.json.JSONObject
import timber.log.Timber

/**
 * Stateless singleton. It holds no analytics instance of its own, so each logging method takes the
 * FirebaseAnalytics as its first argument and needs no setup or call order.
 */
object AnalyticsHelper {

    /**
     * Action strings sent verbatim. VIEW_ERROR is the fixed eventLabel written by
     * logEventViewError, so editing any of these changes the exact text that reports group under.
     */
    const val ACTION_CLICK_BUTTON = "click_button"
    const val VIEW_ERROR = "Visualizar error"
    const val ACTION_SUCCESS_SEARCH = "busqueda_exitosa"
    const val ACTION_MESSAGE = "message"
    const val ACTION_VIEW_CARD = "visualizar tarjeta"

    /**
     * Placeholders for absent data. logViewProduct writes "-" for a missing name or category and 0
     * (widened to 0.0) for a missing price. logEventViewError uses "-" as its default section.
     */
    const val NO_VALUE_STRING = "-"
    const val NO_VALUE_NUMERIC = 0

    // Brand & Variant
    const val BRAND_PRODUCT = "Bembos"
    /**
     * Together with the brand constant above, this variant is stamped on the item bundles built by
     * logViewProduct, logViewItem, logBeginCheckout, both logAddToCart overloads and
     * logRemoveFromCart. logPurchase instead reads variant and brand from its params.
     */
    const val VARIANT_PRODUCT = "Estándar"
    const val ORIGIN_APP = "app"

    /**
     * Labels for the flujo, seccion and sub_seccion values. FLOW_ and SECTION_ constants with the
     * same wording hold identical strings, so either one reports the same value. logHome, logMenu,
     * logCart, logPromotions and logDetailProduct fix the section and default the flow to the
     * matching constant.
     */
    const val SECTION_HOME = "Home"
    const val SECTION_MENU = "Menú"
    const val SECTION_LOGIN = "Login"
    const val SECTION_SEARCHER = "Búsqueda"
    const val FLOW_HEADER = "Header"
    const val FLOW_HOME = "Home"
    const val FLOW_MENU = "Menú"
    const val FLOW_LOGIN = "Login"
    const val FLOW_CART = "Carrito"
    const val FLOW_PROMOTIONS = "Promociones"
    const val FLOW_PRODUCT_DETAIL = "Detalle de Producto"
    const val SECTION_PROMOTIONS = "Promociones"
    const val SECTION_CART = "Carrito"
    const val SECTION_PRODUCT_DETAIL = "Detalle de Producto"
    const val SECTION_PRODUCT_CARD = "Ficha de Productos"
    const val SECTION_PERSONAL_DATA = "Datos Personales"
    const val SECTION_PAYMENT_METHODS = "Método de pago"
    const val FLOW_CHECKOUT = "Checkout"
    const val FLOW_SEARCH = "Búsqueda"
    const val FLOW_ACCOUNT = "Mi Cuenta"
    const val FLOW_SHIPPING_METHOD = "Método de envío"
    const val SUB_SECTION_HEADER = "Header"
    const val SUB_SECTION_BOTTOM_NAV = "Barra inferior"
    const val SUB_SECTION_SEARCHER = "Buscador"
    const val SUB_SECTION_PROMOTIONS = "Promociones exclusivas"
    const val SUB_SECTION_CATEGORIES = "Categorías"
    const val SUB_SECTION_LOYALTY_PROGRAM = "Programa de puntos"
    const val SUB_SECTION_REGISTER = "Registro"
    const val SUB_SECTION_ATTEMP_LOGIN = "Intención de Ingreso"
    const val SUB_SECTION_SUCCESS_LOGIN = "Ingreso Satisfactorio"
    const val SUB_SECTION_MY_CARDS = "Mis Tarjetas"
    const val SUB_SECTION_EDIT_PRODUCT = "Editar producto"
    const val SUB_SECTION_TOKEN_NIUBIZ_CARDS = "Tarjeta débito/crédito"
    const val SUB_SECTION_TRANSACTION_ERROR = "Transacción no fue realizada"
    const val SUB_SECTION_SELECTION_PAYMENT_METHODS = "Selecciona tu método de pago"
    const val SUB_SECTION_SHIPPING_METHOD = "Método de envío"

    /**
     * Free-text values for the value argument of the area methods. They are sent verbatim, so
     * spelling, accents and punctuation are exactly what appears in reports.
     */
    const val VALUE_START_ADD_NEW_CARD = "Iniciar Agregar Tarjeta"
    const val VALUE_SUCCESS_NEW_CARD = "Tu Tarjeta se agregó correctamente"
    const val VALUE_SUCCESS_NEW_CARD_SAVED = "¡Tu Tarjeta se guardó correctamente!"
    const val VALUE_SUCCESS_DELETE_CARD = "Tu Tarjeta se eliminó correctamente"
    const val VALUE_TRANSACTION_ERROR = "Transacción no fue realizada'"

    /**
     * Payment-screen labels. TYPE_PAYMENT and the VALUE_ strings that follow are sent unchanged,
     * like the other labels.
     */
    const val TYPE_PAYMENT = "Forma de pago"
    const val VALUE_SAVED_CARD = "Tarjeta pre guardada"
    const val VALUE_ADD_NEW_CARD = "Introduce una nueva tarjeta"
    const val VALUE_SELECT_SAVED_CARD = "Seleccionar otra tarjeta pre-guardada"
    const val VALUE_SAVE_DEFAULT_CARD = "Configurar como tarjeta predeterminada"
    const val VALUE_DELETE_SAVED_CARD = "Eliminar tarjeta pre-guardada"
    const val VALUE_CANCEL_PURCHASE = "Cancelar mi compra"
    const val VALUE_GO_TO_PAY = "Ir a Pagar"
    const val VALUE_SHOW_ALL_CARDS = "Ver mis tarjetas"

    /**
     * Navigation, sign-in and purchase labels. Some share text with other constants, such as
     * VALUE_NAV_PROMOTIONS with FLOW_PROMOTIONS, and VALUE_SHOW_ALL_CARDS with
     * VALUE_SHOW_MY_CARDS. Either constant of such a pair produces the same reported value.
     */
    const val VALUE_NAV_PROMOTIONS = "Promociones"
    const val VALUE_NAV_NOTIFICATIONS = "Notificaciones"
    const val VALUE_NAV_WISHLIST = "Favoritos"
    const val VALUE_FAB_PROFILE = "Menú desplegable"
    const val VALUE_FAB_CART = "Carrito"
    const val VALUE_SIGN_IN_ANONYMOUS = "Invitado"
    const val VALUE_LOGIN_STATUS_NO_SIGNED_IN = "Sesión no iniciada"
    const val VALUE_LOGIN_STATUS_SIGNED_IN = "Sesión iniciada"
    const val VALUE_SIGN_IN_EMAIL = "Mail"
    const val VALUE_SIGN_IN_FACEBOOK = "Facebook"
    const val VALUE_SIGN_IN_GOOGLE = "Google"
    const val VALUE_SIGN_IN_METHOD_USER = "Sí, soy usuario"
    const val VALUE_SIGN_IN_METHOD_REGISTER = "Registrarme"
    const val VALUE_SIGN_IN_METHOD_ANONYMOUS_USER = "Continúa como invitado"
    const val VALUE_CREATE_ACCOUNT = "Crear cuenta"
    const val VALUE_START_SEARCH = "Inicio de búsqueda"
    const val VALUE_START_SEARCH2 = "iniciar_buscador"
    const val VALUE_SELECT_WISHLIST = "Seleccionar como favorito"
    const val VALUE_ADD_COUPON = "Agregar cupón"
    const val VALUE_REMOVE_COUPON = "Remover cupón"
    const val VALUE_PURCHASE = "Pagar"
    const val VALUE_KEEP_PURCHASING = "Seguir Comprando"
    const val VALUE_FINISH_PURCHASE= "Finalizar compra"

    const val VALUE_NAV_HOME ="Home"
    const val VALUE_NAV_MENU ="Menú"
    const val VALUE_PROMOTIONS ="Promociones exclusivas"
    const val VALUE_SHOW_MY_CARDS ="Ver mis tarjetas"
    const val VALUE_EDIT ="Editar"
    const val VALUE_PAYMENT_METHODS ="Método de pago"

    /**
     * Lower-case section names handed to sectionNew in builder-based events. logViewItem always
     * uses the product-detail one and the ItemCartData overload of logAddToCart uses the cart one.
     * The ProductEntity overload defaults to product detail.
     */
    const val VALUE_SECTION_PRODUCT_DETAIL = "product detail"
    const val VALUE_SECTION_CART = "cart"
    const val VALUE_SECTION_HOME = "home"
    const val VALUE_SECTION_PROMOTIONS = "promotions"
    const val VALUE_SECTION_SEARCH_PRODUCT = "search product"
    const val VALUE_SECTION_MENU = "menu"

    const val VALUE_BACK = "Regresar"
    const val VALUE_BACK2 = "back"

    /**
     * Prefixes joined with the banner id to form the promotion id. For example, a HOME-slot banner
     * with id 12 gives "banner-home-app-12".
     */
    const val VALUE_BANNER_HOME_APP_PREFIX = "banner-home-app-"
    const val VALUE_BANNER_PROMOTIONS_APP_PREFIX = "banner-promotions-app-"
    const val CREATIVE_SLOT_HOME_BANNER = "Home - Banner"
    const val CREATIVE_SLOT_PROMOTIONS_HOME = "Promociones - Banner"

    /**
     * Writes one name/value pair to both Firebase and UXCam with no checks. Names and values pass
     * through unchanged, so both tools store the property under the same key.
     */
    fun setUserProperty(firebaseAnalytics: FirebaseAnalytics, name: String, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
        UXCam.setUserProperty(name, value)
    }

    /**
     * Common sink for the Bundle-based events: the area methods, logEventViewError, logScreenView
     * and logViewProduct all end here. includeUxCam defaults to true, and among the methods shown
     * only logViewProduct passes false.
     */
    fun logEvent(firebaseAnalytics: FirebaseAnalytics, event: String, params: Bundle, includeUxCam: Boolean = true) {
        // Firebase reads the Bundle on its own thread and, for screen_view, removes its keys there: it gets a copy.
        firebaseAnalytics.logEvent(event, Bundle(params))
        // UXCam gets the caller's original Bundle, converted to JSON, not the copy. When UXCam is
        // skipped, only a verbose Timber line records the event name.
        if (includeUxCam) logEvenUxCam(event, params)
        else Timber.tag("AnalyticsHelper").v("Events with no uxcam: $event")
    }

    /**
     * Converts the Bundle with BundleHelper.getJson. If that yields null, an empty JSONObject is
     * sent, so the event name still reaches UXCam, just without properties.
     */
    private fun logEvenUxCam(event: String, params: Bundle) {
        val json = BundleHelper.getJson(params)
        UXCam.logEvent(event, json ?: JSONObject())
    }

    /** Blank or null values give null. */
    private fun getNullOrValue(value: String?) = value?.takeIf { it.isNotBlank() }

    /**
     * Sends visualizar_error with four keys: screen as eventCategory, section as eventAction, the
     * constant VIEW_ERROR label, and the message as eventName. section falls back to "-" when the
     * caller omits it.
     */
    fun logEventViewError(firebaseAnalytics: FirebaseAnalytics, screen: String, section: String = NO_VALUE_STRING, message: String) {
        val params = Bundle().apply {
            putString(CUSTOM_PARAM.EVENT_CATEGORY, screen)
            putString(CUSTOM_PARAM.EVENT_ACTION, section)
            putString(CUSTOM_PARAM.EVENT_LABEL, VIEW_ERROR)
            // The message is capped by getRightStringValue. A 150-character error text arrives as
            // 100 characters, while a 100-character one passes unchanged.
            putString(CUSTOM_PARAM.EVENT_NAME, getRightStringValue(message))
        }
        logEvent(firebaseAnalytics, CUSTOM_EVENT.VIEW_ERROR, params)
    }

    /**
     * Logs select_item for one tapped product through the builder chain. The product is wrapped as
     * a single-entry map keyed by its position, and parentCategory and subcategoryName go to items
     * as the two category levels. A blank affiliation becomes null before reaching the builder.
     */
    fun logEventSelectProduct(
        firebaseAnalytics: FirebaseAnalytics,
        screen: String,
        item: ProductEntity,
        position: Int,
        categoryName: String? = null,
        subcategoryName: String? = null,
        parentCategory: String? = null,
        itemListId: Int? = null,
        itemListName: String? = null,
        section: String,
        affiliation : String
    ) {
        Timber.tag("AnalyticsEventManager").v("logEventSelectProduct - screen: $screen - item: ${item.name}")
        // Parameters are collected on a fresh AnalyticsParamsBuilder and handed to the manager's
        // Builder. build() and then send("select_item") are called in that order.
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                .sectionNew(section)
                .itemListId(itemListId)
                .itemListName(itemListName)
                .items(mapOf(position to item), parentCategory, subcategoryName, getNullOrValue(affiliation))
                .screenName(screen)
                .timestamp()
                .origin()
                .debugLogParams()
            )
            .build()
            .send("select_item")
    }

    /**
     * Sends the same select_item payload as logEventSelectProduct but takes its arguments in a
     * different order, with parentCategory before subcategoryName. listName is only written to the
     * Timber line. Both category arguments are nullable Strings, so a positional caller that swaps
     * them still compiles.
     */
    fun logEventSelectProduct2(firebaseAnalytics: FirebaseAnalytics, screen: String, item: ProductEntity, position: Int, categoryName: String? = null, listName: String? = null,parentCategory: String? = null, subcategoryName: String? = null, itemListId: Int? = null, itemListName: String? = null,section: String,affiliation: String) {
        Timber.tag("AnalyticsHelper").v("logEventSelectProduct - screen: $screen - item: ${item.name} - $listName")
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                    .sectionNew(section)
                    .itemListId(itemListId)
                    .itemListName(itemListName)
                    .items(mapOf(position to item), parentCategory, subcategoryName, getNullOrValue(affiliation))
                    .screenName(screen)
                    .timestamp()
                    .origin()
                    .debugLogParams()
            )
            .build()
            .send("select_item")
    }

    /**
     * Logs select_promotion for a tapped banner. The slot picks the id prefix and the 0-based
     * position becomes a 1-based creative slot (position 0 gives "1"). A blank entityName is sent
     * as null, and UXCam is explicitly included.
     */
    fun logEventSelectPromotion(firebaseAnalytics: FirebaseAnalytics, item: BannerEntity, position: Int, slot: SlotBannerType = SlotBannerType.HOME) {
        Timber.tag("AnalyticsHelper").v("logEventSelectPromotion item: %s", item.entityName)
        // This when is an expression with no else branch, so it must cover every SlotBannerType
        // value. A new slot value will not compile here until it is given a prefix.
        val promotionId = when (slot) {
            SlotBannerType.HOME -> VALUE_BANNER_HOME_APP_PREFIX
            SlotBannerType.PROMOTIONS -> VALUE_BANNER_PROMOTIONS_APP_PREFIX
        }
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                .promotionId(promotionId + item.id)
                .promotionName(item.name)
                .creativeName(item.entityName?.let { getNullOrValue(it) })
                .creativeSlot((position+1).toString())
                .sectionNew(slot)
                .timestamp()
                .origin()
                .debugLogParams()
            )
            .includeUxCamEvent(true)
            .build()
            .send("select_promotion")
    }

    /**
     * Builds the same parameters as logEventSelectPromotion but sends them as view_promotion, with
     * includeUxCamEvent(false) instead of true.
     */
    fun logEventViewPromotion(firebaseAnalytics: FirebaseAnalytics, item: BannerEntity, position: Int, slot: SlotBannerType = SlotBannerType.HOME) {
        Timber.tag("AnalyticsEventManager").v("logEventViewPromotion")
        val promotionId = when (slot) {
            SlotBannerType.HOME -> VALUE_BANNER_HOME_APP_PREFIX
            SlotBannerType.PROMOTIONS -> VALUE_BANNER_PROMOTIONS_APP_PREFIX
        }
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                    .promotionId(promotionId + item.id)
                    .promotionName(item.name)
                    .creativeName(item.entityName?.let { getNullOrValue(it) })
                    .creativeSlot((position+1).toString())
                    .sectionNew(slot)
                    .timestamp()
                    .origin()
                    .debugLogParams()
            )
            .includeUxCamEvent(false)
            .build()
            .send("view_promotion")
    }

    /**
     * Logs Firebase's screen_view with the screen string as both screen_name and screen_class,
     * after tagging the same name in UXCam. Because logEvent is called with its default, UXCam
     * also receives screen_view as an event.
     */
    fun logScreenView(firebaseAnalytics: FirebaseAnalytics, screen: String) {
        val params = Bundle().apply {
            putString(CUSTOM_PARAM.SCREEN_NAME, screen)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen)
        }
        UXCam.tagScreenName(screen)
        logEvent(firebaseAnalytics, FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /**
     * Builds view_item_list by hand: one Bundle per product, in list order, collected into a
     * Parcelable array under items. An empty list still sends the event, with an empty array.
     */
    fun logViewProduct(firebaseAnalytics: FirebaseAnalytics, list: List<ProductEntity>, screen: String, categoryName: String? = null) {
        Timber.tag("RangeVisible").v("logViewProduct categoryName: $categoryName - list: ${list.size}")
        val listProducts = ArrayList<Bundle>()
        list.forEach {
            val item = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, "${it.entityId}")
                putString(FirebaseAnalytics.Param.ITEM_NAME, it.name ?: NO_VALUE_STRING)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName ?: NO_VALUE_STRING)
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, VARIANT_PRODUCT)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, BRAND_PRODUCT)
                // A missing price falls back to NO_VALUE_NUMERIC widened to 0.0, since putDouble
                // needs a Double.
                putDouble(FirebaseAnalytics.Param.PRICE, it.price ?: NO_VALUE_NUMERIC.toDouble())
                // index is 1-based, so a product at position 0 is reported as 1. Adding 1L makes
                // the sum a Long for putLong.
                putLong("index", it.position + 1L)
            }
            listProducts.add(item)
        }

        // categoryName doubles as the list name and falls back to "-" when null.
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, categoryName ?: NO_VALUE_STRING)
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, listProducts.toTypedArray())
            putString(CUSTOM_PARAM.SCREEN_NAME, screen)
        }
        // includeUxCam is false here, so only the Firebase call and a verbose Timber line follow.
        logEvent(firebaseAnalytics, FirebaseAnalytics.Event.VIEW_ITEM_LIST, params, false)
        Timber.tag("RangeVisible").v("logViewProduct finished %s",listProducts.size)
    }

    /**
     * Builder-based version of view_item_list that takes a map from position to product.
     * categoryName goes in as the first category level with no second level, listName goes to
     * itemListName, and UXCam is excluded. It sets no section, timestamp or origin.
     */
    fun logViewProduct2(firebaseAnalytics: FirebaseAnalytics, list: Map<Int, ProductEntity>, screen: String, categoryName: String? = null, listName :String?, affiliation: String) {
        Timber.tag("RangeVisible").v("logViewProduct categoryName: $categoryName - list: ${list.size}")

        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                    .items(list,categoryName,null,getNullOrValue(affiliation))
                    .itemListName(listName)
                    .screenName(screen)
                    .debugLogParams()
                    .debugLogParams()
            )
            .includeUxCamEvent(false)
            .build()
            .send("view_item_list")
    }

    /**
     * Checkout event: the five caller strings become the flujo, seccion, sub_seccion, accion and
     * value keys under the Checkout event name.
     */
    fun logCheckout(firebaseAnalytics: FirebaseAnalytics, flow: String, section: String, subSection: String, action: String, value: String) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to section,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        logEvent(firebaseAnalytics, CUSTOM_EVENT.CHECKOUT, bundle)
    }

    /**
     * Builds the same bundle as logCheckout; only the event name differs (MiCuenta).
     */
    fun logAccount(firebaseAnalytics: FirebaseAnalytics, flow: String, section: String, subSection: String, action: String, value: String) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to section,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        logEvent(firebaseAnalytics, CUSTOM_EVENT.ACCOUNT, bundle)
    }

    /**
     * Login events set both flujo and seccion to SECTION_LOGIN. The caller supplies only the
     * sub-section, action and value.
     */
    fun logLogin(firebaseAnalytics: FirebaseAnalytics, subSection: String, action: String, value: String) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to SECTION_LOGIN,
            CUSTOM_PARAM.SECTION to SECTION_LOGIN,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        logEvent(firebaseAnalytics, CUSTOM_EVENT.LOGIN, bundle)
    }

    /**
     * Home events: seccion is always SECTION_HOME, while flujo defaults to FLOW_HOME and can be
     * overridden.
     */
    fun logHome(firebaseAnalytics: FirebaseAnalytics, flow: String = FLOW_HOME, subSection: String, action: String, value: String) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to SECTION_HOME,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        logEvent(firebaseAnalytics, CUSTOM_EVENT.HOME, bundle)
    }

    /**
     * Menu events: seccion is always SECTION_MENU, while flujo defaults to FLOW_MENU and can be
     * overridden.
     */
    fun logMenu(firebaseAnalytics: FirebaseAnalytics, flow: String = FLOW_MENU, subSection: String, action: String, value: String) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to SECTION_MENU,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        logEvent(firebaseAnalytics, CUSTOM_EVENT.MENU, bundle)
    }

    /**
     * Sends the custom Buscador event. search_term is added only when searchTerm is non-null. An
     * empty string is not filtered and is sent as an empty term.
     */
    fun logSearch(firebaseAnalytics: FirebaseAnalytics, flow: String = FLOW_SEARCH, subSection: String, action: String, value: String, searchTerm: String? = null) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to SECTION_SEARCHER,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        if (searchTerm != null) bundle.putString(CUSTOM_PARAM.SEARCH_TERM, searchTerm)
        logEvent(firebaseAnalytics, CUSTOM_EVENT.SEARCH, bundle)
    }

    /**
     * Builds the same bundle as logSearch but logs it under Firebase's standard search event name
     * instead of the custom Buscador one.
     */
    fun logSearchFirebase(firebaseAnalytics: FirebaseAnalytics, flow: String = FLOW_SEARCH, subSection: String, action: String, value: String, searchTerm: String? = null) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to SECTION_SEARCHER,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        if (searchTerm != null) bundle.putString(CUSTOM_PARAM.SEARCH_TERM, searchTerm)
        logEvent(firebaseAnalytics, FirebaseAnalytics.Event.SEARCH, bundle)
    }

    /**
     * Header events: unlike the other area methods, seccion comes from the caller, and only flujo
     * has a default.
     */
    fun logHeader(firebaseAnalytics: FirebaseAnalytics, flow: String = FLOW_HEADER, section: String, subSection: String, action: String, value: String) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to section,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        logEvent(firebaseAnalytics, CUSTOM_EVENT.HEADER, bundle)
    }

    /**
     * Cart events: seccion is always SECTION_CART and flujo defaults to FLOW_CART.
     */
    fun logCart(firebaseAnalytics: FirebaseAnalytics, flow: String = FLOW_CART, subSection: String, action: String, value: String) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to SECTION_CART,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        logEvent(firebaseAnalytics, CUSTOM_EVENT.CART, bundle)
    }

    /**
     * Promotions events: seccion is always SECTION_PROMOTIONS and flujo defaults to
     * FLOW_PROMOTIONS.
     */
    fun logPromotions(firebaseAnalytics: FirebaseAnalytics, flow: String = FLOW_PROMOTIONS, subSection: String, action: String, value: String) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to SECTION_PROMOTIONS,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        logEvent(firebaseAnalytics, CUSTOM_EVENT.PROMOTIONS, bundle)
    }

    /**
     * Product-detail events: seccion is always SECTION_PRODUCT_DETAIL and flujo defaults to
     * FLOW_PRODUCT_DETAIL. The event name is DetalleProducto.
     */
    fun logDetailProduct(firebaseAnalytics: FirebaseAnalytics, flow: String = FLOW_PRODUCT_DETAIL, subSection: String, action: String, value: String) {
        val bundle = bundleOf(
            CUSTOM_PARAM.FLOW to flow,
            CUSTOM_PARAM.SECTION to SECTION_PRODUCT_DETAIL,
            CUSTOM_PARAM.SUB_SECTION to subSection,
            CUSTOM_PARAM.ACTION to action,
            CUSTOM_PARAM.VALUE to value
        )
        logEvent(firebaseAnalytics, CUSTOM_EVENT.PRODUCT_DETAIL, bundle)
    }

    // Values longer than 100 characters are cut to 97 plus "..."
    fun getRightStringValue(value: String): String = if (value.length > 100) value.substring(startIndex = 0, endIndex = 97) + "..." else value

    /**
     * Logs view_item for a product-detail screen. total is the event value and price is the
     * per-item price: a product priced 10.0 shown with a total of 20.0 sends value 20.0 and item
     * price 10.0. Currency is always PEN and the section is always product detail.
     */
    fun logViewItem(
        firebaseAnalytics: FirebaseAnalytics,
        listName: String?,
        categoryName: String?,
        position: Int,
        productId: Int,
        itemName: String?,
        price: Double?,
        originalPrice : String?,
        total: Double,
        screenName: String,
        subcategoryName: String? = null,
        parentCategory: String? = null,
        itemListId: Int? = null,
        itemListName: String? = null,
        affiliation : String

    ) {
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                    .value(total)
                    .sectionNew(VALUE_SECTION_PRODUCT_DETAIL)
                    .currency("PEN")
                    .itemListId(itemListId)
                    .itemListName(itemListName)
                    .timestamp()
                    .origin()
                    .items {
                        // A single-item list. productId is stringified, and parentCategory and
                        // subcategoryName fill the first and second category levels. The discount
                        // comes from the price rendered as text (10.0 gives "10.0", null gives
                        // null) together with originalPrice.
                        listOf(
                            AnalyticsParamsBuilder()
                                .itemID(productId.toString())
                                .itemName(itemName)
                                .itemCategory(parentCategory)
                                .itemCategory2(subcategoryName)
                                .itemVariant(VARIANT_PRODUCT)
                                .itemBrand(BRAND_PRODUCT)
                                .itemPrice(price)
                                .itemIndex(position)
                                .discount(ProductDetailHelper.getDiscountAmount(price?.toString(),originalPrice))
                                .affiliation(getNullOrValue(affiliation))
                        )
                    }
                    .screenName(screenName)
                    .debugLogParams()
            )
            .build()
            .send("view_item")
    }

    /**
     * Logs begin_checkout for the whole cart. finalPrice is the event value, a blank coupon is
     * sent as null, and each cart line becomes one item.
     */
    fun logBeginCheckout(firebaseAnalytics: FirebaseAnalytics,
                 items: List<ItemCartData>, finalPrice: Double?,
                     coupon: String,
                    affiliation : String
    ) {
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                    .value(finalPrice)
                    .coupon(getNullOrValue(coupon))
                    .currency("PEN")
                    .timestamp()
                    .origin()
                    .items {
                        items.mapIndexed { index, item ->
                            AnalyticsParamsBuilder()
                                .itemID("${item.itemId}")
                                .itemName(item.name)
                                .itemCategory(item.categoryName)
                                .itemVariant(VARIANT_PRODUCT)
                                .itemBrand(BRAND_PRODUCT)
                                .itemIndex(index)
                                .itemPrice(item.price?.toDoubleOrNull())
                                .discount(ProductDetailHelper.getDiscountAmount(item.price, item.priceOrigin))
                                .itemQuantity(item.qty)
                                .affiliation(getNullOrValue(affiliation))
                        }
                    }
                    .debugLogParams()
            )
            .build()
            .send("begin_checkout")
    }

    /**
     * Logs purchase from an untyped map shaped like Gson's parse of a JSON object. Nested objects
     * arrive as LinkedTreeMap and, by Gson's default, every JSON number arrives as Double. That is
     * why index and quantity are read as Double and converted with toInt (2.0 gives 2).
     */
    fun logPurchase(
        firebaseAnalytics: FirebaseAnalytics,
        incrementId: String?,
        params: HashMap<String, Any>
    ) {
        // The unchecked cast verifies only the list type. A missing or non-list items entry throws
        // here, while a wrong element type fails only when an element is read below.
        val items = params ["items"] as ArrayList<LinkedTreeMap<String, Any>>
        Timber.tag("AnalyticsEventManager").v("event: purchase")
        // Hard casts (value, shipping, currency, shipping_method) throw when the key is absent or
        // holds another type, so the event is never sent. Soft casts (tax, coupon, payment_type)
        // turn those cases into null.
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                    .transactionId(incrementId)
                    .value(params["value"] as Double)
                    .shipping(params["shipping"] as Double)
                    .currency(params["currency"] as String)
                    .tax(params["tax"] as? Double)
                    .coupon(params["coupon"] as? String)
                    .shippingMethod(params["shipping_method"] as String)
                    .paymentType(params["payment_type"] as? String)
                    .timestamp()
                    .origin()
                    .items {
                        // Items keep the list's order. item_variant, item_brand, index, quantity,
                        // price and discount are hard casts, so each must be present with the
                        // right type, while id, name, category and affiliation may be missing. A
                        // blank affiliation becomes null.
                        items.map { item ->
                            AnalyticsParamsBuilder()
                                .itemID(item["item_id"] as? String )
                                .itemName(item["item_name"] as? String)
                                .itemCategory(item["item_category"] as? String)
                                .itemVariant(item["item_variant"] as String)
                                .itemBrand(item["item_brand"] as String)
                                .itemIndex((item["index"] as Double).toInt())
                                .itemQuantity((item["quantity"] as Double).toInt())
                                .itemPrice(item["price"] as Double)
                                .discount(item["discount"] as Double)
                                .affiliation((item["affiliation"] as? String)?.let { getNullOrValue(it) })
                        }
                    }
                    .debugLogParams()
            )
            .build()
            .send("purchase")
    }

    /**
     * Product-screen add_to_cart. value is the line total and the unit price is totalPrice / qty,
     * so 30.0 for 3 units gives 10.0. The division is on Doubles, so qty 0 gives Infinity, or NaN
     * for a 0.0 total, rather than an exception. The index is product.position as stored, without
     * the +1 that logViewProduct adds.
     */
    fun logAddToCart(firebaseAnalytics: FirebaseAnalytics, product: ProductEntity, qty: Int, categoryName: String?, totalPrice: Double, element: String?,section :String  = VALUE_SECTION_PRODUCT_DETAIL,affiliation: String) {
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                    .value(totalPrice)
                    .sectionNew(section)
                    .currency("PEN")
                    .timestamp()
                    .origin()
                    .element(element)
                    .items {
                        // categoryName is the only category level. The discount compares
                        // product.price, rendered as text, with originalPrice.
                        listOf(
                            AnalyticsParamsBuilder()
                                .itemID("${product.entityId}")
                                .itemName(product.name)
                                .itemCategory(categoryName)
                                .itemVariant(VARIANT_PRODUCT)
                                .itemBrand(BRAND_PRODUCT)
                                .itemIndex(product.position)
                                .itemQuantity(qty)
                                .itemPrice(totalPrice / qty)
                                .discount(ProductDetailHelper.getDiscountAmount(product.price?.toString(),product.originalPrice))
                                .affiliation(getNullOrValue(affiliation))
                        )
                    }
                    .debugLogParams()
            )
            .build()
            .send("add_to_cart")
    }

    /**
     * Cart-screen add_to_cart for an ItemCartData line. The caller supplies the unit price, total
     * and position directly, the section is always cart, and element is non-null.
     */
    fun logAddToCart(
        firebaseAnalytics: FirebaseAnalytics,
        product: ItemCartData,
        qty: Int,
        price: Double,
        totalPrice: Double,
        position: Int,
        element: String,
        affiliation:String) {
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                    .value(totalPrice)
                    .sectionNew(VALUE_SECTION_CART)
                    .currency("PEN")
                    .timestamp()
                    .origin()
                    .element(element)
                    .items {
                        // A null productId gives a null item id. The discount uses the line's
                        // price and regular_price strings.
                        listOf(
                            AnalyticsParamsBuilder()
                                .itemID(product.productId?.toString())
                                .itemName(product.name)
                                .itemCategory(product.categoryName)
                                .itemVariant(VARIANT_PRODUCT)
                                .itemBrand(BRAND_PRODUCT)
                                .itemIndex(position)
                                .itemQuantity(qty)
                                .itemPrice(price)
                                .discount(ProductDetailHelper.getDiscountAmount(product.price,product.regular_price))
                                .affiliation(getNullOrValue(affiliation))
                        )
                    }
                    .debugLogParams()
            )
            .build()
            .send("add_to_cart")
    }

    /**
     * Mirrors the ItemCartData add_to_cart overload but sends remove_from_cart. The only other
     * difference is that no section is set.
     */
    fun logRemoveFromCart(
        firebaseAnalytics: FirebaseAnalytics,
        product: ItemCartData,
        qty: Int,
        price: Double,
        totalPrice: Double,
        position: Int,
        element: String,
        affiliation:String) {
        // Same parameter chain as the cart add, minus sectionNew. value is the caller's
        // totalPrice, and the discount again comes from price and regular_price.
        AnalyticsEventManager.Builder(firebaseAnalytics)
            .params(
                AnalyticsParamsBuilder()
                    .value(totalPrice)
                    .currency("PEN")
                    .timestamp()
                    .origin()
                    .element(element)
                    .items {
                        listOf(
                            AnalyticsParamsBuilder()
                                .itemID(product.productId?.toString())
                                .itemName(product.name)
                                .itemCategory(product.categoryName)
                                .itemVariant(VARIANT_PRODUCT)
                                .itemBrand(BRAND_PRODUCT)
                                .itemIndex(position)
                                .itemQuantity(qty)
                                .itemPrice(price)
                                .discount(ProductDetailHelper.getDiscountAmount(product.price,product.regular_price))
                                .affiliation(getNullOrValue(affiliation))
                        )
                    }
                    .debugLogParams()
            )
            .build()
            .send("remove_from_cart")
    }
    /**
     * Event names passed to logEvent by the Bundle-based methods. Changing a value changes the
     * event name that Firebase and UXCam receive.
     */
    object CUSTOM_EVENT {
        const val HEADER = "Header"
        const val HOME = "Home"
        const val LOGIN = "Login"
        const val MENU = "Menú"
        const val PRODUCT_DETAIL = "DetalleProducto"
        const val PROMOTIONS = "Promociones"
        const val SEARCH = "Buscador"
        const val ACCOUNT  = "MiCuenta"
        const val CHECKOUT = "Checkout"
        const val CHECKOUT_CLICK = "CheckoutClick"
        const val CART = "Carrito"
        const val VIEW_ERROR = "visualizar_error"
    }

    /**
     * Bundle keys. FLOW, SECTION, SUB_SECTION, ACTION and VALUE form the shared five-key shape of
     * the area events, and the EVENT_ keys form logEventViewError's bundle. SECTION ("seccion")
     * and SECTION_NEW ("section") are distinct keys.
     */
    object CUSTOM_PARAM {
        const val FLOW = "flujo"
        const val ACTION = "accion"
        const val SECTION = "seccion"
        const val SUB_SECTION = "sub_seccion"
        const val TIMESTAMP = "timestamp"
        const val VALUE = "value"
        const val SEARCH_TERM = "search_term"
        const val SHIPPING_METHOD = "shipping_method"
        const val EVENT_CATEGORY = "eventCategory"
        const val EVENT_ACTION = "eventAction"
        const val EVENT_LABEL = "eventLabel"
        const val EVENT_NAME = "eventName"
        const val SCREEN_NAME = "screen_name"
        const val PAYMENT_TYPE = "payment_type"
        const val ELEMENT = "element"
        const val SECTION_NEW = "section"
        const val COUPON = "coupon"
    }

    /**
     * Names for user properties. setUserProperty forwards any name unchanged to both Firebase and
     * UXCam.
     */
    object CUSTOM_PROPERTY {
        const val TYPE_SIGN_IN = "tipo_de_ingreso"
        const val NUMBER_POINTS = "numero_puntos"
        const val TYPE_CLIENT = "tipo_de_cliente"
        const val LOGIN_STATUS = "loginStatus"
    }

}
