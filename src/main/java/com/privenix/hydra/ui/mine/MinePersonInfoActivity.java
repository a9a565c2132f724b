/*
 * Shows and edits the signed-in user's profile: the avatar, the nickname, a masked phone number
 * and a gate to changing the password. netPersonInfo fetches the profile, fills the text views and
 * loads the avatar through Glide. onViewClicked sends each row tap to an avatar picker, a name or
 * phone editor, or a password check. Changing the avatar runs as a chain of activity results: the
 * camera or gallery result goes to startCut, the crop result is decoded from uritempFile, then
 * saveBitmap writes it and netUploadHead sends it. The fields mUri, uritempFile and bitmap carry
 * state across these callbacks, so each step depends on the one before it having set them.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.util.image.Portrait_Utils;
import com.privenix.core.widget.BottomDialog;
import com.privenix.core.widget.CircularImage;
import com.privenix.core.widget.MyDialog;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.home.MinePersonInfo;
import com.privenix.hydra.callback.AppCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MinePersonInfoActivity extends BaseActivity {

    @Bind(R.id.ciPersonPic)
    CircularImage ciPersonPic;
    @Bind(R.id.ivOne)
    ImageView ivOne;
    @Bind(R.id.rlPersonInfo)
    RelativeLayout rlPersonInfo;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.rlPersonName)
    RelativeLayout rlPersonName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.rlPersonPhone)
    RelativeLayout rlPersonPhone;
    @Bind(R.id.rlPersonChangePassword)
    RelativeLayout rlPersonChangePassword;
    /**
     * Absolute path of the last file that saveBitmap wrote.
     */
    private String savePath;
    /**
     * Appended straight onto the public DCIM path, both to make the camera folder and as the start
     * of each capture's file path.
     */
    private String cameraUri = "/dinergate";
    /**
     * Joined to DIRECTORY_DCIM in saveBitmap, so saved crops land in DCIM/dinergate/cut.
     */
    private String photoCutPath = "/dinergate/cut";
    private String photoPath;
    /**
     * The three request codes let onActivityResult tell apart camera, gallery and crop results.
     */
    private final int CAMERA_CODE = 1001;
    private final int PHOTO_CODE = 1002;
    private final int PHOTO_CUT_CODE = 1003;
    private View headView;
    private TextView cameraTv;
    private TextView photoTv;
    private TextView cancelTv;
    private BottomDialog dialog;
    /**
     * The file URI the camera is told to write to; the CAMERA_CODE result reads the photo from
     * here and not from the returned Intent.
     */
    private Uri mUri;
    /**
     * The last decoded crop; it is set before the upload starts and shown only after the upload
     * succeeds.
     */
    private Bitmap bitmap;
    /**
     * The crop output target set by startCut, which the PHOTO_CUT_CODE branch reads back.
     */
    Uri uritempFile;
    /**
     * Stays null until a response carries returnData, and after that holds the last parsed
     * profile.
     */
    MinePersonInfo info;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the binder looks up ids in the
        // inflated layout. initView then uses the bound fields.
        setContentView(R.layout.mine_person_info_activity);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setTitleText("个人资料").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        setLeftOnClickFinish();


        netPersonInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first start sends two profile requests.
        // Later resumes, such as returning from the name or phone editors, refetch and show the
        // changes.
        netPersonInfo();

    }

    private void netPersonInfo() {


        // The token header is read from AppSession at build time; nothing is sent until execute.
        RequestCall call = OkHttpUtils.get().url(AppUrl.getProfile).addHeader("token", AppSession.getToken()).build();

        AppSession.getToken();
        call.execute(new AppCallBack(this) {
            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                // Only returnState "0" is handled; any other state leaves the views unchanged.
                switch (response.getReturnState()) {
                    case "0":
                        // With no returnData, the nickname, phone and password fall back to the
                        // copies cached in AppSession.
                        if (response.getReturnData() == null) {
                            tvPhone.setText(maskPhone(AppSession.getPhone()));
                            tvName.setText(AppSession.getNickName());
                            password = AppSession.getPassword();
                        } else {
                            // returnData is parsed by Gson into MinePersonInfo and kept in info,
                            // which the avatar load below reads.
                            info = new Gson().fromJson(response.getReturnData(), MinePersonInfo.class);
                            tvName.setText(info.getNickname());
                            tvPhone.setText(maskPhone(info.getTelephone()));
                            password = info.getPassword();
                        }
                        // A SimpleTarget hands the loaded drawable to ciPersonPic by hand. The
                        // model is null whenever no profile has been parsed yet.
                        Glide.with(MinePersonInfoActivity.this).load(info != null ? info.getImageUrl() : null).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                                ciPersonPic.setImageDrawable(resource);

                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);

                                // Any failed avatar load shows the bundled default avatar.
                                ciPersonPic.setImageResource(R.mipmap.avatar_default);

                            }
                        });
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

            }
        });
    }


    /**
     * Called by the binder's debounced listeners, and picks the action from the tapped view's id.
     */
    @OnClick({R.id.rlPersonInfo, R.id.rlPersonName, R.id.rlPersonPhone, R.id.rlPersonChangePassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlPersonInfo:
                showChoosePicDialog();
                break;
            case R.id.rlPersonName:
                Intent nameIntent = new Intent(this, MineModifyNameActivity.class);
                startActivity(nameIntent);
                break;
            case R.id.rlPersonPhone:
                Intent phoneIntent = new Intent(this, MineModifyPhoneActivity.class);
                startActivity(phoneIntent);
                break;
            case R.id.rlPersonChangePassword:
                showClearDialog();
                break;
        }
    }

    /**
     * Replaces the middle four digits of each 11-digit run, so 12345678901 becomes 123****8901.
     * Input without such a run comes back unchanged. phone must not be null, since replaceAll is
     * called on it.
     */
    public static String maskPhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 显示修改图片的对话框
     */
    protected void showChoosePicDialog() {
        // Each call builds a fresh view and BottomDialog and stores them in fields, so the three
        // click handlers below can dismiss this dialog.
        headView = LayoutInflater.from(this).inflate(R.layout.owner_head_dialog, null);
        cameraTv = (TextView) headView.findViewById(R.id.camera_tv);
        photoTv = (TextView) headView.findViewById(R.id.photo_tv);
        cancelTv = (TextView) headView.findViewById(R.id.cancel_tv);
        dialog = new BottomDialog(this);
        dialog.setView(headView);
        dialog.show();

        cameraTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // mkdir creates only the last folder level, so this step needs public DCIM to
                // exist already.
                File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + cameraUri);
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // The millisecond timestamp gives each capture a distinct file name.
                photoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + cameraUri + String.valueOf(System.currentTimeMillis()) + ".jpg";
                mUri = Uri.fromFile(new File(photoPath));
                // EXTRA_OUTPUT makes the camera write the full image to mUri, which is kept for
                // onActivityResult.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                startActivityForResult(cameraIntent, CAMERA_CODE);
                dialog.dismiss();
            }
        });
        photoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images collection returns the chosen image's content
                // URI as the result Intent's data.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, PHOTO_CODE);
                dialog.dismiss();


            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_CODE:
                    // The camera result is found through the saved mUri, and the gallery result
                    // through data.getData().
                    startCut(mUri);

                    break;
                case PHOTO_CODE:
                    startCut(data.getData());

                    break;

                case PHOTO_CUT_CODE:
                    // 裁剪结果写在 EXTRA_OUTPUT（uritempFile）里，裁剪程序可能不回传 Intent
                    if (uritempFile != null) {
                        try {
                            // decodeStream returns null when the file is not a decodable image; a
                            // null bitmap then flows into saveBitmap and the upload.
                            bitmap = BitmapFactory.decodeStream(getContentResolver()
                                    .openInputStream(uritempFile));
                            saveBitmap(bitmap, System.currentTimeMillis() + "head.png");

                            // This file, written under DCIM/dinergate/cut with a timestamped name,
                            // is the one uploaded.
                            File file = saveBitmap(bitmap, System.currentTimeMillis() + "head.png");

                            netUploadHead(file, data);

                        } catch (FileNotFoundException e) {
                            // A missing crop output is only logged; nothing is uploaded and the
                            // avatar stays as it was.
                            e.printStackTrace();

                        }
                    }

                    break;

                default:
                    break;
            }


        }
    }

    /**
     * Requests a 1:1 crop of path (aspectX and aspectY both 4), scaled to 300x300 and returned as
     * JPEG through the CROP action.
     */
    public void startCut(Uri path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(path, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        // The file name is fixed, so each crop overwrites the last small.jpg. uritempFile is set
        // before launch so the PHOTO_CUT_CODE result can read it.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, PHOTO_CUT_CODE);

    }

    /**
     * Writes bm as a JPEG at quality 90 under name in DCIM/dinergate/cut, deleting any older file
     * of that name first. Any exception while writing, including one from a null bm, is only
     * logged, and the File is returned anyway.
     */
    public File saveBitmap(Bitmap bm, String name) {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + photoCutPath), name);
        savePath = f.getAbsolutePath();
        if (!f.getParentFile().exists()) {
            // mkdirs creates every missing level of the dinergate/cut chain.
            f.getParentFile().mkdirs();
        }
        if (!f.getParentFile().getParentFile().exists()) {
            f.getParentFile().getParentFile().mkdir();
        }
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    private void netUploadHead(File file, Intent data) {

        // Sends the file as the multipart field "file" with the upload name head.png, along with
        // the session token header.
        RequestCall request = OkHttpUtils.post().url(AppUrl.updatePicUrl).addHeader("token", AppSession.getToken()).addFile("file", "head.png", file).build();
        request.execute(new AppCallBack(this) {

            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                // On state "0", returnData is stored as the new head URL in AppSession.
                if ("0".equals(response.getReturnState())) {
                    AppSession.setHeadUrl(response.getReturnData());
                    // bitmap is null when the crop could not be decoded. The URL is still stored,
                    // but the view is left unchanged.
                    if (bitmap != null) {
                        setImageToView();
                    }
                }
            }

        });
    }

    protected void setImageToView() {

        // Shows the bitmap from onActivityResult, rounded by Portrait_Utils, in place of whatever
        // Glide last loaded.
        ciPersonPic.setImageBitmap(Portrait_Utils.toRoundBitmap(bitmap));
    }


    private void showClearDialog() {
        // Asks for the current password before the change-password screen opens. A match opens
        // MinePersonChangePasswordActivity with the typed text as oldPwd; a mismatch closes the
        // dialog and shows a toast.
        View view = LayoutInflater.from(this).inflate(R.layout.verifying_password_dialog, null);
        final MyDialog dialog = new MyDialog(this, view);
        TextView cancel = (TextView) view.findViewById(R.id.cancelTextView);
        final TextView submit = (TextView) view
                .findViewById(R.id.submitTextView);
        TextView dialogTitleTextView = (TextView) view.findViewById(R.id.dialogTitleTextView);
        TextView dialogContentTextView = (TextView) view.findViewById(R.id.dialogContentTextView);
        final EditText dialgEditText = (EditText) view.findViewById(R.id.dialgEditText);
        dialgEditText.setVisibility(View.VISIBLE);
        Window dialogWindow = dialog.getWindow();
        // The 100 padding on the left and right narrows the dialog, and lp.y moves it from the
        // position its gravity gives.
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y 
                = -100;// 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialogTitleTextView.setText("验证原密码");
        dialogContentTextView.setText("为保障你的数据安全，请先输入原密码");
        submit.setText("确定");
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 隐藏虚拟键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard first, since the dialog's EditText may still hold input focus
                // when the dialog goes away.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dialog.cancel();
            }
        });
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 隐藏虚拟键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // An exact, case-sensitive comparison of the typed text with the password cached
                // in AppSession.
                if(dialgEditText.getText().toString().equals(AppSession.getPassword())){
                    Intent intent = new Intent(MinePersonInfoActivity.this, MinePersonChangePasswordActivity.class);
                    // 服务器按这里输入的原密码校验修改
                    intent.putExtra("oldPwd", dialgEditText.getText().toString());
                    startActivity(intent);
                    dialog.dismiss();
                }else{
                    dialog.dismiss();
                    ToastUtil.showToastBottomShort("原密码不正确");
                }
            }
        });
        dialog.show();
    }

}
