/*
 * Implements Repository by running each MobileService call on a coroutine dispatcher and turning
 * its outcome, or whatever it throws, into an ApiResult. Token, session-key and virtual-customer
 * requests go through safeApiCall, which also inspects the Retrofit Response for an error body.
 * Connected clients, chat history, messages, support teams and leaving a session go through
 * safeApiCallXml, which returns any produced value as Success. Both map IOException to
 * NetworkFailure, HttpException to GenericError with its status code and a JSON-decoded
 * ResponseError, and any other throwable to an empty GenericError.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.api

import com.squareup.moshi.Moshi
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.CreateVirtualCustomer
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GenerateSessionKey
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GetToken
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.AccessToken
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatEvent
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatSession
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ConnectedClients
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ResponseError
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.Sessions
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.SupportTeams
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.VirtualCustomer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.Date

/**
 * The dispatcher defaults to Dispatchers.IO and can be swapped, for example for a test dispatcher;
 * each call below switches to it via withContext.
 */
class MobileRepository(
        val service: MobileService,
        val preferencesManager: PreferencesManager,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : Repository {

    override suspend fun getAccessToken(request: GetToken): ApiResult<Response<AccessToken>> {
        return safeApiCall(dispatcher) { service.getAccessToken(request) }
    }

    override suspend fun getConnectedClients(): ApiResult<Response<ConnectedClients>> {
        // Because this path never checks errorBody, a non-2xx Response returned by the service
        // still arrives as ApiResult.Success, and callers must check the code themselves.
        return safeApiCallXml(dispatcher) { service.getConnectedClients() }
    }

    override suspend fun generateSessionKey(generateKeyRequest: GenerateSessionKey): ApiResult<Response<ChatSession>> {
        return safeApiCall(dispatcher) { service.generateSessionKey(generateKeyRequest) }
    }

    override suspend fun createVirtualCustomer(createVirtualCustomerRequest: CreateVirtualCustomer): ApiResult<Response<VirtualCustomer>> {
        return safeApiCall(dispatcher) { service.createVirtualCustomer(createVirtualCustomerRequest) }
    }

    override suspend fun getChatEventsHistory(lsid: String): ApiResult<Response<Sessions>> {
        return safeApiCallXml(dispatcher) { service.getChatEventsHistory(lsid) }
    }

    override suspend fun sendChatMessage(lsid: String, body: String): ApiResult<Response<ChatEvent>> {
        return safeApiCallXml(dispatcher) { service.sendChatMessage(lsid, body) }
    }

    override suspend fun getSupportTeamsWithMembers(): ApiResult<Response<SupportTeams>> {
        return safeApiCallXml(dispatcher) { service.getSupportTeamsWithMembers() }
    }

    override suspend fun leaveSession(lsid: String): ApiResult<Response<ChatEvent>> {
        return safeApiCallXml(dispatcher) { service.leaveSession(lsid) }
    }

    /*****************************************************/
    /********************UTILITY METHODS******************/
    /*****************************************************/
    // wraps the result as-is, without inspecting an error body
    suspend fun <T : Any> safeApiCallXml(dispatcher: CoroutineDispatcher, apiCall: suspend () -> T): ApiResult<T> {
        // The lambda runs on the given dispatcher, so callers can invoke these methods from the
        // main thread.
        return withContext(dispatcher) {
            try {
                ApiResult.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                // IOException is checked first, so connection and timeout failures become
                // NetworkFailure with no status code.
                when (throwable) {
                    is IOException -> ApiResult.NetworkFailure
                    is HttpException -> {
                        val code = throwable.code()
                        // Only an HttpException carries a response, so only this branch can attach
                        // a status code and a parsed error body.
                        ApiResult.GenericError(code, convertErrorBody(throwable))
                    }
                    else -> {
                        ApiResult.GenericError()
                    }
                }
            }
        }
    }

    // responses carrying an error body are reported as a GenericError
    private suspend fun <T : Any> safeApiCall(dispatcher: CoroutineDispatcher, apiCall: suspend () -> Response<T>): ApiResult<Response<T>> {
        return withContext(dispatcher) {
            try {
                val response = apiCall.invoke()
                // A Retrofit Response has a non-null errorBody exactly when it is unsuccessful, so
                // this test separates HTTP failures from successes without throwing.
                if (response.errorBody() != null) {
                    // build an error entity from the error response
                    val timestamp = Date().time.toString()
                    val code =    response.code().toString()
                    val msg = response.message()
                    // For an unsuccessful Retrofit response, body() is null, so data is normally
                    // "no details". For example, a 404 "Not Found" yields ResponseError("404",
                    // timestamp, "Not Found", "no details") wrapped with status 404.
                    val data = if (response.body() == null) "no details" else response.body().toString()
                    val error = ResponseError(code, timestamp, msg, data)
                    val statusCode = response.code()
                    ApiResult.GenericError(statusCode, error)
                } else {
                    ApiResult.Success(response)
                }
            } catch (throwable: Throwable) {
                when (throwable) {
                    is IOException -> ApiResult.NetworkFailure
                    is HttpException -> {
                        val code = throwable.code()
                        ApiResult.GenericError(code, convertErrorBody(throwable))
                    }
                    else -> {
                        ApiResult.GenericError()
                    }
                }
            }
        }
    }

    private fun convertErrorBody(throwable: HttpException): ResponseError? {
        return try {
            // The error body is read as JSON straight from its stream, and a missing response or
            // body short-circuits to null.
            throwable.response()?.errorBody()?.source()?.let {
                Moshi.Builder().build().adapter(ResponseError::class.java).fromJson(it)
            }
        } catch (exception: Exception) {
            // A malformed or non-JSON error body is not rethrown; the caller then gets
            // GenericError with a null error entity.
            null
        }
    }
}
