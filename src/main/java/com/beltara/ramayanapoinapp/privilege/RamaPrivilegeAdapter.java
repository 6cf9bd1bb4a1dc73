/*
 * Fills ListView rows with privileges, showing the title, an optional discount label and an image
 * loaded through ImageLoader. getView reuses a recycled row when one is passed in. A ViewHolder
 * stored in the row's tag means child views are looked up only when a row is first inflated. The
 * list is held by reference, so changes the caller makes to it are shown the next time the list
 * view redraws.
 */
package com.beltara.ramayanapoinapp.privilege;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.Privilege;
import com.beltara.ramayanapoinapp.utils.ImageLoader;

import java.util.List;

public class RamaPrivilegeAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        // An empty list yields zero rows, so getView is not asked for any position.
        return mPrivilegeList.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mPrivilegeList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_privilege,null,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        // Rows are filled only while the list has items; a row asked for when the list is empty
        // comes back unfilled.
        if(!mPrivilegeList.isEmpty()){
            Privilege privilege= mPrivilegeList.get(position);
            holder.tvDescription.setText(privilege.getTitle());
            String discountText=privilege.getDiscountText();
            // A null discount hides the label and clears its text. A recycled row would otherwise
            // keep the previous item's label. setDiscountText makes the label visible again,
            // because the recycled row may have hidden it.
            if(discountText!=null){
                holder.setDiscountText(discountText);
            }else{
                holder.hideDiscountText();
            }
            // The image is loaded on every bind, so a recycled row's old image is replaced.
            ImageLoader.load(privilege.getPrivilegeImage(), holder.iv);
        }

        return convertView;
    }

    private List<Privilege> mPrivilegeList;
    private Context mContext;

    /**
     * Caches the row's three child views so that rebinding a recycled row needs no findViewById
     * calls.
     */
    private class ViewHolder {
        final TextView tvDescription;
        final TextView tvDiscountText;
        final ImageView iv;

        public ViewHolder(View itemView) {
            tvDescription = itemView.findViewById(R.id.tv_desc);
            tvDiscountText = itemView.findViewById(R.id.tv_discount_text);
            iv = itemView.findViewById(R.id.iv);
        }
        void hideDiscountText(){
            tvDiscountText.setVisibility(View.GONE);
            tvDiscountText.setText(null);
        }
        void setDiscountText(String value){
            tvDiscountText.setVisibility(View.VISIBLE);
            tvDiscountText.setText(value);
        }
    }

    public RamaPrivilegeAdapter(List<Privilege> pPrivilegeList, Context pContext) {
        mPrivilegeList = pPrivilegeList;
        mContext = pContext;
    }
}
