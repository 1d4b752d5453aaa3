/*
 * Stores the app's session, customer, guest, store, cart, payment, deep-link and promotion
 * settings as key-value entries in one private SharedPreferences file, and reads them back with
 * fixed defaults. Each accessor reopens that file by the name taken from ConfigApp, resolves its
 * key through BembosApp.instance.resources.getString, reads or writes one entry, and finishes each
 * write with apply(). The Kotlin properties at the top forward to the get/set functions. Composite
 * operations such as logout, clearGuestUserData and setCyberWow(CyberWowData?) fan out into many
 * single-key setters. Structured values are kept as JSON text made with Gson (guest address, card
 * token data, event parameters, FAQ list), and the deep-link path type is kept as an enum ordinal.
 */
package com.sybebex.projects.bembos.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.models.GuestAdressData
import com.sybebex.projects.bembos.data.network.response.config.CyberWowData
import com.sybebex.projects.bembos.data.repository.OrderAuthenticatePaymentParams
import com.sybebex.projects.bembos.ui.utils.DeepLinkPathType
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import java.util.Calendar
import timber.log.Timber

/**
 * A Kotlin object, so every caller shares one instance. Apart from PREF_FILE it holds no fields of
 * its own; all state lives in the preferences file. Two code paths that use this object therefore
 * see each other's writes as soon as apply() has updated the in-memory map, with no extra wiring.
 */
object PreferencesUtil {

    /**
     * Read once, when the object is first touched, so ConfigApp.instance.environment must already
     * be usable at that moment. Later changes to the environment do not move this object to
     * another file. Every method passes this name with MODE_PRIVATE, and Android returns the same
     * SharedPreferences instance for the same name within a process, so all accessors here work on
     * one shared in-memory map.
     */
    private val PREF_FILE = ConfigApp.instance.environment.preferences_name

    /** Built by CheckoutActivity, which reads nothing from it. */
    class DefaultPrefs(context: Context)

