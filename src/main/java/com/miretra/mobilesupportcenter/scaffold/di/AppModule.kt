/*
 * Declares the Koin graph that builds the app's shared services and screen view models, resolving
 * each constructor argument by type with get(). Data flows from encryption through preferences,
 * the HTTP client and Retrofit into the API, service and repository that every view model
 * receives.
 */
package com.miretra.mobilesupportcenter.scaffold.di

import com.ralnovel.efsmobileapp.view.splash.SplashViewModel
import com.miretra.fleet.driverdash.utils.encryption.CryptographyManager
import com.miretra.fleet.driverdash.utils.encryption.CryptographyManagerImpl
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileRepository
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileService
import com.miretra.mobilesupportcenter.userinterface.main.MainViewModel
import com.miretra.mobilesupportcenter.userinterface.main.profile.ProfileViewModel
import com.miretra.mobilesupportcenter.userinterface.main.tabs.chat.ChatViewModel
import com.miretra.mobilesupportcenter.userinterface.register.RegisterViewModel
import com.miretra.mobilesupportcenter.utilities.encryption.EncryptionHelper
import com.miretra.octane.rest.api.provideMobileApi
import com.miretra.octane.rest.api.provideOkHttpClient
import com.miretra.octane.rest.api.provideRetrofit
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // Bound to the interface type so any get() requesting CryptographyManager resolves to this
    // implementation.
    single<CryptographyManager> { CryptographyManagerImpl() }
    single { EncryptionHelper(cryptographyManager = get()) }
    single { PreferencesManager(context = androidContext(), encryptionHelper = get()) }
    single { provideOkHttpClient(context = get(), preferencesManager = get()) }
    single { provideRetrofit(okHttpClient = get(), preferencesManager = get()) }
    // A factory calls provideMobileApi on every resolution, but within this module its only
    // consumer is the single MobileService, which keeps the first instance.
    factory { provideMobileApi(retrofit = get()) }
    single { MobileService(api = get(), context = androidContext()) }
    single { MobileRepository(service = get(), preferencesManager = get()) }
    // Each viewModel is scoped to its owning screen, and all five share the same
    // PreferencesManager and MobileRepository singletons.
    viewModel { SplashViewModel(preferencesManager = get(), mobileRepository = get()) }
    viewModel { MainViewModel(preferencesManager = get(), mobileRepository = get()) }
    viewModel { RegisterViewModel(preferencesManager = get(), mobileRepository = get()) }
    viewModel { ChatViewModel(preferencesManager = get(), mobileRepository = get()) }
    viewModel { ProfileViewModel(preferencesManager = get(), mobileRepository = get()) }
}
