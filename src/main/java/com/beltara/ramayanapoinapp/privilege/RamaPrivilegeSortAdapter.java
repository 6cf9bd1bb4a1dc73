/*
 * Feeds the presenter's sort options to a list or spinner, one title per row in a small inflated
 * layout, with getData exposing the list behind each position.
 */
package com.beltara.ramayanapoinapp.privilege;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;

import java.util.List;

public class RamaPrivilegeSortAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RamaPrivilegeSort> lsData;
    private Activity activity;

    public RamaPrivilegeSortAdapter(List<RamaPrivilegeSort> pList, Activity pActivity) {

        lsData = pList;
        this.activity = pActivity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lsData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer; getData().get(position) yields the RamaPrivilegeSort
        // with its id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View v = view;
        if (v == null) {
            // Inflated only when no recycled view is passed; a reused row just gets its title
            // replaced.
            v = inflater.inflate(R.layout.adapter_pre_sort, null);
        }
        TextView tvName = (TextView) v.findViewById(R.id.tv_entity);

        tvName.setText(lsData.get(position).getTitle());
        return v;
    }

    public List<RamaPrivilegeSort> getData() {
        return lsData;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The BaseAdapter default delegates to getView, so the drop-down shows the same rows.
        return super.getDropDownView(position, convertView, parent);
    }
}
