package com.beltara.ramayanapoinapp.benefit;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.entity.Benefit;
import com.beltara.ramayanapoinapp.utils.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Shows the benefit list and a card image, with data fetched through its presenter.
 */
public class RamaBenefitActivity extends RamaBaseActivity implements RamaBenefitContract.View {

    private List<Benefit> mBenefit;
    private RamaBenefitPresenter mPresenter;

    @BindView(R.id.lv) ListView mLv;
    @BindView(R.id.iv_card) ImageView mIvCard;

    private RamaBenefitAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit);
        ButterKnife.bind(this);

        // The presenter must be built after binding, because init sets the action bar and starts
        // loading data that will reach the bound list view.
        this.mPresenter = new RamaBenefitPresenter(this);

        mPresenter.init();

        try {
            // Any exception while reading the stored user or its card image, such as a missing
            // user, falls back to a fixed image address.
            ImageLoader.load(RamaApplication.Companion.getPreferences().getUser().getCardImage(), mIvCard);
        } catch (Exception e) {
            ImageLoader.load("https://image.ibb.co/kzWrnc/Screen_Shot_2018_02_23_at_23_37_41.png", mIvCard);
        }
    }

    @Override
    public void setBenefitList(List<Benefit> benefit) {
        // A new adapter is built on each call, replacing any earlier list shown.
        mAdapter = new RamaBenefitAdapter(benefit, this);
        mLv.setAdapter(mAdapter);

        this.mBenefit = benefit;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
