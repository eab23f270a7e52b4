package com.miretra.mobilesupportcenter.scaffold.rest.model.request

/**
 * OAuth client-credentials grant; the client id and secret travel in the Basic header.
 */
class GetToken(val grantType: String = "client_credentials")
