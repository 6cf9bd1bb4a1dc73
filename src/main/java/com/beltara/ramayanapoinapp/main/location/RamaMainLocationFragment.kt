/*
 * Shows a paged list of locations under a header holding an island filter grid and a search box,
 * with the first page loaded only after a device position is found or given up on. onCreateView
 * resets the paging state and creates the presenter and LocationUtils, and the LocationUtils
 * callbacks start the first load. onViewCreated builds the header and an adapter over the shared
 * mLocationsList. Each setLocation result is appended to that list, and the first result installs
 * a scroll listener that asks for further pages; mPage, mIsLoading and mIsEmpty decide when it
 * may. Picking an island or submitting a search resets the paging state and starts again from page
 * 1.
 */
package com.beltara.ramayanapoinapp.main.location

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.dialog.action.RamaActionConfirmDialog
import com.beltara.ramayanapoinapp.entity.Locations
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener
import com.beltara.ramayanapoinapp.location_maps.RamaLocationMapActivity
import com.beltara.ramayanapoinapp.main.RamaMainBaseFragment
import com.beltara.ramayanapoinapp.utils.LocationUtils
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils
import org.parceler.Parcels
import java.util.Hashtable

class RamaMainLocationFragment : RamaMainBaseFragment(), RamaMainLocationContract.View {

    /**
     * Tag under which the location-off dialog is shown, and then looked up, so that a second copy
     * is not stacked on the first.
     */
    private val TAG_DIALOG_LOCATION = "dialog_location"

    /**
     * The adapter is built over this same list instance, so pages appended here or cleared in
     * clearLocation show up after notifyDataSetChanged without the adapter being rebuilt.
     */
    private lateinit var mLocationsList: MutableList<Locations>
    private var mIslandGridView: GridView? = null
    lateinit var mLocationUtils: LocationUtils

    private var mPresenter: RamaMainLocationPresenter? = null
    private var mAdapter: RamaMainLocationAdapter? = null
    private var mIslandGridAdapter: RamaMainLocationIslandGridAdapter? = null

    /**
     * These stay null until LocationUtils reports a position; until then, and after a denial, the
     * presenter is called with null coordinates.
     */
    var mLatitude: Double? = null
    var mLongitude: Double? = null

    /**
     * Filters passed to every load call; choosing an island clears mSearchQuery, but submitting a
     * search keeps the selected island.
     */
    private var mSelectedIsland: String? = null
    private var mSearchQuery: String? = null
    var mLv: ListView? = null

    /**
     * Heights of rows keyed by ListView position, with the header at 0, recorded whenever a row is
     * the first visible one; getLvScrollY sums them.
     */
    private val mListViewItemHeights = Hashtable<Int, Int>()
    /**
     * Set once the scroll listener is installed; initLocationList clears it so the next
     * setLocation installs a fresh listener.
     */
    var mIsSetListener: Boolean = false

    /**
     * Next page to request: it starts at 1 and advances after each result.
     */
    private var mPage: Int = 0
    /**
     * mIsLoading blocks further load-more requests while one is outstanding; mIsEmpty stops them
     * for good once an empty page arrives.
     */
    var mIsLoading: Boolean = false
    var mIsEmpty: Boolean = false

    /*
     * Fragment Lifecycle
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_location, container, false)

        initLocationList()
        mLocationsList = mutableListOf()

        showLoading()

        activity?.let {
            mPresenter = RamaMainLocationPresenter(this, it)
            mPresenter?.init()

            // A position stores the coordinates and loads page 1, a lack of position loads page 1
            // without them, and GPS being off asks the user first.
            run {
                val response = object : LocationUtils.LocationUtilResponse {
                    override fun onSuccess(lat: Double, lng: Double) {
                        mLatitude = lat
                        mLongitude = lng
                        loadLocations()
                    }

                    override fun onGPSNotAvailable() {
                        showLocationNotTurnedOnDialog()
                    }

                    override fun onLocationNotAvailable() {
                        loadLocations()
                    }
                }
                mLocationUtils = LocationUtils(this, response)
                mLocationUtils.setRequestOnce()
                /*
                 * loadLocations fired by LocationUtils.LocationUtilResponse
                 * onLocationNotAvailable()/onSuccess(). Once location found or failed.
                 */
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set lv
        mLv = view.findViewById(R.id.locationlist)

