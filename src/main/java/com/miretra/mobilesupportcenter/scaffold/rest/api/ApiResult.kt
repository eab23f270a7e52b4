/*
 * Outcome of a Repository call: Success with its value, GenericError with an optional code and
 * ResponseError, or NetworkFailure carrying nothing.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.api

import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ResponseError

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class GenericError(val code: Int? = null, val error: ResponseError? = null) : ApiResult<Nothing>()
    object NetworkFailure : ApiResult<Nothing>()
}
