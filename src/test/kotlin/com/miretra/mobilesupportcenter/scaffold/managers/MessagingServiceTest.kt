package com.miretra.mobilesupportcenter.scaffold.managers

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.miretra.mobilesupportcenter.AppTest
import org.junit.Test
import org.robolectric.Robolectric

class MessagingServiceTest : AppTest() {

    // job 13: the payload is read and not handled (as written), so receiving must simply not fail
    @Test
    fun readsReceivedMessageWithoutError() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val data = Bundle().apply {
            putString("from", "1234567890")
            putString("session", "42")
            putString("gcm.notification.title", "New message")
        }
        service.onMessageReceived(RemoteMessage(data))
    }
}
