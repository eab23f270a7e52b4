/*
 * Maps a session_key XML response to five string fields.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * No element sets required=false, so parsing fails when any of the five is missing; unknown
 * elements are ignored.
 */
@Root(name = "session_key", strict = false)
class SessionKey @JvmOverloads constructor(
    @field:Element(name = "type")
    var type: String = "",
    @field:Element(name = "expires")
    var expires: String = "",
    @field:Element(name = "queue_id")
    var queueId: String = "",
    @field:Element(name = "short_key")
    var shortKey: String = "",
    @field:Element(name = "key_url")
    var keyUrl: String = ""
)