    // Property forms of the get/set pairs below, as callers use them; the JVM names avoid clashing with those functions.
    var cartCount: Int @JvmName("cartCountP") get() = getCartCount(); @JvmName("cartCountP") set(v) = setCartCount(v)
    /**
     * Defaults to the string "0", not an empty string, when nothing has been stored. logout never
     * writes this key, so the cart id survives a logout, while the cart count and cart total are
     * reset.
     */
    var cartId: String @JvmName("cartIdP") get() = getCartId(); @JvmName("cartIdP") set(v) = setCartId(v)
    /**
     * Backed by a Float entry. addCartTotal, removeCartTotal and resetCartTotal all go through the
     * same getter and setter, so reading this property right after any of them sees their result.
     */
    var cartTotal: Float @JvmName("cartTotalP") get() = getCartTotal(); @JvmName("cartTotalP") set(v) = setCartTotal(v)
    var categoryIdPromotions: String @JvmName("categoryIdPromotionsP") get() = getCategoryIdPromotions(); @JvmName("categoryIdPromotionsP") set(v) = setCategoryIdPromotions(v)
    var categoryIdSuggested: String @JvmName("categoryIdSuggestedP") get() = getCategoryIdSuggested(); @JvmName("categoryIdSuggestedP") set(v) = setCategoryIdSuggested(v)
    /**
     * Each read parses the stored JSON into a new OrderAuthenticatePaymentParams. Changing fields
     * on the returned object changes nothing in storage until the object is assigned back to this
     * property.
     */
    var creditCardTokenData: OrderAuthenticatePaymentParams @JvmName("creditCardTokenDataP") get() = getCreditCardTokenData(); @JvmName("creditCardTokenDataP") set(v) = setCreditCardTokenData(v)
    /**
     * Reads the same key as isCreditCardTokenEnable further down, so the two properties always
     * return the same value. The default is false when the key is absent.
     */
    var creditCardTokenEnable: Boolean @JvmName("creditCardTokenEnableP") get() = isCreditCardTokenEnable(); @JvmName("creditCardTokenEnableP") set(v) = setCreditCardTokenEnable(v)
    var currentAddressId: Int @JvmName("currentAddressIdP") get() = getCurrentAddressId(); @JvmName("currentAddressIdP") set(v) = setCurrentAddressId(v)
    /**
     * Only the setter accepts null, which it stores as an empty string. The getter never yields
     * null: it returns "" both after a null assignment and when the key was never written.
     */
    var currentAddressPhone: String? @JvmName("currentAddressPhoneP") get() = getCurrentAddressPhone(); @JvmName("currentAddressPhoneP") set(v) = setCurrentAddressPhone(v)
    var currentAddressPlace: Int @JvmName("currentAddressPlaceP") get() = getCurrentAddressPlace(); @JvmName("currentAddressPlaceP") set(v) = setCurrentAddressPlace(v)
    var currentAddressStreet: String @JvmName("currentAddressStreetP") get() = getCurrentAddressStreet(); @JvmName("currentAddressStreetP") set(v) = setCurrentAddressStreet(v)
    var currentAddressType: String @JvmName("currentAddressTypeP") get() = getCurrentAddressType(); @JvmName("currentAddressTypeP") set(v) = setCurrentAddressType(v)
    /**
     * Read-only here, although setCurrentStoreAddress exists; writers call that function directly.
     * The other read-only store properties below (city, district id, id, region id) follow the
     * same split between a property for reading and a function for writing.
     */
    val currentStoreAddress: String @JvmName("currentStoreAddressP") get() = getCurrentStoreAddress()
    val currentStoreCity: String @JvmName("currentStoreCityP") get() = getCurrentStoreCity()
    var currentStoreCode: String @JvmName("currentStoreCodeP") get() = getCurrentStoreCode(); @JvmName("currentStoreCodeP") set(v) = setCurrentStoreCode(v)
    /**
     * Reads the district-id key. setCurrentStoreDistrict writes a different key, so storing a
     * district through that function leaves this value unchanged; only setCurrentStoreDistrictId
     * changes it.
     */
    val currentStoreDistrictId: String @JvmName("currentStoreDistrictIdP") get() = getCurrentStoreDistrictId()
    val currentStoreId: Int @JvmName("currentStoreIdP") get() = getCurrentStoreId()
    var currentStoreName: String @JvmName("currentStoreNameP") get() = getCurrentStoreName(); @JvmName("currentStoreNameP") set(v) = setCurrentStoreName(v)
    val currentStoreRegionId: String @JvmName("currentStoreRegionIdP") get() = getCurrentStoreRegionId()
    /**
     * The getter falls back to 40 when the key is absent, but the setter stores 0 for null. Worked
     * example: on a fresh install this reads 40; after customerCategoryId = null it reads 0.
     * logout writes 40 explicitly, which restores the fresh-install value.
     */
    var customerCategoryId: Int? @JvmName("customerCategoryIdP") get() = getCustomerCategoryId(); @JvmName("customerCategoryIdP") set(v) = setCustomerCategoryId(v)
    var customerCreatedAt: String? @JvmName("customerCreatedAtP") get() = getCustomerCreatedAt(); @JvmName("customerCreatedAtP") set(v) = setCustomerCreatedAt(v)
    /**
     * This property and isCustomerDataTransfer read the same key. A null written here is stored as
     * false, the same as the getter's default, so assigning null and reading back gives false.
     */
    var customerDataTransfer: Boolean? @JvmName("customerDataTransferP") get() = isCustomerDataTransfer(); @JvmName("customerDataTransferP") set(v) = setCustomerDataTransfer(v)
    var customerDateOfBirth: String @JvmName("customerDateOfBirthP") get() = getCustomerDateOfBirth(); @JvmName("customerDateOfBirthP") set(v) = setCustomerDateOfBirth(v)
    var customerDocumentNumber: String @JvmName("customerDocumentNumberP") get() = getCustomerDocumentNumber(); @JvmName("customerDocumentNumberP") set(v) = setCustomerDocumentNumber(v)
    var customerDocumentType: Int @JvmName("customerDocumentTypeP") get() = getCustomerDocumentType(); @JvmName("customerDocumentTypeP") set(v) = setCustomerDocumentType(v)
    var customerEmail: String @JvmName("customerEmailP") get() = getCustomerEmail(); @JvmName("customerEmailP") set(v) = setCustomerEmail(v)
    /**
     * Never null when read. Both the getter default and the setter's null fallback are the JSON
     * text "[]", so code that parses this value as an array always gets at least an empty one.
     */
    var customerFavouriteList: String? @JvmName("customerFavouriteListP") get() = getCustomerFavouriteList(); @JvmName("customerFavouriteListP") set(v) = setCustomerFavouriteList(v)
    var customerGroupId: Int @JvmName("customerGroupIdP") get() = getCustomerGroupId(); @JvmName("customerGroupIdP") set(v) = setCustomerGroupId(v)
    var customerId: String @JvmName("customerIdP") get() = getCustomerId(); @JvmName("customerIdP") set(v) = setCustomerId(v)
    var customerInvoiceType: String @JvmName("customerInvoiceTypeP") get() = getCustomerInvoiceType(); @JvmName("customerInvoiceTypeP") set(v) = setCustomerInvoiceType(v)
    var customerLastname: String @JvmName("customerLastnameP") get() = getCustomerLastname(); @JvmName("customerLastnameP") set(v) = setCustomerLastname(v)
    var customerLoyaltyName: String @JvmName("customerLoyaltyNameP") get() = getCustomerLoyaltyName(); @JvmName("customerLoyaltyNameP") set(v) = setCustomerLoyaltyName(v)
    var customerName: String @JvmName("customerNameP") get() = getCustomerName(); @JvmName("customerNameP") set(v) = setCustomerName(v)
    /**
     * Read-only. The count changes only through addCustomerNotificationCount and
     * setCustomerNotificationCount, and logout sets it back to 0.
     */
    val customerNotificationCount: Int @JvmName("customerNotificationCountP") get() = getCustomerNotificationCount()
    /**
     * Defaults to true both when the key is absent and when null is assigned. Notifications
     * therefore count as enabled unless false has been stored explicitly, and logout stores true
     * again.
     */
    var customerNotifications: Boolean? @JvmName("customerNotificationsP") get() = isCustomerNotifications(); @JvmName("customerNotificationsP") set(v) = setCustomerNotifications(v)
    var customerPaymentMethodCode: String? @JvmName("customerPaymentMethodCodeP") get() = getCustomerPaymentMethodCode(); @JvmName("customerPaymentMethodCodeP") set(v) = setCustomerPaymentMethodCode(v)
    var customerPaymentMethodName: String @JvmName("customerPaymentMethodNameP") get() = getCustomerPaymentMethodName(); @JvmName("customerPaymentMethodNameP") set(v) = setCustomerPaymentMethodName(v)
    var customerPhone: String @JvmName("customerPhoneP") get() = getCustomerPhone(); @JvmName("customerPhoneP") set(v) = setCustomerPhone(v)
    var customerPoints: Int @JvmName("customerPointsP") get() = getCustomerPoints(); @JvmName("customerPointsP") set(v) = setCustomerPoints(v)
    var customerShippingMethodCode: String @JvmName("customerShippingMethodCodeP") get() = getCustomerShippingMethodCode(); @JvmName("customerShippingMethodCodeP") set(v) = setCustomerShippingMethodCode(v)
    var customerShippingMethodName: String @JvmName("customerShippingMethodNameP") get() = getCustomerShippingMethodName(); @JvmName("customerShippingMethodNameP") set(v) = setCustomerShippingMethodName(v)
    /**
     * Holds the login token under its own key. tokenFcm reads a different resource id, so the two
     * values are stored separately. logout clears this one and leaves tokenFcm unchanged.
     */
    var customerToken: String @JvmName("customerTokenP") get() = getCustomerToken(); @JvmName("customerTokenP") set(v) = setCustomerToken(v)
    val customerTypeShippingMethodCode: String @JvmName("customerTypeShippingMethodCodeP") get() = getCustomerTypeShippingMethodCode()
    val customerTypeShippingMethodName: String @JvmName("customerTypeShippingMethodNameP") get() = getCustomerTypeShippingMethodName()
    var customerUrlShareFb: String @JvmName("customerUrlShareFbP") get() = getCustomerUrlShareFb(); @JvmName("customerUrlShareFbP") set(v) = setCustomerUrlShareFb(v)
    val cyberWowCategoryId: String @JvmName("cyberWowCategoryIdP") get() = getCyberWowCategoryId()
    val cyberWowCategoryPhrase: String @JvmName("cyberWowCategoryPhraseP") get() = getCyberWowCategoryPhrase()
    val cyberWowColorTheme: String @JvmName("cyberWowColorThemeP") get() = getCyberWowColorTheme()
    val cyberWowFaqList: String @JvmName("cyberWowFaqListP") get() = getCyberWowFaqList()
    val cyberWowIconThemeWhite: String @JvmName("cyberWowIconThemeWhiteP") get() = getCyberWowIconThemeWhite()
    val cyberWowIconWowWhite: String @JvmName("cyberWowIconWowWhiteP") get() = getCyberWowIconWowWhite()
    var deeplinkEnable: Boolean @JvmName("deeplinkEnableP") get() = isDeeplinkEnable(); @JvmName("deeplinkEnableP") set(v) = setDeeplinkEnable(v)
    var deeplinkId: Int @JvmName("deeplinkIdP") get() = getDeeplinkId(); @JvmName("deeplinkIdP") set(v) = setDeeplinkId(v)
    var deeplinkPath: String @JvmName("deeplinkPathP") get() = getDeeplinkPath(); @JvmName("deeplinkPathP") set(v) = setDeeplinkPath(v)
    /**
     * Persisted as the enum ordinal. With nothing stored, the getter returns
     * DeepLinkPathType.NONE. Because only the position is stored, reordering or inserting
     * constants in DeepLinkPathType changes what already stored values decode to.
     */
    var deeplinkPathType: DeepLinkPathType @JvmName("deeplinkPathTypeP") get() = getDeeplinkPathType(); @JvmName("deeplinkPathTypeP") set(v) = setDeeplinkPathType(v)
    var deeplinkStringId: String @JvmName("deeplinkStringIdP") get() = getDeeplinkStringId(); @JvmName("deeplinkStringIdP") set(v) = setDeeplinkStringId(v)
    var deliveryTime: String? @JvmName("deliveryTimeP") get() = getDeliveryTime(); @JvmName("deliveryTimeP") set(v) = setDeliveryTime(v)
    var enableButtonTracking: Boolean @JvmName("enableButtonTrackingP") get() = isEnableButtonTracking(); @JvmName("enableButtonTrackingP") set(v) = setEnableButtonTracking(v)
    var enableRealtimeTracking: Boolean @JvmName("enableRealtimeTrackingP") get() = isEnableRealtimeTracking(); @JvmName("enableRealtimeTrackingP") set(v) = setEnableRealtimeTracking(v)
    var extraLinkContent: String @JvmName("extraLinkContentP") get() = getExtraLinkContent(); @JvmName("extraLinkContentP") set(v) = setExtraLinkContent(v)
    var extraLinkIdentifier: String @JvmName("extraLinkIdentifierP") get() = getExtraLinkIdentifier(); @JvmName("extraLinkIdentifierP") set(v) = setExtraLinkIdentifier(v)
    /**
     * The getter returns a plain Boolean with default false. Assigning null stores false, so null
     * and false cannot be told apart after a round trip.
     */
    var extraLinkStatus: Boolean? @JvmName("extraLinkStatusP") get() = getExtraLinkStatus(); @JvmName("extraLinkStatusP") set(v) = setExtraLinkStatus(v)
    var extraLinkTitle: String @JvmName("extraLinkTitleP") get() = getExtraLinkTitle(); @JvmName("extraLinkTitleP") set(v) = setExtraLinkTitle(v)
    /**
     * Assigning null removes the key, because SharedPreferences.Editor.putString treats a null
     * value as a removal. The next read then rebuilds the default address from the literal JSON in
     * getGuestAddress, so this property never reads back as null.
     */
    var guestAddress: GuestAdressData? @JvmName("guestAddressP") get() = getGuestAddress(); @JvmName("guestAddressP") set(v) = setGuestAddress(v)
    var guestCustomer: String? @JvmName("guestCustomerP") get() = getGuestCustomer(); @JvmName("guestCustomerP") set(v) = setGuestCustomer(v)
    var guestDocumentNumber: String @JvmName("guestDocumentNumberP") get() = getGuestDocumentNumber(); @JvmName("guestDocumentNumberP") set(v) = setGuestDocumentNumber(v)
    var guestDocumentType: Int @JvmName("guestDocumentTypeP") get() = getGuestDocumentType(); @JvmName("guestDocumentTypeP") set(v) = setGuestDocumentType(v)
    var guestEmail: String @JvmName("guestEmailP") get() = getGuestEmail(); @JvmName("guestEmailP") set(v) = setGuestEmail(v)
    val guestFullname: String @JvmName("guestFullnameP") get() = getGuestFullname()
    var guestInvoiceType: String @JvmName("guestInvoiceTypeP") get() = getGuestInvoiceType(); @JvmName("guestInvoiceTypeP") set(v) = setGuestInvoiceType(v)
    var guestLastname: String @JvmName("guestLastnameP") get() = getGuestLastname(); @JvmName("guestLastnameP") set(v) = setGuestLastname(v)
    var guestMobilePhone: String @JvmName("guestMobilePhoneP") get() = getGuestMobilePhone(); @JvmName("guestMobilePhoneP") set(v) = setGuestMobilePhone(v)
    var guestName: String @JvmName("guestNameP") get() = getGuestName(); @JvmName("guestNameP") set(v) = setGuestName(v)
    /**
     * Despite the is prefix, this is the stored text, defaulting to "0" when absent.
     * setChangeStore also writes "0" for null, so absent and null both read as "0".
     */
    val isChangeStore: String @JvmName("isChangeStoreP") get() = isChangeStore()
    val isCreditCardTokenEnable: Boolean @JvmName("isCreditCardTokenEnableP") get() = isCreditCardTokenEnable()
    val isCustomerDataTransfer: Boolean @JvmName("isCustomerDataTransferP") get() = isCustomerDataTransfer()
    val isCustomerNotifications: Boolean @JvmName("isCustomerNotificationsP") get() = isCustomerNotifications()
    /**
     * Defaults to false. setCyberWow(CyberWowData?) writes this flag on every call: it stores the
     * payload's active flag, or false when the flag is null or no payload is given.
     */
    val isCyberWow: Boolean @JvmName("isCyberWowP") get() = isCyberWow()
    /**
     * Defaults to true when the key was never written, but setCyberWow(CyberWowData?) stores false
     * whenever the payload's activeIcons is null. The first non-null payload therefore decides
     * this value from then on.
     */
    val isCyberWowIconsActive: Boolean @JvmName("isCyberWowIconsActiveP") get() = isCyberWowIconsActive()
    /**
     * Like the icons flag, this defaults to true until setCyberWow(CyberWowData?) first runs; a
     * payload whose stylesPromo is null then stores false.
     */
    val isCyberWowPromoStyles: Boolean @JvmName("isCyberWowPromoStylesP") get() = isCyberWowPromoStyles()
    /**
     * Written with setLogged. logout is the only composite operation here that turns it back to
     * false.
     */
    var isLogged: Boolean @JvmName("isLoggedP") get() = isLogged(); @JvmName("isLoggedP") set(v) = setLogged(v)
    /**
     * Reads the same key as the mutable paymentIsSettedFromNotification property below; both names
     * give the same value, default false.
     */
    val isPaymentSettedFromNotification: Boolean @JvmName("isPaymentSettedFromNotificationP") get() = isPaymentSettedFromNotification()
    /**
     * Shares its key with the mutable shippingMethodSingular property below, default false.
     */
    val isShippingMethodSingular: Boolean @JvmName("isShippingMethodSingularP") get() = isShippingMethodSingular()
    val isShowTutorial: Boolean @JvmName("isShowTutorialP") get() = isShowTutorial()
    var isSocialLogin: Boolean @JvmName("isSocialLoginP") get() = isSocialLogin(); @JvmName("isSocialLoginP") set(v) = setSocialLogin(v)
    var loyaltyEarnForFirstBuy: String @JvmName("loyaltyEarnForFirstBuyP") get() = getLoyaltyEarnForFirstBuy(); @JvmName("loyaltyEarnForFirstBuyP") set(v) = setLoyaltyEarnForFirstBuy(v)
    var loyaltyEarnForRecommend: String @JvmName("loyaltyEarnForRecommendP") get() = getLoyaltyEarnForRecommend(); @JvmName("loyaltyEarnForRecommendP") set(v) = setLoyaltyEarnForRecommend(v)
    var loyaltyExpirationDate: String @JvmName("loyaltyExpirationDateP") get() = getLoyaltyExpirationDate(); @JvmName("loyaltyExpirationDateP") set(v) = setLoyaltyExpirationDate(v)
    var mapsApikey: String @JvmName("mapsApikeyP") get() = getMapsApikey(); @JvmName("mapsApikeyP") set(v) = setMapsApikey(v)
    var mapsConfig: String @JvmName("mapsConfigP") get() = getMapsConfig(); @JvmName("mapsConfigP") set(v) = setMapsConfig(v)
    /**
     * Null is stored as 0, the same value the getter returns when the key is absent, so absent and
     * null read alike.
     */
    var minimumAmountActive: Int? @JvmName("minimumAmountActiveP") get() = getMinimunAmountActive(); @JvmName("minimumAmountActiveP") set(v) = setMinimumAmountActive(v)
    var minimunAmountAmount: String @JvmName("minimunAmountAmountP") get() = getMinimunAmountAmount(); @JvmName("minimunAmountAmountP") set(v) = setMinimunAmountAmount(v)
    var minimunAmountDescription: String @JvmName("minimunAmountDescriptionP") get() = getMinimunAmountDescription(); @JvmName("minimunAmountDescriptionP") set(v) = setMinimunAmountDescription(v)
    var minimunAmountErrorMessage: String @JvmName("minimunAmountErrorMessageP") get() = getMinimunAmountErrorMessage(); @JvmName("minimunAmountErrorMessageP") set(v) = setMinimunAmountErrorMessage(v)
    var numberPostVenta: String @JvmName("numberPostVentaP") get() = getNumberPostVenta(); @JvmName("numberPostVentaP") set(v) = setNumberPostVenta(v)
    var paymentAutoIncrementId: String @JvmName("paymentAutoIncrementIdP") get() = getPaymentAutoIncrementId(); @JvmName("paymentAutoIncrementIdP") set(v) = setPaymentAutoIncrementId(v)
    var paymentFinalMessage: String @JvmName("paymentFinalMessageP") get() = getPaymentFinalMessage(); @JvmName("paymentFinalMessageP") set(v) = setPaymentFinalMessage(v)
    /**
     * The writable twin of isPaymentSettedFromNotification; both go through the same getter, so a
     * write here is seen there at once.
     */
    var paymentIsSettedFromNotification: Boolean @JvmName("paymentIsSettedFromNotificationP") get() = isPaymentSettedFromNotification(); @JvmName("paymentIsSettedFromNotificationP") set(v) = setPaymentIsSettedFromNotification(v)
    var paymentIsSettedFromService: Boolean @JvmName("paymentIsSettedFromServiceP") get() = isPaymentSettedFromService(); @JvmName("paymentIsSettedFromServiceP") set(v) = setPaymentIsSettedFromService(v)
    /**
     * Read-only; only setPaymentIsVisa changes it. Defaults to false.
     */
    val paymentIsVisa: Boolean @JvmName("paymentIsVisaP") get() = getPaymentIsVisa()
    var paymentPoints: String @JvmName("paymentPointsP") get() = getPaymentPoints(); @JvmName("paymentPointsP") set(v) = setPaymentPoints(v)
    var paymentTimeExtra: String @JvmName("paymentTimeExtraP") get() = getPaymentTimeExtra(); @JvmName("paymentTimeExtraP") set(v) = setPaymentTimeExtra(v)
    /**
     * Read-only Float, default 0f when nothing has been stored; setPaymentTotalPrice is the only
     * writer.
     */
    val paymentTotalPrice: Float @JvmName("paymentTotalPriceP") get() = getPaymentTotalPrice()
    var popupCategoryId: String @JvmName("popupCategoryIdP") get() = getPopupCategoryId(); @JvmName("popupCategoryIdP") set(v) = setPopupCategoryId(v)
    var popupEndDate: String? @JvmName("popupEndDateP") get() = getPopupEndDate(); @JvmName("popupEndDateP") set(v) = setPopupEndDate(v)
    var popupImage: String? @JvmName("popupImageP") get() = getPopupImage(); @JvmName("popupImageP") set(v) = setPopupImage(v)
    var popupName: String? @JvmName("popupNameP") get() = getPopupName(); @JvmName("popupNameP") set(v) = setPopupName(v)
    var popupProductId: String @JvmName("popupProductIdP") get() = getPopupProductId(); @JvmName("popupProductIdP") set(v) = setPopupProductId(v)
    var popupRedirectType: String? @JvmName("popupRedirectTypeP") get() = getPopupRedirectType(); @JvmName("popupRedirectTypeP") set(v) = setPopupRedirectType(v)
    var popupStartDate: String? @JvmName("popupStartDateP") get() = getPopupStartDate(); @JvmName("popupStartDateP") set(v) = setPopupStartDate(v)
    /**
     * Stays an empty string until setProductLastUpdate has run once. After that it holds a local
     * timestamp in the form year-month-day hour:minute:second, built in that function.
     */
    val productLastUpdate: String @JvmName("productLastUpdateP") get() = getProductLastUpdate()
    var promotionId: Int? @JvmName("promotionIdP") get() = getPromotionId(); @JvmName("promotionIdP") set(v) = setPromotionId(v)
    /**
     * Each read parses the stored JSON into a new HashMap, so mutating the returned map has no
     * effect until it is assigned back. Numeric values come back as Double after a round trip,
     * because Gson reads untyped numbers that way.
     */
    var purchaseEventLogParameters: HashMap<String, Any> @JvmName("purchaseEventLogParametersP") get() = getPurchaseEventLogParameters(); @JvmName("purchaseEventLogParametersP") set(v) = setPurchaseEventLogParameters(v)
    var sessionToken: String @JvmName("sessionTokenP") get() = getSessionToken(); @JvmName("sessionTokenP") set(v) = setSessionToken(v)
    var shippingMethodSingular: Boolean @JvmName("shippingMethodSingularP") get() = isShippingMethodSingular(); @JvmName("shippingMethodSingularP") set(v) = setShippingMethodSingular(v)
    var showNoQueuesButton: Boolean @JvmName("showNoQueuesButtonP") get() = isShowNoQueuesButton(); @JvmName("showNoQueuesButtonP") set(v) = setShowNoQueuesButton(v)
    /**
     * Written only through setTokenFcm. Defaults to an empty string, and logout does not clear it.
     */
    val tokenFcm: String @JvmName("tokenFcmP") get() = getTokenFcm()

