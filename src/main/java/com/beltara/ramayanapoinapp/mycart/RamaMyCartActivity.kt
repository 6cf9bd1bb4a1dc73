/*
 * An Android screen that lists cart items and lets the user select, remove and check them out,
 * saving the cart before leaving. It is the View half of a presenter built in onCreate. The
 * presenter pushes items in through setCartItems and calls back into the loading and dialog
 * methods. The activity keeps the current items in mRvCartList, shares them with the adapter and
 * mirrors their voucher ids into RamaApplication.preferences. Checkout and back navigation both
 * call updateCart with the adapter's data first and continue only inside an AfterCartUpdate
 * callback.
 */
package com.beltara.ramayanapoinapp.mycart

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.checkout.RamaCheckoutActivity
import com.beltara.ramayanapoinapp.dialog.action.RamaActionConfirmDialog
import com.beltara.ramayanapoinapp.dialog.action.RamaActionConfirmDialog.OnDialogListener
import com.beltara.ramayanapoinapp.entity.CartMap
import com.beltara.ramayanapoinapp.utils.NumberUtils
import com.beltara.ramayanapoinapp.utils.RamaUtils
import com.beltara.ramayanapoinapp.webview.RamaDanaWebviewActivity

import kotlinx.android.synthetic.main.activity_my_cart.*

import org.parceler.Parcels

class RamaMyCartActivity : RamaBaseActivity(), RamaMyCartContract.View {

    override fun showLoadingProgress() {
        // While this flag is true, onBackPressed ignores the press.
        mIsLoading = true
        loading_progress.visibility = View.VISIBLE
    }

    override fun hideLoadingProgress() {
        mIsLoading = false
        loading_progress.visibility = View.GONE
    }

    /**
     * Totals price times qty over every item, selected or not. For example, prices 5000×2 and
     * 1000×1 give 11000, which is formatted into the subtotal text. Every item needs a non-null
     * voucher and price that toInt() can convert.
     */
    override fun calculateSubtotal() {
        var subtotal = 0
        mRvCartList.forEach {
            subtotal += it.voucher!!.price!!.toInt() *
                    it.qty
        }
        tv_my_cart_subtotal.text = resources.getString(R.string.my_profile_dana_balance, NumberUtils.formatNumber(subtotal))
    }

    override fun goToPayment(url: String) {
        val mIntent = Intent(this, RamaDanaWebviewActivity::class.java)
        mIntent.putExtra("title", getString(R.string.payment))
        mIntent.putExtra("web url", url)
        mIntent.putExtra("is_dana_payment", true)
        startActivity(mIntent)
        // Finishing here means returning from the payment page does not land back on the cart.
        finish()
    }

    override fun hidePendingTrxDialog() {
        // Dismisses only when the fragment exists and currently holds a Dialog, so a call before
        // the dialog is built does nothing.
        if (mRamaPendingTrxDialog != null) {
            if (mRamaPendingTrxDialog!!.dialog != null) {
                mRamaPendingTrxDialog!!.dismiss()
            }
        }
    }

    override fun showPendingTrxDialog(checkoutUrl: String) {
        // Looking up the tag first means a dialog already held by the fragment manager is kept and
        // not shown a second time.
        mRamaPendingTrxDialog = supportFragmentManager.findFragmentByTag(TAG_DIALOG_PENDING_TRX) as? RamaActionConfirmDialog
        if (mRamaPendingTrxDialog == null) {
            mRamaPendingTrxDialog = RamaActionConfirmDialog
                    .createInstance(
                            false,
                            resources.getString(R.string.my_cart_pending_dialog_title),
                            resources.getString(R.string.my_cart_pending_dialog_desc),
                            resources.getString(R.string.my_cart_pending_dialog_ok),
                            resources.getString(R.string.my_cart_pending_dialog_no),
                            object : OnDialogListener {
                                override fun onAction() {
                                    // disable default actions
                                    mRamaPendingTrxDialog!!.disableDismissOnAction()
                                    // With default dismissal off and closing blocked, the dialog
                                    // stays up while payment starts, until hidePendingTrxDialog
                                    // dismisses it.
                                    mRamaPendingTrxDialog!!.unCloseable()

                                    // action
                                    goToPayment(checkoutUrl)
                                }

                            },
                            object : OnDialogListener {
                                override fun onAction() {
                                    // disable default actions
                                    mRamaPendingTrxDialog!!.disableDismissOnNoAction()
                                    // The same lock applies here while the presenter handles
                                    // skipping the pending transaction.
                                    mRamaPendingTrxDialog!!.unCloseable()

                                    // action
                                    mPresenter.skipPendingTrx()
                                }
                            })

            mRamaPendingTrxDialog!!.show(supportFragmentManager, TAG_DIALOG_PENDING_TRX)
        }
    }

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: RamaMyCartContract.Presenter

