package com.privenix.hydra.zxing.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.welfare.CouponBean;
import com.privenix.hydra.ui.home.HomeScanActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.WelfareDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 扫一扫: shows the back camera's preview and reads a QR code from its frames. The code's text goes
 * to AppUrl.scan, which answers the coupon package it stands for; an unclaimed package is claimed
 * with AppUrl.addAssignHistoryByQR and the coupons received are shown in the welfare dialog. Any
 * other outcome is toasted and the screen closes. The camera is held only between onResume (once
 * the preview surface exists) and onPause. Layout and title are those of {@link HomeScanActivity}.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class CaptureActivity extends HomeScanActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceHolder surfaceHolder;
    /**
     * The preview surface exists (between surfaceCreated and surfaceDestroyed).
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * Set once a code has been read: later frames are ignored while (and after) it is handled.
     */
    private boolean handling;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.previewSurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Opens the back camera, shows its preview on the surface and gets every preview frame.
     */
    private void openCamera() {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            // No back camera (open answers null), the camera is in use or not permitted.
            closeCamera();
            ToastUtil.showToastBottomShort("无法打开相机");
            finish();
            return;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Looks for a QR code in one preview frame (NV21: its first width × height bytes are the
     * luminance).
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handling) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            handling = true;
            netScan(result.getText());
        } catch (ReaderException e) {
            // 这一帧没有可识别的二维码，等下一帧
        } finally {
            reader.reset();
        }
    }

    /**
     * 识别二维码：answers {assignRuleId, title, assignStatus (already claimed), couponInfoList}.
     */
    private void netScan(String content) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("content", content);
        HttpUtils.get(AppUrl.scan, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Other states: the server's message has been toasted already.
                if (!"0".equals(response.getReturnState())) {
                    finish();
                    return;
                }
                try {
                    JSONObject data = new JSONObject(response.getReturnData());
                    if (data.optBoolean("assignStatus")) {
                        ToastUtil.showToastBottomShort("已领取优惠券了");
                        finish();
                    } else {
                        netAddAssignHistoryByQR(data.getString("assignRuleId"));
                    }
                } catch (JSONException e) {
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToastBottomShort("请求失败");
                finish();
            }
        });
    }

    /**
     * 扫码领券：answers the coupons granted (empty when already claimed).
     */
    private void netAddAssignHistoryByQR(String assignRuleId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("assignRuleId", assignRuleId);
        HttpUtils.post(AppUrl.addAssignHistoryByQR, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                if (!"0".equals(response.getReturnState())) {
                    finish();
                    return;
                }
                List<CouponBean> coupons = new Gson().fromJson(response.getReturnData(),
                        new TypeToken<List<CouponBean>>() {
                        }.getType());
                if (coupons == null || coupons.isEmpty()) {
                    ToastUtil.showToastBottomShort(response.getReturnMsg());
                    finish();
                } else {
                    // The dialog stays over this screen until the user closes it.
                    new WelfareDialogUtil(CaptureActivity.this, coupons).showDialog();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToastBottomShort("请求失败");
                finish();
            }
        });
    }
}
