/*
 * Fills a list view with product advantages, each row showing a 1-based serial number, the
 * advantage name and its description rendered from HTML, using the item_prod_features layout.
 * getView reuses recycled rows through a ViewHolder stored as the row's tag, so view lookups
 * happen only when a row is first inflated. The same list is passed to ArrayAdapter, so the count
 * it reports matches the list read here.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelProductAdvantage;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterProductAdvantages extends ArrayAdapter {
    Context mContext;
    private int lastPosition = -1;
    private List productAdvantages;

    /**
     * Caches one row's three text views; it is stored as the row view's tag.
     */
    private static class ViewHolder {
        AppCompatTextView txtDescription;
        AppCompatTextView txtFeature;
        AppCompatTextView txtFeatureSerial;

        private ViewHolder() {
        }
    }

    public AdapterProductAdvantages(Context context, List data) {
        super(context, R.layout.item_prod_features, data);
        this.productAdvantages = data;
        this.mContext = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ModelProductAdvantage advantages = (ModelProductAdvantage) productAdvantages.get(position);
        // Serial numbers start at 1: position 2 shows "3. ".
        int srNo = position + 1;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_prod_features, parent, false);
            viewHolder.txtFeatureSerial = convertView.findViewById(R.id.prodSerial);
            viewHolder.txtFeature = convertView.findViewById(R.id.prodFeature);
            viewHolder.txtDescription = convertView.findViewById(R.id.feature_description);
            // The tag is what lets the else branch recover this holder when the row view comes
            // back recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        this.lastPosition = position;
        viewHolder.txtFeatureSerial.setText(srNo + ". ");
        viewHolder.txtFeature.setText(advantages.getAdvantageName());
        // Html.fromHtml turns the description's markup into styled text, so tags are rendered
        // rather than shown literally.
        viewHolder.txtDescription.setText(Html.fromHtml(advantages.getAdvantageDescription()));
        return convertView;
    }
}
