/*
 * Arguments of MobileApi.createVirtualCustomer, sent as session_key, customer_name and
 * external_id.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.request

class CreateVirtualCustomer(val shortKey: String, val customerName: String, val externalId: String)
