/*
 * Plain immutable holder pairing a java.sql.Timestamp with a Boolean availability flag.
 */
package com.miretra.mobilesupportcenter.scaffold.rest.model.response

import java.sql.Timestamp

class FirestoreAvailableReps(
    val cached_timestamp: Timestamp,
    val rep_available: Boolean
)
