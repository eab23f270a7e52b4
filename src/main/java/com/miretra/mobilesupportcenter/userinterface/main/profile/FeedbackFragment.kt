/*
 * Gathers a feedback type and free text and passes them to the profile view model it shares with
 * the hosting activity; the fragment sends nothing itself. It asks the model for the user whenever
 * its view is created, and each press of submit reads the toggle and text field at that moment.
 */
package com.miretra.mobilesupportcenter.userinterface.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.miretra.mobilesupportcenter.databinding.FragmentFeedbackBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FeedbackFragment : Fragment() {
    lateinit var binding: FragmentFeedbackBinding
    /**
     * sharedViewModel returns the activity-scoped instance, so the feedbackEvent raised by
     * submitFeedback reaches the ProfileActivity observer.
     */
    private val viewModel: ProfileViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFeedbackBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getUser()
        // If no option is checked, checkedButtonId does not match button1's id, so the type is 1;
        // an empty text field is passed on as an empty string.
        binding.submitFeedback.setOnClickListener {
            // 0 when the first option is checked, 1 otherwise
            val feedbackType = if (binding.feedbackType.checkedButtonId == binding.button1.id) 0 else 1
            val feedbackText = binding.editText.text.toString()
            viewModel.submitFeedback(feedbackType, feedbackText)
        }
    }
}
