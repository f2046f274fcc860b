/*
 * Shows the modules of one section in an expandable list. onCreateView wraps the parcelable
 * section from the arguments in a one-element list and builds the adapter with the host activity's
 * course details. Module taps go to whatever fragment sits in the course container, but only if it
 * implements OnItemClickListener.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.zennenor.empoweredtls.adapter.AdapterSectionModulesExpandable;
import com.zennenor.empoweredtls.adapter.OnItemClickListener;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of FragmentSections: the modules of the section passed under "ModelSection". Module
 * taps go to the course hub in the activity's course container, which launches them.
 */
public class FragmentDynamicSection extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dynamic_section, container, false);
        ExpandableListView moduleList = rootView.findViewById(R.id.expandableModuleList);
        // The host must be CourseDetailsNewActivity, or this cast throws ClassCastException.
        CourseDetailsNewActivity courseDetailsActivity = (CourseDetailsNewActivity) getActivity();
        List sections = new ArrayList();
        // getArguments() must be non-null, so the fragment has to be created with a bundle; a
        // missing "ModelSection" entry adds a null element.
        sections.add((ModelSection) getArguments().getParcelable("ModelSection"));
        AdapterSectionModulesExpandable adapter = new AdapterSectionModulesExpandable(courseDetailsActivity, courseDetailsActivity.modelCourseDetails, sections);
        Fragment courseHub = courseDetailsActivity.getSupportFragmentManager().findFragmentById(R.id.courseContainer);
        // If the container is empty or its fragment doesn't implement the listener, no listener is
        // set and taps do nothing.
        if (courseHub instanceof OnItemClickListener) {
            adapter.setOnItemClickListener((OnItemClickListener) courseHub);
        }
        moduleList.setAdapter(adapter);
        // Group 0 is the only group, so the section opens already expanded.
        moduleList.expandGroup(0);
        return rootView;
    }
}
