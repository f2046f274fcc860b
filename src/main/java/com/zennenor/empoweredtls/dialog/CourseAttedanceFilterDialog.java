/*
 * Lets the user narrow the course list in the ILTCourseList activity by a search term, a field
 * filter chosen in a spinner and, for some roles, a switch that sets showdata. The dialog keeps no
 * filter state of its own. It reads and writes the static fields ILTCourseList.search,
 * ILTCourseList.filter and ILTCourseList.showdata, and the string "null" marks no value. onCreate
 * binds the views, fills the spinner and copies the statics into the controls through
 * setFilterView(false). Go copies the controls back through setValues and asks the activity to
 * filter again; Refresh resets both controls and statics but does not filter.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterForSpinner;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ILTCourseList;
import com.tatamotors.learningbud.R;

public class CourseAttedanceFilterDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.dialogClose)
    AppCompatImageView mDialogClose;
    @BindView(R.id.searchBox)
    AppCompatEditText mSearchBox;
    @BindView(R.id.statusSpinner)
    AppCompatSpinner mStatusSpinner;
    @BindView(R.id.goButton)
    AppCompatButton mGoButton;
    @BindView(R.id.refreshButton)
    AppCompatButton mRefreshButton;


    @BindView(R.id.myswitch)
    SwitchCompat switchButton;

    /**
     * Starts as the string "null" and is replaced in onCreate by the decrypted role of the session
     * user.
     */
    String userRole = "null";
    private String[] statusArray;
    private AdapterForSpinner statusArrayAdapter;

    private ILTCourseList coursesActivity;

    /**
     * The context must be an ILTCourseList activity; any other context fails this cast with a
     * ClassCastException when the dialog is built.
     */
    public CourseAttedanceFilterDialog(Context context) {
        super(context);
        coursesActivity = (ILTCourseList) context;
    }

    /**
     * With refresh true, clears every control and the matching statics at once without calling
     * filterList, so the list changes only on the next Go. With refresh false, copies the current
     * statics into the controls, using the inverse of the position mapping in setValues.
     */
    private void setFilterView(boolean refresh) {

        if (refresh) {
            mSearchBox.setText("");
            ILTCourseList.search = "null";
            mStatusSpinner.setSelection(0);
            ILTCourseList.filter = "null";
            // Once onCreate has attached the change listener, this also fires it if the switch was
            // on, and the listener sets showdata false again.
            switchButton.setChecked(false);
            switchButton.setText(coursesActivity.getResources().getString(R.string.show_my_data));
            ILTCourseList.showdata = false;
        } else {

            mSearchBox.setText("");
            // The label is set here as well because, during onCreate, the change listener is
            // attached only after this method has run.
            if (ILTCourseList.showdata) {
                switchButton.setChecked(true);
                switchButton.setText(coursesActivity.getResources().getString(R.string.show_all_data));
            } else {
                switchButton.setChecked(false);
                switchButton.setText(coursesActivity.getResources().getString(R.string.show_my_data));
            }

            // A stored term is shown only when it is non-empty and not the "null" marker; anything
            // else is reset to "null".
            if (ILTCourseList.search.length() > 0 && !ILTCourseList.search.equalsIgnoreCase("null")) {
                mSearchBox.setText(ILTCourseList.search);
                ILTCourseList.search = mSearchBox.getText().toString().trim();
            } else {
                ILTCourseList.search = "null";
            }


            // Filter names map to spinner positions 1 to 5; for example "Course Name" selects
            // position 3. An unknown name or "null" selects position 0.
            if (ILTCourseList.filter.equalsIgnoreCase("Schedule Type")) {
                mStatusSpinner.setSelection(5);
            } else if (ILTCourseList.filter.equalsIgnoreCase("Academy Name")) {
                mStatusSpinner.setSelection(4);
            } else if (ILTCourseList.filter.equalsIgnoreCase("Course Name")) {
                mStatusSpinner.setSelection(3);
            } else if (ILTCourseList.filter.equalsIgnoreCase("Schedule Code")) {
                mStatusSpinner.setSelection(2);
            } else if (ILTCourseList.filter.equalsIgnoreCase("Module Name")) {
                mStatusSpinner.setSelection(1);
            } else {
                mStatusSpinner.setSelection(0);
            }

        }
    }

    /**
     * Copies the controls into the statics, calls filterList so the activity applies them, then
     * closes the dialog. The switch is not read here because its listener already updates showdata
     * on every change.
     */
    private void setValues() {
        String search = mSearchBox.getText().toString().trim();
        // Blank or whitespace-only input is stored as the "null" marker, not as an empty string.
        if (search.length() > 0) {
            ILTCourseList.search = search;
        } else {
            ILTCourseList.search = "null";
        }

        int selectedType = mStatusSpinner.getSelectedItemPosition();
        // Position 0 clears the filter, and positions 1 to 5 each store one name; for example
        // position 4 stores "Academy Name". Any position above 5 leaves filter unchanged.
        if (selectedType != 0) {
            if (selectedType == 5) {
                ILTCourseList.filter = "Schedule Type";
            } else if (selectedType == 4) {
                ILTCourseList.filter = "Academy Name";
            } else if (selectedType == 3) {
                ILTCourseList.filter = "Course Name";
            } else if (selectedType == 2) {
                ILTCourseList.filter = "Schedule Code";
            } else if (selectedType == 1) {
                ILTCourseList.filter = "Module Name";
            }
        } else {
            ILTCourseList.filter = "null";
        }

        coursesActivity.filterList();
        dismiss();

    }

    @Override
    public void onClick(View v) {
        // Only Go and Refresh are routed here; the close icon and the switch have their own
        // listeners.
        switch (v.getId()) {
            case R.id.goButton:
                setValues();
                break;
            case R.id.refreshButton:
                setFilterView(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.attedance_filter_dialog);

        ButterKnife.bind(this);

        // The spinner entries come from the courseAttedanceArray resource, so its order must match
        // the positions used in setFilterView and setValues.
        statusArray = coursesActivity.getResources().getStringArray(R.array.courseAttedanceArray);
        statusArrayAdapter = new AdapterForSpinner(coursesActivity, statusArray);
        mStatusSpinner.setAdapter(statusArrayAdapter);


        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The selections need the spinner's adapter, so this call follows setAdapter.
        setFilterView(false);
        mGoButton.setOnClickListener(this);
        mRefreshButton.setOnClickListener(this);
        try {
            // The stored role is decrypted before comparison, and only BA, GA, LA and AA see the
            // switch. Any exception here is rethrown as a RuntimeException, which ends onCreate.
            userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
            if(userRole.equalsIgnoreCase("BA")|| userRole.equalsIgnoreCase("GA")|| userRole.equalsIgnoreCase("LA")|| userRole.equalsIgnoreCase("AA")){
                switchButton.setVisibility(View.VISIBLE);
            }else{
                switchButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Each toggle writes showdata at once, so the value changes even if the dialog is then
        // closed without pressing Go.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switch is checked
                    ILTCourseList.showdata = true;
                    switchButton.setText(coursesActivity.getResources().getString(R.string.show_all_data));
                } else {
                    // Switch is not checked
                    ILTCourseList.showdata = false;
                    switchButton.setText(coursesActivity.getResources().getString(R.string.show_my_data));
                }
            }
        });

    }
}
