/*
 * Shows the bank details kept in the session's DoctorInfo and offers a feedback menu entry.
 * initView looks up the three text views and then fills them from the UserSession singleton;
 * initData reads the doctor id from the ArgDoctorId extra.
 */
package com.calvatro.gravidasafe.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.home.FeedbackUI;
import com.calvatro.gravidasafe.main.UserSession;

public class WithDrawUI extends GSActivity {

    private TextView bankNameView, accountNameView, accountNoView;

    /**
     * With no DoctorInfo in the session, the three views keep whatever text the layout gives them.
     */
    private void fillBankInfo() {
        DoctorInfo doctorInfo = UserSession.getInstance().getDoctorInfo();
        if (doctorInfo != null) {
            bankNameView.setText(doctorInfo.getBank());
            accountNameView.setText(doctorInfo.getAccountName());
            accountNoView.setText(doctorInfo.getAccountNo());
        }
    }

    /**
     * Uses the same extra key as PurseUI and TeamSlaUI; initData reads it back with a default of
     * 0.
     */
    public static void open(Context context, long doctorId) {
        Intent intent = new Intent(context, WithDrawUI.class);
        intent.putExtra("ArgDoctorId", doctorId);
        context.startActivity(intent);
    }

    private long doctorId;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            doctorId = getIntent().getLongExtra("ArgDoctorId", 0);
        }
    }

    @Override
    protected void initView() {
        bankNameView = (TextView) findViewById(R.id.et_bank_name);
        accountNameView = (TextView) findViewById(R.id.et_user_name);
        accountNoView = (TextView) findViewById(R.id.et_bank_no);
        // Must run after the lookups above, since fillBankInfo writes into the three fields they
        // assign.
        fillBankInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_with_draw);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_bank_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idItem = item.getItemId();
        // action_feedback opens FeedbackUI and consumes the event; any other item goes to the base
        // class.
        switch (idItem) {
            case R.id.action_feedback:
                FeedbackUI.start(getContext());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
