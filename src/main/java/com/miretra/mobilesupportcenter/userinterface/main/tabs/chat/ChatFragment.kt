package com.miretra.mobilesupportcenter.userinterface.main.tabs.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.miretra.mobilesupportcenter.databinding.FragmentChatBinding
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatEvent
import com.miretra.mobilesupportcenter.userinterface.main.tabs.chat.adapters.ChatEventsRecyclerViewAdapter
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChatFragment : Fragment() {

    private lateinit var binding: FragmentChatBinding
    /**
     * Koin shares this instance with the host activity, so other fragments see the same chat
     * state.
     */
    private val chatViewModel: ChatViewModel by sharedViewModel()
    private var chatLength = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the chat list
        val adapter = ChatEventsRecyclerViewAdapter()
        val recyclerView = binding.chatListView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Bound to viewLifecycleOwner so the observer is dropped with the view; a null session
        // leaves the screen unchanged.
        chatViewModel.chatSessionData.observe(viewLifecycleOwner, { chatSession ->
            if (chatSession != null) {

                // Hide progress and blurbs if they are visible
                binding.progressBarLoadingchat.visibility = View.GONE
                binding.blurOverlay.visibility = View.GONE

                // Filter chat events for only the chat relevent types that have a message body of the "Everyone" or "All Customers" destination
                var chatEvents = chatSession
                        .filter { "Session End" == it.type || it.body != null && ("everyone" == it.destination?.toLowerCase(Locale.ROOT) || "all customers" == it.destination?.toLowerCase(Locale.ROOT)) }

                // Update the list view with new data
                adapter.setData(chatEvents)

                // Scroll to the bottom of the chat if there are more items in the list than there were previously
                if (this.chatLength < chatEvents.size) {
                    binding.chatListView.scrollToPosition(chatEvents.size - 1)
                }
                // Store updated length of chat in memory
                this.chatLength = chatEvents.size

                // Tell the view model whether the chat session has ended
                val sessionEnd = chatSession.findLast { it.type == "Session End" }
                // Checks the unfiltered session, so any Session End event marks the session ended.
                chatViewModel.endSession(sessionEnd != null)
            }

        })

        setupView()
    }

    private fun setupView() {
        binding.sendMessageButton.setOnClickListener {
            val text = binding.chatTextInput.text
            // Only empty input is ignored; whitespace-only text is still sent.
            if (text != null && text.toString().length > 0) {
                chatViewModel.sendChatMessage(text.toString())
                binding.chatTextInput.setText("")
            }
        }

    }

}
