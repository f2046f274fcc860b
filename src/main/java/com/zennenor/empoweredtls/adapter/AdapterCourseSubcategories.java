/*
 * Shows ModelCourseSubcategory items as rows and reports taps on a row to the listener set through
 * setClickListener, passing the item and its adapter position. Binding writes only the subcategory
 * name; the progress text and progress bar found in each holder are left as the layout defines
 * them. The list is held by reference, so callers must notify the adapter after changing it.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterCourseSubcategories extends RecyclerView.Adapter<AdapterCourseSubcategories.MyViewHolder> {

    private List<ModelCourseSubcategory> courseSubcategoryList;
    private Context mContext;

    private OnItemClickListener mListener = null;

    /**
     * pos is the adapter position read when the tap happened, not the position at bind time.
     */
    public interface OnItemClickListener
    {
        void onItemClick(ModelCourseSubcategory subcategory, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView subcategoryName;
        public AppCompatTextView txtProgress;
        public ProgressBar categoryProgress;

        public MyViewHolder(View view) {
            super(view);
            subcategoryName = view.findViewById(R.id.subcategoryName);
            txtProgress = view.findViewById(R.id.progressText);
            categoryProgress = view.findViewById(R.id.categoryProgress);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) appears while the holder is detached or its item is being
                    // removed, so such taps and taps with no listener are ignored.
                    int pos = getAdapterPosition();
                    if (mListener != null && pos >= 0)
                    {
                        mListener.onItemClick(courseSubcategoryList.get(pos), pos);
                    }
                }
            });
        }
    }

    public AdapterCourseSubcategories(Context mContext, List<ModelCourseSubcategory> courseSubcategoryList) {
        this.mContext = mContext;
        this.courseSubcategoryList = courseSubcategoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcategory_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCourseSubcategory subcategory = courseSubcategoryList.get(position);
        holder.subcategoryName.setText(subcategory.getName());
    }

    @Override
    public int getItemCount() {
        return courseSubcategoryList.size();
    }

    /**
     * Null is accepted and turns taps into no-ops; a new listener applies to rows already on
     * screen because holders read it on each tap.
     */
    public void setClickListener(OnItemClickListener listener)
    {
        this.mListener = listener;
    }

}
