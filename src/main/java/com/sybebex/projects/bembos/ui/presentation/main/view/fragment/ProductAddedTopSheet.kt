/*
 * Top sheet dialog that confirms a product was added, showing its name and image and offering two
 * buttons. newInstance puts the name and image into the fragment arguments and keeps the two
 * callbacks only in fields; onCreate reads the arguments back, and onViewCreated binds the layout
 * and fills the views. Continue purchase only dismisses, and onDismiss then runs the purchasing
 * callback. View cart first clears keepPurchasing, then dismisses and runs the cart callback, so
 * each button fires just one of the two callbacks.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.LayoutTopSheetProductBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.TopSheetDialogFragmentResultable

open class ProductAddedTopSheet : TopSheetDialogFragmentResultable()
{
    companion object
    {
        val TAG = "ProductAddedTopSheet"

        @JvmStatic
        fun newInstance(
            name: String,
            image: String,
            actionPurchasing:(() -> Unit)? = null,
            actionGoToCart:(() -> Unit)? = null
        ): ProductAddedTopSheet
        {
            val topSheetDialogFragment = ProductAddedTopSheet().apply {
                this.actionPurchasing = actionPurchasing
                this.actionGoToCart = actionGoToCart
            }
            val bundle = Bundle()

            bundle.putString(ARG_PRODUCT_NAME, name)
            bundle.putString(ARG_PRODUCT_IMAGE, image)

            topSheetDialogFragment.arguments = bundle

            return topSheetDialogFragment
        }
    }

    private var actionPurchasing: (() -> Unit)? = null
    private var actionGoToCart: (() -> Unit)? = null
    private var productName: String? = null
    private var productImage: String? = null
    private var binding: LayoutTopSheetProductBinding? = null
    // Cleared when the user goes to the cart, so dismissing does not continue purchasing
    private var keepPurchasing = true

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        arguments?.let{
            // A missing key gives an empty string, which setParams treats as having no image.
            productName = it.getString(ARG_PRODUCT_NAME, "")
            productImage = it.getString(ARG_PRODUCT_IMAGE, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        val view = inflater.inflate(R.layout.layout_top_sheet_product, container, false)
        ButterKnife.bind(this, view)
        setStatusColorBar(R.color.colorAccent)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutTopSheetProductBinding.bind(view)
        setParams()
    }

    private fun setParams()
    {
        binding?.apply {
            nameProductTV.text = productName
            productIV.apply {

                // An empty image value skips Glide and shows the default product drawable
                // directly.
                if (productImage.toString() != "")
                {
                    // Glide loads the image into the view using the request options built from the
                    // two drawables.
                    Glide.with(requireContext())
                        .load(productImage)
                        .apply(
                            GlideHelper.getRequestOptions(
                                R.drawable.placeholder_burguer,
                                R.drawable.img_product_default
                            )
                        )
                        .into(productIV)
                }
                else
                {
                    setImageResource(R.drawable.img_product_default)
                }

            }
            // Only dismisses; because keepPurchasing is still true, onDismiss then runs the
            // purchasing callback.
            btnContinuePurchase.setOnClickListener {
                dismiss()
            }
            btnViewCart.setOnClickListener {
                // Must be cleared before dismiss, since dismissing leads to onDismiss, which would
                // otherwise also run the purchasing callback.
                keepPurchasing = false
                dismiss()
                actionGoToCart?.invoke()
            }
        }
    }


    /**
     * Any dismissal that reaches this method, not just the Continue button, counts as continuing
     * to purchase unless View cart cleared the flag.
     */
    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        if (keepPurchasing) {
            actionPurchasing?.invoke()
        }
    }
}
