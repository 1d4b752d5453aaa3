/*
 * Builds one global settings object for the app: fixed country, currency, language and platform
 * values, two request header values, and an Environment that bundles every per-environment
 * setting. The init block reads BembosApp.instance.KEY_ENV once, picks one of four groups of
 * Android resources by prefix (per_, pre_, prod_ or dev_), and hands all the values to the
 * Environment constructor in a single positional call. The companion object builds one shared
 * instance from the application context the first time ConfigApp's static members are touched, so
 * BembosApp.instance must already be set by then. After construction every property is read-only.
 */
package com.sybebex.projects.bembos.config

import android.content.Context
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R

/**
 * Clase que contiene datos globales de la aplicación
 */
class ConfigApp(context: Context) {

    /**
     * Configuración por País
     */
    val country = "PE"

    /**
     * Cofiguración por Moneda
     */
    val currency = "PEN"

    /**
     * Configuración por Lenguaje
     */
    val language = "default"

    /**
     * Configuración por Sistema Operativo
     */
    val so = "android"

    /**
     * Configuración de la Aplicación
     */
    val environment: Environment

    /**
     * Datos extras
     */
    val pager_order: Int = 15

    /**
     * Headers en el llamado de los servicios
     */
    val content_type: String = context.resources.getString(R.string.content_type)
    /**
     * Like content_type, this is read from resources before the init block runs, because Kotlin
     * runs property initializers and init blocks in the order they appear in the class.
     * Resources.getString throws Resources.NotFoundException if the id has no value for the
     * current configuration, and that would abort construction of the shared instance.
     */
    val accept_header: String = context.resources.getString(R.string.accept_header)

