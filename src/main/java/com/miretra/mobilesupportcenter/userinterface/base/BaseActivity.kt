/*
 * Shared base for activities: it sets up an analytics handle on creation and offers helpers to
 * hide or show the keyboard, confirm discarding changes, and show a long snackbar pinned to the
 * top. Subclasses may override bindEvents to attach listeners; here it does nothing.
 */
package com.miretra.mobilesupportcenter.userinterface.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.utilities.elements.WexAlertDialog

open class BaseActivity: AppCompatActivity() {
    /**
     * Assigned in the two-argument onCreate below; because it is lateinit, reading it before that
     * override has run throws.
     */
    protected lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    protected open fun bindEvents() {}

    protected fun hideSoftKeyboard(focusedView: View? = null) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the given view, else the focused one, else a new unattached View, so the call
        // always has a view to take a token from.
        var view = focusedView ?: currentFocus

        if (view == null) {
            view = View(this)
        }

        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    protected fun showSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(currentFocus ?: View(this), 0)
    }

    protected fun showWarning() {
        val dialog = WexAlertDialog(this)

        dialog.showConfirmation(
            R.string.discard, R.string.cancel,
            getString(R.string.discard_changes),
            getString(R.string.discard_changes_message),
            DialogInterface.OnClickListener { _, _ ->
                finish()
            })
    }

    protected fun showTopSnackBar(view: View, text: String) {
        val snackbar = Snackbar.make(view, text,
            Snackbar.LENGTH_LONG)
        // The cast requires the snackbar's view to carry FrameLayout params; TOP gravity then pins
        // it to the top of its parent.
        val params = snackbar.view.getLayoutParams() as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        snackbar.view.setLayoutParams(params)
        snackbar.show()
    }
}
