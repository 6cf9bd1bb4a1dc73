/*
 * Checkout screen. It takes the cart items from the launching intent, lists them, and shows their
 * subtotal. Tapping buy sends the items through RamaCheckoutPresenter. On success it opens the
 * payment web view with the returned URL and closes itself. On failure it shows one error dialog
 * and enables the buy button again.
 */
package com.beltara.ramayanapoinapp.checkout

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import butterknife.ButterKnife
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog
import com.beltara.ramayanapoinapp.entity.CartMap
import com.beltara.ramayanapoinapp.utils.NumberUtils
import com.beltara.ramayanapoinapp.webview.RamaDanaWebviewActivity
import kotlinx.android.synthetic.main.activity_checkout.*
import org.parceler.Parcels

class RamaCheckoutActivity: RamaBaseActivity(), RamaCheckoutContract.View {

    private lateinit var mPresenter: RamaCheckoutPresenter
    private lateinit var mRvItemAdapter: RamaCheckoutItemAdapter

    private val TAG_DIALOG_CHECKOUT = "dialog_checkout"
    /**
     * Tracks whether the progress view is shown. It is updated only by showLoadingProgress and
     * hideLoadingProgress.
     */
    private var mIsLoading: Boolean = true
    private var mRvItemList: List<CartMap> = arrayListOf()

    companion object {
        const val TAG_DATA = "cart_items"
    }

    /**
     * Order matters here. The layout must be set before the synthetic views are touched, and
     * setItems must run before calculateSubtotal and setupItemsRecyclerView, because both read
     * mRvItemList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        hideLoadingProgress()
        ButterKnife.bind(this)

        // The TAG_DATA extra must be a Parceler-wrapped ArrayList<CartMap>. If it is missing, the
        // cast fails and the screen crashes.
        val temp = Parcels.unwrap<ArrayList<CartMap>>(intent.extras.get(TAG_DATA) as Parcelable)
        setItems(temp.toList())
        calculateSubtotal()

        mPresenter = RamaCheckoutPresenter(this)
        mPresenter.init()

        setupItemsRecyclerView()

        btn_buy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Disabled on the first tap to stop duplicate checkout requests; an error enables
                // it again.
                btn_buy.isEnabled = false
                mPresenter.requestCheckout(mRvItemList)
            }
        })
    }

    /**
     * Sums qty times price for each item. For example, 2 × 15000 plus 1 × 5000 gives 35000, which
     * is formatted and placed in the balance string. Every item must have a non-null voucher and
     * price, or the !! calls throw.
     */
    override fun calculateSubtotal() {
        var subtotal = 0
        mRvItemList.forEach {
            subtotal += it.qty * it.voucher!!.price!!.toInt()
        }
        val value = NumberUtils.formatNumber(subtotal)
        tv_checkout_subtotal.text = resources.getString(R.string.my_profile_dana_balance, value)
    }

    override fun setItems(list: List<CartMap>) {
        mRvItemList = list
    }

    private fun setupItemsRecyclerView() {
        rv_checkout_items.layoutManager = LinearLayoutManager(this)
        rv_checkout_items.isNestedScrollingEnabled = false
        mRvItemAdapter = RamaCheckoutItemAdapter(this, mRvItemList)
        rv_checkout_items.adapter = mRvItemAdapter

    }

    /**
     * finish() removes checkout from the back stack, so pressing back from payment does not return
     * to an already-submitted cart.
     */
    override fun goToPayment(url: String) {
        val intent = Intent(this, RamaDanaWebviewActivity::class.java)
        intent.putExtra("title", getString(R.string.payment))
        intent.putExtra("web url", url)
        intent.putExtra("is_dana_payment", true)
        startActivity(intent)
        finish()
    }

    override fun showLoadingProgress() {
        mIsLoading = true
        loading_progress.visibility = View.VISIBLE
    }

    override fun hideLoadingProgress() {
        mIsLoading = false
        loading_progress.visibility = View.GONE
    }


    /**
     * Enabling btn_buy again undoes the disable in the click handler so the user can retry. The
     * `!is` check is also true when no tagged fragment exists, so a dialog is shown only when none
     * is already open.
     */
    override fun showErrorDialog(msg: String) {
        hideLoadingProgress()
        btn_buy.isEnabled = true
        val fm: Fragment? = supportFragmentManager.findFragmentByTag(TAG_DIALOG_CHECKOUT)
        if (fm !is RamaActionDialog) {
            val dialog = RamaActionDialog.createInstance(true, resources.getString(R.string.error), msg, resources.getString(R.string.ok), RamaActionDialog.OnDialogListener {  })
            if (dialog != null) dialog.show(supportFragmentManager, TAG_DIALOG_CHECKOUT)
        }

    }
}
