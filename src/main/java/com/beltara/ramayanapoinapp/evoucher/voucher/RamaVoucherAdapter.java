/*
 * Fills a ListView with voucher rows from a list that the caller owns and keeps changing. The
 * adapter holds that same reference, so the caller's addAll or clear followed by
 * notifyDataSetChanged is all a refresh needs. getView recycles rows through a ViewHolder stored
 * in the row's tag. It binds the title, remaining quantity, points/price label and image, then
 * wires two clicks per row. Tapping the card opens the deal details screen with the item under the
 * key "deals"; tapping buy only hands the item to the BuyListener.
 */
package com.beltara.ramayanapoinapp.evoucher.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.dealspromo.detail.RamaDealsDetailsActivity;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;

import java.util.List;

import org.parceler.Parcels;

class RamaVoucherAdapter extends BaseAdapter {
    private Context mContext;
    private List<DetailMyVoucher> mDealsList;
    private BuyListener mBuyListener;

    /**
     * Receives the voucher of the row whose buy button was pressed; the adapter does nothing else
     * on a buy.
     */
    interface BuyListener {
        void onClick(DetailMyVoucher myVoucher);
    }

    public RamaVoucherAdapter(Context context, List<DetailMyVoucher> dealsList, BuyListener buyListener) {
        mContext = context;
        mDealsList = dealsList;
        mBuyListener = buyListener;
    }

    @Override
    public int getCount() {
        return mDealsList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDealsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so a row's id changes when items before it are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so one is inflated and its holder is
        // stored in the tag; otherwise the tag already holds the holder made when that row was
        // inflated.
        if (view==null) {
            view= LayoutInflater.from(mContext).inflate(R.layout.adapter_deals,null,false);
            viewHolder= new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder=(ViewHolder) view.getTag();
        }

        viewHolder.tvTitle.setText(mDealsList.get(i).getTitle());
        viewHolder.tvBuyCount.setText(mContext.getResources().getString(R.string.item_left,mDealsList.get(i).getRemainingQty()));
        // There are four label cases: both zero, points zero (price only), price zero (points
        // only), or both set. For example, point 1500 and price 0.0 fail the first two tests and
        // use format_points_zero_price with formatNumber(1500). getPoint and getPrice must be
        // non-null.
        if (mDealsList.get(i).getPoint().intValue()==0 && mDealsList.get(i).getPrice().doubleValue() == 0.0) {
            viewHolder.tvPoints.setText(R.string.format_zero_point_zero_prize);
        } else if (mDealsList.get(i).getPoint().intValue()==0) {
            viewHolder.tvPoints.setText(mContext.getResources().getString(R.string.format_points_with_price,
                    NumberUtils.INSTANCE.formatPrice(mDealsList.get(i).getPrice().doubleValue())));
        } else if (mDealsList.get(i).getPrice().doubleValue() == 0.0) {
            viewHolder.tvPoints.setText(mContext.getResources().getString(R.string.format_points_zero_price,
                    NumberUtils.INSTANCE.formatNumber(mDealsList.get(i).getPoint().intValue())));
        } else {
            viewHolder.tvPoints.setText(mContext.getResources().getString(R.string.format_points_and_price, NumberUtils.INSTANCE.formatNumber(mDealsList.get(i).getPoint().intValue()),
                    NumberUtils.INSTANCE.formatPrice(mDealsList.get(i).getPrice().doubleValue()) ));
        }
        ImageLoader.load(mDealsList.get(i).getImgUrl(),viewHolder.iv);

        // The item travels in the tag and the listener reads it back from the clicked view, so a
        // recycled row always opens the item it was last bound to.
        viewHolder.viewCard.setTag(mDealsList.get(i));
        viewHolder.viewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailMyVoucher deal= (DetailMyVoucher) view.getTag();
                Intent intent= new Intent(mContext, RamaDealsDetailsActivity.class);
                Bundle bundle= new Bundle();
                bundle.putParcelable("deals", Parcels.wrap(deal));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // Uses the same tag pattern as the card, so the buy listener gets the item bound to this
        // row.
        viewHolder.btnBuy.setTag(mDealsList.get(i));
        viewHolder.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailMyVoucher deal= (DetailMyVoucher) view.getTag();
                mBuyListener.onClick(deal);
            }
        });
        return view;
    }

    /**
     * Finds each child view once per inflated row, so rebinding a recycled row skips findViewById.
     */
    private class ViewHolder {
        final TextView tvPoints;
        final ImageView iv;
        final TextView tvTitle;
        final TextView tvBuyCount;
        final Button btnBuy;
        final View viewCard;
        public ViewHolder(View view) {
            iv=(ImageView) view.findViewById(R.id.img_pict);
            tvPoints=(TextView) view.findViewById(R.id.tv_point);
            tvTitle=(TextView) view.findViewById(R.id.tv_title);
            tvBuyCount=(TextView) view.findViewById(R.id.tv_buy_count);
            btnBuy=(Button) view.findViewById(R.id.btn_buy);
            viewCard = view.findViewById(R.id.layout_card_view);
        }
    }

}
