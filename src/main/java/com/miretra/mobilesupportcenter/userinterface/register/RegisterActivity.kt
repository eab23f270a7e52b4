package com.miretra.mobilesupportcenter.userinterface.register

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.navigation.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.ActivityRegisterBinding
import com.miretra.mobilesupportcenter.scaffold.rest.model.WexLocale
import com.miretra.mobilesupportcenter.userinterface.base.BaseActivity
import com.miretra.mobilesupportcenter.userinterface.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

class RegisterActivity : BaseActivity() {

    /** Reference to binding view  */
     lateinit var binding: ActivityRegisterBinding

    /** Indicates whether the user still has an unverified email  */
    var hasUnverifiedEmail = false

    /** Reference to view model  */
    private val viewModel: RegisterViewModel by viewModel()

    /**
     * Initialization data/listeners
     * @param savedInstanceState   activity-specific state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Receive potential verification reminder data */
        hasUnverifiedEmail = intent.getBooleanExtra("HAS_UNVERIFIED_EMAIL", false)

        /* Setup view binding and layout */
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /* Register observers */
        viewModel.registrationComplete.observe(this) { uuid ->
            if (null != uuid) {
                /* Set UUID for Crashlytics reporting */
                FirebaseCrashlytics.getInstance().setUserId(uuid)

                /* Finally start main activity */
                navigateToMainActivity()
            }
        }

        /* Observe validation completion; no action is taken here */
        viewModel.registrationValidationComplete.observe(this) {
        }

        // The locale list loads asynchronously. Until it arrives, wexLocales stays null and
        // RegisterViewModel falls back to a default WexLocale.
        val db = Firebase.firestore
        db.collection("contact")
            .get()
            .addOnSuccessListener { result ->
                val localesList = ArrayList<WexLocale>()

                for (document in result) {
                    // Every document needs all five fields with these exact types. The `as` casts
                    // fail on a missing field or a differing type, such as a Double for "order".
                    val locale = WexLocale(
                        id = document.get("id") as Long,
                        name = document.get("name") as String,
                        number = document.get("number") as String,
                        order = document.get("order") as Long,
                        numberFormat = document.get("numberFormat") as String
                    )
                    localesList.add(locale)
                }

                // List positions follow the query result order, not the "order" field. The view
                // model's localeSelection index points into this order.
                viewModel.wexLocales.value = localesList
            }
            .addOnFailureListener { exception ->
                Log.w("RegisterActivity", "Error getting documents.", exception)
            }
    }

    /**
     * Called post-onCreate, performs navigation to the account validation screen
     * if the user still has an unverified email
     */
    override fun onResume() {
        super.onResume()
        // The flag is cleared once it has navigated, so a later resume does not navigate again.
        if (hasUnverifiedEmail) {
            binding.registrationNavHostFragment.findNavController()
                .navigate(R.id.accountValidationFragment)
            hasUnverifiedEmail = false
        }
    }

    /**
     * Starts main home activity while ending current one to prevent backwards navigation
     */
    fun navigateToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return to registration.
        finish()
    }
}
