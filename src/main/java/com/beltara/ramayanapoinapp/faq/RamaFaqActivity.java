/*
 * Shows the FAQ list. onCreate binds the views, then the presenter requests the questions; the
 * result arrives through setFaqList, which installs an adapter, keeps one group open at a time and
 * opens the first group. lastExpandedPosition is shared between the expand listener and every
 * later expansion.
 */
package com.beltara.ramayanapoinapp.faq;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.entity.Faq;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RamaFaqActivity extends RamaBaseActivity implements RamaFaqContract.View {

    private RamaFaqPresenter mPresenter;

    @BindView(R.id.lv)
    ExpandableListView mExpLv;

    private RamaFaqAdapter mAdapter;
    private List<Faq> mFaqList;

    /**
     * -1 means no group has been expanded yet, so the first expansion collapses nothing.
     */
    private int lastExpandedPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Binding has to come before the presenter starts, because init begins the request whose
        // result reaches setFaqList, and that method uses mExpLv.
        ButterKnife.bind(this);

        mPresenter = new RamaFaqPresenter(this);
        mPresenter.init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow acts like the back button, and the event still goes on to the
            // superclass.
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setFaqList(List<Faq> faqs) {
        mAdapter = new RamaFaqAdapter(this, faqs);
        mExpLv.setAdapter(mAdapter);
        mFaqList = faqs;

        // Keep only one group expanded at a time
        mExpLv.setOnGroupExpandListener(groupPosition -> {
            if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                mExpLv.collapseGroup(lastExpandedPosition);
            }
            lastExpandedPosition = groupPosition;
        });

        // Opens the first question on load, if there is one. The listener is already set, so
        // position 0 is recorded as the last expanded group.
        if (!faqs.isEmpty()) {
            mExpLv.expandGroup(0);
        }
    }
}
