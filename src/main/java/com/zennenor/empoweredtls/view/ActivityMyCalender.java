/*
 * Shows a month calendar of events for one of three tabs (learner, trainer, organization) and,
 * when a day is tapped, lists that day's events grouped by date. refreshEvents and the page-change
 * listeners build a start/end range from currentMonth and the year spinner. They then call
 * initCalenderEvents or initOrgCalenderEvents, which store the response in eventsList and mark
 * each event's day on the visible CalendarView through getRefreshedEvents. A day tap filters
 * eventsList into calenderEventsList, then getCalenderEvents and sortData group that list into
 * sortedEventsList for the RecyclerView. The static tab_status picks which endpoint and which
 * CalendarView each request uses, and a non-zero academyid sends the organization tab's range
 * requests to the academy-filtered call; one ProgressDialog is shared by every request.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.zennenor.empoweredtls.adapter.AdapterCalenderEvents;
import com.zennenor.empoweredtls.adapter.AdapterCourseCategorySpinner;
import com.zennenor.empoweredtls.dialog.CalenderEventDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelCalenderOrgRequestBody;
import com.zennenor.empoweredtls.model.ModelCalenderRequestBody;
import com.zennenor.empoweredtls.model.ModelOrgAcademy;
import com.zennenor.empoweredtls.model.ModelSortedEvents;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.DrawableUtils;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ButterKnife fills the annotated view fields during the bind call in onCreate, so none of them
 * may be touched before that call.
 */
public class ActivityMyCalender extends ActivityBase {
    @BindView(R.id.organization_spinner)
    AppCompatSpinner organizationSpinner;
    /**
     * One CalendarView per tab; the tab listener keeps just one visible, and getRefreshedEvents
     * writes markers only into the view that matches tab_status.
     */
    @BindView(R.id.calendarViewTrainer)
    CalendarView calendarViewTrainer;
    @BindView(R.id.calendarViewOrg)
    CalendarView calendarViewOrg;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    /**
     * This spinner only gets an adapter and an initial selection; every range takes its month from
     * currentMonth, while the year spinner's selected item is read each time a range is built.
     */
    @BindView(R.id.mMonthSpinner)
    AppCompatSpinner mMonthSpinner;
    @BindView(R.id.mYearSpinner)
    AppCompatSpinner mYearSpinner;
    @BindView(R.id.mRecycleCalender)
    RecyclerView mRecycleCalender;

