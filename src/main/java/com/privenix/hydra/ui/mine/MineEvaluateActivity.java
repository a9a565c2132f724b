/*
 * Shows an order's station and inspection details, fetched by the order id passed in the intent.
 * It lets the user set a star rating, type a review and attach up to three photos, then posts all
 * of it as a multipart form. onCreate wires the rating listener, starts the order request and sets
 * up the photo grid and the picker callback. The shared path list feeds the grid adapter, seeds
 * the picker's preselected images and supplies the upload files. Picker results replace path as a
 * whole, grid deletions remove from it, and postComments reads it at submit time. Every exit (back
 * key, title arrow, successful submit) sets result code 1 with a success extra.
 */
package com.privenix.hydra.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.DateUtil;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.BottomDialog;
import com.privenix.core.widget.MyGridView;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.mine.GridViewAdapter;
import com.privenix.hydra.adapter.mine.PicassoImageLoader;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.OrderInfoBean;
import com.privenix.hydra.callback.AppCallBack;
import com.privenix.hydra.ui.home.HomeStationInfoActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Description: 评价
 */
public class MineEvaluateActivity extends BaseActivity implements GridViewAdapter.DeleteListener {

    /**
     * The user's rating input; its change listener keeps rate in step with it.
     */
    @Bind(R.id.evaluateRateRatingBar)
    RatingBar evaluateRateRatingBar;
    @Bind(R.id.stationImageView)
    ImageView stationImageView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    @Bind(R.id.averageRateRatingBar)
    RatingBar averageRateRatingBar;
    @Bind(R.id.addressTextView)
    TextView addressTextView;
    @Bind(R.id.orderNumTextView)
    TextView orderNumTextView;
    @Bind(R.id.payTimeTextView)
    TextView payTimeTextView;
    @Bind(R.id.carNumTextView)
    TextView carNumTextView;
    @Bind(R.id.carCheckTimeTextView)
    TextView carCheckTimeTextView;
    @Bind(R.id.content)
    EditText contentEditText;
    @Bind(R.id.averageRateTextView)
    TextView averageRateTextView;
    @Bind(R.id.payLinear)
    LinearLayout payLinear;
    @Bind(R.id.myGridView)
    MyGridView myGridView;
    @Bind(R.id.alreadyCheckStationLinearLayout)
    LinearLayout alreadyCheckStationLinearLayout;
    /**
     * A clickable container whose click sets evaluateRateRatingBar to zero, which fires the rating
     * listener and so changes rate too.
     */
    @Bind(R.id.defaultRatingBar)
    LinearLayout defaultRatingBar;
    /**
     * The rating sent with the review, as text. It starts at "5"; after any change it holds rating
     * + 1 as float text, so a bar value of 3 gives "4.0".
     */
    private String rate = "5";
    private GridViewAdapter adapter;
    /**
     * Local file paths of the chosen photos, handed to the grid adapter and the picker config; the
     * grid stops offering the chooser once it holds three.
     */
    private List<String> path = new ArrayList<>();
    private String stationId;
    /**
     * Built in initGallery; showChoosePicDialog reads it into each new picker config.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Used by the camera and permission calls made from inner listeners, where this would mean the
     * listener.
     */
    private Activity mActivity;
    private TextView cameraTv, photoTv, cancelTv;
    private BottomDialog dialog;
    private GalleryConfig galleryConfig;
    private View headView;
    private String TAG = "------";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_order_evaluate_activity);
        initTitle();
        setBar();
        netOrderInfo();
        // Assigned in onCreate, before any user tap can reach the listeners that read it.
        mActivity = this;
        initGridView();
        // Only builds the callback object; nothing is opened until the user taps the grid.
        initGallery();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The title-bar arrow reports result 1 with success=true before the base class closes the
     * screen.
     */
    @Override
    public BaseActivity setLeftOnClickFinish() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(1, intent);
        return super.setLeftOnClickFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here so the caller gets the same result 1 with
        // success=true as from the arrow; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("success", true);
            setResult(1, intent);
            MineEvaluateActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initTitle() {
        setTitleText("评价").setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }

    /**
     * Only evaluateTextView is bound. Any exception thrown while building or sending the review is
     * printed and swallowed, and the screen stays open.
     */
    @OnClick(R.id.evaluateTextView)
    public void OnClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.evaluateTextView:
                    postComments();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBar() {

        defaultRatingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluateRateRatingBar.setRating(0);
            }
        });
        evaluateRateRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stores the rating plus one as text: a bar value of 4.0 yields "5.0", and a reset
                // to zero through defaultRatingBar yields "1.0".
                rate = String.valueOf(rating + 1);
                Log.e("------------", "当前的评价等级：" + rating);
            }
        });
    }

    /**
     * Called by GridViewAdapter when a photo's delete control is used; position must be a valid
     * index into path. Removes that photo and redraws the grid.
     */
    @Override
    public void delete(int position) {
        path.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化gridView
     */
    private void initGridView() {
        adapter = new GridViewAdapter(mContext, path, this);
        myGridView.setAdapter(adapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the cell at childCount - 1 opens the chooser, and never while path
                // holds three photos. With two photos, tapping either photo does nothing.
                if (position == (parent.getChildCount() - 1) && path.size() != 3) {
                    showChoosePicDialog();
                }
            }
        });
    }

    /**
     * 选择上传图片方式弹窗
     */
    protected void showChoosePicDialog() {

        // A new dialog and a new config are built on every tap, so the config is seeded with the
        // current path as the already selected images.
        headView = LayoutInflater.from(this).inflate(R.layout.owner_head_dialog, null);
        cameraTv = (TextView) headView.findViewById(R.id.camera_tv);
        photoTv = (TextView) headView.findViewById(R.id.photo_tv);
        cancelTv = (TextView) headView.findViewById(R.id.cancel_tv);

        dialog = new BottomDialog(this);
        dialog.setView(headView);
        dialog.show();
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new PicassoImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.privenix.hydra")   // provider
                .pathList(path)                         // 记录已选的图片
                .multiSelect(true, 3)                   // 多选，最多3张
                .maxSize(3)                             // 配置多选时 的多选数量
                .crop(false, 1, 1, 500, 500)             // 不裁剪
                .isShowCamera(true)                     // 显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();

        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens directly, without the storage permission check that the album
                // option goes through.
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(mActivity);
                dialog.dismiss();
            }
        });
        photoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryConfig.getBuilder().maxSize(3).build();
                galleryConfig.getBuilder().isOpenCamera(false).build();
                // The album opens only after the storage permission check; the dialog closes
                // either way.
                initPermissions();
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

    /**
     * Request code passed with the storage permission request.
     */
    private final int PERMISSIONS_REQUEST_WRITE_STORAGE = 8;


    /**
     * The album opens only when write storage is already granted. If the user refused before, a
     * toast points to the system settings; otherwise the permission prompt is shown, and granting
     * it opens the album (onRequestPermissionsResult).
     */
    private void initPermissions() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "需要授权 ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.i(TAG, "拒绝过了");
                ToastUtil.showToastBottomShort("请在 设置-应用管理 中开启此应用的储存授权。");
            } else {
                Log.i(TAG, "进行授权");
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_WRITE_STORAGE);
            }
        } else {
            Log.i(TAG, "不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_WRITE_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
        }
    }

    /**
     * initGalleryPick
     */
    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                Log.i(TAG, "onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                Log.i(TAG, "onSuccess: 返回数据");
                // Clearing first matters: the picker was seeded with path and returns the full
                // selection, so appending to it would list photos that were already chosen twice.
                path.clear();
                for (String s : photoList) {
                    Log.i(TAG, s);
                    path.add(s);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel: 取消");
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish: 结束");
            }

            @Override
            public void onError() {
                Log.i(TAG, "onError: 出错");
            }
        };
    }

    private void netOrderInfo() {

        // Requests the order using the "id" extra and fills in the header views. Failures are
        // ignored, so the fields keep their layout defaults.
        HttpUtils.get(AppUrl.getCarOrderInfo + getIntent().getStringExtra("id"), null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                final OrderInfoBean orderInfoBean = new Gson().fromJson(response.getReturnData(), OrderInfoBean.class);
                // A null pay type becomes "None", so the equals checks below cannot hit null and
                // the pay row is hidden.
                if (orderInfoBean.getPayType() == null) {
                    orderInfoBean.setPayType("None");
                }
                stationId = orderInfoBean.getStationId();
                // Tapping the station block opens that station's detail screen.
                alreadyCheckStationLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MineEvaluateActivity.this, HomeStationInfoActivity.class);
                        intent.putExtra("stationId", orderInfoBean.getStationId());
                        startActivity(intent);
                    }
                });

                // Loads the image as a bitmap into a custom target; if loading fails, the default
                // list image is shown.
                Glide.with(MineEvaluateActivity.this)
                        .load(orderInfoBean.getStationImageUrl()).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                stationImageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                stationImageView.setImageResource(R.mipmap.list_image_default);
                            }
                        });
                titleTextView.setText(orderInfoBean.getStationTitle());
                // A missing or zero average hides the stars and shows a no-rating label instead.
                if (orderInfoBean.getStationAverageRate() != null && Double.valueOf(orderInfoBean.getStationAverageRate()) != 0) {
                    averageRateRatingBar.setVisibility(View.VISIBLE);
                    String averageRate = "";
                    // Rounds the stars to half steps by the fractional part: "3.2" becomes 3.5 and
                    // "4.0" becomes 4. A value without a dot is used as it is.
                    if (orderInfoBean.getStationAverageRate().contains(".")) {
                        String[] strings = orderInfoBean.getStationAverageRate().split("\\.");
                        if (Integer.valueOf(strings[1]) > 0) {
                            averageRate = strings[0] + ".5";
                        } else {
                            averageRate = strings[0];
                        }
                    } else {
                        averageRate = orderInfoBean.getStationAverageRate();
                    }
                    averageRateRatingBar.setRating(Float.valueOf(averageRate));
                    // The label shows the raw value, adding ".0" when there is no dot, so "4"
                    // reads "4.0".
                    averageRateTextView.setText(orderInfoBean.getStationAverageRate().contains(".") ? orderInfoBean.getStationAverageRate() : orderInfoBean.getStationAverageRate() + ".0");
                } else {
                    averageRateRatingBar.setVisibility(View.GONE);
                    averageRateTextView.setText("暂无评分");
                }
                // For the Station and None pay types the pay row is hidden; any other type shows
                // the pay time.
                if (orderInfoBean.getPayType().equals("Station") || orderInfoBean.getPayType().equals("None")) {
                    payLinear.setVisibility(View.GONE);
                } else {
                    payTimeTextView.setText(orderInfoBean.getPayTime());
                }
                addressTextView.setText(orderInfoBean.getStationAddress());
                orderNumTextView.setText(orderInfoBean.getOrderNum());
                carNumTextView.setText(orderInfoBean.getVehicleLicensePlate());
                // The inspection slot is shown as the first 16 characters of inspectTime (through
                // the minutes), a dash, then the time 15 minutes later; a 10:00 start ends with
                // "10:00-10:15".
                Date date = DateUtil.parseString(orderInfoBean.getInspectTime(), "yyyy-MM-dd HH:mm:ss");
                long time = date.getTime();
                time += 15 * 60 * 1000;
                String end = DateUtil.formatTime(time, "HH:mm");
                carCheckTimeTextView.setText(orderInfoBean.getInspectTime().substring(0, 16) + "-" + end);
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Whitespace-only text stops with a toast. Otherwise the code posts orderId, rate, the
     * untrimmed content and the photos, with the session token as a header.
     */
    private void postComments() {
        String content = contentEditText.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToastBottomShort("请输入评价内容");
        } else {
            List<File> imgFiles = new ArrayList<>();
            if (!path.isEmpty()) {
                for (String s : path) {
                    imgFiles.add(new File(s));
                }
            }
            File file1 = null, file2 = null, file3 = null;
            // Photos are assigned in order to file1..file3. A count outside one to three attaches
            // none of them.
            if (!imgFiles.isEmpty()) {
                if (imgFiles.size() == 1) {
                    file1 = imgFiles.get(0);
                } else if (imgFiles.size() == 2) {
                    file1 = imgFiles.get(0);
                    file2 = imgFiles.get(1);
                } else if (imgFiles.size() == 3) {
                    file1 = imgFiles.get(0);
                    file2 = imgFiles.get(1);
                    file3 = imgFiles.get(2);
                }
            }
            PostFormBuilder builder = OkHttpUtils
                    .post()
                    .url(AppUrl.submitOrderComments)
                    .addHeader("token", AppSession.getToken())
                    .addParams("orderId", getIntent().getStringExtra("id"))
                    .addParams("rate", rate)
                    .addParams("content", content);
            // Each part is added only when its file is set, so the form carries exactly one file
            // part per attached photo.
            if (file1 != null) {
                builder.addFile("file1", file1.getName(), file1);
            }
            if (file2 != null) {
                builder.addFile("file2", file2.getName(), file2);
            }
            if (file3 != null) {
                builder.addFile("file3", file3.getName(), file3);
            }
            RequestCall call = builder.build();
            // AppCallBack's own handling runs first. A returnState of "0" counts as success, which
            // reports result 1 and closes the screen; any other state shows the server's message.
            call.execute(new AppCallBack(this) {
                @Override
                public void onResponse(BaseBean response, int id) {
                    super.onResponse(response, id);
                    if ("0".equals(response.getReturnState())) {
                        ToastUtil.showToastBottomShort("评价成功");
                        Intent intent = new Intent();
                        intent.putExtra("success", true);
                        setResult(1, intent);
                        MineEvaluateActivity.this.finish();
                    } else {
                        ToastUtil.showToastBottomShort(response.getReturnMsg());
                    }
                }
            });
        }
    }
}
