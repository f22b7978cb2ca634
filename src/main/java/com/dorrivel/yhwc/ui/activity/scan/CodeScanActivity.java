/*
 * Runs a camera preview on a SurfaceView and feeds one preview frame at a time through ZXing until
 * a frame yields text, then routes that text by its content. The camera is opened only when the
 * surface exists, permission is granted and no camera is open yet. onResume, surfaceCreated and
 * the permission result each try to open it, while onPause and surfaceDestroyed release it. Frames
 * arrive through one-shot preview callbacks, and every outcome that does not leave the screen asks
 * for the next frame, either at once or after RETRY_DELAY.
 */
package com.dorrivel.yhwc.ui.activity.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.verify.VerifyNumber;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.order.OrderDetailActivity;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.client.view.ViewfinderView;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * 扫一扫: decodes camera preview frames until a code is read. A shop's pay code (a link with
 * corporation_id and product_id) opens ScanCodePayActivity; with scan_type "all" an order's
 * verification link (".../sure_verification/<code>") is checked and opens the order detail for
 * verification, as QRCodeVerificationFragment does for a typed code.
 */
public class CodeScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Intent extra key. The value "all" turns on handling of verification links.
     */
    public static final String SCAN_TYPE = "scan_type";
    private static final String SCAN_TYPE_ALL = "all";
    private static final String VERIFY_MARK = "sure_verification/";
    /**
     * Request code matched in onRequestPermissionsResult to pick out the camera request.
     */
    private static final int REQUEST_CAMERA = 102;
    /**
     * Pause before the next frame after a code that led nowhere, so its toast is not repeated.
     */
    private static final long RETRY_DELAY = 2000;

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.preview_view)
    SurfaceView previewView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;

    private Camera camera;
    private Camera.Size previewSize;
    /**
     * True between surfaceCreated and surfaceDestroyed. setPreviewDisplay needs a live surface.
     */
    private boolean surfaceReady;
    private boolean scanAll;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_code_scan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvToolbarTitle.setText("扫一扫");
        scanAll = SCAN_TYPE_ALL.equals(getIntent().getStringExtra(SCAN_TYPE));
        // Without permission the request is made here, and startCamera then waits for
        // onRequestPermissionsResult.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void initEvent() {
        // Registering the callback lets surfaceCreated mark the surface as ready and start the
        // camera.
        previewView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    protected void onPause() {
        // Releasing the camera in onPause frees it for other apps, and onResume reopens it.
        stopCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // Permission is checked again rather than read from grantResults. A refusal ends the
        // screen with a hint.
        if (hasCameraPermission()) {
            startCamera();
        } else {
            ToastUtil.showShortToast(this, "请允许访问相机后再扫码");
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopCamera();
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the back camera once the surface exists and the permission is granted.
     */
    private void startCamera() {
        // The camera != null check stops a second open when several triggers fire, e.g. onResume
        // followed by surfaceCreated.
        if (camera != null || !surfaceReady || !hasCameraPermission()) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open returns null on a device without a back camera.
            if (camera == null) {
                ToastUtil.showShortToast(this, "没有可用的相机");
                return;
            }
            // The screen is portrait and the sensor landscape.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(previewView.getHolder());
            // The preview size is read once per open and used by onPreviewFrame to interpret each
            // frame's bytes.
            previewSize = camera.getParameters().getPreviewSize();
            camera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            // A failure partway through releases whatever was opened and leaves camera null, so a
            // later trigger can retry.
            stopCamera();
            ToastUtil.showShortToast(this, "无法打开相机");
        }
    }

    private void stopCamera() {
        if (camera != null) {
            // Clearing the callback first keeps a pending one-shot callback from firing after the
            // release.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera != null) {
            // The callback is one-shot: a single frame is delivered and the next one must be asked
            // for, so only one decode runs at a time.
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Each frame is decoded off the main thread; a frame without a code asks for the next one.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Width and height are copied here so the background decode does not read the field from
        // another thread.
        final int width = previewSize.width;
        final int height = previewSize.height;
        // A null result from decode makes the Maybe complete empty, so the completion callback
        // handles a frame with no code. Errors also ask for a new frame, and text goes to
        // handleResult on the main thread.
        Maybe.fromCallable(() -> decode(data, width, height))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.<String>bindLifecycle(this))
                .subscribe(this::handleResult, throwable -> requestFrame(), this::requestFrame);
    }

    /**
     * Returns the text of the code in a preview frame (NV21, whose first plane is the luminance),
     * or null when none is found.
     */
    private String decode(byte[] data, int width, int height) {
        // The crop covers the whole frame and only the first width*height luminance bytes are
        // read. The frame stays in sensor orientation, because setDisplayOrientation does not
        // rotate preview data.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void handleResult(String text) {
        // With scanAll set, verification links take priority: ".../sure_verification/12345" sends
        // "12345" to checkVerifyNum.
        if (scanAll && text.contains(VERIFY_MARK)) {
            checkVerifyNum(text.substring(text.indexOf(VERIFY_MARK) + VERIFY_MARK.length()));
            return;
        }
        Uri uri = Uri.parse(text);
        // getQueryParameter throws for opaque URIs such as "tel:123", so those count as having no
        // corporation id.
        String corporationId = uri.isHierarchical() ? uri.getQueryParameter(ScanCodePayActivity.CORPORATION_ID) : null;
        // Any non-empty corporation_id marks a pay code. Product id and corporation name are
        // passed on as null when absent.
        if (!StringUtils.isEmpty(corporationId)) {
            Intent intent = new Intent(this, ScanCodePayActivity.class);
            intent.putExtra(ScanCodePayActivity.CORPORATION_ID, corporationId);
            intent.putExtra(ScanCodePayActivity.PRODUCT_ID, uri.getQueryParameter(ScanCodePayActivity.PRODUCT_ID));
            intent.putExtra(ScanCodePayActivity.CORPORATION_NAME, uri.getQueryParameter(ScanCodePayActivity.CORPORATION_NAME));
            startActivity(intent);
            finish();
            return;
        }
        // Text that matches neither route shows a toast before scanning resumes.
        ToastUtil.showShortToast(this, "无法识别该二维码");
        previewView.postDelayed(this::requestFrame, RETRY_DELAY);
    }

    /**
     * Checks a scanned verification number, then opens the order detail in verification mode.
     */
    private void checkVerifyNum(final String verifyNum) {
        RetrofitUtil.create(OrderService.class)
                .checkVerify(GsonUtil.toJson(new VerifyNumber(verifyNum)))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.<String>bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void success(String data) {
                        Intent intent = new Intent(CodeScanActivity.this, OrderDetailActivity.class);
                        intent.putExtra("verify_num", verifyNum);
                        // Opens the detail in verification mode and closes the scanner, so Back
                        // does not return to it.
                        intent.putExtra("he_xiao", true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        ToastUtil.showShortToast(CodeScanActivity.this, exception.getErrorMessage());
                        // A rejected number shows the server's message, and scanning resumes after
                        // the pause.
                        previewView.postDelayed(CodeScanActivity.this::requestFrame, RETRY_DELAY);
                    }
                });
    }
}
