/*
 * Shows the IT support tab: a locale title, buttons to start a support chat, dial the locale's
 * number or send plain text, and an optional daily IT message. Both view models come from Koin's
 * sharedViewModel, so they are scoped to the host activity and shared with other screens.
 * onViewCreated observes the chat flag to navigate into the chat, and observes the logged-in user
 * to bind the view.
 */
package com.miretra.mobilesupportcenter.userinterface.main.tabs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.FragmentItSupportBinding
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.userinterface.main.MainViewModel
import com.miretra.mobilesupportcenter.userinterface.main.tabs.chat.ChatViewModel
import com.miretra.mobilesupportcenter.utilities.elements.WexAlertDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ITSupportFragment: Fragment() {

    /**
     * Assigned in onCreateView. onViewCreated and onResume both run after it, so they can safely
     * read it.
     */
    private lateinit var binding: FragmentItSupportBinding
    private val sharedViewModel: MainViewModel by sharedViewModel()
    private val chatViewModel: ChatViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentItSupportBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a true emission navigates to the chat destination; false or null emissions do
        // nothing.
        chatViewModel.showChatScreen.observe(viewLifecycleOwner) { showChat ->
            if (showChat == true) {
                findNavController().navigate(R.id.action_joinStartChatFragment_to_chatFragment)
            }
        }

        sharedViewModel.loggedInUser.observe(viewLifecycleOwner) { user ->
            setupView(user)
        }
    }

    /**
     * Called for every user emission. Each call re-binds the click listeners with the latest
     * user's locale.
     */
    private fun setupView(user: LoggedInUser) {
        binding.localeTitle.text = user.locale.name

        binding.chatWithItButton.setOnClickListener {
            // disable the chat button until the screen is resumed again
            binding.chatWithItButton.isEnabled = false
            chatViewModel.getConnectedCustomersWithTeam()
        }

        // ACTION_DIAL with a tel URI from Uri.fromParts opens the dialer prefilled with the
        // number. It places no call.
        binding.callItButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.fromParts("tel", user.locale.number, null)
            }
            startActivity(intent)
        }

        binding.finnButton.setOnClickListener {
            openFinnGChat()
        }

        // A null or blank message hides the view. Any other text shows it.
        sharedViewModel.dailyITMessage.observe(viewLifecycleOwner) { info ->
            if (!info.isNullOrBlank()) {
                binding.dailyItMessage.visibility = View.VISIBLE
                var message = info

                /**
                 * if a string begins with an '!' we'll add a special background to the TextView.
                 * We'll also trim the '!' from the message itself
                 */
                if (message.indexOf("!") == 0) {
                    binding.dailyItMessage.background =
                        requireContext().getDrawable(R.drawable.daily_alert_background)
                    message = message.substring(1, message.length)
                } else {
                    // Resets the background, because an earlier emission may have set the alert
                    // drawable.
                    binding.dailyItMessage.setBackgroundResource(R.color.messageBackground)
                }

                binding.dailyItMessage.text = message
            } else {
                binding.dailyItMessage.visibility = View.GONE
            }
        }
    }

    private fun openFinnGChat() {
        // If no installed activity accepts this intent, startActivity throws
        // ActivityNotFoundException. It is caught below and shown as an alert.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }

        try {
            startActivity(sendIntent)
        } catch (ex: ActivityNotFoundException) {
            val alert = WexAlertDialog(requireContext())
            val title = getString(R.string.gchat_required)
            val message = getString(R.string.gchat_required_message)
            alert.showAlert(R.string.ok, title, message)
        }
    }

    override fun onResume() {
        // Re-enables the chat button that was disabled on tap, so another chat can be requested
        // after returning to this tab.
        binding.chatWithItButton.isEnabled = true
        super.onResume()
    }
}
