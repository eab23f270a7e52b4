/*
 * Thin adapter from request objects to MobileApi calls: each method unpacks its request's fields
 * into query or form arguments and returns the Response unchanged, with no error handling of its
 * own.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.api

import android.content.Context
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.CreateVirtualCustomer
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GenerateSessionKey
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GetToken

/**
 * Turns the repository's requests into MobileApi calls.
 */
class MobileService(private val api: MobileApi, private val context: Context) {

    /**
     * grantType becomes the grant_type form field.
     */
    suspend fun getAccessToken(request: GetToken) = api.getAccessToken(request.grantType)

    suspend fun getConnectedClients() = api.getConnectedClients()

    /**
     * request.team becomes the queue_id query value.
     */
    suspend fun generateSessionKey(request: GenerateSessionKey) = api.generateSessionKey(request.team)

    /**
     * Arguments keep MobileApi's order: session_key, customer_name, external_id.
     */
    suspend fun createVirtualCustomer(request: CreateVirtualCustomer) =
        api.createVirtualCustomer(request.shortKey, request.customerName, request.externalId)

    suspend fun getChatEventsHistory(lsid: String) = api.getChatEventsHistory(lsid)

    suspend fun sendChatMessage(lsid: String, body: String) = api.sendChatMessage(lsid, body)

    suspend fun getSupportTeamsWithMembers() = api.getSupportTeamsWithMembers()

    suspend fun leaveSession(lsid: String) = api.leaveSession(lsid)
}
