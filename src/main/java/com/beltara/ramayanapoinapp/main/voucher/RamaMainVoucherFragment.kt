/*
 * Hosts the voucher tabs and a manual-redeem shortcut. onViewCreated builds the presenter, and the
 * presenter's init calls back into initialize. There the tab layout is tied to the pager and the
 * pager adapter is installed. The adapter gets the child fragment manager because the pages live
 * inside this fragment.
 */
package com.beltara.ramayanapoinapp.main.voucher

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.base.RamaBaseFragment
import com.beltara.ramayanapoinapp.manualredeem.RamaManualRedeemActivity

import kotlinx.android.synthetic.main.fragment_my_voucher.*

class RamaMainVoucherFragment : RamaBaseFragment(), RamaMainVoucherContract.View {

    private var mPresenter: RamaMainVoucherPresenter? = null
    // Holds layout_tab once onViewCreated has run. initialize dereferences it with !!, so
    // initialize must only run after that assignment.
    var mTabLayout: TabLayout? = null
    var mManualRedeem: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_voucher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lv_manual_redeem.setOnClickListener {
            startActivity(Intent(activity, RamaManualRedeemActivity::class.java))
        }
        mTabLayout = layout_tab
        mPresenter = RamaMainVoucherPresenter(this)
        mPresenter!!.init()
    }

    override fun initialize() {
        if (activity != null) {
            // The tab layout is bound before the adapter exists. setupWithViewPager listens for
            // adapter changes by default, so the tabs still fill in when the adapter is set below.
            mTabLayout!!.setupWithViewPager(viewpager)

            val adapter = RamaMainVoucherAdapter(childFragmentManager, activity!!)
            viewpager.adapter = adapter
            // Keeps one page on each side of the current one alive, so with two pages both stay
            // created.
            viewpager.offscreenPageLimit = 1
            viewpager.currentItem = 0
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
