/*
 * Maps a connected_support_customer XML element through Simple XML, with each field read from an
 * optional child element.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Because no field is required and strict is false, even an empty element parses to all-default
 * values.
 */
@Root(name = "connected_support_customer", strict = false)
class ConnectedSupportCustomer @JvmOverloads constructor(
    @field:Element(name = "hostname", required = false) var hostname: String = "",
    @field:Element(name = "platform", required = false) var platform: String = "",
    @field:Element(name = "timezone_offset", required = false) var timezoneOffset: Long = 0,
    @field:Element(name = "name", required = false) var name: String = "",
    @field:Element(name = "lsid", required = false) var lsid: String = ""
)
