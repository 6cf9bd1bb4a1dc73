package com.beltara.ramayanapoinapp.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    /**
     * Opens the soft keyboard on the given field. The dialogs pass getActivity(), which is null
     * once they are detached; nothing is shown then.
     */
    @JvmStatic
    fun showKeyboard(activity: Activity?, et: EditText) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }
}
