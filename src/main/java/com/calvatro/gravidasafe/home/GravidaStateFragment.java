/*
 * Shows a stored patient record as plain text. newInstance puts the id into the fragment
 * arguments, and onCreateView reads the record from the database by that id and fills the single
 * TextView the layout inflates to.
 */
package com.calvatro.gravidasafe.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.ui.GSFragment;
import com.calvatro.gravidasafe.main.DatabaseManager;

/**
 * The patient's state from her stored record: due date and her latest question.
 */
public class GravidaStateFragment extends GSFragment {

    public static GravidaStateFragment newInstance(long gravidaId) {
        GravidaStateFragment instance = new GravidaStateFragment();
        Bundle args = new Bundle();
        // The id is kept in the arguments bundle so it comes back when the fragment is recreated,
        // and onCreateView reads it under the same key.
        args.putLong("ArgGravidaId", gravidaId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_gravida_state, container, false);
        // The database query runs on the thread that creates the view.
        GravidaInfo info = DatabaseManager.getInstance().queryById(getArguments().getLong("ArgGravidaId"), GravidaInfo.class);
        // When no record is stored, the TextView keeps the text its layout gives it.
        if (info != null) {
            view.setText("预产期：" + info.getDueDate() + "\n最近咨询：" + info.getQuestion() + "\n咨询时间：" + info.getQuestionDate());
        }
        return view;
    }
}
