/*
 * Turns a redirect type and its data into navigation: product types open ProductDetailActivity for
 * a result, category types add a CategoryFragment over nav_host_fragment with a back-stack entry,
 * and block types start BlockActivity. Separate helpers open the welcome screen, the shipping
 * method bottom sheet and the store order web view. The object holds no state; each call builds a
 * fresh Intent or fragment and casts the Context to an activity type, so callers must pass an
 * activity rather than an application context. Launches that expect a result use codes from
 * RequestCodeHelper so the caller's result handler can match them.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.repositories.ProductRoomRepository
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.CategoryFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.MethodBuyingBottomSheet
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.storeorder.activities.StoreorderWebViewActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper.Activity.REQUEST_CODE_WELCOME
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper.Dialog.REQUEST_CODE_DIALOG_SHIPPING_METHOD
import com.sybebex.projects.bembos.ui.presentation.welcome.view.activities.WelcomeActivity
import timber.log.Timber

object RedirectHelper {

    /**
     * These are the type strings compared in the when blocks below; NONE_REDIRECT matches no
     * branch, so passing it, or any unknown type, makes redirectTo do nothing.
     */
    const val NONE_REDIRECT = "none"
    const val PRODUCT_REDIRECT = "product"
    const val CATEGORY_REDIRECT = "category"
    const val BLOCK_REDIRECT = "block"

    /**
     * The id is only read for products, identifier only for blocks and categoryEntity only for
     * categories; a category redirect without categoryEntity does nothing.
     */
    fun redirectTo(context: Context, type: String, id: String, identifier: String = "", categoryEntity: CategoryEntity? = null) {
        when (type) {
            PRODUCT_REDIRECT -> {

                // A non-numeric id yields null, and the let below then skips the product redirect
                // entirely.
                var productId: Int? = id.toIntOrNull()

                productId?.let { currentProductId ->
                    val productRoomRepository = ProductRoomRepository(BembosApp.instance)

                    // When the product row is found locally, every detail extra is filled from it;
                    // otherwise the run branch opens the detail screen with nothing but the
                    // numeric product id.
                    productRoomRepository.get(currentProductId)?.let { productEntity ->
                        var price =
                            if (productEntity.price == null) "0.00" else ProductDetailHelper.convertMoneyString(
                                productEntity.price.toString()
                            )

                        // For bundles, the plain price is replaced by the result of
                        // calculateBundlePriceMin over the options string, with the row's price as
                        // the base value.
                        if (productEntity.typeId == "bundle") {

                            // Comma decimals are normalized before parsing, so a stored price of
                            // 12,50 becomes 12.5; text that is still not numeric throws
                            // NumberFormatException.
                            val priceBundle =
                                if (productEntity.price == null) 0.0 else productEntity.price.toString()
                                    .replace(",", ".")
                                    .toDouble()

                            price =
                                ProductDetailHelper.calculateBundlePriceMin(
                                    productEntity.options.toString(),
                                    priceBundle
                                ).toString()

                            // The computed value is a Double turned into text, so it goes through
                            // convertMoneyString again to match the format used for non-bundle
                            // prices.
                            price = ProductDetailHelper.convertMoneyString(price)
                        }

                        // If image or thumbnail is null, toString gives the text null rather than
                        // an empty string, and that text is what the extras carry.
                        val image = productEntity.image.toString()
                        val thumbnail = productEntity.thumbnail.toString()

                        // The extra keys here must match what ProductDetailActivity reads; the
                        // cast below throws ClassCastException when context is not an
                        // AppCompatActivity.
                        val intent = Intent(context, ProductDetailActivity::class.java).apply {
                            putExtra("productId", productEntity.entityId)
                            putExtra("typeId", productEntity.typeId)
                            putExtra("name", productEntity.name)
                            putExtra("thumbnail", thumbnail)
                            putExtra("image", image)
                            putExtra("options", productEntity.options)
                            putExtra("price", price)
                            putExtra("terms_and_conditions", productEntity.termsConditions)
                            putExtra("points", productEntity.points)
                            putExtra("url", productEntity.productUrl.toString())
                        }

                        (context as AppCompatActivity).startActivityForResult(
                            intent,
                            REQUEST_CODE_DETAIL_PRODUCT
                        )

                    } ?: run {
                        val intent = Intent(context, ProductDetailActivity::class.java).apply {
                            putExtra("productId", currentProductId)
                        }

                        (context as AppCompatActivity).startActivityForResult(
                            intent,
                            REQUEST_CODE_DETAIL_PRODUCT
                        )
                    }



                }

            }
            CATEGORY_REDIRECT -> {

                // Using add rather than replace keeps the current fragment underneath, and
                // addToBackStack lets Back remove the category again; a null level throws at the
                // !! assertion.
                categoryEntity?.let { currentCategoryEntity ->

                    (context as FragmentActivity).supportFragmentManager.beginTransaction().add(
                        R.id.nav_host_fragment,
                        CategoryFragment.newInstance(
                            currentCategoryEntity.id,
                            currentCategoryEntity.level!!,
                            currentCategoryEntity.name.toString()
                        )
                    ).addToBackStack(null).commit()
                }
            }
            BLOCK_REDIRECT -> {


                // The launch below uses a safe cast, so a non-activity context silently skips it
                // instead of crashing; identifier is empty when the caller gives none.
                val intent = Intent(context, BlockActivity::class.java).apply {
                    putExtra("identifier", identifier)
                }

                (context as? AppCompatActivity)?.startActivity(intent)
            }
        }
    }

    /**
     * This variant is for callers that already hold the display data, so no local lookup happens;
     * types other than product and category do nothing.
     */
    fun redirectTo(
        context: Context,
        type: String,
        categoryId: Int,
        categoryLevel: Int,
        name: String,
        typeId: String,
        image: String,
        price: String,
        originalPrice: String
    ) {
        when (type) {
            PRODUCT_REDIRECT -> {

                Timber.tag("Notification").v("redirect price: %s", price)
                Timber.tag("Notification").v("redirect image: %s", image)
                Timber.tag("Notification").v("redirect name: %s", name)

                // An empty price string is shown as 0.00 without formatting; any other value goes
                // through convertMoneyString.
                val priceText =
                    if (price == "") "0.00" else ProductDetailHelper.convertMoneyString(
                        price
                    )

                val intent = Intent(context, ProductDetailActivity::class.java).apply {
                    // For product redirects the categoryId parameter carries the product id that
                    // ProductDetailActivity reads under productId.
                    putExtra("productId", categoryId)
                    putExtra("typeId", typeId)
                    putExtra("name", name)
                    putExtra("image", image)
                    putExtra("price", priceText)
                }

                (context as AppCompatActivity).startActivityForResult(intent,
                    REQUEST_CODE_DETAIL_PRODUCT
                )
            }
            // Same add-to-back-stack pattern as the first overload, but level and name come
            // straight from the arguments, so no null assertion applies.
            CATEGORY_REDIRECT -> {

                (context as FragmentActivity).supportFragmentManager.beginTransaction().add(
                    R.id.nav_host_fragment, CategoryFragment.newInstance(
                        categoryId,
                        categoryLevel,
                        name
                    )
                ).addToBackStack(null).commit()

            }
        }
    }

    fun redirectToWelcome(context: Context, isAfterSplash: Boolean = false, callService: Boolean = false, showBanner: Boolean = false) {

        val intent = Intent(context, WelcomeActivity::class.java).apply {
            putExtra("afterSplash", isAfterSplash)
            putExtra("callService", callService)
            putExtra("showBanner", showBanner)
        }

        // After the splash, the welcome screen becomes the top of a task with everything above it
        // cleared, and no result is expected.
        if (isAfterSplash) {
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK

            (context as AppCompatActivity).startActivity(intent)
        } else{

            // NEW_TASK is masked off for the for-result launch, because with that flag the caller
            // would get an immediate cancel instead of the welcome screen's result.
            intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()

            (context as AppCompatActivity).startActivityForResult(
                intent,
                REQUEST_CODE_WELCOME
            )
        }
    }

    fun showShippingMethodDialog(
        activity: AppCompatActivity,
        isAlwaysExpanded: Boolean = false,
        showStoreorderSelected: Boolean = false,
        redirectToMenuInStoreorder: Boolean = true
    ) {
        val bottomSheetDialog =
            MethodBuyingBottomSheet(
                isAlwaysExpanded = isAlwaysExpanded,
                showStoreorderSelected = showStoreorderSelected,
                redirectToMenuInStoreorder = redirectToMenuInStoreorder
            )


        // showForResult ties the sheet to REQUEST_CODE_DIALOG_SHIPPING_METHOD so its receiver can
        // tell this dialog's outcome apart from other dialogs.
        bottomSheetDialog.showForResult(
            activity.supportFragmentManager,
            REQUEST_CODE_DIALOG_SHIPPING_METHOD
        )
    }

    /**
     * This overload can also preselect a shipping method by passing showShippingMethodSelected
     * through to the sheet.
     */
    fun showShippingMethodDialog(
        context: Context,
        isAlwaysExpanded: Boolean = false,
        showStoreorderSelected: Boolean = false,
        redirectToMenuInStoreorder: Boolean = true,
        withContext: Boolean = true,
        showShippingMethodSelected: String? = null
    ) {
        val bottomSheetDialog =
            MethodBuyingBottomSheet(
                isAlwaysExpanded = isAlwaysExpanded,
                showStoreorderSelected = showStoreorderSelected,
                redirectToMenuInStoreorder = redirectToMenuInStoreorder,
                showShippingMethodSelected = showShippingMethodSelected
            )

        (context as AppCompatActivity).supportFragmentManager

        // The bare cast just above smart-casts context to AppCompatActivity, which lets this line
        // reach supportFragmentManager; a context of any other type throws ClassCastException at
        // that cast.
        bottomSheetDialog.showForResult(
            context.supportFragmentManager,
            REQUEST_CODE_DIALOG_SHIPPING_METHOD
        )
    }

    /**
     * Unlike the other launches, this one goes through an ActivityResultLauncher, so the result
     * arrives in the callback the caller registered rather than through a request code.
     */
    fun startStoreorderWebView(context: Context, storeId: String ="", resultLauncher: ActivityResultLauncher<Intent>) {

        val intent = Intent(context, StoreorderWebViewActivity::class.java).apply {

            putExtra("storeId",  storeId)
        }

        resultLauncher.launch(intent)
    }
}
