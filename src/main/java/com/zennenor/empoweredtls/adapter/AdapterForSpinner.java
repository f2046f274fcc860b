/*
 * Feeds a fixed array of strings to a spinner, with each entry shown as a text row. The array
 * length sets the count, and each item's id is its position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.tatamotors.learningbud.R;

/**
 * Custom SpinnerAdapter for Changevalue of Spinner
 */

public class AdapterForSpinner extends BaseAdapter {
    private String[] value;
    private LayoutInflater inflater;
    private Context mContext;

    public AdapterForSpinner(Context mContext, String[] value) {
        this.value = value;
        this.mContext = mContext;
        // The inflater is fetched once from the context's system service and reused for every row.
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return value.length;
    }

    @Override
    public Object getItem(int pos) {
        return value[pos];
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call. BaseAdapter's default
        // getDropDownView delegates here, so dropdown rows use the same spinner_text layout.
        convertView = inflater.inflate(R.layout.spinner_text, parent, false);
        AppCompatTextView textView = convertView.findViewById(R.id.text1);
        textView.setText(value[position]);
        return convertView;
    }
}