        // The header is added as non-selectable, so it takes ListView position 0 and every
        // location row sits one position below its list index.
        View.inflate(activity, R.layout.adapter_location_header, null).apply {
            setupHeader(this)
            mLv!!.addHeaderView(this, null, false)
        }

        activity?.let {
            mAdapter = RamaMainLocationAdapter(it, mLocationsList)
            mLv!!.setAdapter(mAdapter)
            (mLv as ListView).onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // For example, tapping the first location gives position 1, which is
                    // mLocationsList[0].
                    val intent = Intent(activity, RamaLocationMapActivity::class.java)
                    val bundle = Bundle()

                    // If we remove the row of list view load more progress bar or list header,
                    // we set position - 1
                    bundle.putParcelable("locations", Parcels.wrap(mLocationsList[position - 1]))
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    /*
     * Lifecycle endregion
     */


    /*
     * List header related region
     */

    private fun setupHeader(header: View) {
        setupIslandRecyclerView(header)
        val searchEditText: EditText = header.findViewById(R.id.et_location_search)

        // The search runs only on the keyboard's done action; returning false leaves the event to
        // the default handling.
        searchEditText.setOnEditorActionListener { textView, actionId, event ->
            // from searchEditText on keyboard
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(searchEditText)
                mSearchQuery = textView.text.toString()
                recreateListView()
            }
            false
        }
    }

