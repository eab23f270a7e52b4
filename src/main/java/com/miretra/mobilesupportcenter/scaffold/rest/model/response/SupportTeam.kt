/*
 * Maps one support_team element: its id attribute, defaulting to "0" when missing, and an optional
 * members block of representatives.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "support_team", strict = false)
class SupportTeam @JvmOverloads constructor(
    @field:Attribute(name = "id", required = false)
    var id: String = "0",
    @field:Element(name = "members", required = false)
    var members: Members? = null
)
