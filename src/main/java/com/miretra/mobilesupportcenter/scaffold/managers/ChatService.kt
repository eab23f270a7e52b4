/*
 * Runs a started service that handles each start request on its own background thread and posts a
 * support notification. onCreate starts a HandlerThread and binds a ServiceHandler to its looper.
 * onStartCommand wraps the start id in a Message and queues it. handleMessage makes sure the
 * notification channel exists, waits five seconds, posts the notification and then stops the
 * service for that start id. All requests share one looper, so they run one at a time in arrival
 * order, and onDestroy quits that looper.
 */
package com.miretra.mobilesupportcenter.scaffold.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileRepository

class ChatService : Service() {

    var mobileRepository: MobileRepository? = null

    var preferencesManager: PreferencesManager? = null
    private var serviceLooper: Looper? = null
    private var serviceHandler: ServiceHandler ?= null

    private inner class ServiceHandler(looper: Looper) : Handler(looper) {

        private val CHANNEL_ID = "CHAT_NOTIFICATION_CHANNEL_ID"
        /**
         * Incremented before each post, so the first notification uses id 2 and every later
         * message gets a new id instead of replacing the one before.
         */
        private var notificationId = 1

        override fun handleMessage(msg: Message) {

            try {
                notificationId += 1
                createNotificationChannel()
                // Blocks only the handler thread, but any start requests queued behind this
                // message wait as well.
                Thread.sleep(5000)

                sendNotification("Hi there - this is a notification for you to poop on")

            } catch (e: InterruptedException) {
                // Restores the interrupt flag so the looper thread can still see it after the
                // exception is handled.
                Thread.currentThread().interrupt()
            }
            // stopSelf(startId) stops the service only if no newer start request has arrived
            // since, so a later request keeps it running.
            stopSelf(msg.arg1)
        }

        private fun createNotificationChannel() {
            // Notification channels exist only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = getString(R.string.channel_name)
                val description = getString(R.string.channel_description)
                // On API 26+ the channel's importance controls how alerts behave, and the
                // builder's priority has no effect there.
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                    this.description = description
                }
                // Register the channel with the system
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Registering an ID that already exists does not create a duplicate, so calling
                // this for every message only refreshes its name and description.
                notificationManager.createNotificationChannel(channel)
            }
        }

        fun sendNotification(message: String) {
            // The channel id is used on API 26+ and ignored on older versions.
            val builder = NotificationCompat.Builder(this@ChatService, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_wex_logo)
                .setContentTitle("New message from support")
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle()
                    .bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            with(NotificationManagerCompat.from(this@ChatService)) {
                // Posting again with an id already in use would replace that notification.
                notify(notificationId, builder.build())
            }
        }
    }

    override fun onCreate() {

        // Background priority keeps the sleeping work from competing with the UI thread.
        val handlerThread = HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()

        serviceLooper = handlerThread.looper
        serviceHandler = ServiceHandler(handlerThread.looper)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Toast.makeText(this, "service starting", Toast.LENGTH_SHORT).show()

        // The handler is null only if onCreate has not run yet, and in that case the request is
        // dropped.
        serviceHandler?.let {
            val msg: Message? = it.obtainMessage()
            if (msg != null) {
                msg.arg1 = startId
                serviceHandler?.sendMessage(msg)
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the
        // recreated service may receive a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        // Returning null makes this a started-only service that cannot be bound.
        return null
    }

    override fun onDestroy() {
        // quit() throws away messages still in the queue without handling them.
        serviceLooper?.quit()
        Toast.makeText(this, "service done", Toast.LENGTH_SHORT).show()
    }
}
