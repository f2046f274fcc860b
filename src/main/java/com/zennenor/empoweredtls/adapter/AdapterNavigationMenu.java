/*
 * Supplies the rows of a navigation menu list and highlights the entry whose menu ID equals the
 * `selectedMenuID` field of the hosting `UjjivanDashboardActivity`. A row is inflated only when no
 * recycled view is offered, and its `Holder` is kept in the view tag for reuse. Each bind writes
 * the menu name into both the plain and the selected label, then switches which of the two is
 * visible. The context given to the constructor must be that activity, because `getView` casts it.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterNavigationMenu extends BaseAdapter {
    private Context mContext;
    /**
     * Untyped list. Every element is cast to `ModelMenu` in `getView`, so an element of any other
     * type throws `ClassCastException` when its row is drawn.
     */
    private List modelMenuList;
    private LayoutInflater inflater;

    public AdapterNavigationMenu(Context context,List menuList) {
        mContext = context;
        modelMenuList = menuList;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return modelMenuList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is just the position, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is thrown away when a recycled row brings its own tagged holder.
        Holder holder = new Holder();
        View rowView;
        if (convertView == null)
        {
            rowView = inflater.inflate(R.layout.item_menu,parent,false);
            holder.itemSelectedLayout = rowView.findViewById(R.id.menuNameSelectedLayout);
            holder.menuText = rowView.findViewById(R.id.menuName);
            holder.menuTextSelected = rowView.findViewById(R.id.menuNameSelected);
            rowView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
            rowView = convertView;
        }
        ModelMenu modelMenu = (ModelMenu) modelMenuList.get(position);
        // Both labels get the same text, so moving the highlight only needs the visibility switch
        // below.
        holder.menuTextSelected.setText(modelMenu.getMenuName());
        holder.menuText.setText(modelMenu.getMenuName());
        // The selection is read from the activity on every bind. After `selectedMenuID` changes,
        // rebinding the rows moves the highlight. Both branches set all three visibilities, so a
        // recycled row never keeps a stale highlight.
        if (modelMenu.getMenuID()==((UjjivanDashboardActivity)mContext).selectedMenuID)
        {
            holder.menuTextSelected.setVisibility(View.VISIBLE);
            holder.menuText.setVisibility(View.GONE);
            holder.itemSelectedLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.menuTextSelected.setVisibility(View.GONE);
            holder.menuText.setVisibility(View.VISIBLE);
            holder.itemSelectedLayout.setVisibility(View.GONE);
        }
        return rowView;
    }
    private class Holder
    {
        AppCompatTextView menuTextSelected,menuText;
        LinearLayout itemSelectedLayout;
    }
}
