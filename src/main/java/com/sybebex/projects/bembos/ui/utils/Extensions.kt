/*
 * Extension helpers for an Android UI layer. They cover lazy view binding, hiding the soft
 * keyboard, launching lifecycle-bound coroutines, turning entity and response lists into Groupie
 * items and wiring their callbacks, routing link clicks, converting a Bundle or JSON to maps,
 * margins and dp/px conversion, storing enums as ordinals, and finding ViewPager2 page fragments.
 * The `to...Item` mappers build new item instances, and the `add...Listener` helpers assign
 * callbacks only to the instances they are called on, so they must run on the list the mapper
 * returned. Enum helpers share one encoding: the ordinal, or -1 for null or absent, so each write
 * and read must use the same enum type.
 */
package com.sybebex.projects.bembos.ui.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.network.response.config.Faq
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.data.network.response.quote.CartSelection
import com.sybebex.projects.bembos.data.network.response.quote.ItemCartData
import com.sybebex.projects.bembos.domain.model.CategoryEntityModel
import com.sybebex.projects.bembos.ui.presentation.address.view.items.AddressItem
import com.sybebex.projects.bembos.ui.presentation.address.view.items.ShippingMethodItem
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.ProductCartItem
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.ProductCartSuggestionItem
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.SelectionCartItem
import com.sybebex.projects.bembos.ui.presentation.checkout.models.Coupon
import com.sybebex.projects.bembos.ui.presentation.checkout.view.items.CouponItem
import com.sybebex.projects.bembos.ui.presentation.checkout.view.items.PaymentMethodItem
import com.sybebex.projects.bembos.ui.presentation.checkout.view.items.ProductCheckoutItem
import com.sybebex.projects.bembos.ui.presentation.loyalty.models.HeaderLoyalty
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.items.HeaderLoyaltyItem
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.items.ProductLoyaltyItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.CategoryItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ContactItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.order.view.items.OrderItem
import com.sybebex.projects.bembos.ui.presentation.product.view.items.NewProductItem
import com.sybebex.projects.bembos.ui.presentation.product.view.items.ProductItem
import com.sybebex.projects.bembos.ui.presentation.product.view.items.SizeSodaItem
import com.sybebex.projects.bembos.ui.presentation.product.view.items.SizeSodaListItem
import com.sybebex.projects.bembos.ui.presentation.profile.view.items.FAQItem
import com.sybebex.projects.bembos.ui.presentation.promotions.view.items.SubcategoryPromoItem
import com.xwray.groupie.Group
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Inflation happens on the first read of the delegated property, not when it is declared, and
 * later reads reuse that binding; NONE skips locking, so reads must stay on one thread.
 */
inline fun <T : ViewBinding> AppCompatActivity.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}

/**
 * Does nothing when no view has focus; the service lookup may yield null, which the safe call
 * absorbs.
 */
fun Activity.hideSoftKeyboard() {
    currentFocus?.let { focusedView ->
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }
}

/**
 * After this, disposing or clearing the composite also disposes this subscription.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * Returns null when nothing has focus, otherwise the boolean from hideSoftInputFromWindow.
 */
fun Activity.hideKeyboard(): Boolean? {
    val focusedView = currentFocus ?: return null
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
}

/**
 * The block runs in the activity's lifecycleScope, so it is cancelled when the activity is
 * destroyed.
 */
fun AppCompatActivity.launch(
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch(block = block)
}

/**
 * The value holds both the adjust and the state bits of the window's soft input mode.
 */
fun Window.getSoftInputMode(): Int = attributes.softInputMode

/**
 * Uses the view lifecycle, so the coroutine is cancelled at onDestroyView; calling this while the
 * fragment has no view throws IllegalStateException.
 */
fun Fragment.launch(block: suspend CoroutineScope.() -> Unit) =
    viewLifecycleOwner.lifecycleScope.launch(block = block)

/**
 * The block stays suspended until the view lifecycle reaches at least CREATED.
 */
fun Fragment.launchWhenViewCreated(block: suspend CoroutineScope.() -> Unit) =
    viewLifecycleOwner.lifecycleScope.launchWhenCreated(block)

