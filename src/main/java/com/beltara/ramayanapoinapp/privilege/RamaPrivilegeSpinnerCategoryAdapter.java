/*
 * Adapts merchant categories for a spinner that starts with a placeholder label. The constructor
 * swaps the first category for a placeholder and keeps the real one in firstElement, and the first
 * drop-down request undoes that. Both views share one row layout, because BaseAdapter's drop-down
 * builds rows through getView. The caller's list is changed in place and must not be empty when
 * the adapter is built.
 */
package com.beltara.ramayanapoinapp.privilege;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.MerchantCategories;

import java.util.List;

public class RamaPrivilegeSpinnerCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MerchantCategories> lsData;
    private Activity activity;
    /**
     * Holds the real first category while the placeholder occupies slot 0.
     */
    MerchantCategories firstElement;
    /**
     * Stays true until the first drop-down request, which does the one-time restore.
     */
    boolean isFirstTime;

    public RamaPrivilegeSpinnerCategoryAdapter(List<MerchantCategories> pList, Activity pActivity) {
        lsData = pList;
        this.activity = pActivity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isFirstTime = true;
        // A second setDefaultText call before the drop-down opens would store the placeholder
        // itself in firstElement, and the real first category would be lost.
        setDefaultText("Pilih Kategori");
    }

    @Override
    public int getCount() {
        // The count is the list size, so it grows by one once the drop-down has been opened.
        return lsData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the category; the list holds the MerchantCategories.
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
            v = inflater.inflate(R.layout.adapter_pre_category, null);
        }

        TextView tvName = (TextView) v.findViewById(R.id.tv_entity);
        tvName.setText(lsData.get(position).getName());

        return v;
    }

    // Shows a placeholder label in the first slot until the drop-down is opened
    public void setDefaultText(String label) {
        // get(0) throws IndexOutOfBoundsException on an empty list. The placeholder gets only a
        // name; its id keeps MerchantCategories' default.
        firstElement = lsData.get(0);
        MerchantCategories templement = new MerchantCategories();
        templement.setName(label);
        lsData.set(0, templement);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Runs once. It restores the real first item and appends "Semua Kategori" with id 0, so 5
        // categories become 6 rows, and tells the lists of the change. After that the placeholder
        // is gone for good.
        if(isFirstTime){
            lsData.set(0,firstElement);

            MerchantCategories templement = new MerchantCategories();
            templement.setName("Semua Kategori");
            templement.setId(0);
            lsData.add(templement);
            isFirstTime=false;
            notifyDataSetChanged();
        }
        // Rows come from getView through BaseAdapter, after the list has been fixed above.
        View view = super.getDropDownView(position, convertView, parent);
        // The cast requires the row layout's root to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout root = (LinearLayout) view;
        TextView tvName = (TextView) root.findViewById(R.id.tv_entity);
        return view;
    }
}
