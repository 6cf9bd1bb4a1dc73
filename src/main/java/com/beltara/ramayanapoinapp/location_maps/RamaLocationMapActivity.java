/*
 * Shows one location, passed in the intent as a Parceler-wrapped Locations, on a Google Map above
 * a list of nearby merchants. In onCreate the presenter sets the title, renders the location's
 * info-window HTML through setLocation, and requests merchant markers. When the map fragment is
 * ready, onMapReady pins and centres the main location. setMarkers then pins each merchant and
 * fills the list, and tapping a list row opens that merchant's detail screen. mMap is assigned
 * only in onMapReady, and addMarker uses it, so any marker calls depend on the map already being
 * ready.
 */
package com.beltara.ramayanapoinapp.location_maps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.entity.LocationMarker;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener;
import com.beltara.ramayanapoinapp.privilege.detail.RamaPrivilegeDetailActivity;
import com.beltara.ramayanapoinapp.ui.RamaGMapFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class RamaLocationMapActivity extends RamaBaseActivity implements RamaLocationMapContract.View, OnMapReadyCallback {
    /**
     * Intent extra key that callers use for the Parcels-wrapped Locations.
     */
    public static final String TAG_LOCATIONS = "locations";

    private static final String TAG = "LocationAddress";

    @BindView(R.id.progress)
    ProgressBar mLoading;

    @BindView(R.id.location_info_window)
    WebView mInfoWindow;

    @BindView(R.id.sv_location_map)
    NestedScrollView mScrollView;

    @BindView(R.id.tv_location_map_name)
    TextView mTvLocationName;

    @BindView(R.id.ll_location_map_merchants)
    LinearLayout mLlNearbyMerchants;

    @BindView(R.id.rv_location_map)
    RecyclerView mRvMerchantView;

    private RamaLocationMapPresenter mPresenter;
    private RamaGMapFragment mFragmentMap;
    private GoogleMap mMap;
    /**
     * Merchant markers added by setMarkers; the main location marker is kept separately.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private Locations mLocations;
    /**
     * Stays null until onMapReady runs, so callers must check it first.
     */
    private Marker mMainLocationMarker = null;
    /**
     * Backs the row-click lookup by position; setMarkers swaps it for the received list.
     */
    private List<LocationMarker> mLocationMarkerList = new ArrayList<>();
    private RamaLocationMapRecyclerAdapter mRvMerchantAdapter = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_maps);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Parcels.unwrap restores the Locations object that the caller wrapped under
            // TAG_LOCATIONS.
            mLocations = Parcels.unwrap(bundle.getParcelable(TAG_LOCATIONS));

            // The presenter exists only when the intent carried extras; init calls setLocation and
            // starts the marker request right away.
            mPresenter = new RamaLocationMapPresenter(this, this);
            mPresenter.init(mLocations);
            if (mLocations != null) {
                mTvLocationName.setText(mLocations.getTitle());
                mTvLocationName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap before the map is ready does nothing, because the main marker does
                        // not exist yet.
                        if (mMainLocationMarker != null)
                            redirectMapToMarker(mMainLocationMarker);
                    }
                });
            }
        }

        mFragmentMap = (RamaGMapFragment) getSupportFragmentManager().findFragmentById(R.id.locationMap);
        // onMapReady is called later, once the map is ready, and not during this call.
        mFragmentMap.getMapAsync(RamaLocationMapActivity.this);

        // The adapter is created only after presenter.init, so setMarkers must cope with a null
        // adapter.
        setupRecyclerView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mFragmentMap.setListener(new RamaGMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                // Stops the outer scroll view from taking the touch, so drag gestures pan the map
                // instead of scrolling the page.
                mScrollView.requestDisallowInterceptTouchEvent(true);

            }
        });

        // Needs mLocations, which is set only when the intent had extras.
        LatLng latLng = new LatLng(mLocations.getLatitude(), mLocations.getLongitude());
        // A z-index of 10 keeps the main marker above merchant markers, which use 0; passing no
        // image keeps the default pin.
        mMainLocationMarker = addMarker(latLng.latitude, latLng.longitude, mLocations.getTitle(), null, 10f);

        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // The camera jumps to the point first, then animates to zoom level 17.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(17));

        mMainLocationMarker.showInfoWindow();
    }

    @Override
    public void setLocation(Locations locations) {
        mLocations = locations;
        // With a null base URL, the HTML string is rendered as UTF-8 text.
        mInfoWindow.loadDataWithBaseURL(null, locations.getInfoWindow(), "text/html", "UTF-8", null);
    }

    private void setupRecyclerView() {
        mRvMerchantView.setLayoutManager(new LinearLayoutManager(RamaLocationMapActivity.this));
        // Turning off nested scrolling lets the list scroll as part of the outer NestedScrollView.
        mRvMerchantView.setNestedScrollingEnabled(false);
        mRvMerchantAdapter = new RamaLocationMapRecyclerAdapter(
                this,
                mLocationMarkerList,
                new RecyclerViewClickListener() {
                    @Override
                    public void onClick(@NotNull View v, int position) {
                        // The position indexes mLocationMarkerList, which setMarkers keeps the
                        // same as the adapter's items.
                        LocationMarker merchant = mLocationMarkerList.get(position);
                        goToMerchantDetail(merchant);
                    }
                }
        );
        mRvMerchantView.setAdapter(mRvMerchantAdapter);
    }

    /**
     * Boxed parameters let a null value mean "keep the MarkerOptions default" for the icon,
     * z-index or title.
     */
    private Marker addMarker(Double latitude, Double longitude, String title, Integer image, Float zIndex) {
        LatLng latLng = new LatLng(latitude, longitude);

        MarkerOptions markerOptions = new MarkerOptions();
        if (image != null)
            markerOptions.icon(bitmapDescriptorFromVector(image));

        if (zIndex != null)
            markerOptions.zIndex(zIndex);

        markerOptions.position(latLng);
        if (title != null)
            markerOptions.title(title);

        return mMap.addMarker(markerOptions);
    }

    private void goToMerchantDetail(LocationMarker lm) {
        Intent merchant = new Intent(this, RamaPrivilegeDetailActivity.class);
        Bundle b = new Bundle();
        // The detail screen receives the merchant id under the "id" key.
        b.putInt("id", lm.getMerchantId());
        merchant.putExtras(b);
        startActivity(merchant);
    }

    private void redirectMapToMarker(Marker marker) {
        // Scrolls to the top so the map is visible, then centres it on the marker without changing
        // the zoom.
        mScrollView.scrollTo(0, 0);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
    }

    @Override
    public void setMarkers(List<LocationMarker> markers) {
        // An empty list changes nothing, and the nearby section stays hidden.
        if (!markers.isEmpty()) {
            showNearbyMerchants();
            for (LocationMarker lm : markers) {
                mMarkers.add(addMarker(
                        Double.valueOf(lm.getLat()),
                        Double.valueOf(lm.getLng()),
                        lm.getMerchantName(),
                        R.drawable.map_marker_vector,
                        0f
                ));
            }

            mLocationMarkerList = markers;
            // If markers arrive before setupRecyclerView runs, the adapter is still null.
            // setupRecyclerView later reads mLocationMarkerList, which already holds them.
            if (mRvMerchantAdapter != null)
                mRvMerchantAdapter.setItems(markers);
        }
    }

    /**
     * Map markers take bitmaps, so the vector is drawn at its intrinsic size into an ARGB_8888
     * bitmap. For example, a 24×32 drawable becomes a 24×32 bitmap.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(this, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void showLoadingProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        // Hides the spinner one second (1000 ms) after the call; new Handler() posts to the looper
        // of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading.setVisibility(View.GONE);
            }
        }, 1000);
    }


    private void showNearbyMerchants() {
        // Made visible only by setMarkers, and only when it received at least one marker.
        mLlNearbyMerchants.setVisibility(View.VISIBLE);
    }

}
