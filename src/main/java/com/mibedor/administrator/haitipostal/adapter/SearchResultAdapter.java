/*
 * Binds CodePostal search results to list rows using the same row layout, view ids and holder
 * pattern as CodePostalAdapter. A row view is inflated only when the widget passes no recycled
 * view. Otherwise the Info holder saved in its tag is reused, and each call resets the quartier
 * text, code text and background.
 */
package com.mibedor.administrator.haitipostal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.model.CodePostal;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Assigned by reference, not copied; count and rows follow the caller's list at each call.
     */
    private ArrayList<CodePostal>mList;
    private LayoutInflater mInflater;
    Context mContext;
    public SearchResultAdapter(Context c, ArrayList<CodePostal> list) {
        mList = list;
        mContext = c;
        mInflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so the same item gets a new id if it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Info champs;
        if(convertView==null) {
            convertView = mInflater.inflate(R.layout.layout_row_code_postal, parent,false);
            champs=new Info();
            champs.txtQuartier=(TextView)convertView.findViewById(R.id.quartier);
            champs.txtName=(TextView)convertView.findViewById(R.id.code_name);
            champs.placeLayout=(LinearLayout)convertView.findViewById(R.id.places_layout);
            // The tag is how the else branch finds the cached child views again, skipping three
            // lookups per rebind.
            convertView.setTag(champs);
        }else {
            champs=(Info) convertView.getTag();
        }
        champs.txtQuartier.setText(mList.get(position).getQuartier());
        champs.txtName.setText(mList.get(position).getCode());
        // #800099ff is read as alpha 0x80 plus RGB 0099ff, a half-transparent fill set again on
        // every bind.
        champs.placeLayout.setBackgroundColor(Color.parseColor("#800099ff"));
        return convertView;
    }
    static class Info{
        TextView txtQuartier;
        TextView txtName;
        LinearLayout placeLayout;
    }
}
