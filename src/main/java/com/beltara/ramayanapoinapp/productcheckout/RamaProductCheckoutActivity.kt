/*
 * Shows the products passed in the launching intent as a read-only grid with their total, prefills
 * the delivery form from the saved user profile, and sends the order when the checkout button is
 * pressed. Submission goes through the presenter to the connection. The connection then calls back
 * into this activity to toggle loading and to show a success or error dialog. The button's enabled
 * state and the loading flag together keep a second order from being sent while one is pending.
 */
package com.beltara.ramayanapoinapp.productcheckout

import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog
import com.beltara.ramayanapoinapp.entity.Product
import com.beltara.ramayanapoinapp.entity.ProductStore
import com.beltara.ramayanapoinapp.ui.RamaGridView
import com.beltara.ramayanapoinapp.utils.RamaUtils
import kotlinx.android.synthetic.main.activity_product_checkout.*

class RamaProductCheckoutActivity: RamaBaseActivity(), RamaProductCheckoutContract.View {

    companion object {
        const val INTENT_PRODUCTS = "PRODUCTS"
        const val INTENT_TOTAL_PRICE_STR = "TOTAL_PRICE_STR"
        const val INTENT_PRODUCT_COUNT_STR = "PRODUCT_COUNT_STR"
    }

    // Fragment tags for the result dialogs; each is looked up first so a dialog already on screen
    // is not shown twice.
    private val DIALOG_SUCCESS  = "dialog_checkout_order_success"
    private val DIALOG_ERROR  = "dialog_checkout_order_error"

    private lateinit var mPresenter: RamaProductCheckoutPresenter
    private lateinit var mProductItems: List<Product>
    private lateinit var mProductGridAdapter: RamaProductCheckoutAdapter
    private var mProductGridView: RamaGridView? = null

    // True between showLoadingProgress and hideLoadingProgress; the click listener ignores taps
    // while it is set.
    private var mIsLoading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_checkout)
        ButterKnife.bind(this)

        // Starts with the flag cleared and the progress view hidden, whatever the layout's initial
        // visibility.
        hideLoadingProgress()

        mPresenter = RamaProductCheckoutPresenter(this)
        mPresenter.init()

        // The launching intent must carry all three extras. The map's keys are dropped, and grid
        // order follows HashMap iteration order, not the order the entries were put in.
        val dataSets: HashMap<Int, Product> = intent.getSerializableExtra(INTENT_PRODUCTS) as HashMap<Int, Product>
        val productCountStr: String = intent.getStringExtra(INTENT_PRODUCT_COUNT_STR)
        val totalPriceStr: String = intent.getStringExtra(INTENT_TOTAL_PRICE_STR)

        tv_product_checkout_total_price.text = totalPriceStr

        mProductItems = dataSets.values.toMutableList()
        setupProductGridView()

        setDefaultFormValue()

        btn_product_checkout.setOnClickListener {
            if(!mIsLoading){
                submit()
            }
        }

        setOperationalHourText()
    }

    // Leaves the text as the layout default when preferences or stored settings are missing.
    private fun setOperationalHourText() {
        val preferences = RamaApplication.preferences
        if (tv_product_checkout_hours != null && preferences != null) {
            preferences.getSettings?.let { setting ->
                tv_product_checkout_hours.text =
                        resources.getString(R.string.product_checkout_operational_hours, setting.operationalHours)
            }
        }
    }

    private fun setupProductGridView() {
        mProductGridAdapter = RamaProductCheckoutAdapter(this, mProductItems)
        gv_product_checkout_items.adapter = mProductGridAdapter
    }

    override fun showLoadingProgress() {
        mIsLoading = true
        loading_progress.visibility = View.VISIBLE
    }

    override fun hideLoadingProgress() {
        mIsLoading = false
        loading_progress.visibility = View.GONE
    }

    override fun showConfirmDialog() {
    }

    // Fills address, district, zip and phone from the saved user profile when one exists; the note
    // field is never prefilled.
    private fun setDefaultFormValue() {
        val userPreference = RamaApplication.preferences
        userPreference?.let {user ->
            user.getUser()?.let { profile ->
                et_product_checkout_address.setText(profile.address)
                et_product_checkout_district.setText(profile.district)
                et_product_checkout_zip.setText(profile.zipCode)
                et_product_checkout_phone.setText(profile.phone)
            }
        }
    }

    override fun submit() {
        // Disabled before the request so repeated taps cannot send it again; only afterSubmitError
        // turns it back on.
        btn_product_checkout.isEnabled = false
        // Collects the field text exactly as typed, without validation, together with the full
        // product list.
        val productStore = ProductStore().apply {
            products = mProductItems
            address = et_product_checkout_address.text.toString()
            note = et_product_checkout_note.text.toString()
            zipCode = et_product_checkout_zip.text.toString()
            district = et_product_checkout_district.text.toString()
            phone = et_product_checkout_phone.text.toString()
        }

        mPresenter.reqStoreOrder(productStore)
    }

    override fun afterSubmitSuccess(message: String, productStore: ProductStore) {

            // If a success dialog with this tag already exists, nothing new is created; otherwise
            // a new one is built and shown. Its OK action returns to the main activity, and the
            // checkout button stays disabled.
            supportFragmentManager.findFragmentByTag(DIALOG_SUCCESS)?:
        RamaActionDialog.createInstance(
                false,
                "Terima Kasih",
                message,
                "OK",
                object : RamaActionDialog.OnDialogListener {
                    override fun onAction(){
                        RamaUtils.goToMainActivity(this@RamaProductCheckoutActivity, 2)
                    }
                })
                .apply {
                    disableDismissOnAction()
                }.show(supportFragmentManager, DIALOG_SUCCESS)
    }

    override fun afterSubmitError(message: String) {

        btn_product_checkout.isEnabled = true

        // The error dialog is shown only while isForeground is true, but the button is re-enabled
        // either way so the user can retry.
        if (isForeground != null && isForeground == true) {

            supportFragmentManager.findFragmentByTag(DIALOG_ERROR)?:
        RamaActionDialog.createInstance(
                "ERROR",
                message,
                "OK",
                object : RamaActionDialog.OnDialogListener {
                    override fun onAction(){
                    }
                })
                .show(supportFragmentManager, DIALOG_ERROR)
        }

    }

}
