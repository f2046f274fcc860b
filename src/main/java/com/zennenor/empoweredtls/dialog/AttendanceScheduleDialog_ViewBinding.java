/*
 * Fills the four @BindView fields of AttendanceScheduleDialog from the dialog's view tree and
 * clears them again on unbind. ButterKnife.bind(dialog) reaches the constructor with the dialog
 * window's decor view as source, so the layout must already be set. A lookup throws, naming the
 * quoted field, if its id is missing or its view has another type. unbind clears target first, so
 * a second call throws.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class AttendanceScheduleDialog_ViewBinding implements Unbinder {
    private AttendanceScheduleDialog target;

    public AttendanceScheduleDialog_ViewBinding(AttendanceScheduleDialog target, View source) {
        this.target = target;

        target.mBtnCancelMarkAteendance = Utils.findRequiredViewAsType(source, R.id.btnCancelAttendance, "field 'mBtnCancelMarkAteendance'", AppCompatButton.class);
        target.mBtnScanForAttendance = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'mBtnScanForAttendance'", AppCompatButton.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressAttendance, "field 'mProgressBar'", ProgressBar.class);
        target.mAttendanceDaysList = Utils.findRequiredViewAsType(source, R.id.attendanceDaysList, "field 'mAttendanceDaysList'", ListView.class);
    }

    @Override
    public void unbind() {
        AttendanceScheduleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnCancelMarkAteendance = null;
        target.mBtnScanForAttendance = null;
        target.mProgressBar = null;
        target.mAttendanceDaysList = null;
    }
}
