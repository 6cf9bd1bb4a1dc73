/*
 * Base fragment for the same view contract. setActionbar and showTimeout do nothing here.
 * showError shares the "error" tag with RamaBaseActivity through the host activity's fragment
 * manager, so an activity and its fragments show at most one error dialog between them.
 */
package com.beltara.ramayanapoinapp.base

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog
import com.beltara.ramayanapoinapp.main.RamaMainActivity

open class RamaBaseFragment: Fragment(), RamaBaseContract.View {

    private val TAG_ERROR: String = "error"

    override fun setActionbar(showBack: Boolean, stringResource: Int) {

    }

    override fun setActionbar(showBack: Boolean, string: String) {
    }

    /**
     * classes must be a Class object, because it is cast to Class<*> before the Intent is built.
     */
    fun goToActivity(classes: Any, activity: Activity) {
        val intent = Intent(activity, classes as Class<*>)
        activity.startActivity(intent)
    }


    /**
     * The dialog is added to the activity's fragment manager, not this fragment's child manager,
     * so its tag check covers the whole screen.
     */
    override fun showError(msg: String) {
        if (getActivity() != null) {
            if (getActivity()!!.supportFragmentManager.findFragmentByTag(TAG_ERROR) == null) {
                val dialog = RamaActionDialog.createInstance(true, resources.getString(R.string.error), msg, resources.getString(R.string.close), RamaActionDialog.OnDialogListener {  }) as RamaActionDialog
                dialog.show(activity!!.supportFragmentManager, TAG_ERROR)
            }
        }
    }

    override fun showTimeout() {

    }

    /**
     * Precondition: the host must be a RamaMainActivity, because the activity is cast to it with
     * no check.
     */
    override fun showLoading() {
        if (activity != null) {
            (activity as RamaMainActivity).showLoadingProgress()
        }
    }

    override fun dismissLoading() {
        if (activity != null) {
            (activity as RamaMainActivity).dismissLoadingProgress()
        }
    }
}
