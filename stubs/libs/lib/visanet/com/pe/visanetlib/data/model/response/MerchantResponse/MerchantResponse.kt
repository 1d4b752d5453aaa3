// Stand-in for the unserved VisaNet payment SDK: the merchant data that makes the authorization screen ready (none is kept).
package lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse

class MerchantResponse
