/*
 * Contract for string encryption keyed by name: get an initialised cipher, then encrypt text into
 * EncryptedData or decrypt bytes back to text.
 */
package com.miretra.fleet.driverdash.utils.encryption

import javax.crypto.Cipher

interface CryptographyManager {

    fun getInitializedCipherForEncryption(keyName: String): Cipher

    fun getInitializedCipherForDecryption(keyName: String, initializationVector: ByteArray): Cipher

    fun encryptData(plaintext: String, cipher: Cipher): EncryptedData

    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String
}
