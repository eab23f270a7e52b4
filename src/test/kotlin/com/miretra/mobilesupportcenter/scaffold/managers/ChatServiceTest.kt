package com.miretra.mobilesupportcenter.scaffold.managers

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import com.miretra.mobilesupportcenter.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ChatServiceTest : AppTest() {

    // job 12
    @Test
    fun toastsThenNotifiesAfterFiveSecondsOnItsThreadAndStops() {
        val started = System.currentTimeMillis()
        val service = Robolectric.buildService(ChatService::class.java).create().startCommand(0, 1).get()
        assertEquals("service starting", ShadowToast.getTextOfLatestToast())
        val system = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val manager = shadowOf(system)
        waitFor { manager.allNotifications.isNotEmpty() }
        assertTrue(System.currentTimeMillis() - started >= 5_000)
        val notification = manager.allNotifications.single()
        assertEquals("New message from support", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("CHAT_NOTIFICATION_CHANNEL_ID", notification.channelId)
        assertEquals("Support messages", system.getNotificationChannel("CHAT_NOTIFICATION_CHANNEL_ID").name)

        waitFor { shadowOf(service).isStoppedBySelf }
        assertEquals(1, shadowOf(service).stopSelfId)
    }

    @Test
    fun restartWithoutAnIntentStartsAsAnyOther() {
        val service = Robolectric.buildService(ChatService::class.java).create().get()
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2))
        assertEquals("service starting", ShadowToast.getTextOfLatestToast())
        waitFor { shadowOf(service).isStoppedBySelf }
    }
}
