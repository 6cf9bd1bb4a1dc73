/*
 * Turns each voucher in the list it shares with the activity into a row showing title, point and
 * price text, stock, time left, image and a buy button. Rows are reused through a ViewHolder kept
 * in the view tag, so every bind sets all fields and both visibility states. Buy taps go to the
 * BuyListener, and taps on the row background start the voucher's own detail intent.
 */
package com.beltara.ramayanapoinapp.flashsale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;

import java.util.List;

class RamaFlashSaleAdapter extends BaseAdapter {

    private Context mContext;
    private List<DetailMyVoucher> mFlashSaleList;
    private BuyListener mBuyListener;

    public RamaFlashSaleAdapter(Context context, List<DetailMyVoucher> flashSaleList, BuyListener buyListener) {
        mContext = context;
        // The list is stored as given, so items its owner adds or clears show up after
        // notifyDataSetChanged.
        mFlashSaleList = flashSaleList;
        mBuyListener = buyListener;
    }

    @Override
    public int getCount() {
        return mFlashSaleList.size();
    }

    @Override
    public Object getItem(int i) {
        return mFlashSaleList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; a reused view brings its
        // holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_flash_sale, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvTitle.setText(mFlashSaleList.get(position).getTitle());

        // There are four cases of point and price: both zero gives a fixed text, zero points shows
        // only the price, zero price shows only the points, and otherwise both are shown. For
        // example, 500 points at price 0 takes the third branch, and 500 is formatted with
        // formatNumber into format_points_zero_price.
        if (mFlashSaleList.get(position).getPoint().intValue() == 0 && mFlashSaleList.get(position).getPrice().doubleValue() == 0) {
            holder.tvPoint.setText(R.string.format_zero_point_zero_prize);
        } else if (mFlashSaleList.get(position).getPoint().intValue() == 0) {
            holder.tvPoint.setText(mContext.getResources().getString(R.string.format_points_with_price, NumberUtils.INSTANCE.formatPrice(mFlashSaleList.get(position).getPrice().doubleValue())));
        } else if (mFlashSaleList.get(position).getPrice().doubleValue() == 0) {
            holder.tvPoint.setText(mContext.getResources().getString(R.string.format_points_zero_price, NumberUtils.INSTANCE.formatNumber(mFlashSaleList.get(position).getPoint().intValue())));
        } else {
            holder.tvPoint.setText(mContext.getResources().getString(R.string.format_points_and_price,
                    NumberUtils.INSTANCE.formatNumber(mFlashSaleList.get(position).getPoint().intValue()),
                    NumberUtils.INSTANCE.formatPrice(mFlashSaleList.get(position).getPrice().doubleValue())
            ));
        }
        holder.tvBuyCount.setText(mContext.getResources().getString(R.string.item_left, mFlashSaleList.get(position).getRemainingQty()));
        holder.tvTimeLeft.setText(mFlashSaleList.get(position).getRemainingTime());
        // The voucher travels in the tag, so a reused row's listener reads the voucher bound last,
        // not the one the row was first made for.
        holder.background.setTag(mFlashSaleList.get(position));
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailMyVoucher data = (DetailMyVoucher) v.getTag();
                mContext.startActivity(data.getDetailIntent(mContext));
            }
        });
        // Zero or negative stock hides the buy button and shows the sold-out mark. Both branches
        // set both views because a reused row may still carry the other state.
        if (mFlashSaleList.get(position).getRemainingQty() <= 0) {
            holder.ivSoldOut.setVisibility(View.VISIBLE);
            holder.btnBuy.setVisibility(View.GONE);
        } else {
            holder.ivSoldOut.setVisibility(View.GONE);
            holder.btnBuy.setVisibility(View.VISIBLE);
        }
        holder.btnBuy.setTag(mFlashSaleList.get(position));
        holder.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passed to the activity, which asks the presenter to check the user's points.
                mBuyListener.onClick((DetailMyVoucher) v.getTag());
            }
        });
        ImageLoader.load(mFlashSaleList.get(position).getImgUrl(), holder.iv);
        return view;
    }

    /**
     * Callback for the buy button, given that row's voucher.
     */
    interface BuyListener {
        void onClick(DetailMyVoucher flashSale);
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private class ViewHolder {
        final ImageView iv;
        final ImageView ivSoldOut;
        final TextView tvTimeLeft;
        final TextView tvBuyCount;
        final TextView tvTitle;
        final TextView tvPoint;
        final Button btnBuy;
        final View background;

        public ViewHolder(View view) {
            this.iv = (ImageView) view.findViewById(R.id.iv);
            this.ivSoldOut = (ImageView) view.findViewById(R.id.iv_sold_out);
            this.tvTimeLeft = (TextView) view.findViewById(R.id.tv_left_hours);
            this.tvBuyCount = (TextView) view.findViewById(R.id.tv_buy_count);
            this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            this.tvPoint = (TextView) view.findViewById(R.id.tv_point);
            this.btnBuy = (Button) view.findViewById(R.id.btn_buy);
            this.background = view.findViewById(R.id.layout_background);
        }
    }
}
