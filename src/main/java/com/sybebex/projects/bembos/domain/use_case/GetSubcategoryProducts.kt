/*
 * Builds the data for a promotion category screen as a flow of loading, error and data states that
 * runs on Dispatchers.IO. execute reads the category's subcategories and products from the
 * repositories and asks the category repository for a remote refresh. On success it reads the
 * products again; on failure it emits an error message but still goes on to emit data built from
 * the local products. parseData groups products by subcategory and decides whether the screen uses
 * the three fixed promo sections or dynamic ones. In the dynamic case, non-promo subcategories are
 * swapped for a same-name top-level menu that carries its own subcategories and products, and each
 * section gets its row offset in the adapter.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.PARENT_LEVEL_CATEGORY
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.domain.model.CategoryEntityModel
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.ProductEntityModel
import com.sybebex.projects.bembos.domain.model.SectionData
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText
import com.sybebex.projects.bembos.domain.model.toEntity
import com.sybebex.projects.bembos.domain.model.toModel
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.CategoryHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SubcategoryPromoType
import com.sybebex.projects.bembos.ui.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * A data class, so equality, hashing and copy come from the two repositories and the promo-type
 * helper passed in here.
 */
data class GetSubcategoryProducts(
    private val repositoryProduct: ProductRepository,
    private val repositoryCategory: CategoryRepository,
    private val categoryHelper: CategoryHelper.PromotionSubcategories
) {

    private val TAG = "GetSubcategoryProducts"
    init { Timber.tag(TAG).v("init") }

    /**
     * Emits in this order: Loading, then an ErrorMessage only if the refresh fails, then Data,
     * then Idle. An exception from any repository call ends the flow before Idle is emitted.
     */
    fun execute(categoryId: Int, parentLevel: Int): Flow<DataState<SubcategoryPromotionData>> {
        return flow {
            Timber.tag(TAG).v("executing")
            emit(DataState.Loading(ProgressBarState.Loading))

            // Subcategories are sorted by position before mapping, so the firstOrNull lookups in
            // parseData match the lowest-positioned duplicate id first.
            val categoryEntities = repositoryCategory.getCategoriesByLevel(categoryId, parentLevel)
            val subcategories = categoryEntities.sortedBy {
                it.position
            }.map {
                it.toModel()
            }
            // Read before the remote call, so the data step has local products even when the
            // refresh fails.
            var localProducts = repositoryProduct.getProductsByCategory(categoryId)
            Timber.tag(TAG).v("first localProducts: ${localProducts.size}")

            // The status chooses the branch: SUCCESS reads the products again, the three error
            // statuses emit a message, and any other status keeps the first product list.
            val mainResponse = repositoryCategory.categories()
            Timber.tag(TAG).v("after service: ${mainResponse.status.name}")
            when (mainResponse.status) {
                Resource.Status.SUCCESS -> {
                    Timber.tag(TAG).v("inside success")
                    // Reads products again so the result reflects the repository state after
                    // categories() returned.
                    localProducts = repositoryProduct.getProductsByCategory(categoryId)
                    Timber.tag(TAG).v("success localProducts: ${localProducts.size} - remote: ${mainResponse.data?.size}")
                }
                Resource.Status.ERROR, Resource.Status.ERROR_SERVICE, Resource.Status.TOKEN_EXPIRED -> {
                    Timber.tag(TAG).v("inside error")
                    // The flow does not stop here; Data built from localProducts is still emitted
                    // below. A null message falls back to the generic string resource, and only
                    // TOKEN_EXPIRED is tagged as TokenError.
                    emit(
                        DataState.Response<SubcategoryPromotionData>(
                            UIComponent.ErrorMessage(
                                mainResponse.message?.let {
                                    UiText.DynamicString(it)
                                } ?: UiText.StringResource(R.string.message_error_unexpected),
                                if(mainResponse.status == Resource.Status.TOKEN_EXPIRED) ErrorMessageType.TokenError else ErrorMessageType.Default
                            )
                        )
                    )
                }
                else -> {}
            }

            val data = parseData(subcategories, localProducts)
            Timber.tag(TAG).v("data isStaticSubcategories: ${data.isStaticSubcategories} - subcategories: ${data.subcategories.size}")
            emit(
                DataState.Data<SubcategoryPromotionData>(data)
            )
            // Idle comes after Data, so the progress indicator stops only once the data has been
            // delivered.
            emit(DataState.Loading(ProgressBarState.Idle))
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun parseData(
        subcategories: List<CategoryEntityModel>,
        products: List<ProductEntityModel>
    ) = coroutineScope {
        Timber.tag(TAG).v("start parsing: ${subcategories.size}")

        // aux receives each subcategory that has at least one product, in the order its first
        // product appears; it is later edited in place and returned.
        val aux = mutableListOf<CategoryEntityModel>()
        val staticExtras = StaticSubcategoriesData()
        val mapProducts = hashMapOf<Int, SectionData>()

        // Products whose subcategoryId is null or not among the subcategories are dropped. For
        // example, products A(5), B(7) and C(5) give aux [5, 7] and mapProducts 5→[A, C], 7→[B].
        products.forEach { product ->
            product.subcategoryId?.let {
                val subcategory = subcategories.firstOrNull { cat -> cat.id == it }
                subcategory?.let { storedSubcategory ->
                    val actualList = mapProducts[it]?.list?.toMutableList() ?: mutableListOf()
                    actualList.add(product.entity)
                    if (!mapProducts.containsKey(it)) {
                        aux.add(storedSubcategory)
                    }
                    mapProducts[it] = SectionData(storedSubcategory.position ?: 0, actualList)
                }
            }
        }

        // These flags scan all subcategories, including those with no products, and are only used
        // for logging.
        val hasPersonal = subcategories.any {
            categoryHelper.getTypeByName(it.name) is SubcategoryPromoType.Personal
        }

        val hasDuo = subcategories.any {
            categoryHelper.getTypeByName(it.name) is SubcategoryPromoType.Duo
        }

        val hasForShare = subcategories.any {
            categoryHelper.getTypeByName(it.name) is SubcategoryPromoType.ForShare
        }

        val excludedTypes = listOf(
            SubcategoryPromoType.Personal,
            SubcategoryPromoType.Duo,
            SubcategoryPromoType.ForShare
        )

        val dynamicSubcategories = aux.filter {
            categoryHelper.getTypeByName(it.name) !in excludedTypes
        }

        Timber.tag(TAG).v("aux: ${dynamicSubcategories.size}")

        // Despite its name, this holds the aux entries that are not one of the three promo types,
        // each paired with its index so the loop can replace it in aux.
        val excludedSubcategories = aux.withIndex()
            .filter { (_, category) ->
                categoryHelper.getTypeByName(category.name) !in excludedTypes
            }
            .map { it.index to it.value }

        // Subcategories that are not promo types are replaced by the menu with the same name, if it has subcategories
        for ((index, subcategory) in excludedSubcategories) {
            Timber.tag(TAG).v("excludedSubcategories excluded: ${subcategory.name} - ${subcategory.janaqNameApp}")
            // Prefers janaqNameApp, then name, then an empty string.
            val name = subcategory.janaqNameApp ?: subcategory.name ?: ""
            val subcategoryEqualsAppMenu = findMenuEqualsSubcategoryName(name)
            subcategoryEqualsAppMenu?.let {
                Timber.tag(TAG).v("replacing")
                // The replacing menu takes over the subcategory's position, so the later sort
                // keeps it in the same slot.
                it.position = subcategory.position
                it.isCategoryReplaceByOtherMenu = true
                aux[index] = subcategoryEqualsAppMenu
            }
        }

        Timber.tag(TAG).v("excludedSubcategories: ${excludedSubcategories.size}")

        // True when every entry in aux is a promo type, which includes an empty aux when no
        // product matched a subcategory.
        val isStaticSubcategories = !excludedSubcategories.any()

        val hasPrimary3Subcategories = hasPersonal && hasDuo && hasForShare

        Timber.tag(TAG).v("hasPersonal: $hasPersonal - hasDuo: $hasDuo - hasForShare: $hasForShare -  subcats: ${aux.size}")
        Timber.tag(TAG).v("isStaticSubcategories: $isStaticSubcategories - hasPrimary3Sub: $hasPrimary3Subcategories")
        if(isStaticSubcategories) {
            var personalSubcategory: CategoryEntityModel? = null
            var duoSubcategory: CategoryEntityModel? = null
            var forSharedSubcategory: CategoryEntityModel? = null

            aux.indices.forEach { i ->
                val subcategory = aux[i]
                val name = (subcategory.janaqNameApp ?: "").ifEmpty { subcategory.name ?: "" }
                // The type comes from subcategory.name through PromotionSubcategories; each promo
                // entry gets its type's defaultIndex as positionSubs. If two entries share a type,
                // the later one is kept in the local variable.
                val type = CategoryHelper.PromotionSubcategories.getTypeByName(subcategory.name)
                type.let {
                    when (it) {
                        SubcategoryPromoType.Duo -> {
                            aux[i].positionSubs = CategoryHelper.PromotionSubcategories.Duo.defaultIndex
                            duoSubcategory = aux[i]
                        }
                        SubcategoryPromoType.ForShare -> {
                            aux[i].positionSubs = CategoryHelper.PromotionSubcategories.ForShare.defaultIndex
                            forSharedSubcategory = aux[i]
                        }
                        SubcategoryPromoType.Personal -> {
                            aux[i].positionSubs = CategoryHelper.PromotionSubcategories.Personal.defaultIndex
                            personalSubcategory = aux[i]
                        }
                        else -> {}
                    }
                }
            }

            // A promo type with no products gets a placeholder whose id is the negated
            // defaultIndex. Inside apply the fields are set before toEntity() runs, so the entity
            // carries them.
            if(personalSubcategory == null) {
                personalSubcategory = CategoryEntityModel().apply {
                    id = -CategoryHelper.PromotionSubcategories.Personal.defaultIndex
                    positionSubs = CategoryHelper.PromotionSubcategories.Personal.defaultIndex
                    name = categoryHelper.getNameByType(SubcategoryPromoType.Personal)
                    entity = this.toEntity()
                }
            }
            if(duoSubcategory == null) {
                duoSubcategory = CategoryEntityModel().apply {
                    id = -CategoryHelper.PromotionSubcategories.Duo.defaultIndex
                    positionSubs = CategoryHelper.PromotionSubcategories.Duo.defaultIndex
                    name = categoryHelper.getNameByType(SubcategoryPromoType.Duo)
                    entity = this.toEntity()
                }
            }
            if(forSharedSubcategory == null) {
                forSharedSubcategory = CategoryEntityModel().apply {
                    id = -CategoryHelper.PromotionSubcategories.ForShare.defaultIndex
                    positionSubs = CategoryHelper.PromotionSubcategories.ForShare.defaultIndex
                    name = categoryHelper.getNameByType(SubcategoryPromoType.ForShare)
                    entity = this.toEntity()
                }
            }

            // Only the static case fills these indexes; otherwise staticExtras keeps the defaults
            // of StaticSubcategoriesData.
            staticExtras.apply {
                indexPersonal = CategoryHelper.PromotionSubcategories.Personal.defaultIndex
                indexForTwo = CategoryHelper.PromotionSubcategories.Duo.defaultIndex
                indexForShare = CategoryHelper.PromotionSubcategories.ForShare.defaultIndex
            }
        }

        val mapProductsOrderByPosition = mapProducts.entries.sortedBy { it.value.position }

        // The sort runs before adapter positions are assigned, so those positions follow this
        // sorted order, not product order.
        if(aux.size > 1) {
            // sortBy is stable, and a null position sorts before any number.
            aux.sortBy {
                it.position
            }
        }
        // Each section takes one header row plus one row per product. For example, aux [5 with 2
        // products, 7 with 1 product] sets 5 to 0 and i to 3, then 7 to 3 and i to 5. Entries
        // whose id is not a key of mapProducts, such as replacing menus with other ids, get no
        // position and do not advance i.
        var i = 0
        aux.forEach { category ->
            if(mapProducts.containsKey(category.id)) {
                category.positionOnAdapter = i
                i++
                val size = mapProducts[category.id]!!.list.size
                i += size
            }
        }

        Timber.tag(TAG).v("end parsing: ${aux.size}")

        // isEmptyProductsList checks the input products, not only those that matched a
        // subcategory.
        SubcategoryPromotionData(
            isStaticSubcategories = isStaticSubcategories,
            subcategories = aux,
            isEmptyProductsList = products.isEmpty(),
            staticData = staticExtras
        )
    }

    /**
     * Returns null unless a top-level category with this name exists and reports subcategories.
     * When it does, its subcategories are loaded sorted by position, each one gets its products,
     * and they are attached to the returned model.
     */
    private suspend fun findMenuEqualsSubcategoryName(name: String): CategoryEntityModel? {
        val menu = repositoryCategory.getCategoryByNameWithLevel(name, PARENT_LEVEL_CATEGORY)
        Timber.tag(TAG).v("findMenuEqualsSubcategoryName: ${menu == null} - hasSubcategories: ${menu?.hasSubcategories} - name: ${menu?.name}  - id: ${menu?.id} by name: $name")
        if(menu != null && menu.hasSubcategories) {
            val subcategoriesByMainMenu = repositoryCategory.getCategoriesByLevel(menu.id, PARENT_LEVEL_CATEGORY)
            val subcategoryEntitiesByMainMenu = subcategoriesByMainMenu.sortedBy{
                it.position
            }.map {
                it.toModel()
            }

            Timber.tag(TAG).v("findMenuEqualsSubcategoryName subcategories size: ${subcategoryEntitiesByMainMenu.size}")
            subcategoryEntitiesByMainMenu.forEach { subcategory ->
                val subcategoryProducts = repositoryProduct.getProductDataByCategory(subcategory.id)
                subcategory.products = subcategoryProducts
                Timber.tag(TAG).v("findMenuEqualsSubcategoryName subcategories ${subcategory.name} products: ${subcategoryProducts.size}")
            }

            val menuEntityModel = menu.toModel()
            menuEntityModel.subcategories = subcategoryEntitiesByMainMenu
            return menuEntityModel
        }

        return null
    }

}
