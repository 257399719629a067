package com.calvatro.gravidasafe.main;

import com.calvatro.gravidasafe.common.network.ApiCallback;

/**
 * Counseling notes: saved on the server, and on success on the stored counseling too.
 */
public class CounselingManager {

    private static final CounselingManager instance = new CounselingManager();

    public static CounselingManager getInstance() {
        return instance;
    }

    public void saveNote(long counselingId, String content, ApiCallback callback) {
        ApiService.create().saveNote(counselingId, content, new NoteSaveCallback(counselingId, content, callback));
    }
}
