/*
 * Shows the details of one calendar event in a full-screen dialog and can open the event's course.
 * onCreate binds the views and fills in the course, module, schedule code, venue, date range and
 * time range from the ModelCalenderEvents passed to the constructor. It then wires the buttons.
 * The go-to-course link is hidden when ActivityMyCalender.tab_status is "trainer", ignoring case.
 * The OK text and the close layout both dismiss the dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyCalender;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.tatamotors.learningbud.R;

public class CalenderEventDialog extends Dialog {



    @BindView(R.id.btnCloseReview)
    LinearLayout btnCloseReview;

    @BindView(R.id.gotocourse)
    AppCompatTextView gotocourse;

    @BindView(R.id.textCourseName)
    AppCompatTextView textCourseName;
    @BindView(R.id.textTitle)
    AppCompatTextView textTitle;
    @BindView(R.id.textModuleName)
    AppCompatTextView textModuleName;
    @BindView(R.id.textDate)
    AppCompatTextView textDate;
    @BindView(R.id.textTime)
    AppCompatTextView textTime;
    @BindView(R.id.textVenue)
    AppCompatTextView textVenue;
    @BindView(R.id.ok)
    AppCompatTextView ok;

    /**
     * Host activity, used to start the course screen.
     */
    private ActivityMyCalender context;
    private ModelCalenderEvents modelCalenderEvents;
    private APIInterface userApiService;
    private String access_token;


    public CalenderEventDialog(ActivityMyCalender context, ModelCalenderEvents modelCalenderEvents) {
        super(context);
        this.context = context;
        this.modelCalenderEvents = modelCalenderEvents;

    }


    /**
     * gotocourse starts CourseDetailsNewActivity with the event's course id under CourseId and
     * with fromCalender set to true. The dialog is not dismissed, so it is still showing when the
     * user comes back.
     */
    private void setListener() {

        gotocourse.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailsNewActivity.class);
                intent.putExtra("CourseId", modelCalenderEvents.getCourseId());
                intent.putExtra("fromCalender", true);
                context.startActivity(intent);
            }
        });

        ok.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        btnCloseReview.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calender_event);
        // The size is set after setContentView so the window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        ButterKnife.bind(this);

        // Any exception here is swallowed and leaves the service and token null; the rest of
        // onCreate does not read them.
        try {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
        }

        // tab_status is a static field of ActivityMyCalender and must be non-null here, or
        // equalsIgnoreCase throws.
        if(ActivityMyCalender.tab_status.equalsIgnoreCase("trainer")){
            gotocourse.setVisibility(View.GONE);
        }

        // The two patterns ask CommonFunctions to rewrite each timestamp from date-and-time form
        // to date-only form; textDate then shows them as "start - end".
        String startdate = CommonFunctions.getDateFromDiffFormat(modelCalenderEvents.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String enddate = CommonFunctions.getDateFromDiffFormat(modelCalenderEvents.getEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

        textCourseName.setText(modelCalenderEvents.getCourseName());
        textModuleName.setText(modelCalenderEvents.getModuleName());
        textTitle.setText(modelCalenderEvents.getScheduleCode());
        textVenue.setText(modelCalenderEvents.getPlaceName());

        textDate.setText(startdate + " - " + enddate);
        // Start and end times are shown as the model gives them, joined with " - ".
        textTime.setText(modelCalenderEvents.getStartTimes() + " - " + modelCalenderEvents.getEndTimes());

        setListener();
    }
}
