/*
 * Build the network stack in dependency order: an OkHttpClient from the context and preferences, a
 * Retrofit instance on that client, then the MobileApi implementation from that Retrofit.
 */
package com.miretra.octane.rest.api

import android.content.Context
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.APIFactory
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

fun provideRetrofit(okHttpClient: OkHttpClient, preferencesManager: PreferencesManager): Retrofit {
    return APIFactory.retrofit(okHttpClient, preferencesManager)
}

fun provideOkHttpClient(context: Context, preferencesManager: PreferencesManager): OkHttpClient {
    return APIFactory.getHttpClient(context, preferencesManager)
}

/**
 * retrofit.create returns a runtime proxy implementing MobileApi, so every call it makes goes
 * through the given Retrofit and its client.
 */
fun provideMobileApi(retrofit: Retrofit): MobileApi = retrofit.create(MobileApi::class.java)
