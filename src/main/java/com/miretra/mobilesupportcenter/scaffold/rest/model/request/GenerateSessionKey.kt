package com.miretra.mobilesupportcenter.scaffold.rest.model.request

/**
 * team is the queue the session key is generated for, such as "team:7".
 */
class GenerateSessionKey(val team: String)
