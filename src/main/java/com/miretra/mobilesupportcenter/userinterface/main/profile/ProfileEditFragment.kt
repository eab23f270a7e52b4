/*
 * Edits the signed-in user's profile. It loads locale entries from the Firestore "contact"
 * collection into the shared ProfileViewModel, then asks the view model for the user, whose fields
 * fill the form. On save, the entered values are passed to saveUserProfile, with line of business
 * and locale converted to list indexes. When userSaved emits, the fragment writes the user
 * document to "users" under the user's uid, then posts userPersisted or shows an alert. The save
 * button starts disabled and is toggled only by checkEnableButton, which the text and selection
 * listeners call.
 */
package com.miretra.mobilesupportcenter.userinterface.main.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.FragmentProfileEditBinding
import com.miretra.mobilesupportcenter.scaffold.rest.model.WexLocale
import com.miretra.mobilesupportcenter.utilities.elements.WexAlertDialog
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileEditFragment : Fragment() {

    //Firebase Auth and Cloud Firestore instances
    private lateinit var firebaseAuth: FirebaseAuth
    private lateinit var firebaseDB: FirebaseFirestore

    /**
     * The owner is the activity, so this view model and its LiveData are shared with other
     * fragments of that activity and outlive this fragment's view.
     */
    private val viewModel: ProfileViewModel by viewModel( owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    lateinit var binding: FragmentProfileEditBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned here so that firebaseDB is ready before onViewCreated queries it.
        firebaseAuth = FirebaseAuth.getInstance()
        firebaseDB = Firebase.firestore
        binding = FragmentProfileEditBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.saveButton.setOnClickListener {
            val name = binding.nameText.text.toString()
            val phone = binding.phoneText.text.toString()
            val lineOfBusiness = binding.lineOfBusiness.text.toString()
            val wexId = binding.wexIdText.text.toString()
            // indexOf gives -1 for text not in linesOfBusiness, and maxOf turns that into 0. For
            // example, a value missing from the list is saved as the first entry.
            val businessId = maxOf(viewModel.linesOfBusiness.indexOf(lineOfBusiness), 0)
            // The index is the locale's position in wexLocales as loaded, not in the dropdown,
            // which is sorted by order. The elvis fallback of 0 applies only when wexLocales has
            // no value.
            val localeId = viewModel.wexLocales.value?.indexOf(viewModel.wexLocales.value?.firstOrNull {it.name == binding.locale.text.toString() }!!) ?: 0
            viewModel.saveUserProfile(name, phone, wexId, localeId, businessId)
        }


        // Each casted field is required: id and order must be stored as numbers read as Long, and
        // name, number and numberFormat as strings.
        val docRef = firebaseDB.collection("contact")
        docRef.get()
            .addOnSuccessListener {resp ->
                val locales = mutableListOf<WexLocale>()
                resp.forEach {
                    val id = it.get("id") as Long
                    val name = it.get("name") as String
                    val number = it.get("number") as String
                    val order = it.get("order") as Long
                    val numberFormat = it.get("numberFormat") as String
                    locales.add(WexLocale(id, name, number, order, numberFormat))
                }
                // Setting value rather than posting it delivers the list to the wexLocales
                // observer right away. getUser is called only after that, so the user's own locale
                // can replace the default locale the observer shows.
                viewModel.wexLocales.value = locales
                viewModel.getUser()
            }
            .addOnFailureListener { exception ->
                Log.w("ProfileEditFragment", "Error getting documents.", exception)
            }
        val lobData = viewModel.linesOfBusiness
        val lobAdapter = ArrayAdapter(requireContext(), R.layout.listitem_selection, lobData)
        binding.lineOfBusiness.setAdapter(lobAdapter)
        // Passing false to setText keeps the dropdown from filtering its list by the preset text.
        binding.lineOfBusiness.setText(lobData[0], false)
        binding.lineOfBusiness.onItemSelectedListener = selectionWatcher
        viewModel.wexLocales.observe(
            viewLifecycleOwner,
            { results ->
                val sortedResults = results?.sortedWith { o1, o2 ->
                    compareValues(o1.order, o2.order)
                }
                val sortedLocales = mutableListOf<String>()
                sortedResults?.forEach {
                    sortedLocales.add(it.name)
                }
                val arrayAdapter = ArrayAdapter(requireContext(), R.layout.listitem_selection, sortedLocales)
                binding.locale.setAdapter(arrayAdapter)
                // Shows the lowest-order locale until the loggedInUser observer sets the user's
                // own locale; with no locales the field stays empty.
                binding.locale.setText(sortedLocales.firstOrNull(), false)
                binding.locale.onItemSelectedListener = selectionWatcher
            }
        )


        // Setting the name, phone and locale text fires textWatcher, so the save button is
        // rechecked against the loaded values.
        viewModel.loggedInUser.observe(
            viewLifecycleOwner,
            { loggedInUser ->
                binding.emailText.setText(loggedInUser.email)
                binding.phoneText.setText(loggedInUser.phone)
                binding.wexIdText.setText(loggedInUser.wexId)
                binding.nameText.setText(loggedInUser.name)
                binding.lineOfBusiness.setText(loggedInUser.lineOfBusiness, false)
                binding.locale.setText(loggedInUser.locale?.name, false)
            }
        )


        // Maps the saved user to Firestore field names. name is stored as "fullName", the locale
        // only by its id, and pic as an empty string. set replaces the whole users/uid document.
        viewModel.userSaved.observe(
            viewLifecycleOwner,
            { loggedInUser ->
                loggedInUser?.let { user ->
                    val newUser = hashMapOf(
                        "fullName" to user.name,
                        "phone" to user.phone,
                        "lineOfBusiness" to user.lineOfBusiness,
                        "uid" to user.uid,
                        "email" to user.email,
                        "wexId" to user.wexId,
                        "localeId" to user.locale.id,
                        "pic" to ""
                    )
                    firebaseDB.collection("users").document(user.uid)
                        .set(newUser)
                        .addOnCompleteListener {
                            // postValue may be called from any thread. The alert needs an attached
                            // fragment, because requireContext throws once it is detached.
                            if (it.isSuccessful) {
                                viewModel.userPersisted.postValue(true)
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
        )

        // The button stays off until a listener first runs checkEnableButton.
        binding.saveButton.isEnabled = false
        binding.nameText.addTextChangedListener(textWatcher)
        binding.phoneText.addTextChangedListener(textWatcher)
        binding.locale.addTextChangedListener(textWatcher)

    }

    // Enables saving only when name and phone are filled and the chosen locale is a known one
    private fun checkEnableButton() {
        val name = binding.nameText.text.toString()
        val phone = binding.phoneText.text.toString()
        val lineOfBusiness = binding.lineOfBusiness.text.toString()
        // Because maxOf clamps businessId to at least 0, the businessId > -1 test always passes.
        // In practice, name, phone and locale decide the result.
        val businessId = maxOf(viewModel.linesOfBusiness.indexOf(lineOfBusiness), 0)
        val localeText = binding.locale.text.toString()
        val locale = viewModel.wexLocales.value?.firstOrNull {it.name == localeText }
        // localeIdx is -1 when the text matches no locale name exactly or no locales are loaded.
        // For example, a partly typed name keeps the button disabled.
        val localeIdx = viewModel.wexLocales.value?.indexOfFirst { it == locale } ?: -1
        binding.saveButton.isEnabled = name.isNotBlank() && phone.isNotBlank() && businessId > -1 && localeIdx > -1
    }

    /**
     * Selecting an item rechecks the button. Clearing the selection changes nothing.
     */
    private val selectionWatcher: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            checkEnableButton()
        }
    }

    /**
     * This listener is attached to the name, phone and locale fields and rechecks the save button
     * after each edit, a locale picked from the dropdown included.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        // Only the finished edit matters, so the other two callbacks are left empty.
        override fun afterTextChanged(s: Editable?) {
            checkEnableButton()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }


}
