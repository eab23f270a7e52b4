/*
 * Launch screen that asks SplashViewModel to check for updates and routes the user when its
 * LiveData fires. When onPreloadFinished fires, the activity either routes at once or first shows
 * OnboardingFragment. onGetStarted, which comes from the shared model, also routes, and
 * needsToUpdate shows an alert. Routing sends the user to MainActivity or RegisterActivity and
 * then finishes this activity.
 */
package com.miretra.mobilesupportcenter.userinterface.splash

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.ralnovel.efsmobileapp.view.splash.SplashViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.userinterface.base.BaseActivity
import com.miretra.mobilesupportcenter.userinterface.main.MainActivity
import com.miretra.mobilesupportcenter.userinterface.register.RegisterActivity
import com.miretra.mobilesupportcenter.utilities.elements.WexAlertDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {
    val splashViewModel by viewModel<SplashViewModel>()
    private lateinit var firebaseAuth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAuth = FirebaseAuth.getInstance()

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.fragment_splash)

        splashViewModel.onPreloadFinished.observe(this, Observer {
            if (splashViewModel.hasVisitedOnboarding()) {
                startMainApp()
            } else {
                val onboardingFragment = OnboardingFragment()
                onboardingFragment.show(supportFragmentManager, "none")
            }
        })

        splashViewModel.onGetStarted.observe(this, Observer {
            startMainApp()
        })
        splashViewModel.needsToUpdate.observe(this, Observer {
            WexAlertDialog(this).showAlert(
                R.string.ok,
                "Update required",
                "This version is no longer supported. Please update the app."
            )
        })
        splashViewModel.checkForUpdate(this, packageName)
    }

    private fun startMainApp() {
        startMainActivity(firebaseAuth.currentUser)
    }

    private fun startMainActivity(currentUser: FirebaseUser?) {
        val hasUnverifiedEmail: Boolean
        // A signed-in user with a verified email goes to MainActivity with the flag false. No
        // user, or a user without an email, goes to RegisterActivity with false. An email that is
        // not verified goes to RegisterActivity with true.
        val intent = if (currentUser?.isEmailVerified == true) {
            hasUnverifiedEmail = false
            Intent(this, MainActivity::class.java)
        } else if (currentUser == null || currentUser.email == null) {
            hasUnverifiedEmail = false
            Intent(this, RegisterActivity::class.java)
        } else {
            hasUnverifiedEmail = true
            Intent(this, RegisterActivity::class.java)
        }
        intent.apply {
            // The assignment replaces any existing flags before SINGLE_TOP is added, so an
            // existing target instance is reused and the activities above it are cleared.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra(HAS_UNVERIFIED_EMAIL, hasUnverifiedEmail)
        }
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish()
    }

    /**
     * Back is ignored, so the splash cannot be skipped before routing.
     */
    override fun onBackPressed() {}

    companion object {
        const val HAS_UNVERIFIED_EMAIL = "HAS_UNVERIFIED_EMAIL"
    }
}
