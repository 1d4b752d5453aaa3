// Stand-in for the unserved VisaNet payment SDK: the merchant's look of the authorization screen (the stand-in shows the merchant text).
package lib.visanet.com.pe.visanetlib.presentation.custom

class VisaNetViewAuthorizationCustom {
    var isLogoTextMerchant = true
    var logoTextMerchantText: String? = null
    var logoTextMerchantTextColor = 0
    var logoTextMerchantTextSize = 0
    var logoImage = 0
    var buttonColorMerchant = 0
    var isInputCustom = false
}
