package com.calvatro.gravidasafe.common.ui;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static com.calvatro.gravidasafe.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.home.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShowBigImageUITest {

    @Rule
    public TestRule screens = Screens.closeScreens();

    /**
     * Returns only once the progress bar is GONE, so callers assert on a screen whose load has
     * ended; await fails the test after 15 s if it never hides.
     */
    private static ShowBigImageUI show(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageUI.class)
                .putExtra(ShowBigImageUI.KEY_FILE_PATH, path)
                .putExtra(ShowBigImageUI.KEY_LOCATION, new ShowBigImageUI.AvatarLocation(0, 0, 10, 10));
        ShowBigImageUI ui = Robolectric.buildActivity(ShowBigImageUI.class, intent).setup().get();
        await(() -> ui.mProgressBar.getVisibility() == View.GONE);
        return ui;
    }

    @Test
    public void loadedImageHidesTheProgressBar() throws Exception {
        // Starts the app first so that the server replacement and the singletons are fresh before
        // the screen loads.
        AppTestSupport.startApp();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 60x40 bitmap compressed as PNG at quality 100; it only needs to decode.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShowBigImageUI ui = show("file://" + file.getAbsolutePath());
        assertNotNull(((ImageView) ui.findViewById(R.id.animationImageView)).getDrawable());
    }

    @Test
    public void missingImageAlsoHidesTheProgressBar() {
        AppTestSupport.startApp();
        ShowBigImageUI ui = show(server().baseUrl() + "/upload/file/missing.jpg");
        // An empty image view shows that the progress bar was hidden by the failure path and not
        // by a finished load.
        assertNull(((ImageView) ui.findViewById(R.id.animationImageView)).getDrawable());
        assertEquals(View.GONE, ui.mProgressBar.getVisibility());
    }
}
