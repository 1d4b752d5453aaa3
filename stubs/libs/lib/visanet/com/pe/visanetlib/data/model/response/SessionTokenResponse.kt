// Stand-in for the unserved VisaNet payment SDK: answer to the session request (the session id itself goes to VisaNetStorage).
package lib.visanet.com.pe.visanetlib.data.model.response

class SessionTokenResponse
