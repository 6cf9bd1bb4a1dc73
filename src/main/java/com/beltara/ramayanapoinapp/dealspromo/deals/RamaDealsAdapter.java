/*
 * A list adapter for deal cards. Each row shows a voucher's image, title, remaining quantity, and
 * cost in points and price. getView reuses a row's ViewHolder through the row's tag and fills the
 * fields. It also stores the voucher as the tag of both the card and the buy button, so their
 * click handlers act on the voucher the row currently shows. Tapping the card starts the voucher's
 * detail screen; tapping buy passes the voucher to the BuyListener given to the constructor.
 */
package com.beltara.ramayanapoinapp.dealspromo.deals;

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

class RamaDealsAdapter extends BaseAdapter {

    /**
     * This is the row layout inflated for each new row.
     */
    private int LAYOUT = R.layout.adapter_deals;
    private List<DetailMyVoucher> mDealsList;
    private BuyListener mBuyListener;
    private Context mContext;

    public RamaDealsAdapter(Context context, List<DetailMyVoucher> dealsList, BuyListener buyListener) {
        this.mContext = context;
        this.mDealsList = dealsList;
        this.mBuyListener = buyListener;
    }

    @Override
    public int getCount() {
        return mDealsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDealsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // The row is inflated without a parent, so the list does not apply the root's XML
            // layout params against itself.
            convertView = LayoutInflater.from(mContext).inflate(LAYOUT, null, false);
            vh = new ViewHolder(convertView);
            // The holder is kept on the row, so a recycled row skips the findViewById lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvTitle.setText(mDealsList.get(position).getTitle());
        // The remaining quantity fills the placeholder of the item_left string.
        vh.tvBuyCount.setText(mContext.getResources().getString(R.string.item_left, mDealsList.get(position).getRemainingQty()));

        // One of four formats is chosen depending on whether points and price are zero. For
        // example, 0 points and price 0.0 give the zero-zero text, and 0 points with price 15000
        // show only the formatted price. 500 points with price 0.0 show only the formatted points,
        // and nonzero values for both show both.
        if (mDealsList.get(position).getPoint().intValue() == 0 && mDealsList.get(position).getPrice().doubleValue() == 0.0) {
            vh.tvPoints.setText(R.string.format_zero_point_zero_prize);
        } else if (mDealsList.get(position).getPoint().intValue() == 0){
            vh.tvPoints.setText(mContext.getResources().getString(R.string.format_points_with_price,
                    NumberUtils.INSTANCE.formatPrice(mDealsList.get(position).getPrice().doubleValue())));
        } else if (mDealsList.get(position).getPrice().doubleValue() == 0.0){
            vh.tvPoints.setText(mContext.getResources().getString(R.string.format_points_zero_price,
                    NumberUtils.INSTANCE.formatNumber(mDealsList.get(position).getPoint().intValue())));
        } else {
            vh.tvPoints.setText(mContext.getResources().getString(R.string.format_points_and_price,
                    NumberUtils.INSTANCE.formatNumber(mDealsList.get(position).getPoint().intValue()),
                    NumberUtils.INSTANCE.formatPrice(mDealsList.get(position).getPrice().doubleValue())));
        }

        ImageLoader.load(mDealsList.get(position).getImgUrl(), vh.iv);

        // Listeners read the voucher back from v.getTag() rather than capturing position, so a
        // recycled row always acts on its current voucher.
        vh.viewCard.setTag(mDealsList.get(position));
        vh.viewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailMyVoucher voucher = (DetailMyVoucher) v.getTag();
                mContext.startActivity(voucher.getDetailIntent(mContext));
            }
        });

        vh.btnBuy.setTag(mDealsList.get(position));
        vh.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuyListener.onClick((DetailMyVoucher) v.getTag());
            }
        });
        return convertView;
    }

    /**
     * Receives the voucher whose buy button was tapped.
     */
    interface BuyListener {
        void onClick(DetailMyVoucher voucher);
    }

    /**
     * Caches the row's child views; they are looked up once, when the row is inflated.
     */
    private class ViewHolder {
        final ImageView iv;
        final TextView tvPoints;
        final TextView tvTitle;
        final TextView tvBuyCount;
        final Button btnBuy;
        final View viewCard;

        public ViewHolder(View view) {
            iv = view.findViewById(R.id.iv);
            tvPoints = view.findViewById(R.id.tv_point);
            tvTitle = view.findViewById(R.id.tv_title);
            tvBuyCount = view.findViewById(R.id.tv_buy_count);
            btnBuy = view.findViewById(R.id.btn_buy);
            viewCard = view.findViewById(R.id.layout_card_view);
        }
    }
}
