/*
 * Shows the signed-in user's profile and hands the screen's button actions to a ProfileViewModel
 * shared with the host activity. onViewCreated registers the loggedInUser observer first and calls
 * getUser last, so the stored user fills the text fields. Log out, delete and feedback clicks only
 * forward to the view model.
 */
package com.miretra.mobilesupportcenter.userinterface.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.miretra.mobilesupportcenter.BuildConfig
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.FragmentProfileMainBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileFragment : Fragment() {
    // Scoped to the hosting activity
    private val viewModel: ProfileViewModel by sharedViewModel()
    lateinit var binding: FragmentProfileMainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's own layoutInflater is used rather than the parameter; attachToRoot is
        // false because the fragment manager adds the returned root to the container.
        binding = FragmentProfileMainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so the observer is removed when this view is destroyed and
        // never writes to a binding from an earlier view.
        viewModel.loggedInUser.observe(viewLifecycleOwner) { user ->
            binding.userEmail.text = user.email
            // Each label resource is a format string; String.format puts the user field into its
            // placeholder.
            binding.userPhone.text = String.format(getString(R.string.phone_label), user.phone)
            binding.userWexid.text = String.format(getString(R.string.wexid_label), user.wexId)
            binding.userNameHeader.text = user.name
            binding.userLob.text = String.format(getString(R.string.lob_label), user.lineOfBusiness)
            binding.userLocale.text = String.format(getString(R.string.locale_label), user.locale.name)
        }

        binding.logOutButton.setOnClickListener {
            // The FirebaseAuth singleton is passed in, so the view model signs out that same
            // instance.
            val firebaseAuth = FirebaseAuth.getInstance()
            viewModel.logOutUser(firebaseAuth)
        }

        binding.deleteUserButton.setOnClickListener {
            // This only posts a delete-requested event; nothing is removed here.
            viewModel.deleteUser()
        }

        binding.submitFeedback.setOnClickListener {
            viewModel.navigate("submit_feedback")
        }
        // The version label takes two arguments in order: the version name, then the version code.
        binding.version.text = String.format(getString(R.string.version_label), BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)

        // Loads the stored user into loggedInUser, and the observer above then fills the fields.
        viewModel.getUser()

    }
}
