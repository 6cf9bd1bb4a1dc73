/*
 * Supplies FAQ entries to an ExpandableListView. Each entry is one group that shows its title and
 * has exactly one child showing its getDescriptionMd text. Row views are inflated only when the
 * list offers no recycled view, and they are refilled on every call. The group arrow follows the
 * expanded state.
 */
package com.beltara.ramayanapoinapp.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.Faq;

import java.util.List;

class RamaFaqAdapter extends BaseExpandableListAdapter {

    private Context _context;

    private List<Faq> mFaqList;

    public RamaFaqAdapter(Context _context, List<Faq> faqList) {
        this._context = _context;
        this.mFaqList = faqList;
    }

    @Override
    public int getGroupCount() {
        return mFaqList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every question has a single answer row, whatever the group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFaqList.get(groupPosition).getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        mFaqList.get(groupPosition).getHeader();
        return mFaqList.get(groupPosition).getDescriptionMd();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Because hasStableIds reports false, the list does not expect
        // them to survive a change in the data.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // The cast requires getTitle to return a String; any other type throws ClassCastException
        // here.
        String headerTitle = (String) getGroup(groupPosition);

        // A non-null view is a recycled row of this same layout, so only its text and arrow are
        // reset below.
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the XML root's layout params are not applied.
            view = infalInflater.inflate(R.layout.adapter_faq_group, null);
        }

        TextView lblListHeader = view.findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);

        ImageView indicator = view.findViewById(R.id.faq_indicator);
        // Both branches set an image because a recycled view may still show the other arrow.
        if (isExpanded) {
            indicator.setImageResource(R.drawable.ic_keyboard_arrow_down_red);
        } else {
            indicator.setImageResource(R.drawable.ic_keyboard_arrow_right_red);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // getChild does not use the child position, since every group has only one child.
        final String childText = (String) getChild(groupPosition, childPosition);
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.adapter_faq, null);
        }
        TextView txtListChild = view.findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
