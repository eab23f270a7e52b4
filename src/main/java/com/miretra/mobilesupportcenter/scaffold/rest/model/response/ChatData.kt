/*
 * Maps an XML data element with two numeric children, value_type and value, through Simple XML
 * annotations.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict set to false, unknown children are skipped, and a missing child keeps its default of
 * 0.
 */
@Root(name = "data", strict = false)
class ChatData @JvmOverloads constructor(
        @field:Element(name = "value_type", required = false) var valueType: Long = 0,
        @field:Element(name = "value", required = false) var value: Long = 0
)
