/*
 * Builds and shows themed dialogs from the given Context: a one-button alert, an error alert with
 * a fixed title, and a two-button confirmation whose message is parsed as HTML. Each method builds
 * a new AlertDialog, stores it in the shared dialog field, replaces its window background once it
 * is shown, and then shows it.
 */
package com.miretra.mobilesupportcenter.utilities.elements

import android.content.Context
import android.content.DialogInterface
import android.text.Html
import androidx.appcompat.app.AlertDialog
import com.miretra.mobilesupportcenter.R

class WexAlertDialog(context: Context) : AlertDialog(context) {

    /**
     * Holds the last dialog built; it is lateinit, so reading it before any show method runs
     * throws.
     */
    private lateinit var dialog: AlertDialog

    fun showAlert(
        positiveButton: Int,
        title: String,
        message: String,
        onDismiss: DialogInterface.OnDismissListener? = null
    ) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)

        // A null click listener makes the button only close the dialog; onDismiss runs however the
        // dialog is closed.
        dialog = builder.setPositiveButton(positiveButton, null)
            .setOnDismissListener(onDismiss)
            .setTitle(title)
            .setMessage(message)
            .create()
        // The listener sets the background drawable each time this dialog is shown.
        dialog.setOnShowListener {
            dialog.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        }

        dialog.show()
    }

    fun showErrorAlert(
        message: String = "Something went wrong, please try again."
    ) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        dialog = builder.setPositiveButton(R.string.ok, null)
            .setTitle("There was a problem")
            .setMessage(message)
            .create()
        dialog.setOnShowListener {
            dialog.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        }
        dialog.show()
    }

    fun showConfirmation(
        positiveButton: Int,
        negativeButton: Int,
        title: String,
        message: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener? = null
    ) {
        // A null negativeListener leaves the negative button only closing the dialog.
        dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setPositiveButton(positiveButton, positiveListener)
            .setNegativeButton(negativeButton, negativeListener)
            .setTitle(title)
            .setMessage(Html.fromHtml(message))
            .create()
        dialog.setOnShowListener {
            dialog.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        }
        dialog.show()
    }
}
