package com.miretra.mobilesupportcenter.scaffold.rest

/**
 * The sender is given as username and read as userEmail: both name the same value.
 */
class FeedbackRequest(
    val feedbackType: Int,
    val feedback: String,
    val username: String,
    val OS: String = "Android"
) {
    val userEmail: String
        get() = username
}
