/*
 * Maps an XML event element. Its timestamp and event_type come from attributes, and the other
 * fields come from child elements, with performer and data nested as their own mapped types.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "event", strict = false)
class ChatEvent @JvmOverloads constructor(
        @field:Attribute(name = "timestamp", required = false) var timestamp: String? = null,
        @field:Attribute(name = "event_type", required = false) var type: String? = null,
        @field:Element(name = "performed_by", required = false) var performedBy: PerformedBy? = null,
        @field:Element(name = "destination", required = false) var destination: String? = null,
        @field:Element(name = "body", required = false) var body: String? = null,
        @field:Element(name = "data", required = false) var data: ChatData? = null
)