    /**
     * Sets environment, the only property without an initializer. Kotlin requires a val to be
     * definitely assigned exactly once, so every branch below must assign it. The else branch
     * makes the when exhaustive, which guarantees the assignment. A new branch that forgets it
     * will not compile.
     */
    init {
        // Read once into a local, so every comparison and the else branch's constructor call see
        // the same value even if BembosApp changes KEY_ENV later. Changing KEY_ENV after this
        // object exists has no effect on it.
        val keyEnv = BembosApp.instance.KEY_ENV
        // Only the first matching branch runs, so exactly one prefix group of resources is loaded.
        // Any value other than the three listed constants, including an unexpected one, falls
        // through to the dev_ group.
        when(keyEnv) {
            // The four branches have the same shape and differ only in resource prefix and the
            // type passed first. A setting added to Environment must be read and passed in all
            // four, or three of the branches will stop compiling.
            TypeEnvironment.PERFORMANCE ->{
                // Each lookup goes through context.resources. The context comes from the
                // constructor argument, which the companion supplies as the application context,
                // so the values follow that context's current configuration.
                val strApikey = context.resources.getString(R.string.per_api_key)
                val strAuthorization = context.resources.getString(R.string.per_authorization)
                val strPathUrl = context.resources.getString(R.string.per_path_url)
                // The base URL and the API path are joined by plain concatenation with no
                // separator added. For example, base "a/" and path "b/" give "a/b/", while "a" and
                // "b/" give "ab/". Any slash between them must therefore be part of one of the two
                // resources.
                val strPathApi =
                    context.resources.getString(R.string.per_path_url)+
                            context.resources.getString(R.string.per_path_api)
                // getInteger returns an Int, and toLong widens it without changing the number, so
                // 30 becomes 30L. The unit is whatever the consumer of Environment assumes,
                // because nothing here converts it.
                val longConnectTimeout =
                    context.resources.getInteger(R.integer.per_connect_timeout).toLong()
                val longWriteTimeout =
                    context.resources.getInteger(R.integer.per_write_timeout).toLong()
                val longReadTimeout =
                    context.resources.getInteger(R.integer.per_read_timeout).toLong()
                // The three plain strings here and the two that follow are passed straight through
                // unchanged. Trimming or checking them for emptiness is left to whoever reads them
                // from Environment.
                val strVISAMerchantId = context.resources.getString(R.string.per_visa_merchand_id)
                val strVISAUsername = context.resources.getString(R.string.per_visa_username)
                val strVISAPassword = context.resources.getString(R.string.per_visa_password)
                val strVISAEndpoint = context.resources.getString(R.string.per_visa_end_point)
                val strVISACertificateHost =
                    context.resources.getString(R.string.per_visa_certificate_host)
                val strVISATokenizationMerchantId =
                    context.resources.getString(R.string.per_visa_tokenization_merchand_id)
                val strVISATokenizationUsername =
                    context.resources.getString(R.string.per_visa_tokenization_username)
                val strVISATokenizationPassword =
                    context.resources.getString(R.string.per_visa_tokenization_password)
                // From here to the end of the group, each value is a single string lookup with no
                // transformation, matched by name to a parameter of Environment.
                val strHEREMapsApiKey =
                    context.resources.getString(R.string.per_here_maps_api_key)
                val strMastercardEnvironment =
                    context.resources.getString(R.string.per_mastercard_environment)
                val strMastercardMerchantCode =
                    context.resources.getString(R.string.per_mastercard_merchant_code)
                val strMastercardApiLogin =
                    context.resources.getString(R.string.per_mastercard_api_login)
                val strMastercardApiKey = context.resources.getString(R.string.per_mastercard_api_key)
                val strFirebaseSenderId =
                    context.resources.getString(R.string.per_firebase_sender_id)
                val strIndigitallApiKey =
                    context.resources.getString(R.string.per_indigitall_api_key)
                val strPreferencesName =
                    context.resources.getString(R.string.per_preferences_name)
                val strOneSignalAppId =
                    context.resources.getString(R.string.per_onesignal_app_id)
                val strGoogleSigninApiKey =
                    context.resources.getString(R.string.per_google_signin_api_key)
                val strURLWeb =
                    context.resources.getString(R.string.per_url_web)
                val strUxcamAppKey =
                    context.resources.getString(R.string.per_uxcam_app_key)
                // The two reCAPTCHA keys are both loaded whatever device the app runs on. Choosing
                // between them is left to the code that reads Environment.
                val strRecaptchaApiKeyAndroid =
                    context.resources.getString(R.string.per_recaptcha_api_key_android)
                val strRecaptchaApiKeyHuawei =
                    context.resources.getString(R.string.per_recaptcha_api_key_huawei)

                // The 30 arguments are positional, so their order must match Environment's
                // constructor exactly. Swapping two neighbouring String arguments still compiles
                // but stores each value in the other's slot. The first argument fixes the recorded
                // type to PERFORMANCE, which equals keyEnv in this branch.
                environment = Environment(
                    TypeEnvironment.PERFORMANCE,
                    strApikey, strAuthorization, strPathUrl,
                    strPathApi, longConnectTimeout, longWriteTimeout, longReadTimeout,
                    strVISAMerchantId, strVISAUsername, strVISAPassword,
                    strVISAEndpoint, strVISACertificateHost,
                    strVISATokenizationMerchantId, strVISATokenizationUsername,
                    strVISATokenizationPassword,
                    strHEREMapsApiKey,
                    strMastercardEnvironment, strMastercardMerchantCode,
                    strMastercardApiLogin, strMastercardApiKey,
                    strFirebaseSenderId, strIndigitallApiKey,
                    strPreferencesName, strOneSignalAppId,
                    strGoogleSigninApiKey,
                    strURLWeb, strUxcamAppKey,
                    strRecaptchaApiKeyAndroid, strRecaptchaApiKeyHuawei
                )
            }
            // Same sequence as the PERFORMANCE branch, but every resource id carries the pre_
            // prefix.
            TypeEnvironment.PRE_PRODUCTION ->{
                val strApikey = context.resources.getString(R.string.pre_api_key)
                val strAuthorization = context.resources.getString(R.string.pre_authorization)
                val strPathUrl = context.resources.getString(R.string.pre_path_url)
                // The same concatenation rule applies here: pre_path_url followed directly by
                // pre_path_api, with no separator inserted.
                val strPathApi =
                    context.resources.getString(R.string.pre_path_url)+
                            context.resources.getString(R.string.pre_path_api)
                val longConnectTimeout =
                    context.resources.getInteger(R.integer.pre_connect_timeout).toLong()
                val longWriteTimeout =
                    context.resources.getInteger(R.integer.pre_write_timeout).toLong()
                val longReadTimeout =
                    context.resources.getInteger(R.integer.pre_read_timeout).toLong()
                val strVISAMerchantId = context.resources.getString(R.string.pre_visa_merchand_id)
                val strVISAUsername = context.resources.getString(R.string.pre_visa_username)
                val strVISAPassword = context.resources.getString(R.string.pre_visa_password)
                val strVISAEndpoint = context.resources.getString(R.string.pre_visa_end_point)
                val strVISACertificateHost =
                    context.resources.getString(R.string.pre_visa_certificate_host)
                val strVISATokenizationMerchantId =
                    context.resources.getString(R.string.pre_visa_tokenization_merchand_id)
                val strVISATokenizationUsername =
                    context.resources.getString(R.string.pre_visa_tokenization_username)
                val strVISATokenizationPassword =
                    context.resources.getString(R.string.pre_visa_tokenization_password)
                val strHEREMapsApiKey =
                    context.resources.getString(R.string.pre_here_maps_api_key)
                val strMastercardEnvironment =
                    context.resources.getString(R.string.pre_mastercard_environment)
                val strMastercardMerchantCode =
                    context.resources.getString(R.string.pre_mastercard_merchant_code)
                val strMastercardApiLogin =
                    context.resources.getString(R.string.pre_mastercard_api_login)
                val strMastercardApiKey = context.resources.getString(R.string.pre_mastercard_api_key)
                val strFirebaseSenderId =
                    context.resources.getString(R.string.pre_firebase_sender_id)
                val strIndigitallApiKey =
                    context.resources.getString(R.string.pre_indigitall_api_key)
                val strPreferencesName =
                    context.resources.getString(R.string.pre_preferences_name)
                val strOneSignalAppId =
                    context.resources.getString(R.string.pre_onesignal_app_id)
                val strGoogleSigninApiKey =
                    context.resources.getString(R.string.pre_google_signin_api_key)
                val strURLWeb =
                    context.resources.getString(R.string.pre_url_web)
                val strUxcamAppKey =
                    context.resources.getString(R.string.pre_uxcam_app_key)
                val strRecaptchaApiKeyAndroid =
                    context.resources.getString(R.string.pre_recaptcha_api_key_android)
                val strRecaptchaApiKeyHuawei =
                    context.resources.getString(R.string.pre_recaptcha_api_key_huawei)

                // Records PRE_PRODUCTION explicitly. The argument order must stay identical to the
                // other three calls.
                environment = Environment(
                    TypeEnvironment.PRE_PRODUCTION,
                    strApikey, strAuthorization, strPathUrl,
                    strPathApi, longConnectTimeout, longWriteTimeout, longReadTimeout,
                    strVISAMerchantId, strVISAUsername, strVISAPassword,
                    strVISAEndpoint, strVISACertificateHost,
                    strVISATokenizationMerchantId, strVISATokenizationUsername,
                    strVISATokenizationPassword,
                    strHEREMapsApiKey,
                    strMastercardEnvironment, strMastercardMerchantCode,
                    strMastercardApiLogin, strMastercardApiKey,
                    strFirebaseSenderId, strIndigitallApiKey,
                    strPreferencesName, strOneSignalAppId,
                    strGoogleSigninApiKey,
                    strURLWeb, strUxcamAppKey,
                    strRecaptchaApiKeyAndroid, strRecaptchaApiKeyHuawei
                )
            }
            // Same sequence again, using the prod_ resource ids.
            TypeEnvironment.PRODUCTION ->{
                val strApikey = context.resources.getString(R.string.prod_api_key)
                val strAuthorization = context.resources.getString(R.string.prod_authorization)
                val strPathUrl = context.resources.getString(R.string.prod_path_url)
                // The prod_ base URL and API path are joined directly, so the resulting API URL
                // always begins with exactly the base URL stored in strPathUrl.
                val strPathApi =
                    context.resources.getString(R.string.prod_path_url)+
                            context.resources.getString(R.string.prod_path_api)
                val longConnectTimeout =
                    context.resources.getInteger(R.integer.prod_connect_timeout).toLong()
                val longWriteTimeout =
                    context.resources.getInteger(R.integer.prod_write_timeout).toLong()
                val longReadTimeout =
                    context.resources.getInteger(R.integer.prod_read_timeout).toLong()
                val strVISAMerchantId = context.resources.getString(R.string.prod_visa_merchand_id)
                val strVISAUsername = context.resources.getString(R.string.prod_visa_username)
                val strVISAPassword = context.resources.getString(R.string.prod_visa_password)
                val strVISAEndpoint = context.resources.getString(R.string.prod_visa_end_point)
                val strVISACertificateHost =
                    context.resources.getString(R.string.prod_visa_certificate_host)
                val strVISATokenizationMerchantId =
                    context.resources.getString(R.string.prod_visa_tokenization_merchand_id)
                val strVISATokenizationUsername =
                    context.resources.getString(R.string.prod_visa_tokenization_username)
                val strVISATokenizationPassword =
                    context.resources.getString(R.string.prod_visa_tokenization_password)
                val strHEREMapsApiKey =
                    context.resources.getString(R.string.prod_here_maps_api_key)
                val strMastercardEnvironment =
                    context.resources.getString(R.string.prod_mastercard_environment)
                val strMastercardMerchantCode =
                    context.resources.getString(R.string.prod_mastercard_merchant_code)
                val strMastercardApiLogin =
                    context.resources.getString(R.string.prod_mastercard_api_login)
                val strMastercardApiKey = context.resources.getString(R.string.prod_mastercard_api_key)
                val strFirebaseSenderId =
                    context.resources.getString(R.string.prod_firebase_sender_id)
                val strIndigitallApiKey =
                    context.resources.getString(R.string.prod_indigitall_api_key)
                val strPreferencesName =
                    context.resources.getString(R.string.prod_preferences_name)
                val strOneSignalAppId =
                    context.resources.getString(R.string.prod_onesignal_app_id)
                val strGoogleSigninApiKey =
                    context.resources.getString(R.string.prod_google_signin_api_key)
                val strURLWeb =
                    context.resources.getString(R.string.prod_url_web)
                val strUxcamAppKey =
                    context.resources.getString(R.string.prod_uxcam_app_key)
                val strRecaptchaApiKeyAndroid =
                    context.resources.getString(R.string.prod_recaptcha_api_key_android)
                val strRecaptchaApiKeyHuawei =
                    context.resources.getString(R.string.prod_recaptcha_api_key_huawei)

                // Positional call with PRODUCTION as the recorded type. Any change to the
                // parameter list has to be mirrored in all four calls.
                environment = Environment(
                    TypeEnvironment.PRODUCTION,
                    strApikey, strAuthorization, strPathUrl,
                    strPathApi, longConnectTimeout, longWriteTimeout, longReadTimeout,
                    strVISAMerchantId, strVISAUsername, strVISAPassword,
                    strVISAEndpoint, strVISACertificateHost,
                    strVISATokenizationMerchantId, strVISATokenizationUsername,
                    strVISATokenizationPassword,
                    strHEREMapsApiKey,
                    strMastercardEnvironment, strMastercardMerchantCode,
                    strMastercardApiLogin, strMastercardApiKey,
                    strFirebaseSenderId, strIndigitallApiKey,
                    strPreferencesName, strOneSignalAppId,
                    strGoogleSigninApiKey,
                    strURLWeb, strUxcamAppKey,
                    strRecaptchaApiKeyAndroid, strRecaptchaApiKeyHuawei
                )
            }
            else ->{
                // Fallback for any KEY_ENV value not matched above. It always loads the dev_
                // resources.
                val strApikey = context.resources.getString(R.string.dev_api_key)
                val strAuthorization = context.resources.getString(R.string.dev_authorization)
                val strPathUrl = context.resources.getString(R.string.dev_path_url)
                // Concatenated the same way as the other branches, so dev_path_url must end where
                // dev_path_api begins.
                val strPathApi =
                    context.resources.getString(R.string.dev_path_url) +
                            context.resources.getString(R.string.dev_path_api)
                val longConnectTimeout =
                    context.resources.getInteger(R.integer.dev_connect_timeout).toLong()
                val longWriteTimeout =
                    context.resources.getInteger(R.integer.dev_write_timeout).toLong()
                val longReadTimeout =
                    context.resources.getInteger(R.integer.dev_read_timeout).toLong()
                val strVISAMerchantId = context.resources.getString(R.string.dev_visa_merchand_id)
                val strVISAUsername = context.resources.getString(R.string.dev_visa_username)
                val strVISAPassword = context.resources.getString(R.string.dev_visa_password)
                val strVISAEndpoint = context.resources.getString(R.string.dev_visa_end_point)
                val strVISACertificateHost =
                    context.resources.getString(R.string.dev_visa_certificate_host)
                val strVISATokenizationMerchantId =
                    context.resources.getString(R.string.dev_visa_tokenization_merchand_id)
                val strVISATokenizationUsername =
                    context.resources.getString(R.string.dev_visa_tokenization_username)
                val strVISATokenizationPassword =
                    context.resources.getString(R.string.dev_visa_tokenization_password)
                val strHEREMapsApiKey =
                    context.resources.getString(R.string.dev_here_maps_api_key)
                val strMastercardEnvironment =
                    context.resources.getString(R.string.dev_mastercard_environment)
                val strMastercardMerchantCode =
                    context.resources.getString(R.string.dev_mastercard_merchant_code)
                val strMastercardApiLogin =
                    context.resources.getString(R.string.dev_mastercard_api_login)
                // The value is the same single lookup as in the other branches, only wrapped
                // across two lines.
                val strMastercardApiKey =
                    context.resources.getString(R.string.dev_mastercard_api_key)
                val strFirebaseSenderId =
                    context.resources.getString(R.string.dev_firebase_sender_id)
                val strIndigitallApiKey =
                    context.resources.getString(R.string.dev_indigitall_api_key)
                val strPreferencesName =
                    context.resources.getString(R.string.dev_preferences_name)
                val strOneSignalAppId =
                    context.resources.getString(R.string.dev_onesignal_app_id)
                val strGoogleSigninApiKey =
                    context.resources.getString(R.string.dev_google_signin_api_key)
                val strURLWeb = context.resources.getString(R.string.dev_url_web)
                val strUxcamAppKey = context.resources.getString(R.string.dev_uxcam_app_key)
                val strRecaptchaApiKeyAndroid =
                    context.resources.getString(R.string.dev_recaptcha_api_key_android)
                val strRecaptchaApiKeyHuawei =
                    context.resources.getString(R.string.dev_recaptcha_api_key_huawei)

                // Unlike the other branches, this one passes keyEnv itself rather than a fixed
                // constant. Environment therefore records whatever value actually fell through,
                // even though the settings always come from the dev_ group.
                environment = Environment(
                    keyEnv,
                    strApikey, strAuthorization, strPathUrl,
                    strPathApi, longConnectTimeout, longWriteTimeout, longReadTimeout,
                    strVISAMerchantId, strVISAUsername, strVISAPassword,
                    strVISAEndpoint, strVISACertificateHost,
                    strVISATokenizationMerchantId, strVISATokenizationUsername,
                    strVISATokenizationPassword,
                    strHEREMapsApiKey,
                    strMastercardEnvironment, strMastercardMerchantCode,
                    strMastercardApiLogin, strMastercardApiKey,
                    strFirebaseSenderId, strIndigitallApiKey,
                    strPreferencesName, strOneSignalAppId,
                    strGoogleSigninApiKey,
                    strURLWeb, strUxcamAppKey,
                    strRecaptchaApiKeyAndroid, strRecaptchaApiKeyHuawei
                )
            }
        }
    }

    /**
     * Companion members compile to static members of ConfigApp, so _this is built when the JVM
     * initializes the class, which is the first time any of them is accessed. JVM class
     * initialization runs once, so concurrent first callers all receive the same object. The
     * constructor is still public, so a direct ConfigApp(context) call makes a separate, unshared
     * object.
     */
    companion object {

        /**
         * Singleton
         */
        private val _this: ConfigApp = ConfigApp(BembosApp.instance.applicationContext)
        /**
         * Kotlin callers can use ConfigApp.instance or ConfigApp.getInstance(). Both return the
         * single _this built at class initialization.
         */
        val instance: ConfigApp
            /**
             * Without this rename, the getter of a property named instance would compile to
             * getInstance() and clash with the getInstance function below. Java callers therefore
             * see this getter as instanceRef().
             */
            @JvmName("instanceRef")
            get() {
                // Returns the stored object and never builds a new one, so every caller shares the
                // same Environment and header values.
                return _this
            }

        /**
         * Shares the backing field with instance. From Java it is the plain getInstance()
         * accessor, and the two must keep returning the same object.
         */
        fun getInstance(): ConfigApp = _this
    }
}
