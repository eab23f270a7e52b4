package com.miretra.mobilesupportcenter.scaffold.rest.model

/**
 * One "contact" document: a locale with its support number. Equal by value, so a locale can be
 * looked up in a list with indexOf.
 */
data class WexLocale(
    val id: Long = 0,
    val name: String = "",
    val number: String = "",
    val order: Long = 0,
    val numberFormat: String = ""
)
