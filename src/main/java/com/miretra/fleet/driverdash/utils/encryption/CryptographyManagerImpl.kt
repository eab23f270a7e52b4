/*
 * Encrypts and decrypts UTF-8 strings through ciphers obtained per key name.
 * getInitializedCipherForEncryption yields the cipher for encryptData, which returns the
 * ciphertext together with cipher.iv. That IV must be given back to
 * getInitializedCipherForDecryption to build the cipher for decryptData. Both cipher factories
 * resolve their key through getOrCreateSecretKey, which opens the keystore on every call.
 */
package com.miretra.fleet.driverdash.utils.encryption

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM with one key per key name, kept in the Android keystore and created on first use.
 */
class CryptographyManagerImpl : CryptographyManager {

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val KEY_SIZE = 256
        private const val GCM_TAG_LENGTH = 128
        private const val TRANSFORMATION = "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_GCM}/${KeyProperties.ENCRYPTION_PADDING_NONE}"
    }

    /**
     * Initialised without an IV, so the provider picks one; encryptData reads it back from
     * cipher.iv.
     */
    override fun getInitializedCipherForEncryption(keyName: String): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(keyName))
        return cipher
    }

    override fun getInitializedCipherForDecryption(keyName: String, initializationVector: ByteArray): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The stored IV and a 128-bit tag length rebuild the GCM parameters; a different IV makes
        // doFinal fail.
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(keyName), GCMParameterSpec(GCM_TAG_LENGTH, initializationVector))
        return cipher
    }

    override fun encryptData(plaintext: String, cipher: Cipher): EncryptedData {
        val ciphertext = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
        return EncryptedData(ciphertext, cipher.iv)
    }

    override fun decryptData(ciphertext: ByteArray, cipher: Cipher): String {
        // doFinal checks the GCM tag and throws if ciphertext, IV or key do not match, instead of
        // returning wrong text.
        return String(cipher.doFinal(ciphertext), Charsets.UTF_8)
    }

    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        // The keystore must be loaded before lookup; this provider takes null.
        keyStore.load(null)
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }

        // The key may only be used with GCM and no padding, matching TRANSFORMATION.
        val spec = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(KEY_SIZE)
            .build()
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        keyGenerator.init(spec)
        return keyGenerator.generateKey()
    }
}
