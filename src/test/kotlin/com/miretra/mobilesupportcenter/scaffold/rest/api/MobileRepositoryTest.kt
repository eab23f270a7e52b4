package com.miretra.mobilesupportcenter.scaffold.rest.api

import com.miretra.mobilesupportcenter.AppTest
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.APIFactory
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.CreateVirtualCustomer
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GenerateSessionKey
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GetToken
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.DownloadUrl
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.SessionKey
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import retrofit2.Response
import retrofit2.Retrofit

class MobileRepositoryTest : AppTest() {

    private val repository get() = GlobalContext.get().get<MobileRepository>()

    @Before
    fun storeBasicToken() = prefs.setStringPreference(PreferencesManager.BASIC_AUTH_TOKEN, server.basicAuthToken)

    private fun <T> body(result: ApiResult<Response<T>>): T = (result as ApiResult.Success).value.body()!!

    @Test
    fun eachCallReachesTheServerAndMapsItsAnswer() = runBlocking<Unit> {
        val repo = repository
        val token = body(repo.getAccessToken(GetToken()))
        assertEquals("Bearer", token.token_type)
        assertEquals(3600L, token.expires_in)
        assertEquals(64, token.access_token.length)

        val key = body(repo.generateSessionKey(GenerateSessionKey("team:7")))
        assertEquals("team:7", key.queueId)
        assertTrue(key.shortKey.matches(Regex("\\d{7}")))
        val customer = body(repo.createVirtualCustomer(CreateVirtualCustomer(key.shortKey, "Dana Smith | WEX Health", "d@corp.example|+1 555")))
        assertEquals("${server.baseUrl}download/${key.shortKey}", customer.downloadUrl)

        val connected = body(repo.getConnectedClients()).connectedSupportCustomers.single { it.hostname == "d@corp.example|+1 555" }
        assertEquals("Dana Smith | WEX Health", connected.name)
        assertEquals("${server.baseUrl}chat/${connected.lsid}", customer.chatUrl)

        val sent = body(repo.sendChatMessage(connected.lsid, "Hello & <bye>"))
        assertEquals(listOf("Chat Message", "Dana Smith | WEX Health", "Everyone", "Hello & <bye>"),
            listOf(sent.type, sent.performedBy?.performedBy, sent.destination, sent.body))
        val events = body(repo.getChatEventsHistory(connected.lsid)).session!!.sessionDetails!!.events
        assertEquals(listOf("Conference Member Added", "Chat Message"), events.map { it.type })
        assertEquals("Hello & <bye>", events.last().body)

        val teams = body(repo.getSupportTeamsWithMembers()).supportTeams
        assertEquals(listOf("7", "9"), teams.map { it.id })
        assertEquals(listOf("asmith" to "Alex", "jdoe" to "Jordan"),
            teams[0].members!!.representative.map { it.username to it.publicDisplayName })

        assertEquals("Session End", body(repo.leaveSession(connected.lsid)).type)
        assertTrue(body(repo.getConnectedClients()).connectedSupportCustomers.none { it.lsid == connected.lsid })
    }

    @Test
    fun sessionKeyAndDownloadUrlAnswersAreRead() {
        val retrofit = GlobalContext.get().get<Retrofit>()
        fun <T> read(type: Class<T>, xml: String): T = retrofit.responseBodyConverter<T>(type, arrayOf()).convert(xml.toResponseBody())!!
        val key = read(SessionKey::class.java, "<session_key><type>support</type><expires>1700000000</expires>" +
            "<queue_id>team:7</queue_id><short_key>1234567</short_key><key_url>http://h/1234567</key_url></session_key>")
        assertEquals(listOf("support", "1700000000", "team:7", "1234567", "http://h/1234567"),
            listOf(key.type, key.expires, key.queueId, key.shortKey, key.keyUrl))
        assertEquals("http://h/d", read(DownloadUrl::class.java, "<download_url><download_url>http://h/d</download_url></download_url>").downloadUrl)
    }

    @Test
    fun nonSuccessAnswerIsAGenericErrorWithItsCode() = runBlocking<Unit> {
        val result = repository.generateSessionKey(GenerateSessionKey("team:99"))
        assertEquals(404, (result as ApiResult.GenericError).code)
        assertEquals("404", result.error?.httpStatus)
    }

    @Test
    fun noServerIsANetworkFailure() = runBlocking<Unit> {
        System.setProperty(APIFactory.ENDPOINT_PROPERTY, "http://127.0.0.1:1/")
        try {
            val repo = repository
            assertSame(ApiResult.NetworkFailure, repo.getAccessToken(GetToken()))
            assertSame(ApiResult.NetworkFailure, repo.getConnectedClients())
        } finally {
            System.setProperty(APIFactory.ENDPOINT_PROPERTY, server.baseUrl)
        }
    }
}
