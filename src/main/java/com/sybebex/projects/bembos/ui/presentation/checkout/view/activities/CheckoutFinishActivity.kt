/*
 * Shows the order confirmation screen after a checkout: a pulsing heart, a greeting with the
 * stored customer name, the order number and the points earned, all read from the launching intent
 * and the stored preferences. On creation it registers a local receiver and reads the extras
 * before building the views. It then sends two local broadcasts, one announcing that checkout
 * finished and one asking for a loyalty points refresh. A delivery or status message is shown from
 * preferences and shown again whenever an "ACTION_SUCCESS_VERIFY_CREATED" broadcast arrives. Both
 * the button and the back key leave for MainActivity.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.ButterKnife
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.databinding.ActivityCheckoutFinishBinding
import com.sybebex.projects.bembos.ui.factory.CartViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.utils.handleUrlClicks
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.viewmodel.CartViewModel
import kotlin.text.replace
import kotlin.text.toIntOrNull
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class CheckoutFinishActivity : BaseActivity(true), KodeinAware {

    override val kodein by kodein()
    private val binding: ActivityCheckoutFinishBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCheckoutFinishBinding.inflate(layoutInflater)
    }
    private val factory: CartViewModelFactory by instance()

    private lateinit var viewModel: CartViewModel
    private var codeOrder: String? = null
    private var origen: String? = null
    private var bandera: Boolean? = false
    /**
     * Kept as a field so onDestroy can cancel the animation, which repeats forever.
     */
    private var scaleDown: ObjectAnimator? = null
    /**
     * Raw string from the extras, parsed to a number only in updatePoints.
     */
    private var points: String? = "0"
    /**
     * True when the activity is rebuilt from saved state, for example after rotation, so the
     * points are not added a second time.
     */
    private var isRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, factory).get(CartViewModel::class.java)
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        // Registered before the views are built, so a verification broadcast that arrives during
        // setup still reaches setMessage.
        registerReceivers()
        ButterKnife.bind(this)

        // Must be set before setParams, because updatePoints reads it to decide whether to change
        // the stored balance.
        isRestored = savedInstanceState != null
        initBundle()
        setParams()

        broadcastFinishCheckout()
        broadcastUpdatePoints()
    }

    private fun initBundle() {
        val bundle = intent.extras
        // Reset first so that a launch without extras shows "0Pts" instead of a stale value.
        points = "0"
        bundle?.let {
            codeOrder = it.getString("increment_id", "0")
            points = it.getString("points", "0")
            bandera = it.getBoolean("bandera")
            origen = it.getString("origen")
        }
        Log.v("CHeckoutFinish", "points: $points")
    }

    private fun setParams() {
        setMessage()
        val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f)
        val pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        // Grows the heart to 1.2 times its size over 350 ms and shrinks it back over 350 ms, since
        // REVERSE plays alternate cycles backwards.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(binding.heartIV, pvhX, pvhY)
        scaleDown?.duration = 350
        scaleDown?.repeatCount = ObjectAnimator.INFINITE
        scaleDown?.repeatMode = ObjectAnimator.REVERSE
        scaleDown?.start()

        val name = PreferencesUtil.customerName
        // The space and name are added only for a non-empty name, so the greeting never ends in a
        // stray space before the "!".
        binding.congratTV.text = "¡Felicidades${if (name.isEmpty()) "" else " $name"}!"

        binding.orderNumberTV.text = codeOrder
        binding.pointsTV.text = "${points}Pts"

        // Guests have no points balance, so both the points value and its title row are hidden.
        if (!PreferencesUtil.isLogged) {
            binding.pointsTV.visibility = View.GONE
            binding.titlePointLL.visibility = View.GONE
        }

        updatePoints()

        binding.goToHomeBTN.setOnClickListener {
            goToHome()
        }

    }

    private fun setMessage() {
        val finalMessage = PreferencesUtil.paymentFinalMessage
        Log.v("VerifyOrder", "receiver: finalMessage: $finalMessage")
        // An empty stored message means there is nothing to show, so the message view keeps its
        // layout visibility.
        if (finalMessage != "") {
            loadFinalMessage(finalMessage)
        }
    }

    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("ACTION_SUCCESS_VERIFY_CREATED"))
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    // Refreshes the final message once the order verification arrives
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setMessage()
        }
    }

    /**
     * Adds the earned points to the stored balance only when the screen is first created, so it
     * counts once per finished order. For example, a stored 120 and points "35" give 155.
     */
    private fun updatePoints() {
        var customerPoints = PreferencesUtil.customerPoints
        if (points == "") points = "0"
        val addPoints = points?.toIntOrNull() ?: 0

        // Both a zero value and a value that is not a number end up here, so "abc" parses to 0 and
        // hides the label and amount.
        if (addPoints <= 0) {
            binding.wonTV.visibility = View.GONE
            binding.pointsTV.visibility = View.GONE
        }

        if (!isRestored) {
            customerPoints += addPoints
            PreferencesUtil.customerPoints = customerPoints
        }

    }

    private fun goToHome() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes every activity above an existing MainActivity, and SINGLE_TOP reuses
        // that instance instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Back never returns to the earlier checkout screens, since it takes the same path as the home
     * button.
     */
    override fun onBackPressed() {
        goToHome()
    }

    private fun onOrderVerifyCreated() = launch {

        verifyCreatedLaunch()

    }

    private suspend fun verifyCreatedLaunch() {
        // On success, time "30" and message "Listo" give the estimated time sentence, then a line
        // break, then "Listo". A message alone is used as it is. Errors are only logged.
        viewModel.orderVerifyCreated().also { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let {
                        var finalMessage = ""
                        val time = it["time"] ?: ""
                        val message = it["message"] ?: ""

                        if (time != "") {
                            finalMessage =
                                "Tiempo de entrega estimada: ${time} minutos apróximadamente."
                        }

                        if (message != "") {
                            finalMessage = if (time == "") message else "$finalMessage\n$message"
                        }

                        if (finalMessage != "") {
                            loadFinalMessage(finalMessage)
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    Log.v("product", "quoteItemsLaunch error: ${resource.message}")
                }

                // An expired session clears the login through the view model before sending the
                // user to the welcome screen.
                Resource.Status.TOKEN_EXPIRED -> {
                    viewModel.logout()
                    RedirectHelper.redirectToWelcome(this, true)
                }

                else -> {}
            }
        }
    }

    private fun loadFinalMessage(finalMessage: String) {

        binding.messageTV.visibility = View.VISIBLE

        try {
            // Line breaks become <br /> because HTML rendering would otherwise merge the lines
            // into one.
            val mFinalMessage = finalMessage.replace("\n", "<br />")
            binding.messageTV.text =
                StringFormatHelper.fromHtml(mFinalMessage)
        } catch (e: Exception) {
            // If the converted text fails to render, the text is shown without the line break
            // change.
            binding.messageTV.text = StringFormatHelper.fromHtml(finalMessage)
        }

        binding.messageTV.handleUrlClicks { url ->
            try {
                val _url = url.replace("\\", "").replace("\"", "")
                Log.v("CheckoutFinish", "click on found span: $url - _url: $_url")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(_url)
                startActivity(intent)
            } catch (e: Exception) {
                val toast = Toast.makeText(
                    this,
                    "Ocurrió un error al abrir la url",
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
        }
    }

    private fun broadcastFinishCheckout() {
        // Sent through LocalBroadcastManager, so only receivers in this app process see the
        // action.
        val broadcastIntent = Intent("ACTION_FINISH_CHECKOUT_ACTIVITY")
        LocalBroadcastManager.getInstance(this@CheckoutFinishActivity).sendBroadcast(broadcastIntent)
    }

    private fun broadcastUpdatePoints() {
        val broadcastIntent = Intent("ACTION_UPDATE_LOYALTY_POINTS")
        LocalBroadcastManager.getInstance(this@CheckoutFinishActivity).sendBroadcast(broadcastIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver was registered in onCreate, so it is removed here to stop it calling
        // setMessage on a destroyed activity.
        unregisterReceivers()
        binding.heartIV.clearAnimation()
        // The animator repeats without end, so it is cancelled here to stop it animating the view
        // after the screen is closed.
        scaleDown?.cancel()
    }
}