    /**
     * Every setter in this object has this shape: open the shared file, start an editor, put one
     * value under a key resolved from resources, and call apply(). apply() updates the in-memory
     * map before it returns and writes to disk in the background, so a getter called right after
     * sees the new value even before the file is written.
     */
    fun setLogged(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(BembosApp.instance.resources.getString(R.string.preference_logged), value)
        editor.apply()
    }
    /**
     * Every getter resolves its key the same way the matching setter does, through
     * resources.getString. If that resource string is renamed, values stored under the old name
     * stop being found and the getter falls back to its default; here that default is false.
     */
    fun isLogged(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getBoolean(BembosApp.instance.resources.getString(R.string.preference_logged), false)
    }

    fun setSocialLogin(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(BembosApp.instance.resources.getString(R.string.preference_social_login), value)
        editor.apply()
    }
    /**
     * Defaults to false. logout does not reset this flag, so it keeps its last value after the
     * user logs out.
     */
    fun isSocialLogin(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getBoolean(BembosApp.instance.resources.getString(R.string.preference_social_login), false)
    }

    /**
     * logout stores false here, which is also the getter's default, so after logout the tutorial
     * flag looks the same as on a fresh install.
     */
    fun setShowTutorial(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(BembosApp.instance.resources.getString(R.string.preference_show_tutorial), value)
        editor.apply()
    }
    fun isShowTutorial(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getBoolean(BembosApp.instance.resources.getString(R.string.preference_show_tutorial), false)
    }


