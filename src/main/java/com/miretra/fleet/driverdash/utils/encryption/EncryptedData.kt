/*
 * Result of encryptData: the ciphertext and the IV that decryption must reuse.
 */
package com.miretra.fleet.driverdash.utils.encryption

class EncryptedData(val ciphertext: ByteArray, val initializationVector: ByteArray)
