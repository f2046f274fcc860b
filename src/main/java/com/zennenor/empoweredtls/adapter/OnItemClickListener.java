/*
 * Groups eight callbacks, one per action on a course module item, and each receives the
 * ModelCourseModules and its position. An implementer must supply all eight, even ones it ignores.
 */
package com.zennenor.empoweredtls.adapter;

import com.zennenor.empoweredtls.model.ModelCourseModules;

public interface OnItemClickListener {
    void onLaunchItemClick(ModelCourseModules modelCourseModules, int position);
    void onLineLaunchItemClick(ModelCourseModules modelCourseModules, int position);
    void onDownloadItemClick(ModelCourseModules modelCourseModules, int position);
    void onDeleteItemClick(ModelCourseModules modelCourseModules, int position);
    void onCardClick(ModelCourseModules modelCourseModules, int position);
    void onFeedbackClick(ModelCourseModules modelCourseModules, int position);

    void onPreAssessmentClick(ModelCourseModules modelCourseModules, int position);
    void onAssessmentClick(ModelCourseModules modelCourseModules, int position);
}
