/*
 * Lists privileges in a paged list view. Category, location, sort, search text and page are all
 * kept in one RequestPrivilage. onCreate hands the request to the presenter and then runs the
 * filter-button handler, which clears the list and loads page 1. Each delivered page is appended,
 * advances both mPage and the request's page, and enables a scroll listener (installed once) that
 * loads the next page. Picking a category reloads from page 1 at once, whereas the location and
 * sort spinners only change the request until the next load. The filter panel slides open and shut
 * by animating its height, which is measured once after layout.
 */
package com.beltara.ramayanapoinapp.privilege;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.entity.MerchantCategories;
import com.beltara.ramayanapoinapp.entity.Privilege;
import com.beltara.ramayanapoinapp.entity.RequestPrivilage;
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener;
import com.beltara.ramayanapoinapp.privilege.detail.RamaPrivilegeDetailActivity;
import com.beltara.ramayanapoinapp.utils.RamaUtils;
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class RamaPrivilegeActivity extends RamaBaseActivity implements RamaPrivilegeContract.View {

    @BindView(R.id.et_privilege_filter_search) EditText mEtSearchQuery;
    @BindView(R.id.ll_privilege_filter) LinearLayout mLlFilter;
    @BindView(R.id.loading) ProgressBar mLoading;
    @BindView(R.id.lv) ListView mLv;
    @BindView(R.id.rv_privilege_category) RecyclerView mRv;

    @BindView(R.id.rl_privilege_filter) RelativeLayout mRlFilterTrigger;
    @BindView(R.id.rl_privilege_filter_overlay) RelativeLayout mRlFilterOverlay;

    /**
     * These are Intent extra keys read in onCreate: the preselected category id (default 0) and
     * the featured flag (default false). Both are passed along to every load.
     */
    public static final String TAG_CATEGORY = "selected_category";
    public static final String TAG_IS_FEATURED = "is feature merchants";

    public boolean mIsLoading, mIsSetListener, mIsEmpty, mIsFeatured;
    private RamaPrivilegePresenter mPresenter;

    private RequestPrivilage mReqPrivilege;

    private List<Privilege> mPrivilege;
    private RamaPrivilegeAdapter mAdapter;

    private List<MerchantCategories> mCategory;
    private RamaPrivilegeCategoryAdapter mCategoryAdapter;

    private List<Locations> mLocationsList;
    private List<RamaPrivilegeSort> mSortList;

    /**
     * mFilterLoading blocks toggling the panel while an animation runs. mFilterVisible
     * tracks whether the panel is open.
     */
    private Boolean mFilterLoading = false, mFilterVisible = false;

    /**
     * A selectedCategoryId of 0 means no category is preselected. mFilterElHeight stays null until
     * the first layout pass after onResume measures the panel.
     */
    private Integer selectedCategoryId = 0,
            mFilterElHeight = null;

    private int mPage;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege);
        ButterKnife.bind(this);
        mPage = 1;
        mIsSetListener = false;
        mIsLoading = false;
        mIsFeatured = getIntent().getBooleanExtra(TAG_IS_FEATURED, false);

        mReqPrivilege = new RequestPrivilage();
        mReqPrivilege.setPage(mPage);
        selectedCategoryId = getIntent().getIntExtra(TAG_CATEGORY, 0);
        mReqPrivilege.setCategory(selectedCategoryId);

        mPrivilege = new ArrayList<>();

        mAdapter = new RamaPrivilegeAdapter(mPrivilege, this);
        mLv.setAdapter(mAdapter);

        mPresenter = new RamaPrivilegePresenter(this);
        mPresenter.init(mReqPrivilege, mIsFeatured, mPage);

        // This triggers the first load, using the current search text, and also hides the
        // keyboard.
        OnFilterBtnClick();

    }

    /**
     * The adapter wraps mPrivilege, so the clicked position indexes that list directly.
     */
    @OnItemClick(R.id.lv) void onPrivilegeClick(int postion) {
        Intent intent = new Intent(this, RamaPrivilegeDetailActivity.class);
        Bundle bundle = new Bundle();
        // The item is wrapped with Parcels so it can travel as a Parcelable under the key
        // "privilage".
        bundle.putParcelable("privilage", Parcels.wrap(mPrivilege.get(postion)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setPrivilegeList(List<Privilege> privilege) {
        mPage ++;

        mIsLoading = false;

        mPrivilege.addAll(privilege);
        mAdapter.notifyDataSetChanged();

        // The request's page is kept in step with mPage, so after page 1 arrives both are 2 and
        // the next scroll load asks for page 2.
        mReqPrivilege.setPage(mPage);

        if (!mIsSetListener) {
            mIsSetListener = true;

            // endless listener
            mLv.setOnScrollListener(new ScrollListenerUtils() {
                @Override
                public boolean onLoadMore(int page, int totalItemsCount) {
                    // load data when not empty & not loading
                    if (!mIsEmpty && !mIsLoading) {
                        mPresenter.loadPrivileges(mReqPrivilege, mIsFeatured);
                        mIsLoading = true;
                    }
                    return mIsEmpty;
                }
            });
        }
    }

    @Override
    public void setCategories(List<MerchantCategories> mCategory) {
        this.mCategory = mCategory;
        // This stays null when no category was preselected or no id matches. The loop never
        // breaks, so with duplicate ids the last match wins.
        Integer activeElement = null;
        if ( selectedCategoryId != 0 ) {
            for (int i = 0; i < mCategory.size(); i++) {
                if ( mCategory.get(i).getId().equals(selectedCategoryId) )
                    activeElement = i;
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRv.setLayoutManager(linearLayoutManager);

        mCategoryAdapter = new RamaPrivilegeCategoryAdapter(mCategory, new RecyclerViewClickListener() {
            @Override
            public void onClick(@NotNull View v, int pos) {
                mCategoryAdapter.setActivePosition(pos);
                mCategoryAdapter.notifyItemChanged(pos);
                // The list is reset to page 1 for the tapped category, while the search text,
                // location and sort already in the request are kept.
                mPresenter.clearPrivilege();
                mReqPrivilege.setPage(1);
                selectedCategoryId = RamaPrivilegeActivity.this.mCategory.get(pos).getId();
                mReqPrivilege.setCategory(selectedCategoryId);
                mPresenter.loadPrivileges(mReqPrivilege, mIsFeatured);

            }
        });
        mCategoryAdapter.setActivePosition(activeElement);
        mRv.setAdapter(mCategoryAdapter);

    }

    @Override
    public void setLocation(List<Locations> location) {
        mLocationsList = location;
        // An extra entry with id 0 is appended to the received list itself and then selected, so
        // the spinner starts on it. The listener then copies the selected item's id into the
        // request.
        Locations tmpLoc = new Locations();
        tmpLoc.setTitle("Semua Lokasi");
        tmpLoc.setId(0);
        mLocationsList.add(tmpLoc);
        Spinner spinner = (Spinner) findViewById(R.id.spinner_privilege_location);
        spinner.setAdapter(new RamaPrivilegeLocationAdapter(mLocationsList, this));
        spinner.setSelection(mLocationsList.size()-1);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mReqPrivilege.setLocation(mLocationsList.get(position).getId());
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public void setSorts(List<RamaPrivilegeSort> sortList) {
        mSortList = sortList;
        Spinner spinner = (Spinner) findViewById(R.id.spinner_privilege_sort);
        spinner.setAdapter(new RamaPrivilegeSortAdapter(mSortList, this));
        // The first sort is preselected. A selection change only updates the request, and it takes
        // effect on the next load, such as the filter button or a category tap.
        spinner.setSelection(0);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mReqPrivilege.setSort(mSortList.get(position).getId());
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home behaves like back, so an open filter panel closes first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setEmptyVoucher() {
        // Stops scroll-triggered loads until clearPrivilege starts a new list.
        mIsEmpty = true;
        mIsLoading = false;
    }

    @Override
    public void clearPrivilege() {
        // The emptied list waits for its first page, so scrolling loads nothing until it arrives or
        // fails.
        mPage = 1;
        mIsEmpty = false;
        mIsLoading = true;
        mPrivilege.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Clearing the flag lets the next scroll retry the page, because mPage has not advanced.
        mIsLoading = false;
    }

    @Override
    public void showLoadingProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        // The bar is hidden 2000 ms after the dismiss call, on the looper of the thread that
        // created the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Show / Hide filter
     */
    @OnClick(R.id.rl_privilege_filter) void OnFilterClick() {
        // Taps are ignored while the panel animates, so open and close never overlap.
        if (!mFilterLoading) {
            if (mFilterVisible) {
                hideFilter();
            } else {
                mFilterVisible = true;
                showFilterOverlay();
                // The panel opens from 10 px to its measured height over 150 ms.
                animateFilter(10,mFilterElHeight, 150);

            }
        }
    }

    @OnClick(R.id.button2) void OnFilterBtnClick() {
        // The steps run in this order: clear the list (page 1, loading set), reset the request
        // page, store the query, then load.
        mPresenter.clearPrivilege();
        mReqPrivilege.setPage(1);
        mReqPrivilege.setQuery(mEtSearchQuery.getText().toString());
        mPresenter.loadPrivileges(mReqPrivilege, mIsFeatured);
        if(mFilterVisible) hideFilter();

        RamaUtils.Companion.hideKeyboard(this, mEtSearchQuery);
    }

    @OnClick(R.id.rl_privilege_filter_overlay) void OnFilterOverlayClick() {
        hideFilter();

    }

    private void hideFilter() {
        // While an animation runs this does nothing, so the panel stays in its current state.
        if (!mFilterLoading) {
            mFilterVisible = false;
            hideFilterOverlay();
            animateFilter(mFilterElHeight, 0, 150);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The height is measured only on the first resume; later resumes skip it.
        if(mFilterElHeight==null) {
            ViewTreeObserver vto = mLlFilter.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The natural height is read first and then the panel is collapsed to 0, so it
                    // starts closed. The listener removes itself so this runs once. Before API 16
                    // the removal method has the older name.
                    mFilterElHeight = mLlFilter.getHeight();
                    mLlFilter.getLayoutParams().height = 0;
                    mLlFilter.requestLayout();
                    ViewTreeObserver obs = mLlFilter.getViewTreeObserver();
                    if (Build.VERSION.SDK_INT < 16) {
                        obs.removeGlobalOnLayoutListener(this);
                    } else {
                        obs.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }


    private void animateFilter(int from, int to, int duration){
        // Stays true until the animation ends, so clicks while it runs are ignored.
        mFilterLoading = true;
        // Each animated integer becomes the panel's height, followed by a layout request; for
        // example, 0 to the measured height closes into a full open.
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setDuration(duration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mLlFilter.getLayoutParams();
                layoutParams.height = val;
                mLlFilter.requestLayout();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFilterLoading = false;
            }
        });
        anim.start();
    }

    private void showFilterOverlay() {
        mRlFilterOverlay.setVisibility(View.VISIBLE);
    }
    private void hideFilterOverlay() {
        mRlFilterOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel instead of leaving. During the panel's animation OnFilterClick
        // does nothing, so that back press has no effect.
        if (mFilterVisible)
            OnFilterClick();
        else super.onBackPressed();
    }
}