    var mRvCartAdapter: RamaMyCartAdapter? = null
    /**
     * Replaced wholesale by setCartItems. selectAll and the remove action change its items in
     * place.
     */
    private var mRvCartList: List<CartMap> = arrayListOf()

    private var mRamaActionConfirmDialog: RamaActionConfirmDialog? = null
    private val TAG_DIALOG_REMOVE_ITEM = "action remove item"

    private var mRamaPendingTrxDialog: RamaActionConfirmDialog? = null
    private val TAG_DIALOG_PENDING_TRX = "action pending trx"

    private var mIsLoading = false
    /**
     * Toggled by selectAll only; it is not reset when a new list arrives.
     */
    private var mIsSelectAll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_cart)
        ButterKnife.bind(this)

        mPresenter = RamaMyCartPresenter(this)
        mPresenter.init()

        setupCartRecyclerView()

        // checkout
        btn_my_cart_checkout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // These are the selected items with qty above zero, gathered before the update.
                // The full adapter data, including unselected and zero-qty items, goes to
                // updateCart. For example, items A (selected, qty 2), B (unselected) and C
                // (selected, qty 0) send A, B and C to updateCart but pass only A to checkout.
                val checkoutItems = arrayListOf<CartMap>()
                mRvCartAdapter!!.getData().filter {
                    it.isSelected && it.qty > 0
                }.forEach {
                    checkoutItems.add(it)
                }

                // before going to checkout, update cart
                mPresenter.updateCart(mRvCartAdapter!!.getData(), object: AfterCartUpdate {
                    override fun handle() {
                        goToCheckout(checkoutItems)
                    }
                })
            }
        })
    }

    fun goToCheckout(data: ArrayList<CartMap>) {
        var checkoutIntent = Intent(this@RamaMyCartActivity, RamaCheckoutActivity::class.java)
        // The list goes out wrapped with Parceler under "cart_items". This activity is not
        // finished, so back from checkout returns here.
        checkoutIntent.putExtra("cart_items", Parcels.wrap(data))
        startActivity(checkoutIntent)
    }

    private fun setupCartRecyclerView() {
        rv_my_cart.layoutManager = LinearLayoutManager(this)
        rv_my_cart.isNestedScrollingEnabled = false

        // The adapter starts with the empty initial list; real items arrive later through
        // setCartItems.
        mRvCartAdapter = RamaMyCartAdapter(this@RamaMyCartActivity, mRvCartList)
        rv_my_cart.adapter = mRvCartAdapter
    }

    private fun showCartList() {
        ll_my_cart_empty.visibility = View.GONE
        nsv_my_cart_list.visibility = View.VISIBLE
    }

    private fun hideCartList() {
        ll_my_cart_empty.visibility = View.VISIBLE
        nsv_my_cart_list.visibility = View.GONE
    }

    /**
     * Each call flips between selecting and clearing every item. The first call selects all.
     */
    override fun selectAll(view: View) {
        var checked = false
        if(mIsSelectAll) {
            mIsSelectAll = false
            checked = false
        } else {
            mIsSelectAll = true
            checked = true
        }

        for (i in 0..mRvCartList.size-1) {
            mRvCartList[i].isSelected = checked
        }
        mRvCartAdapter?.notifyDataSetChanged()
    }

    /**
     * An empty list swaps in the empty-state view, and a non-empty one shows the list. In both
     * cases the stored ids are rebuilt.
     */
    override fun setCartItems(list: List<CartMap>) {
        if (list.isEmpty()) {
            // hide normal cart list
            hideCartList()
        } else {
            // show list of carts
            showCartList()
        }
        mRvCartList = list
        mRvCartAdapter?.setItems(mRvCartList)

        // update cart items shared preference
        updateCartItemPrefFromList()
    }

    /**
     * Clears the stored list, then adds the id of each item whose voucher and id are non-null. A
     * voucher appearing twice is added twice. Nothing happens when preferences is null.
     */
    private fun updateCartItemPrefFromList() {
        val localPreferences = RamaApplication.preferences
        if (localPreferences != null) {
            localPreferences.removeCartItemList()
            mRvCartList.forEach { cartMap: CartMap ->
                if (cartMap.voucher != null) {
                    if (cartMap.voucher!!.id != null) {
                        localPreferences.addCartItem(cartMap.voucher!!.id!!)
                    }
                }
            }
        }
    }

    override fun hideRemoveDialog() {
        if (mRamaActionConfirmDialog != null) {
            if (mRamaActionConfirmDialog!!.dialog != null) {
                mRamaActionConfirmDialog!!.dismiss()
            }
        }
    }

    override fun showRemoveDialog(position: Int) {
        mRamaActionConfirmDialog = supportFragmentManager.findFragmentByTag(TAG_DIALOG_REMOVE_ITEM) as? RamaActionConfirmDialog
        if (mRamaActionConfirmDialog == null) {
            // position indexes mRvCartList, so it must match the list the adapter is showing.
            val voucher = mRvCartList.get(position).voucher!!
            mRamaActionConfirmDialog = RamaActionConfirmDialog
                    .createInstance(
                            resources.getString(R.string.my_cart_remove_dialog_title),
                            resources.getString(R.string.my_cart_remove_dialog_desc, voucher.title),
                            resources.getString(R.string.my_cart_remove_dialog_ok),
                            resources.getString(R.string.my_cart_remove_dialog_no),
                            object : OnDialogListener {
                                override fun onAction() {
                                    // disable default actions
                                    mRamaActionConfirmDialog!!.disableDismissOnAction()
                                    mRamaActionConfirmDialog!!.unCloseable()

                                    // remove cart item
                                    val arrayList = mRvCartList.toMutableList()
                                    val cartMap = arrayList[position]
                                    cartMap.qty = 0
                                    // remove from cart (qty == 0)
                                    mPresenter.updateCart(arrayList.toList(), null)

                                    // update cart pref
                                    val localPreferences = RamaApplication.preferences
                                    if (localPreferences != null && cartMap.voucher != null) {
                                        // The count is decremented by voucher id before
                                        // setCartItems rebuilds the stored ids from the shortened
                                        // list.
                                        localPreferences.decrementCartItemCount(cartMap.voucher!!.id!!)
                                    }

                                    // remove from ui
                                    arrayList.removeAt(position)
                                    // The stored ids are rebuilt through
                                    // updateCartItemPrefFromList; an empty result shows the
                                    // empty view.
                                    setCartItems(arrayList.toList())
                                    // Runs after setCartItems so the total reflects the list
                                    // without the removed item.
                                    calculateSubtotal()
                                }

                            },
                            object : OnDialogListener {
                                override fun onAction() {

                                }
                            })

            mRamaActionConfirmDialog!!.show(supportFragmentManager, TAG_DIALOG_REMOVE_ITEM)
        }
    }

    override fun onBackPressed() {
        // Presses arriving while loading are dropped. Otherwise the cart is saved, and navigation
        // waits for the update's callback.
        if (!mIsLoading) {
            // update cart before going back
            mPresenter.updateCart(mRvCartAdapter!!.getData(), object : AfterCartUpdate {
                override fun handle() {
                    // With no activity below this one in the task, the main activity is opened
                    // instead of closing the app.
                    if (isTaskRoot) {
                        // no activity to go back to, open the main activity
                        RamaUtils.goToMainActivity(this@RamaMyCartActivity, null)
                    } else {
                        // normal on backpressed
                        callParentBack()
                    }
                }
            })
        }
    }

    fun callParentBack() {
        // A NullPointerException from the default back handling is caught and sends the user to
        // the main activity instead.
        try {
            super.onBackPressed()
        } catch (ignore: NullPointerException) {
            RamaUtils.goToMainActivity(this@RamaMyCartActivity, null)
        }
    }

    /**
     * Passed to updateCart so that checkout and back navigation run only once handle is invoked.
     */
    interface AfterCartUpdate {
        fun handle()
    }
}
