/*
 * Shows one product's detail screen, lets the user choose its options and quantity, and adds it to
 * the cart or updates an existing cart item. onCreate reads the intent extras and draws the screen
 * from them. It then observes the product entity from ProductViewModel, and each entity it
 * receives redraws the screen and starts a parse of the entity's JSON options on the IO
 * dispatcher. The parse runs a fixed chain of reshaping steps before the result is handed to
 * OptionDetailProductOptionAdapter. When a selection changes, the adapter calls back into
 * onAdapterLoaded, which recomputes that option's totalPriceSelected; updatePriceTotal and
 * updateNewPrice then turn the option totals into the displayed price. On add to cart, the current
 * selections become sub item maps for viewModel.addItem, and a successful call updates the stored
 * cart counters and sends local broadcasts.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.network.response.product.OptionData
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.databinding.ActivityProductDetailBinding
import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IProductDetail
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.cart.view.activities.CartActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ProductAddedTopSheet
import com.sybebex.projects.bembos.ui.presentation.product.view.adapters.MultiAdapter
import com.sybebex.projects.bembos.ui.presentation.product.view.adapters.OptionDetailProductOptionAdapter
import com.sybebex.projects.bembos.ui.presentation.product.view.adapters.RadioAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PriceType
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ScreenHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.interfaces.RecyclerViewReadyCallback
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.ReadMoreOption
import com.sybebex.projects.bembos.ui.presentation.utils.views.StepperHorizontalView
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.ProductViewModel

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

import timber.log.Timber

import java.util.Locale

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ProductDetailActivity : BaseActivity(), KodeinAware, IProductDetail,
    OptionDetailProductOptionAdapter.OnChangeSubItemSelection,
    OptionDetailProductOptionAdapter.OnAdapterLoadedListener {

    /**
     * Kodein container for this activity; the factory and db below are resolved from it lazily on
     * first use.
     */
    override val kodein by kodein()
    private val factory: ProductViewModelFactory by instance()
    private val db: AppRoomDatabase by instance()
    private lateinit var viewModel: ProductViewModel
    /**
     * Inflated on first access; onCreate touches it first through setContentView, on the main
     * thread, so no locking is needed.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityProductDetailBinding.inflate(layoutInflater) }

    private var isFavourite = false
    private var isCyber = false

    /**
     * Fields from here to categoryNameFrom are filled by initBundle from the intent extras, and
     * several are overwritten once the product entity arrives.
     */
    private var productId = 0
    private var typeId: String? = null
    private var name: String? = null
    private var options: String? = null

    private var thumbnail: String = ""
    private var image: String = ""
    private var description: String = ""
    private var terms_and_conditions: String = ""
    private var price: String? = null
    private var points = 0
    private var urlShare: String = ""
    private var qty = 1
    private var categoryNameFrom: String = ""

    /**
     * Parts of the unit price: recipePrice is the sum of the default recipe selections found while
     * parsing, bundlePrice is the sum of every option's totalPriceSelected, and basePrice is the
     * entity's price.
     */
    private var recipePrice = 0.0
    private var bundlePrice = 0.0
    private var basePrice = 0.0

    private var initialPrice: String? = null
    /**
     * Null when the extra is absent or negative; analytics then falls back to the entity's
     * position.
     */
    private var previous_position: Int? = null
    private var itemListId: Int? = null
    private var itemListName: String? = null
    private var subcategory: String? = null
    private var categoryParent: String? = null

    /**
     * Price of a single unit including options; updateNewPrice multiplies it by the stepper count
     * for display.
     */
    private var totalPrice = 0.0
    private var initialPriceTotal = 0.0

    /**
     * Decides in updatePriceTotal whether recipePrice is part of the total.
     */
    private var typePrice: PriceType = PriceType.FixedPrice
    /**
     * Maps a recipe optionId to its default selections, each stored as a one-entry map of
     * selectionId to quantity; addBundle sends them as sub items.
     */
    private var items_recipe: HashMap<Int, ArrayList<HashMap<Int, Int>>> = hashMapOf()

    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Rebuilt after every options parse, because it is constructed with the list it shows.
     */
    var adapter: OptionDetailProductOptionAdapter

    private var recyclerViewReadyCallback: RecyclerViewReadyCallback? = null

    /**
     * Incremented on each options parse launch and only written to the log.
     */
    var parsingOptionsCount = 0
    private var linearSmoothScroller: LinearSmoothScroller? = null

    // True when an existing cart item is edited (item_id received in the extras)
    var is_custom_item: Boolean = false
    private var item_id: Int = 0

    private val LOADER_FAVOURITE_ADD = 1
    private val LOADER_FAVOURITE_REMOVE = 1
    private val LOADER_DEFAULT = 0

    private var loader = LOADER_DEFAULT

    /**
     * The first observer emission does one-time work (hide the progress bar, log the view, request
     * product info); later emissions also reset the quantity from the entity.
     */
    private var isFirstTime = true
    /**
     * Selects which of the two information layouts showViewsByProductInformation shows.
     */
    private var showProductInformationBottom = true

    /**
     * True while a wishlist request is running; a click on the favourite box during that time
     * shows a notice instead of sending a second request.
     */
    private var isLoadingWishlist = false

    // Product
    private var product: ProductEntity? = null
    /**
     * Options after parsing, in adapter order; validateCheckout, addBundle and onAdapterLoaded
     * index into it with adapter positions.
     */
    var listOptions: MutableList<OptionData> = mutableListOf()


    /**
     * Runs at construction, before onCreate and initBundle, so is_custom_item is still false here;
     * launchLoadOptions creates a new adapter with the real flag.
     */
    init {
        adapter = OptionDetailProductOptionAdapter(this, listOptions, this, is_custom_item)
        adapter.setOnChangeSubItemSelection(this)
    }

    private val TAG = "ProductDetail"

    /**
     * Setup order matters: initBundle must fill the fields before loadPredata draws them, and the
     * view model needs productId before productUI asks for the product.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, factory)[ProductViewModel::class.java]
        ButterKnife.bind(this)
        initBundle()
        // Bundle products show the large image extra, others the thumbnail; this draws the screen
        // before any entity data arrives.
        loadPredata(price ?: "0.00", points, typeId.toString(), if (typeId == "bundle") image.toString() else thumbnail.toString(), name.toString(), isFavourite, isCyber, qty)

        // Set before productUI awaits viewModel.product.
        viewModel.productId = productId
        setDimensions()
        setupToolbar()
        initRecycler()
        setParams()

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId.toString())
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name.toString())
        Log.v("DetailProduct", "ITEM_ID: $productId")
        Log.v("DetailProduct", "ITEM_NAME: $name")
        Log.v("DetailProduct", "PRICE: ${price.toString().toDoubleOrNull() ?: 0.0}")

        // The extras price string is parsed as is, so a comma decimal such as "12,50" gives null
        // here and is logged as 0.0.
        val priceF = price.toString().toDoubleOrNull() ?: 0.0
        val params = Bundle().apply {
            putString("fb_content_type", "PRODUCT")
            putString("fb_content", name.toString())
            putString("fb_content_id", productId.toString())
            putString("fb_currency", "PEN")
        }
        loggerFacebook.logEvent("fb_mobile_content_view", priceF, params)
        // Posted so the scroll runs after the first layout pass, leaving the screen at its top.
        binding.scrollNSV.post { binding.scrollNSV.scrollTo(0, 0) }
        productUI()
    }

    /**
     * Sizes are derived from the screen width; for a width of 1080 px the image block is 918 px
     * tall, productIV is 2700 px tall and at most 972 px wide (less if the width minus dp100 is
     * smaller), and the bar under it is 270 px tall.
     */
    private fun setDimensions() {
        val height = ScreenHelper.getScreenWidth() * 0.85
        val width = ScreenHelper.getScreenWidth() * 2.5
        binding.imageLayout.updateLayoutParams { this.height = height.toInt() }

        val leftMargin = resources.getDimensionPixelSize(R.dimen.dp100)
        Log.v(TAG, "setDimensions (ScreenHelper.getScreenWidth() * 0.9): ${ScreenHelper.getScreenWidth() * 0.9}")
        Log.v(TAG, "setDimensions (ScreenHelper.getScreenWidth() - 200): ${ScreenHelper.getScreenWidth() - leftMargin}")
        binding.productIV.updateLayoutParams {
            this.height = width.toInt()
            this.width = min((ScreenHelper.getScreenWidth() * 0.9).toInt(), ScreenHelper.getScreenWidth() - leftMargin)
        }

        binding.backgroundBarView.updateLayoutParams { this.height = (width * 0.1).toInt() }

        ScreenHelper.setMargins(binding.productIV, 0, 0, 0, 0)
    }


    /**
     * Awaits the deferred LiveData on the main dispatcher and observes it with the activity as
     * owner, so emissions stop when the activity is destroyed.
     */
    private fun productUI() = Coroutines.main {
        Log.v(TAG, "productUI")
        viewModel.product.await().observe(this@ProductDetailActivity, { entity ->
            Log.v(TAG, "observer")
            // Stored even when null, so a null emission clears what getCategoryId and the price
            // code read.
            product = entity
            if (entity != null) {
                Log.v(TAG, "observer product $entity")
                loadProduct(entity, isFirstTime)
            } else Log.v(TAG, "observer product null")
            if (isFirstTime) {
                binding.loadingPB.visibility = View.GONE
                Log.v(TAG, "observer product category: ${entity?.categoryId}")
                // log screen view event with selected item
                isFirstTime = false
                onAnalyticsViewProductDetail()
                // The loader is shown for the info request only when no entity was available yet.
                onProductInfo(entity == null)
            }
        })
    }

    /**
     * If there are no extras at all, every field keeps its declared default.
     */
    private fun initBundle() {
        var bundle: Bundle? = this.intent.extras
        bundle?.let {
            item_id = it.getInt("item_id", 0)
            // A non-zero item_id means an existing cart item is being edited, which switches the
            // info request, quantity reset, sub item quantities and the after-add behaviour.
            if (item_id != 0) is_custom_item = true
            productId = it.getInt("productId", 0)
            typeId = it.getString("typeId", "simple")
            name = it.getString("name", "")
            thumbnail = it.getString("thumbnail", "")
            image = it.getString("image", "")
            options = it.getString("options", "")
            price = it.getString("price", "0.00")
            description = it.getString("description", "")
            points = it.getInt("points", 0)
            urlShare = it.getString("url", "")
            terms_and_conditions = it.getString("terms_and_conditions", "")
            isFavourite = it.getBoolean("is_favourite", false)
            isCyber = it.getBoolean("is_cyber", false)
            qty = it.getInt("qty", 1)
            categoryNameFrom = it.getString("category_name_from", "")
            listName = it.getString("list_name", null)
            // The -1 default turns a missing extra into null.
            previous_position = it.getInt("previous_position", -1).let { value -> if (value >= 0) value else null }
            itemListId = it.getInt("item_list_id", 0)
            itemListName = it.getString("item_list_name")
            subcategory = it.getString("subcategory")
            categoryParent = it.getString("category_parent")

            // Kept apart from price, which loadProduct later overwrites; analytics uses it when
            // the computed total is still zero.
            initialPrice = price
            Log.v(TAG, "previous_position: $previous_position")
            Log.v("CURRENT_PRICE", "$price")
        }
    }

    override fun onProductInfo(showLoader: Boolean) {
        launch {
            productInfoLaunch(showLoader)
        }
    }

    /**
     * Editing loads the cart item by item_id, otherwise the product by productId. Only SUCCESS and
     * ERROR hide the loader. TOKEN_EXPIRED logs out and goes to the welcome screen; ERROR shows a
     * dialog whose button finishes the activity; other statuses do nothing.
     */
    private suspend fun productInfoLaunch(showLoader: Boolean) {
        if (showLoader) onLoader(true)
        val resource = if (!is_custom_item) viewModel.productInfo(productId, 0) else viewModel.itemInfo(item_id)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                if (showLoader) onLoader(false)
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, showBanner = true)
            }
            Resource.Status.ERROR -> {
                if (showLoader) onLoader(false)
                this.onError(
                    resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                ) { finish() }
            }
            else -> {}
        }
    }

    private fun setFavourite(favourite: Boolean) {
        binding.iFavouriteCBX.isChecked = favourite
    }

    /**
     * Draws from the extras alone, before the entity exists; loadProduct later redraws most of
     * these views from the entity.
     */
    private fun loadPredata(
        price: String, points: Int, typeId: String, image: String, name: String, favourite: Boolean, cyber: Boolean, qty: Int
    ) {
        binding.titleTV.text = name
        binding.newTitleTV.text = name
        binding.newTitle2TV.text = name
        binding.newTitle2TV.visibility = View.GONE
        Log.v(TAG, "loadPredata: qty: $qty")
        binding.stepperSHV.setCounter(qty)
        val _price = ProductDetailHelper.convertMoneyString(price)
        binding.addCartText.text = "Agregar S/ $_price"
        binding.priceWowTV.text = "S/ $_price"

        showNewPrice(_price)

        // Zero or negative points keep the text INVISIBLE, so it still takes up its layout space.
        if (points > 0) {
            binding.pointsTV.text = "Acumula $points Pts con esta compra"
            binding.pointsTV.visibility = View.VISIBLE
        } else binding.pointsTV.visibility = View.INVISIBLE

        loadImage(typeId, image)

        if (typeId != "bundle") setForTypeSimple() else setForTypeBundle()

        setFavourite(favourite)
        setCyberWow()

        showViewsByProductInformation()
    }


    /**
     * In the bottom layout the simple image is pulled up by a negative margin; with a 63 px status
     * bar and a 2000 px screen height that is -(63 + 600) = -663 px.
     */
    private fun showViewsByProductInformation() {
        var topMargin: Int = 0

        if (showProductInformationBottom) {
            binding.titleLL.visibility = View.GONE
            binding.moreInformationLL.visibility = View.GONE
            binding.productInformationBottom.visibility = View.VISIBLE
            topMargin =
                (-1 * (ScreenHelper.getStatusBarHeight(this) + (ScreenHelper.getScreenHeight() * 0.3))).toInt()
        } else {
            binding.titleLL.visibility = View.VISIBLE
            binding.moreInformationLL.visibility = View.VISIBLE
            binding.productInformationBottom.visibility = View.GONE
            topMargin = 0
        }

        ScreenHelper.setMargins(
            binding.productSimpleIV,
            0,
            topMargin,
            0,
            0
        )
    }

    /**
     * The colour falls back in three steps: primary colour, then the cyber colour resource, then
     * the colour string from preferences. Color.parseColor throws on a string it cannot read, and
     * the catch keeps the resource colour. The wow block visibility is posted, so it changes after
     * the current layout pass.
     */
    private fun setCyberWow() {
        // default
        var color = ContextCompat.getColor(this, R.color.colorPrimary)
        if (PreferencesUtil.isCyberWow() && isCyber == true) {
            color = ContextCompat.getColor(this, R.color.cyber_wow_color)
            try {
                color = Color.parseColor(PreferencesUtil.getCyberWowColorTheme())
            } catch (e: Exception) {
                Log.v("CategoryItem", "wrong color")
            }

            if (PreferencesUtil.isCyberWowIconsActive()) {
                val icon = PreferencesUtil.getCyberWowIconThemeWhite()
                if (icon != "") {
                    Glide.with(this).load(icon).apply(
                        GlideHelper.getRequestOptions(
                            R.drawable.ic_wow_white, R.drawable.ic_wow_white
                        )
                    ).into(binding.wowIV)
                }
                binding.wowLL.post { binding.wowLL.visibility = View.VISIBLE }
            }
        } else binding.wowLL.post { binding.wowLL.visibility = View.GONE }

        // The navigation bar and the total bar always share the chosen colour.
        window.navigationBarColor = color
        binding.totalRL.setBackgroundColor(color)
    }

    /**
     * Runs on every entity emission. It resets the price parts and then starts an asynchronous
     * options parse, so the displayed price is only final once that parse calls updatePriceTotal.
     */
    private fun loadProduct(p: ProductEntity, isFirstTime: Boolean = false) {
        Log.v(TAG, "loadProduct")

        // Reapplies margins and listeners; setOnClickListener replaces the earlier listeners, so
        // repeated calls do not stack them.
        setParams()

        // A null priceType, or a value fromInt does not map, gives FixedPrice.
        typePrice = p.priceType?.let { PriceType.fromInt(it) ?: PriceType.FixedPrice } ?: PriceType.FixedPrice
        binding.titleTV.text = p.name
        binding.newTitleTV.text = p.name
        binding.newTitle2TV.text = p.name
        binding.newTitle2TV.visibility = View.GONE

        (binding.productInformationBottom.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)

        showViewsByProductInformation()

        Log.v(TAG, "loadProduct price: $price")
        // The first emission keeps the quantity from the extras; later ones use the cart item
        // quantity (1 if null) when editing, else 1.
        if (!isFirstTime) {
            qty = if (is_custom_item) p.qty ?: 1 else 1
            binding.stepperSHV.setCounter(qty)
        }

        Log.v(TAG, "loadPredata: is_custom_item: $is_custom_item - qty: $qty")
        bundlePrice = 0.0
        totalPrice = 0.0
        basePrice = p.price ?: 0.0
        recipePrice = 0.0

        // From here on, price holds the entity price as a Double string, for example 12.5 becomes
        // "12.5", and the wishlist and view analytics read it.
        price = basePrice.toString()
        Log.v("DetailProduct", "updatePriceTotal loadProduct price: $price")

        setFavourite(p.isFavorite)
        isCyber = p.isCyber
        setCyberWow()

        val image = p.thumbnail.toString()

        binding.optionsLL.visibility = View.VISIBLE

        if (p.typeId.toString() != "bundle") setForTypeSimple() else setForTypeBundle()

        // Set Image
        this.image = image
        loadImage(p.typeId.toString(), image)

        binding.pointsTV.visibility = View.INVISIBLE

        // totalPrice was reset to 0.0 a few lines above, and updateNewPrice rewrites this text
        // once the total has been computed.
        if ((p.points ?: 0) > 0) {
            binding.pointsTV.text =
                "Acumula ${ProductDetailHelper.getAccumulatedPoints(totalPrice)} Pts con esta compra"
            binding.pointsTV.visibility = View.VISIBLE
        }

        terms_and_conditions = p.termsConditions ?: ""
        if (terms_and_conditions == "") binding.TermsTV.visibility = View.INVISIBLE else binding.TermsTV.visibility =
            View.VISIBLE

        description = p.description ?: ""
        if (description == "") binding.descriptionTV.visibility = View.INVISIBLE else binding.descriptionTV.visibility =
            View.VISIBLE

        val shortDescription = p.shortDescription ?: ""
        loadNewDescription(shortDescription)
        if (shortDescription == "") binding.newDescriptionTV.visibility = View.INVISIBLE else binding.newDescriptionTV.visibility = View.VISIBLE
        // Must run after loadNewDescription, because it appends the terms link to the text already
        // set on newDescriptionTV.
        if (terms_and_conditions != "") setupClickableDescription()

        binding.termsConditionsTV.visibility = if (terms_and_conditions != "") View.VISIBLE else View.GONE
        Log.v(TAG, "terms_and_conditions: $terms_and_conditions")
        Log.v(TAG, "description: $description")

        Log.v(TAG, "options: ${p.options}")
        // Options are parsed asynchronously
        loadOptions(p)
    }

    /**
     * The HTML is converted to plain text first, then ReadMoreOption collapses it behind "Ver más"
     * and "Ver menos" labels.
     */
    private fun loadNewDescription(string: String) {
        val htmlString = StringFormatHelper.fromHtmlToString(string)
        Log.v(TAG, "loadNewDescription: $string")
        Log.v(TAG, "loadNewDescription htmlString: $htmlString")
        ReadMoreOption.Builder(this).textLength(3).textLengthType(1)
            .moreLabel("Ver más").lessLabel("Ver menos")
            .moreLabelColor(ContextCompat.getColor(this, R.color.underline_text))
            .lessLabelColor(ContextCompat.getColor(this, R.color.underline_text)).labelUnderLine(true)
            .expandAnimation(true).build().addReadMoreTo(binding.newDescriptionTV, htmlString)
    }

    /**
     * Shows the struck-through regular price next to the current one. The current price falls back
     * to originalPrice when the formatted price is "0.00". An empty or zero regular price, with
     * either decimal separator, hides all three promotion views.
     */
    private fun loadPriceRegular(item: ProductEntity) {
        var price = item.price?.let { ProductDetailHelper.convertMoneyString(it.toString()) } ?: "0.00"

        if (price == "0.00") item.originalPrice?.let {
            price = ProductDetailHelper.convertMoneyString(it)
        }

        var regularPrice = item.regularPrice?.takeIf { it != "" }?.let {
            ProductDetailHelper.convertMoneyString(it)
        } ?: "0.00"

        if (regularPrice == "" || regularPrice == "0.00" || regularPrice == "0,00") {
            binding.pricePromotionTV.visibility = View.GONE
            binding.pricePromotion2TV.visibility = View.GONE
            binding.priceLayout.visibility = View.GONE
        } else {
            binding.pricePromotionTV.visibility = View.VISIBLE
            // Splitting at the point puts the cents in a smaller view: "15.90" becomes "S/ 15" and
            // ".90"; a value with no point goes whole into the first view.
            val resultRegularP = regularPrice.split(".")
            if (resultRegularP.isNotEmpty()) {
                val firstPart = resultRegularP[0]
                if (resultRegularP.size > 1) {
                    val secondPart = resultRegularP[1]
                    Log.v("Promotion", "secondPart: $secondPart")
                    binding.pricePromotionTV.text = "S/ $firstPart"
                    binding.pricePromotion2TV.text = ".$secondPart"
                    binding.pricePromotion2TV.visibility = View.VISIBLE
                } else {
                    binding.pricePromotionTV.text = "S/ $regularPrice"
                    binding.pricePromotion2TV.visibility = View.GONE
                }
            } else {
                binding.pricePromotionTV.text = "S/ $regularPrice"
                binding.pricePromotion2TV.visibility = View.GONE
            }

            regularPrice = regularPrice.replace(",", ".")
            price = price.replace(",", ".")
            // Discount in percent: a price of 12.00 against a regular price of 15.00 gives 100 -
            // 1200 / 15 = 20; the value is only logged.
            val promotionData = 100 - ((price.toDouble() * 100) / regularPrice.toDouble())

            Log.v("PromotionAdapter", "discount: $promotionData")

            val percentPrice = item.percentPrice?.let {
                if (it > 0) it else null
            } ?: 0

            Log.v( "MapperHelper", "PromotionAdapter percentPrice: $percentPrice - local percentPrice: $percentPrice" )
            // The discount badge depends on the entity's percentPrice, not on the value computed
            // above.
            if (percentPrice > 0) binding.priceLayout.visibility = View.VISIBLE
            else binding.priceLayout.visibility = View.GONE

        }

        // Strike-through for the regular price
        binding.pricePromotionTV.paintFlags = binding.pricePromotionTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.pricePromotion2TV.paintFlags = binding.pricePromotion2TV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

    }

    private fun loadOptions(p: ProductEntity) {
        launch { launchLoadOptions(p) }
    }

    private var jobLoadingOptions: Job? = null

    /**
     * The previous parse is cancelled and then joined inside the new job, so only the newest parse
     * installs its result.
     */
    private suspend fun launchLoadOptions(p: ProductEntity) {
        val previousJob = jobLoadingOptions
        previousJob?.cancel()
        parsingOptionsCount++
        jobLoadingOptions = Coroutines.main {
            // The earlier parse is awaited so that two parses never write recipePrice and items_recipe at once.
            previousJob?.join()
            // The parse runs on IO and writes recipePrice and items_recipe from that thread; the
            // list and adapter are replaced afterwards on the main dispatcher.
            val options = withContext(Dispatchers.IO) { getParseOptions(p.options) }

            Log.v(TAG, "getParseOptions- before all - parsingOptionsCount: $parsingOptionsCount")
            listOptions = options
            adapter = OptionDetailProductOptionAdapter(
                this@ProductDetailActivity, listOptions, this@ProductDetailActivity, is_custom_item
            )
            adapter.setOnChangeSubItemSelection(this@ProductDetailActivity)
            binding.productOptionL.optionRV.adapter = adapter
            // Computes the total once after the new list is installed; later selection changes
            // recompute it through onAdapterLoaded.
            updatePriceTotal()
        }
    }

    /**
     * Appends the terms label on a new line and lets makeLinks turn that label into a span that
     * opens the terms dialog.
     */
    private fun setupClickableDescription() {
        var description = binding.newDescriptionTV.text.toString()
        binding.newDescriptionTV.text =
            description + "\n" + getString(R.string.terms_and_conditions)

        val click = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    createDialogTermsConditions()
                }
            }
        StringFormatHelper.makeLinks(binding.newDescriptionTV, arrayOf(getString(R.string.terms_and_conditions)), arrayOf(click))
    }

    /**
     * Sets the grey background, removes firstLL's bottom alignment and shows the options block.
     */
    private fun setForTypeSimple() {
        Log.v("ProductDetail", "setForTypeSimple")
        binding.backgroundRL.setBackgroundColor(ContextCompat.getColor(this, R.color.backgroundGrey))

        val lp = binding.firstLL.layoutParams as RelativeLayout.LayoutParams
        lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        binding.firstLL.layoutParams = lp

        binding.optionsLL.visibility = View.VISIBLE
    }

    private fun setForTypeBundle() {
        Log.v("ProductDetail", "setForTypeBundle")
        binding.backgroundRL.setBackgroundColor(ContextCompat.getColor(this, R.color.backgroundGrey))

        val lp = binding.firstLL.layoutParams as RelativeLayout.LayoutParams
        lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        binding.firstLL.layoutParams = lp

        binding.optionsLL.visibility = View.VISIBLE
    }

    /**
     * Glide loads the URL as a bitmap with a 9000 ms timeout and the loading drawable as
     * placeholder and error image; an empty URL shows that drawable directly.
     */
    private fun loadImage(typeId: String, image: String) {
        Log.v("ProductDetail", "loading image url: $image")
        binding.productIV.visibility = View.VISIBLE
        binding.productSimpleIV.visibility = View.GONE
        if (image != "") Glide.with(this)
            .asBitmap()
            .load(image)
            .apply(GlideHelper.getRequestOptions(R.drawable.loading_detail_product, R.drawable.loading_detail_product).timeout(9000))
            .into(binding.productIV)
        else binding.productIV.setImageResource(R.drawable.loading_detail_product)
    }

    /**
     * Called from onCreate and again from every loadProduct, so whatever it sets must be safe to
     * repeat.
     */
    private fun setParams() {
        ScreenHelper.setMargins(binding.toolbarProductDetail, 0, ScreenHelper.getStatusBarHeight(this), 0, 0)

        // The title sits 45 px below the status bar.
        ScreenHelper.setMargins(binding.titleLL, 0, ScreenHelper.getStatusBarHeight(this) + 45, 0, 0)

        Log.v("ProductDetail", "image: $image - type:  $typeId")

        binding.stepperSHV.setOnChangeCounterListener(object : StepperHorizontalView.OnChangeCounterListener {
            override fun onChangeCounter(value: Int) {
                // A quantity change only multiplies the existing unit total, so the option prices
                // are not recomputed here.
                updateNewPrice()
            }
        })

        // Hidden for guests, who cannot use the wishlist.
        val favouriteVisibility = if (PreferencesUtil.isLogged()) View.VISIBLE else View.INVISIBLE
        binding.iFavouriteCBX.visibility = favouriteVisibility

        binding.termsConditionsTV.setOnClickListener { createDialogTermsConditions() }
        binding.descriptionTV.setOnClickListener { createDialogDescription() }

        binding.addCartBTN.setOnClickListener {
            onCardProductAdd()
        }

        // Favourite
        binding.iFavouriteCBX.setOnClickListener {
            // Log event
            AnalyticsHelper.logDetailProduct(
                firebaseAnalytics = firebaseAnalytics,
                subSection = "-",
                action = "click_button",
                value = "Seleccionar como favorito"
            )
            if (!isLoadingWishlist)
                // The checkbox has already toggled when the click arrives, so isChecked is the
                // state being requested.
                onWishlistUpdate(productId, binding.iFavouriteCBX.isChecked) else SneakerHelper.info(
                this,
                "Espere un momento, por favor",
                "Estamos actualizando tu favorito."
            )
        }

        binding.TermsTV.setOnClickListener { createDialogTermsConditions() }

    }

    /**
     * Zero or empty prices, with either decimal separator, hide the price. Otherwise "25.90" shows
     * as "S/ 25." with "90" in the smaller view. The strike-through flags are OR-ed in on every
     * call, which changes nothing once they are set.
     */
    private fun showNewPrice(_price: String) {

        val visible = when (_price) {
            "", "0,00", "0.00" -> false
            else -> true
        }

        if (visible) {
            binding.newPriceTV.visibility = View.VISIBLE
            val precioFinal = _price.split(".")
            if (precioFinal.isNotEmpty()) {
                val firstPrecioFinal = precioFinal[0]
                if (precioFinal.size > 1) {
                    val secondPrecioFinal = precioFinal[1]
                    Log.v("Promotion", "firstPart: $firstPrecioFinal - secondPart: $secondPrecioFinal")

                    binding.newPriceTV.text = "S/ $firstPrecioFinal."
                    binding.newPrice2TV.text = secondPrecioFinal
                    binding.newPrice2TV.visibility = View.VISIBLE
                } else {
                    binding.newPriceTV.text = "S/ $_price"
                    binding.newPrice2TV.visibility = View.GONE
                }
            } else {
                binding.newPriceTV.text = "S/ $_price"
                binding.newPrice2TV.visibility = View.GONE
            }
        } else {
            binding.newPriceTV.visibility = View.GONE
            binding.newPrice2TV.visibility = View.GONE
        }
        // Strike-through for the regular price
        binding.pricePromotionTV.paintFlags = binding.pricePromotionTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.pricePromotion2TV.paintFlags = binding.pricePromotion2TV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun updateNewPrice() {
        // Example: a unit total of 12.5 and a counter of 3 give 37.5 for the button and the price
        // label.
        val tp = totalPrice * binding.stepperSHV.getCounter()
        val _initialPrice = ProductDetailHelper.convertMoneyString(totalPrice.toString())

        val _price = ProductDetailHelper.convertMoneyString(tp.toString())
        binding.addCartText.text = "Agregar S/ $_price"
        binding.priceWowTV.text = "S/ $_price"

        showNewPrice(_price)

        // The regular price block is redrawn from the entity on every price update, or hidden
        // while there is no entity.
        product?.let {
            loadPriceRegular(it)
        } ?: run {
            binding.priceLayout.visibility = View.GONE
        }

        if (tp > 0) {
            val points = ProductDetailHelper.getAccumulatedPoints(tp)
            binding.pointsTV.text = "Acumula $points Pts con esta compra"
            binding.pointsTV.visibility = View.VISIBLE
            // Points are shown in the text for any positive total, but the points layout only for
            // logged-in users.
            val cpVisibility = if (PreferencesUtil.isLogged()) View.VISIBLE else View.GONE
            binding.pointsLayout.visibility = cpVisibility
        } else {
            binding.pointsTV.visibility = View.INVISIBLE
            binding.pointsLayout.visibility = View.GONE
        }
    }

    /**
     * Dismisses any open dialog first, so only one information dialog is shown at a time.
     */
    private fun createDialogTermsConditions() {
        dialog?.dismiss()
        dialog = (
            createDialogInformation(
                information = terms_and_conditions,
                title = getString(R.string.terms_conditions_title),
                type = GenericDialog.Type.DEFAULT,
                positiveText = getString(R.string.accept),
            )
        )

        showFragmentDialog(dialog)
    }

    private fun createDialogDescription() {
        dialog?.dismiss()
        dialog = (
            createDialogInformation(
                information = description,
                title = getString(R.string.description_title),
                type = GenericDialog.Type.DEFAULT,
                positiveText = getString(R.string.accept),
            )
        )

        showFragmentDialog(dialog)
    }

    private var listName: String? = null

    private fun onAnalyticsViewProductDetail() {
        launch { analyticsViewProductDetail() }
    }

    /**
     * The category name comes from the extras or, when that is empty, is looked up by the entity's
     * category id. When the options are not parsed yet the total can still be zero, and the extras
     * price is used instead, for example "12,50" becomes 12.5.
     */
    private suspend fun analyticsViewProductDetail() {
        val categoryName = if (categoryNameFrom != "") categoryNameFrom.toString() else viewModel.getCategoryName(getCategoryId())
        // The position from the extras wins over the entity position, and 0 is used when neither
        // exists.
        val index = previous_position?.toLong() ?: product?.position?.toLong() ?: 0L
        var priceAnalytics = (totalPrice * qty)
        if (priceAnalytics <= 0.0) {
            priceAnalytics = (initialPrice ?: "0.00").replace(",", ".").toDoubleOrNull() ?: priceAnalytics
        }
        AnalyticsHelper.logViewItem(
            firebaseAnalytics = firebaseAnalytics,
            listName = listName,
            categoryName = categoryName,
            position = index.toInt(),
            productId = productId,
            itemName = product?.name,
            price = price.toString().toDoubleOrNull(),
            originalPrice = product?.originalPrice,
            total = priceAnalytics,
            screenName = javaClass.simpleName,
            subcategoryName = subcategory,
            parentCategory = categoryParent,
            itemListId = itemListId,
            itemListName = itemListName,
            affiliation = PreferencesUtil.getCurrentStoreName()
        )
    }

    override fun onQuoteAddItem(
        itemId: Int, productId: Int, qty: Int, productType: String, subItems: List<HashMap<String, Any>>, categoryId: Int?
    ) {
        launch { addItem(itemId = itemId, productId = productId, qty = qty, productType = productType, subItems = subItems, categoryId = categoryId) }
    }

    /**
     * On SUCCESS the resource data is the category name, with "-" when it is null. TOKEN_EXPIRED
     * logs out and redirects; ERROR shows a dialog but keeps the screen open.
     */
    private suspend fun addItem(
        itemId: Int, productId: Int, qty: Int, productType: String, subItems: List<HashMap<String, Any>> = emptyList(), categoryId: Int? = null
    ) {
        onLoader(true)
        val resource = viewModel.addItem(
            itemId = itemId, productId = productId, qty = qty, productType = productType, subItems = subItems, categoryId = categoryId
        )
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                onLoader(false)
                val categoryName = resource.data ?: "-"
                Log.v("ProductDetail", "onSuccessCartProductAdd before categoryName: $categoryName")
                // Passes the quantity that was sent, which for both add paths is the stepper
                // count.
                onSuccessCartProductAdd(qty = qty, categoryName = categoryName)
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, showBanner = true)
            }
            Resource.Status.ERROR -> {
                onLoader(false)
                this.onError(resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    /**
     * Only the position and type arguments are passed on; the option price is rebuilt from the
     * option's own selection state rather than from the price arguments.
     */
    override fun onChangeItem(
        type: String, optionPosition: Int, subOptionPosition: Int, selectionId: Int?, price: String, previousSelectionId: Int, previousPrice: String,
        typeSubOption: String
    ) {
        Log.v("DetailProduct", " fun onChangeItem : type: $type -  $optionPosition - $typeSubOption")
        onAdapterLoaded(type, optionPosition, typeSubOption, subOptionPosition)
    }

    // Setup toolbar
    private fun setupToolbar() {
        // Back finishes the activity through the override of onBackPressed.
        binding.backBTN.root.setOnClickListener {
            // Log event
            AnalyticsHelper.logHeader(
                firebaseAnalytics = firebaseAnalytics,
                section = "Ficha de Productos",
                subSection = "-",
                action = "click_button",
                value = "back"
            )
            onBackPressed()
        }

        binding.searchBTN.root.setOnClickListener {
            // Log event
            AnalyticsHelper.logHeader(
                firebaseAnalytics = firebaseAnalytics,
                section = "Ficha de Productos",
                subSection = "-",
                action = "click_button",
                value = "iniciar_buscador"
            )
            val intentOpenSearch = Intent(this, MainActivity::class.java).apply {
                putExtra("openSearchFragment", true)
            }
            // NEW_TASK with CLEAR_TASK removes the current task, this screen included, before
            // MainActivity opens with the search flag.
            intentOpenSearch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intentOpenSearch)
        }
    }

    /**
     * The home arrow finishes the activity; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initRecycler() {
        mLayoutManager = LinearLayoutManager(this)
        binding.productOptionL.optionRV.apply {
            layoutManager = mLayoutManager
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(false)
            // Returning true consumes every touch given to the RecyclerView's own listener.
            setOnTouchListener { _, _ -> true } // Disable scrolling touch
        }
        // A smooth scroller whose target snaps to the top of the list.
        linearSmoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }

        // Set adapter
        binding.productOptionL.optionRV.adapter = adapter

        val vto = binding.productOptionL.optionRV.viewTreeObserver
        vto?.let {
            // Fires the ready callback, if one is set, after the first global layout and then
            // removes itself so it runs once.
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerViewReadyCallback?.onLayoutReady()

                    val vtoGlobal = binding.productOptionL.optionRV.viewTreeObserver
                    vtoGlobal?.let {
                        vtoGlobal.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * Turns the options JSON into the list the adapter shows. The try block only logs parse
     * errors; the returned list comes from the second parse, where Gson's null result for a null
     * or empty string becomes an empty list. Recipe options are taken out and priced, then six
     * reshaping steps run in a fixed order: addForAllCreams sets isForCreams, which doCheckboxs
     * reads, and doTypeRadio skips the options that doForMakeYourCombo handles.
     */
    fun getParseOptions(o: String?): MutableList<OptionData> {
        Log.v(TAG, "getParseOptions before try catch")
        try {
            Log.v(TAG, "getParseOptions: options: $o")
            val parsedOptions: Array<OptionData> = Gson().fromJson(o, Array<OptionData>::class.java)
        } catch (e: Exception) {
            Log.v(TAG, "getParseOptions: ${e.message}")
        }
        var options: MutableList<OptionData> =
            (Gson().fromJson(o, Array<OptionData>::class.java) ?: arrayOf()).toMutableList()

        Log.v(TAG, "getParseOptions- before options.size: ${options.size}")

        // Indexes are collected during the loop and removed afterwards
        val listPositionToremove = mutableListOf<List<Int>>()
        val listTake = mutableListOf<Int>()

        // Reset for each parse; an option with isRecipe == 1 and at least one selection feeds it
        // and is then removed from the displayed list.
        recipePrice = 0.0
        if (options.isNotEmpty()) {
            for ((indexlOptions, it) in options.withIndex()) {
                // A null required value counts as 0, meaning optional.
                it.isRequired = (it.required ?: 0) != 0
                Log.v(
                    TAG,
                    "doForDrinks recipe first ${it.title} - it.isRecipe: ${it.isRecipe} - it.isRequired: ${it.isRequired} - selections: ${it.selections?.size}"
                )
                val selections = it.selections
                if (!selections.isNullOrEmpty()) {
                    val condition = it.isRecipe == 1
                    if (condition) {
                        Log.v(TAG, "doForDrinks recipe ${it.title}")
                        listTake.add(indexlOptions)
                        val list = arrayListOf<HashMap<Int, Int>>()

                        // Default selections add their price to the recipe price
                        selections.forEach { s ->
                            if (s.isDefault == 1) {
                                // Only default selections count: a price of "2.50" with quantity 2
                                // adds 5.0, and a price that is null or not numeric adds 0.
                                recipePrice += (s.selectionPriceValue?.toDoubleOrNull() ?: 0.0) * (s.selectionQty ?: 0)
                                list.add(hashMapOf(s.selectionId to (s.selectionQty ?: 0)))
                            }
                        }

                        // Each recipe option overwrites its own optionId entry, so a new parse of
                        // the same product replaces the earlier lists.
                        items_recipe[it.optionId] = list
                    }
                }

            }
            listPositionToremove.forEach { item ->
                (options[item[0]].selections as MutableList?)?.removeAt(item[1])
            }

            // Highest index first so the remaining indexes stay valid
            for (index in listTake.sortedDescending()) options.removeAt(index)

        }

        Log.v(TAG, "getParseOptions- before all")
        logOptions(options)
        // Each step changes the options in place or replaces entries of the same list.
        ProductDetailHelper.doTypeSelect(options)

        Log.v(TAG, "getParseOptions- after doTypeSelect")
        logOptions(options)

        doForCustomBurguer(options)

        Log.v(TAG, "getParseOptions- after doForCustomBurguer")
        logOptions(options)

        addForAllCreams(options)

        Log.v(TAG, "getParseOptions- after addForAllCreams")
        logOptions(options)

        doCheckboxs(options)

        Log.v(TAG, "getParseOptions- after doCheckboxs")
        logOptions(options)

        doForMakeYourCombo(options)

        Log.v(TAG, "getParseOptions- after doForMakeYourCombo")
        logOptions(options)

        doTypeRadio(options)

        Log.v(TAG, "getParseOptions- after doTypeRadio")
        logOptions(options)

        Log.v(TAG, "getParseOptions- after options.size: ${options.size}")

        return options
    }

    private fun logOptions(options: MutableList<OptionData>) {
        options.forEach {
            Log.v(TAG, "getParseOptions- option name: ${it.title} - ${it.type}")
        }
    }

    /**
     * Every radio option except the complement and combo ones goes to the helper; the filtered
     * list holds the same objects, so the changes reach options. The option titled exactly
     * "Gaseosa" is also flagged for soda.
     */
    private fun doTypeRadio(options: MutableList<OptionData>) {
        val filterOptions = options.filter {
            it.type.toString() == "radio" && it.title.toString() != "Complementos" && !(it.title.toString().uppercase(Locale.getDefault()).contains("Desea combear".uppercase(Locale.getDefault())))
        }.toMutableList()
        if (filterOptions.isNotEmpty()) {
            ProductDetailHelper.doTypeRadio(filterOptions)
            filterOptions.find { it -> it.title.toString() == "Gaseosa" }?.apply { isForSoda = true }
        }
    }

    /**
     * Runs only when both the add list and the remove list exist. It merges them into one "multi"
     * option whose sub-options are the two originals, renamed "Agregar" and "Quitar", and whose
     * selections are their combined entries marked with isAddItem.
     */
    private fun doForCustomBurguer(options: MutableList<OptionData>) {
        // CUSTOM BURGUER
        val listAddItemsIndex = options.indexOfFirst { it.title == "Agregar Ingredientes" }
        val listRemoveItemsIndex = options.indexOfFirst { it.title == "Ingredientes a Quitar" }

        val itSelected = OptionData()

        if (listAddItemsIndex > -1 && listRemoveItemsIndex > -1) {
            itSelected.apply {
                title = "Personaliza tu hamburguesa"
                type = "multi"
                isRequired = false
            }
            val addOption = options[listAddItemsIndex]
            val addSeleccions = addOption.selections
            Log.v("ProductDetail", "options addSeleccions: ${addSeleccions?.size}")
            addSeleccions?.let {
                it.forEach { s ->
                    s.isAddItem = true
                }
            }

            val removeOption = options[listRemoveItemsIndex]
            val removeSeleccions = removeOption.selections
            Log.v("ProductDetail", "options removeSeleccions: ${removeSeleccions?.size}")

            removeSeleccions?.let {
                it.forEach { s ->
                    s.isAddItem = false
                }
            }

            val selections = mutableListOf<SelectionData>()

            if (!addSeleccions.isNullOrEmpty()) selections.addAll(addSeleccions)
            if (!removeSeleccions.isNullOrEmpty()) selections.addAll(removeSeleccions)

            addOption.apply {
                title = "Agregar"
            }
            removeOption.apply {
                title = "Quitar"
            }

            val filterOptions = mutableListOf<OptionData>()
            filterOptions.add(addOption)
            filterOptions.add(removeOption)

            itSelected.selections = selections
            itSelected.isForCustomBurguer = true
            itSelected.subOptions = filterOptions
            Log.v(TAG, "getParseOptions- listAddItemsIndex: $listAddItemsIndex")
            Log.v(TAG, "getParseOptions- listRemoveItemsIndex: $listRemoveItemsIndex")
            Log.v(TAG, "getParseOptions- options: ${options.size}")

            // The merged option replaces the remove list; the add list is dropped
            options[listRemoveItemsIndex] = itSelected
            val index = listAddItemsIndex

            Log.v(TAG, "getParseOptions- index: $index")
            Log.v(TAG, "getParseOptions- options: ${options.size}")
            options.removeAt(index)
        }
    }

    /**
     * Only the first option whose title contains "Salsas", ignoring case, is changed, and only if
     * its selection count does not exceed qtyMax (a null max counts as 0). With a max of 5, four
     * sauces get a synthetic first entry and six do not.
     */
    private fun addForAllCreams(options: MutableList<OptionData>) {
        val optionData = options.filter { it.title.toString().contains("Salsas", true) }.firstOrNull()
        optionData?.let {
            val max = it.qtyMax ?: 0
            val numberSelections = it.selections?.size ?: 0
            Log.v("ProductDetail", "addForAllCreams max: $max - numberSelections: $numberSelections")
            if (numberSelections <= max) {
                it.isForCreams = true
                // "All creams" entry placed first in the list
                val selected = SelectionData()
                selected.isChecked = false
                selected.isDefault = 0
                selected.productId = 0
                // Selection id -1 keeps this synthetic entry out of the sub items that
                // addToBundleCheckBox builds.
                selected.selectionId = -1
                selected.price = "0.00"
                selected.is_creams = true
                if (it.selections == null) it.selections = mutableListOf()
                (it.selections as MutableList?)?.add(0, selected)
            }
        }
    }

    /**
     * Prepares every checkbox option: copies the quantity limits (null counts as 0), then either
     * groups drink selections by flavour or, when editing a cart item, restores the saved
     * quantities of plain checkboxes.
     */
    private fun doCheckboxs(options: MutableList<OptionData>) {
        val listDrinks = options.filter { it.type == "checkbox" }
        Log.v(TAG, " doForDrinks ${listDrinks.size}")
        if (listDrinks.isNotEmpty()) {
            for ((index, optionData) in listDrinks.withIndex()) {
                Log.v(TAG, " doForDrinks index: $index - optionData: ${optionData.title}")
                optionData.apply {
                    isDrink = is_drink == 1
                    val max = qtyMax ?: 0
                    val min = qtyMin ?: 0
                    this.max = max
                    this.min = min
                    if (isDrink == true) {
                        // Sodas grouped by flavor, each one keeping its sizes
                        val listSodaSelections = HashMap<String, SelectionData>()
                        selections?.takeIf { it.isNotEmpty() }?.forEach { selection ->  // por cada gaseosa
                            var name = selection.name ?: ""
                            // Names are split at "-": "Cola - 500ml" gives flavour "Cola" and size
                            // "500ml", and a name with no dash gets an empty size.
                            val split = name.split("-")
                            val flavorSoda = split[0].trim() // sabor de gaseosa
                            val sizeSoda = if (split.size > 1) split[1].trim() else ""
                            selection.sodaName = sizeSoda
                            Log.v(TAG, "doForDrinks2 flavorSoda: $flavorSoda - sizeSoda: $sizeSoda")
                            val x = listSodaSelections.get(flavorSoda)
                            x?.let { value ->
                                value.sodaSelections.add(selection).also {
                                    listSodaSelections[flavorSoda] = value
                                }
                                Log.v(TAG, "doForDrinks2 listSodaSelections[flavorSoda] not null - _sodaFlavor: ${value.sodaName} - _selection: ${selection.sodaName}")

                            } ?: run {

                                // The first selection of a flavour becomes the group parent; a
                                // copy of it is added as the first size and the parent's sodaName
                                // becomes the flavour. Later selections of the flavour are
                                // appended as further sizes.
                                val newSelection = selection.copy().apply { sodaName = sizeSoda }
                                Log.v(
                                    TAG,
                                    "doForDrinks2 listSodaSelections[flavorSoda] null last ${newSelection.sodaName} - ${newSelection.name}"
                                )
                                selection.sodaSelections.add(newSelection)
                                selection.sodaName = flavorSoda // sabor de gaseosa
                                listSodaSelections[flavorSoda] = selection
                                Log.v(
                                    TAG,
                                    "doForDrinks2 listSodaSelections[flavorSoda] null - ${selection.sodaName} - last: ${selection.sodaSelections.last().sodaName} - newSelection: ${newSelection.sodaName}"
                                )
                            }

                        }

                        val listNewSelections = mutableListOf<SelectionData>()
                        listSodaSelections.forEach { (key, value) ->
                            var dicItems = hashMapOf<Int, Int>()
                            var sizes = ""
                            value.sodaSelections.forEachIndexed { index, selection ->
                                sizes += selection.sodaName + ", "
                                dicItems[index] = selection.selectionQty ?: 0
                            }
                            listNewSelections.add(value)
                            Log.v(
                                TAG,
                                "doForDrinks key: $key - name: ${value.sodaName} - sizes: $sizes - value.sodaSelections: ${value.sodaSelections.size}"
                            )
                        }

                        selections = listNewSelections
                        selections?.let {
                            // HashMap iteration has no defined order, so the flavour groups are
                            // sorted by flavour name.
                            if (it.size > 1) (it as MutableList).sortWith(compareBy { selection -> selection.sodaName })
                        }
                        // Restores the cart item's saved quantities: sizes priced "3.00" with
                        // quantity 2 and "4.50" with quantity 1 give qtyCurrent 3 and
                        // totalPriceSelected 10.5, with each flavour's size index to quantity map
                        // kept in selectionDrinkDict.
                        if (is_custom_item) {

                            val selectionDrinkDict = hashMapOf<Int, HashMap<Int, Int>>()
                            var qtyCurrent = 0
                            var totalPriceSelected = 0.0

                            optionData.selections?.forEachIndexed { index, parent ->
                                val yGaseosas = hashMapOf<Int, Int>()
                                var totalQty = 0
                                // por cada tamaño del sabor de gaseosa
                                parent.sodaSelections.forEachIndexed { indexChild, child ->

                                    val qty = child.customerQty ?: 0
                                    val price = child.price ?: "0.00"
                                    val priceF = price.toFloatOrNull() ?: 0.0F
                                    if (qty > 0) {
                                        yGaseosas[indexChild] = qty
                                        totalPriceSelected += (priceF * qty)

                                        parent.sodaSelections[indexChild].qty = qty

                                        qtyCurrent += qty
                                        totalQty += qty
                                    }
                                }

                                parent.qty = totalQty
                                parent.sodaSelectionsDic = yGaseosas
                                selectionDrinkDict[index] = yGaseosas

                            }

                            optionData.selectionDrinkDict = selectionDrinkDict
                            optionData.qtyCurrent = qtyCurrent
                            optionData.totalPriceSelected = totalPriceSelected
                        }

                        // The first flavour group always starts checked.
                        optionData.selections?.get(0)?.isChecked = true

                        optionData.selectionsDrink = optionData.selections ?: mutableListOf()
                        Log.v(
                            "ProductDetail",
                            "drinks isChecked - first: ${optionData.selections?.get(0)?.isChecked}  drink: ${optionData.selectionsDrink[0].isChecked}"
                        )
                        Log.v(
                            "ProductDetail",
                            "doForDrinks drinks isChecked - selectionDrinkDict: ${optionData.selectionDrinkDict} - qtyCurrent: ${optionData.qtyCurrent}"
                        )
                    } else { // Seleccion checkbox simple
                        Log.v(TAG, "doCheckboxs else")

                        val forCreams: Boolean = optionData.isForCreams
                        var listSelected = hashMapOf<Int, Int>()
                        var qtyCurrent = 0
                        var totalPriceSelected = 0.0
                        var shouldSelectedAll = false

                        if (!selections.isNullOrEmpty()) {
                            shouldSelectedAll = true

                            // Only an edited cart item restores quantities; for a new item
                            // listSelected stays empty and the totals stay zero.
                            selections?.forEachIndexed { index, selection ->
                                if (is_custom_item) {
                                    val qty = selection.customerQty ?: 0
                                    val price = selection.price ?: "0.00"
                                    val priceF = price.toFloatOrNull() ?: 0.0F
                                    Log.v("ProductDetail", "doForDrinks No Drinks i: $index - qty: $qty")

                                    if (qty > 0) {
                                        listSelected[index] = qty
                                        qtyCurrent += qty
                                        totalPriceSelected += (priceF * qty)
                                        optionData.selections?.get(index)?.qty = qty
                                    }
                                    // Index 0 of a sauces option is the synthetic all-sauces
                                    // entry, so it is left out of the check.
                                    if (index != 0 && forCreams) {
                                        if (qty < 1) {
                                            shouldSelectedAll = false
                                        }
                                    }
                                }
                            }
                        }

                        if (forCreams && is_custom_item) {
                            // The all-sauces entry is checked only when every real sauce has a
                            // quantity of at least 1.
                            optionData.selections?.get(0)?.isChecked = shouldSelectedAll
                            Log.v(
                                "ProductDetail",
                                "doForDrinks No Drinks ${optionData.title} shouldSelectedAll: $shouldSelectedAll - item is cheked: ${optionData.selections?.get(0)?.isChecked}"
                            )
                        }

                        optionData.listSelected = listSelected
                        optionData.qtyCurrent = qtyCurrent
                        optionData.totalPriceSelected = totalPriceSelected
                        Log.v("ProductDetail", "doForDrinks No Drinks ${optionData.title} listSelected: ${optionData.listSelected} - qtyCurrent: ${optionData.qtyCurrent}")
                    }
                }

            }
        }

    }

    /**
     * Splits each complement or combo radio option into fry-size groups matched by name substring.
     * A group is added only when it has selections, and a required "Ninguno" choice always comes
     * last. Selections that match none of the three substrings are left out of every group.
     */
    private fun doForMakeYourCombo(options: MutableList<OptionData>) {
        val filterRadios = options.filter {
            it.type.toString() == "radio" && (it.title.toString() == "Complementos" || it.title.toString().uppercase(Locale.getDefault()).contains("Desea combear".uppercase(Locale.getDefault())))
        }.toMutableList()

        if (filterRadios.isNotEmpty()) {
            filterRadios.forEach { option ->
                val listRegulars = mutableListOf<SelectionData>()
                val listMediums = mutableListOf<SelectionData>()
                val listBigs = mutableListOf<SelectionData>()
                val regulars = OptionData().apply {
                    isRequired = false
                    isForMakeYoutCombo = true
                    required = 0
                    type = "radio"
                    title = "Papas Fritas Regulares + Gaseosa"
                    keyCombo = "regulars"
                }
                val mediums = OptionData().apply {
                    isRequired = false
                    isForMakeYoutCombo = true
                    required = 0
                    type = "radio"
                    title = "Papas Fritas Medianas + Gaseosa"
                    keyCombo = "mediums"
                }
                val bigs = OptionData().apply {
                    isRequired = false
                    isForMakeYoutCombo = true
                    required = 0
                    type = "radio"
                    title = "Papas Fritas Grandes + Gaseosa"
                    keyCombo = "bigs"
                }
                val none = OptionData().apply {
                    isRequired = true
                    isForMakeYoutCombo = true
                    required = 1
                    type = "radio"
                    title = "Ninguno"
                    keyCombo = "none"
                }

                option.selections?.forEach {
                    if (it.name?.contains("Regulares + Gaseosa") == true) {
                        listRegulars.add(it)
                        // The group image is the first matching selection's small_image, taken
                        // while urlImage is still empty.
                        if (regulars.urlImage == "") regulars.urlImage = it.small_image ?: ""
                    } else if (it.name?.contains("Medianas + Gaseosa") == true) {
                        listMediums.add(it)
                        if (mediums.urlImage == "") mediums.urlImage = it.small_image ?: ""
                    } else if (it.name?.contains("Grandes + Gaseosa") == true) {
                        listBigs.add(it)
                        if (bigs.urlImage == "") bigs.urlImage = it.small_image ?: ""
                    }
                }

                regulars.selections = listRegulars
                mediums.selections = listMediums
                bigs.selections = listBigs

                val dsc = mutableListOf<OptionData>()
                if (listRegulars.isNotEmpty()) dsc.add(regulars)
                if (listMediums.isNotEmpty()) dsc.add(mediums)
                if (listBigs.isNotEmpty()) dsc.add(bigs)
                dsc.add(none)

                option.apply {
                    isForMakeYoutCombo = true
                    subOptions = dsc
                    subOptions?.forEach {
                        Log.v("ProductDetail", "complement suboptions ${it.title} - key: ${it.keyCombo}")
                    }
                }
            }
        }

    }

    private fun onCardProductAdd() {
        // Only bundles are validated; simple products are added straight away.
        if (typeId.toString() == "bundle") {
            val validation = validateCheckout()
            Log.v("ProductDetail", "onCardProductAdd errorIndex: $validation")

            if (validation == -1) addBundle() else try {
                // Scroll to the first option that fails the validation
                binding.scrollNSV.post {
                    // The validation index is used as a child index; when no child view exists
                    // there, nothing scrolls.
                    val view = binding.productOptionL.optionRV.getChildAt(validation)
                    if (view != null) {
                        val y: Float = binding.productOptionL.optionRV.y + view.bottom
                        Timber.tag("ProductDetail").v("onCardProductAdd y: $y - scroll y: ${binding.scrollNSV.bottom}")
                        // Scrolls so the bottom edge of the failing option sits at the top of the
                        // scroll view.
                        binding.scrollNSV.smoothScrollTo( /* x = */0, /* y = */ y.toInt() )
                    }
                }
            } catch (e: Exception) {
                Timber.tag("ProductDetail").v("onCardProductAdd error: ${e.message}")
                binding.scrollNSV.post { binding.scrollNSV.fullScroll(View.FOCUS_DOWN) }
            }

        }
        else addSimple()
    }

    override fun onWishlistUpdate(id: Int, isFavourite: Boolean) {
        launch {
            wishlistUpdateLaunch(id, isFavourite)
        }
    }

    /**
     * On SUCCESS the checkbox is set to the requested state and the add is logged. On ERROR it
     * goes back to the opposite state, because the click had already toggled it. This method's
     * isFavourite parameter hides the field of the same name, which keeps the extras value.
     */
    private suspend fun wishlistUpdateLaunch(id: Int, isFavourite: Boolean) {
        isLoadingWishlist = true
        val resource = viewModel.wishlistUpdate(id, isFavourite)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                if (isLoadingWishlist) isLoadingWishlist = false
                binding.iFavouriteCBX.isChecked = isFavourite
                if (isFavourite) onSuccessWishlishAdd()
                val messageSneaker = if (isFavourite) "Se ha agregado a Favoritos." else "Se ha eliminado de Favoritos."
                SneakerHelper.success(this, messageSneaker)
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, showBanner = true)
            }
            Resource.Status.ERROR -> {
                if (isLoadingWishlist) isLoadingWishlist = false
                binding.iFavouriteCBX.isChecked = !isFavourite
                val message = resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                SneakerHelper.error(this, message,  "¡Error en favorito!")
            }
            else -> {}
        }
    }

    /**
     * Each analytics step is wrapped in a try, so a logging failure cannot stop the cart update
     * that follows. A new item increases the stored cart count and adds totalPrice times qty to
     * the stored total before broadcasting; an edited item only broadcasts that the cart items
     * changed.
     */
    private fun onSuccessCartProductAdd(qty: Int, categoryName: String) {
        Log.v("ProductDetail", "onSuccessCartProductAdd")
        val bundle = Bundle()
        try {
            // log event
            Log.v("ProductDetail", "onSuccessCartProductAdd inside try")
            product?.let {
                val currentCityText = binding.addCartText.text?.toString()
                AnalyticsHelper.logAddToCart(
                    firebaseAnalytics = firebaseAnalytics,
                    product = it,
                    qty = qty,
                    categoryName = categoryName,
                    totalPrice = (qty * totalPrice),
                    element = currentCityText,
                    affiliation = PreferencesUtil.getCurrentStoreName()
                )
            }
            Timber.tag("AnalyticsEventManager").v("onSuccessCartProductAdd after send log categoryName: $categoryName")
        } catch (e: Exception) {
            Timber.tag("ProductDetail").v("onSuccessCartProductAdd error: ${e.message}")
        }

        val params = Bundle().apply {
            putString("fb_content", name)
            putString("fb_content_id", productId.toString())
            putString("fb_content_type", "PRODUCT")
            putString("fb_currency", "PEN")
        }
        loggerFacebook.logEvent("fb_mobile_add_to_cart", totalPrice, params)

        if (!is_custom_item) {
            Timber.tag(TAG).v("productDetail count: ${PreferencesUtil.getCartCount()}")
            PreferencesUtil.addCartCount()
            PreferencesUtil.addCartTotal(totalPrice.times(qty).toFloat())
            broadcastUpdateCartCount()
            Timber.tag(TAG).v("productDetail count after add: ${PreferencesUtil.getCartCount()}")
        } else broadcastUpdateCartItems()

        // "Keep buying" returns RESULT_OK and closes. "Go to cart" opens CartActivity only for a
        // new item; when editing, it only closes.
        showFragmentDialog(
            ProductAddedTopSheet.newInstance(
                name = name.toString(),
                image = thumbnail.toString(),
                actionPurchasing = {
                    setResult(RESULT_OK)
                    finish()
                },
                actionGoToCart = {
                    if (!is_custom_item) startActivity(Intent(this, CartActivity::class.java))
                    finish()
                }
            )
        )
    }

    private fun addSimple() {
        // Simple product
        val productId = this.productId
        val qty = binding.stepperSHV.getCounter()
        // Item id 0 asks for a new cart line; a non-zero id updates the line being edited.
        val itemId = if (is_custom_item) this.item_id else 0
        Timber.tag(TAG).v("addSimple: itemId: $itemId - item_id: $item_id")
        this.onQuoteAddItem(
            itemId = itemId,
            productId = productId,
            qty = qty,
            productType = typeId.toString(),
            subItems = emptyList(),
            categoryId = getCategoryId(),
        )
    }

    /**
     * Null until the first entity emission.
     */
    private fun getCategoryId(): Int? {
        return product?.categoryId
    }

    private fun getSubcategoryId(): Int? {
        return product?.subcategoryId
    }

    // Returns the index of the first checkbox option whose quantity is out of range, or -1
    private fun validateCheckout(): Int {
        if (listOptions.isNotEmpty()) {
            for ((index, item) in listOptions.withIndex()) {
                if (item.type == "checkbox") {
                    Timber.tag("VALIDATION").v("name: ${item.title} - listQty: ${item.listQty}")
                    val max = item.max
                    val min = item.min
                    val qtyCurrent = item.qtyCurrent
                    // Example: min 1, max 3 and a current quantity of 0 return this option's
                    // index.
                    if (min > qtyCurrent || qtyCurrent > max) return index
                }
            }
        }
        return -1
    }

    /**
     * Turns every option's selection state into sub item maps, dispatching on type and subtype,
     * then appends the recipe defaults with a positive quantity. Example: a recipe entry mapping
     * selection 12 to quantity 2 under option 5 becomes option_id 5, qty 2, selection_id 12.
     */
    private fun addBundle() {
        val productId = this.productId
        val qty = binding.stepperSHV.getCounter()
        val itemId = if (is_custom_item) item_id else 0
        var subItems = mutableListOf<HashMap<String, Any>>()
        Timber.tag(TAG).v("subItems setup: ${subItems}")

        if (listOptions.isNotEmpty()) {
            for (item in listOptions) {
                when (item.type) {
                    "select" -> {
                        addToBundleOption(subItems, item)
                        Timber.tag(TAG).v("subItems: $subItems - type: ${item.type}")
                    }
                    "multi" -> {
                        // A custom burger option sends its "Agregar" and "Quitar" sub-options
                        // separately, each under its own optionId.
                        if (item.subType == MultiAdapter.Type.CUSTOM_BURGUER.name) {
                            if (!item.subOptions.isNullOrEmpty()) item.subOptions?.forEach {
                                addToBundleMulti(subItems, it)
                            }
                        } else addToBundleMulti(subItems, item)
                        Timber.tag(TAG).v("subItems: $subItems - type: ${item.type} - subtype: ${item.subType}")
                    }
                    "radio" -> {

                        Timber.tag(TAG).v("subItems: $subItems - type: ${item.type}")
                        if (item.subType == RadioAdapter.Type.COMPLEMENT.name) {
                            addToBundleRadioComplement(subItems, item)
                        } else {
                            addToBundleOption(subItems, item)
                        }
                        Timber.tag(TAG).v("subItems: $subItems - type: ${item.type} - subtype: ${item.subType}")
                    }
                    "checkbox" -> {
                        addToBundleCheckBox(subItems, item)
                        Timber.tag(TAG).v("subItems: $subItems - type: ${item.type} - subtype: ${item.subType}")
                    }
                }
            }
        }

        // Recipe selections are sent as sub items too
        items_recipe.forEach { (key, value) ->
            Timber.tag(TAG).v("recipe key: $key - value: $value")
            value.forEach {
                Timber.tag(TAG).v("recipe for each value content $it")
                if (it.isNotEmpty()) {
                    Timber.tag(TAG).v("recipe for each it.keys.toIntArray()[0]: ${it.keys.toIntArray()[0]}")
                    val id = it.keys.toIntArray()[0]
                    val selectionQty = it.values.toIntArray()[0]
                    Timber.tag(TAG).v("recipe for each selectionQty: $selectionQty")
                    if (selectionQty > 0) {
                        subItems.add(getSubItem(key.toInt(), selectionQty, id))
                    }
                }
            }
        }

        Log.v("ProductDetail", "data Bundle: $items_recipe")
        onQuoteAddItem(itemId = itemId, productId = productId, qty = qty, productType = typeId.toString(), subItems = subItems, categoryId = getCategoryId())
    }

    /**
     * Builds the map sent for each sub item; product_type is always "simple".
     */
    private fun getSubItem(optionId: Int, qty: Int, selectionId: Int): HashMap<String, Any> =
        hashMapOf("option_id" to optionId, "qty" to qty, "selection_id" to selectionId, "product_type" to "simple")

    /**
     * For these options, the values in listSelected are selection ids, and -1 means nothing is
     * selected.
     */
    private fun addToBundleOption(subItems: MutableList<HashMap<String, Any>>, option: OptionData) {
        Timber.tag("DetailProduct").v("addToBundleOption: it.listSelected.isEmpty(): ${option.listSelected.isEmpty()}")

        if (option.listSelected.isNotEmpty()) {

            // Only the last selected entry is sent
            var selectionId = -1
            for ((position, selection) in option.listSelected) {
                selectionId = selection
                Timber.tag("DetailProduct").v("addToBundleOption: position: $position - selectionId: $selectionId")
            }
            if (selectionId > -1) subItems.add(getSubItem(optionId = option.optionId, qty = 1, selectionId = selectionId))
        }
    }

    /**
     * The keys in the parent's listSelected are sub-option indexes and are checked against
     * subOptions' size. Every selection id above -1 in the chosen sub-option is sent with quantity
     * 1 under the parent's optionId.
     */
    private fun addToBundleRadioComplement(subItems: MutableList<HashMap<String, Any>>, option: OptionData) {
        Timber.tag("DetailProduct").v("addToBundleRadioComplement: it.listSelected.isEmpty(): %s", option.listSelected.isEmpty())
        if (option.listSelected.isNotEmpty()) {

            for ((key, selectedIndex) in option.listSelected) {
                Timber.tag("DetailProduct").v("addToBundleRadioComplement: position: $key - selectionId: $selectedIndex")
                if (key < (option.subOptions?.size ?: 0)) {

                    val objectSelected = option.subOptions?.get(key)
                    Timber.tag("DetailProduct")
                        .v("addToBundleRadioComplement: objectSelected != null: ${objectSelected != null}")

                    if (objectSelected != null) {

                        Timber.tag("DetailProduct").v("addToBundleRadioComplement: objectSelected.listSelected: ${objectSelected.listSelected}")

                        if (objectSelected.listSelected.isNotEmpty()) {
                            for ((_, complement) in objectSelected.listSelected) {
                                if (complement > -1) subItems.add(getSubItem(optionId = option.optionId, qty = 1, selectionId = complement))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Plain checkboxes map a selection position to a quantity and look up the id from selections.
     * Drinks map a flavour position to a map of size index to quantity. Entries with zero quantity
     * or an id of -1, such as the all-sauces entry, are skipped.
     */
    private fun addToBundleCheckBox(subItems: MutableList<HashMap<String, Any>>, option: OptionData) {
        if (option.isDrink == false) {
            if (option.listSelected.isNotEmpty()) {
                option.listSelected.forEach { (position, selectionQty) ->
                    val selectionId = option.selections?.get(position)?.selectionId ?: -1
                    if (selectionQty > 0 && selectionId > -1) subItems.add(
                        getSubItem(
                            optionId = option.optionId, qty = selectionQty, selectionId = selectionId
                        )
                    )
                }
            }
        } else {
            option.selectionDrinkDict.forEach { (position, hSelections) ->
                val parent = option.selectionsDrink[
                    position]
                hSelections.forEach { (indexSub, selectionQty) ->
                    val selectionId = parent.sodaSelections[indexSub].selectionId
                    if (selectionQty > 0 && selectionId > -1) subItems.add(
                        getSubItem(
                            optionId = option.optionId, qty = selectionQty, selectionId = selectionId
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike addToBundleOption, every selected id is sent, each with quantity 1; an option titled
     * "Ninguno" sends nothing.
     */
    private fun addToBundleMulti(subItems: MutableList<HashMap<String, Any>>, option: OptionData) {
        if (option.title != "Ninguno") {
            if (option.listSelected.isNotEmpty()) {
                var selectionId = -1
                for ((_, selection) in option.listSelected) {
                    selectionId = selection
                    if (selectionId > -1) subItems.add(getSubItem(optionId = option.optionId, qty = 1, selectionId = selectionId))
                }
            }
        }
    }

    /**
     * Logs the error to analytics and shows an error dialog that does nothing else when dismissed.
     */
    override fun onError(error: String) {
        // Analytics - logEventViewError
        AnalyticsHelper.logEventViewError( firebaseAnalytics = firebaseAnalytics, screen = javaClass.simpleName, section = product?.name ?: "-", message = error )
        Timber.tag("WELCOME").v("onError 1 : %s", error)
        createDialogInformation( information = error, type = GenericDialog.Type.ERROR )
    }

    /**
     * Like the overload above, but the dialog's "Salir" button runs handlerError; product info
     * failures pass finish() here.
     */
    fun onError(error: String, handlerError: () -> Unit) {
        // Analytics - logEventViewError
        AnalyticsHelper.logEventViewError( firebaseAnalytics = firebaseAnalytics, screen = javaClass.simpleName, section = product?.name ?: "-", message = error )
        Timber.tag("WELCOME").v("onError 2: %s", error)
        createDialogInformation( information = error, type = GenericDialog.Type.ERROR, positiveAction = handlerError, positiveText = "Salir" )
    }

    override fun onLoader(show: Boolean) {
        Timber.tag("WELCOME").v("onLoader: %s", show)
        if (show) binding.loadingRL.visibility = View.VISIBLE
        else binding.loadingRL.visibility = View.GONE
    }

    // Analytics for add to wishlist
    private fun onSuccessWishlishAdd() {
        var params = Bundle().apply {
            putString(FirebaseAnalytics.Param.QUANTITY, "1")
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            putString(FirebaseAnalytics.Param.ITEM_ID, productId.toString())
            putString(FirebaseAnalytics.Param.CURRENCY, "PEN")
        }
        AnalyticsHelper.logEvent(firebaseAnalytics, "add_to_wishlist", params)

        params = Bundle().apply {
            putString("fb_content", name)
            putString("fb_content_id", productId.toString())
            putString("fb_content_type", "PRODUCT")
            putString("fb_currency", "PEN")
        }
        // price holds the extras string until an entity arrives and basePrice.toString() after
        // that; a value that is not numeric logs 0.0.
        loggerFacebook.logEvent("fb_mobile_add_to_wishlist", price?.toDoubleOrNull() ?: 0.0, params)
    }

    /**
     * Sends ACTION_REMOVE_FAVOURITE, with productId as a string, only when the product came in as
     * a favourite and the box is unchecked when the screen is destroyed.
     */
    private fun broadcastRemoveFavourite() {
        if (isFavourite && !binding.iFavouriteCBX.isChecked) {
            val intent = Intent("ACTION_REMOVE_FAVOURITE").apply {
                putExtra("productId", productId.toString())
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running options parse so it does not install an adapter after destroy.
        jobLoadingOptions?.cancel()
        recyclerViewReadyCallback = null
        binding.productOptionL.optionRV.adapter = null

        broadcastRemoveFavourite()
    }

    /**
     * Recomputes the changed option's totalPriceSelected with the pricing rule for its type and
     * subtype, then refreshes the total. A negative position or an empty list does nothing.
     */
    override fun onAdapterLoaded(type: String, optionPosition: Int, typeSubOption: String, subOptionPosition: Int) {
        if (optionPosition > -1) if (listOptions.isNotEmpty()) {
            Timber.tag("DetailProduct").v("onAdapterLoaded")
            val option = listOptions[optionPosition]
            Timber.tag("DetailProduct").v("onAdapterLoaded : %s", option.type)
            when (option.type) {
                "select" -> {

                    option.listSelected.isEmpty().also { isNullOrEmpty: Boolean ->
                        Timber.tag("DetailProduct").v("ProductDetailHelper.Types.SELECT  isNullOrEmpty: %s", isNullOrEmpty)
                    }
                    option.totalPriceSelected = getPriceOption(option)
                    updatePriceTotal()
                }
                "multi" -> {
                    if (typeSubOption == MultiAdapter.Type.CUSTOM_BURGUER.name) {
                        Timber.tag("DetailProduct")
                            .v("ProductDetailHelper.Types.MULTI CUSTOM_BURGUER - subOptionPosition: %s", subOptionPosition)
                        if (subOptionPosition > -1) {
                            // Only the changed sub-option is repriced; the burger option total is
                            // then the sum of both sub-option totals.
                            option.subOptions?.get(subOptionPosition)?.let { sub ->
                                option.subOptions?.get(subOptionPosition)?.totalPriceSelected = getPriceOptionMultiDefault(
                                    sub
                                )
                            }
                            option.subOptions?.let { subOptions ->
                                var total = 0.0
                                subOptions.forEach {
                                    total += it.totalPriceSelected
                                }
                                option.totalPriceSelected = total
                            }
                        }
                    } else
                        option.totalPriceSelected = getPriceOptionMultiDefault(option)
                    updatePriceTotal()
                }
                "radio" -> {
                    if (typeSubOption == RadioAdapter.Type.COMPLEMENT.name) {
                        Timber.tag("DetailProduct").v("ProductDetailHelper.Types.RADIO COMPLEMENT")
                        option.totalPriceSelected = getPriceOptionComplement(option)
                    } else option.totalPriceSelected = getPriceOptionRadio(option)
                    updatePriceTotal()
                }
                "checkbox" -> {
                    // Drinks are priced per flavour size from selectionDrinkDict, plain checkboxes
                    // from listSelected.
                    if (!option.isDrink) option.totalPriceSelected = getPriceOptionCheckbox(option)
                    else option.totalPriceSelected = getPriceOptionDrinks(option)
                    updatePriceTotal()
                }
            }
        }
    }

    /**
     * Keys are positions in selections: with listSelected {2: 45}, the result is selections[2]'s
     * price, and a missing or non-numeric price gives 0.0.
     */
    private fun getPriceOption(option: OptionData): Double {
        val price = option.listSelected
        var totalPrice = 0.0
        // The price of the last selected entry is kept
        for ((key, _) in price) {
            Timber.tag("DetailProduct").v("ProductDetailHelper.Types hashmap")
            val index = key
            val priceUnit = option.selections?.get(index)?.price ?: "0.0"
            totalPrice = priceUnit.toDoubleOrNull() ?: 0.0
        }
        Timber.tag("DetailProduct").v("getPriceOption ${option.title} - $totalPrice")
        return totalPrice
    }

    private fun getPriceOptionComplement(option: OptionData): Double {
        val price = option.listSelected
        var totalPrice = 0.0
        // The price of the last selected entry is kept
        for ((key, _) in price) {
            val index = key
            // Prices come from subOptionsSelectionOption, not from selections.
            val selection = option.subOptionsSelectionOption?.get(index)
            val priceUnit = selection?.price ?: "0.0"
            totalPrice = priceUnit.toDoubleOrNull() ?: 0.0
        }
        Timber.tag("DetailProduct").v("getPriceOptionComplement getPriceOption ${option.title} - $totalPrice")
        return totalPrice
    }

    /**
     * listQty entries are read as pairs of selection id and quantity, and only ids other than -1
     * with a positive quantity are kept. Example: pair [45, 2] with listSelected {1: 45} and
     * selections[1] priced "3.00" gives 6.0; an id with no pair counts once.
     */
    private fun getPriceOptionRadio(option: OptionData): Double {
        var total = 0.0
        Timber.tag("DetailProduct").v("getPriceOptionRadio: %s", option.listSelected.keys.toString())
        // selectionId -> quantity
        var listRadio = hashMapOf<Int, Int>()
        for ((_, item) in option.listQty) {
            if (item[0] != -1 && item[1] > 0) listRadio[item[0]] = item[1]
        }

        for ((position, selectionId) in option.listSelected) {
            Timber.tag("DetailProduct").v("getPriceOptionRadio: position $position - selectionId: $selectionId")
            if (position > -1) {
                val qty = listRadio[selectionId] ?: 1
                Timber.tag("getPriceOptionRadio").v("qty:$qty")
                var selection = option.selections?.get(position)
                var priceUnit = selection?.price ?: "0.0"
                total += ((priceUnit.toDoubleOrNull() ?: 0.0) * qty)
            }
        }

        return total
    }

    private fun getPriceOptionCheckbox(option: OptionData): Double {
        var total = 0.0
        for ((index, item) in option.listSelected) {
            val selection = option.selections?.get(index)
            val priceUnit = selection?.price ?: "0.0"
            // The all-sauces entry is priced "0.00", so it adds nothing.
            total += ((priceUnit.toDoubleOrNull() ?: 0.0) * item) // price * quantity
        }
        return total
    }

    private fun getPriceOptionDrinks(option: OptionData): Double {
        var total = 0.0
        for ((index, item) in option.selectionDrinkDict) {
            var selectionPrincipal = option.selectionsDrink[index]
            for ((indexDrink, qty) in item) {
                val selectionSub = selectionPrincipal.sodaSelections[indexDrink]
                val priceUnit = selectionSub.price ?: "0.00"
                // The multiplication is done in Float and then added to the Double total.
                total += ((priceUnit.toFloatOrNull() ?: 0.0F) * qty) // price * quantity
            }
        }
        return total
    }

    /**
     * Each selected index adds its price once, whatever its quantity: positions 0 and 3 priced
     * "1.50" and "2.00" give 3.5.
     */
    private fun getPriceOptionMultiDefault(option: OptionData): Double {
        val price = option.listSelected
        var totalPrice = 0.0
        Timber.tag("DetailProduct").v("getPriceOptionMultiDefault: ${price.keys} - ${option.title}")
        for ((index, _) in price) {
            if (index > -1) {
                val selection = option.selections?.get(index)
                val selectionPrice = selection?.price
                Timber.tag("DetailProduct").v("getPriceOptionMultiDefault: selection: ${selection?.selectionId} - priceUnit: $selectionPrice")
                val selectionI = option.selections?.get(index)
                val priceUnit = selectionI?.price ?: "0.0"
                val priceOption = priceUnit.toDoubleOrNull() ?: 0.0
                Timber.tag("DetailProduct").v("getPriceOptionMultiDefault: priceOption: %s", priceOption)
                totalPrice += priceOption
            }
        }
        Timber.tag("DetailProduct").v("getPriceOptionMultiDefault: priceOption: %s", totalPrice)

        return totalPrice
    }

    /**
     * Example: basePrice 15.0, recipePrice 3.0 and option totals of 4.5 give 22.5 for FixedPrice
     * and 19.5 for DynamicPrice. Any other typePrice leaves totalPrice as it was. With no options,
     * bundlePrice keeps its last value, which loadProduct resets to 0.0.
     */
    fun updatePriceTotal() {
        if (listOptions.isNotEmpty()) {
            Timber.tag("DetailProduct").v("updatePriceTotal before totalPrice: $totalPrice - bundlePrice: $bundlePrice - basePrice: $basePrice - recipePrice: $recipePrice")
            bundlePrice = 0.0
            Timber.tag("DetailProduct").v("updatePriceTotal totalPrice: %s", totalPrice)
            listOptions.forEach { option ->
                bundlePrice += option.totalPriceSelected
                Timber.tag("DetailProduct")
                    .v("updatePriceTotal option: ${option.title}  - it.totalPriceSelected: ${option.totalPriceSelected} final: $bundlePrice")
            }
        }

        if (typePrice == PriceType.DynamicPrice) totalPrice = basePrice + bundlePrice
        else if (typePrice == PriceType.FixedPrice) totalPrice = basePrice + recipePrice + bundlePrice

        Timber.tag("DetailProduct").v("updatePriceTotal totalPrice final: %s", totalPrice)
        updateNewPrice()

    }

    // Not Used
    private fun shareProduct(_title: String, url: String) {
        // Logs a share analytics event with the product id, then opens a chooser for a plain text
        // ACTION_SEND intent built from the given URL.
        Timber.tag("DetailProduct").v("shareProduct: %s", urlShare)
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "PRODUCT")
            putString(FirebaseAnalytics.Param.ITEM_ID, productId.toString())
        }
        AnalyticsHelper.logEvent(firebaseAnalytics, "share", params)

        // Construct a share intent with the product link
        val uri = Uri.parse(url).buildUpon().build()
        Timber.tag("DetailProduct").v("url share: $uri")

        val shareIntent = Intent( /* action = */ Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Burgerland")
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hola, quiero compartir contigo $_title")
        shareIntent.putExtra(Intent.EXTRA_TEXT, uri.toString())
        startActivity(Intent.createChooser(shareIntent, "Comparte con Burgerland..."))
    }

    /**
     * Sent instead of the count broadcast when an existing cart item was edited.
     */
    private fun broadcastUpdateCartItems() {
        val intent = Intent("ACTION_UPDATE_CART_ITEMS")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun broadcastUpdateCartCount() {
        val intent = Intent("ACTION_UPDATE_CART_COUNT")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Finishes directly instead of using the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }
}
