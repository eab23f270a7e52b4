/*
 * Hosts the profile screens in a navigation host and keeps a string state (normal, editing or
 * feedback) that chooses both the toolbar menu and the shown destination. It reacts to
 * ProfileViewModel events: logout, a saved profile, delete navigation, state requests and feedback
 * data. It writes feedback data to a Firestore collection and reports the outcome in a dialog.
 * navigateTo is the one place that changes the state, rebuilds the menu and navigates, which keeps
 * those three in step.
 */
package com.miretra.mobilesupportcenter.userinterface.main.profile

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.ActivityProfileBinding
import com.miretra.mobilesupportcenter.utilities.elements.WexAlertDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileActivity : AppCompatActivity() {
    lateinit var binding: ActivityProfileBinding
    /**
     * A plain field, so a recreated activity starts again in STATE_NORMAL; it is changed only
     * through navigateTo.
     */
    private var actionState: String = STATE_NORMAL
    protected val viewModel: ProfileViewModel by viewModel()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Editing and feedback both get the cancel menu; this runs again after every
        // invalidateOptionsMenu call in navigateTo.
        val menuId = if (actionState == STATE_EDITING || actionState == STATE_FEEDBACK) {
            R.menu.menu_cancel
        } else {
            R.menu.menu_edit
        }
        menuInflater.inflate(menuId, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returning true marks every item as handled; the up arrow matches none of the ids and falls
     * to the else branch.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit_item -> navigateTo(STATE_EDITING)
            R.id.close_item -> { setResult(RESULT_OK);finish() }
            R.id.cancel_item -> navigateTo(STATE_NORMAL)
            // Save only switches back to normal here; the userPersisted observer also navigates to
            // normal and shows the toast.
            R.id.save_item -> {
                navigateTo(STATE_NORMAL)
            }
            else -> if (actionState == STATE_NORMAL) {
                setResult(RESULT_OK);
                finish()
            }
            else {
                navigateTo(STATE_NORMAL)
            }
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.profileToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The doLogout extra is put on this activity's own intent, which is then returned as the
        // result data for the caller to read.
        viewModel.logOutEvent.observe(this) {
            intent.putExtra("doLogout", true)
            setResult(RESULT_OK, intent)
            finish()
        }
        viewModel.userPersisted.observe(this) {
            navigateTo(STATE_NORMAL)
            Toast.makeText(this, "Profile saved", Toast.LENGTH_LONG).show()
        }
        // True opens the delete screen; false or null pops the nav back stack instead.
        viewModel.deleteEvent.observe(this){
            val controller = binding.profileNavHostFragment.findNavController()
            if (it == true) {
                controller.navigate(R.id.profileDeleteFragment)
            } else {
                controller.popBackStack()
            }

        }
        // Null values are ignored, so only a real state triggers navigation.
        viewModel.navigateTo.observe(this){
            if (it != null) {
                navigateTo(it)
            }
        }
        // OSVersion comes from this device's SDK_INT rather than from the event data, and
        // appVersion is a fixed string.
        viewModel.feedbackEvent.observe(this) { data ->
            if (data != null) {
                val db = Firebase.firestore
                val feedbackData = hashMapOf(
                    "userEmail" to data.userEmail,
                    "feedbackType" to data.feedbackType,
                    "appVersion" to "1.0.0 (8)",
                    "feedback" to data.feedback,
                    "OS" to data.OS,
                    "OSVersion" to Build.VERSION.SDK_INT
                )
                // add stores a new document with a generated id; on success the dialog's button
                // pops the feedback screen, while on failure only the error dialog is shown and
                // the screen stays open.
                db.collection("UserFeedback").add(feedbackData).addOnCompleteListener{task ->
                    if (task.isSuccessful) {
                        val dialog = WexAlertDialog(this)
                        dialog.showAlert(R.string.ok, "Thanks!", "Your feedback has been submitted") {
                            binding.profileNavHostFragment.findNavController().popBackStack()
                        }
                    } else {
                        val dialog = WexAlertDialog(this)
                        dialog.showAlert(R.string.ok, getString(R.string.generic_error_title), getString(R.string.generic_error_message))
                    }

                }
            }
        }
        // Called after all observers are attached, so results from loading the user are observed
        // here.
        viewModel.getUser()
    }

    /**
     * The state is set before invalidateOptionsMenu so the rebuilt menu reads the new value; any
     * state other than editing or feedback opens profileFragment.
     */
    private fun navigateTo(state: String) {
        actionState = state
        invalidateOptionsMenu()
        binding.profileNavHostFragment.findNavController()
            .navigate(
                when (state) {
                    STATE_EDITING -> R.id.profileEditFragment
                    STATE_FEEDBACK -> R.id.feedbackFragment
                    else -> R.id.profileFragment
                }
            )
    }

    /**
     * These strings are what actionState holds and what the when branches and menu choice compare
     * against.
     */
    companion object {
        const val STATE_NORMAL = "normal"
        const val STATE_EDITING = "editing"
        const val STATE_FEEDBACK = "submit_feedback"
    }
}
