/*
 * Builds the HTTP stack for the remote-support API: an OkHttp client whose interceptor sets an
 * Authorization header on each request, and a Retrofit instance whose converter picks XML or JSON
 * per response type. The header is chosen per request from PreferencesManager, so storing an
 * access token changes later calls without rebuilding the client.
 */
package com.miretra.mobilesupportcenter.scaffold.rest

import android.content.Context
import com.miretra.mobilesupportcenter.BuildConfig
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.simpleframework.xml.Root
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.lang.reflect.Type

object APIFactory {

    /**
     * A Java system property that replaces BuildConfig.BOMGAR_SERVICE_ENDPOINT, such as
     * http://127.0.0.1:8080/ for a local server.
     */
    const val ENDPOINT_PROPERTY = "remote.support.endpoint"

    /**
     * Sends the stored access token when there is one, else the basic token from Firestore.
     */
    fun getHttpClient(context: Context, preferencesManager: PreferencesManager): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val accessToken = preferencesManager.getAccessToken()
                // isNotBlank treats "" and whitespace-only tokens as absent, so those requests
                // fall back to Basic.
                val authorization = if (accessToken.isNotBlank()) {
                    "Bearer $accessToken"
                } else {
                    "Basic ${preferencesManager.getStringPreference(PreferencesManager.BASIC_AUTH_TOKEN)}"
                }
                // header() replaces any Authorization header the request already had rather than
                // adding a second one.
                chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build())
            }
            .build()
    }

    fun retrofit(okHttpClient: OkHttpClient, preferencesManager: PreferencesManager): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(ENDPOINT_PROPERTY, BuildConfig.BOMGAR_SERVICE_ENDPOINT))
            .client(okHttpClient)
            .addConverterFactory(XmlOrJsonConverterFactory)
            .build()
    }

    /**
     * Simple XML models carry @Root; everything else (the access token) is JSON.
     */
    private object XmlOrJsonConverterFactory : Converter.Factory() {
        /**
         * Non-strict, so XML elements without a matching model field are skipped instead of
         * failing.
         */
        private val xml = SimpleXmlConverterFactory.createNonStrict()
        private val json = GsonConverterFactory.create()

        private fun factoryFor(type: Type) =
            if ((type as? Class<*>)?.isAnnotationPresent(Root::class.java) == true) xml else json

        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            factoryFor(type).responseBodyConverter(type, annotations, retrofit)
    }
}
