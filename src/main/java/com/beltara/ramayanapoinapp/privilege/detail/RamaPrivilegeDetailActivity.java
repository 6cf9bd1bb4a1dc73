/*
 * Shows one privilege in detail: a title, an image, an optional discount label and three swipeable
 * tabs. The privilege comes from the launching intent, either as a wrapped Parcelable under
 * TAG_PRIVILAGE or as a numeric id under TAG_ID. The presenter passes it straight back or fetches
 * it through the connection, and the result returns through setPrivilege. showLoading and
 * dismissLoading bracket that fetch.
 */
package com.beltara.ramayanapoinapp.privilege.detail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.entity.Privilege;
import com.beltara.ramayanapoinapp.utils.ImageLoader;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class RamaPrivilegeDetailActivity extends RamaBaseActivity implements RamaPrivilegeDetailContract.View {

    /**
     * Intent extra key for a Parcels-wrapped Privilege; it takes priority over TAG_ID when both
     * are present.
     */
    public static final String TAG_PRIVILAGE = "privilage";
    /**
     * Intent extra key for a privilege id; it is read only when no wrapped Privilege is present.
     */
    public static final String TAG_ID = "id";
    @BindView(R.id.view_pager) ViewPager mPager;
    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.iv) ImageView mIv;
    @BindView(R.id.tv_desc) TextView mTvDesc;
    @BindView(R.id.tv_discount_text) TextView mTvDiscountText;
    @BindView(R.id.ll_detail_privilege_wrapper) LinearLayout mLlWrapper;
    @BindView(R.id.loading) ProgressBar mLoading;

    private RamaPrivilegeDetailPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_detail_privilege );

        // Views must be bound before the presenter is created, because loadPrivilege can call
        // setPrivilege synchronously and touch these fields.
        ButterKnife.bind( this );
        // Hides the progress bar until a fetch by id actually starts.
        dismissLoading();
        mPresenter = new RamaPrivilegeDetailPresenter( this );
        mPresenter.init();

        Bundle extra = getIntent().getExtras();
        if (extra != null){
            Parcelable par = extra.getParcelable( TAG_PRIVILAGE );
            if (par != null){
                mPresenter.loadPrivilege( Parcels.unwrap( par ));
            } else {
                // Bundle.getInt returns 0 when the key is absent, and loadPrivilegeById ignores 0,
                // so an intent with neither extra leaves the screen empty.
                int id = extra.getInt( TAG_ID );
                mPresenter.loadPrivilegeById( id );
            }
        }

    }

    @Override
    public void setPrivilege(Privilege privilege) {

        // The tab labels come from the adapter's getPageTitle: Description, T&C and Lokasi for
        // positions 0 to 2.
        mTabLayout.setupWithViewPager( mPager );
        mPager.setAdapter( new RamaPrivilegeDetailAdapter( getSupportFragmentManager(), this, privilege ) );
        mPager.setCurrentItem( 0 );

        mTvDesc.setText( privilege.getTitle() );
        ImageLoader.load( privilege.getPrivilegeImage(), mIv );

        // Margins and padding are applied only once data arrives, so the wrapper keeps its
        // layout-defined spacing until then.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins( getResources().getDimensionPixelSize( R.dimen.padding_big ),
                getResources().getDimensionPixelSize( R.dimen.padding_extra ),
                getResources().getDimensionPixelSize( R.dimen.padding_big ),
                getResources().getDimensionPixelSize( R.dimen.padding_extra ));
        mLlWrapper.setLayoutParams( params );
        mLlWrapper.setPadding( getResources().getDimensionPixelSize( R.dimen.padding_small ),
                getResources().getDimensionPixelSize( R.dimen.padding_very_small ),
                getResources().getDimensionPixelSize( R.dimen.padding_small ),
                getResources().getDimensionPixelSize( R.dimen.padding_very_small ) );
        String discountText = privilege.getDiscountText();
        // A null discount leaves the label at whatever visibility it already has; only a non-null
        // value makes it visible.
        if (discountText != null){
            mTvDiscountText.setVisibility( View.VISIBLE );
            mTvDiscountText.setText( discountText );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The action-bar up arrow acts like the back button, and the item is still passed on
            // to the superclass afterwards.
            case android.R.id.home:
                onBackPressed();
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility( View.VISIBLE );
    }

    @Override
    public void dismissLoading() {
        mLoading.setVisibility( View.GONE  );
    }
}
