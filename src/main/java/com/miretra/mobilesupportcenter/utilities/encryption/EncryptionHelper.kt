/*
 * Hands string encryption and decryption under a named key to a CryptographyManager, and offers a
 * SHA-256 hex hash and an RSA cipher factory. decrypt takes its ciphertext and initialization
 * vector as Base64 strings.
 */
package com.miretra.mobilesupportcenter.utilities.encryption

import android.util.Base64
import com.miretra.fleet.driverdash.utils.encryption.CryptographyManager
import com.miretra.fleet.driverdash.utils.encryption.EncryptedData
import java.security.MessageDigest
import javax.crypto.Cipher

class EncryptionHelper(val cryptographyManager: CryptographyManager) {
    companion object {
        /**
         * Declared var, so it can be changed at runtime; getCypher reads it on every call.
         */
        var TRANSFORMATION_ASYMMETRIC = "RSA/ECB/PKCS1Padding"

        // SHA-256 digest of the value as a lowercase hex string
        fun hash(value: String): String {
            // Kotlin encodes the string as UTF-8 before hashing.
            val bytes = value.toByteArray()
            val md = MessageDigest.getInstance("SHA-256")
            val digest = md.digest(bytes)
            // Each byte becomes two lowercase hex digits, so the result is always 64 characters; a
            // byte of 10 gives "0a" and a byte of -1 gives "ff".
            return digest.fold("", { str, it -> str + "%02x".format(it) })
        }
    }

    fun encrypt(data: String, keyName: String): EncryptedData {
        val cipher = cryptographyManager.getInitializedCipherForEncryption(keyName)
        return cryptographyManager.encryptData(data, cipher)
    }

    fun decrypt(data: String, keyName: String, initializationVector: String): String {
        // Both Base64 strings are decoded with DEFAULT flags before the manager sets up the
        // cipher.
        val cipher = cryptographyManager.getInitializedCipherForDecryption(keyName, Base64.decode(initializationVector, Base64.DEFAULT))
        return cryptographyManager.decryptData(Base64.decode(data, Base64.DEFAULT), cipher)
    }

    fun getCypher(): Cipher {
        return Cipher.getInstance(TRANSFORMATION_ASYMMETRIC)
    }
}
