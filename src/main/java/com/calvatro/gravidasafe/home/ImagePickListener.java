package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.enums.AttachPurpose;
import com.calvatro.gravidasafe.common.enums.AttachType;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.main.ApiService;
import com.veltenor.lykit.helper.image.OnImagePickListener;
import com.veltenor.lykit.util.BitmapUtils;

/**
 * A picked chat image is compressed off the main thread (as ImageCompressTask does) and uploaded;
 * ImageUploadCallback then sends its URL. The waiting dialog covers both steps.
 */
class ImagePickListener implements OnImagePickListener, Runnable {

    final MessageUI ui;
    String path;

    ImagePickListener(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void onImagePicked(String path) {
        this.path = path;
        ui.showWaitingDialog();
        CommonThreadPool.submit(this);
    }

    @Override
    public void run() {
        int densityDpi = ui.getResources().getDisplayMetrics().densityDpi;
        String localPath = BitmapUtils.compressToFile(ui.getContext(), path, 720, 1080, densityDpi, 200);
        ApiService.createForUpload().uploadFile(ui.doctorId, AttachPurpose.CHAT, AttachType.JPG, localPath,
                new ImageUploadCallback(ui));
    }
}
