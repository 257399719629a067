/*
 * Confirm handler for the call dialog that TeamAdapter.onClick opens: pressing OK dials the stored
 * doctor's phone number through PhoneUtils, using the adapter's context.
 */
package com.calvatro.gravidasafe.doctor;

import android.content.DialogInterface;

import com.veltenor.lykit.util.PhoneUtils;
import com.calvatro.gravidasafe.common.model.DoctorInfo;

class CallConfirmListener implements DialogInterface.OnClickListener {

    final TeamAdapter adapter;
    final DoctorInfo doctor;

    CallConfirmListener(TeamAdapter adapter, DoctorInfo doctor) {
        this.adapter = adapter;
        this.doctor = doctor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PhoneUtils.call(adapter.context, doctor.getPhoneNo());
    }
}
