/*
 * Maps a connected_representative XML element onto a mutable data class through Simple XML
 * annotations. The id comes from an attribute, and every other field comes from a child element.
 * The @JvmOverloads defaults give Java callers and the parser a constructor that needs no
 * arguments.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict = false, the parser ignores unknown children. Only id is required, so an element
 * without that attribute fails to deserialize. Any missing child keeps its default, an empty
 * string or 0.
 */
@Root(name = "connected_representative", strict = false)
data class ConnectedRepresentative @JvmOverloads constructor(
    @field:Attribute(name = "id") var id: String = "0",
    @field:Element(name = "hostname", required = false) var hostname: String = "",
    @field:Element(name = "platform", required = false) var platform: String = "",
    @field:Element(name = "timezone_offset", required = false) var timezoneOffset: Int = 0,
    @field:Element(name = "user_id", required = false) var userId: Int = 0,
    @field:Element(name = "type", required = false) var type: String = "",
    @field:Element(name = "username", required = false) var username: String = "",
    @field:Element(name = "public_display_name", required = false) var publicDisplayName: String = "",
    @field:Element(name = "private_display_name", required = false) var privateDisplayName: String = "",
    @field:Element(name = "start_session_url", required = false) var startSessionUrl: String = "",
    @field:Element(name = "support_session_count", required = false) var sessionCount: Int = 0,
    @field:Element(name = "presentation_count", required = false) var presentationCount: Int = 0,
    @field:Element(name = "showing_on_rep_list", required = false) var showingOnRepList: Int = 0
)
