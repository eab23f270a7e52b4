// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which cannot reach its
// servers here. Accounts live in memory for the life of the process; every Task is already
// complete when returned, so listeners run on the main looper as on a device.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

internal const val NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted."

class FirebaseAuth private constructor() {
    internal class Account(val uid: String, val email: String, val password: String) {
        var verificationSent = false
        var verified = false
    }

    private val accounts = LinkedHashMap<String, Account>() // by lower-cased email

    /** The signed-in user, or null. The same object is returned until sign-in or sign-out. */
    @get:Synchronized
    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val key = email.trim().lowercase()
        if (key.isEmpty() || password.isEmpty()) return fail("Given String is empty or null")
        if (key in accounts) return fail("The email address is already in use by another account.")
        val account = Account(UUID.randomUUID().toString().replace("-", "").take(28), email.trim(), password)
        accounts[key] = account
        return Tasks.forResult(AuthResult(signIn(account)))
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email.trim().lowercase()]
            ?: return fail(NO_USER)
        if (account.password != password) return fail("The password is invalid or the user does not have a password.")
        return Tasks.forResult(AuthResult(signIn(account)))
    }

    @Synchronized
    fun signOut() { currentUser = null }

    private fun signIn(account: Account) = FirebaseUser(this, account).also { currentUser = it }

    internal fun exists(account: Account) = accounts[account.email.lowercase()] === account // caller holds the lock

    internal fun remove(user: FirebaseUser) { // caller holds the lock
        accounts.remove(user.account.email.lowercase())
        if (currentUser?.account === user.account) currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /**
         * Not part of Firebase: stands for the user clicking the link in the verification email
         * sent to [email]. Marks that account verified, which the app sees after
         * [FirebaseUser.reload] or a new sign-in. Does nothing (returns false) when no account
         * has that address or no verification email was sent to it. For runs and tests only.
         */
        @JvmStatic
        fun openVerificationLink(email: String): Boolean = synchronized(instance) {
            val account = instance.accounts[email.trim().lowercase()]
            if (account == null || !account.verificationSent) return false
            account.verified = true
            true
        }

        internal fun <T> fail(message: String): Task<T> = Tasks.forException(FirebaseException(message))
    }
}

/** A signed-in account. [isEmailVerified] is a snapshot taken at sign-in, refreshed by [reload]. */
class FirebaseUser internal constructor(private val auth: FirebaseAuth, internal val account: FirebaseAuth.Account) {
    val uid: String get() = account.uid
    val email: String? get() = account.email

    @Volatile
    var isEmailVerified: Boolean = account.verified
        private set

    fun reload(): Task<Void> = ifExists { isEmailVerified = account.verified }

    fun sendEmailVerification(): Task<Void> = ifExists { account.verificationSent = true }

    /** Removes the account and, if it is the signed-in one, signs it out. */
    fun delete(): Task<Void> = ifExists { auth.remove(this) }

    private fun ifExists(action: () -> Unit): Task<Void> = synchronized(auth) {
        if (!auth.exists(account)) return FirebaseAuth.fail(NO_USER)
        action()
        Tasks.forResult(null)
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)
