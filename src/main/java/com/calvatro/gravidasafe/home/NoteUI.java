/*
 * Activity for editing and saving a text note on one counseling record. The record arrives through
 * launch as a serializable intent extra and is read back in initData. initView fills the editor
 * with the record's current content and a character count, and attaches text-change and
 * editor-action listeners. The commit menu action calls submitNote, which validates the trimmed
 * text and hands it to CounselingManager with a callback.
 */
package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.veltenor.lykit.util.StringUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.main.CounselingManager;

public class NoteUI extends GSActivity {


    TextView charCountView;

    EditText contentEditText;

    private CounselingInfo counselingInfo;

    /**
     * The record must be Serializable to travel as an extra under "ArgCounselingInfo".
     */
    public static void launch(Context context, CounselingInfo counselingInfo) {
        Intent intent = new Intent(context,NoteUI.class);
        intent.putExtra("ArgCounselingInfo", counselingInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The key has to match the one written in launch.
            counselingInfo = (CounselingInfo) getIntent().getSerializableExtra("ArgCounselingInfo");
        }

    }

    @Override
    protected void initView() {
        contentEditText = (EditText) findViewById(R.id.et_content);
        charCountView = (TextView)findViewById(R.id.tv_char);

        contentEditText.setHint("请输入对此次通话的备注");
        contentEditText.setText(counselingInfo.getContent());
        // Places the cursor after any existing note text so that typing appends to it.
        contentEditText.setSelection(contentEditText.length());
        // Shows the starting length, such as 12 for a 12-character saved note.
        charCountView.setText(getString(R.string.setting_text_char_hint, contentEditText.length()));
        contentEditText.addTextChangedListener(new ContentWatcher(this));
        contentEditText.setOnEditorActionListener(new EditorActionListener(this));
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
            case R.id.action_commit:{
                submitNote();
                break;
            }
        }

        // The commit item is still passed on to the superclass after submitNote runs.
        return super.onOptionsItemSelected(item);
    }

    final void submitNote() {
        // Trimming makes input made only of spaces count as empty.
        String content = contentEditText.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            contentEditText.setError("请输入对此次通话的备注");
            contentEditText.requestFocus();
        } else {
            showWaitingDialog();
            // The waiting dialog is shown before the save starts, and SubmitCallback receives the
            // result.
            CounselingManager.getInstance().saveNote(counselingInfo.getId(),content, new SubmitCallback(this));
        }

    }

}
