/*
 * Reads a package's signing certificates through PackageManager and turns the first one into a hex
 * SHA-1 fingerprint, or returns null when it cannot be obtained.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.pm.Signature

import com.google.common.io.BaseEncoding

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {

    fun getSignature(pm: PackageManager, packageName: String): String? {
        // Stays null when the package name is not found, because the catch below swallows
        // NameNotFoundException and falls through to the return.
        var mSignature: String? = null
        try {
            @SuppressLint("PackageManagerGetSignatures")
            val packageInfo = pm.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            if (packageInfo == null) {
                return null
            }
            if (packageInfo.signatures == null || packageInfo.signatures.isEmpty() ||
                packageInfo.signatures[0] == null
            ) {
                return null
            }
            // Only the first signature is digested, and any further signers are ignored.
            val signature = packageInfo.signatures[0]
            mSignature = signatureDigest(signature)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return mSignature
    }

    // Lowercase hex SHA-1 of the signing certificate
    private fun signatureDigest(sig: Signature): String? {
        val signature = sig.toByteArray()
        return try {
            val md = MessageDigest.getInstance("SHA1")
            // SHA-1 yields 20 bytes, which encode to 40 hex characters; null comes back only if
            // the SHA1 algorithm is unavailable.
            val digest = md.digest(signature)
            BaseEncoding.base16().lowerCase().encode(digest)
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }
}
