/*
 * Fills the rows of the order history list, one row per MyVoucher. For each row it picks one icon
 * from the voucher's type string and shows either a price or a points figure, depending on the
 * payment method. It also formats the creation time. Tapping a row starts
 * RamaOrderHistoryDetailsActivity with the voucher's id, use date, store name and a 0/1 code that
 * marks catalog vouchers. Rows are reused through a ViewHolder stored in each view's tag.
 */
package com.beltara.ramayanapoinapp.orderhistory.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.orderhistory.detail.RamaOrderHistoryDetailsActivity;
import com.beltara.ramayanapoinapp.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class RamaOrderHistoryVoucherAdapter extends BaseAdapter {

    /**
     * Local mapping for the server's type strings. Promo shares the deal icon, and unrecognised
     * strings get the e-voucher icon.
     */
    private enum VoucherType {FlashSale, Deal, Catalog, Promo, EVoucher}

    private Context mContext;
    private List<MyVoucher> mVoucherList;
    /**
     * Written on each row click and sent at once as "voucher type". It is a field only because the
     * click handler sets it.
     */
    private int alignCode;

    /**
     * Keeps the given list itself, so getCount and getView always read its current contents.
     */
    public RamaOrderHistoryVoucherAdapter(List<MyVoucher> myVoucherList, Context context) {
        mVoucherList = myVoucherList;
        mContext = context;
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
        // The position doubles as the id, so ids shift when items are added or removed ahead of a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // With a null parent the row root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_history_voucher, null, false);
            viewHolder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The row background is hidden while the icons are switched and shown again once they are
        // set.
        viewHolder.viewBackground.setVisibility(View.GONE);
        VoucherType voucherType;
        // A null type string throws NullPointerException, as any Java switch on a String does. A
        // string with no matching case falls through to null.
        switch (mVoucherList.get(position).getDetailVoucher().getType()) {
            case "Flash Deals":
                voucherType = VoucherType.FlashSale;
                break;
            case "Promo":
                voucherType = VoucherType.Promo;
                break;
            case "Deals":
                voucherType = VoucherType.Deal;
                break;
            case "Catalog":
                voucherType = VoucherType.Catalog;
                break;
            case "EVoucher":
                voucherType = VoucherType.EVoucher;
                break;
            default:
                voucherType = null;
        }
        if (voucherType != null) {
            switch (voucherType) {
                case FlashSale:
                    viewHolder.ivFlashSale.setVisibility(View.VISIBLE);
                    viewHolder.ivDeal.setVisibility(View.GONE);
                    viewHolder.ivCatalog.setVisibility(View.GONE);
                    viewHolder.ivVoucher.setVisibility(View.GONE);
                    break;
                case Deal:
                    viewHolder.ivFlashSale.setVisibility(View.GONE);
                    viewHolder.ivDeal.setVisibility(View.VISIBLE);
                    viewHolder.ivCatalog.setVisibility(View.GONE);
                    viewHolder.ivVoucher.setVisibility(View.GONE);
                    break;
                case Catalog:
                    viewHolder.ivFlashSale.setVisibility(View.GONE);
                    viewHolder.ivDeal.setVisibility(View.GONE);
                    viewHolder.ivCatalog.setVisibility(View.VISIBLE);
                    viewHolder.ivVoucher.setVisibility(View.GONE);
                    break;
                // Promo shows the deal icon, the same as Deal.
                case Promo:
                    viewHolder.ivFlashSale.setVisibility(View.GONE);
                    viewHolder.ivDeal.setVisibility(View.VISIBLE);
                    viewHolder.ivCatalog.setVisibility(View.GONE);
                    viewHolder.ivVoucher.setVisibility(View.GONE);
                    break;
                case EVoucher:
                    viewHolder.ivFlashSale.setVisibility(View.GONE);
                    viewHolder.ivDeal.setVisibility(View.GONE);
                    viewHolder.ivCatalog.setVisibility(View.GONE);
                    viewHolder.ivVoucher.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.ivFlashSale.setVisibility(View.GONE);
                    viewHolder.ivDeal.setVisibility(View.GONE);
                    viewHolder.ivCatalog.setVisibility(View.GONE);
                    viewHolder.ivVoucher.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Unknown types are shown as an e-voucher
            viewHolder.ivFlashSale.setVisibility(View.GONE);
            viewHolder.ivDeal.setVisibility(View.GONE);
            viewHolder.ivCatalog.setVisibility(View.GONE);
            viewHolder.ivVoucher.setVisibility(View.VISIBLE);
        }
        viewHolder.viewBackground.setVisibility(View.VISIBLE);

        // Only the exact lowercase string "dana" selects the price format. Every other method
        // shows points, and intValue drops any fraction there, so 1250.9 is displayed from 1250. A
        // null payment method throws here.
        if (mVoucherList.get(position).getDetailVoucher().getInfoTransaction().getPaymentMethod().equals("dana")) {
            viewHolder.tvPoint.setText(mContext.getResources().getString(
                    R.string.price_format, NumberUtils.INSTANCE.formatPrice(
                            mVoucherList.get(position).getDetailVoucher().getInfoTransaction().getPrice().doubleValue())));
        } else {
            viewHolder.tvPoint.setText(mContext.getResources().getString(
                    R.string.point_format, NumberUtils.INSTANCE.formatNumber(
                            mVoucherList.get(position).getDetailVoucher().getInfoTransaction().getPrice().intValue())));
        }
        viewHolder.tvTitle.setText(mVoucherList.get(position).getDetailVoucher().getTitle());

        // The tag stores the item itself, so the click handler opens whatever voucher the row
        // shows at tap time, even after the row has been reused.
        viewHolder.viewBackground.setTag(mVoucherList.get(position));
        viewHolder.viewBackground.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVoucher myVoucher = (MyVoucher) v.getTag();
                Intent intent = new Intent(mContext, RamaOrderHistoryDetailsActivity.class);

                Bundle bundle = new Bundle();
                // These keys include spaces and must match the reading side exactly.
                bundle.putInt("voucher id", myVoucher.getId());
                bundle.putString("voucher use date", myVoucher.getUseDate());
                bundle.putString("voucher store name", myVoucher.getStoreNameTransaction());
                // Catalog maps to 1 and every other type, including unknown ones, maps to 0.
                if(myVoucher.getDetailVoucher().getType().equals("Catalog"))
                    alignCode = 1;
                else
                    alignCode = 0;
                bundle.putInt("voucher type", alignCode);
                intent.putExtras(bundle);

                // No FLAG_ACTIVITY_NEW_TASK is set, so mContext has to be an Activity context for
                // this launch.
                mContext.startActivity(intent);

            }
        });

        // HH is the 24-hour clock, so 14:05 shows as 14:05. The month name follows the device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        // createdAtMilli is a string of epoch milliseconds. A null or non-numeric value makes
        // parseLong throw NumberFormatException, which breaks this row's rendering.
        long timeMillis = Long.parseLong(mVoucherList.get(position).getDetailVoucher().getInfoTransaction().getCreatedAtMilli());
        cal.setTimeInMillis(timeMillis);
        cal.getTime();
        viewHolder.tvOrderTime.setText(format.format(cal.getTime()));

        return convertView;
    }

    /**
     * Holds the row's child views once, so binding a recycled row does no view lookups.
     */
    private class ViewHolder {
        final TextView tvTitle;
        final TextView tvPoint;
        final TextView tvOrderTime;

        final ImageView ivVoucher;
        final ImageView ivCatalog;
        final ImageView ivDeal;
        final ImageView ivFlashSale;
        final View viewBackground;

        public ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvPoint = view.findViewById(R.id.tv_point);
            tvOrderTime = view.findViewById(R.id.tv_order_time);
            ivVoucher = view.findViewById(R.id.iv_evoucher);
            ivCatalog = view.findViewById(R.id.iv_catalog);
            ivDeal = view.findViewById(R.id.iv_deal);
            ivFlashSale = view.findViewById(R.id.iv_flashsale);
            // layout_background is the tappable area that carries both the item tag and the click
            // listener.
            viewBackground = view.findViewById(R.id.layout_background);

        }
    }
}
