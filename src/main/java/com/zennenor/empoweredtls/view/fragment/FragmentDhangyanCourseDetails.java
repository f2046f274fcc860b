package com.zennenor.empoweredtls.view.fragment;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.view.DhangyanCourseDetailsNewActivity;
import com.tatamotors.learningbud.R;

/**
 * The course hub inside DhangyanCourseDetailsNewActivity. Its layout has no enrol, rejected,
 * rating, code, author, expiry or forum-layout views; the hub leaves those fields unset.
 */
public class FragmentDhangyanCourseDetails extends FragmentCourseDetails {

    @Override
    protected int layoutId() {
        return R.layout.fragment_dhangyan_course_details;
    }

    @Override
    protected ModelCourseDetails hostCourseDetails() {
        return ((DhangyanCourseDetailsNewActivity) getActivity()).modelCourseDetails;
    }

    @Override
    protected boolean hostCourseApplicable() {
        return ((DhangyanCourseDetailsNewActivity) getActivity()).isCourseApplicable;
    }
}