fun List<CategoryEntity>.toCategoryItem() = map { CategoryItem(it) }

/**
 * Every item gets the same callback; calling with the default null clears any callback set before.
 */
fun List<CategoryItem>.addCategoryListener(listener: ((CategoryEntity, Int) -> Unit)? = null) {
    forEach { item ->
        item.tapAction = listener
    }
}

/**
 * Only each model's entity reaches the item, and all items share the one handler.
 */
fun List<CategoryEntityModel>.toSubcategoryItem(handlerSelection: ((SubcategoryPromoItem, CategoryEntity, Int) -> Unit)? = null) =
    map { SubcategoryPromoItem(it.entity, handlerSelection) }

fun List<ProductEntity>.toProductItem(isSearching: Boolean = false) =
    map { ProductItem(it, isSearching) }

fun List<ProductEntity>.toNewProductItem(isSearching: Boolean = false) =
    map { NewProductItem(it, isSearching) }

fun List<ProductEntity>.toProductLoyaltyItem(id: Int) =
    map { ProductLoyaltyItem(it, id) }

fun List<ProductEntity>.toProductCartSuggestionItem() =
    map { ProductCartSuggestionItem(it) }

fun List<ProductItem>.addProductListener(listener: ((ProductEntity, Int) -> Unit)? = null) {
    forEach { item ->
        item.tapAction = listener
    }
}

fun List<NewProductItem>.addNewProductListener(listener: ((ProductEntity, Int) -> Unit)? = null) {
    forEach { item ->
        item.tapAction = listener
    }
}

fun List<ProductLoyaltyItem>.addProductLoyaltyListener(listener: ((ProductEntity, Int) -> Unit)? = null) {
    forEach { item ->
        item.tapAction = listener
    }
}

fun List<ProductCartSuggestionItem>.addProductCartSuggestionListener(listener: ((ProductEntity, Int) -> Unit)? = null) {
    forEach { item ->
        item.tapAction = listener
    }
}

fun List<ItemCartData>.toProductCartItem() = map { ProductCartItem(it) }

fun List<ItemCartData>.toProductCheckoutItem() = map { ProductCheckoutItem(it) }

fun List<CartSelection>.toSelectionCartItem() = map { SelectionCartItem(it) }

fun List<ContactEntity>.toContactItem() = map { ContactItem(it) }

fun List<PaymentMethodEntity>.toPaymentMethodItem() = map { PaymentMethodItem(it) }

fun List<AddressEntity>.toAddressEntityItem(showDetail: Boolean = false) =
    map { AddressItem(it, showDetail) }

fun List<OrderEntity>.toOrderItem() = map { OrderItem(it) }

/**
 * Both callbacks are assigned on every call, so passing only one clears the other to null.
 */
fun List<AddressItem>.addAddressItemListener(
    listener: ((AddressEntity, Int) -> Unit)? = null,
    removeListener: ((AddressEntity, Int) -> Unit)? = null
) {
    forEach { item ->
        item.tapAction = listener
        item.deleteHandler = removeListener
    }
}

/**
 * All three actions are overwritten together; any one left out becomes null on every item.
 */
fun List<ProductCartItem>.addProductCartListener(
    removeListener: ((Group, ItemCartData, Int) -> Unit)? = null,
    changeListener: ((ItemCartData, Int, Int, Boolean) -> Unit)? = null,
    customListener: ((ItemCartData, Int) -> Unit)? = null
) {
    forEach { item ->
        item.removeAction = removeListener
        item.changeAction = changeListener
        item.customAction = customListener
    }
}

fun List<ContactItem>.addContactItemListener(listener: ((ContactEntity, Int) -> Unit)? = null) {
    forEach { item ->
        item.tapAction = listener
    }
}

fun List<PaymentMethodItem>.addPaymentMethodItemListener(listener: ((PaymentMethodEntity, Int) -> Unit)? = null) {
    forEach { item ->
        item.tapAction = listener
    }
}

/**
 * Returns the same item so the call can sit inside an expression that builds a list.
 */
fun ErrorItem.addErrorListener(listener: ((String, Int) -> Unit)? = null): ErrorItem {
    this.tapAction = listener
    return this
}

