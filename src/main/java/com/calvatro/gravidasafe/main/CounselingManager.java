package com.calvatro.gravidasafe.main;

import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * Counseling notes. The server has no note endpoint, so the note is kept on the stored counseling.
 */
public class CounselingManager {

    private static final CounselingManager instance = new CounselingManager();

    public static CounselingManager getInstance() {
        return instance;
    }

    public void saveNote(long counselingId, String content, ApiCallback callback) {
        CounselingInfo info = DatabaseManager.getInstance().queryById(counselingId, CounselingInfo.class);
        info.setContent(content);
        DatabaseManager.getInstance().update(info);
        callback.success(ApiState.SUCCESS, "备注已保存");
    }
}
