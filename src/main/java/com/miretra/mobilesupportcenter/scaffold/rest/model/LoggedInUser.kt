/*
 * Stored profile of the signed-in user; data class equality compares all seven fields, locale
 * included.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model

data class LoggedInUser(
    val uid: String,
    val name: String,
    val email: String,
    val phone: String,
    val lineOfBusiness: String,
    val locale: WexLocale,
    val wexId: String
)
