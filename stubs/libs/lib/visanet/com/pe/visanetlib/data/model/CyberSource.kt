// Stand-in for the unserved VisaNet payment SDK: the anti-fraud data sent with an authorization.
package lib.visanet.com.pe.visanetlib.data.model

data class CyberSource(
    var deviceFingerprintId: String? = null,
    var billTo_city: String? = null,
    var billTo_street1: String? = null,
    var billTo_country: String? = null,
    var billTo_state: String? = null,
    var billTo_postalCode: String? = null,
)
