/*
 * Shows the days of a schedule in a dialog, lets the user pick one, and then opens
 * QRCodeScanActivity with that day's date to mark attendance. onCreate binds the views and builds
 * the API service and the authorization string from SessionStore. If the device is online it then
 * requests the day list; offline, it shows an alert whose OK button finishes the host activity.
 * The reply is kept in calenderList and wrapped in the inner AdapterOptions, which tracks the
 * chosen row itself through radio clicks. The scan button reads that choice back from the adapter,
 * so a day must be picked before launchScanner leaves the dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAttendanceCalender;
import com.zennenor.empoweredtls.model.ModelILTInfo;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ILTScheduleList;
import com.zennenor.empoweredtls.view.QRCodeScanActivity;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceScheduleDialog extends Dialog
{
    /**
     * Binds one radio row per day and keeps the single selection in selectedPosition, not in the
     * ListView's checked state. A row whose status is anything other than "NA" is drawn as a
     * holiday and disabled.
     */
    public class AdapterOptions extends BaseAdapter
    {

        /**
         * -1 means no day is chosen yet; getSelectedItem then returns an empty string, which
         * launchScanner treats as no choice.
         */
        private int selectedPosition = -1;
        private LayoutInflater inflater;
        List attendanceCalenderList;

        public AdapterOptions(List attendanceCalenderList)
        {
            this.attendanceCalenderList = attendanceCalenderList;
            // It reads the outer dialog's mContext, so an adapter can only be built inside a
            // dialog instance.
            inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Caches the two child views in the row's tag so a reused row skips the view lookups.
         */
        public class Holder
        {

            private CardView cardContainer;
            private RadioButton radioOption;
        }

        /**
         * Runs on a radio click. The tag set in getView carries the row position, so tapping row 2
         * stores 2, and notifyDataSetChanged re-binds the visible rows with only row 2 checked. A
         * disabled holiday radio takes no clicks, so it is never chosen this way.
         */
        private void itemCheckChanged(View view)
        {
            selectedPosition = ((Integer)view.getTag()).intValue();
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return attendanceCalenderList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return attendanceCalenderList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Each position is its own view type, together with getViewTypeCount, so ListView only
         * hands back a recycled row for the same position. A disabled holiday row is therefore
         * never reused for a working day.
         */
        @Override
        public int getItemViewType(int position)
        {
            return position;
        }

        /**
         * Looks the position up in the dialog's calenderList, which onResponse sets to the same
         * list this adapter was built with. It returns the raw attendance date, not the formatted
         * text shown in the row.
         */
        public String getSelectedItem()
        {
            if(selectedPosition != -1)
                return ((ModelAttendanceCalender)calenderList.get(selectedPosition)).getAttendanceDate();
            else
                return "";
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            Holder holder = new Holder();
            if(convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_attendance_days, parent, false);
                holder.radioOption = convertView.findViewById(R.id.radioOptionAttendanceDay);
                holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);
            } else
            {
                holder = (Holder)convertView.getTag();
            }
            // Any status other than "NA", ignoring case, marks a holiday: a red card, the
            // formatted date followed by " (Holiday)", and a disabled radio.
            ModelAttendanceCalender modelAttendanceCalender = (ModelAttendanceCalender)attendanceCalenderList.get(position);
            if(!modelAttendanceCalender.getAttendanceStatus().equalsIgnoreCase("NA"))
            {
                holder.cardContainer.setCardBackgroundColor(mContext.getResources().getColor(R.color.review_red));
                holder.radioOption.setText((new StringBuilder()).append(CommonFunctions.getFormattedDate(modelAttendanceCalender.getAttendanceDate())).append(" (Holiday)").toString());
                holder.radioOption.setEnabled(false);
            } else
            {
                holder.radioOption.setText(CommonFunctions.getFormattedDate(modelAttendanceCalender.getAttendanceDate()));
            }
            // The checked state is taken from selectedPosition on every bind, so the single choice
            // survives scrolling.
            holder.radioOption.setChecked(position == selectedPosition);
            holder.radioOption.setTag(Integer.valueOf(position));
            holder.radioOption.setOnClickListener(view -> itemCheckChanged(view));
            return convertView;
        }

        /**
         * Returns at least 1, because ListView requires one or more view types even when the list
         * is empty.
         */
        @Override
        public int getViewTypeCount()
        {
            if(attendanceCalenderList.size() == 0)
                return 1;
            else
                return attendanceCalenderList.size();
        }
    }


    ModelScheduleNewDetails modelScheduleDetails;

    @BindView(R.id.btnCancelAttendance)
    AppCompatButton mBtnCancelMarkAteendance;

    @BindView(R.id.btnScan)
    AppCompatButton mBtnScanForAttendance;

    @BindView(R.id.progressAttendance)
    ProgressBar mProgressBar;
    /**
     * Host activity, used for toasts, resources, inflating rows, starting the scanner and
     * finishing the screen from the no-network alert.
     */
    ILTScheduleList mContext;
    @BindView(R.id.attendanceDaysList)
    ListView mAttendanceDaysList;
    /**
     * Day list from the last non-empty 200 reply; it stays null until onResponse fills it.
     */
    List calenderList;
    private ModelScheduleNewDetails modelSchedule;
    private AdapterOptions adapterDayOptions;
    private String access_token;
    private APIInterface userApiService;

    /**
     * modelSchedule supplies the schedule id, and modelScheduleDetails supplies the course and
     * module ids for the request. Both are also forwarded to the scanner. The views are bound
     * later, in onCreate.
     */
    public AttendanceScheduleDialog(ILTScheduleList context, ModelScheduleNewDetails modelSchedule, ModelScheduleNewDetails modelScheduleDetails)
    {
        super(context);
        mContext = context;
        this.modelSchedule = modelSchedule;
        this.modelScheduleDetails = modelScheduleDetails;
    }

    /**
     * A 200 reply with a non-empty list fills the ListView. A 204, an empty 200 or any other code
     * dismisses the dialog with a toast. A network failure or an unreadable reply also dismisses
     * the dialog with a toast.
     */
    private void getAttendanceDaysList()
    {
        mProgressBar.setVisibility(View.VISIBLE);
        ModelILTInfo modelILTInfo = new ModelILTInfo();
        modelILTInfo.setScheduleID(modelSchedule.getScheduleID());
        modelILTInfo.setCourseId(modelScheduleDetails.getCourseID());
        modelILTInfo.setModuleId(modelScheduleDetails.getModuleID());
        //Setting userId as 0
        modelILTInfo.setUserId(0);
        // The call runs asynchronously, and Retrofit on Android delivers both callbacks on the
        // main thread, so they can change views and dismiss the dialog directly.
        userApiService.getAttendanceDetails(access_token, modelILTInfo).enqueue(new Callback<List<ModelAttendanceCalender>>() {
            @Override
            public void onFailure(Call<List<ModelAttendanceCalender>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Failure--> ");
                stringBuilder.append(t.toString());
                dismiss();
                Toast.makeText(mContext, "Something went wrong...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<ModelAttendanceCalender>> call, Response<List<ModelAttendanceCalender>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);

                    if (response.code() == 200 && response.body().size() > 0) {
                        // The list is stored in calenderList before the adapter is built, so
                        // getSelectedItem and the row-click listener can reach it.
                        calenderList = response.body();

                        adapterDayOptions = new AdapterOptions(calenderList);
                        mAttendanceDaysList.setAdapter(adapterDayOptions);

                    } else if (response.code() == 204) {
                        dismiss();
                        Toast.makeText(mContext, "No Dates available", Toast.LENGTH_SHORT).show();
                    } else {
                        dismiss();
                        Toast.makeText(mContext, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    dismiss();
                    Toast.makeText(mContext, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Needs a picked day. With no choice it shows a toast and leaves the dialog open; otherwise it
     * dismisses the dialog and starts QRCodeScanActivity with both schedule models and the chosen
     * date under presentDate.
     */
    private void launchScanner()
    {
        String selectedAttendanceDate = adapterDayOptions.getSelectedItem();
        if(selectedAttendanceDate.equals(""))
        {
            Toast.makeText(mContext, R.string.err_msg_select_attend_date, Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            // The dialog is dismissed before the scanner starts, so it is no longer showing when
            // the user returns to the host activity.
            dismiss();
            Intent intent = new Intent(mContext, QRCodeScanActivity.class);
            intent.putExtra("modelScheduleDetails", modelScheduleDetails);
            intent.putExtra("modelSchedule", modelSchedule);
            intent.putExtra("presentDate", selectedAttendanceDate);
            mContext.startActivity(intent);
            return;
        }
    }

    /**
     * Wires the scan, cancel and row-click handlers; onCreate calls it last, after ButterKnife has
     * bound the views.
     */
    private void setListener()
    {
        mBtnScanForAttendance.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v)
            {
                // Any exception from launchScanner is printed, and the dialog stays open.
                try
                {
                    launchScanner();
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });
        mBtnCancelMarkAteendance.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v)
            {
                dismiss();
            }
        });
        // Only shows a toast with the zero-based position, for example "Selected -> 3" for the
        // fourth row; it does not change the adapter's selection.
        mAttendanceDaysList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id)
            {
                calenderList.get(position);
                Toast.makeText(mContext, (new StringBuilder()).append("Selected -> ").append(position).toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a one-button alert from string resources. Its OK button closes the alert and finishes
     * the host activity. Back or an outside tap closes only the alert, leaving the host open.
     */
    private void showNoNetworkDialog()
    {
        ModelAlertDialog dlgModel = new ModelAlertDialog();
        dlgModel.setSuccess(false);
        dlgModel.setInfo(false);
        dlgModel.setAlertTitle(mContext.getResources().getString(R.string.noConnection));
        dlgModel.setAlertMsg(mContext.getResources().getString(R.string.noInternet));
        dlgModel.setPositiveEnabled(true);
        dlgModel.setNegativeEnabled(false);
        dlgModel.setNeutralEnabled(false);
        dlgModel.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext, dlgModel);
        // The transparent background leaves only the alert's own layout showing.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new com.zennenor.empoweredtls.dialog.CustomAlertDialog.OnPositiveButtonClickListener() {

            public void onClick()
            {
                customAlertDialog.dismiss();
                mContext.finish();
            }
        });
        customAlertDialog.show();
    }

    /**
     * setContentView must run before ButterKnife.bind, which looks the views up in the dialog's
     * window.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.attendance_schedule_list_dialog);
        ButterKnife.bind(this);
        // Any exception while building the service or reading the session is swallowed, which
        // leaves userApiService or access_token null for the request that follows.
        try
        {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = (new StringBuilder()).append(SessionStore.modelLoginResponse.getToken_type()).append(" ").append(SessionStore.modelLoginResponse.getAccess_token()).toString();
        }
        catch(Exception exception)
        {
        }
        // The request is made only on a connected device; offline, the alert is shown and the list
        // stays empty.
        if(Connectivity.isConnected(mContext))
            try
            {
                getAttendanceDaysList();
            }
            catch(Exception exception1)
            {
                exception1.printStackTrace();
            }
        else
            showNoNetworkDialog();
        // These lines still run before any reply arrives, because the callback is posted to the
        // main thread and runs only after onCreate returns.
        mAttendanceDaysList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setListener();
    }




}
