/*
 * Shows a bottom-sheet banner whose image source is read from PreferencesUtil and loaded with
 * Glide into the layout's image view. newInstance stores an optional redirect callback on the
 * sheet. A tap on the banner sets a flag and dismisses, and onDismiss runs the callback only when
 * that flag is set. The view binding exists only between onCreateView and onDestroyView, so
 * binding may be read only in that window.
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
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.databinding.LayoutBottomSheetBannerBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BottomSheetDialogFragmentResultable
import kotlin.jvm.JvmStatic
import timber.log.Timber

class BannerBottomSheet : BottomSheetDialogFragmentResultable() {

    private var _binding: LayoutBottomSheetBannerBinding? = null

    /**
     * Becomes true only from the banner tap, and onDismiss reads it to decide whether to redirect.
     */
    private var dismissWithAction = false

    private var redirectAction: (() -> Unit)? = null

    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutBottomSheetBannerBinding.inflate(inflater, container, false)
        val view: View = binding.root
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setParams()
    }

    private fun setParams() {
        val image = PreferencesUtil.getPopupImage()
        Timber.tag("BannerBottomSheet").v("image: %s", image)
        // An empty stored value skips the Glide request entirely. Any other value is loaded with
        // request options built from the burger placeholder drawable.
        if (image != "") {
            Glide.with(requireContext())
                .load(image)
                .apply(
                    GlideHelper.getRequestOptions(
                        R.drawable.placeholder_burguer
                    )
                )
                .into(binding.imgHomeBanner)
        }

        binding.imgHomeBanner.setOnClickListener {
            dismiss()
        }

        binding.imgHomeBanner.setOnClickListener {
            dismissWithAction = true
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing by swipe, back or an outside tap leaves the flag false, so the callback runs
        // only after a banner tap.
        if (dismissWithAction) {
            redirectAction?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the binding does not hold the destroyed view.
        _binding = null
    }

    companion object {

        @JvmStatic
        fun newInstance(redirectAction: (() -> Unit)? = null): BannerBottomSheet {
            val sheet = BannerBottomSheet()
            sheet.redirectAction = redirectAction
            return sheet
        }
    }
}
