/*
 * Shows a product detail screen in two stages. Intent extras fill the views at once, and the view
 * model's product replaces them when it arrives. onCreate reads the extras through initBundle,
 * renders them with loadPredata and then starts productUI, which observes viewModel.product and
 * re-renders through loadProduct. The first emission hides the spinner and fires a single
 * onProductInfo request, guarded by isFirstTime. productInfoLaunch maps that request's status to
 * loader, logout or error-dialog handling.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.ActivityDetailProductChannelBinding
import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IProductDetailChannel
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.ProductViewModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Implements the IProductDetailChannel callbacks onProductInfo, onLoader and onError, which
 * productInfoLaunch drives.
 */
class DetailProductChannelActivity: BaseActivity(), KodeinAware, IProductDetailChannel {

    override val kodein: Kodein by kodein()
    /**
     * Resolved from the Kodein container on first access, which happens in onCreate when the view
     * model is created.
     */
    private val factory: ProductViewModelFactory by instance()
    private val TAG = "ProductChannel"

    private lateinit var viewModel: ProductViewModel
    /**
     * Built lazily without locking: the first access inflates the layout, and every later access
     * returns that same binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDetailProductChannelBinding.inflate(layoutInflater) }

    /**
     * Product fields are seeded from extras by initBundle, overwritten by loadProduct when the
     * observed product arrives, and rendered by loadPredata.
     */
    private var productId = 0
    private var typeId : String? = null
    private var name : String?= null
    private var thumbnail : String? = null
    private var image : String? = null
    private var options : String? = null
    private var price: String?  = null
    private var regularPrice: String? = null
    private var description: String = ""
    private var points : Int = 0
    private var terms_and_conditions : String = ""
    private var urlShare: String = ""
    /**
     * Stays true until the observer's first emission; only that emission hides the spinner and
     * starts the product info request.
     */
    private var isFirstTime : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_product_channel)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorAccent)
        setContentView(binding.root)
        // The view model is scoped to this activity; productId is set on it before productUI first
        // reads viewModel.product.
        viewModel = ViewModelProvider(this, factory).get(ProductViewModel::class.java)
        initBundle()
        // A missing price falls back to "0.00", so loadPredata can hide the regular price when it
        // formats to "0.00".
        val p = (price ?: "0.00") ?: "0.00"
        val r = (regularPrice ?: "0.00") ?: "0.00"
        loadPredata(p, r, thumbnail ?: "", name ?: "", terms_and_conditions)
        viewModel.productId = productId
        setupToolbar()
        productUI()

    }

    /**
     * Suspends on Coroutines.main until the product deferred resolves, then observes it with this
     * activity as lifecycle owner.
     */
    private fun productUI() = Coroutines.main {
        Log.v(TAG, "productUI")
        val p = viewModel.product.await()
      p.observe(this@DetailProductChannelActivity, Observer { product ->
            Log.v(TAG, "observer")
          if (product != null) {
              Log.v(TAG, "observer product $product")
              loadProduct(product, isFirstTime)

          } else {
              Log.v(TAG, "observer product null")
          }
            // Runs on the first emission whether the product is null or not; later emissions only
            // re-render views.
            if (isFirstTime) {
                binding.loadingPB.visibility = View.GONE
                Log.v(TAG, "observer product category: ${product?.categoryId}")
                isFirstTime = false

                // Passing true shows the loader again for the duration of the request.
                onProductInfo(true)
            }
        })
    }

    /**
     * With no extras, every field keeps its initial value; a missing key, or a key mapped to null,
     * yields the default given to getString.
     */
    private fun initBundle(){
        intent.extras?.let {
            // Falls back to 0 when absent, and productInfoLaunch then requests info for id 0.
            this.productId = it.getInt("productId", 0)
            this.typeId = it.getString("typeId", "simple")
            this.name = it.getString("name","")
            this.thumbnail = it.getString("thumbnail","")
            this.image = it.getString("image" ,"")
            this.options = it.getString("options","")
            this.price = it.getString("price","0.00")
            this.regularPrice = it.getString("regular_price", "0.00")
            this.description = it.getString("description","")
            this.points = it.getInt("points",0)
            this.urlShare = it.getString("url", "")
            this.terms_and_conditions = it.getString("terms_and_conditions", "")
            Log.v("CURRENT_PRICE", price.toString())
        }
    }

    private fun setupToolbar() {
        binding.toolbar.txtToolbar.text = BembosApp.instance.getString(R.string.app_name)
        binding.toolbar.root.navigationIcon = ContextCompat.getDrawable(this, R.drawable.arrow_return)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }



    /**
     * Formats both prices with ProductDetailHelper and writes them with an "S/ " prefix; for
     * example, name "Combo" and formatted price X give the title "Combo S/ X".
     */
    private fun loadPredata(
        price: String,
        priceRegular: String,
        thumbnail: String,
        name: String,
        terms: String
    ){

        val priceProduct = ProductDetailHelper.convertMoneyString(price)
        val priceProductRegular = ProductDetailHelper.convertMoneyString(priceRegular)

        // Hides the regular price only when its formatted value equals "0.00".
        binding.regularPriceTV.visibility = if(priceProductRegular == "0.00") View.GONE else View.VISIBLE

        binding.titleTV.text =  name + " S/ " + priceProduct
        binding.nameTV.text = name
        binding.priceTV.text = "S/ $priceProduct"
        binding.regularPriceTV.text = "S/ $priceProductRegular"
        binding.termsTV.text = terms
        // ORs the strike-through flag into the existing paint flags, so repeated calls keep the
        // flag without clearing others.
        binding.regularPriceTV.paintFlags = binding.regularPriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        loadImage(thumbnail)
    }

    /**
     * An empty URL sets the placeholder directly; otherwise Glide loads a bitmap with the two
     * drawables passed to GlideHelper.getRequestOptions.
     */
    private fun loadImage(image: String) {
        if (image != "") {
            Glide.with(this).asBitmap().load(image)
                .apply(
                    GlideHelper.getRequestOptions(
                        R.drawable.placeholder_burguer,
                        R.drawable.img_product_default
                    )
                )
                .into(binding.productIV)
        } else {
            binding.productIV.setImageResource(R.drawable.placeholder_burguer)
        }
    }

    /**
     * Copies the entity's values into the fields before rendering, so the fields hold the latest
     * product; null terms become "".
     */
    private fun loadProduct(p: ProductEntity, isFirstTime: Boolean = false) {
        Log.v(TAG,"loadProduct")
        name = p.name
        price = p.originalPrice
        regularPrice = p.regularPrice
        thumbnail = p.thumbnail
        val termsConditions = p.termsConditions ?: ""
        terms_and_conditions = termsConditions

        loadPredata(price ?: "0.00", regularPrice ?: "0.00", thumbnail ?: "", name ?: "", termsConditions)
    }

    override fun onProductInfo(showLoader: Boolean) {
        launch {
            productInfoLaunch(showLoader)
        }
    }

    /**
     * Requests product info with the second argument 0. SUCCESS hides the loader. TOKEN_EXPIRED
     * logs out and goes to the welcome screen. ERROR hides the loader and shows a dialog. Any
     * other status is ignored.
     */
    private suspend fun productInfoLaunch(showLoader: Boolean) {
        if (showLoader) {
            onLoader(true)
        }
        val response = viewModel.productInfo(productId, 0)
        when (response.status) {
            Resource.Status.SUCCESS -> {
                if (showLoader) {
                    onLoader(false)
                }
            }
            Resource.Status.TOKEN_EXPIRED -> {
                // The session is logged out first, then redirectHelper sends the user to the
                // welcome screen.
                viewModel.logout()
                RedirectHelper.redirectToWelcome(
                    this
                )
            }
            Resource.Status.ERROR -> {
                if (showLoader) {
                    onLoader(false)
                }
                onError(
                    (response.message
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                ) {
                    // The dialog handler closes this screen once the error is acknowledged.
                    finish()
                }
            }
            else -> {}
        }
    }

    /**
     * Toggles the same progress bar that the observer hides on its first emission.
     */
    override fun onLoader(show: Boolean) {
        if (show) {
            binding.loadingPB.visibility = View.VISIBLE
        } else {
            binding.loadingPB.visibility = View.GONE
        }
    }

    override fun onError(error: String) {
        createDialogInformation(error, GenericDialog.Type.ERROR)
    }

    /**
     * Overload that passes a completion handler to createDialogInformation; the ERROR branch uses
     * it to finish the activity.
     */
    fun onError(error: String, handlerError: () -> Unit) {
        Log.v("WELCOME", "onError: $error")
        createDialogInformation(error, GenericDialog.Type.ERROR, handlerError)
    }


}
