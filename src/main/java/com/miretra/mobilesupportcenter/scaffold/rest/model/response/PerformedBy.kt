/*
 * Holds an XML performed_by element: its optional type attribute and its text content, with
 * unknown attributes ignored.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "performed_by", strict = false)
class PerformedBy @JvmOverloads constructor(
    @field:Attribute(name = "type", required = false)
    var type: String? = null,
    @field:Text()
    var performedBy: String? = null
)
