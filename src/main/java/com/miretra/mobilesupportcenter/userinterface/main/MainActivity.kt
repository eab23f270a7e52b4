/*
 * Hosts the signed-in screen: it sets up the toolbar, connects a bottom navigation bar to two
 * navigation graphs, and retitles the toolbar whenever the destination changes. A MainViewModel
 * provides the user and the daily messages. A ChatViewModel provides session state, which the
 * activity observes to start ChatService, show errors and react when a session ends.
 * setupBottomNavigation is the one entry point, and it also binds those observers, loads the
 * messages, sets the user and asks for notification permission.
 */
package com.miretra.mobilesupportcenter.userinterface.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.ActivityMainBinding
import com.miretra.mobilesupportcenter.scaffold.managers.ChatService
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.userinterface.base.BaseActivity
import com.miretra.mobilesupportcenter.userinterface.main.profile.ProfileActivity
import com.miretra.mobilesupportcenter.userinterface.main.tabs.chat.ChatViewModel
import com.miretra.mobilesupportcenter.userinterface.register.RegisterActivity
import com.miretra.mobilesupportcenter.utilities.elements.WexAlertDialog
import com.miretra.mobilesupportcenter.utilities.extensions.setupWithNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity() {
    lateinit var binding: ActivityMainBinding
    protected val viewModel: MainViewModel by viewModel()
    protected val chatViewModel: ChatViewModel by viewModel()
    lateinit var loggedInUser: LoggedInUser
    /**
     * Stays null until setupBottomNavigation runs, so every safe call on it before then does
     * nothing.
     */
    private var currentNavController: LiveData<NavController>? = null
    private var currentTab: Int = 0

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_toolbar_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The profile item opens ProfileActivity for a result. Every other item, including the
     * toolbar's up arrow, is treated as leaving the chat, and true is returned for each item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_profile) {
            val intent = Intent(this, ProfileActivity::class.java)
            resultLauncher.launch(intent)
        } else {
            // While a session is live, the user must confirm before leaving, and a yes only calls
            // terminateSession. The back stack is popped directly only once the session has
            // already ended.
            if(!chatViewModel.sessionEnded){
                WexAlertDialog(this).showConfirmation(R.string.yes, R.string.no,
                    "Leave session?",
                    "This will terminate your chat session. Are you sure you want to leave?",
                    { _, _ ->
                        chatViewModel.terminateSession()
                    })
            }else{
                currentNavController?.value?.popBackStack()
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        // A fresh start sets up navigation here, and a recreation does it in
        // onRestoreInstanceState, so setup runs once per activity instance on either path.
        if (savedInstanceState == null) {
            setupBottomNavigation()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigation()
    }

    private fun setupBottomNavigation() {
        val navGraphIds = listOf(R.navigation.chat_navigation, R.navigation.contact_navigation)

        // Setup the bottom navigation view with a list of navigation graphs
        val controller = binding.navView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_fragment,
            intent = intent
        )

        // Whenever the selected controller changes, setup the action bar.
        currentNavController = controller

        // Each emitted NavController gets its own destination listener, and the up arrow shows
        // only on chatFragment. For example, chatFragment and joinStartChatFragment both give
        // it_service_desk as the title, while contactSupportFragment gives hr_service_center.
        controller?.observe(this, Observer { navController ->
            navController.addOnDestinationChangedListener { _, destination, _ ->
                if (destination.id == R.id.chatFragment) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                } else {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                }
                val currentTitle = when (destination.id) {
                    R.id.chatFragment -> {
                        getString(R.string.it_service_desk)
                    }
                    R.id.joinStartChatFragment -> {
                        getString(R.string.it_service_desk)
                    }
                    R.id.contactSupportFragment -> {
                        getString(R.string.hr_service_center)
                    }

                    else -> "Unsupported destination"
                }
                binding.mainToolbar.title = currentTitle


            }
        })

        bindEvents()
        viewModel.getDailyMessages()
        viewModel.setupUser(FirebaseAuth.getInstance())
        askNotificationPermission()
    }

    /**
     * Each observer has this activity as its lifecycle owner. A true listenForChat starts
     * ChatService and a false one does nothing, while each handleError value is shown in an error
     * alert.
     */
    override fun bindEvents() {
        super.bindEvents()
        chatViewModel.listenForChat.observe(this) {
            if (it) startService(Intent(this, ChatService::class.java))
        }
        chatViewModel.handleError.observe(this) {
            WexAlertDialog(this).showErrorAlert(it)
        }
        // Pressing OK on the session-ended alert pops one step off the selected graph's back
        // stack.
        chatViewModel.sessionEndedMeta.observe(this) {
            WexAlertDialog(this).showAlert(
                R.string.ok,
                "Session ended",
                "Your chat session has ended",
            ) {
                currentNavController?.value?.popBackStack()
            }
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. If the user denies the permission, no token is requested.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->

            if (isGranted) {
                generateToken()
            }
        }

    /**
     * POST_NOTIFICATIONS needs a runtime grant only from TIRAMISU onward. If it is granted, the
     * token is fetched. If a rationale should be shown, nothing happens at all. Otherwise the
     * system prompt is launched, and older versions go straight to the token.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                generateToken()
            } else if (!shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            generateToken()
        }
    }

    private fun generateToken() {
        // The token arrives asynchronously, and only a failure is acted on, by logging the task's
        // exception.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("MainActivity", "Fetching FCM registration token failed", task.exception)
            }
        }
    }


    /**
     * Any result other than RESULT_OK is ignored.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // If doLogout is true, the user is sent to RegisterActivity and this activity
            // finishes, so back cannot return to it. A missing extra counts as false, and the user
            // is reloaded.
            if (result.data?.getBooleanExtra("doLogout", false) == true) {
                val intent = Intent(this, RegisterActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                viewModel.setupUser(FirebaseAuth.getInstance())
            }

        }
    }


}
