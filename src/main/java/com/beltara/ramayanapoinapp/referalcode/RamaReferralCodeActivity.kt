/*
 * Shows the stored user's referral code and the bonus point amount, and lets the user copy the
 * code or share it through the system share chooser. onCreate builds the presenter and calls init,
 * which calls back into setUser and setReferralPoint. Those callbacks fill mReferralCode and
 * mBonusPoint, and the click handlers read them later. If the presenter finds no user or settings,
 * both fields stay empty strings, and copy and share use them as they are.
 */
package com.beltara.ramayanapoinapp.referalcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.entity.Profile
import com.beltara.ramayanapoinapp.utils.NumberUtils

import kotlinx.android.synthetic.main.activity_referral_code.*

class RamaReferralCodeActivity : RamaBaseActivity(), RamaReferralCodeContract.View {
    companion object {
        private const val CLIP_LABEL = "Referral Code"
    }

    private lateinit var mPresenter: RamaReferralCodePresenter

    private var mUser: Profile? = null
    // Set by setUser. The copy and share handlers read it when clicked, not when they are created.
    private var mReferralCode: String = ""
    // Holds text already formatted by NumberUtils, so it goes straight into the string formats.
    private var mBonusPoint: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_code)
        ButterKnife.bind(this)
        mPresenter = RamaReferralCodePresenter(this)
        // Must come after setContentView, because the presenter's callbacks write into the
        // layout's views straight away.
        mPresenter.init()

        iv_referral_code_copy.setOnClickListener {
            val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(CLIP_LABEL, mReferralCode)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(this, resources.getString(R.string.referral_code_after_copy), Toast.LENGTH_SHORT).show()
        }

        btn_referral_code.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // Body and subject both take the bonus text as the first format argument and the code
            // as the second.
            intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.referral_code_share_body, mBonusPoint, mReferralCode))
            intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.referral_code_share_subject, mBonusPoint, mReferralCode))
            startActivity(Intent.createChooser(intent, resources.getString(R.string.referral_code_share_header)))
        }
    }

    override fun setUser(user: Profile) {
        this.mUser = user
        tv_referral_code.text = user.referralCode
        mReferralCode = user.referralCode
    }

    override fun setReferralPoint(point: Int) {
        mBonusPoint = NumberUtils.formatNumber(point)
        tv_referral_code_title.text = resources.getString(R.string.referral_code_title, mBonusPoint)
        tv_referral_code_desc.text = resources.getString(R.string.referral_code_desc, mBonusPoint)
    }
}
