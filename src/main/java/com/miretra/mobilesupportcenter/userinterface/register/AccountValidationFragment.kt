/*
 * Fragment in the registration flow where a signed-in user confirms their email is verified or
 * asks for a new verification email. Each action reads the current FirebaseAuth user. A confirmed
 * address sends the uid to the activity-shared RegisterViewModel to continue. A failed resend asks
 * that model to reset registration.
 */
package com.miretra.mobilesupportcenter.userinterface.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.FragmentAccountValidationBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountValidationFragment : Fragment() {

    /**
     * Shared through Koin, so the other registration screens in the same activity use this same
     * view model.
     */
    private val sharedViewModel: RegisterViewModel by sharedViewModel()

    private lateinit var binding: FragmentAccountValidationBinding
    private lateinit var firebaseAuth: FirebaseAuth

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Set here because onCreateView runs before onViewCreated, whose click listeners read
        // firebaseAuth.
        firebaseAuth = FirebaseAuth.getInstance()
        binding = FragmentAccountValidationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //queries firebase to see if email has been verified, if so, start application
        binding.completeVerificationButton.setOnClickListener {
            // Disabled so repeated taps cannot start overlapping reloads until the current one
            // completes.
            binding.completeVerificationButton.isEnabled = false
            val user = firebaseAuth.currentUser
            user?.let {
                it
                    .reload()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // Read again after reload, because the verification flag is only fresh
                            // once the reload has succeeded.
                            val refreshedUser = firebaseAuth.currentUser
                            if (refreshedUser != null && refreshedUser.isEmailVerified) {
                                sharedViewModel.proceedToApplication(it.uid)
                            }
                            else {
                                Toast.makeText(requireContext(), R.string.needs_email_verification, Toast.LENGTH_LONG).show()
                            }
                        }

                        // Runs on every completion, success or failure, so the button becomes
                        // usable again. A failed reload shows no message.
                        binding.completeVerificationButton.isEnabled = true
                    }
            }
        }

        //Re-sends the verification email
        binding.resendVerificationButton.setOnClickListener {
            firebaseAuth.currentUser?.let { user ->
                user.sendEmailVerification()
                    .addOnSuccessListener {
                        Toast.makeText(requireContext(), "Check your email", Toast.LENGTH_LONG).show()
                    }.addOnFailureListener {
                        it.printStackTrace()
                        // After a failed send, registration is reset with whatever user is signed
                        // in at that moment.
                        sharedViewModel.resetRegistration(firebaseAuth.currentUser)
                        Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_LONG).show()
                    }
            }
        }

        //Displays their email on screen
        val currentUser = firebaseAuth.currentUser
        // Null when no user is signed in. The formatted text is then built from that null value.
        val email = currentUser?.email
        binding.emailValidationText.text = String.format(getString(R.string.validation_email_text), email)
    }
}
