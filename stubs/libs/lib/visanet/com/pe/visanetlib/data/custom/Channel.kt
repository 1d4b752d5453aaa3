// Stand-in for the unserved VisaNet payment SDK: the sales channel of an authorization.
package lib.visanet.com.pe.visanetlib.data.custom

enum class Channel { MOBILE }
