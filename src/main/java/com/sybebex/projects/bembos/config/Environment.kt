/*
 * Holds one environment's configuration in a single immutable-by-default value: a TypeEnvironment
 * key plus API keys, credentials, base URLs, connection timeouts and payment, tokenization, maps,
 * push-notification and captcha settings.
 */
package com.sybebex.projects.bembos.config

/**
 * Every property must be supplied at construction, since none has a default; the var properties,
 * from here_maps_api_key through url_web, can still be reassigned afterwards.
 */
data class Environment(
    val key: TypeEnvironment,
    val api_key: String,
    val authorization: String,
    val url_path_base: String,
    val url_path_base_api: String,
    val connect_timeout: Long,
    val write_timeout: Long,
    val read_timeout: Long,
    val visa_merchand_id: String,
    val visa_username: String,
    val visa_password: String,
    val visa_end_point: String,
    val visa_certificate_host: String,
    val visa_tokenization_merchand_id: String,
    val visa_tokenization_username: String,
    val visa_tokenization_password: String,
    var here_maps_api_key: String,
    var mastercard_environment: String,
    var mastercard_merchant_code: String,
    var mastercard_api_login: String,
    var mastercard_api_key: String,
    var firebase_sender_id: String,
    var indigitall_api_key: String,
    var preferences_name: String,
    var onesignal_app_id: String,
    var google_signin_api_key: String,
    var url_web: String,
    val uxcam_app_key: String,
    val recaptcha_api_key_android: String,
    val recaptcha_api_key_huawei: String,
)
