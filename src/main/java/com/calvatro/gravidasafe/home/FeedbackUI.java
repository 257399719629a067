package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.veltenor.lykit.util.StringUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.main.ApiService;
import com.calvatro.gravidasafe.main.UserSession;

/**
 * Screen where the signed-in doctor writes free-text feedback. The menu's commit action calls
 * submitFeedback, and the edit field's editor actions go to FeedbackEditorActionListener.
 * submitFeedback rejects blank text with an inline error. Otherwise it shows a waiting dialog and
 * sends the session doctor's id and name, a fixed title and the text through ApiService.feedback,
 * with FeedbackCallback taking the reply.
 */
public class FeedbackUI extends GSActivity {

    private EditText contentEdit;

    final void submitFeedback() {
        String title = getString(R.string.common_feedback);
        // Trimmed first, so text made only of spaces counts as empty and is refused.
        String content = contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            contentEdit.setError(getText(R.string.setting_feedback_hint));
            contentEdit.requestFocus();
        } else {
            showWaitingDialog();
            // Dereferenced at once, so a doctor must be present in UserSession when feedback is
            // sent.
            DoctorInfo doctor = UserSession.getInstance().getDoctorInfo();
            ApiService.create()
                    .feedback(doctor.getId(), doctor.getName(), title, content, new FeedbackCallback(this));
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        contentEdit.setOnEditorActionListener(new FeedbackEditorActionListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_feedback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_commit:
                submitFeedback();
                break;
            default:
                break;
        }
        // The base handler still runs after a submit, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
