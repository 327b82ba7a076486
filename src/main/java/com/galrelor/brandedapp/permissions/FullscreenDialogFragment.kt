/*
 * Dialog fragment that shows without a frame, uses the app theme and has its own window
 * animations. It passes cancel and dismiss events on to its host activity and parent fragment when
 * either one implements the matching listener.
 */
package com.galrelor.brandedapp.permissions

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.galrelor.branded.vitabeautybar.R

open class FullscreenDialogFragment : AppCompatDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style is set on attach, before onCreateDialog builds the dialog, so the frameless
        // theme is in place when the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? DialogInterface.OnCancelListener)?.onCancel(dialog)
        (parentFragment as? DialogInterface.OnCancelListener)?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // If the dialog has no window, the animations are simply not set.
            window?.attributes?.windowAnimations =
                        R.style.FullscreenDialogWindowAnimations
        }
    }
}
