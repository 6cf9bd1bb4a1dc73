/*
 * Binds each MyVoucher in a list shared with its owner to a catalog row. Each row shows a
 * point/price label, the title, the price and an image, and the row's actions switch on the
 * voucher's status string. For "Available" vouchers, both the row background and the use button
 * open RamaMyVoucherDetailsActivity with the voucher id. For "Pending" vouchers, a notice with the
 * remaining time is shown, and the disable button reports the voucher id through PendingListener.
 * The owner adds to or clears the list and then calls notifyDataSetChanged to refresh the rows.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercatalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.myvoucher.detail.RamaMyVoucherDetailsActivity;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;

import java.util.List;

class RamaVoucherCatalogAdapter extends BaseAdapter {

    private List<MyVoucher> mCatalogList;
    private Context mContext;
    /**
     * Receives the parsed voucher id when the disable button of a pending row is pressed.
     */
    private PendingListener mPendingListener;

    public RamaVoucherCatalogAdapter(List<MyVoucher> catalogList, Context context, PendingListener pendingListener) {
        mCatalogList = catalogList;
        mContext = context;
        mPendingListener = pendingListener;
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
        // The position doubles as the id, so ids change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views are cached in a ViewHolder stored as the row's
        // tag. A reused convertView gets its holder back from the tag, so findViewById runs only
        // once per inflated row.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_my_voucher_catalog, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // detail voucher
        if (mCatalogList.get(position).getDetailVoucher().getPoint() == 0 && mCatalogList.get(position).getDetailVoucher().getPrice() == 0) {
            // The label is chosen from four cases. If point and price are both zero, a fixed
            // string is used. If only the point is zero, only the price is formatted; if only the
            // price is zero, only the points are formatted; otherwise both are. For example, point
            // 0 and price 25000 takes the second case and fills format_points_with_price with the
            // formatted 25000.
            holder.tvPoint.setText(R.string.format_zero_point_zero_prize);
        } else if (mCatalogList.get(position).getDetailVoucher().getPoint() == 0) {
            holder.tvPoint.setText(mContext.getResources().getString(R.string.format_points_with_price, NumberUtils.INSTANCE.formatPrice(mCatalogList.get(position).getDetailVoucher().getPrice())));
        } else if (mCatalogList.get(position).getDetailVoucher().getPrice() == 0) {
            holder.tvPoint.setText(mContext.getResources().getString(R.string.format_points_zero_price, NumberUtils.INSTANCE.formatNumber(mCatalogList.get(position).getDetailVoucher().getPoint())));
        } else {
            holder.tvPoint.setText(mContext.getResources().getString(R.string.format_points_and_price, NumberUtils.INSTANCE.formatNumber(mCatalogList.get(position).getDetailVoucher().getPoint()), NumberUtils.INSTANCE.formatPrice(mCatalogList.get(position).getDetailVoucher().getPrice())));
        }
        holder.tvTitle.setText(mCatalogList.get(position).getDetailVoucher().getTitle());
        holder.tvPrice.setText(NumberUtils.INSTANCE.formatPrice(mCatalogList.get(position).getDetailVoucher().getPrice()));
        ImageLoader.load(mCatalogList.get(position).getImgUrl(), holder.iv);

        // Status is matched by exact, case-sensitive string, and it must not be null because
        // equals is called on it.
        if (mCatalogList.get(position).getStatus().equals("Available")) {
            holder.lvPending.setVisibility(View.GONE);
            // The click handler reads the voucher back from the view's tag, so it opens whatever
            // voucher this row was last bound to.
            holder.viewBackground.setTag(mCatalogList.get(position));
            holder.viewBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyVoucher tempData = (MyVoucher) view.getTag();

                    // The details screen gets the id under "voucher id" and a type of 1; the use
                    // button below starts the same intent.
                    Intent i = new Intent(mContext, RamaMyVoucherDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("voucher id", tempData.getId());
                    bundle.putInt("voucher type", 1);
                    i.putExtras(bundle);
                    mContext.startActivity(i);
                }
            });
            // Both buttons and the pending layout are set explicitly because a recycled row may
            // last have shown the other status.
            holder.btnUse.setVisibility(View.VISIBLE);
            holder.btnDisable.setVisibility(View.GONE);

            holder.btnUse.setTag(mCatalogList.get(position));
            holder.btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyVoucher tempData = (MyVoucher) view.getTag();

                    Intent i = new Intent(mContext, RamaMyVoucherDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("voucher id", tempData.getId());
                    bundle.putInt("voucher type", 1);
                    i.putExtras(bundle);
                    mContext.startActivity(i);
                }
            });

        } else if (mCatalogList.get(position).getStatus().equals("Pending")) {
            // The remaining time from the voucher's transaction info fills the pending_voucher
            // string, so getDetailVoucher and getInfoTransaction must be non-null for pending
            // vouchers.
            holder.tvPending.setText(mContext.getResources()
                    .getString(R.string.pending_voucher, mCatalogList
                            .get(position)
                            .getDetailVoucher()
                            .getInfoTransaction()
                            .getRemainingExpiredTime()));
            holder.lvPending.setVisibility(View.VISIBLE);
            holder.btnDisable.setVisibility(View.VISIBLE);
            holder.btnUse.setVisibility(View.GONE);

            // A no-op listener replaces any listener left from when this recycled row showed an
            // available voucher, so tapping a pending row's background does nothing.
            holder.viewBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // The tag holds whatever getVoucherId returns. The handler casts it to String and runs
            // Integer.parseInt, so the id must be a numeric string or the click throws.
            holder.btnDisable.setTag(mCatalogList.get(position).getVoucherId());
            holder.btnDisable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPendingListener.onClick(Integer.parseInt((String) view.getTag()));
                }
            });
        }

        return convertView;
    }

    private class ViewHolder {
        final TextView tvTitle, tvPoint, tvPrice, tvPending;
        final ImageView iv;
        final Button btnUse, btnDisable;
        final LinearLayout lvPending;
        final View viewBackground;

        public ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvPoint = view.findViewById(R.id.tv_point);
            tvPrice = view.findViewById(R.id.tv_price);
            btnUse = view.findViewById(R.id.btn_use);
            btnDisable = view.findViewById(R.id.btn_disable);
            tvPending = view.findViewById(R.id.status_pending_text);
            lvPending = view.findViewById(R.id.status_pending);
            iv = view.findViewById(R.id.iv);
            viewBackground = view.findViewById(R.id.layout_background);
        }
    }

    /**
     * Implemented by the owner to act on a pending voucher, given its id as an int.
     */
    protected interface PendingListener {
        void onClick(int voucherId);
    }
}