    @BindView(R.id.mRefreshButton)
    AppCompatButton mRefreshButton;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.calenderEvent_Text)
    AppCompatTextView mNoEvent;
    @BindView(R.id.toolbar1)
    Toolbar toolbar;
    @BindView(R.id.academy_text)
    AppCompatTextView academyText;
    @BindView(R.id.spinner)
    RelativeLayout spinnerLayout;
    private List monthArray;
    /**
     * Each entry is parsed with Integer.parseInt whenever a range is built, so every item of
     * R.array.yearArray must be a plain year number.
     */
    private List yearArray;
    /**
     * Events of the tapped day, filled by the day-click listeners from eventsList and grouped by
     * sortData; sortData empties it first when the active tab's page-change flag is set.
     */
    private List calenderEventsList = new ArrayList<>();
    /**
     * All events of the last fetched range; a non-empty init response replaces it, and it feeds
     * both the day markers and the day filter.
     */
    private List eventsList = new ArrayList<>();
    /**
     * One ModelSortedEvents per day, rebuilt from scratch by sortData and given to the adapter;
     * item clicks index into it by group and child position.
     */
    private List sortedEventsList = new ArrayList<>();
    private APIInterface userBaseAPIService;
    /**
     * The token type, a space, then the access token, built in onCreate and passed as the first
     * argument of every API call here.
     */
    private String access_token;
    private ArrayAdapter adapterMonth, adapterYear;
    private int activeMonth = 0;
    /**
     * Zero-based Calendar month of the page being shown. Paging adds or subtracts 1 without
     * wrapping, so it can leave 0..11; for example, -1 with the spinner year Y is rolled by
     * Calendar's lenient set into month 11 of year Y-1.
     */
    private int currentMonth = 0;
    private AdapterCalenderEvents adapterCalenderEvents;

    /**
     * One flag per tab: a page change sets it and a day tap clears it. While it is set, sortData
     * empties calenderEventsList, so after paging the list under the calendar holds no groups
     * until a day is tapped.
     */
    boolean isCalenderPrevNextClicked       = false;
    boolean isCalenderPrevNextClickedTrainer= false;
    boolean isCalenderPrevNextClickedOrg    = false;

    /**
     * This is static, so it outlives this activity instance, and onCreate resets it. Its
     * values "learner", "trainer" and "orgnization" are compared ignoring case, and must be
     * spelled exactly this way everywhere they are matched.
     */
    public  static String tab_status="learner";
    /**
     * Both role strings stay empty when decryption throws, which leaves the trainer tab hidden.
     */
    private String userRole="";
    String role="";
    private AdapterCourseCategorySpinner allCategoriesAdapter;
    /**
     * Index 0 is the placeholder with id 0, so positions here line up one-to-one with
     * organizationSpinner positions.
     */
    List modelOrgAcademyList;
    /**
     * Shared by all requests: each request shows it and each response or failure dismisses it, so
     * with overlapping calls the first reply closes it.
     */
    ProgressDialog progressDialog;
    /**
     * 0 means no academy chosen; any other id sends refreshEvents and the org page-change
     * listeners to initOrgCalenderEvents with this id.
     */
    int academyid=0;

    /**
     * Requests events on the endpoint chosen by tab_status and redraws the day list. When
     * calenderEventsList already holds events (the day-click listeners call this only in that
     * case), the response is not read: markers are redrawn from eventsList and sortData groups the
     * existing list. The body replaces calenderEventsList only when that list is empty.
     */
    private void getCalenderEvents(ModelCalenderRequestBody modelCalenderRequestBody){
        progressDialog.show();
        Call<List<ModelCalenderEvents>> calender=null;
        if(tab_status.equalsIgnoreCase("learner")) {
            calender= userBaseAPIService.getCalenderEvents(access_token, modelCalenderRequestBody);
        }
        if(tab_status.equalsIgnoreCase("trainer")) {
           calender= userBaseAPIService.getTrainerCalenderEvents(access_token, modelCalenderRequestBody);
        }
        if(tab_status.equalsIgnoreCase("orgnization")) {
           calender= userBaseAPIService.getOrgCalenderEvents(access_token, modelCalenderRequestBody);
        }

        calender.enqueue(new Callback<List<ModelCalenderEvents>>() {
                @Override
                public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {
                    try {
                        progressDialog.dismiss();
                        // Retrofit gives a null body for non-2xx replies, so those end here with
                        // the server-error toast and the list left unchanged.
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                if(calenderEventsList.size()>0){
                                    mNoEvent.setVisibility(View.GONE);
                                    getRefreshedEvents(eventsList);
                                    sortData();
                                } else {
                                    calenderEventsList.clear();
                                    calenderEventsList = response.body();
                                    mNoEvent.setVisibility(View.GONE);
                                    getRefreshedEvents(eventsList);
                                    sortData();
                                }
                            } else {
                                // An empty reply still shows the day list if calenderEventsList
                                // already has events; the no-event text appears only when both are
                                // empty.
                                if(calenderEventsList.size()>0){
                                    mNoEvent.setVisibility(View.GONE);
                                    getRefreshedEvents(eventsList);
                                    sortData();
                                } else {
                                    mProgressBar.setVisibility(View.GONE);
                                    mNoEvent.setVisibility(View.VISIBLE);
                                    mRecycleCalender.setVisibility(View.GONE);

                                }
                            }
                        } else {
                            Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                    }
                }
                @Override
                public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {
                    try {
                        progressDialog.dismiss();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });

    }

    /**
     * Loads the academies for organizationSpinner. The call is asynchronous, so the spinner has no
     * adapter until the reply arrives.
     */
    private void getOrgAcademy(){
        try {
            Call<List<ModelOrgAcademy>> call = userBaseAPIService.getOrgAcademyList(access_token);
            call.enqueue(new Callback<List<ModelOrgAcademy>>() {
                @Override
                public void onResponse(@NonNull Call<List<ModelOrgAcademy>> call, @NonNull Response<List<ModelOrgAcademy>> response) {
                    try {
                        // Only HTTP 200 fills the spinner; any other code leaves the spinner and
                        // the shared dialog as they were.
                        if (response.raw().code() == 200) {
                            // This dismisses the shared dialog even while the event request
                            // started just before it in onCreate may still be pending.
                            progressDialog.dismiss();
                            modelOrgAcademyList=new ArrayList<>();
                            // The "Select" entry with id 0 comes first, so selecting it resets
                            // academyid to 0 and the org tab falls back to the unfiltered request.
                            modelOrgAcademyList.add(new ModelOrgAcademy(0, "Select"));
                            modelOrgAcademyList.addAll(response.body());
                            allCategoriesAdapter = new AdapterCourseCategorySpinner(ActivityMyCalender.this, modelOrgAcademyList);
                            organizationSpinner.setAdapter(allCategoriesAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(@NonNull Call<List<ModelOrgAcademy>> call, @NonNull Throwable t) {
                    try {
                        String errorMessage = "" + t.toString();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each event's start into one EventDay marker on the CalendarView of the current tab,
     * replacing that view's markers. Characters 0-3, 5-6 and 8-9 of the start are read as year,
     * month and day, so every start must begin in yyyy-MM-dd form. Two events on the same day add
     * two markers for that day.
     */
    private void getRefreshedEvents(List eventsList){
        List<EventDay> events = new ArrayList<>();
        for(ModelCalenderEvents eventss:(List<ModelCalenderEvents>) eventsList) {
            Calendar calendar = Calendar.getInstance();
            String start=eventss.getStart();
            int year=Integer.parseInt(start.substring(0,4));
            int month=Integer.parseInt(start.substring(5,7));
            int date=Integer.parseInt(start.substring(8,10));
            // Calendar months count from 0, so a month text of "03" is set as 2.
            calendar.set(year,month-1,date);
            events.add(new EventDay(calendar, DrawableUtils.getThreeDots(this)));
        }
        if(tab_status.equalsIgnoreCase("learner")) {
            calendarView.setEvents(events);
        }

        if(tab_status.equalsIgnoreCase("trainer")) {
            calendarViewTrainer.setEvents(events);
        }
        if(tab_status.equalsIgnoreCase("orgnization")) {
            calendarViewOrg.setEvents(events);
        }

    }


    /**
     * Loads all events of a range on the endpoint chosen by tab_status, replaces eventsList and
     * redraws the markers. It never touches calenderEventsList, so sortData then groups whatever
     * the day list holds, or nothing when the tab's page flag is set.
     */
    private void initCalenderEvents(ModelCalenderRequestBody modelCalenderRequestBody) {
        progressDialog.show();
        Call<List<ModelCalenderEvents>> calender = null;
        if (tab_status.equalsIgnoreCase("learner")) {
            calender = userBaseAPIService.getCalenderEvents(access_token, modelCalenderRequestBody);
        }
        if (tab_status.equalsIgnoreCase("trainer")) {
            calender = userBaseAPIService.getTrainerCalenderEvents(access_token, modelCalenderRequestBody);
        }
        if (tab_status.equalsIgnoreCase("orgnization")) {
            calender = userBaseAPIService.getOrgCalenderEvents(access_token, modelCalenderRequestBody);
        }
            calender.enqueue(new Callback<List<ModelCalenderEvents>>() {
                @Override
                public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {
                    try {
                        progressDialog.dismiss();
                        if (response.body() != null) {
                            // An empty reply only shows the no-event text; eventsList and the
                            // calendar markers keep their previous contents.
                            if (response.body().size() == 0) {
                                mProgressBar.setVisibility(View.GONE);
                                mNoEvent.setVisibility(View.VISIBLE);
                                mRecycleCalender.setVisibility(View.GONE);
                            } else {
                                mNoEvent.setVisibility(View.GONE);
                                // The old list object is emptied in place before the field is
                                // pointed at the response list.
                                eventsList.clear();
                                eventsList = response.body();
                                getRefreshedEvents(eventsList);
                                sortData();
                            }
                        } else {
                            Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {
                    try {
                        progressDialog.dismiss();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                    }
                }
            });


    }

    /**
     * Same flow as initCalenderEvents for the academy-filtered body; only the organization tab
     * builds a call here.
     */
    private void initOrgCalenderEvents(ModelCalenderOrgRequestBody modelCalenderRequestBody) {
        progressDialog.show();
        Call<List<ModelCalenderEvents>> calender = null;


        if (tab_status.equalsIgnoreCase("orgnization")) {
            calender = userBaseAPIService.getOrgCalenderEvents(access_token, modelCalenderRequestBody);
        }
        calender.enqueue(new Callback<List<ModelCalenderEvents>>() {
                @Override
                public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {
                    try {
                        progressDialog.dismiss();
                        if (response.body() != null) {
                            // Unlike initCalenderEvents, an empty reply here empties eventsList
                            // and clears the organization calendar's markers, so days of the
                            // previous range stop being marked.
                            if (response.body().size() == 0) {
                                mProgressBar.setVisibility(View.GONE);
                                mNoEvent.setVisibility(View.VISIBLE);
                                mRecycleCalender.setVisibility(View.GONE);
                                eventsList.clear();
                                getRefreshedEvents(eventsList);

                                List<EventDay> events = new ArrayList<>();
                                calendarViewOrg.setEvents(events);
                            } else {
                                mNoEvent.setVisibility(View.GONE);
                                eventsList.clear();
                                eventsList = response.body();
                                getRefreshedEvents(eventsList);
                                sortData();
                            }
                        } else {
                            Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {
                    try {
                        progressDialog.dismiss();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                    }
                }
            });


    }

    /**
     * Groups calenderEventsList by day into a fresh sortedEventsList and rebuilds the RecyclerView
     * adapter on it. Groups keep the order in which each day first appears, not date order: events
     * dated day 5, day 3, day 5 give two groups, day 5 holding two events and then day 3 holding
     * one.
     */
    private void sortData(){
        sortedEventsList=new ArrayList<>();
        // For the active tab, a set page-change flag empties the day list first, so paging results
        // in an empty list instead of the previously tapped day.
        if(tab_status.equalsIgnoreCase("learner")) {
            if (isCalenderPrevNextClicked) {
                calenderEventsList.clear();
            }
        }
        if(tab_status.equalsIgnoreCase("trainer")) {
            if (isCalenderPrevNextClickedTrainer) {
                calenderEventsList.clear();
            }
        }
        if(tab_status.equalsIgnoreCase("orgnization")) {
            if (isCalenderPrevNextClickedOrg) {
                calenderEventsList.clear();
            }
        }

        // group the selected events by their day
        for (ModelCalenderEvents modelCalenderEvents : (List<ModelCalenderEvents>) calenderEventsList) {
            String event_date = modelCalenderEvents.getStart();
            // The start is expected as "yyyy-MM-dd HH:mm:ss" and is reduced to its date, which
            // becomes the group key.
            event_date= CommonFunctions.getDateFromDiffFormat(event_date,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
            ModelSortedEvents modelSortedEvents=new ModelSortedEvents();
            modelSortedEvents.setDate(event_date);
            event_date=event_date.replace("-","");
            // The lookup uses a new object that carries only the date, so finding an existing
            // group depends on how ModelSortedEvents defines equality.
            if(sortedEventsList.contains(modelSortedEvents)){
                int index=sortedEventsList.indexOf(modelSortedEvents);
                modelSortedEvents=(ModelSortedEvents) sortedEventsList.get(index);
               ArrayList<ModelCalenderEvents> dayEvents=modelSortedEvents.getCalenderEventsArrayList();
               dayEvents.add(modelCalenderEvents);
               modelSortedEvents.setCalenderEventsArrayList(dayEvents);
               // The group is removed and reinserted at the same index, so group order does not
               // change when events are added to it.
               sortedEventsList.remove(index);
               sortedEventsList.add(index,modelSortedEvents);
            } else {
                ArrayList<ModelCalenderEvents> list_calender = new ArrayList<>();
                list_calender.add(modelCalenderEvents);
                modelSortedEvents.setCalenderEventsArrayList(list_calender);
                sortedEventsList.add(modelSortedEvents);
            }
        }


        calendarView.setTag(2);
        mProgressBar.setVisibility(View.GONE);
        mRecycleCalender.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are made on every call, so the list always shows
        // exactly the current sortedEventsList.
        LinearLayoutManager linearLayoutManager=new  LinearLayoutManager(ActivityMyCalender.this ,LinearLayoutManager.VERTICAL,false);
        mRecycleCalender.setLayoutManager(linearLayoutManager);
        adapterCalenderEvents=new AdapterCalenderEvents(ActivityMyCalender.this,sortedEventsList);
        mRecycleCalender.setAdapter(adapterCalenderEvents);
        // A click opens the chosen event from the group and child positions in a full-screen
        // dialog with a transparent background.
        adapterCalenderEvents.setClickListener(new AdapterCalenderEvents.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                CalenderEventDialog calenderEventDialog=new CalenderEventDialog(ActivityMyCalender.this, ((ModelSortedEvents)sortedEventsList.get(groupPosition)).getCalenderEventsArrayList().get(childPosition));
                calenderEventDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                calenderEventDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                calenderEventDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        calenderEventDialog.dismiss();
                    }
                });
                calenderEventDialog.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_calender);
        ButterKnife.bind(this);
        // FLAG_SECURE stops this window from being captured in screenshots or shown in the
        // recent-apps preview.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        Drawable upArrow = ContextCompat.getDrawable(ActivityMyCalender.this, R.drawable.ic_arrow_back_white);
        toolbar.setNavigationIcon(upArrow);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; any exception here is ignored so the rest of the
        // setup still runs.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        try {
            userRole= DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] mon = getResources().getStringArray(R.array.monthArray);
        String[] year = getResources().getStringArray(R.array.yearArray);
        monthArray = new ArrayList<>();
        yearArray = new ArrayList<>();
        // Arrays.asList gives fixed-size lists backed by the resource arrays, replacing the
        // ArrayLists made just above.
        monthArray = Arrays.asList(mon);
        yearArray = Arrays.asList(year);
        adapterMonth = new ArrayAdapter<>(this, R.layout.spinner_item, monthArray);
        adapterYear = new ArrayAdapter<>(this, R.layout.spinner_item, yearArray);
        mMonthSpinner.setAdapter(adapterMonth);
        mYearSpinner.setAdapter(adapterYear);
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int yearInt = calendar.get(Calendar.YEAR);
        // This assumes R.array.monthArray lists months in Calendar.MONTH order, with index 0 for
        // the first month.
        mMonthSpinner.setSelection(month);
        // The current year must appear in R.array.yearArray; otherwise indexOf returns -1, and the
        // year read later through the spinner's position is not the current year.
        int sel = yearArray.indexOf(String.valueOf(yearInt));
        mYearSpinner.setSelection(sel);
        userBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        progressDialog=new ProgressDialog(ActivityMyCalender.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Getting Your Events...");
        currentMonth=month;
        // The field is static and could still hold the tab of an earlier instance, so it is reset
        // to match the learner tab shown first.
        tab_status="learner";
        // The first range request is started before the academy list, and both replies share
        // progressDialog.
        refreshEvents();
        getOrgAcademy();
        try {
            role= DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getImplicitRole());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A day tap filters the already loaded eventsList for that day and, only if there is a
        // match, refreshes the list through getCalenderEvents; otherwise the no-event text stays
        // visible and the list stays hidden.
        calendarView.setOnDayClickListener(eventDay -> {
            // Both start_date and end_date are formatted from the tapped day's own instant.
            String start_date = CommonFunctions.getDateFromMilli(eventDay.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            String end_date = CommonFunctions.getDateFromMilli(eventDay.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");

            // The part before the space is the "yyyy-MM-dd" date compared with each event below.
            String selected_date=start_date.split(" ")[0];
            start_date=start_date.replace(" ","T");
            end_date=end_date.replace(" ","T");
            ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
            isCalenderPrevNextClicked=false;
            calenderEventsList.clear();
            mNoEvent.setVisibility(View.VISIBLE);
            mRecycleCalender.setVisibility(View.GONE);
            // Each event's start is cut at "T", so eventsList entries must hold dates in
            // "yyyy-MM-ddTHH:mm:ss" form for a day to match.
            for(Object modelCalenderEvents:eventsList){
                String check=((ModelCalenderEvents)modelCalenderEvents).getStart();
                check=check.split("T")[0];
                if(check.equals(selected_date)){
                    calenderEventsList.add(modelCalenderEvents);
                }
            }
            if(calenderEventsList.size()>0){
                getCalenderEvents(modelCalenderRequestBody);
            }
        });

        // Going back one page decrements currentMonth and requests that month's range. For
        // example, with the spinner year Y and currentMonth 0, the new value -1 makes the range
        // cover month 11 of year Y-1.
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                mRecycleCalender.setVisibility(View.GONE);
                // The year always comes from the spinner and is never updated by paging;
                // Calendar's lenient month handling moves the range across year boundaries.
                int currentYear = Integer.parseInt((String) yearArray.get(mYearSpinner.getSelectedItemPosition()));
                currentMonth = currentMonth - 1;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH,currentMonth);
                calendar.set(Calendar.YEAR,currentYear);
                // Day 1 is set before getActualMaximum below, so the month length is that of the
                // intended month. The range runs from the start of its first day to the end of its
                // last day.
                calendar.set(Calendar.DAY_OF_MONTH,1);
                String start_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");
                calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String end_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                // Replacing the space with "T" turns "yyyy-MM-dd HH:mm:ss" into the
                // "yyyy-MM-ddTHH:mm:ss" form sent in the request body.
                start_date=start_date.replace(" ","T");
                end_date=end_date.replace(" ","T");
                ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
                // Setting the flag before the reply makes sortData empty the day list once the new
                // month's markers are drawn.
                isCalenderPrevNextClicked=true;
                if (Connectivity.isConnected(ActivityMyCalender.this)) {
                    initCalenderEvents(modelCalenderRequestBody);
                }
            }
        });

        // Forward paging mirrors the previous-page listener with currentMonth + 1; for example, 11
        // becomes 12, which the lenient Calendar rolls into month 0 of the next year.
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                isCalenderPrevNextClicked=true;
                mRecycleCalender.setVisibility(View.GONE);
                int currentYear = Integer.parseInt((String) yearArray.get(mYearSpinner.getSelectedItemPosition()));
                currentMonth = currentMonth + 1;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH,currentMonth);
                calendar.set(Calendar.YEAR,currentYear);
                calendar.set(Calendar.DAY_OF_MONTH,1);
                String start_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");
                calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String end_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                start_date=start_date.replace(" ","T");
                end_date=end_date.replace(" ","T");
                ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
                if (Connectivity.isConnected(ActivityMyCalender.this)) {
                    initCalenderEvents(modelCalenderRequestBody);
                }
            }
        });


        // Same day-filter flow as the learner calendar, except it clears the trainer flag;
        // eventsList here holds whatever the trainer tab last loaded.
        calendarViewTrainer.setOnDayClickListener(eventDay -> {
            String start_date = CommonFunctions.getDateFromMilli(eventDay.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            String end_date = CommonFunctions.getDateFromMilli(eventDay.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
            String selected_date=start_date.split(" ")[0];
            start_date=start_date.replace(" ","T");
            end_date=end_date.replace(" ","T");
            ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
            isCalenderPrevNextClickedTrainer=false;
            calenderEventsList.clear();
            mNoEvent.setVisibility(View.VISIBLE);
            mRecycleCalender.setVisibility(View.GONE);
            for(Object modelCalenderEvents:eventsList){
                String check=((ModelCalenderEvents)modelCalenderEvents).getStart();
                check=check.split("T")[0];
                if(check.equals(selected_date)){
                    calenderEventsList.add(modelCalenderEvents);
                }
            }
            if(calenderEventsList.size()>0){
                getCalenderEvents(modelCalenderRequestBody);
            }

        });

        // Same range logic as the learner's previous-page listener, applied to the trainer flag.
        calendarViewTrainer.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                mRecycleCalender.setVisibility(View.GONE);
                int currentYear = Integer.parseInt((String) yearArray.get(mYearSpinner.getSelectedItemPosition()));
                currentMonth = currentMonth - 1;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH,currentMonth);
                calendar.set(Calendar.YEAR,currentYear);
                calendar.set(Calendar.DAY_OF_MONTH,1);
                String start_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");
                calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String end_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                start_date=start_date.replace(" ","T");
                end_date=end_date.replace(" ","T");
                ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
                isCalenderPrevNextClickedTrainer=true;
                if (Connectivity.isConnected(ActivityMyCalender.this)) {
                    initCalenderEvents(modelCalenderRequestBody);
                }
            }
        });

        calendarViewTrainer.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                isCalenderPrevNextClickedTrainer=true;
                mRecycleCalender.setVisibility(View.GONE);
                int currentYear = Integer.parseInt((String) yearArray.get(mYearSpinner.getSelectedItemPosition()));
                currentMonth = currentMonth + 1;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH,currentMonth);
                calendar.set(Calendar.YEAR,currentYear);
                calendar.set(Calendar.DAY_OF_MONTH,1);
                String start_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");
                calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String end_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                start_date=start_date.replace(" ","T");
                end_date=end_date.replace(" ","T");
                ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
                if (Connectivity.isConnected(ActivityMyCalender.this)) {
                    initCalenderEvents(modelCalenderRequestBody);
                }
            }
        });


        // Same day-filter flow for the organization calendar; the tapped-day request goes through
        // getCalenderEvents, which takes no academy id.
        calendarViewOrg.setOnDayClickListener(eventDay -> {
            String start_date = CommonFunctions.getDateFromMilli(eventDay.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            String end_date = CommonFunctions.getDateFromMilli(eventDay.getCalendar().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
            String selected_date=start_date.split(" ")[0];
            start_date=start_date.replace(" ","T");
            end_date=end_date.replace(" ","T");
            ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
            isCalenderPrevNextClickedOrg=false;
            calenderEventsList.clear();
            mNoEvent.setVisibility(View.VISIBLE);
            mRecycleCalender.setVisibility(View.GONE);

            for(Object modelCalenderEvents:eventsList){
                String check=((ModelCalenderEvents)modelCalenderEvents).getStart();
                check=check.split("T")[0];
                if(check.equals(selected_date)){
                    calenderEventsList.add(modelCalenderEvents);
                }
            }
            if(calenderEventsList.size()>0){
                getCalenderEvents(modelCalenderRequestBody);
            }

        });

        // Unlike the learner and trainer listeners, the end date is taken from the month after
        // currentMonth, so the range spans two months, matching refreshEvents.
        calendarViewOrg.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                mRecycleCalender.setVisibility(View.GONE);
                int currentYear = Integer.parseInt((String) yearArray.get(mYearSpinner.getSelectedItemPosition()));
                currentMonth = currentMonth - 1;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH,currentMonth);
                calendar.set(Calendar.YEAR,currentYear);
                calendar.set(Calendar.DAY_OF_MONTH,1);
                String start_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");
                Calendar endCalendar = Calendar.getInstance();
                // Day 1 is set before getActualMaximum so that the length of that following month
                // is what gets used.
                endCalendar.set(Calendar.MONTH,(currentMonth+1));
                endCalendar.set(Calendar.YEAR,currentYear);
                endCalendar.set(Calendar.DAY_OF_MONTH,1);
                endCalendar.set(Calendar.DAY_OF_MONTH,endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String end_date = CommonFunctions.getDateFromMilli(endCalendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                start_date=start_date.replace(" ","T");
                end_date=end_date.replace(" ","T");
                ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
                isCalenderPrevNextClickedOrg = true;
                if (Connectivity.isConnected(ActivityMyCalender.this)) {
                    // A chosen academy sends the filtered body; with no academy the unfiltered org
                    // request is used, because tab_status is "orgnization".
                    if(academyid!=0){
                        ModelCalenderOrgRequestBody modelCalenderOrgRequestBody =new ModelCalenderOrgRequestBody(academyid,start_date,end_date);
                        initOrgCalenderEvents(modelCalenderOrgRequestBody);

                    } else {
                        initCalenderEvents(modelCalenderRequestBody);

                    }
                }
            }
        });

        calendarViewOrg.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                isCalenderPrevNextClickedOrg=true;
                mRecycleCalender.setVisibility(View.GONE);
                int currentYear = Integer.parseInt((String) yearArray.get(mYearSpinner.getSelectedItemPosition()));
                currentMonth = currentMonth + 1;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH,currentMonth);
                calendar.set(Calendar.YEAR,currentYear);
                calendar.set(Calendar.DAY_OF_MONTH,1);
                String start_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.MONTH,(currentMonth+1));
                endCalendar.set(Calendar.YEAR,currentYear);
                endCalendar.set(Calendar.DAY_OF_MONTH,1);
                endCalendar.set(Calendar.DAY_OF_MONTH,endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String end_date = CommonFunctions.getDateFromMilli(endCalendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
                start_date=start_date.replace(" ","T");
                end_date=end_date.replace(" ","T");
                ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
                if (Connectivity.isConnected(ActivityMyCalender.this)) {
                    if(academyid!=0){
                        ModelCalenderOrgRequestBody modelCalenderOrgRequestBody =new ModelCalenderOrgRequestBody(academyid,start_date,end_date);
                        initOrgCalenderEvents(modelCalenderOrgRequestBody);

                    } else {
                        initCalenderEvents(modelCalenderRequestBody);

                    }
                }
            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setVisibility(View.VISIBLE);

        // The trainer tab at index 1 stays visible only when either decrypted role equals "TR",
        // ignoring case; otherwise the tab's view is hidden, while tabs 0 and 2 remain.
        if(userRole.equalsIgnoreCase("TR") || role.equalsIgnoreCase("TR")) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.getTabAt(1).view.setVisibility(View.GONE);
        }

        // Each tab resets the academy choice, shows only its own calendar, sets tab_status,
        // empties both event lists and returns its calendar to the current month before the shared
        // refresh below runs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Resetting the spinner does not reload anything here, because the spinner
                        // listener ignores selections unless tab_status is already "orgnization".
                        organizationSpinner.setSelection(0);
                        academyid=0;
                        spinnerLayout.setVisibility(View.GONE);
                        academyText.setVisibility(View.GONE);
                        calendarView.setVisibility(View.VISIBLE);
                        calendarViewTrainer.setVisibility(View.GONE);
                        calendarViewOrg.setVisibility(View.GONE);
                        tab_status="learner";
                        calenderEventsList.clear();
                        eventsList.clear();
                        calendarView.showCurrentMonthPage();


                        break;
                    case 1:
                        organizationSpinner.setSelection(0);
                        academyid=0;
                        spinnerLayout.setVisibility(View.GONE);
                        academyText.setVisibility(View.GONE);
                        calendarView.setVisibility(View.GONE);
                        calendarViewTrainer.setVisibility(View.VISIBLE);
                        calendarViewOrg.setVisibility(View.GONE);
                        tab_status="trainer";
                        calenderEventsList.clear();
                        eventsList.clear();
                        calendarViewTrainer.showCurrentMonthPage();
                        break;
                    case 2:
                        organizationSpinner.setSelection(0);
                        academyid=0;
                        spinnerLayout.setVisibility(View.VISIBLE);
                        academyText.setVisibility(View.VISIBLE);
                        calendarView.setVisibility(View.GONE);
                        calendarViewTrainer.setVisibility(View.GONE);
                        calendarViewOrg.setVisibility(View.VISIBLE);
                        tab_status="orgnization";
                        calenderEventsList.clear();
                        eventsList.clear();
                        calendarViewOrg.showCurrentMonthPage();
                        break;
                    default:
                        // Any other position leaves the method without touching currentMonth or
                        // reloading.
                        return;
                }
                // currentMonth goes back to the real current month, but the year is still read
                // from the year spinner in refreshEvents.
                currentMonth=Calendar.getInstance().get(Calendar.MONTH);
                refreshEvents();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Reloads the organization events for the chosen academy; on other tabs it ignores
        // selections, including the resets made by the tab listener.
        organizationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if(!tab_status.equalsIgnoreCase("orgnization")) {
                    return;
                }
                tab_status="orgnization";
                calenderEventsList.clear();
                // The position includes the placeholder, so choosing "Select" sets academyid back to
                // 0. Selecting any entry while the org tab is shown reloads with the current month
                // range.
                academyid=((ModelOrgAcademy)modelOrgAcademyList.get(position)).getId();
                mRecycleCalender.setVisibility(View.GONE);
                // refreshEvents uses currentMonth as it stands, so after paging the reload covers
                // the month last paged to, not the current month.
                refreshEvents();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Builds a range from day 1 of currentMonth at 00:00:00 to the last day of the following month
     * at 23:59:59, using the spinner year, and starts the matching request. For example,
     * currentMonth 4 gives day 1 of month 4 through the last day of month 5; currentMonth 11 rolls
     * its end into month 0 of the next year.
     */
    public void refreshEvents(){
        int currentYear = Integer.parseInt((String) yearArray.get(mYearSpinner.getSelectedItemPosition()));
        currentMonth = currentMonth;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH,currentMonth);
        calendar.set(Calendar.YEAR,currentYear);
        calendar.set(Calendar.DAY_OF_MONTH,1);
        currentMonth=currentMonth;
        // The time fields are zeroed because the pattern prints the real hour, minute and second,
        // which otherwise would be taken from the current time.
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        String start_date = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.MONTH,(currentMonth+1));
        endCalendar.set(Calendar.YEAR,currentYear);
        // Day 1 is set first so the month is not pushed forward when today's day is past the end
        // of that month, for example day 31 against a 30-day month.
        endCalendar.set(Calendar.DAY_OF_MONTH,1);
        endCalendar.set(Calendar.DAY_OF_MONTH,endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endCalendar.set(Calendar.HOUR_OF_DAY,23);
        endCalendar.set(Calendar.MINUTE,59);
        endCalendar.set(Calendar.SECOND,59);
        String end_date = CommonFunctions.getDateFromMilli(endCalendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
        // Replacing the space gives the "yyyy-MM-ddTHH:mm:ss" form both request bodies carry.
        start_date=start_date.replace(" ","T");
        end_date=end_date.replace(" ","T");
        if (Connectivity.isConnected(ActivityMyCalender.this)) {
            // A chosen academy sends the filtered body; otherwise the endpoint is chosen from
            // tab_status inside initCalenderEvents.
            if(academyid!=0){
                ModelCalenderOrgRequestBody modelCalenderOrgRequestBody =new ModelCalenderOrgRequestBody(academyid,start_date,end_date);
                initOrgCalenderEvents(modelCalenderOrgRequestBody);
            } else {
                ModelCalenderRequestBody modelCalenderRequestBody = new ModelCalenderRequestBody(start_date, end_date);
                initCalenderEvents(modelCalenderRequestBody);
            }
        } else {
            // Offline, no request is made and an alert with a single positive button is shown
            // instead.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            // The positive button closes the alert and finishes the activity; cancelling the alert
            // or touching outside it keeps the screen open with no events loaded.
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    finish();
                }
            });
            customAlertDialog.show();
        }
    }

}
