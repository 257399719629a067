/*
 * Tests the attestation screen UploadMaterialUI for three seed doctors in different stored states,
 * checking the progress value each state gives: 0 before upload, 40 after submitting, 80 while
 * waiting to sign and 100 when activation is due. The upload test feeds four images through the
 * chooser dialog and an ACTION_GET_CONTENT result, then checks that the server received the
 * credentials in order. The activation test sends a contract number and expects APPROVED. The
 * server is shared by the whole test JVM, so an @After step restores the changed doctor records.
 */
package com.calvatro.gravidasafe.home;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static com.calvatro.gravidasafe.AppTestSupport.server;
import static com.calvatro.gravidasafe.AppTestSupport.startLoggedIn;
import static com.calvatro.gravidasafe.home.Screens.click;
import static com.calvatro.gravidasafe.home.Screens.shown;
import static com.calvatro.gravidasafe.home.Screens.startedClass;
import static com.calvatro.gravidasafe.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.doctor.TeamSlaUI;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AttestationTest {

    @Rule
    public final TestRule screens = Screens.closeScreens();

    /**
     * Without this, later tests in the same JVM would see doctor 1 pending with stored credentials
     * and doctor 4 already approved.
     */
    @After
    public void restoreServer() {
        server().doctor(1).addProperty("attestation", "UNATTESTED");
        server().doctor(1).remove("credentials");
        server().doctor(4).addProperty("attestation", "UNACTIVATED");
    }

    /**
     * Waits until the screen holds the doctor's info, so each test starts from the state the
     * server reported.
     */
    private static UploadMaterialUI open(String phone) {
        startLoggedIn(phone);
        UploadMaterialUI ui = Screens.open(UploadMaterialUI.class, null, 0);
        await(() -> ui.doctorInfo != null);
        return ui;
    }

    private static int progress(UploadMaterialUI ui) {
        return ((ProgressBar) ui.findViewById(R.id.progress)).getProgress();
    }

    @Test
    public void unattestedDoctorUploadsFourImagesAndSubmitsThem() throws Exception {
        UploadMaterialUI ui = open("13800000001");
        // An unattested doctor sees both upload areas and a progress of 0.
        assertTrue(shown(ui, R.id.area_id) && shown(ui, R.id.area_certificate));
        assertEquals(0, progress(ui));
        // A commit with no images must stop at the first missing one, the ID front, and show a
        // toast.
        ui.findViewById(R.id.btn_commit).performClick();
        await(() -> "请选择身份证正面".equals(ShadowToast.getTextOfLatestToast()));

        File image = new File(ui.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        int[] slots = { R.id.iv_id_upright, R.id.iv_id_endright, R.id.iv_certificate_upright, R.id.iv_certificate_endright };
        for (int slot : slots) {
            ui.findViewById(slot).performClick();
            // Choosing item 1 in the chooser must lead to an ACTION_GET_CONTENT request, which is
            // checked below.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            ShadowActivity.IntentForResult pick = shadowOf(ui).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            // The same JPEG is returned as the picked content for every slot; the wait below lasts
            // until the screen's waiting dialog closes.
            shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            await(() -> !ui.isWaitingDialogShowing());
        }
        // After the uploads, each slot's path must point at the server rather than at the local
        // file.
        for (String path : new String[] { ui.idFrontPath, ui.idBackPath, ui.licenseFirstPath, ui.licenseSecondPath }) {
            assertTrue(path, path.startsWith(server().baseUrl()));
        }

        ui.findViewById(R.id.btn_commit).performClick();
        // Progress 40 marks a submitted attestation that is pending.
        await(() -> progress(ui) == 40);
        assertEquals("PENDING", server().doctor(1).get("attestation").getAsString());
        JsonArray sent = server().doctor(1).getAsJsonArray("credentials");
        // Credentials are sent as ID front, ID back, then the two certificate pages, which matches
        // the slot order above.
        String[] types = { "ID", "ID", "CERTIFICATE", "CERTIFICATE" };
        for (int i = 0; i < 4; i++) {
            assertEquals(types[i], sent.get(i).getAsJsonObject().get("credentialsType").getAsString());
        }
        assertEquals(ui.getString(R.string.upload_material_tip1), text(ui, R.id.tv_tip));
        // Once the attestation is pending, the commit button and the ID area are hidden.
        assertFalse(shown(ui, R.id.btn_commit) || shown(ui, R.id.area_id));
    }

    @Test
    public void unsignedDoctorWaits() {
        UploadMaterialUI ui = open("13800000003");
        // The 80 state shows tip2 and shows neither the commit button nor the contract field.
        await(() -> progress(ui) == 80);
        assertEquals(ui.getString(R.string.upload_material_tip2), text(ui, R.id.tv_tip));
        assertFalse(shown(ui, R.id.btn_commit) || shown(ui, R.id.et_contract));
    }

    @Test
    public void unactivatedDoctorActivatesThePlanThenOpensIt() {
        UploadMaterialUI ui = open("13800000004");
        await(() -> shown(ui, R.id.et_contract));
        assertEquals(100, progress(ui));
        ((EditText) ui.findViewById(R.id.et_contract)).setText(" HT2024000401 ");
        ui.findViewById(R.id.btn_commit).performClick();
        // After activation the commit button's text changes to the check-service label, and the
        // same button then opens TeamSlaUI.
        await(() -> ui.getString(R.string.upload_material_check_service).equals(text(ui, R.id.btn_commit)));
        assertEquals("APPROVED", server().doctor(4).get("attestation").getAsString());
        assertFalse(shown(ui, R.id.et_contract));
        assertEquals(TeamSlaUI.class.getName(), startedClass(click(ui, R.id.btn_commit)));
    }
}
