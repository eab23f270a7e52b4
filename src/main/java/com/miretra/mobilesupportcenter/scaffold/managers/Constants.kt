/*
 * Holds shared keys and time spans in seconds, for example ONE_DAY = 24 × 3600 = 86400.
 */
package com.miretra.mobilesupportcenter.scaffold.managers

object Constants {

    const val TEAM_ID_KEY = "chat_team_id"
    const val ONE_DAY = 86400
    const val ONE_HOUR = 3600
    const val ONE_MINUTE = 60
}
