/*
 * A Runnable whose run only dismisses its dialog; when that happens depends on where it is posted.
 */
package tasks

import android.app.Dialog
import androidx.fragment.app.Fragment

/**
 * Posted by the board when a puzzle is solved: dismisses the win dialog when it runs.
 */
class DismissDialogTask(id: Int, private val dialog: Dialog, fragment: Fragment) : Runnable {
    override fun run() {
        dialog.dismiss()
    }
}
