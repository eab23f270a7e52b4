// Stand-in for the Android keystore's JCA provider ("AndroidKeyStore"), which Robolectric lacks.
// Keys live in memory, by alias; AES keys are plain SecretKeySpecs the default provider's Cipher accepts.
package com.miretra.mobilesupportcenter.stubs

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

@Suppress("DEPRECATION")
class AndroidKeyStoreProvider : Provider(NAME, 1.0, "In-memory stand-in for the Android keystore") {
    init {
        // Services construct their SPI directly, so the JCA never loads a class by name (the
        // Robolectric sandbox class loader need not be visible to it).
        putService(object : Service(this, "KeyStore", NAME, AndroidKeyStoreSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = AndroidKeyStoreSpi()
        })
        putService(object : Service(this, "KeyGenerator", "AES", AndroidKeyStoreAesKeyGeneratorSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = AndroidKeyStoreAesKeyGeneratorSpi()
        })
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /** The keystore's entries, shared by every KeyStore instance as on a device. */
        internal val entries: MutableMap<String, Pair<Key, Date>> = Collections.synchronizedMap(LinkedHashMap())

        /**
         * Registers the provider unless it already is. A provider left by another Robolectric
         * sandbox (another class loader) is replaced, since its classes do not match this one's.
         */
        @JvmStatic
        @Synchronized
        fun install() {
            val existing = Security.getProvider(NAME)
            if (existing is AndroidKeyStoreProvider) return
            if (existing != null) Security.removeProvider(NAME)
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}

class AndroidKeyStoreSpi : KeyStoreSpi() {
    private val entries get() = AndroidKeyStoreProvider.entries

    override fun engineLoad(stream: InputStream?, password: CharArray?) {
        require(stream == null) { "InputStream not supported" }
        require(password == null) { "password not supported" }
    }

    override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream")
    override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.second?.let { Date(it.time) }

    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        if (key !is SecretKey) throw KeyStoreException("Only secret keys are supported")
        entries[alias] = key to Date()
    }

    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw KeyStoreException("Operation not supported because key encoding is unknown")
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw KeyStoreException("Certificate entries are not supported")
    override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
    override fun engineAliases(): Enumeration<String> = synchronized(entries) { Collections.enumeration(entries.keys.toList()) }
    override fun engineContainsAlias(alias: String): Boolean = alias in entries
    override fun engineSize(): Int = entries.size
    override fun engineIsKeyEntry(alias: String): Boolean = alias in entries
    override fun engineIsCertificateEntry(alias: String): Boolean = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
}

/** Generates an AES key of the spec's size (256 when unset) and stores it under the spec's alias. */
class AndroidKeyStoreAesKeyGeneratorSpi : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var random: SecureRandom = SecureRandom()

    override fun engineInit(random: SecureRandom?) =
        throw UnsupportedOperationException("A KeyGenParameterSpec is required to generate keys in the Android keystore")

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        val spec = params as? KeyGenParameterSpec
            ?: throw InvalidAlgorithmParameterException("Expected a KeyGenParameterSpec, got $params")
        val bits = if (spec.keySize == -1) 256 else spec.keySize
        if (bits !in setOf(128, 192, 256)) throw InvalidAlgorithmParameterException("Unsupported AES key size: $bits")
        this.spec = spec
        random?.let { this.random = it }
    }

    override fun engineInit(keysize: Int, random: SecureRandom?) =
        throw UnsupportedOperationException("A KeyGenParameterSpec is required to generate keys in the Android keystore")

    override fun engineGenerateKey(): SecretKey {
        val spec = spec ?: throw IllegalStateException("Not initialized")
        val bits = if (spec.keySize == -1) 256 else spec.keySize
        val key = SecretKeySpec(ByteArray(bits / 8).also { random.nextBytes(it) }, "AES")
        AndroidKeyStoreProvider.entries[spec.keystoreAlias] = key to Date()
        return key
    }
}
