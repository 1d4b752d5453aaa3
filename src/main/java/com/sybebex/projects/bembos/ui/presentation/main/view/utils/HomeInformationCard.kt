/*
 * Material card for the home screen that greets the customer and shows the current shipping method
 * and address, all read from PreferencesUtil. Every constructor calls init, which inflates the
 * layout, creates two local broadcast receivers and runs setParams to load the data and wire
 * clicks to the public listener callbacks. The host calls registerReceivers so that store-code and
 * toolbar broadcasts reload the shipping block and the name, and unregisterReceivers when done.
 * reloadData refreshes both parts on demand, and showTrackingOrder toggles the tracking row and
 * resizes the inner card.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.databinding.LayoutHomeInformationBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PlaceHelper
import java.util.Locale
import timber.log.Timber

class HomeInformationCard : MaterialCardView {

  private lateinit var binding: LayoutHomeInformationBinding
  private val TAG = "HomeInformationCard"
  private var ctx: Context? = null
  /**
   * Defaults shown when no shipping code is saved; a saved code replaces them, and these fields
   * keep their last values across reloads unless the no-code branch resets them.
   */
  private var shippingMethodName: String = "DELIVERY"
  private var shippingMethodCode: String = "tablerate_bestway"
  /**
   * Set true by each matched shipping branch and false when no code is saved.
   */
  private var hasShippingSetted: Boolean = false
  private var receiverUpdateStoreCode: BroadcastReceiver? = null
  private var receiverUpdateToolbar: BroadcastReceiver? = null
  /**
   * Callbacks set by the host; clicks invoke them only when non-null, so an unset listener makes
   * its click do nothing.
   */
  var editAddressListener: (() -> Unit)? = null
  var editShippingMethodListener: (() -> Unit)? = null
  var trackingOrderListener: (() -> Unit)? = null

  constructor(context: Context) : super(context) {
    init(context, null, 0)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context, attrs, 0)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    init(context, attrs, defStyle)
  }

  private fun init(ctx: Context, attrs: AttributeSet?, defStyle: Int) {
    this.ctx = ctx

    // Inflates the layout with this card as parent, so the binding's views become its children.
    binding = LayoutHomeInformationBinding.inflate(LayoutInflater.from(ctx), this)
    receiverUpdateStoreCode = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        Timber.tag(TAG).v("receiverUpdateStoreCode")
        // Failures while reloading are caught and dropped so the broadcast callback never throws.
        try {
          loadShippingMethodInformation()
        } catch (e: Exception) {
        }
      }
    }
    receiverUpdateToolbar = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        try {
          loadName()
        } catch (e: Exception) {
          Timber.tag(TAG).v("HOMEFRAG Error loyalty boradcast: " + e.message)
        }
      }
    }
    setParams()
  }

  private fun setParams() {
    setBackgroundResource(R.color.transparent)

    reloadData()

    // Both the change link and the make-order card open the same shipping-method flow through
    // editShippingMethodListener.
    binding.changeShippingMethodTV.setOnClickListener { openMakeOrderSheet() }
    binding.makeOrderHereMCV.setOnClickListener { openMakeOrderSheet() }
    binding.editMCV.setOnClickListener { editAddressListener?.invoke() }
    binding.trackingOrderCV.setOnClickListener { trackingOrderListener?.invoke() }
  }

  private fun openMakeOrderSheet() {
    editShippingMethodListener?.invoke()
  }

  fun reloadData() {
    loadName()
    loadShippingMethodInformation()
  }

  private fun loadName() {
    setCustomerName(PreferencesUtil.customerName)
  }

  private fun loadShippingMethodInformation() {
    // An empty address means no usable shipping info and decides at the end which of the two
    // layouts is shown.
    var address = ""
    var icon = PlaceHelper.Types.HOME.ICON

    Timber.tag(TAG)
      .v("${PreferencesUtil.customerShippingMethodName} - place: ${PreferencesUtil.currentAddressPlace}")
    // An empty saved code means no shipping choice yet, so the else branch restores the defaults.
    if (PreferencesUtil.customerShippingMethodCode != "") {
      shippingMethodCode = PreferencesUtil.customerShippingMethodCode
      shippingMethodName = PreferencesUtil.customerShippingMethodName

      // Store pickup shows the store name as the address, e.g. a store named Centro gives Tienda
      // Centro, with the store marker icon.
      if (shippingMethodCode == "storepickup_storepickup") {
        address = "Tienda ${PreferencesUtil.currentStoreName}"
        icon = R.drawable.ic_marker_store
        val place = PreferencesUtil.currentStoreName

        hasShippingSetted = true
      } else if (shippingMethodCode == "storeorder_storeorder") {
        var tagShipping = PreferencesUtil.customerTypeShippingMethodCode
        val labelShipping = PreferencesUtil.customerTypeShippingMethodName

        shippingMethodCode = tagShipping
        shippingMethodName =
          "${PreferencesUtil.customerShippingMethodName} - ${labelShipping}"
        address = PreferencesUtil.currentStoreAddress
        icon = R.drawable.ic_marker_store
        val place = PreferencesUtil.currentStoreName
        hasShippingSetted = true
      } else if (PreferencesUtil.currentAddressId != -1) {
        address = PreferencesUtil.currentAddressStreet
        val place = PlaceHelper.getNamePlace(PreferencesUtil.currentAddressPlace)
        icon = PlaceHelper.getIconResource("Casa")
        hasShippingSetted = true
      }

    } else {
      shippingMethodName = "DELIVERY"
      shippingMethodCode = "tablerate_bestway"
      hasShippingSetted = false
    }

    setShippingMethod(shippingMethodName)
    setAddress(address)

    val showImageShipping = address == ""
    binding.run {
      if (showImageShipping) {
        shippingMethodLL.visibility = View.GONE
        noShippingMethodLL.visibility = View.VISIBLE
      } else {
        shippingMethodLL.visibility = View.VISIBLE
        noShippingMethodLL.visibility = View.GONE
      }
    }
  }

  private fun setCustomerName(name: String?) {
    // Null and empty names both fall back to the generic greeting name.
    val name = name ?: ""
    binding.waveUserTV.text =
      "¡Hola, ${if (name == "") "Bembolover" else name}!"
  }

  private fun setShippingMethod(methodShipping: String) {
    // Lowercases, then capitalises the first letter, so DELIVERY becomes Delivery.
    val methodShippingWithCapitalCase = methodShipping.lowercase(Locale.ROOT).run {
      replaceFirstChar { it.uppercase(Locale.ROOT) }
    }
    val data = "Forma de compra: $methodShippingWithCapitalCase"
    val highlightData = SpannableString(data).apply {
      // Offset 16 is the space after the colon in the 17-character prefix, and the end equals the
      // string length, so the space and the whole method name turn bold; for Delivery the span
      // runs from 16 to 25.
      setSpan(
        StyleSpan(android.graphics.Typeface.BOLD),
        16,
        16 + methodShippingWithCapitalCase.length + 1,
        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    binding.shippingMethodTV.text = highlightData
  }

  private fun setAddress(address: String) {
    binding.addressTV.text = address
  }

  /**
   * Listens on the app-local broadcast bus, so only broadcasts sent through LocalBroadcastManager
   * in this process trigger the reloads.
   */
  fun registerReceivers() {
    receiverUpdateStoreCode?.let { r ->
      LocalBroadcastManager.getInstance(this.context)
        .registerReceiver(
          r, IntentFilter("ACTION_UPDATE_STORE_CODE")
        )
    }
    receiverUpdateToolbar?.let { r ->
      LocalBroadcastManager.getInstance(this.context)
        .registerReceiver(
          r, IntentFilter("ACTION_UPDATE_TOOLBAR")
        )
    }
  }

  fun showTrackingOrder(show: Boolean) {
    binding.trackingOrderCV.visibility = if (show) View.VISIBLE else View.GONE
    // The inner card height switches between two dimension resources so it fits with or without
    // the tracking row.
    binding.informationCard.updateLayoutParams<ViewGroup.LayoutParams> {
      height =
        resources.getDimensionPixelSize(if (show) R.dimen.dp190 else R.dimen.dp130)
    }
  }

  fun unregisterReceivers() {
    receiverUpdateStoreCode?.let { r ->
      LocalBroadcastManager.getInstance(this.context).unregisterReceiver(r)
    }
    // Receivers are nulled after unregistering and are only created in init, so a later
    // registerReceivers call registers nothing.
    receiverUpdateStoreCode = null
    receiverUpdateToolbar?.let { r ->
      LocalBroadcastManager.getInstance(this.context).unregisterReceiver(r)
    }
    receiverUpdateToolbar = null
  }
}
