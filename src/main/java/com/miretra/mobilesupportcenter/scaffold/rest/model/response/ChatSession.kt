/*
 * Maps an XML chat_session element to a short key, a queue id and a numeric expiry.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Missing children fall back to an empty string or 0, not null.
 */
@Root(name = "chat_session", strict = false)
class ChatSession @JvmOverloads constructor(
        @field:Element(name = "short_key", required = false) var shortKey: String = "",
        @field:Element(name = "queue_id", required = false) var queueId: String = "",
        @field:Element(name = "expires", required = false) var expires: Long = 0
)
