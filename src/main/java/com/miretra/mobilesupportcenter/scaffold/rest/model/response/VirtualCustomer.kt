/*
 * Maps a chat_session XML element to its download and chat URLs; either missing element leaves an
 * empty string, not null.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "chat_session", strict = false)
class VirtualCustomer @JvmOverloads constructor(
    @field:Element(name = "download_url", required = false)
    var downloadUrl: String = "",
    @field:Element(name = "chat_url", required = false)
    var chatUrl: String = ""
)
