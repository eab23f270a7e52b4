package com.miretra.mobilesupportcenter.scaffold.managers

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.miretra.mobilesupportcenter.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MessagingServiceTest : AppTest() {

    // job 13: Firebase delivers MESSAGING_EVENT to the service the manifest names; the payload is
    // read and not handled (as written), so receiving must simply not fail
    @Test
    fun manifestRoutesMessagingEventAndMessageIsReadWithoutError() {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        assertEquals(MessagingService::class.java.name, app.packageManager.resolveService(event, 0)!!.serviceInfo.name)
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val data = Bundle().apply {
            putString("from", "1234567890")
            putString("session", "42")
            putString("gcm.notification.title", "New message")
        }
        service.onMessageReceived(RemoteMessage(data))
    }
}
