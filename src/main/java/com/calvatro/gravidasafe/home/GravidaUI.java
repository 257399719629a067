package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.veltenor.lykit.fragment.WebViewFragment;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.common.ui.GSActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Detail screen for one customer record, chosen by the ArgGravidaId extra. initView binds the
 * header views and links the tab RadioGroup and the ViewPager both ways through
 * GravidaPagerAdapter, GravidaPageChangeListener and GravidaCheckedListener, each handed this
 * activity. It then shows a waiting dialog and submits a LoadGravidaTask to the shared pool. The
 * fields are package-visible, so those helper classes can reach them through the activity.
 */
public class GravidaUI extends GSActivity {

    CircleImageView avatarView;
    TextView nameView;
    TextView info1View;
    TextView dueView;
    TextView lastView;
    TextView pgView;
    RadioGroup tabGroup;

    WebViewFragment contentHolder;
    ViewPager pager;

    long gravidaId;
    GravidaStateFragment gravidaState;

    private void loadGravida() {
        // The dialog is shown before the task is submitted, so it is already up while the load
        // runs.
        showWaitingDialog();
        CommonThreadPool.submit(new LoadGravidaTask(this));
    }

    public static void start(Context context, long gravidaId) {
        Intent intent = new Intent(context, GravidaUI.class);
        intent.putExtra("ArgGravidaId", gravidaId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // 0 when the extra is absent.
            gravidaId = getIntent().getLongExtra("ArgGravidaId", 0);
        }
    }

    @Override
    protected void initView() {
        avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        info1View = (TextView) findViewById(R.id.tv_info1);
        dueView = (TextView) findViewById(R.id.tv_due);
        lastView = (TextView) findViewById(R.id.tv_last);
        pgView = (TextView) findViewById(R.id.tv_pg);
        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(new GravidaPagerAdapter(this, getSupportFragmentManager()));
        pager.addOnPageChangeListener(new GravidaPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new GravidaCheckedListener(this));
        // Called last, after every view field and the pager are assigned, so the task, which
        // receives this activity, finds them set.
        loadGravida();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_gravida);
    }

}