    /**
     * Plain Boolean flag with default false. There is no composite operation here that resets it.
     */
    fun setShowNoQueuesButton(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(BembosApp.instance.resources.getString(R.string.preference_show_no_queues_button), value)
        editor.apply()
    }
    fun isShowNoQueuesButton(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getBoolean(BembosApp.instance.resources.getString(R.string.preference_show_no_queues_button), false)
    }


    /**
     * Writes under the customer-token resource id. This is a different resource id from the
     * login-token key that setCustomerToken uses, so the two values sit in separate entries.
     */
    fun setTokenFcm(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_token), value)
        editor.apply()
    }
    fun getTokenFcm(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        // getString returns the supplied default when the key is missing. A stored null cannot
        // exist, because putString with null removes the key. So the !! here holds; a value of
        // another type stored under this key would make getString throw ClassCastException
        // instead.
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_token), "")!!
    }

    fun setCartId(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_cart_id), value)
        editor.apply()
    }
    fun getCartId(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        // The default is the text "0", which callers receive whenever no cart id has been written;
        // setCartId accepts only non-null values.
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_cart_id), "0")!!
    }

    fun setCartCount(value: Int) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_cart_count), value)
        editor.apply()
    }
    /**
     * Used by logout; writes 0 through the normal setter rather than removing the key, so the
     * getter's default never comes into play afterwards.
     */
    fun resetCartCount() {
        setCartCount(0)
    }
    /**
     * Reads the current count through getCartCount and then writes through its own editor. Worked
     * example: a stored 3 becomes 4; with nothing stored, the default 0 becomes 1. Kotlin Int
     * addition wraps, so Int.MAX_VALUE would become Int.MIN_VALUE.
     */
    fun addCartCount() {
        val countCart = getCartCount()
        val newValue = countCart + 1
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_cart_count), newValue)
        editor.apply()
    }
    /**
     * Default 0. resetCartCount writes 0 explicitly, so after a reset the value reads the same as
     * on a fresh install.
     */
    fun getCartCount(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_cart_count), 0)
    }

    fun setCustomerId(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_id), value)
        editor.apply()
    }
    /**
     * Defaults to "0", but logout writes an empty string. Worked example: a fresh install reads
     * "0", while the same device after a logout reads "", so code checking for "no customer" sees
     * different values in the two cases.
     */
    fun getCustomerId(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_id), "0")!!
    }


    /**
     * From here on, most String? setters store an empty string for null, matching the "" default
     * of their getters. A null therefore reads back the same as a key that was never written.
     */
    fun setCustomerName(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_name), value?: "")
        editor.apply()
    }
    fun getCustomerName(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_name), "")!!
    }

    fun setCustomerLastname(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_lastname), value?: "")
        editor.apply()
    }
    fun getCustomerLastname(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_lastname), "")!!
    }

    fun setCustomerPhone(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_phone), value?: "")
        editor.apply()
    }
    fun getCustomerPhone(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_phone), "")!!
    }


    /**
     * Has no property form. logout clears it through this setter, and getCustomerLandline returns
     * "" by default.
     */
    fun setCustomerLandline(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_landline), value?: "")
        editor.apply()
    }
    fun getCustomerLandline(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_landline), "")!!
    }


    /**
     * Logs the incoming value with Timber at verbose level under the tag "Preference" before
     * storing it; null is stored as "". logout passes InvoiceType.Boleta.type here rather than
     * clearing the value.
     */
    fun setCustomerInvoiceType(value: String?) {
        Timber.tag("Preference").v("invoiceTypeString setCustomerInvoiceType: $value")
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_invoice_type), value?:"")
        editor.apply()
    }
    fun getCustomerInvoiceType(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_invoice_type), "")!!
    }

    fun setCustomerEmail(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_email), value?: "")
        editor.apply()
    }
    fun getCustomerEmail(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_email), "")!!
    }

    /**
     * Default 0 when absent. The setter below stores 0 for null, and logout writes 0 too, so these
     * three cases read alike.
     */
    fun getCustomerDocumentType(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_customer_document_type), 0)
    }
    fun setCustomerDocumentType(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_customer_document_type), value?: 0)
        editor.apply()
    }

    fun getCustomerDocumentNumber(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_document_number), "")!!
    }
    fun setCustomerDocumentNumber(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_document_number), value?: "")
        editor.apply()
    }

    /**
     * Returns a non-null String even though the matching property is typed String?; the property's
     * nullability only lets callers assign null, which the setter turns into "".
     */
    fun getCustomerPaymentMethodCode(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_payment_method_code), "")!!
    }
    fun setCustomerPaymentMethodCode(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_payment_method_code), value?: "")
        editor.apply()
    }

    fun getCustomerPaymentMethodName(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_payment_method_name), "")!!
    }
    fun setCustomerPaymentMethodName(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_payment_method_name), value?: "")
        editor.apply()
    }

    /**
     * Takes a non-null String, unlike most customer setters, so there is no null fallback. logout
     * writes "" here.
     */
    fun setCustomerUrlShareFb(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_url_share_fb), value)
        editor.apply()
    }
    fun getCustomerUrlShareFb(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_url_share_fb), "")!!
    }

    /**
     * logout stores an empty string through this setter. Any other code that needs a logged-out
     * token should likewise write "" rather than remove the key, so that getCustomerToken keeps
     * returning "".
     */
    fun setCustomerToken(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_login_token), value?: "")
        editor.apply()
    }
    fun getCustomerToken(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_login_token), "")!!
    }

    /**
     * logout clears this code but not the shipping-method name written by
     * setCustomerShippingMethodName, so the name can outlive the code after a logout.
     */
    fun setCustomerShippingMethodCode(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_shipping_method_code), value?: "")
        editor.apply()
    }
    fun getCustomerShippingMethodCode(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_shipping_method_code), "")!!
    }
    fun setCustomerShippingMethodName(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_shipping_method_name), value?: "")
        editor.apply()
    }

    /**
     * Default "" when absent; logout and a null argument to the setter both store "", so all three
     * cases read alike.
     */
    fun getCustomerDateOfBirth(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_customer_date_of_birth),
            ""
        )!!
    }

    fun setCustomerDateOfBirth(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_customer_date_of_birth),
            value ?: ""
        )
        editor.apply()
    }

    fun getCustomerShippingMethodName(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_shipping_method_name), "")!!
    }

    /**
     * The related property customerTypeShippingMethodCode is read-only, so writes go through this
     * function. logout clears the code; the type name stored by setCustomerTypeShippingMethodName
     * is not reset there.
     */
    fun setCustomerTypeShippingMethodCode(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_type_shipping_method_code), value?: "")
        editor.apply()
    }
    fun getCustomerTypeShippingMethodCode(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_type_shipping_method_code), "")!!
    }
    fun setCustomerTypeShippingMethodName(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_type_shipping_method_name), value?: "")
        editor.apply()
    }
    fun getCustomerTypeShippingMethodName(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_type_shipping_method_name), "")!!
    }
    /**
     * Null becomes true here, matching isCustomerNotifications' default. The opt-in state is true
     * unless false was passed explicitly, and logout stores true again.
     */
    fun setCustomerNotifications(value: Boolean?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(BembosApp.instance.resources.getString(R.string.preference_customer_notifications), value?: true)
        editor.apply()
    }
    fun isCustomerNotifications(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getBoolean(BembosApp.instance.resources.getString(R.string.preference_customer_notifications), true)
    }
    /**
     * Null becomes false, matching the getter default; logout stores false as well.
     */
    fun setCustomerDataTransfer(value: Boolean?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(BembosApp.instance.resources.getString(R.string.preference_customer_accept_data_transfer), value?: false)
        editor.apply()
    }
    fun isCustomerDataTransfer(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getBoolean(BembosApp.instance.resources.getString(R.string.preference_customer_accept_data_transfer), false)
    }
    /**
     * Same read-then-write pattern as addCartCount: a stored 5 becomes 6, and an absent key counts
     * from the default 0 up to 1.
     */
    fun addCustomerNotificationCount() {
        val countNoti = getCustomerNotificationCount()
        val newValue = countNoti + 1
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_customer_notification_number), newValue)
        editor.apply()
    }

    fun getCustomerNotificationCount(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_customer_notification_number), 0)
    }

    /**
     * Null is stored as 0. logout calls this with 0 to reset the counter that
     * addCustomerNotificationCount raises.
     */
    fun setCustomerNotificationCount(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_customer_notification_number), value?: 0)
        editor.apply()
    }

    /**
     * The null fallback is the JSON text "[]", not an empty string, so the stored value stays
     * parseable as an array.
     */
    fun setCustomerFavouriteList(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_customer_favourite_list), value?: "[]")
        editor.apply()
    }
    fun getCustomerFavouriteList(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_customer_favourite_list), "[]")!!
    }

    /**
     * Ends with an elvis operator instead of !!. Since getString returns the non-null default for
     * a missing key, this behaves the same as the !! form used elsewhere.
     */
    fun getCustomerCreatedAt(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_customer_created_at),
            ""
        ) ?: ""
    }

    fun setCustomerCreatedAt(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_customer_created_at),
            value ?: ""
        )
        editor.apply()
    }

    /**
     * The three loyalty setters take non-null Strings and have no fallback. Their getters default
     * to "", and logout does not clear them.
     */
    fun setLoyaltyEarnForRecommend(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_loyalty_earn_for_recommend), value)
        editor.apply()
    }
    fun getLoyaltyEarnForRecommend(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_loyalty_earn_for_recommend), "")!!
    }
    fun setLoyaltyEarnForFirstBuy(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_loyalty_earn_for_firstbuy), value)
        editor.apply()
    }
    fun getLoyaltyEarnForFirstBuy(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_loyalty_earn_for_firstbuy), "")!!
    }
    fun setLoyaltyExpirationDate(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_loyalty_expiration_date), value)
        editor.apply()
    }
    fun getLoyaltyExpirationDate(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_loyalty_expiration_date), "")!!
    }
    /**
     * Builds a local timestamp from the default Calendar. Calendar.MONTH counts from 0, hence the
     * + 1. Worked example: month index 2 becomes 3 and then "03" through %02d, and HOUR_OF_DAY 9
     * becomes "09", giving the pattern year-03-day 09:minute:second. No time zone is written, so
     * the text is only meaningful in the zone where it was taken.
     */
    fun setProductLastUpdate() {
        val calendar = Calendar.getInstance()
        val mYear = calendar.get(Calendar.YEAR).toString()
        val mMonth = String.format("%02d", (calendar.get(Calendar.MONTH) + 1))
        val mDay = String.format("%02d", (calendar.get(Calendar.DAY_OF_MONTH)))
        val mHour = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))
        val mMinute = String.format("%02d", calendar.get(Calendar.MINUTE))
        val mSecond = String.format("%02d", calendar.get(Calendar.SECOND))
        val dateSelected = "$mYear-$mMonth-$mDay $mHour:$mMinute:$mSecond"
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_product_last_update), dateSelected)
        editor.apply()
    }
    /**
     * Empty until setProductLastUpdate has run once; there is no setter taking a value, so only
     * the current time can be stored.
     */
    fun getProductLastUpdate(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_product_last_update), "")!!
    }

    /**
     * Returns text, not a Boolean; the default is "0".
     */
    fun isChangeStore(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_change_store), "0")!!
    }
    /**
     * Null is stored as "0", the same as the getter's default, so null and absent read alike.
     */
    fun setChangeStore(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_change_store), value?: "0")
        editor.apply()
    }

    /**
     * The store fields are cleared one by one in logout: code, name and address become "", and the
     * id becomes 0.
     */
    fun getCurrentStoreCode(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_store_code), "")!!
    }
    fun setCurrentStoreCode(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_store_code), value?: "")
        editor.apply()
    }
    fun getCurrentStoreAddress(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_store_address), "")!!
    }
    fun setCurrentStoreAddress(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_store_address), value?: "")
        editor.apply()
    }

    fun getCurrentStoreName(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_store_name), "")!!
    }
    fun setCurrentStoreName(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_store_name), value?: "")
        editor.apply()
    }

    /**
     * Has no clearing step in logout; after a logout this key keeps the last city written here.
     */
    fun setCurrentStoreCity(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_store_city), value?: "")
        editor.apply()
    }
    fun getCurrentStoreCity(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_store_city), "")!!
    }

    /**
     * Null is stored as 0, the same as the getter default. logout writes 0 too.
     */
    fun setCurrentStoreId(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_current_store_id), value?: 0)
        editor.apply()
    }
    fun getCurrentStoreId(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_current_store_id), 0)
    }

    /**
     * Writes the district key. No getter in this object reads it; currentStoreDistrictId reads the
     * separate district-id key that setCurrentStoreDistrictId writes.
     */
    fun setCurrentStoreDistrict(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_store_district), value?: "")
        editor.apply()
    }
    /**
     * Reads the district-id key; only setCurrentStoreDistrictId changes it, and logout clears it
     * to "".
     */
    fun getCurrentStoreDistrictId(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_store_district_id), "")!!
    }

    fun setCurrentStoreDistrictId(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_store_district_id), value?:"")
        editor.apply()
    }


    /**
     * Has no property form; getter and setter are used directly. Default "".
     */
    fun getCurrentStoreRegion(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_store_region), "")!!
    }

    fun setCurrentStoreRegion(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_store_region), value?:"")
        editor.apply()
    }

    fun getCurrentStoreRegionId(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_store_region_id), "")!!
    }

    fun setCurrentStoreRegionId(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_store_region_id), value?:"")
        editor.apply()
    }

    /**
     * -1 is the default for an absent key, the null fallback of the setter and the value logout
     * writes, so all three cases read the same.
     */
    fun getCurrentAddressId(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_current_address_id), -1)
    }
    fun setCurrentAddressId(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_current_address_id), value?: -1)
        editor.apply()
    }

    fun getCurrentAddressType(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_address_type), "")!!
    }
    fun setCurrentAddressType(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_address_type), value?: "")
        editor.apply()
    }

    /**
     * The literal text "Configure su dirección" appears as this getter's default, as the setter's
     * null fallback and in logout. All three copies must stay identical for a missing, null and
     * logged-out address to read the same.
     */
    fun getCurrentAddressStreet(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_address_street), "Configure su dirección")!!
    }
    fun setCurrentAddressStreet(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_address_street), value?: "Configure su dirección")
        editor.apply()
    }

    /**
     * Returns "" by default; the property form currentAddressPhone is typed String? only on the
     * setter side.
     */
    fun getCurrentAddressPhone(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_current_address_phone), "")!!
    }

    fun setCurrentAddressPhone(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_current_address_phone), value?: "")
        editor.apply()
    }

    /**
     * Default 0, also used for null and written by logout.
     */
    fun getCurrentAddressPlace(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_current_address_place), 0)
    }
    fun setCurrentAddressPlace(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_current_address_place), value?: 0)
        editor.apply()
    }

    /**
     * The guest getters and setters below mirror the customer ones, and clearGuestUserData resets
     * the whole group.
     */
    fun getGuestEmail(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_email), "")!!
    }

    fun setGuestEmail(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_email), value?:"")
        editor.apply()
    }

    /**
     * Default 0; clearGuestUserData writes 0 explicitly.
     */
    fun getGuestDocumentType(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_guest_document_type), 0)
    }

    fun setGuestDocumentType(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_guest_document_type), value?: 0)
        editor.apply()
    }

    fun getGuestDocumentNumber(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_document_number), "")!!
    }

    fun setGuestDocumentNumber(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_document_number), value?: "")
        editor.apply()
    }

    fun getGuestName(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_name), "")!!
    }

    fun setGuestName(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_name), value?: "")
        editor.apply()
    }

    fun getGuestLastname(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_lastname), "")!!
    }

    fun setGuestLastname(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_lastname), value?: "")
        editor.apply()
    }

    fun getGuestMobilePhone(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_mobile_phone), "")!!
    }

    fun setGuestMobilePhone(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_mobile_phone), value?: "")
        editor.apply()
    }

    /**
     * Has no property form; clearGuestUserData clears it to "".
     */
    fun getGuestLandline(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_landline), "")!!
    }

    fun setGuestLandline(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_landline), value?: "")
        editor.apply()
    }

    fun getGuestInvoiceType(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_invoice_type), "")!!
    }

    /**
     * Logs the incoming value with Timber under the tag "Preference" before storing;
     * clearGuestUserData passes InvoiceType.Boleta.type rather than an empty string.
     */
    fun setGuestInvoiceType(value: String?) {
        Timber.tag("Preference").v("invoiceTypeString setGuestInvoiceType: $value")
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_invoice_type), value?:"")
        editor.apply()
    }

    /**
     * Stored on its own, not built from guest name and last name; clearGuestUserData clears it
     * along with those two.
     */
    fun getGuestFullname(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_fullname), "")!!
    }

    fun setGuestFullname(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_fullname), value?:"")
        editor.apply()
    }

    /**
     * Each call parses the stored JSON, or the literal default, into a new GuestAdressData with a
     * new Gson instance. In the default, place is the number 0 and all other fields are empty
     * strings. Which fields receive these values depends on how GuestAdressData names its fields
     * for Gson.
     */
    fun getGuestAddress(): GuestAdressData {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val jsonAddress = pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_address), "{\"latitude\": \"\", \"longitude\": \"\", \"reference\" : \"\",\"country_id\" : \"\",\"district_id\" : \"\",\"place\" : 0,\"region_id\" : \"\",\"store_code\" : \"\",\"street\" : \"\"}")
        return Gson().fromJson(jsonAddress, GuestAdressData::class.java)
    }

    /**
     * Serializes with a new Gson instance. clearGuestUserData does not call this, so a guest
     * address survives both that reset and logout.
     */
    fun setGuestAddress(value: GuestAdressData?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        // For a null argument, jsonAddress stays null, and putString with null removes the key;
        // getGuestAddress then returns the default address.
        val jsonAddress =  value?.let { Gson().toJson(it) }
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_address), jsonAddress)
        editor.apply()
    }

    /**
     * The popup setters accept null and store "" for it. Their getters return "" when absent,
     * although the matching properties are typed String?.
     */
    fun setPopupName(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_popup_name), value?:"")
        editor.apply()
    }
    fun getPopupName(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_popup_name), "")!!
    }

    fun setPopupImage(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_popup_image), value?:"")
        editor.apply()
    }
    fun getPopupImage(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_popup_image), "")!!
    }

    fun setPopupStartDate(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_popup_start_date), value?:"")
        editor.apply()
    }
    fun getPopupStartDate(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_popup_start_date), "")!!
    }

    fun setPopupEndDate(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_popup_end_date), value?:"")
        editor.apply()
    }
    fun getPopupEndDate(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_popup_end_date), "")!!
    }

    fun setPopupRedirectType(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_popup_redirect_type), value?:"")
        editor.apply()
    }
    fun getPopupRedirectType(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_popup_redirect_type), "")!!
    }

    fun setPopupProductId(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_popup_product_id), value?:"")
        editor.apply()
    }
    fun getPopupProductId(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_popup_product_id), "")!!
    }

    fun setPopupCategoryId(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_popup_category_id), value?:"")
        editor.apply()
    }
    fun getPopupCategoryId(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_popup_category_id), "")!!
    }

    /**
     * Null is stored as 0, the same value getMinimunAmountActive returns when the key is absent.
     */
    fun setMinimumAmountActive(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_minimun_amount_active), value?: 0)
        editor.apply()
    }
    fun getMinimunAmountActive(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_minimun_amount_active), 0)
    }

    /**
     * The amount is kept as text, not as a number; default "".
     */
    fun setMinimunAmountAmount(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_minimun_amount_amount), value?:"")
        editor.apply()
    }
    fun getMinimunAmountAmount(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_minimun_amount_amount), "")!!
    }

    fun setMinimunAmountDescription(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_minimun_amount_description), value?:"")
        editor.apply()
    }
    fun getMinimunAmountDescription(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_minimun_amount_description), "")!!
    }

    fun setMinimunAmountErrorMessage(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_minimun_amount_error_message), value?:"")
        editor.apply()
    }
    fun getMinimunAmountErrorMessage(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_minimun_amount_error_message), "")!!
    }



    /**
     * Default "" for both an absent key and null.
     */
    fun setDeliveryTime(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_delivery_time), value?:"")
        editor.apply()
    }
    fun getDeliveryTime(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_delivery_time), "")!!
    }

    /**
     * Null becomes 0, and the getter default is also 0, so no promotion id and a cleared one read
     * the same.
     */
    fun setPromotionId(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_promotion_id), value?: 0)
        editor.apply()
    }
    fun getPromotionId(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_promotion_id), 0)
    }

    /**
     * The null fallback here is "google", but getMapsConfig defaults to "". Worked example: a
     * fresh install reads "", while after setMapsConfig(null) it reads "google".
     */
    fun setMapsConfig(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_maps_config), value?:"google")
        editor.apply()
    }
    fun getMapsConfig(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_maps_config), "")!!
    }

    /**
     * Null is stored as "0", matching getGuestCustomer's default. clearGuestUserData does not
     * touch this key.
     */
    fun setGuestCustomer(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_guest_customer), value?:"0")
        editor.apply()
    }
    fun getGuestCustomer(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_guest_customer), "0")!!
    }

    /**
     * Default "". logout does not clear it.
     */
    fun setMapsApikey(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_maps_apikey), value?:"")
        editor.apply()
    }
    fun getMapsApikey(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_maps_apikey), "")!!
    }

    /**
     * Non-null parameter with no fallback. logout does not clear the session token.
     */
    fun setSessionToken(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(BembosApp.instance.resources.getString(R.string.preference_session_token), value)
        editor.apply()
    }
    fun getSessionToken(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getString(BembosApp.instance.resources.getString(R.string.preference_session_token), "")!!
    }

    /**
     * Default 0; logout writes 0 and a null argument to the setter stores 0.
     */
    fun getCustomerPoints(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(
            BembosApp.instance.resources.getString(R.string.preference_customer_points),
            0
        )
    }
    fun setCustomerPoints(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_customer_points), value?: 0)
        editor.apply()
    }

    /**
     * Default 0 for absent, null and logout alike.
     */
    fun getCustomerGroupId(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_customer_group_id), 0)
    }
    fun setCustomerGroupId(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_customer_group_id), value?: 0)
        editor.apply()
    }


    /**
     * Uses an elvis fallback instead of !!, with the same effect, since the default passed to
     * getString is non-null.
     */
    fun getCustomerLoyaltyName(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_customer_loyalty_name),
            ""
        ) ?: ""
    }
    fun setCustomerLoyaltyName(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_customer_loyalty_name),
            value ?: ""
        )
        editor.apply()
    }


    /**
     * The default here is 40, while setCustomerCategoryId stores 0 for null. logout writes 40 to
     * match this default.
     */
    fun getCustomerCategoryId(): Int {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        return pref.getInt(BembosApp.instance.resources.getString(R.string.preference_customer_category_id), 40)
    }
    fun setCustomerCategoryId(value: Int?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(BembosApp.instance.resources.getString(R.string.preference_customer_category_id), value?: 0)
        editor.apply()
    }

    /**
     * Overload taking a Boolean. setCyberWow(CyberWowData?) calls it with a Boolean argument, and
     * Kotlin picks this one because the argument type is Boolean.
     */
    fun setCyberWow(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_wow_active),
            value
        )
        editor.apply()
    }
    /**
     * Default false until setCyberWow stores the payload's active flag.
     */
    fun isCyberWow(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(BembosApp.instance.resources.getString(R.string.preference_wow_active), false)
    }


    /**
     * The cyber-wow String setters all store "" for null. A payload field left null therefore
     * clears the value from the previous payload instead of keeping it.
     */
    fun setCyberWowCategoryId(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_category_id),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowCategoryId(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_category_id),
            ""
        ) ?: ""
    }

    fun setCyberWowCategoryPhrase(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_category_phrase),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowCategoryPhrase(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_category_phrase),
            ""
        ) ?: ""
    }

    /**
     * The color setting is stored under the counter-color key; its getter below reads the same
     * key. There is no property form.
     */
    fun setCyberWowColorCounter(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_color_contador),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowColorCounter(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_color_contador),
            ""
        ) ?: ""
    }

    fun setCyberWowColorTheme(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_color_theme),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowColorTheme(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_color_theme),
            ""
        ) ?: ""
    }

    fun setCyberWowCounting(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_counting),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowCounting(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_counting),
            ""
        ) ?: ""
    }

    fun setCyberWowEndDate(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_end_date),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowEndDate(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_end_date),
            ""
        ) ?: ""
    }

    /**
     * Named without "Wow", but it writes the same finish-hour key that getCyberWowFinishHour
     * reads.
     */
    fun setCyberFinishHour(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_finish_hour),
            value ?: ""
        )
        editor.apply()
    }
    /**
     * Reads the key written by setCyberFinishHour; default "".
     */
    fun getCyberWowFinishHour(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_finish_hour),
            ""
        ) ?: ""
    }

    fun setCyberWowIconCountingColor(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_contador_color),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowIconCountingColor(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_contador_color),
            ""
        ) ?: ""
    }

    fun setCyberWowIconCountingWhite(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_contador_white),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowIconCountingWhite(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_contador_white),
            ""
        ) ?: ""
    }

    fun setCyberWowIconThemeColor(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_theme_color),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowIconThemeColor(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_theme_color),
            ""
        ) ?: ""
    }

    fun setCyberWowIconThemeWhite(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_theme_white),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowIconThemeWhite(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_theme_white),
            ""
        ) ?: ""
    }

    fun setCyberWowIconWowColor(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_wow_color),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowIconWowColor(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_wow_color),
            ""
        ) ?: ""
    }

    fun setCyberWowIconWowWhite(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_wow_white),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowIconWowWhite(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_icon_wow_white),
            ""
        ) ?: ""
    }

    fun setCyberWowStartDate(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_start_date),
            value ?: ""
        )
        editor.apply()
    }
    fun getCyberWowStartDate(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_start_date),
            ""
        ) ?: ""
    }
    fun setCyberWowStartHour(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_start_hour),
            value ?: ""
        )
        editor.apply()
    }


    fun getCyberWowStartHour(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_start_hour),
            ""
        ) ?: ""
    }

    /**
     * Receives JSON text; setCyberWow(CyberWowData?) passes the Gson serialization of the
     * payload's FAQ list.
     */
    fun setCyberWowFaqList(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_faq_list),
            value ?: ""
        )
        editor.apply()
    }

    /**
     * Defaults to an empty string, not "[]", when nothing has been stored. Code that parses this
     * value has to handle "" as well as JSON text.
     */
    fun getCyberWowFaqList(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_faq_list),
            ""
        ) ?: ""
    }


    /**
     * Stores the flag as given. setCyberWow(CyberWowData?) passes false when the payload's FAQ
     * flag is null.
     */
    fun setCyberWowFaqActive(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_wow_faq_active),
            value
        )
        editor.apply()
    }

    /**
     * Defaults to true when absent, although setCyberWow writes false for a null payload flag.
     */
    fun isCyberWowFaqActive(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_wow_faq_active),
            true
        )
    }

    fun setCyberWowCountingLink(value: String?) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_wow_counting_link),
            value ?: ""
        )
        editor.apply()
    }

    fun getCyberWowCountingLink(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_wow_counting_link),
            ""
        ) ?: ""
    }


    /**
     * setCyberWow(CyberWowData?) passes false here when stylesPromo is null.
     */
    fun setCyberWowPromoStyles(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_wow_promo_styles),
            value
        )
        editor.apply()
    }
    /**
     * true is returned only until some payload has been stored.
     */
    fun isCyberWowPromoStyles(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_wow_promo_styles),
            true
        )
    }

    /**
     * setCyberWow(CyberWowData?) passes false here when activeIcons is null.
     */
    fun setCyberWowIconsActive(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_wow_icons_active),
            value
        )
        editor.apply()
    }

    /**
     * Default true when the key is absent.
     */
    fun isCyberWowIconsActive(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_wow_icons_active),
            true
        )
    }



    // Disables the promotion when no data is given; data without a FAQ list keeps the stored list
    fun setCyberWow(cyber: CyberWowData?) {
        // also returns its receiver, so the elvis branch runs only when cyber itself is null,
        // never because of the block's last statement. In that case only the active flag is set to
        // false; all other stored cyber-wow values keep their old contents.
        cyber?.also {
            // active null is stored as false. Each setter below applies its own editor, so one
            // payload causes one separate apply per field rather than a single batched write.
            setCyberWow(it.active?: false)
            // A null field in the payload overwrites the stored value with "". Worked example: a
            // stored category id from an earlier payload becomes "" when the next payload has
            // categoryId null.
            setCyberWowCategoryId(it.categoryId)
            setCyberWowCategoryPhrase(it.categoryPhrase)
            setCyberWowColorCounter(it.colorContador)
            setCyberWowColorTheme(it.colorTheme)
            setCyberWowCounting(it.counting)
            setCyberWowCountingLink(it.countingLink)
            setCyberWowEndDate(it.endDate)
            setCyberFinishHour(it.finishHour)
            setCyberWowIconCountingColor(it.iconContadorColor)
            setCyberWowIconCountingWhite(it.iconContadorWhite)
            setCyberWowIconThemeColor(it.iconThemeColor)
            setCyberWowIconThemeWhite(it.iconThemeWhite)
            setCyberWowIconWowColor(it.iconWowColor)
            setCyberWowIconWowWhite(it.iconWowWhite)
            setCyberWowStartDate(it.startDate)
            setCyberWowStartHour(it.startHour)

            // These three flags turn null into false, although their getters default to true. A
            // payload lacking activeFaq thus switches isCyberWowFaqActive from true to false.
            setCyberWowFaqActive(it.activeFaq?: false)
            setCyberWowPromoStyles(it.stylesPromo?: false)
            setCyberWowIconsActive(it.activeIcons?: false)
            // The FAQ list is the only field skipped when null; otherwise it is turned into JSON
            // with a new Gson and stored as text.
            it.faqList?.let { faqList -> setCyberWowFaqList(Gson().toJson(faqList)) }
        } ?: setCyberWow(false)
    }


    /**
     * Null is stored as false, the same as the getter default.
     */
    fun setExtraLinkStatus(value: Boolean?){
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_extralink_status),
            value ?: false
        )
        editor.apply()
    }
    fun getExtraLinkStatus(): Boolean{
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_extralink_status),
            false
        )
    }
    /**
     * The extra-link title, identifier and content setters take non-null Strings. Their getters
     * default to "" and use !!, which holds for the reason given at getTokenFcm.
     */
    fun setExtraLinkTitle(value: String){
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_extralink_title),
            value
        )
        editor.apply()
    }
    fun getExtraLinkTitle(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_extralink_title),
            ""
        )!!
    }
    fun setExtraLinkIdentifier(value: String){
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_extralink_identifier),
            value
        )
        editor.apply()
    }
    fun getExtraLinkIdentifier(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_extralink_identifier),
            ""
        )!!
    }
    fun setExtraLinkContent(value: String){
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_extralink_content),
            value
        )
        editor.apply()
    }
    fun getExtraLinkContent(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_extralink_content),
            ""
        )!!
    }

    /**
     * Default false; there is no composite reset for this flag.
     */
    fun setPaymentIsVisa(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_payment_is_visa),
            value
        )
        editor.apply()
    }
    fun getPaymentIsVisa(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_payment_is_visa),
            false
        )
    }

    /**
     * logout writes "" through this setter; the getter also returns "" when absent.
     */
    fun setPaymentAutoIncrementId(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_payment_autoincrement_id),
            value
        )
        editor.apply()
    }
    fun getPaymentAutoIncrementId() : String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_payment_autoincrement_id),
            ""
        )?: ""
    }

    /**
     * Stored under the time-text key; the getter reads the same key and defaults to "".
     */
    fun setPaymentTimeExtra(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_payment_time_text),
            value
        )
        editor.apply()
    }
    fun getPaymentTimeExtra() : String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_payment_time_text),
            ""
        )?:""
    }

    fun setPaymentFinalMessage(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_payment_final_message),
            value
        )
        editor.apply()
    }
    fun getPaymentFinalMessage() : String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_payment_final_message),
            ""
        )?: ""
    }

    fun setPaymentPoints(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_payment_points),
            value
        )
        editor.apply()
    }
    fun getPaymentPoints() : String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_payment_points),
            ""
        )?: ""
    }

    /**
     * Stored as a Float, which keeps about seven significant decimal digits, so amounts with more
     * digits are rounded on storage.
     */
    fun setPaymentTotalPrice(value: Float) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putFloat(
            BembosApp.instance.resources.getString(R.string.preference_payment_total_price),
            value
        )
        editor.apply()
    }
    fun getPaymentTotalPrice() : Float{
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getFloat(
            BembosApp.instance.resources.getString(R.string.preference_payment_total_price),
            0f
        )
    }
    /**
     * Default false; set and read only through this pair or the paymentIsSettedFromService
     * property.
     */
    fun setPaymentIsSettedFromService(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_payment_is_setted_from_service),
            value
        )
        editor.apply()
    }
    fun isPaymentSettedFromService() : Boolean{
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_payment_is_setted_from_service),
            false
        )
    }
    /**
     * Shares its key with both the read-only isPaymentSettedFromNotification property and the
     * mutable paymentIsSettedFromNotification property.
     */
    fun setPaymentIsSettedFromNotification(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_payment_is_setted_from_notification),
            value
        )
        editor.apply()
    }
    fun isPaymentSettedFromNotification() : Boolean{
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_payment_is_setted_from_notification),
            false
        )
    }

    /**
     * The whole map is turned into one JSON string with a new Gson, so each call replaces every
     * previously stored parameter rather than merging them.
     */
    fun setPurchaseEventLogParameters(value: HashMap<String, Any>) {
        val parameters = HashMap<String, Any>()
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val jsonString: String = Gson().toJson(value)
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_purchase_event_log_parameters),
            jsonString
        )
        editor.apply()
    }
    /**
     * Defaults to "{}", which parses to an empty HashMap. Worked example: storing a map with the
     * value Int 25 and reading it back gives 25.0 as a Double, because Gson reads numbers under
     * type Any as Double.
     */
    fun getPurchaseEventLogParameters() : HashMap<String, Any> {
        val parameters = HashMap<String, Any>()
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val jsonString =  pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_purchase_event_log_parameters),
            "{}"
        )
        // The anonymous TypeToken subclass captures the full generic type, so Gson builds a
        // HashMap with String keys instead of a raw map type.
        val type = object : TypeToken<HashMap<String, Any>>() {}.type
        return GsonBuilder().create().fromJson(jsonString, type)
    }

    /**
     * Default false. Writable through this function or the shippingMethodSingular property.
     */
    fun setShippingMethodSingular(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_shipping_method_singular),
            value
        )
        editor.apply()
    }
    fun isShippingMethodSingular() : Boolean{
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_shipping_method_singular),
            false
        )
    }



    /**
     * Has no property form; the getter below defaults to false.
     */
    fun setDeeplinkFound(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_is_found),
            value
        )
        editor.apply()
    }
    fun isDeeplinkFound() : Boolean{
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_is_found),
            false
        )
    }
    /**
     * Default false when absent.
     */
    fun setDeeplinkEnable(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_is_enable),
            value
        )
        editor.apply()
    }
    fun isDeeplinkEnable() : Boolean{
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_is_enable),
            false
        )
    }
    /**
     * Default "" when absent. The other deep-link fields (id, string id, path type) are stored
     * under separate keys and must be written one by one.
     */
    fun setDeeplinkPath(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_path),
            value
        )
        editor.apply()
    }
    fun getDeeplinkPath(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_path),
            ""
        ) ?: ""
    }
    /**
     * Storing NONE writes NONE's own ordinal, which reads back as NONE like the absent case.
     */
    fun setDeeplinkPathType(value: DeepLinkPathType) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        // Stored by ordinal, as getDeeplinkPathType reads it back.
        editor.putInt(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_path_type),
            value.ordinal
        )
        editor.apply()
    }
    fun getDeeplinkPathType(): DeepLinkPathType {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val ordinal =  pref.getInt(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_path_type),
            -1
        )
        // -1 is the absent marker, and it maps to NONE. Worked example: a stored 2 returns
        // DeepLinkPathType.values()[2]. An ordinal at or past the enum's size throws
        // ArrayIndexOutOfBoundsException.
        return if (ordinal >= 0) DeepLinkPathType.values()[ordinal] else DeepLinkPathType.NONE
    }
    /**
     * Default -1 when no deep-link id has been stored.
     */
    fun getDeeplinkId(): Int{
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getInt(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_id),
            -1
        )
    }
    fun setDeeplinkId(value: Int){
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putInt(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_id),
            value
        )
        editor.apply()
    }
    /**
     * Default "" via elvis, the same effect as !! here.
     */
    fun getDeeplinkStringId(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_string_id),
            ""
        ) ?: ""
    }
    fun setDeeplinkStringId(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_string_id),
            value
        )
        editor.apply()
    }

    /**
     * Has no property form. Default false.
     */
    fun setDeeplinkFromNotification(value: Boolean){
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_from_notification),
            value
        )
        editor.apply()
    }
    fun isDeeplinkFromNotification(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_deeplink_from_notification),
            false
        )
    }

    /**
     * Resets the guest profile fields through their setters. It leaves the guest address and
     * guestCustomer as they are, and it sets the guest invoice type to InvoiceType.Boleta.type
     * rather than "". logout calls it as its last step.
     */
    fun clearGuestUserData() {
        setGuestName("")
        setGuestLastname("")
        setGuestFullname("")
        setGuestEmail("")
        setGuestDocumentType(0)
        setGuestDocumentNumber("")
        setGuestMobilePhone("")
        setGuestLandline("")
        setGuestInvoiceType(InvoiceType.Boleta.type)
    }

    /**
     * Reads the same key as both creditCardTokenEnable and isCreditCardTokenEnable; default false.
     */
    fun isCreditCardTokenEnable(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_credit_card_is_enable),
            false
        )
    }
    fun setCreditCardTokenEnable(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_credit_card_is_enable),
            value
        )
        editor.apply()
    }

    /**
     * Serializes the whole params object with a new Gson; fields Gson leaves out of the JSON read
     * back as whatever Gson assigns when parsing.
     */
    fun setCreditCardTokenData(value: OrderAuthenticatePaymentParams) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val jsonString: String = Gson().toJson(value)
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_credit_card_data),
            jsonString
        )
        editor.apply()
    }
    fun getCreditCardTokenData() : OrderAuthenticatePaymentParams {
        val params = OrderAuthenticatePaymentParams()
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val jsonParams =  pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_credit_card_data),
            "{}"
        )
        // With nothing stored, "{}" parses into an object with no fields set from JSON. The elvis
        // keeps the result non-null when Gson returns null, which it does for empty input.
        return GsonBuilder().create().fromJson(jsonParams, OrderAuthenticatePaymentParams::class.java) ?: params
    }

    /**
     * Non-null parameter. The getter defaults to "".
     */
    fun setCategoryIdSuggested(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_category_id_suggested),
            value
        )
        editor.apply()
    }
    fun getCategoryIdSuggested(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_category_id_suggested),
            ""
        ) ?: ""
    }
    fun setCategoryIdPromotions(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
            BembosApp.instance.resources.getString(R.string.preference_category_id_promotions),
            value
        )
        editor.apply()
    }
    fun getCategoryIdPromotions(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getString(
            BembosApp.instance.resources.getString(R.string.preference_category_id_promotions),
            ""
        ) ?: ""
    }
    /**
     * Writes 0.0f through setCartTotal; logout calls it together with resetCartCount.
     */
    fun resetCartTotal(){
        setCartTotal(0.0f)
    }
    /**
     * Clamps at zero. Worked example: a total of 10.5 minus 12.0 gives -1.5, which is stored as
     * 0.0; 20.0 minus 5.5 stores 14.5.
     */
    fun removeCartTotal(removeValue: Float){
        val newValue = getCartTotal() - removeValue
        setCartTotal(if(newValue < 0) 0.0f else newValue)
    }
    /**
     * No lower bound is applied here. Worked example: 14.5 plus 3.0 stores 17.5; a negative
     * addValue lowers the total without the clamp removeCartTotal applies.
     */
    fun addCartTotal(addValue: Float){
        val newValue = getCartTotal() + addValue
        setCartTotal(newValue)
    }
    /**
     * The cart total lives under the notification-cart-total key; getCartTotal reads that same
     * key.
     */
    fun setCartTotal(value: Float) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putFloat(
            BembosApp.instance.resources.getString(R.string.preference_customer_notification_cart_total),
            value
        )
        editor.apply()
    }
    /**
     * Default 0f when the key is absent.
     */
    fun getCartTotal(): Float {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val total = pref.getFloat(
            BembosApp.instance.resources.getString(R.string.preference_customer_notification_cart_total),
            0f
        )
        return total
    }

    /**
     * Has no property form; getter default false.
     */
    fun setEnableStoreorder(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
            BembosApp.instance.resources.getString(R.string.preference_enable_storeorder),
            value
        )
        editor.apply()
    }

    fun isEnableStoreorder(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            BembosApp.instance.resources.getString(R.string.preference_enable_storeorder),
            false
        )
    }

    /**
     * Default false when absent.
     */
    fun setEnableRealtimeTracking(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
                PREF_FILE,
                Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
                BembosApp.instance.resources.getString(R.string.preference_enable_realtime_tracking),
                value
        )
        editor.apply()
    }

        /**
         * Reads the key written by setEnableRealtimeTracking.
         */
        fun isEnableRealtimeTracking(): Boolean {
            val pref = BembosApp.instance.applicationContext.getSharedPreferences(
                    PREF_FILE,
                    Context.MODE_PRIVATE
            )
            return pref.getBoolean(
                    BembosApp.instance.resources.getString(R.string.preference_enable_realtime_tracking),
                    false
            )
    }

    /**
     * Default false when absent.
     */
    fun setEnableButtonTracking(value: Boolean) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
                PREF_FILE,
                Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(
                BembosApp.instance.resources.getString(R.string.preference_enable_button_tracking),
                value
        )
        editor.apply()
    }

    fun isEnableButtonTracking(): Boolean {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
                PREF_FILE,
                Context.MODE_PRIVATE
        )
        return pref.getBoolean(
                BembosApp.instance.resources.getString(R.string.preference_enable_button_tracking),
                false
        )
    }

    /**
     * Non-null parameter; the getter defaults to "".
     */
    fun setNumberPostVenta(value: String) {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
                PREF_FILE,
                Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(
                BembosApp.instance.resources.getString(R.string.preference_number_post_venta),
                value
        )
        editor.apply()
    }
    fun getNumberPostVenta(): String {
        val pref = BembosApp.instance.applicationContext.getSharedPreferences(
                PREF_FILE,
                Context.MODE_PRIVATE
        )
        return pref.getString(
                BembosApp.instance.resources.getString(R.string.preference_number_post_venta),
                ""
        ) ?: ""
    }

    /*****************************************************************************
     * LOGOUT
     *****************************************************************************/

    fun logout() {
        // Signs the user out by resetting customer, store, address, cart and guest fields one
        // setter at a time. Each setter applies its own edit, so the resets are not one atomic
        // write. Values it does not touch include cart id, session token, tokenFcm, the
        // social-login flag, the shipping-method names and the favourite list.
        setLogged(false)
        setCustomerId("")
        setCustomerToken("")
        setCustomerName("")
        setCustomerLastname("")
        setCustomerEmail("")
        setCustomerPhone("")
        setCustomerUrlShareFb("")
        setCustomerPaymentMethodName("")
        setCustomerPaymentMethodCode("")
        setCustomerShippingMethodCode("")
        setCustomerTypeShippingMethodCode("")
        setCustomerDocumentNumber("")
        setCustomerDocumentType(0)
        setCustomerPhone("")
        // Resets the invoice type to InvoiceType.Boleta.type rather than "", just as
        // clearGuestUserData does for the guest.
        setCustomerInvoiceType(InvoiceType.Boleta.type)
        setCustomerLandline("")
        setCustomerDateOfBirth("")
        setCustomerPoints(0)
        setCustomerNotifications(true)
        setCustomerDataTransfer(false)
        setCustomerCreatedAt("")
        // -1 here matches getCurrentAddressId's default, so a logged-out user has no selected
        // address.
        setCurrentAddressId(-1)
        setCurrentStoreId(0)
        setCurrentStoreCode("")
        setCurrentStoreName("")
        setCurrentStoreAddress("")
        setCurrentStoreDistrict("")
        setCurrentStoreDistrictId("")
        setCurrentStoreRegion("")
        setCurrentStoreRegionId("")
        setCurrentAddressPhone("")
        setCurrentAddressPlace(0)
        setCustomerGroupId(0)
        setCustomerLoyaltyName("")
        // 40 matches getCustomerCategoryId's default; passing null here would store 0 instead.
        setCustomerCategoryId(40)
        // Must match the literal used in getCurrentAddressStreet and setCurrentAddressStreet, so a
        // logged-out street reads the same as a fresh install.
        setCurrentAddressStreet("Configure su dirección")
        setShowTutorial(false)
        setCustomerNotificationCount(0)
        // Count and total are reset here, while the cart id written by setCartId is left in place.
        resetCartCount()
        resetCartTotal()
        setPaymentAutoIncrementId("")
        // Runs last, so the guest reset takes effect after every customer field has been cleared.
        clearGuestUserData()
    }
}
