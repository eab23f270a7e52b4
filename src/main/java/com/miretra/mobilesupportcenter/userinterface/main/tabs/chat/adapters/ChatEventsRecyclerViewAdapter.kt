/*
 * Shows a list of chat events, picking one of four row layouts for each event. getItemViewType
 * returns a layout resource id instead of an index, and onCreateViewHolder inflates that id
 * directly, so each layout gets its own recycled pool. The holder then copies the event body into
 * the row's text_content view.
 */
package com.miretra.mobilesupportcenter.userinterface.main.tabs.chat.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatEvent

class ChatEventsRecyclerViewAdapter : RecyclerView.Adapter<ChatEventsRecyclerViewAdapter.ChatEventViewHolder>() {

    private var chatEventData = listOf<ChatEvent>()

    /**
     * Replaces the whole list and rebinds every row, so callers pass the full current event list
     * each time.
     */
    fun setData(chatEvents: List<ChatEvent>) {
        chatEventData = chatEvents
        notifyDataSetChanged()
    }

    companion object {
        val OUTGOING_CHAT_TYPE = 0
        val INCOMING_CHAT_TYPE = 1
        val SYSTEM_CHAT_TYPE = 3
        val CHAT_SESSION_ENDED_TYPE = 4
    }


    // The view type is the layout resource to inflate
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatEventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ChatEventViewHolder(view)
    }


    override fun onBindViewHolder(holder: ChatEventViewHolder, position: Int) {
        holder.setupView(chatEventData[position])
    }

    override fun getItemCount(): Int = chatEventData.size

    override fun getItemViewType(position: Int): Int {
        val chatEvent = chatEventData[position]
        Log.d("ChatEvent", "${chatEvent.type} : ${chatEvent.body}")
        // The destination must match exactly, including case. A body sent to "Everyone" by "Remote
        // Support" is shown as incoming; any other sender is shown as outgoing.
        if (chatEvent.body != null && chatEvent.destination == "Everyone") {
            if (chatEvent.performedBy?.performedBy == "Remote Support") return R.layout.itemview_chat_incoming_event
            return R.layout.itemview_chat_outgoing_event
        } else if (chatEvent.body != null && chatEvent.destination == "All Customers") {
            return R.layout.itemview_chat_system_event
        }

        // Reached by any event that has no body or has another destination.
        return R.layout.itemview_chat_session_ended_event
    }

    class ChatEventViewHolder(val layout: View) : RecyclerView.ViewHolder(layout) {

        fun setupView(chatEvent: ChatEvent) {

            // A null body skips the lookup, so that row's layout needs no text_content view.
            chatEvent.body?.let {
                layout.findViewById<TextView>(R.id.text_content).text = it
            }

        }
    }

}
