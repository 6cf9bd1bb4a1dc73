/*
 * Turns the activity's catalog list into grid cells, each showing a voucher's title and image,
 * plus a price and a point cost when these are non-zero. Views are recycled through a ViewHolder
 * kept in each cell's tag, so getView must set every shown property, visibility included, for its
 * position.
 */
package com.beltara.ramayanapoinapp.redeemcatalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;

import java.util.List;

class RamaRedeemCatalogAdapter extends BaseAdapter {

    private Context mContext;
    private List<DetailMyVoucher> mCatalogList;

    /**
     * Keeps the list instance passed in, so the activity's appends and clears are what getCount
     * and getView see.
     */
    public RamaRedeemCatalogAdapter(List<DetailMyVoucher> catalogList, Context context) {
        this.mCatalogList = catalogList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mCatalogList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCatalogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new cell is inflated only when no recycled view is offered; otherwise the holder
        // stored in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_redeem_catalog, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A zero price hides the price text, and INVISIBLE keeps its space so cells stay the same
        // size. Both branches set visibility because a recycled cell may still carry the previous
        // item's state.
        if (mCatalogList.get(position).getPrice() != 0.00) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(NumberUtils.INSTANCE.formatPrice(mCatalogList.get(position).getPrice()));
        } else {
            holder.tvPrice.setVisibility(View.INVISIBLE);
        }
        holder.tvName.setText(mCatalogList.get(position).getTitle());

        // A zero point cost hides both the point text and the dotted line beside it. A non-zero
        // cost is formatted and inserted into the point_format string.
        if (mCatalogList.get(position).getPoint() != 0) {
            holder.ivDottedLine.setVisibility(View.VISIBLE);
            holder.tvPoint.setVisibility(View.VISIBLE);
            holder.tvPoint.setText(mContext.getResources().getString(R.string.point_format, NumberUtils.INSTANCE.formatNumber
                    (mCatalogList.get(position).getPoint())));
        } else {
            holder.ivDottedLine.setVisibility(View.INVISIBLE);
            holder.tvPoint.setVisibility(View.INVISIBLE);
        }
        ImageLoader.load(mCatalogList.get(position).getImgUrl(), holder.ivImage);

        return convertView;
    }

    /**
     * Caches the five child lookups so rebinding a recycled cell doesn't repeat findViewById.
     */
    private class ViewHolder {

        final TextView tvName;
        final TextView tvPoint;
        final TextView tvPrice;
        final ImageView ivImage;
        final ImageView ivDottedLine;

        public ViewHolder(View source) {
            tvName = (TextView) source.findViewById(R.id.tv_name);
            tvPoint = (TextView) source.findViewById(R.id.tv_point);
            tvPrice = (TextView) source.findViewById(R.id.tv_price);
            ivImage = (ImageView) source.findViewById(R.id.iv_image);
            ivDottedLine = (ImageView) source.findViewById(R.id.iv_dotted_line);
        }

    }

}
