/*
 * Contract over the same eight calls as MobileService, with each Retrofit Response wrapped in
 * ApiResult so a caller can tell a returned response from a GenericError or NetworkFailure. A
 * Success still holds the raw Response, so its status and body remain to be read from that
 * Response.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.api

import com.miretra.mobilesupportcenter.scaffold.rest.model.request.CreateVirtualCustomer
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GenerateSessionKey
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GetToken
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.AccessToken
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatEvent
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatSession
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ConnectedClients
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.Sessions
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.SupportTeams
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.VirtualCustomer
import retrofit2.Response

interface Repository {
    /**
     * Takes a GetToken whose grant type defaults to client_credentials.
     */
    suspend fun getAccessToken(request: GetToken): ApiResult<Response<AccessToken>>
    suspend fun getConnectedClients(): ApiResult<Response<ConnectedClients>>
    suspend fun generateSessionKey(generateKeyRequest: GenerateSessionKey): ApiResult<Response<ChatSession>>
    suspend fun createVirtualCustomer(createVirtualCustomerRequest: CreateVirtualCustomer): ApiResult<Response<VirtualCustomer>>
    suspend fun getChatEventsHistory(lsid: String): ApiResult<Response<Sessions>>
    /**
     * lsid identifies the session; body is sent as the message query value.
     */
    suspend fun sendChatMessage(lsid: String, body: String): ApiResult<Response<ChatEvent>>
    suspend fun getSupportTeamsWithMembers(): ApiResult<Response<SupportTeams>>
    suspend fun leaveSession(lsid: String): ApiResult<Response<ChatEvent>>
}
