/*
 * Wraps an optional session_details element; sessionDetails stays null when the XML session has
 * none.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "session", strict = false)
class Session (
    @field:Element(name = "session_details", required = false)
    var sessionDetails: SessionDetails? = null
)
