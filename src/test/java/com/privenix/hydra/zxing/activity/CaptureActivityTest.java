package com.privenix.hydra.zxing.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.privenix.hydra.R;
import com.privenix.hydra.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CaptureActivityTest extends ScreenTestBase {

    /** An NV21 preview frame (640 x 480) of the camera looking at a QR code of this text. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    nv21[(y + 90) * 640 + x + 170] = 0;
                }
            }
        }
        return nv21;
    }

    /** Opens the scanner as the home's 扫一扫 does, lets its preview start and shows the camera this text. */
    private static CaptureActivity scan(String text) throws Exception {
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.previewSurfaceView);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        shadowOf(camera).invokePreviewCallback(frame(text));
        settle();
        return scanner;
    }

    /** Job 24: the scanned code of a coupon package claims its coupons on the server and shows them. */
    @Test
    public void scannedCodeClaimsItsCoupons() throws Exception {
        newUser();
        scan("HYDRA-QR-2001");
        waitUntil(() -> dialogWith("恭喜您获得1张优惠券") != null);
        assertEquals(1, myCoupons());
    }

    /** A package already claimed, or a code the server does not know: said, and the scanner closes. */
    @Test
    public void claimedOrUnknownCodesCloseTheScanner() throws Exception {
        newUser();
        scan("HYDRA-QR-2001");
        waitUntil(() -> dialogWith("恭喜您获得1张优惠券") != null);
        CaptureActivity again = scan("HYDRA-QR-2001");
        waitUntil(again::isFinishing);
        assertEquals("已领取优惠券了", ShadowToast.getTextOfLatestToast());
        CaptureActivity unknown = scan("SOMETHING-ELSE");
        waitUntil(unknown::isFinishing);
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, myCoupons());
    }
}
