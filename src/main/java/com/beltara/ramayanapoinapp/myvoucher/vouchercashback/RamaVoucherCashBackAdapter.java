/*
 * Feeds a ListView with rows built from a list of MyVoucher objects that it shares with its caller
 * by reference, so items the caller adds appear after notifyDataSetChanged. Each row shows the
 * voucher's point value formatted into a string resource, its title and an image loaded from its
 * URL. Rows are recycled through a holder kept in the view's tag. Tapping a row's background opens
 * the voucher details screen with the voucher's id and a type of 1.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercashback;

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
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.myvoucher.detail.RamaMyVoucherDetailsActivity;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;

import java.util.List;

class RamaVoucherCashBackAdapter extends BaseAdapter {

    private List<MyVoucher> mVoucherList;
    private Context mContext;

    public RamaVoucherCashBackAdapter(List<MyVoucher> vouchers, Context mContext) {
        this.mVoucherList = vouchers;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Reads the shared list directly, so the count follows whatever the caller has put in it.
        return mVoucherList.size();
    }

    @Override
    public Object getItem(int i) {
        return mVoucherList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are only positions, so they do not stay with a voucher when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // A new row is inflated only when the ListView has none to recycle; with a null
            // parent, the row root's layout params are not resolved against the list.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_voucher_catalog, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no child lookups are repeated.
            holder = (ViewHolder) view.getTag();
        }

        // Each voucher needs a detail with a non-null point, since intValue() is called on it
        // directly; the formatted number fills point_format.
        holder.tvPoint.setText(mContext.getResources().getString(R.string.point_format, NumberUtils.INSTANCE.formatNumber(mVoucherList.get(i).getDetailVoucher().getPoint().intValue())));
        holder.tvTitle.setText(mVoucherList.get(i).getDetailVoucher().getTitle());
        ImageLoader.load(mVoucherList.get(i).getImgUrl(), holder.iv);
        // The voucher rides on the background view's tag, so the click handler reads whatever
        // voucher the recycled row shows now.
        holder.viewBackground.setTag(mVoucherList.get(i));
        holder.viewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVoucher voucher = (MyVoucher) v.getTag();
                Intent intent = new Intent(mContext, RamaMyVoucherDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The details activity gets the id and a fixed type of 1 under these keys with
                // spaces, and must read the same keys.
                bundle.putInt("voucher id", voucher.getId());
                bundle.putInt("voucher type", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Caches each row's child views so findViewById runs once per inflated row rather than on
     * every bind.
     */
    private class ViewHolder {
        final TextView tvTitle;
        final TextView tvPoint;
        final Button btnUse;
        final ImageView iv;
        final View viewBackground;

        public ViewHolder(View view){
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPoint = (TextView) view.findViewById(R.id.tv_point);
            btnUse = (Button) view.findViewById(R.id.btn_use);
            iv = (ImageView) view.findViewById(R.id.iv);
            viewBackground = view.findViewById(R.id.layout_background);
        }
    }
}
