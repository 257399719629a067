/*
 * Shows a doctor's purse: a balance header with a circular progress bar and a pull-to-refresh list
 * of account records. initView hands the list and PtrFrameLayout to a PullRefreshHelper whose
 * callback, PurseRefreshHandler, requests the balance and the records for doctorId. The two
 * response callbacks write back into this activity's package-private fields. The options menu
 * opens the withdraw screen for the same doctor.
 */
package com.calvatro.gravidasafe.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.veltenor.lykit.helper.PullRefreshHelper;
import com.veltenor.lykit.widget.CircleProgressBar;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.ui.GSActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PurseUI extends GSActivity {

    /**
     * The doctor id travels as the ArgDoctorId extra, which initData reads back with a default of
     * 0.
     */
    public static void open(Context context, long doctorId) {
        Intent intent = new Intent(context, PurseUI.class);
        intent.putExtra("ArgDoctorId", doctorId);
        context.startActivity(intent);
    }

    /**
     * Package-private because PurseAccountCallback and PurseRecordCallback update these views, the
     * adapter and refreshFrame directly.
     */
    PurseRecordAdapter adapter;
    TextView moneyView, inAccountView, withdrawView;
    CircleProgressBar progressBar;
    private ListView recordList;
    PtrFrameLayout refreshFrame;
    long doctorId;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            doctorId = getIntent().getLongExtra("ArgDoctorId", 0);
        }
    }

    @Override
    protected void initView() {
        recordList = (ListView) findViewById(android.R.id.list);
        refreshFrame = (PtrFrameLayout) findViewById(R.id.ptrFrame);
        moneyView = (TextView) findViewById(R.id.tv_money);
        inAccountView = (TextView) findViewById(R.id.tv_in_unaccount);
        withdrawView = (TextView) findViewById(R.id.tv_withdraw);
        progressBar = (CircleProgressBar) findViewById(R.id.circleProgressbar);

        new PullRefreshHelper.Builder(getContext()).setListView(recordList).setPtrFrame(refreshFrame)
                .setCallback(new PurseRefreshHandler(this))
                .build();
        // Starts with a null item list; rows appear only after the record callback calls setItems.
        adapter = new PurseRecordAdapter(this, null);
        recordList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_purse);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_purse, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_settings is the withdraw entry and passes doctorId on, so WithDrawUI gets the
        // same extra.
        if (id == R.id.action_settings) {
            WithDrawUI.open(this, doctorId);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
