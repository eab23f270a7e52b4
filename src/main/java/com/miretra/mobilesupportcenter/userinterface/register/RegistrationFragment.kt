/*
 * Runs a sign-up screen in which edits to five text fields and picks in two dropdowns re-run a
 * check that enables the Create button. A click on that button checks that the passwords match and
 * then creates a FirebaseAuth account. On success, the uid and form values go to the shared
 * RegisterViewModel through saveUserProfile. The fragment then waits for userSaved to emit, writes
 * a profile document keyed by uid to the Firestore "users" collection, and only after that write
 * succeeds sends a verification email and navigates on. The button's text and enabled state carry
 * progress across these asynchronous steps.
 */
package com.miretra.mobilesupportcenter.userinterface.register

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.FragmentRegistrationBinding
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.scaffold.rest.model.WexLocale
import com.miretra.mobilesupportcenter.utilities.elements.WexAlertDialog
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegistrationFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the line-of-business list, the
     * locales and userSaved are shared beyond this fragment.
     */
    private val sharedViewModel : RegisterViewModel by sharedViewModel()
    private lateinit var binding: FragmentRegistrationBinding
    private lateinit var firebaseAuth: FirebaseAuth
    private lateinit var firebaseDB: FirebaseFirestore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both handles are set here, before onViewCreated wires the listeners that use them.
        firebaseAuth = FirebaseAuth.getInstance()
        firebaseDB = Firebase.firestore
        binding = FragmentRegistrationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nextButton.setOnClickListener { _ ->
            val password = binding.passwordText.text.toString()
            val repeatPassword = binding.repeatPasswordText.text.toString()
            val name = binding.nameText.text.toString().trim()
            val email = binding.emailText.text.toString().trim()
            val phone = binding.phoneText.text.toString().trim()
            val wexId = binding.wexIdText.text.toString().trim()
            val lob = binding.lineOfBusiness.text.toString()
            // indexOf gives -1 for text not in the list, and maxOf clamps it to 0, so unmatched
            // text falls back to the first line of business.
            val lobSelection = maxOf(sharedViewModel.linesOfBusiness.indexOf(lob), 0)
            // The locale is matched by display name against the ViewModel's unsorted list, so
            // localeSelection indexes that list, not the name-sorted dropdown.
            val locale: WexLocale? = sharedViewModel.wexLocales.value?.firstOrNull {
                it.name.equals(binding.locale.text.toString())
            }
            val localeSelection = sharedViewModel.wexLocales.value?.indexOf(locale!!) ?: 0

            // Before the request starts, the button is disabled and relabelled, so further taps
            // cannot begin a second sign-up while it runs.
            if (password == repeatPassword) {
                binding.nextButton.isEnabled = false
                binding.nextButton.text = "Creating user..."
                createUser(name, email, phone, password, localeSelection, lobSelection, wexId)
            } else {
                binding.nextButton.isEnabled = false
                Toast.makeText(requireContext(), R.string.passwords_must_match, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        val linesOfBusiness = sharedViewModel.linesOfBusiness
        binding.lineOfBusiness.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.listitem_selection,
                linesOfBusiness
            )
        )
        // Passing false sets the text without filtering the dropdown, so the first entry counts as
        // selected from the start.
        binding.lineOfBusiness.setText(linesOfBusiness.first(), false)
        binding.lineOfBusiness.onItemSelectedListener = selectionWatcher
        binding.lineOfBusiness.listSelection = 0

        // Each emission rebuilds the locale dropdown ordered by each locale's order field, showing
        // names only.
        sharedViewModel.wexLocales.observe(viewLifecycleOwner) {
            val wexLocales = it?.sortedBy { locale -> locale.order }
            val localeNames  = ArrayList<String>()
            wexLocales?.forEach { locale -> localeNames.add(locale.name) }
            binding.locale.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.listitem_selection,
                    localeNames
                )
            )
            // If the emitted list is null or empty, the field stays empty and Create stays off.
            binding.locale.setText(localeNames.firstOrNull(), false)
            binding.locale.onItemSelectedListener = selectionWatcher
            binding.locale.listSelection = 0
        }

        // This is the second half of sign-up and runs after saveUserProfile publishes a user; null
        // emissions are ignored.
        sharedViewModel.userSaved.observe(viewLifecycleOwner) { user: LoggedInUser? ->
            user?.let {
                // Email and password are not part of this map; the profile holds contact, locale
                // and business fields, and pic starts as an empty string.
                val data = hashMapOf(
                    "fullName" to user.name,
                    "phone" to user.phone,
                    "lineOfBusiness" to user.lineOfBusiness,
                    "uid" to user.uid,
                    "localeId" to user.locale?.id!!,
                    "wexId" to user.wexId,
                    "pic" to ""
                )
                // set() on the uid-keyed document replaces any existing document with that id
                // rather than merging into it.
                firebaseDB.collection("users").document(user.uid).set(data)
                    .addOnCompleteListener {
                        // The verification email goes out only after the profile write succeeds;
                        // the failure alert needs isAdded because requireContext throws once the
                        // fragment is detached.
                        if (it.isSuccessful) {
                            sendEmailVerification(firebaseAuth.currentUser)
                        } else if (isAdded) {
                            WexAlertDialog(requireContext()).showAlert(
                                R.string.ok,
                                requireContext().getString(R.string.generic_error_title),
                                requireContext().getString(R.string.generic_error_message)
                            )
                        }

                    }

            }
        }

        // The button starts disabled; only checkEnableButton turns it on, after the first edit or
        // selection.
        binding.nextButton.isEnabled = false

        // These five fields re-run validation on each edit.
        binding.passwordText.addTextChangedListener(textWatcher)
        binding.repeatPasswordText.addTextChangedListener(textWatcher)
        binding.nameText.addTextChangedListener(textWatcher)
        binding.emailText.addTextChangedListener(textWatcher)
        binding.phoneText.addTextChangedListener(textWatcher)
        binding.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Scroll to the bottom so the repeat password field stays visible above the keyboard
        binding.repeatPasswordText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                binding.nestedScroll.let {
                    // The scroll is posted with a 350 ms delay, so maxScrollAmount is read after
                    // the focus change rather than during it.
                    it.postDelayed({
                        it.smoothScrollTo(0, it.maxScrollAmount)
                    }, 350)
                }


            }
        }
    }

    /**
     * Checks the email domain, then creates the auth account; the profile itself is saved only
     * through the ViewModel, which drives the userSaved observer.
     */
    private fun createUser(
        name: String,
        email: String,
        phone: String,
        password: String,
        localeSelection: Int,
        lobSelection: Int,
        wexId: String
    ) {

        val regex = Regex("\\@.*")
        val matches = regex.find(email)

        Log.d("REGEXP", matches?.value ?: "")


        // This is an exact, case-sensitive comparison, so subdomains and different capitalisation
        // are rejected.
        if (matches?.value != "@corp.example") {
            WexAlertDialog(requireContext()).showErrorAlert()
            return
        }

        firebaseAuth.createUserWithEmailAndPassword(
            email,
            password
        )
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    // After a successful creation the new account is the current user, and its uid
                    // keys the stored profile.
                    firebaseAuth.currentUser?.uid?.let { uid ->
                        sharedViewModel.saveUserProfile(
                            uid,
                            wexId,
                            name,
                            email,
                            phone,
                            localeSelection,
                            lobSelection
                        )
                    }
                } else {
                    // On failure, the button and its label are restored so the user can retry, and
                    // the auth error message is shown.
                    binding.nextButton.isEnabled = true
                    binding.nextButton.text = requireContext().getString(R.string.create)
                    Toast.makeText(requireContext(), task.exception?.message, Toast.LENGTH_LONG)
                        .show()
                }
            }
    }

    /**
     * Runs only after the profile write; a null user skips the whole step, and success moves to
     * accountValidationFragment.
     */
    private fun sendEmailVerification(user: FirebaseUser?) {
        user?.sendEmailVerification()?.addOnCompleteListener { sendTask ->
            if (sendTask.isSuccessful) {
                findNavController().navigate(R.id.accountValidationFragment)
            } else {
                if(!sendTask.isSuccessful) {
                    Toast.makeText(
                        requireContext(),
                        "Failed to send verification email",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Each pattern is searched with find(), so one matching character anywhere counts, e.g.
     * "abcD1" has lowercase, uppercase and digit for 3 classes, while "abcdef1" reaches only 2.
     */
    private fun passwordWorks(): Boolean {
        val password = binding.passwordText.text.toString()
        val repeatPassword = binding.repeatPasswordText.text.toString()
        val passwordDigit = Pattern.compile("[0-9]")
        val passwordLowercase = Pattern.compile("[a-z]")
        val passwordUppercase = Pattern.compile("[A-Z]")
        // The special class is ! @ # $ % ^ & * + and a literal hyphen, escaped so it is not read
        // as a range.
        val passwordSpecial = Pattern.compile("[!@#$%^&*+\\-]")
        var passwordCases = 0

        val digitMatcher = passwordDigit.matcher(password)
        val hasDigit = digitMatcher.find()

        val passwordLowercaseMatcher = passwordLowercase.matcher(password)
        val hasLowercase = passwordLowercaseMatcher.find()

        val passwordUppercaseMatcher = passwordUppercase.matcher(password)
        val hasUppercase = passwordUppercaseMatcher.find()

        val passwordSpecialMatcher = passwordSpecial.matcher(password)
        val hasSpecial = passwordSpecialMatcher.find()

        if (hasDigit)
            passwordCases++
        if (hasLowercase)
            passwordCases++
        if (hasUppercase)
            passwordCases++
        if (hasSpecial)
            passwordCases++

        // At least three of the four character classes are required
        val okCharCases = passwordCases >= 3
        // The password must also be non-blank and equal to the repeat field, so a strong but
        // mismatched pair still fails.
        return !password.isNullOrBlank() && password == repeatPassword && okCharCases
    }

    /**
     * Enables Create only when the password rules pass, the three contact fields are non-blank and
     * the locale text matches a name in the ViewModel's list.
     */
    private fun checkEnableButton() {
        val name = binding.nameText.text.toString()
        val email = binding.emailText.text.toString()
        val phone = binding.phoneText.text.toString()
        val lobSelection =
            sharedViewModel.linesOfBusiness.indexOf(binding.lineOfBusiness.text.toString())
        val lob = maxOf(lobSelection, 0)
        val locale = sharedViewModel.wexLocales.value?.firstOrNull {
            it.name.equals(binding.locale.text.toString())
        }
        // If wexLocales has no value, the elvis yields -1 and the button stays disabled.
        binding.nextButton.isEnabled = passwordWorks()
                && !name.isNullOrBlank() && !email.isNullOrBlank()
                && !phone.isNullOrBlank() && lob > -1
                && (sharedViewModel.wexLocales.value?.indexOf(locale) ?: -1) > -1
    }

    /**
     * Only afterTextChanged acts, because the check reads the full field text after each edit; the
     * other two callbacks are required by the interface.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            checkEnableButton()
        }
    }

    /**
     * Re-runs the same check when either dropdown reports a selection; clearing the selection does
     * nothing.
     */
    private val selectionWatcher = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            checkEnableButton()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
