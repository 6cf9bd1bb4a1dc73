/*
 * Binds a list of Locations to a spinner, with one kind of row for the closed spinner and another
 * for its open drop-down list. getView and getDropDownView both go through getCustomView.
 * getCustomView inflates a layout on first use and caches its TextViews in a ViewHolder stored as
 * the view's tag. It then rebinds the name, the distance and the name color on every call, and
 * item ids are simply list positions.
 */
package com.beltara.ramayanapoinapp.register.newmember;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.Locations;

import java.util.List;

public class RamaRegisterStoreAdapter extends BaseAdapter {

    private List<Locations> stores;
    private Context ctx;

    RamaRegisterStoreAdapter(Context ctx, List<Locations> stores) {
        this.ctx = ctx;
        this.stores = stores;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Locations getItem(int position) {
        return stores.get(position);
    }

    /**
     * isDropDown chooses the layout; a passed-in view v is reused as is, so its tag must be a
     * ViewHolder made by this method.
     */
    private View getCustomView(final int position, View v, final ViewGroup parent, boolean isDropDown) {
        final Locations store = getItem(position);
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (isDropDown) {
                v = vi.inflate(R.layout.adapter_spinner_location_dropdown, null, false);
            } else {
                v = vi.inflate(R.layout.adapter_simple_spinner_item, null, false);
            }
            if (isDropDown) {
                holder.txtStoreName = (TextView) v.findViewById(R.id.tv_adapter_sp_location_name);
                holder.txtStoreDistance = (TextView) v.findViewById(R.id.tv_adapter_sp_location_distance);
            } else {
                holder.txtStoreName = (TextView) v.findViewById(R.id.tv_adapter_simple_spinner);
                // In the closed spinner, an item whose id is 0 is drawn gray. This is applied each
                // time the view is bound, so the layout's own colors are kept here.
                holder.defaultNameColors = holder.txtStoreName.getTextColors();
            }

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // txtStoreDistance is set only on drop-down rows, so this null check is what tells the two
        // row kinds apart when binding; drop-down rows get the distance and keep their name color.
        if (holder.txtStoreDistance != null) {
            holder.txtStoreDistance.setText(store.getFormattedDistance());
            // With no distance the field is removed from the layout rather than shown empty, and
            // VISIBLE is set again because a recycled row may have been hidden before.
            if (store.getDistance() == null) holder.txtStoreDistance.setVisibility(View.GONE);
            else holder.txtStoreDistance.setVisibility(View.VISIBLE);
        } else if (store.getId() == 0) {
            holder.txtStoreName.setTextColor(Color.GRAY);
        } else {
            // On a recycled row, restoring the saved colors matters: a view last bound to an id-0
            // item would otherwise stay gray.
            holder.txtStoreName.setTextColor(holder.defaultNameColors);
        }
        holder.txtStoreName.setText(store.getTitle());

        return v;
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        return getCustomView(position, v, parent, false);
    }

    @Override
    public View getDropDownView(int position, View v, final ViewGroup parent) {
        return getCustomView(position, v, parent, true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private TextView txtStoreName = null;
        private TextView txtStoreDistance = null;
        private ColorStateList defaultNameColors = null;
    }
}
