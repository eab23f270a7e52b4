/*
 * Initialises the default FirebaseApp and then starts Koin with the application context and
 * appModule, once per process in onCreate.
 */
package com.miretra.mobilesupportcenter

import android.app.Application
import com.google.firebase.FirebaseApp
import com.miretra.mobilesupportcenter.scaffold.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MobileSupportApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Reads the google-services string resources.
        FirebaseApp.initializeApp(this)
        // Koin is global; AppTest calls stopKoin after each test.
        startKoin {
            androidContext(this@MobileSupportApplication)
            modules(appModule)
        }
    }
}
