/*
 * Declares the Retrofit endpoints, all suspend functions returning Response, so a non-2xx status
 * comes back as data to inspect rather than thrown. Command endpoints fix their action in the
 * path's query and append @Query arguments after it.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.api

import com.miretra.mobilesupportcenter.scaffold.rest.model.response.AccessToken
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatEvent
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatSession
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ConnectedClients
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.Sessions
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.SupportTeams
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.VirtualCustomer
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The remote-support server's API: an OAuth client-credentials token (JSON), then commands and
 * reports answered in XML.
 */
interface MobileApi {

    /**
     * Sends grant_type as a form field; while no access token is stored, APIFactory's interceptor
     * authenticates it with the Basic token.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    suspend fun getAccessToken(@Field("grant_type") grantType: String): Response<AccessToken>

    @GET("api/command?action=get_connected_client_list&type=customer&include_details=1")
    suspend fun getConnectedClients(): Response<ConnectedClients>

    @GET("api/command?action=generate_session_key&type=support")
    suspend fun generateSessionKey(@Query("queue_id") queueId: String): Response<ChatSession>

    @GET("api/command?action=create_virtual_customer")
    suspend fun createVirtualCustomer(
        @Query("session_key") shortKey: String,
        @Query("customer_name") customerName: String,
        @Query("external_id") externalId: String
    ): Response<VirtualCustomer>

    @GET("api/reporting?generate_report=SupportSession")
    suspend fun getChatEventsHistory(@Query("lsid") lsid: String): Response<Sessions>

    /**
     * The message text travels in the query string, not in a request body.
     */
    @GET("api/command?action=send_chat_message")
    suspend fun sendChatMessage(@Query("lsid") lsid: String, @Query("message") message: String): Response<ChatEvent>

    @GET("api/command?action=get_support_teams&include_members=1")
    suspend fun getSupportTeamsWithMembers(): Response<SupportTeams>

    /**
     * Takes the same lsid that getChatEventsHistory and sendChatMessage use.
     */
    @GET("api/command?action=leave_session")
    suspend fun leaveSession(@Query("lsid") lsid: String): Response<ChatEvent>
}
