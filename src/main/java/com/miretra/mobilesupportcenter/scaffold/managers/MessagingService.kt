package com.miretra.mobilesupportcenter.scaffold.managers

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MessagingService : FirebaseMessagingService()  {

    /**
     * Firebase calls this for data messages, and for notification messages only while the app is
     * in the foreground.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Data and notification payloads are read but not handled yet
        remoteMessage.data.size

        remoteMessage.notification
    }
}
