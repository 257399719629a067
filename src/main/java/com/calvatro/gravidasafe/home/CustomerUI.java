package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.veltenor.lykit.fragment.BaseListAdapter;
import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.common.ui.GSListActivity;
import com.calvatro.gravidasafe.main.ApiService;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh list of the customer records a doctor serves, for the doctor id in the
 * ArgDoctorId extra. onRefresh loads the list through ApiService.gravidaList with a
 * GravidaListCallback, and tapping a row opens QuestionUI for that record. The screen also
 * registers for message 10201. Each such message carrying a GetuiChat is handed to a
 * CheckGravidaExistsTask on the shared thread pool, then the list redraws.
 */
public class CustomerUI extends GSListActivity {

    /**
     * Registered in onCreate; handleMessage consumes 10201 and passes every other code to the base
     * class.
     */
    private static final int[] messageIds = new int[] {
            10201
    };

    private long doctorId;

    GravidaListAdapter adapter;

    private void handleChat(Object obj) {
        if (obj instanceof GetuiChat) {
            GetuiChat data = (GetuiChat) obj;
            if (data != null) {
                // The check task gets this activity and the chat data and runs through
                // CommonThreadPool rather than inside handleMessage.
                CommonThreadPool.submit(new CheckGravidaExistsTask(this, data));
            }
        }
    }

    protected GravidaListAdapter getCustomerAdapter() {
        if (adapter == null) {
            adapter = new GravidaListAdapter(this, null);
        }
        return adapter;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // The dialog is shown only when frame.isAutoRefresh() is true.
        if (frame.isAutoRefresh()) {
            showWaitingDialog();
        }
        ApiService.create().gravidaList(doctorId, new GravidaListCallback(this));
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return getCustomerAdapter();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case 10201:
                handleChat(msg.obj);
                adapter.notifyDataSetChanged();
                // Returning true marks 10201 as handled, so the base class never sees it.
                result = true;
                break;
            default:
                result = super.handleMessage(msg);
        }
        return result;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // 0 when the extra is absent.
            doctorId = getIntent().getLongExtra("ArgDoctorId", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registerMessages(messageIds);
    }

    @Override
    public void onItemClick(int which, int position) {
        // jump into gravida
        QuestionUI.start(getContext(), doctorId, adapter.getItem(position).getId());
    }

    /**
     * Entry point; the doctor id travels as the ArgDoctorId extra that initData reads.
     */
    public static void start(Context context, long doctorId) {
        Intent intent = new Intent(context, CustomerUI.class);
        intent.putExtra("ArgDoctorId", doctorId);
        context.startActivity(intent);
    }
}
