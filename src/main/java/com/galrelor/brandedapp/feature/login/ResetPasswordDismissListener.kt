/*
 * Button click handler that just dismisses its dialog; the button index goes unused.
 */
package com.galrelor.brandedapp.feature.login

import android.content.DialogInterface

private object ResetPasswordDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
