/*
 * Base view model sharing a preferences manager and a timestamp format.
 */
package com.miretra.mobilesupportcenter.userinterface.base

import androidx.lifecycle.ViewModel

import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager

import java.text.SimpleDateFormat

open class BaseViewModel(val preferencesManager: PreferencesManager) : ViewModel() {
    /**
     * The pattern has no zone field, so the default time zone and locale apply.
     */
    val stringExpDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
}
