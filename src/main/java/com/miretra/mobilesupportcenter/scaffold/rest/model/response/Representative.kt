/*
 * Maps one representative XML element: an id attribute plus four optional name elements, any of
 * which may be absent.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The root is non-strict, so extra elements are skipped; a missing id attribute leaves id as "0"
 * rather than null.
 */
@Root(name = "representative", strict = false)
class Representative @JvmOverloads constructor(
    @field:Attribute(name = "id", required = false)
    var id: String = "0",
    @field:Element(name = "username", required = false)
    var username: String? = null,
    @field:Element(name = "display_name", required = false)
    var displayName: String? = null,
    @field:Element(name = "public_display_name", required = false)
    var publicDisplayName: String? = null,
    @field:Element(name = "private_display_name", required = false)
    var privateDisplayName: String? = null
)
