/*
 * Feeds a list of benefits to a list view, one row per entry showing its description and a
 * numbered label. Rows are recycled: a new row is inflated only when the list view passes none,
 * and its views are cached in a holder kept in the row's tag.
 */
package com.beltara.ramayanapoinapp.benefit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.Benefit;

import java.util.List;

public class RamaBenefitAdapter extends BaseAdapter {

    private List<Benefit> mBenefitList;
    private Context mContext;

    public RamaBenefitAdapter(List<Benefit> benefitList, Context mContext) {
        this.mBenefitList = benefitList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list makes this throw, so callers must pass a list.
        return mBenefitList.size();
    }

    @Override
    public Object getItem(int i) {
        return mBenefitList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            // Inflated without a parent, so the row's layout parameters from the file are not
            // applied by the parent.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_benefit, null, false);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvDescription.setText(mBenefitList.get(i).getDescriptionMd());
        // The sort order gets a hash prefix, so a sort order of 3 shows as "#3".
        holder.tvNumber.setText("#" + mBenefitList.get(i).getSortOrder());

        return view;
    }

    private class ViewHolder {
        final TextView tvDescription, tvNumber;

        public ViewHolder(View view) {
            tvDescription = (TextView) view.findViewById(R.id.tv_desc);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
        }
    }
}
