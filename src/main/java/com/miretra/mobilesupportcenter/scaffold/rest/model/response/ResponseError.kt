/*
 * Plain error holder, not XML-mapped; toString joins message and detailedMessage, e.g. "Timeout :
 * no reply".
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

class ResponseError(
    val httpStatus: String,
    val timestamp: String,
    val message: String,
    val detailedMessage: String
) {

    override fun toString(): String {
        return "$message : $detailedMessage"
    }
}
