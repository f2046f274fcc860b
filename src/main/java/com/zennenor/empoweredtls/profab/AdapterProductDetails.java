/*
 * Lists strings as rows of custom_product_details in a RecyclerView. Each list element is cast to
 * CharSequence and shown in the row's text view, so the list must hold only CharSequence values.
 */
package com.zennenor.empoweredtls.profab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.learningbud.R;

import java.util.ArrayList;

public class AdapterProductDetails extends RecyclerView.Adapter<AdapterProductDetails.MyViewHolder> {

    ArrayList arrayList;
    Context context;

    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {

        int colorPos = position % 2;
        // Every row gets the same white background, whatever its position.
        viewHolder.customParentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));

        viewHolder.productDetailsText.setText((CharSequence) arrayList.get(position));

    }

    public int getItemCount() {
        // The row count follows the stored list, so a list changed by the caller must be followed
        // by a notify call on this adapter.
        return arrayList.size();
    }

    public AdapterProductDetails(Context context, ArrayList arrayListItem) {
        // The caller's list is kept as given.
        this.arrayList = arrayListItem;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_details,parent,false);

        return new MyViewHolder(itemView);
    }


    /**
     * Looks up the row's text and parent layout once per created view, so binding a row does not
     * call findViewById again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView productDetailsText;
        public RelativeLayout customParentLayout;

        public MyViewHolder(View view) {
            super(view);

            productDetailsText = view.findViewById(R.id.productDetailsText);
            customParentLayout = view.findViewById(R.id.customParentLay);
        }
    }
}
