/*
 * Holds a token, its token type and its expiry count as immutable values.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

class AccessToken(val token_type: String, val expires_in: Long, val access_token: String)
