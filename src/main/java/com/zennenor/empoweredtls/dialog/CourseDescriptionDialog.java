/*
 * Shows a course description, parsed as HTML, under a title, with an OK button that closes the
 * dialog. The two-argument constructor uses the courseDescription string resource as the title,
 * and the three-argument one takes the title from the caller.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tatamotors.learningbud.R;

public class CourseDescriptionDialog extends Dialog {

    @BindView(R.id.course_description)
    AppCompatTextView textCourseDescription;
    @BindView(R.id.titleTextview)
    AppCompatTextView titleTextview;
    @BindView(R.id.action_ok)
    AppCompatButton actionOK;

    String courseDescription;
    boolean isHtml;

    String title;

    public CourseDescriptionDialog(Context context, String courseDescription) {
        super(context);
        this.courseDescription = courseDescription;
        this.isHtml = true;
        this.title = context.getString(R.string.courseDescription);
    }


    public CourseDescriptionDialog(Context context, String courseDescription,String title) {
        super(context);
        this.courseDescription = courseDescription;
        this.title = title;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_desription);
        ButterKnife.bind(this);

        try {
            titleTextview.setText(title);
            // Html.fromHtml renders the text whichever constructor was used. An exception while
            // setting either text is only logged, and the dialog stays open with whatever was
            // already set.
            textCourseDescription.setText(Html.fromHtml(courseDescription));
        } catch (Exception e) {
            e.printStackTrace();
        }

        actionOK.setOnClickListener(view -> dismiss());
    }
}
