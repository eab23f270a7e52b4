/*
 * Collects event elements found directly inside session_details into events; with none present,
 * events stays empty.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "session_details", strict = false)
class SessionDetails (
    @field:ElementList(name = "event", inline = true, required = false)
    var events: MutableList<ChatEvent> = mutableListOf()
)
