package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.main.DatabaseManager;

/**
 * Reads the stored patient off the main thread for HomeInfoBinder; a patient that is not stored
 * only closes the waiting dialog.
 */
class LoadGravidaTask implements Runnable {

    final GravidaUI ui;

    LoadGravidaTask(GravidaUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        GravidaInfo info = DatabaseManager.getInstance().queryById(ui.gravidaId, GravidaInfo.class);
        if (info != null) {
            ui.runOnUiThread(new HomeInfoBinder(this, info));
        } else {
            ui.dismissWaitingDialog();
        }
    }
}
