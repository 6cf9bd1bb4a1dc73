/*
 * Binds each voucher in the list to one row of a list view, showing its title, image, a
 * points-and-price label and a status-dependent action. Each row layout holds two alternative
 * cards. "Catalog" vouchers fill the *TypeSec views; every other type fills the plain views.
 * Available vouchers open RamaMyVoucherDetailsActivity. Pending vouchers show their remaining
 * expiry time and report a numeric id to the PendingListener supplied by the fragment. Each click
 * listener reads its voucher from the view tag, so recycled rows always act on the voucher they
 * currently show.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchervoucher;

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

class RamaVoucherVoucherAdapter extends BaseAdapter {

    /**
     * The same list instance the fragment appends to before calling notifyDataSetChanged, so new
     * items appear without handing the adapter a new list.
     */
    private List<MyVoucher> mVoucherList;
    /**
     * Receives a numeric id when a pending control is tapped; the fragment turns it into a payment
     * order.
     */
    private PendingListener mPendingListener;
    private Context mContext;

    public RamaVoucherVoucherAdapter(List<MyVoucher> voucherList, Context context, PendingListener pendingListener) {
        mVoucherList = voucherList;
        mContext = context;
        mPendingListener = pendingListener;
    }

    /**
     * actionID is MyVoucher.getId() for catalog rows and the parsed getVoucherId() string for
     * other rows.
     */
    protected interface PendingListener {
        void onClick(int actionID);
    }

    @Override
    public int getCount() {
        return mVoucherList.size();
    }

    @Override
    public Object getItem(int position) {
        return mVoucherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when the list is cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        // New rows inflate the layout once and keep their child views in a ViewHolder stored as
        // the tag. Recycled rows reuse that holder, so each branch below sets the visibilities and
        // listeners it depends on again.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.adapter_my_voucher_voucher, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Catalog vouchers get the TypeSec card and open details with voucher type 1; all other
        // types get the plain card and type 0. Only one card is made visible.
        if (mVoucherList.get(position).getDetailVoucher().getType().equals("Catalog")) {
            viewHolder.viewBackgroundTypeSec.setVisibility(View.VISIBLE);
            viewHolder.viewBackground.setVisibility(View.GONE);

            // The label format depends on which of point and price is zero. For example, point 0
            // and price 0 uses the fixed zero string. Point 0 with price 5000 formats only the
            // price. Point 200 with price 0 formats only the point. Both non-zero fills both
            // placeholders.
            if ((mVoucherList.get(position).getDetailVoucher().getPoint() == 0) && (mVoucherList.get(position).getDetailVoucher().getPrice() == 0)) {
                viewHolder.tvPointTypeSec.setText(R.string.format_zero_point_zero_prize);
            } else if (mVoucherList.get(position).getDetailVoucher().getPoint() == 0) {
                viewHolder.tvPointTypeSec.setText(mContext.getResources().getString(R.string.format_points_with_price,
                        NumberUtils.INSTANCE.formatPrice(mVoucherList.get(position).getDetailVoucher().getPrice())));
            } else if (mVoucherList.get(position).getDetailVoucher().getPrice() == 0) {
                viewHolder.tvPointTypeSec.setText(mContext.getResources().getString(R.string.format_points_zero_price,
                        NumberUtils.INSTANCE.formatNumber(mVoucherList.get(position).getDetailVoucher().getPoint())));
            } else {
                viewHolder.tvPointTypeSec.setText(mContext.getResources().getString(R.string.format_points_and_price, NumberUtils.INSTANCE.formatNumber(mVoucherList.get(position).getDetailVoucher().getPoint()), NumberUtils.INSTANCE.formatPrice(mVoucherList.get(position).getDetailVoucher().getPrice())));
            }

            viewHolder.tvTitleTypeSec.setText(mVoucherList.get(position).getDetailVoucher().getTitle());
            ImageLoader.load(mVoucherList.get(position).getImgUrl(), viewHolder.ivTypeSec);

            if (mVoucherList.get(position).getStatus().equals("Available")) {
                viewHolder.lvPendingTypeSec.setVisibility(View.GONE);

                //Set Background Listener
                viewHolder.viewBackgroundTypeSec.setTag(mVoucherList.get(position));
                // The voucher is read from the tag instead of a captured position, and the tag is
                // rewritten on every bind, so a recycled row opens the voucher it now shows.
                viewHolder.viewBackgroundTypeSec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyVoucher voucher = (MyVoucher) v.getTag();
                        Intent intent = new Intent(mContext, RamaMyVoucherDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("voucher id", voucher.getId());
                        // Type 1 is sent only from catalog cards and 0 from the other card, so the
                        // extra tells the detail screen which card was tapped.
                        bundle.putInt("voucher type", 1);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                //Set Button Detail
                viewHolder.btnUseTypeSec.setVisibility(View.VISIBLE);
                // Both button visibilities are set explicitly because a recycled row may still
                // show the disabled button from a pending voucher.
                viewHolder.btnDisableTypeSec.setVisibility(View.GONE);
                viewHolder.btnUseTypeSec.setTag(mVoucherList.get(position));
                // The use button opens the same detail screen as tapping the card itself.
                viewHolder.btnUseTypeSec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyVoucher voucher = (MyVoucher) v.getTag();
                        Intent intent = new Intent(mContext, RamaMyVoucherDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("voucher id", voucher.getId());
                        bundle.putInt("voucher type", 1);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            } else if (mVoucherList.get(position).getStatus().equals("Pending")) {
                // Fills the pending text with the transaction's remaining expiry time, so a
                // pending voucher's detail must carry its transaction info.
                viewHolder.tvPendingTypeSec.setText(mContext.getResources().getString(R.string.pending_voucher, mVoucherList.get(position).getDetailVoucher().getInfoTransaction().getRemainingExpiredTime()));
                viewHolder.lvPendingTypeSec.setVisibility(View.VISIBLE);

                // The tag holds the voucher's own id as an Integer, which the click casts back and
                // passes to the pending listener.
                viewHolder.lvPendingTypeSec.setTag(mVoucherList.get(position).getId());
                viewHolder.lvPendingTypeSec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPendingListener.onClick((Integer) view.getTag());
                    }
                });

                //Set Button Detail
                viewHolder.btnDisableTypeSec.setVisibility(View.VISIBLE);
                viewHolder.btnUseTypeSec.setVisibility(View.GONE);

                //Disable Background Listener
                viewHolder.viewBackgroundTypeSec.setTag(mVoucherList.get(position));
                // An empty listener replaces any detail-opening listener left from a recycled
                // Available row, so tapping a pending card does nothing.
                viewHolder.viewBackgroundTypeSec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {
            // Plain card: same label formats and status handling as the catalog card, but with
            // voucher type 0 and the pending action on the disabled button.
            viewHolder.viewBackground.setVisibility(View.VISIBLE);
            viewHolder.viewBackgroundTypeSec.setVisibility(View.GONE);

            if ((mVoucherList.get(position).getDetailVoucher().getPoint() == 0) && (mVoucherList.get(position).getDetailVoucher().getPrice() == 0)) {
                viewHolder.tvPoint.setText(R.string.format_zero_point_zero_prize);
            } else if (mVoucherList.get(position).getDetailVoucher().getPoint() == 0) {
                viewHolder.tvPoint.setText(mContext.getResources().getString(R.string.format_points_with_price,
                        NumberUtils.INSTANCE.formatPrice(mVoucherList.get(position).getDetailVoucher().getPrice())));
            } else if (mVoucherList.get(position).getDetailVoucher().getPrice() == 0) {
                viewHolder.tvPoint.setText(mContext.getResources().getString(R.string.format_points_zero_price,
                        NumberUtils.INSTANCE.formatNumber(mVoucherList.get(position).getDetailVoucher().getPoint())));
            } else {
                viewHolder.tvPoint.setText(mContext.getResources().getString(R.string.format_points_and_price, NumberUtils.INSTANCE.formatNumber(mVoucherList.get(position).getDetailVoucher().getPoint()), NumberUtils.INSTANCE.formatPrice(mVoucherList.get(position).getDetailVoucher().getPrice())));
            }

            viewHolder.tvTitle.setText(mVoucherList.get(position).getDetailVoucher().getTitle());
            ImageLoader.load(mVoucherList.get(position).getImgUrl(), viewHolder.iv);

            if (mVoucherList.get(position).getStatus().equals("Available")) {
                viewHolder.lvPending.setVisibility(View.GONE);

                //Set Background Listener
                viewHolder.viewBackground.setTag(mVoucherList.get(position));
                viewHolder.viewBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyVoucher voucher = (MyVoucher) v.getTag();
                        Intent intent = new Intent(mContext, RamaMyVoucherDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("voucher id", voucher.getId());
                        bundle.putInt("voucher type", 0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                //Set Button Detail
                viewHolder.btnUse.setVisibility(View.VISIBLE);
                viewHolder.btnDisable.setVisibility(View.GONE);
                viewHolder.btnUse.setTag(mVoucherList.get(position));
                viewHolder.btnUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyVoucher voucher = (MyVoucher) v.getTag();
                        Intent intent = new Intent(mContext, RamaMyVoucherDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("voucher id", voucher.getId());
                        bundle.putInt("voucher type", 0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

            } else if (mVoucherList.get(position).getStatus().equals("Pending")) {
                // Unlike the catalog card, the pending layout here gets no click listener; the
                // disabled button carries the pending action instead.
                viewHolder.tvPending.setText(mContext.getResources().getString(R.string.pending_voucher, mVoucherList.get(position).getDetailVoucher().getInfoTransaction().getRemainingExpiredTime()));
                viewHolder.lvPending.setVisibility(View.VISIBLE);

                //Set Button Detail
                viewHolder.btnDisable.setVisibility(View.VISIBLE);
                // The tag is getVoucherId(), which the click casts to String and parses, so it
                // must be a decimal integer string; for example, "42" reaches the listener as 42.
                viewHolder.btnDisable.setTag(mVoucherList.get(position).getVoucherId());
                viewHolder.btnDisable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPendingListener.onClick(Integer.parseInt((String) view.getTag()));
                    }
                });
                viewHolder.btnUse.setVisibility(View.GONE);

                //Disable Background Listener
                viewHolder.viewBackground.setTag(mVoucherList.get(position));
                // Clears any detail-opening listener from a recycled Available row.
                viewHolder.viewBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        return view;
    }

    /**
     * Holds both card variants' views for one inflated row, so getView looks them up only once per
     * row.
     */
    private class ViewHolder {
        final ImageView iv, ivTypeSec;
        final TextView tvTitle, tvTitleTypeSec;
        final TextView tvPoint, tvPointTypeSec;
        final TextView tvPending, tvPendingTypeSec;
        final Button btnUse, btnUseTypeSec;
        final Button btnDisable, btnDisableTypeSec;
        final LinearLayout lvPending, lvPendingTypeSec;
        final View viewBackground, viewBackgroundTypeSec;

        /**
         * Plain ids feed the default card and the _type_sec ids feed the catalog card; both sets
         * live in the same row layout.
         */
        public ViewHolder(View parent) {
            tvTitle = (TextView) parent.findViewById(R.id.tv_title);
            tvPoint = (TextView) parent.findViewById(R.id.tv_point);
            btnUse = (Button) parent.findViewById(R.id.btn_use);
            btnDisable = (Button) parent.findViewById(R.id.btn_disable);
            lvPending = (LinearLayout) parent.findViewById(R.id.status_pending);
            tvPending = (TextView) parent.findViewById(R.id.status_pending_text);
            iv = (ImageView) parent.findViewById(R.id.iv);
            viewBackground = (View) parent.findViewById(R.id.layout_background);

            tvTitleTypeSec = (TextView) parent.findViewById(R.id.tv_title_type_sec);
            tvPointTypeSec = (TextView) parent.findViewById(R.id.tv_point_type_sec);
            btnUseTypeSec = (Button) parent.findViewById(R.id.btn_use_type_sec);
            btnDisableTypeSec = (Button) parent.findViewById(R.id.btn_disable_type_sec);
            lvPendingTypeSec = (LinearLayout) parent.findViewById(R.id.status_pending_type_sec);
            tvPendingTypeSec = (TextView) parent.findViewById(R.id.status_pending_type_sec_text);
            ivTypeSec = (ImageView) parent.findViewById(R.id.iv_type_sec);
            viewBackgroundTypeSec = (View) parent.findViewById(R.id.layout_background_type_sec);
        }
    }
}
