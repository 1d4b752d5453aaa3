/*
 * Runs a started service that polls the quote repository every 3 seconds until an order is
 * confirmed, then saves the result in PreferencesUtil, notifies the user and stops itself. The
 * static run() sends the start action, which resets both flags, shows a foreground notification on
 * API 26+ and schedules the polling tick. Each tick launches verifyCreatedLaunch in a new
 * coroutine on the IO dispatcher. Without a saved card token a successful check sends
 * notifications and stops the service. With a token it goes on to orderAuthenticatePaymentLaunch,
 * which charges the saved card and stops the service whether the charge succeeds or fails; the
 * static stop() ends the service early.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.services

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.NotificationHelper
import com.sybebex.projects.bembos.ui.utils.Resource

import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

import timber.log.Timber

class VerifyOrderService : Service(), KodeinAware {
    /**
     * The Kodein container comes from the Android context and resolves both repositories lazily,
     * on first use.
     */
    override val kodein by kodein()
    private val repository: QuoteRepository by instance()
    private val cardRepository: CreditCardRepository by instance()


    /**
     * Reset on every start action and set to true once a verification succeeds.
     */
    private var isOrderSuccess = false
    /**
     * Lets only one saved-card charge run at a time; it is cleared on each start action and after
     * a successful charge.
     */
    private var isRunningAuthenticateOrder = false
    private var TAG = "VerifyOrderService"
    private var scheduleTaskExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(5)
    /**
     * Each tick builds its own CoroutineScope on this dispatcher, so the network calls run on IO
     * threads and not on the executor's threads.
     */
    private val scope = Dispatchers.IO
    private val NOTIFICATION_ID = 136136136
    override fun onCreate() {
        super.onCreate()
    }

    /**
     * A null intent, as on a sticky restart, or an unknown action schedules nothing; START_STICKY
     * asks the system to recreate the service if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.tag(TAG).v("onStartCommand")
        intent?.let { _intent ->
            when (_intent.action) {

                ACTION_START_API_SERVICE -> {
                    isOrderSuccess = false
                    isRunningAuthenticateOrder = false


                    Timber.tag(TAG).v("action ACTION_START_API_SERVICE")

                    runSchedule()
                }


                ACTION_STOP_API_SERVICE -> {
                    Timber.tag(TAG).v("action ACTION_STOP_API_SERVICE")

                    stopService()
                }
            }
        }
        return START_STICKY
    }

    /**
     * Checks once whether the order was created; only SUCCESS moves the flow forward, and any
     * other status leaves the schedule running for the next tick.
     */
    private suspend fun verifyCreatedLaunch() {

        val resource = repository.verifyCreate()



        when (resource.status) {
            Resource.Status.SUCCESS -> {
                Timber.tag(TAG).v("verifyCreatedLaunch SUCCESS")
                val notificationUtil = NotificationHelper


                // This flag picks the branch: false finishes the order here, true hands off to the
                // saved-card charge.
                val isCreditCard = PreferencesUtil.isCreditCardTokenEnable

                // On the card token path this flag is set only after
                // orderAuthenticatePaymentLaunch succeeds.
                if(!isCreditCard)
                    PreferencesUtil.paymentIsSettedFromService = true

                Timber.tag("VerifyOrder").v("service setPaymentIsSettedFromService = true")

                resource.data?.let {
                    // The payload is read as string fields; missing keys become empty strings, and
                    // points becomes "0".
                    val data = it as HashMap<String,String>


                    val time = data["time"] ?: ""
                    val message = data["message"] ?: ""
                    val incrementId = data["increment_id"] ?: ""
                    val points = data["points"] ?: "0"

                    // With time="25" and a non-empty message, the result is the time sentence, a
                    // newline, then the message; with an empty time it is the message alone.
                    var finalMessage = ""

                    if (time != "")
                        finalMessage = "Tiempo de entrega estimada: $time minutos apr\u00f3ximadamente."

                    if (message != "")
                        finalMessage =
                            if (time.isNullOrEmpty()) message else "$finalMessage\n$message"


                    // These values are saved for later reads; orderAuthenticatePaymentLaunch reads
                    // the increment id and points back from here.
                    PreferencesUtil.paymentAutoIncrementId = incrementId
                    PreferencesUtil.paymentTimeExtra = time
                    PreferencesUtil.paymentFinalMessage = finalMessage
                    PreferencesUtil.paymentPoints = points

                    // Copies the increment id into the stored token data, which
                    // orderAuthenticatePaymentLaunch then sends with the charge.
                    if(PreferencesUtil.isCreditCardTokenEnable)
                    {
                        val creditCardTokenData  = PreferencesUtil.creditCardTokenData
                        creditCardTokenData.incrementId = incrementId
                        PreferencesUtil.creditCardTokenData = creditCardTokenData
                    }


                    Timber.tag(TAG).v("PreferencesUtil.isPaymentSettedFromNotification(): ${PreferencesUtil.isPaymentSettedFromNotification}")
                    Timber.tag(TAG).v("PreferencesUtil.getPaymentIsVisa(): ${PreferencesUtil.paymentIsVisa}")


                    isOrderSuccess = true
                    // With a card token nothing is sent here, because the charge step sends its
                    // own notification and broadcast.
                    if (!PreferencesUtil.isPaymentSettedFromNotification) {


                        if(!PreferencesUtil.paymentIsVisa && !isCreditCard )
                            notificationUtil.sendNotification(
                                BembosApp.instance.applicationContext,
                                "Tu Pedido ha sido confirmado.",
                                incrementId,
                                points
                            )

                        if(!isCreditCard){
                            notificationUtil.sendBroadcastAlertBembos(
                                BembosApp.instance.applicationContext,
                                incrementId,
                                points,
                                PreferencesUtil.paymentIsVisa
                            )
                        }

                    } else if(!isCreditCard){
                        notificationUtil.sendBroadcastOrderInformation(
                            BembosApp.instance.applicationContext
                        )
                    }


                }


                // On the card token path the service stops once the saved card is charged.
                if(!isCreditCard)
                    stopService()
                else
                    orderAuthenticatePaymentLaunch()

            }
            // No stop happens here, so the next 3-second tick retries the check.
            Resource.Status.ERROR -> {
                Timber.tag(TAG).v("error: ${resource.message}")
            }
            Resource.Status.LOADING -> {

            }
            else -> {}
        }
    }


    /**
     * Can be reached from several overlapping ticks on the card path; the guard lets only the
     * first one charge the card, and both outcomes end the service.
     */
    private suspend fun orderAuthenticatePaymentLaunch() {

        Timber.tag(TAG).v("orderAuthenticatePaymentLaunch")


        // The check and the set share one lock, so two coroutines can't both pass the check before
        // either sets the flag.
        synchronized(this) {
            if (isRunningAuthenticateOrder)
                return

            isRunningAuthenticateOrder = true
        }
        val creditCardTokenData  = PreferencesUtil.creditCardTokenData

        val resource = repository.orderAuthenticatePayment(creditCardTokenData)



        when (resource.status) {
            Resource.Status.SUCCESS -> {
                Timber.tag(TAG).v("orderAuthenticatePaymentLaunch SUCCESS")
                isRunningAuthenticateOrder = false

                cardRepository.removeCreditCardByTemp(true)

                // The service marks the payment as set only after the charge succeeds and the
                // temporary card is removed.
                PreferencesUtil.paymentIsSettedFromService = true



                NotificationHelper.sendNotification(
                    BembosApp.instance.applicationContext,
                    "Tu Pedido ha sido confirmado.",
                    PreferencesUtil.paymentAutoIncrementId,
                    PreferencesUtil.paymentPoints
                )

                NotificationHelper.sendBroadcastAlertBembos(
                    this,
                    PreferencesUtil.paymentAutoIncrementId,
                    PreferencesUtil.paymentPoints
                )


                stopService()

            }
            else -> {
                // A failure is not retried; it sends an error broadcast and stops the service.
                Timber.tag(TAG).v("error: ${resource.message}")

                NotificationHelper.sendBroadcastAlertBembos(
                    BembosApp.instance.applicationContext,
                    PreferencesUtil.paymentAutoIncrementId,
                    PreferencesUtil.paymentPoints,
                    error = true
                )
                stopService()
            }
        }
    }

    /**
     * On API 26+ a service started through startForegroundService must call startForeground, which
     * matches what run() does.
     */
    private fun runSchedule() {




        val notification = NotificationHelper.showPushNotification(this,"Estamos creando tu orden", true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, notification.build())
        }


        //schedule a repeated event
        scheduleTaskExecutor.scheduleAtFixedRate(
            {
                Timber.tag(TAG).v("hi, i'm running every 3 sec")

                CoroutineScope(scope).launch {
                    verifyCreatedLaunch()
                }
            }, 0, 3, TimeUnit.SECONDS
        )
    }

    /**
     * shutdownNow drops pending ticks and interrupts running ones, but coroutines already launched
     * on the IO dispatcher keep running.
     */
    private fun stopSchedule() {
        //shutdown the scheduler
        scheduleTaskExecutor.shutdownNow()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding is not supported; the service is driven only by start intents.
        throw UnsupportedOperationException("Not yet implemented")
    }

    companion object {
        const val ACTION_START_API_SERVICE = "ACTION_START_API_SERVICE"
        const val ACTION_STOP_API_SERVICE = "ACTION_STOP_API_SERVICE"

        /**
         * Sends the start action; on API 26+ it must go through startForegroundService so the
         * service may run in the background.
         */
        fun run(context: Context) {


            val intent = Intent(context, VerifyOrderService::class.java)
            intent.action = ACTION_START_API_SERVICE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * On API 26+ the stop intent is sent only when the service is found running.
         * Exceptions from starting the service are only logged.
         */
        fun stop(context: Context) {
            Timber.tag("VerifyOrderService").v("stop")
            val intent = Intent(context, VerifyOrderService::class.java)
            intent.action = ACTION_STOP_API_SERVICE
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The check avoids starting the service only to stop it; any exception from
                    // startService is caught below.
                    val isRunning = isMyServiceRunning(context, VerifyOrderService::class.java)
                    Timber.tag("VerifyOrderService").v("stop isRunning: $isRunning")

                    if (isRunning)
                        context.startService(intent)


                } else {
                    context.startService(intent)
                }
            } catch (ex: Exception) {
                Timber.tag("VerifyOrderService").v("exception: ${ex.message}")

            }
        }

        /**
         * Returns true when a running service's class name matches serviceClass; on API 26+
         * getRunningServices lists only the caller's own services, which is enough here.
         */
        private fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager: ActivityManager?  =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager!!.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Removes the foreground notification, ends polling, then stops the service itself.
     */
    private fun stopService() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        stopSchedule()
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shuts down the scheduler even when the system destroys the service without stopService.
        stopSchedule()
    }
}
