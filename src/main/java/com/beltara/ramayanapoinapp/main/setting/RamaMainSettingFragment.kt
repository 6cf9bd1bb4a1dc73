/*
 * Shows the settings screen, where each row either opens another activity or logs the user out.
 * The fragment builds its presenter in onCreateView once an activity is attached, and wires the
 * rows in onViewCreated. A logout tap runs three steps in order. First the presenter reports the
 * logout, then the stored token, user and cart list are cleared, and finally the app restarts at
 * the greeting screen with the back stack wiped.
 */
package com.beltara.ramayanapoinapp.main.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import butterknife.Unbinder

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.benefit.RamaBenefitActivity
import com.beltara.ramayanapoinapp.changeemail.RamaChangeEmailActivity
import com.beltara.ramayanapoinapp.changephone.RamaChangePhoneActivity
import com.beltara.ramayanapoinapp.contactus.RamaContactUsActivity
import com.beltara.ramayanapoinapp.faq.RamaFaqActivity
import com.beltara.ramayanapoinapp.greeting.RamaGreetingActivity
import com.beltara.ramayanapoinapp.main.RamaMainBaseFragment
import com.beltara.ramayanapoinapp.privilege.RamaPrivilegeActivity
import com.beltara.ramayanapoinapp.producthistory.RamaProductHistoryActivity
import com.beltara.ramayanapoinapp.profile.RamaProfileActivity
import com.beltara.ramayanapoinapp.wifi.RamaWifiActivity

import kotlinx.android.synthetic.main.fragment_setting.*

class RamaMainSettingFragment : RamaMainBaseFragment(), RamaMainSettingContract.View {

    private var unbinder: Unbinder? = null
    // Assigned only in onCreateView when an activity is attached. The logout click handler reads
    // it, so it must be set before any tap reaches that handler.
    private lateinit var mPresenter: RamaMainSettingPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        // The presenter needs a Context, so it is built from the host activity. With no activity
        // attached, this field stays unassigned.
        activity?.let {
            mPresenter = RamaMainSettingPresenter(this, it)
            mPresenter.init()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableSwipeRefresh()

        // Each row launches its own activity on top of this one, and none passes extras.
        set_profile.setOnClickListener { startActivity(Intent(activity, RamaProfileActivity::class.java)) }
        change_email.setOnClickListener { startActivity(Intent(activity, RamaChangeEmailActivity::class.java)) }
        change_phone.setOnClickListener { startActivity(Intent(activity, RamaChangePhoneActivity::class.java)) }
        // The logout is reported first, then local preferences are wiped, and the redirect comes
        // last, so the greeting screen starts after the session data is already gone.
        setting_logout.setOnClickListener {
            mPresenter.reportLogout()
            logout()
            redirectAfterLogout()
        }
        set_member_point.setOnClickListener { startActivity(Intent(activity, RamaBenefitActivity::class.java)) }
        set_faq.setOnClickListener { startActivity(Intent(activity, RamaFaqActivity::class.java)) }
        set_hub.setOnClickListener { startActivity(Intent(activity, RamaContactUsActivity::class.java)) }
        setting_merchants.setOnClickListener { startActivity(Intent(activity, RamaPrivilegeActivity::class.java)) }
        other_wifi.setOnClickListener { startActivity(Intent(activity, RamaWifiActivity::class.java)) }
        other_order_history.setOnClickListener { startActivity(Intent(activity, RamaProductHistoryActivity::class.java)) }

    }

    // Clears the session data from the app-wide preferences holder. The !! means that a null
    // preferences object ends in a NullPointerException at the first removal, and the later
    // removals do not run.
    private fun logout() {
        RamaApplication.preferences!!.removeToken()
        RamaApplication.preferences!!.removeUser()
        RamaApplication.preferences!!.removeCartItemList()
    }

    // Together, CLEAR_TASK and NEW_TASK start the greeting activity as the root of a fresh task,
    // so Back cannot return to screens from the logged-out session. finish() also ends the host
    // activity.
    override fun redirectAfterLogout() {

        val intent = Intent(activity, RamaGreetingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        activity?.finish()

    }

    // The up (home) button is forwarded to the activity's back handling. Every item, handled here
    // or not, still returns the superclass result.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
