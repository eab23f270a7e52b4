/*
 * Maps session_list to its session child, which stays null when absent.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "session_list", strict = false)
class Sessions (
    @field:Element(name = "session", required = false)
    var session: Session? = null
)
