/*
 * Supplies Arrondissement rows to an AdapterView such as a ListView or Spinner. Counts and items
 * come straight from the stored list, and getView writes each item's name into a single-TextView
 * row, reusing recycled rows.
 */
package com.mibedor.administrator.haitipostal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.model.Arrondissement;

import java.util.ArrayList;

/**
 * Rows show the name; the list is kept as passed, and getItem gives the Arrondissement of a row.
 */
public class ArrondissementAdapter extends BaseAdapter {
    private ArrayList<Arrondissement> mList;
    private LayoutInflater mInflater;
    /**
     * A null list is not checked here, so it makes every later call throw.
     */
    public ArrondissementAdapter(Context c, ArrayList<Arrondissement> list) {
        mList = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. The cast below requires the
        // root of layout_row_name to be a TextView.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_row_name, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getName());
        return convertView;
    }
}
