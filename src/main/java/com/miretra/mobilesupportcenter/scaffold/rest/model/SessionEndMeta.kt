package com.miretra.mobilesupportcenter.scaffold.rest.model

/**
 * Posted once when a chat session ends, from either side.
 */
class SessionEndMeta