/**
 * Sets the header's tap callback and returns the same item for chaining.
 */
fun HeaderLoyaltyItem.addErrorListener(listener: ((HeaderLoyalty, Int) -> Unit)? = null): HeaderLoyaltyItem {
    this.tapAction = listener
    return this
}

fun List<Faq>.toFAQItem() =
    map { FAQItem(it) }

/**
 * Uses this view's window token, so the view need not hold focus itself.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Has no effect unless the parameters are RelativeLayout.LayoutParams; the other view needs a real
 * id, and the change shows on the next layout pass.
 */
fun View.below(view: View) {
    (this.layoutParams as? RelativeLayout.LayoutParams)?.addRule(
        RelativeLayout.BELOW,
        view.id
    )
}

/**
 * Every item receives the same listener and the same max, min and currentQty values.
 */
fun List<com.sybebex.projects.bembos.data.network.response.product.SelectionData>.toSizeSodaItem(
    listener: ((
        SelectionData,
        Int,
        Int,
    ) -> Unit)? = null,
    max: Int,
    min: Int,
    currentQty: Int
) =
    map { SizeSodaItem(it, listener, max, min, currentQty) }

fun List<com.sybebex.projects.bembos.data.network.response.product.SelectionData>.toSizeSodaListItem() =
    map { SizeSodaListItem(it) }

fun List<ShippingMethodEntity>.toShippingMethodItem() = map { ShippingMethodItem(it) }

fun List<ShippingMethodItem>.addListener(listener: ((ShippingMethodEntity, Int) -> Unit)? = null) {
    forEach { item ->
        item.tapAction = listener
    }
}

fun List<Coupon>.toCouponItem() = map { CouponItem(it) }

fun List<CouponItem>.addListenerCoupon(listener: ((Coupon, Int) -> Unit)? = null) {
    forEach { item ->
        item.tapAction = listener
    }
}

/**
 * Each URLSpan is swapped for a ClickableSpan over the same range that passes the span's URL to
 * onClicked. Example: text with a link over characters 4..9 gets a ClickableSpan on 4..9, and the
 * URLSpan is removed. With onClicked null, taps do nothing. The text must already be set, since
 * setting new text later drops these spans.
 */
fun TextView.handleUrlClicks(onClicked: ((url: String) -> Unit)? = null) {
    val spannableString = SpannableStringBuilder.valueOf(text)
    val urls = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
    for (span in urls) {
        val start = spannableString.getSpanStart(span)
        val end = spannableString.getSpanEnd(span)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke(span.url)
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Removing the original span stops LinkMovementMethod from also opening the URL itself.
        spannableString.removeSpan(span)
    }

    text = spannableString
    // Without this movement method the clickable spans never receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Every value is turned into text with toString, so an Int 5 becomes "5" and a null value becomes
 * "null".
 */
fun Bundle.bundleToMap(): Map<String, String> {
    val map: MutableMap<String, String> = HashMap()
    val ks = keySet()
    val iterator: Iterator<String> = ks.iterator()
    while (iterator.hasNext()) {
        val key = iterator.next()
        map[key] = this[key].toString()
    }
    return map
}

/**
 * Converts nested JSON recursively. Objects become maps, JSONObject.NULL becomes null, and arrays
 * become lists. Example: [1,{"a":2}] becomes a map {"0":1,"1":{"a":2}}, is wrapped again in a
 * JSONObject and converted, and its values give [1, {a=2}]. An empty array gives an empty list.
 */
@Throws(JSONException::class)
fun JSONObject.toMap(): Map<String, Any?> =
    keys().asSequence().associateWith {
        when (val value = get(it)) {
            is JSONArray -> {
                // Indices become string keys so the array can reuse the object conversion for its
                // elements.
                val map = (0 until value.length()).associate { Pair(it.toString(), value[it]) }
                JSONObject(map).toMap().values.toList()
            }
            is JSONObject -> value.toMap()
            JSONObject.NULL -> null
            else            -> value
        }
    }

/**
 * Arguments are in dp and are converted to px. A null argument leaves that margin unchanged, and
 * nothing happens unless the parameters are MarginLayoutParams.
 */
fun View.marginPx(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        left?.let { value -> it.leftMargin = dpToPx(value) }
        top?.let { value -> it.topMargin = dpToPx(value) }
        right?.let { value -> it.rightMargin = dpToPx(value) }
        bottom?.let { value -> it.bottomMargin = dpToPx(value) }
    }
}

