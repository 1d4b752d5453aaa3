// Stand-in for the unserved VisaNet payment SDK: opens a local session (no payment server) and reports it, then the merchant data, on the main thread.
package lib.visanet.com.pe.visanetlib.presentation.presenter

import android.os.Handler
import android.os.Looper
import lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse.MerchantResponse
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage
import java.util.UUID

class VisaNetBaseActivityPresenter(private val view: VisaNetBaseView) {
    private val handler = Handler(Looper.getMainLooper())

    fun actionGetJWT() {
        view.showProgressIndicator()
        handler.post {
            val session = UUID.randomUUID().toString()
            VisaNetStorage.saveSessionToken(view.getContext(), session)
            view.onGetSessionTokenSuccess(SessionTokenResponse())
        }
    }

    fun actionGetMerchantData() {
        handler.post {
            view.hideProgressIndicator()
            view.onGetMerchant(MerchantResponse())
        }
    }

    fun cancel() = handler.removeCallbacksAndMessages(null)
}