    private fun hideKeyboard(editText: EditText) {
        activity?.run {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    private fun setupIslandRecyclerView(header: View) {
        mIslandGridView = header.findViewById(R.id.gv_location_island)
        // A tapped grid position indexes this array, and that string becomes the island filter.
        val islands = arrayOf("SUMATRA", "JAWA", "KALIMANTAN", "SULAWESI", "PAPUA", "LAINNYA")

        activity?.let {
            val recyclerViewClickListener = object : RecyclerViewClickListener {
                // Emptying the search box and query means an island choice always starts without a
                // text filter; the tapped tile is then marked active.
                override fun onClick(view: View, position: Int) {
                    val editText = header.findViewById<EditText>(R.id.et_location_search)
                    editText.setText(null)
                    mSearchQuery = null

                    mSelectedIsland = islands[position]

                    mIslandGridAdapter?.setActivePosition(position)
                    recreateListView()
                }
            }

            mIslandGridAdapter = RamaMainLocationIslandGridAdapter(it, islands, recyclerViewClickListener)
            mIslandGridView!!.adapter = mIslandGridAdapter
        }
    }

    /**
     * Paging flags are reset and a new adapter is attached over the same list before page 1 is
     * requested; the list itself is emptied only by clearLocation.
     */
    private fun recreateListView() {
        initLocationList()

        activity?.let {
            mAdapter = RamaMainLocationAdapter(it, mLocationsList)
            mLv!!.setAdapter(mAdapter)
            mPresenter!!.loadLocations(1, mSelectedIsland, mLatitude, mLongitude, mSearchQuery)
        }
    }

    /**
     * Setting mPage to 1 and clearing both guards lets loading start over.
     */
    private fun initLocationList() {
        mIsSetListener = false
        mPage = 1
        mIsLoading = false
        mIsEmpty = false
    }

    // Header related region end

    /*
     * Layer contract region
     */

    override fun setLocation(locationsList: List<Locations>) {
        // Each result is appended and mPage advanced; for example, the first page moves mPage from
        // 1 to 2, so the next scroll request asks for page 2.
        disableSwipeRefresh()

        mLocationsList.addAll(locationsList)
        mAdapter!!.notifyDataSetChanged()

        mPage++
        mIsLoading = false
        // One empty page ends paging until clearLocation or initLocationList clears mIsEmpty.
        if(locationsList.isEmpty()){
            mIsEmpty = true
        }

        if (!mIsSetListener) {
            mIsSetListener = true
            mLv!!.setOnScrollListener(object : ScrollListenerUtils() {
                override fun onScroll(absListView: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount)
                    // Swipe refresh is enabled only while the list sits exactly at its top.
                    if (getLvScrollY() == 0) {
                        enableSwipeRefresh()
                    } else {
                        disableSwipeRefresh()
                    }
                }

                override fun onLoadMore(page: Int, totalItemsCount: Int): Boolean {
                    // mIsLoading is set right after the call so that repeated scroll events do not
                    // ask for the same page twice before setLocation or showError clears it.
                    if(!mIsEmpty && !mIsLoading){
                        mPresenter!!.loadLocations(mPage, mSelectedIsland, mLatitude, mLongitude, mSearchQuery)
                        mIsLoading = true
                    }
                    return mIsEmpty
                }
            })
        }
    }

    override fun clearLocation() {
        // Resets the list, page and empty flag but leaves mIsLoading and the listener flag as they
        // are.
        mLocationsList.clear()
        mPage = 1
        mIsEmpty = false
    }

    // mPage advances only on a result, so clearing mIsLoading after a failed page lets the next
    // scroll ask for that page again.
    override fun showError(msg: String) {
        super.showError(msg)
        mIsLoading = false
    }

    /*
     * Contract region end
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar back arrow acts as the back button, and the item is still passed on to
        // super.
        when (item.itemId) {
            //support for back arrow in action bar
            android.R.id.home -> activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Always requests page 1 with the current filters and coordinates; it is called from the
     * location callbacks, from the dialog's decline button and on a permission denial.
     */
    private fun loadLocations() {
        mPresenter?.loadLocations(1, mSelectedIsland, mLatitude, mLongitude,
            mSearchQuery)
    }

    /**
     * Returns how far the ListView is scrolled from its top.
     */
    private fun getLvScrollY(): Int {
        // The offset is minus the top of the first visible row plus the cached heights of all rows
        // above it. For example, with cached heights of 200 and 100 and row 2 at top -30, the
        // result is 330; rows never measured add 0.
        val lv: ListView = mLv ?: return 0
        val v: View = lv.getChildAt(0) ?: return 0

        var y = -v.top
        mListViewItemHeights[lv.firstVisiblePosition] = v.height

        for (i in 0 until lv.firstVisiblePosition) {
            mListViewItemHeights[i]?.run {
                y += this
            }
        }

        return y
    }

    private fun showLocationNotTurnedOnDialog() {
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(TAG_DIALOG_LOCATION)
        if (fragment is RamaActionConfirmDialog) {
            return
        }

        // The confirm button opens the system location settings without loading anything, while
        // the decline button loads page 1 without coordinates.
        RamaActionConfirmDialog.createInstance(resources.getString(R.string.location_dialog_service_off_title),
                resources.getString(R.string.location_dialog_service_off), resources.getString(R.string.ok),
                resources.getString(R.string.no),
                object : RamaActionConfirmDialog.OnDialogListener {
                    override fun onAction() {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        context?.startActivity(intent)
                    }
                }, object : RamaActionConfirmDialog.OnDialogListener {
            override fun onAction() {
                // Fire loadLocation even though user decides to not turn on GPS
                loadLocations()
            }
        })?.show(activity?.supportFragmentManager, TAG_DIALOG_LOCATION)
    }

    /*
     * Lifecycle overrides
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only this request code is handled; results for any other code are ignored here.
        if (requestCode == 45) {

            // Only the second entry of grantResults decides; a missing entry or a denial of that
            // one still loads the list, just without coordinates.
            if (grantResults.getOrNull(1) == PackageManager.PERMISSION_GRANTED) {
                // The result of this call reaches the response callbacks set up in onCreateView.
                mLocationUtils.getLastLocation();
            }
            else {
                loadLocations()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume, including the return from location settings, asks LocationUtils again for
        // the last location, and its callbacks are what load page 1.
        mLocationUtils.getLastLocation()
    }

    /*
     * Lifecycle overrides end
     */

}
