/*
 * Binds a download_url element whose nested download_url child is required, so a response without
 * it fails to parse.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "download_url", strict = false)
class DownloadUrl @JvmOverloads constructor(
    @field:Element(name = "download_url") var downloadUrl: String = ""
)