/**
 * Same as marginPx, but the values are raw pixels used without conversion.
 */
fun View.margin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        left?.let { value -> it.leftMargin = value }
        top?.let { value -> it.topMargin = value }
        right?.let { value -> it.rightMargin = value }
        bottom?.let { value -> it.bottomMargin = value }
    }
}

/**
 * The reified type allows the runtime check; the block mutates the existing params in place and
 * runs only on a match.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    if (layoutParams is T) block(layoutParams as T)
}

fun View.dpToPx(dp: Float): Int = context.dpToPx(dp)

/**
 * The result is truncated: 10.5 dp at density 1.5 gives 15.75 and then 15 px.
 */
fun Context.dpToPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

/**
 * A missing key reads -1 and yields default. A stored ordinal that no longer exists, because
 * constants were removed, throws on the array index, and reordering constants changes what saved
 * values mean.
 */
inline fun <reified T : Enum<T>> Bundle.getEnum(key: String, default: T): T {
    val ordinal = getInt(key, -1)
    return if (ordinal >= 0) enumValues<T>()[ordinal] else default
}

/**
 * A null value is written as -1, which getEnum reads back as its default.
 */
fun <T : Enum<T>> Bundle.putEnum(key: String, value: T?) = putInt(key, value?.ordinal ?: -1)

/**
 * Same decoding as the Bundle version: -1 or a missing key yields default.
 */
inline fun <reified T : Enum<T>> SharedPreferences.getEnum(key: String, default: T): T {
    val ordinal = getInt(key, -1)
    return if (ordinal >= 0) enumValues<T>()[ordinal] else default
}

/**
 * Returns the editor, so apply or commit must still be called for the value to persist.
 */
fun <T : Enum<T>> SharedPreferences.Editor.putEnum(key: String, value: T?) =
    putInt(key, value?.ordinal ?: -1)

/**
 * Must be read at the same position in the parcel that writeEnum wrote, and it returns null for
 * the -1 marker.
 */
inline fun <reified T : Enum<T>> Parcel.readEnum(): T? {
    val ordinal = readInt()
    return if (ordinal >= 0) enumValues<T>()[ordinal] else null
}

fun <T : Enum<T>> Parcel.writeEnum(value: T?) = writeInt(value?.ordinal ?: -1)

/**
 * Compares as Long, so a Double 2.9 becomes 2 and matches ordinal 2; negative or unmatched values
 * give null.
 */
inline fun <reified T : Enum<T>, N : Number> fromNumber(value: N): T? {
    return enumValues<T>().find { it.ordinal.toLong() == value.toLong() }
}

inline fun <reified T : Enum<T>> fromLong(value: Long): T? {
    return enumValues<T>().find { it.ordinal.toLong() == value.toLong() }
}

/**
 * Returns null instead of throwing when no constant has this ordinal.
 */
inline fun <reified T : Enum<T>> fromInt(value: Int): T? {
    return enumValues<T>().find { it.ordinal == value }
}

/**
 * Uses the system display density, not an app context: 100 px at density 2.75 gives 36.36,
 * truncated to 36 dp.
 */
val Int.dp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * For example, 10 dp at density 2.75 is 27.5, truncated to 27 px.
 */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Finds the fragment tagged "f" plus the current page index; it returns null if no fragment with
 * that tag is in the given manager.
 */
fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.findFragmentByTag("f${this.currentItem}")

/**
 * Same tag scheme as findCurrentFragment, for any position; a page not created yet gives null.
 */
fun ViewPager2.findFragmentAtPosition(
    fragmentManager: FragmentManager,
    position: Int
): Fragment? = fragmentManager.findFragmentByTag("f$position")

/**
 * Whitespace-only or empty strings give null; other strings come back unchanged and untrimmed.
 */
fun String.getNullOrValue() =
    this.takeIf { this.isNotBlank() }
