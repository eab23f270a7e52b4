/*
 * Maps an XML connected_clients element into two lists, one of representatives and one of support
 * customers.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With inline set to true, repeated entries sit directly under the root with no wrapper element.
 * If none appear, the default empty list is kept.
 */
@Root(name = "connected_clients", strict = false)
class ConnectedClients @JvmOverloads constructor(
        @field:ElementList(inline = true, required = false, name = "connected_representative") var connectedRepresentatives: List<ConnectedRepresentative> = ArrayList<ConnectedRepresentative>(),
        @field:ElementList(inline = true, required = false, name = "connected_support_customer") var connectedSupportCustomers: List<ConnectedSupportCustomer> = ArrayList<ConnectedSupportCustomer>()
)
