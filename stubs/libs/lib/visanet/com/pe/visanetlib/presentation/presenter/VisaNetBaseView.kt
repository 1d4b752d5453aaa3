// Stand-in for the unserved VisaNet payment SDK: what the authorization presenter asks of its screen.
package lib.visanet.com.pe.visanetlib.presentation.presenter

import android.content.Context
import lib.visanet.com.pe.visanetlib.data.model.CyberSource
import lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse.MerchantResponse
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse

interface VisaNetBaseView {
    fun showProgressIndicator()
    fun hideProgressIndicator()
    fun hideSoftKeyboard()
    fun onError(errorMessage: String)
    fun onGetSessionTokenSuccess(sessionTokenResponse: SessionTokenResponse)
    fun onGetMerchant(merchantResponse: MerchantResponse)
    fun getAntifraud(): CyberSource
    fun getContext(): Context
}
