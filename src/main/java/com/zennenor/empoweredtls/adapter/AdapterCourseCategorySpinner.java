/*
 * Feeds a spinner with one text row per item, in one of two modes fixed by the constructor: course
 * categories showing getName, or, when built with ActivityMyCalender, ModelOrgAcademy entries
 * showing getTitle. The iscalender flag picks which list getItem and getView read, and only that
 * list is set; the other stays null.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelOrgAcademy;
import com.zennenor.empoweredtls.view.ActivityMyCalender;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterCourseCategorySpinner extends BaseAdapter {

    private Context mContext;
    private List courseCategoryList;
    List<ModelOrgAcademy> modelOrgAcademyList;
    private LayoutInflater inflater;
    /**
     * Set once by the constructor and never changed; every read of the lists branches on it.
     */
    boolean iscalender;
    /**
     * Copied from the list at construction, so getCount ignores items added to or removed from
     * that list later.
     */
    int size = 0;

    public AdapterCourseCategorySpinner(Context context, List courseCategoryList) {
        this.courseCategoryList = courseCategoryList;
        this.mContext = context;
        iscalender = false;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        size = courseCategoryList.size();
    }

    public AdapterCourseCategorySpinner(ActivityMyCalender activityMyCalender, List<ModelOrgAcademy> orgAcademyList) {
        this.modelOrgAcademyList = orgAcademyList;
        this.mContext = activityMyCalender;
        iscalender = true;
        inflater = (LayoutInflater) activityMyCalender.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        size = orgAcademyList.size();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        if (iscalender) {
            return modelOrgAcademyList.get(position);
        }
        return courseCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so an item's ID changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.spinner_text, viewGroup, false);
        AppCompatTextView names = view.findViewById(R.id.text1);

        if (iscalender) {
            names.setText(modelOrgAcademyList.get(position).getTitle());
        } else {
            // In category mode each element is cast, so the list must hold ModelCourseCategory
            // objects or this throws ClassCastException.
            names.setText(((ModelCourseCategory) courseCategoryList.get(position)).getName());
        }


        return view;
    }
}
