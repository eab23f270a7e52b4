/*
 * Maps a members XML element to its list of representative children, which the Simple XML
 * framework parses.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "members", strict = false)
class Members (
    @field:ElementList(name = "representative", inline = true, required = false)
    var representative: MutableList<Representative> = mutableListOf()
)
