/*
 * Drives a doctor's four-step certification screen: four ID and certificate photos are picked and
 * submitted, and later a contract entry activates service. loadDoctorInfo subscribes
 * DoctorInfoCallback to UserSession's doctor-info stream. applyAttestation redraws the step icons,
 * progress bar, tip and commit button for one Attestation state. Tapping a photo slot records it
 * and starts ImagePickHelper, and the result comes back through onActivityResult to
 * ImagePickCallback. The commit button acts according to the current state, and every click is
 * ignored while doctorInfo is null.
 */
package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltenor.lykit.helper.ImagePickHelper;
import com.veltenor.lykit.util.StringUtils;
import com.squareup.picasso.Picasso;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.enums.Attestation;
import com.calvatro.gravidasafe.common.enums.CredentialsType;
import com.calvatro.gravidasafe.common.model.CredentialsInfo;
import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.doctor.TeamSlaUI;
import com.calvatro.gravidasafe.main.ApiService;
import com.calvatro.gravidasafe.main.UserSession;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class UploadMaterialUI extends GSActivity implements View.OnClickListener {

    private TextView tipView;

    /**
     * Read only by submitContract, and visible only in the UNACTIVATED state.
     */
    private EditText contractInput;

    private ImageView step1Icon, step2Icon, step3Icon, step4Icon;

    private ImageView idFrontImage, idBackImage, certFrontImage, certBackImage;

    private ProgressBar progressBar;

    /**
     * Local paths of the four photos, in slot order. submitCredentials requires all four to be
     * non-empty.
     */
    String idFrontPath, idBackPath, licenseFirstPath, licenseSecondPath;

    /**
     * Null until assigned; onClick does nothing while it is null.
     */
    DoctorInfo doctorInfo;

    /**
     * View id of the last tapped photo slot. It is 0 before any tap, and then loadImage draws
     * nothing.
     */
    int selectedImageViewId;

    /**
     * Starts as an empty subscription so that loadDoctorInfo and onDestroy can always unsubscribe,
     * even before the first subscribe.
     */
    private Subscription subscription = Subscriptions.empty();

    final void loadDoctorInfo() {
        // Drops any earlier subscription first, so repeated calls never leave two callbacks
        // listening.
        subscription.unsubscribe();
        subscription = UserSession.getInstance().observeDoctorInfo().subscribe(new DoctorInfoCallback(this));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadMaterialUI.class));
    }

    void applyAttestation(Attestation attestation) {
        // Each state sets the visibility of all five views and the image of all four icons, so
        // nothing from an earlier state is left behind. Steps before the current one use the press
        // icon, the current one the group icon, and later ones the normal icon. For example,
        // UNSIGNED marks steps 1 and 2 done, highlights step 3 and sets progress to 80.
        switch (attestation) {
            case UNATTESTED:
                findViewById(R.id.area_id).setVisibility(View.VISIBLE);
                findViewById(R.id.area_certificate).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_tip).setVisibility(View.GONE);
                findViewById(R.id.et_contract).setVisibility(View.GONE);
                findViewById(R.id.btn_commit).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.btn_commit)).setText(R.string.common_commit);
                step1Icon.setImageResource(R.mipmap.icon_info_group_normal);
                step2Icon.setImageResource(R.mipmap.icon_info_normal);
                step3Icon.setImageResource(R.mipmap.icon_info_normal);
                step4Icon.setImageResource(R.mipmap.icon_info_normal);
                // Primary and secondary progress always get the same value: 0, 40, 80 or 100.
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                break;
            case PENDING:
                findViewById(R.id.area_id).setVisibility(View.GONE);
                findViewById(R.id.area_certificate).setVisibility(View.GONE);
                findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
                findViewById(R.id.et_contract).setVisibility(View.GONE);
                findViewById(R.id.btn_commit).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_tip)).setText(R.string.upload_material_tip1);
                step1Icon.setImageResource(R.mipmap.icon_info_press);
                step2Icon.setImageResource(R.mipmap.icon_info_group_normal);
                step3Icon.setImageResource(R.mipmap.icon_info_normal);
                step4Icon.setImageResource(R.mipmap.icon_info_normal);
                progressBar.setProgress(40);
                progressBar.setSecondaryProgress(40);
                break;
            case UNSIGNED:
                findViewById(R.id.area_id).setVisibility(View.GONE);
                findViewById(R.id.area_certificate).setVisibility(View.GONE);
                findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
                findViewById(R.id.et_contract).setVisibility(View.GONE);
                findViewById(R.id.btn_commit).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_tip)).setText(R.string.upload_material_tip2);
                step1Icon.setImageResource(R.mipmap.icon_info_press);
                step2Icon.setImageResource(R.mipmap.icon_info_press);
                step3Icon.setImageResource(R.mipmap.icon_info_group_normal);
                step4Icon.setImageResource(R.mipmap.icon_info_normal);
                progressBar.setProgress(80);
                progressBar.setSecondaryProgress(80);
                break;
            case UNACTIVATED:
                findViewById(R.id.area_id).setVisibility(View.GONE);
                findViewById(R.id.area_certificate).setVisibility(View.GONE);
                findViewById(R.id.tv_tip).setVisibility(View.GONE);
                // Only this state shows the contract input, and the commit button becomes the
                // activate action.
                findViewById(R.id.et_contract).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_commit).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.btn_commit)).setText(R.string.upload_material_active_service);
                step1Icon.setImageResource(R.mipmap.icon_info_press);
                step2Icon.setImageResource(R.mipmap.icon_info_press);
                step3Icon.setImageResource(R.mipmap.icon_info_press);
                step4Icon.setImageResource(R.mipmap.icon_info_group_normal);
                progressBar.setProgress(100);
                progressBar.setSecondaryProgress(100);
                break;
            case APPROVED:
                findViewById(R.id.area_id).setVisibility(View.GONE);
                findViewById(R.id.area_certificate).setVisibility(View.GONE);
                findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
                findViewById(R.id.et_contract).setVisibility(View.GONE);
                findViewById(R.id.btn_commit).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.btn_commit)).setText(R.string.upload_material_check_service);
                ((TextView) findViewById(R.id.tv_tip)).setText(R.string.upload_material_tip3);
                step1Icon.setImageResource(R.mipmap.icon_info_press);
                step2Icon.setImageResource(R.mipmap.icon_info_press);
                step3Icon.setImageResource(R.mipmap.icon_info_press);
                // Only APPROVED uses the group-press icon for the last step.
                step4Icon.setImageResource(R.mipmap.icon_info_group_press);
                progressBar.setProgress(100);
                progressBar.setSecondaryProgress(100);
                break;
            // Any other state leaves the views as they were.
            default:
                break;
        }
    }

    void loadImage(String path) {
        ImageView imageView;
        // Maps the remembered slot id to its ImageView. An unknown or unset id returns without
        // loading.
        switch (selectedImageViewId) {
            case R.id.iv_id_upright:
                imageView = idFrontImage;
                break;
            case R.id.iv_id_endright:
                imageView = idBackImage;
                break;
            case R.id.iv_certificate_upright:
                imageView = certFrontImage;
                break;
            case R.id.iv_certificate_endright:
                imageView = certBackImage;
                break;
            default:
                return;
        }
        // The image is resized to the upload size and centred inside the chosen slot.
        Picasso.with(getContext()).load(path).resizeDimen(R.dimen.size_upload_material, R.dimen.size_upload_material).centerInside().into(imageView);
    }

    private void submitCredentials() {
        // Capacity 4 matches the four required photos.
        List<CredentialsInfo> credentials = new ArrayList<>(4);
        // Checks run in slot order and stop at the first missing photo with a toast. For example,
        // with both ID sides set and the first licence page empty, the licence toast shows and
        // nothing is sent. The partial list is then discarded.
        if (StringUtils.isEmpty(idFrontPath)) {
            showToast("请选择身份证正面");
        } else {
            credentials.add(new CredentialsInfo(CredentialsType.ID, "身份证正面", idFrontPath));
            if (StringUtils.isEmpty(idBackPath)) {
                showToast("请选择身份证背面");
            } else {
                credentials.add(new CredentialsInfo(CredentialsType.ID, "身份证背面", idBackPath));
                if (StringUtils.isEmpty(licenseFirstPath)) {
                    showToast("请选择医师资格证第一页");
                } else {
                    credentials.add(new CredentialsInfo(CredentialsType.CERTIFICATE, "医师资格证第一页", licenseFirstPath));
                    if (StringUtils.isEmpty(licenseSecondPath)) {
                        showToast("请选择医师资格证第二页");
                    } else {
                        credentials.add(new CredentialsInfo(CredentialsType.CERTIFICATE, "医师资格证第二页", licenseSecondPath));
                        // Reached only when all four paths are set, so the list holds ID front, ID
                        // back, licence page one and licence page two, in that order.
                        ApiService.create().attestationCredentials(doctorInfo.getId(), credentials, new AttestationRefreshCallback(this));
                    }
                }
            }
        }
    }

    private void submitContract() {
        // Shows the waiting dialog before the request. AttestationSubmitCallback receives the
        // result.
        showWaitingDialog();
        String contract = contractInput.getText().toString().trim();
        ApiService.create().activateSla(doctorInfo.getId(), contract, new AttestationSubmitCallback(this));
    }

    @Override
    protected void initView() {
        tipView = (TextView) findViewById(R.id.tv_tip);
        contractInput = (EditText) findViewById(R.id.et_contract);
        step1Icon = (ImageView) findViewById(R.id.icon_step1);
        step2Icon = (ImageView) findViewById(R.id.icon_step2);
        step3Icon = (ImageView) findViewById(R.id.icon_step3);
        step4Icon = (ImageView) findViewById(R.id.icon_step4);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        idFrontImage = (ImageView) findViewById(R.id.iv_id_upright);
        idBackImage = (ImageView) findViewById(R.id.iv_id_endright);
        certFrontImage = (ImageView) findViewById(R.id.iv_certificate_upright);
        certBackImage = (ImageView) findViewById(R.id.iv_certificate_endright);
        idFrontImage.setOnClickListener(this);
        idBackImage.setOnClickListener(this);
        certFrontImage.setOnClickListener(this);
        certBackImage.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        // The UNATTESTED layout is drawn before loadDoctorInfo subscribes, so the screen has a
        // defined state from the start.
        applyAttestation(Attestation.UNATTESTED);
        loadDoctorInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker result is handled before the parent's handling.
        ImagePickHelper.handleActivityResult(this, requestCode, resultCode, data, new ImagePickCallback(this));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Commit needs both the doctor's id and attestation, so no click is handled until
        // doctorInfo is set.
        if (doctorInfo != null) {
            switch (v.getId()) {
                case R.id.iv_id_upright:
                case R.id.iv_id_endright:
                case R.id.iv_certificate_upright:
                case R.id.iv_certificate_endright:
                    // remember which slot the picked image belongs to
                    selectedImageViewId = v.getId();
                    ImagePickHelper.pickImage(this);
                    break;
                case R.id.btn_commit:
                    // The three checks are independent. PENDING and UNSIGNED match none of them,
                    // and both states hide the commit button.
                    if (doctorInfo.getAttestation() == Attestation.UNATTESTED) {
                        submitCredentials();
                    }
                    if (doctorInfo.getAttestation() == Attestation.UNACTIVATED) {
                        submitContract();
                    }
                    if (doctorInfo.getAttestation() == Attestation.APPROVED) {
                        TeamSlaUI.open(this, doctorInfo.getId());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_upload_material);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the doctor-info callback once the screen is destroyed.
        subscription.unsubscribe();
    }

}
