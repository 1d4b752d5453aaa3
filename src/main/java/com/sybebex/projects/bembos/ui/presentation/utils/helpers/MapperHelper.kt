/*
 * Converts product, catalog, search, category, cart and saved-card data into local entities and
 * the cart presentation model. Each nested object is a stateless group of mapping functions; the
 * three product paths share parsePercentPrice, and most of them make one entity per category id,
 * so a product can come back several times. parseCartData also reads PreferencesUtil for the
 * shipping method and the global minimum purchase, so those values must be stored before a cart is
 * mapped. Defaults replace missing numbers and flags, so callers get non-null values for most
 * fields.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import com.google.gson.Gson
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.CreditCardEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity
import com.sybebex.projects.bembos.data.models.CreditCardData
import com.sybebex.projects.bembos.data.models.results.ResultDataCartInfo
import com.sybebex.projects.bembos.data.network.response.product.CatalogProductData
import com.sybebex.projects.bembos.data.network.response.product.ProductData
import com.sybebex.projects.bembos.data.network.response.product.SearchProductData
import com.sybebex.projects.bembos.data.network.response.quote.CartData
import com.sybebex.projects.bembos.data.network.response.quote.CartSelection
import com.sybebex.projects.bembos.data.network.response.quote.ItemCartData
import com.sybebex.projects.bembos.data.network.response.quote.MinAmountMethod
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import timber.log.Timber

object MapperHelper {
    /**
     * Builds ProductEntity rows from product, catalog-suggestion and search responses, and turns
     * an entity into a wishlist row.
     */
    object ProductHelper {
        const val STATUS_ACTIVE = 1
        const val STATUS_INACTIVE = 2

        /**
         * Pads to at least two digits: 5 gives "05", 12 gives "12" and 123 stays "123".
         */
        fun getQtyFormat(value: Int) = String.format("%02d", value)

        /**
         * Each copy comes from its own parseProductData call, so setting categoryId on one copy
         * leaves the others unchanged. All copies share the same position.
         */
        fun createProduct(p: ProductData, position: Int): List<ProductEntity> {
            val productDetailsList = ArrayList<ProductEntity>()
            Timber.tag("ProductDetail").v("mapper categories: ${p.categories?.size}")
            // A null or empty category list yields one entity with no categoryId. Otherwise one
            // copy is made per category, so the same product is stored once under each category.
            p.categories?.takeIf { it.isNotEmpty() }?.forEach {
                val productEntity = parseProductData(p, position)
                productEntity.categoryId = it.toInt()
                productDetailsList.add(productEntity)
            } ?: productDetailsList.add(parseProductData(p, position))
            return productDetailsList
        }

        /**
         * Fills a fresh entity from the detail response. A null price becomes 0.0, a null qty
         * becomes 1, and null isFavorite or jnqIsCyber become false.
         */
        private fun parseProductData(p: ProductData, position: Int): ProductEntity {
            val productDetail = ProductEntity()
            productDetail.entityId = p.entityId
            productDetail.typeId = p.typeId
            productDetail.name = p.name
            productDetail.price = p.price ?: 0.0
            productDetail.originalPrice = "${p.originalPrice}"
            productDetail.regularPrice = p.regularPrice
            productDetail.priceType = p.priceType
            productDetail.percentPrice = parsePercentPrice(p.percentPrice)
            Timber.tag("MapperHelper").v("parseProductData p.percentPrice: ${p.percentPrice}")
            productDetail.metaTitle = p.metaTitle
            productDetail.metaDescription = p.metaDescription
            productDetail.description = p.description
            productDetail.shortDescription = p.shortDescription
            productDetail.termsConditions = p.termsAndConditions
            productDetail.jnqStoreList = p.jnqStoreList
            productDetail.points = p.points
            productDetail.sku = p.sku
            productDetail.productUrl = ""
            productDetail.isFavorite = p.isFavorite ?: false
            productDetail.qty = p.qty ?: 1

            //Images
            productDetail.imageSmall = p.smallImage
            productDetail.image = p.image
            productDetail.thumbnail = p.thumbnail
            productDetail.isCyber = p.jnqIsCyber ?: false
            productDetail.position = position
            productDetail.janaqNameApp = p.janaqNameApp ?: ""

            productDetail.subcategoryId = p.subcategoryId?.toIntOrNull()

            // Options are stored as a JSON string only when present and non-empty; otherwise the
            // entity keeps its own default for that field.
            if(!p.options.isNullOrEmpty()){
                productDetail.options = Gson().toJson(p.options)
            }
            return productDetail
        }

        /**
         * Accepts the percent as Int, Double or numeric String and truncates toward zero: 15 gives
         * 15, 12.9 gives 12, "12.9" gives 12. A non-numeric string, null, or any other type such
         * as Long or Float gives null.
         */
        private fun parsePercentPrice(percentPrice: Any?): Int? {
            if (percentPrice == null) return null
            if (percentPrice is Int) {
                return percentPrice
            }
            if (percentPrice is Double) {
                return percentPrice.toInt()
            }
            if (percentPrice is String) {
                return percentPrice.toString().toDoubleOrNull()?.toInt()
            }
            return null
        }

        /**
         * Positions come from the index in the input list, so every category copy of one product
         * shares that index, and positions can repeat across the result.
         */
        fun parseCatalogSuggestions(
            products: List<CatalogProductData>,
            isCartSuggestion: Boolean = false
        ): List<ProductEntity> {
            val productDetailsList = ArrayList<ProductEntity>()
            products.forEachIndexed { index, p ->
                Timber.tag("ProductDetail").v("mapper categories: ${p.categories?.size}")
                // Only a null category list reaches the fallback after ?:. A non-null empty list
                // runs forEach zero times, which returns Unit, so that product adds no entity at
                // all.
                p.categories?.forEach {
                    val productEntity =
                        parseProductDataSuggestion(p, index, isCartSuggestion)
                    productEntity.categoryId = it.toInt()
                    productDetailsList.add(productEntity)
                } ?: productDetailsList.add(
                    parseProductDataSuggestion(
                        p,
                        index,
                        isCartSuggestion
                    )
                )
            }
            return productDetailsList
        }

        /**
         * Meta fields are set to empty strings and jnqStoreList is set to false, because the
         * catalog response fields read here do not include them.
         */
        fun parseProductDataSuggestion(
            p: CatalogProductData,
            position: Int,
            isCartSuggestion: Boolean = false
        ): ProductEntity {
            val productDetail = ProductEntity()
            productDetail.entityId = p.entityId
            productDetail.typeId = p.typeId
            productDetail.name = p.name
            // The price goes through its text form with commas turned into dots, so "12,50"
            // becomes 12.5. A null price turns into the text "null", which fails to parse and
            // falls back to 0.0.
            productDetail.price = "${p.price}".replace(",", ".").toDoubleOrNull() ?: 0.0
            productDetail.originalPrice = p.originalPrice
            productDetail.regularPrice = p.regularPrice
            productDetail.priceType = p.priceType
            productDetail.percentPrice = parsePercentPrice(p.percentPrice)
            Timber.tag("MapperHelper").v("parseCatalogProductData p.percentPrice: ${p.percentPrice}")
            productDetail.metaTitle = ""
            productDetail.metaDescription = ""
            productDetail.description = p.description
            productDetail.shortDescription = p.shortDescription
            productDetail.termsConditions = p.termsAndConditions
            productDetail.jnqStoreList = false
            productDetail.points = p.points
            productDetail.sku = p.sku
            productDetail.productUrl = ""
            productDetail.isFavorite = p.isFavorite ?: false

            //Images
            productDetail.imageSmall = p.smallImage
            productDetail.image = p.image
            productDetail.thumbnail = p.thumbnail
            productDetail.isCyber = p.jnqIsCyber ?: false
            productDetail.position = position
            productDetail.janaqNameApp = p.janaqNameApp ?: ""
            productDetail.isCartSuggestion = isCartSuggestion
            productDetail.subcategoryId = p.subcategoryId?.toIntOrNull()

            return productDetail
        }

        /**
         * Makes exactly one entity per product, in input order, and ignores each product's own
         * category list.
         */
        fun parseCatalogProductData(
            categoryId: Int,
            products: List<CatalogProductData>,
            isCartSuggestion: Boolean = false
        ): List<ProductEntity> {
            val productDetailsList = ArrayList<ProductEntity>()
            products.forEachIndexed { index, p ->
                val productDetail = ProductEntity()
                productDetail.entityId = p.entityId
                productDetail.typeId = p.typeId
                productDetail.name = p.name
                productDetail.price = "${p.price}".replace(",", ".").toDoubleOrNull() ?: 0.0
                productDetail.originalPrice = p.originalPrice
                productDetail.regularPrice = p.regularPrice
                productDetail.priceType = p.priceType
                productDetail.percentPrice = parsePercentPrice(p.percentPrice)
                Timber.tag("MapperHelper").v("parseCatalogProductData p.percentPrice: ${p.percentPrice}")
                productDetail.metaTitle = ""
                productDetail.metaDescription = ""
                productDetail.description = p.description
                productDetail.shortDescription = p.shortDescription
                productDetail.termsConditions = p.termsAndConditions
                productDetail.jnqStoreList = false
                productDetail.points = p.points
                productDetail.sku = p.sku
                productDetail.productUrl = ""
                productDetail.isFavorite = p.isFavorite ?: false

                //Images
                productDetail.imageSmall = p.smallImage
                productDetail.image = p.image
                productDetail.thumbnail = p.thumbnail
                // Every entity gets the caller's categoryId, so the whole batch is filed under
                // that one category.
                productDetail.categoryId = categoryId
                productDetail.isCyber = p.jnqIsCyber ?: false
                productDetail.position = index
                productDetail.janaqNameApp = p.janaqNameApp ?: ""
                productDetail.isCartSuggestion = isCartSuggestion
                productDetail.subcategoryId = p.subcategoryId?.toIntOrNull()

                Timber.tag("MapperHelper").v("parseCatalogProductData p.subcategoryId: ${p.subcategoryId} - ${p.subcategoryId?.toIntOrNull()}")

                productDetailsList.add(productDetail)
            }
            return productDetailsList
        }

        /**
         * Flattens the per-product lists in input order, so a product with several categories
         * appears once for each of them.
         */
        fun parseSearchProductList(products: List<SearchProductData>): List<ProductEntity> {
            val productDetailsList = ArrayList<ProductEntity>()
            products.forEach { p ->
                productDetailsList.addAll(createProductForSearch(p))
            }
            return productDetailsList
        }

        /**
         * As in parseCatalogSuggestions, only a null category list gives the single uncategorised
         * entity; an empty list gives none.
         */
        fun createProductForSearch(p: SearchProductData): List<ProductEntity> {
            val productDetailsList = ArrayList<ProductEntity>()
            p.categories?.forEach { i ->
                val productEntity = parseSearchProductData(p)
                productEntity.categoryId = i.toInt()
                productDetailsList.add(productEntity)
            } ?: productDetailsList.add(parseSearchProductData(p))
            return productDetailsList
        }

        /**
         * isFavorite, isCyber, position, qty, options and the meta fields are not set here, so the
         * entity keeps ProductEntity's defaults for them.
         */
        private fun parseSearchProductData(p: SearchProductData): ProductEntity {
            val productDetail = ProductEntity()
            productDetail.entityId = p.entityId
            productDetail.typeId = p.typeId
            productDetail.name = p.name
            // There is no 0.0 fallback here. A null or non-numeric price leaves the entity's price
            // null.
            productDetail.price = "${p.price}".toDoubleOrNull()
            productDetail.originalPrice = "${p.originalPrice}"
            productDetail.regularPrice = p.regularPrice
            productDetail.priceType = p.priceType
            productDetail.percentPrice = parsePercentPrice(p.percentPrice)
            productDetail.description = p.description
            productDetail.shortDescription = p.shortDescription
            productDetail.termsConditions = p.termsAndConditions
            productDetail.points = p.points
            productDetail.sku = p.sku
            productDetail.productUrl = ""

            //Images
            productDetail.imageSmall = p.smallImage
            productDetail.image = p.image
            productDetail.thumbnail = p.thumbnail
            productDetail.janaqNameApp = p.janaqNameApp ?: ""
            productDetail.subcategoryId = p.subcategoryId?.toIntOrNull()
            return productDetail
        }

        /**
         * Copies the entity's identity, text, image and availability fields into a new
         * WishlistEntity. The Timber calls only log those values.
         */
        fun parseProductToWishlist(p: ProductEntity): WishlistEntity {
            Timber.tag("saveProductWishlit").v("parseProductToWishlist helper")
            Timber.tag("saveProductWishlit").v("helper p.entityId: ${p.entityId}")
            Timber.tag("saveProductWishlit").v("helper p.name: ${p.name}")
            Timber.tag("saveProductWishlit").v("helper p.available: ${p.available}")
            Timber.tag("saveProductWishlit").v("helper p.typeId: ${p.typeId}")
            Timber.tag("saveProductWishlit").v("helper p.originalPrice: ${p.originalPrice}")
            Timber.tag("saveProductWishlit").v("helper p.description: ${p.description}")
            Timber.tag("saveProductWishlit").v("helper p.thumbnail: ${p.thumbnail}")
            Timber.tag("saveProductWishlit").v("helper p.image: ${p.image}")
            return WishlistEntity(
                entityId = p.entityId,
                available = p.available,
                description = p.description,
                image = p.image,
                name = p.name,
                price = p.originalPrice,
                originalPrice = p.originalPrice,
                thumbnail = p.thumbnail,
                typeId = p.typeId
            )
        }
    }

    /**
     * Selects categories from a list; the result lists are new, but they hold the same
     * CategoryEntity objects.
     */
    object CategoryHelper {
        const val STATUS_ACTIVE = 1
        const val STATUS_INACTIVE = 0


        /**
         * Keeps input order and adds only categories whose active value equals status. A category
         * with a null active value is always dropped. Errors are logged per category, so one
         * failure does not stop the rest of the loop.
         */
        fun parseCategoryByStatus(categories: List<CategoryEntity>, status: Int): List<CategoryEntity> {
            val categoryDetailsList = ArrayList<CategoryEntity>()
            categories.forEach { category ->
                try {
                    category.active?.let {
                        if (it == status) {
                            categoryDetailsList.add(category)
                        }
                    }
                }catch (e : Exception){
                    Timber.tag("MapperHelper").v("CategoryHelper: ${e.message}")
                }
            }

            Timber.tag("Catalog").v("Here3.2: CategoryHelper: ${categoryDetailsList.size}")
            return categoryDetailsList
        }

        /**
         * Returns a new list holding the same elements, so adding or removing items later does not
         * change the caller's list.
         */
        fun parseCategoryAll(categories: List<CategoryEntity>): List<CategoryEntity> {
            val categoryDetailsList = ArrayList<CategoryEntity>()
            categories.forEach { category ->
                categoryDetailsList.add(category)
            }
            return categoryDetailsList
        }
    }


    /**
     * Turns a quote response into the Cart model shown by the cart screens.
     */
    object CartHelper {

        fun parseCartfromResultDataCartInfo(cartId: String, result: ResultDataCartInfo): Cart {
            return Cart()
        }

        /**
         * Missing counts become 0, missing money strings become "0.00", a missing coupon becomes
         * "" and a missing availability flag becomes true. totalPoints and total default to 0 and
         * 0.0.
         */
        fun parseCartData(cartData: CartData, minAmountMethod: MinAmountMethod? = null): Cart {
            val cart = Cart()

            cart.cartId = cartData.entityId
            cart.itemsCount = cartData.itemsCount ?: 0
            cart.itemsQty = cartData.itemsQty ?: 0
            cart.subtotal = cartData.subtotal ?: "0.00"
            cart.baseSubtotal = cartData.baseSubtotal ?: "0.00"
            cart.grandTotal = cartData.grandTotal ?: "0.00"
            cart.baseGrandTotal = cartData.baseGrandTotal ?: "0.00"
            cart.couponCode = cartData.couponCode ?: ""
            cart.availability = cartData.cartAvailable ?: true
            cart.discount = cartData.discount ?: "0.00"

            // The shipping amount is kept both as a number and as the raw string. A null value
            // becomes the text "null", which parses to nothing and falls back to 0.0.
            cart.shippingAmount = "${cartData.shippingAmount}".toDoubleOrNull() ?: 0.0
            cart.shippingAmountString = cartData.shippingAmount ?: "0.00"
            cart.base_shipping_amount = cartData.base_shipping_amount
            cart.base_total_points = cartData.base_total_points
            cart.discount_cupon_ngr = cartData.discount_cupon_ngr

            // Any amount that is not above zero counts as free shipping: "0.00", a null value or
            // an unparsable value all give true, while "7.50" gives false.
            cart.freeShipping = !(cart.shippingAmount > 0.0)


            cart.finalPrice = cartData.total?.toDoubleOrNull() ?: 0.0
            cart.points = cartData.totalPoints ?: 0

            // Splits on commas and drops blank pieces, but the pieces it keeps are not trimmed:
            // "A, ,B" gives ["A","B"], while "A, B" gives ["A"," B"]. A null value gives an empty
            // list.
            cart.coupons_ngr = cartData.coupons_ngr?.split(",")?.filter { it.trim().isNotEmpty() }?.toList() ?: emptyList()

            // These come from stored preferences, not from cartData, so they reflect whatever was
            // saved before this call.
            cart.shippingMethod = PreferencesUtil.customerShippingMethodCode
            cart.shippingDescription = PreferencesUtil.customerShippingMethodName

            // toMutableList copies only the list. The item objects are shared with cartData, so
            // setting itemsCartSelections also changes the items in the response object.
            cartData.items?.let {
                cart.items = it.toMutableList()

                cart.items.forEach { item ->
                    item.itemsCartSelections = parseItemsToCartSelections(item)
                }
            }

            // The stored global minimum defaults to 0 when it is absent or not numeric. Its
            // message is built first, so the cart always has a minimum even without a
            // method-specific rule.
            val globalMinAmount = PreferencesUtil.minimunAmountAmount?.toFloatOrNull() ?: 0f
            Timber.tag("MapperHelper").v("PreferencesUtil.getMinimunAmountAmount(): ${PreferencesUtil.minimunAmountAmount} - globalMinAmount: $globalMinAmount")
            cart.minAmount = globalMinAmount
            cart.minAmountMessage = "Compra mínima S/ ${ProductDetailHelper.convertMoneyString(cart.minAmount.toString())} incluido IGV."

            // The method's amount replaces the global one only when the method is active, its
            // amount is non-empty, and it parses to a value above both 0 and the global minimum.
            // With a global of 20, a method amount of 30 gives 30 and the method's message, or a
            // default message if that is null. An amount of 15, or an unparsable one, keeps 20.
            if (minAmountMethod != null) {
                val amount = minAmountMethod.amount ?: ""
                if (minAmountMethod.active == true && amount != "") {
                    val floatAmount = amount.toFloatOrNull() ?: 0f

                    Timber.tag("MapperHelper").v("amount: $floatAmount")
                    Timber.tag("MapperHelper").v("(amount > 0 && amount > globalMinAmount): ${floatAmount > 0 && floatAmount > globalMinAmount}")

                    if (floatAmount > 0 && floatAmount > globalMinAmount) {
                        cart.minAmount = floatAmount
                        val amountString = ProductDetailHelper.convertMoneyString(floatAmount.toString())
                        cart.minAmountMessage = minAmountMethod.message ?: "Compra mínima S/ $amountString incluido IGV."
                    }
                }
            }
            Timber.tag("MapperHelper").v("end minAmount: ${cart.minAmount}")
            Timber.tag("MapperHelper").v("end minAmountMessage: ${cart.minAmountMessage}")

            return cart
        }


        /**
         * Flattens the selections of every selected option into one new list, in order. Null or
         * empty option or selection lists add nothing, so an item with no options gets an empty
         * list.
         */
        private fun parseItemsToCartSelections(item: ItemCartData): List<CartSelection> {
            val cartSelections = ArrayList<CartSelection>()
            item.optionsSelected?.let {
                if (it.isNotEmpty()) {
                    it.forEach { options ->
                        options.selections?.let { selectionsList ->
                            if (selectionsList.isNotEmpty()) {
                                selectionsList.forEach { selection ->
                                    cartSelections.add(selection)
                                }
                            }
                        }
                    }
                }
            }
            return cartSelections
        }
    }

    /**
     * Maps saved-card data into card entities for local storage.
     */
    object CreditCardMapper {
        /**
         * Each entity's position is its index in the input list, so stored cards keep the order
         * they arrived in. An empty input gives an empty list.
         */
        fun mapper(list: List<CreditCardData>): List<CreditCardEntity> {
            val listEntity = mutableListOf<CreditCardEntity>()
            if(list.isNotEmpty()){
                list.forEachIndexed { index, e ->
                    listEntity.add(mapperSingle(e, index))
                }
            }
            return listEntity
        }

        private fun mapperSingle(e: CreditCardData, index: Int): CreditCardEntity {
            return CreditCardEntity().apply {
                id = e.id
                // A missing token is stored as an empty string, so the entity field is never null.
                niubizToken = e.niubizToken ?: ""
                brand = e.brand
                cardNumberMask = e.cardNumberMask
                installments = e.installments
                // Only a value of exactly 1 counts as true. A null, 0 or any other number gives
                // false for both isCredit and isDefault.
                isCredit = (e.isCredit ?: 0) == 1
                isDefault = (e.isDefault ?: 0) == 1
                cardTextMask = e.cardTextMask
                position = index

                Timber.tag("CreditCardListView").v("mapperSingle $id - ${e.cardTextMask}")
            }
        }

    }
}
