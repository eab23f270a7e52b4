/*
 * Lets a signed-in user permanently delete their profile after entering their email and password.
 * The delete button is enabled only while both fields are non-blank, and one shared watcher
 * rechecks this after every edit. A click signs in again with those credentials, removes the
 * user's document in the "users" collection keyed by uid, deletes the auth account and asks the
 * shared view model to log out. Cancel is also passed to that view model, and any failing step
 * shows its exception message in a toast.
 */
package com.miretra.mobilesupportcenter.userinterface.main.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.miretra.mobilesupportcenter.databinding.FragmentProfileDeleteBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileDeleteFragment : Fragment() {

    lateinit var binding: FragmentProfileDeleteBinding
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and shared
     * with the other fragments that use it.
     */
    private val viewModel:ProfileViewModel by sharedViewModel()
    private lateinit var firebaseAuth: FirebaseAuth
    private lateinit var firebaseDB: FirebaseFirestore

    /**
     * Both fields use this one watcher, so an edit to either field rechecks both.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not Implemented.
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Not Implemented.
        }

        override fun afterTextChanged(s: Editable?) {
            checkEnableButton()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These are set before any click listener exists, so the lateinit fields are initialised
        // before deleteUserProfile can run.
        firebaseAuth = FirebaseAuth.getInstance()
        firebaseDB = Firebase.firestore
        binding = FragmentProfileDeleteBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.deleteButton.setOnClickListener {
            deleteUserProfile(binding.emailText.text.toString(), binding.passwordText.text.toString())
        }
        binding.cancelButton.setOnClickListener { viewModel.cancelDelete() }

        binding.emailText.addTextChangedListener(textWatcher)
        binding.passwordText.addTextChangedListener(textWatcher)
    }

    private fun deleteUserProfile(email:String, password:String) {
        // Signing in again with the typed credentials gives Firebase the recent login it requires
        // before an account can be deleted. Binding the listener to the activity drops the
        // callback once that activity stops.
        firebaseAuth.signInWithEmailAndPassword(email,password).addOnCompleteListener(requireActivity()) {
            when {
                it.isSuccessful -> {
                    deleteRemoteUserData(firebaseAuth.currentUser)
                }
                else -> {
                    binding.deleteButton.isEnabled = true
                    Toast.makeText(requireContext(), it.exception?.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun deleteRemoteUserData(user:FirebaseUser?) {
        // With a null user nothing is deleted and no toast is shown.
        user?.let {
            // The account is deleted only after the document delete succeeds, and the user is
            // logged out only after the account delete succeeds; a failure of either is toasted.
            firebaseDB.collection("users").document(it.uid).delete().addOnCompleteListener { docTask ->
                if (docTask.isSuccessful) {
                    firebaseAuth.currentUser?.delete()?.addOnCompleteListener { deleteTask ->
                        if (deleteTask.isSuccessful) {
                            viewModel.logOutUser(firebaseAuth)
                        } else {
                            Toast.makeText(requireContext(), deleteTask.exception?.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), docTask.exception?.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun checkEnableButton() {
        val email = binding.emailText.text.toString()
        val password = binding.passwordText.text.toString()
        // For example, email "a@b" with password "   " gives a blank password, so the button stays
        // disabled.
        binding.deleteButton.isEnabled = (email.isNotBlank() && password.isNotBlank())
    }
}
