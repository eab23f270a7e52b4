/*
 * Shows HR contact details and an optional daily HR message, with data taken from a MainViewModel
 * shared with the hosting activity. The binding is created in onCreateView and used by the
 * observers set up in onViewCreated, so they rely on inflation having happened first. Each user
 * emission rewires the call and email buttons, and each message emission shows or hides the banner
 * and sets its style.
 */
package com.miretra.mobilesupportcenter.userinterface.main.tabs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.FragmentHrSupportBinding
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.userinterface.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HRSupportFragment : Fragment() {

    companion object {
        val HR_EMAIL = "hr@support.example"
        val HR_PHONE = "+1 (555)-010-0100"
    }

    private lateinit var binding: FragmentHrSupportBinding

    /**
     * Scoped to the activity, so other fragments see the same user and message data.
     */
    private val sharedViewModel by sharedViewModel<MainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHrSupportBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying observers to viewLifecycleOwner stops updates once the view is destroyed, when
        // binding would refer to a stale view.
        sharedViewModel.loggedInUser.observe(viewLifecycleOwner) {
            setupView(it)
        }

        sharedViewModel.dailyHRMessage.observe(viewLifecycleOwner) {
            // Null, empty or whitespace-only text hides the banner.
            val isEmpty = it.isNullOrBlank()
            if (!isEmpty) {
                binding.dailyHrMessage.visibility = View.VISIBLE
                var message = it
                // A leading "!" marks the message as an alert
                if (message.indexOf("!") == 0) {
                    binding.dailyHrMessage.background =
                        requireContext().getDrawable(R.drawable.daily_alert_background)
                    // For example, "!Office closed" is shown as "Office closed" on the alert
                    // background.
                    message = message.substring(1, message.length)
                } else {
                    // Resetting the background matters because the view may still hold the alert
                    // drawable from an earlier message.
                    binding.dailyHrMessage.setBackgroundResource(R.color.messageBackground)
                }
                binding.dailyHrMessage.text = message
            } else {
                binding.dailyHrMessage.visibility = View.GONE
            }
        }
    }

    private fun setupView(user: LoggedInUser) {
        binding.localePhone.text = HR_PHONE
        binding.email.text = HR_EMAIL
        binding.callHrButton.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$HR_PHONE"))
            startActivity(dialIntent)
        }
        binding.emailHr.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_VIEW).apply {
                // The subject uses the user's name captured when this listener was set, and the
                // body is left empty.
                data = Uri.parse("mailto:$HR_EMAIL?subject=Mobile Support Request from ${user.name}&body=")
            }
            startActivity(emailIntent)
        }
    }

}
