/* Replacement for the GalleryPick library (com.yancy.gallerypick, not served by any registry): a screen without
 * a view of its own that starts the system's image picker (ACTION_GET_CONTENT, several images if the config is
 * multi-select) or camera (ACTION_IMAGE_CAPTURE, whose picture comes back in the result), copies what comes back
 * into files under the app's cache folder, hands their paths to the config's IHandlerCallBack and closes.
 * Needs a manifest entry, best with a translucent theme. */
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 调起系统相册或相机，把结果转成本地文件路径回调。
 */
public class GalleryPickActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    private GalleryConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (config.isOpenCamera()) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.isMultiSelect());
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            IHandlerCallBack callBack = config.getIHandlerCallBack();
            callBack.onError();
            callBack.onFinish();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IHandlerCallBack callBack = config.getIHandlerCallBack();
        if (resultCode != RESULT_OK || data == null) {
            callBack.onCancel();
        } else {
            List<String> photos;
            try {
                photos = savePhotos(data);
            } catch (IOException e) {
                photos = null;
            }
            if (photos != null) {
                callBack.onSuccess(photos);
            } else {
                callBack.onError();
            }
        }
        callBack.onFinish();
        finish();
    }

    /**
     * The selection: in multi-select mode the photos already chosen followed by the new ones, up to the
     * config's maximum; otherwise the one new photo.
     */
    private List<String> savePhotos(Intent data) throws IOException {
        int max = config.isMultiSelect() ? config.getMaxSize() : 1;
        List<String> photos = new ArrayList<>();
        if (config.isMultiSelect()) {
            photos.addAll(config.getPathList());
        }
        File dir = new File(getCacheDir(), config.getFilePath());
        dir.mkdirs();
        if (config.isOpenCamera()) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (photos.size() < max) {
                File file = newFile(dir, photos.size());
                OutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                photos.add(file.getPath());
            }
            return photos;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (photos.size() >= max) {
                break;
            }
            File file = newFile(dir, photos.size());
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
                out.close();
            }
            photos.add(file.getPath());
        }
        return photos;
    }

    private static File newFile(File dir, int index) {
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }
}
