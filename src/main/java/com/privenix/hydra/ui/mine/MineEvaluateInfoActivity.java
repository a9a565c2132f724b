/*
 * Shows the details of one evaluated order: station, payment, vehicle, inspection slot, and the
 * user's comment with any reply. onCreate sets the layout and title, wires both picture grids to
 * open vImageWatcher, starts the order request and then builds vImageWatcher; all of this runs
 * before onCreate returns, so the watcher is set before any thumbnail can be tapped. The order id
 * comes from the "id" intent extra and is used by both requests. netOrderInfo fills the station
 * and order views and, only on return state "0", chains to netCommentInfo, so the comment section
 * is always filled after the order section.
 */
package com.privenix.hydra.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.DateUtil;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.imagewatcher.ImageWatcher;
import com.privenix.core.widget.imagewatcher.MessagePicturesLayout;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.OrderCommentsBean;
import com.privenix.hydra.bean.pay.OrderInfoBean;
import com.privenix.hydra.ui.home.HomeStationInfoActivity;
import com.privenix.hydra.utils.HttpUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineEvaluateInfoActivity extends BaseActivity {
    /**
     * These fields are assigned by MineEvaluateInfoActivity$$ViewBinder, which writes them by
     * name, so they stay package-private and their names must match the binder.
     */
    @Bind(R.id.stationImageView)
    ImageView stationImageView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    /**
     * Shows the station's overall average, hidden when that average is missing or zero.
     */
    @Bind(R.id.averageRateRatingBar)
    RatingBar averageRateRatingBar;
    /**
     * Shows this order's own comment rate, rounded to half stars the same way as the station
     * average.
     */
    @Bind(R.id.commentAverageRateRatingBar)
    RatingBar commentAverageRateRatingBar;
    @Bind(R.id.addressTextView)
    TextView addressTextView;
    @Bind(R.id.orderNumTextView)
    TextView orderNumTextView;
    /**
     * Written twice in netOrderInfo, once in the pay branch and once unconditionally, so only the
     * visibility of payLinear depends on the pay type.
     */
    @Bind(R.id.payTimeTextView)
    TextView payTimeTextView;
    @Bind(R.id.carNumTextView)
    TextView carNumTextView;
    @Bind(R.id.carCheckTimeTextView)
    TextView carCheckTimeTextView;
    @Bind(R.id.averageRateTextView)
    TextView averageRateTextView;
    @Bind(R.id.dateTextView)
    TextView dateTextView;
    @Bind(R.id.contentTextView)
    TextView contentTextView;
    //支付时间
    @Bind(R.id.payLinear)
    LinearLayout payLinear;
    //已检站信息
    @Bind(R.id.alreadyCheckStationLinearLayout)
    LinearLayout alreadyCheckStationLinearLayout;
    /**
     * reply holds the reply text inside replyLinearLayout, which is hidden when that text is
     * empty; replyAll wraps the whole reply section and is shown only for comment status "1".
     */
    @Bind(R.id.reply)
    TextView reply;
    @Bind(R.id.replyLinearLayout)
    LinearLayout replyLinearLayout;
    @Bind(R.id.replyAll)
    LinearLayout replyAll;

    /**
     * Separate grids for the user's comment images and for reply images; both route thumbnail taps
     * to the same vImageWatcher.
     */
    @Bind(R.id.commentImagePicturesLayout)
    MessagePicturesLayout commentImagePicturesLayout;
    @Bind(R.id.replyImagePicturesLayout)
    MessagePicturesLayout replyImagePicturesLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_see_evaluate_activity);
        // initView below calls setCallback on the picture layouts, so it must run after the
        // content view is set.
        initTitle();
        initView();
        // The request is asynchronous; the views are filled later in its callback, not before
        // onCreate continues.
        netOrderInfo();
        // The watcher shows error_picture when an image cannot be shown, and its loader fetches
        // each full-size URL through Glide as a bitmap.
        vImageWatcher = ImageWatcher.Helper.with(this)
                .setErrorImageRes(R.drawable.error_picture)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        Glide.with(context)
                                .load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                            // Only the start and ready events are forwarded to the watcher's
                            // LoadCallback.
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                lc.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                lc.onResourceReady(resource);
                            }
                        });
                    }
                })
                .create();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initTitle() {
        setTitleText("评价详情").setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }


    private void initView() {
        // Each callback passes the tapped thumbnail, the grid's image views and its URL list, so
        // the watcher can open on the tapped image and page through the others.
        commentImagePicturesLayout.setCallback(new MessagePicturesLayout.Callback() {
            @Override
            public void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
                vImageWatcher.show(i, imageGroupList, urlList);
            }
        });

        replyImagePicturesLayout.setCallback(new MessagePicturesLayout.Callback() {
            @Override
            public void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
                vImageWatcher.show(i, imageGroupList, urlList);
            }
        });

    }


    private void netOrderInfo() {
        // The id is appended straight onto the getCarOrderInfo path with no query map; if the
        // extra is absent, string concatenation appends the text "null".
        HttpUtils.get(AppUrl.getCarOrderInfo + getIntent().getStringExtra("id"), null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" is handled; any other state leaves the layout as inflated,
                // and onError does nothing.
                switch (response.getReturnState()) {
                    case "0":
                        final OrderInfoBean orderInfoBean = new Gson().fromJson(response.getReturnData(), OrderInfoBean.class);
                        // A missing pay type becomes "None" so the equals calls below cannot hit
                        // null and the payment row is hidden.
                        if (orderInfoBean.getPayType() == null) {
                            orderInfoBean.setPayType("None");
                        }
                        // The listener keeps the final orderInfoBean and opens the station detail
                        // screen with its stationId.
                        alreadyCheckStationLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MineEvaluateInfoActivity.this, HomeStationInfoActivity.class);
                                intent.putExtra("stationId", orderInfoBean.getStationId());
                                startActivity(intent);
                            }
                        });
                        // Loaded as a bitmap into a plain target; on failure the default list
                        // image is shown instead.
                        Glide.with(MineEvaluateInfoActivity.this)
                                .load(orderInfoBean.getStationImageUrl())
                                .asBitmap()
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
                        // "Station" and "None" hide the payment-time row; any other pay type shows
                        // the pay time.
                        if (orderInfoBean.getPayType().equals("Station") || orderInfoBean.getPayType().equals("None")) {
                            payLinear.setVisibility(View.GONE);
                        } else {
                            payTimeTextView.setText(orderInfoBean.getPayTime());
                        }
                        //站点名称
                        titleTextView.setText(orderInfoBean.getStationTitle());
//站点平均评价
                        if (orderInfoBean.getStationAverageRate() == null || Double.valueOf(orderInfoBean.getStationAverageRate()) == 0.0) {
                            // Reached when the average is missing or parses to zero; the bar is
                            // hidden and the text view shows a no-rating label instead.
                            averageRateRatingBar.setVisibility(View.GONE);
                            averageRateTextView.setText("暂无评分");
                        } else {
                            averageRateRatingBar.setVisibility(View.VISIBLE);
                            String averageRate = "";
                            //小数部分大于0时按半星显示
                            if (orderInfoBean.getStationAverageRate().contains(".")) {
                                // Any nonzero fraction rounds to a half star: "4.2" splits into
                                // "4" and "2", 2 > 0, giving "4.5"; "4.0" gives "4"; "4.05" parses
                                // "05" as 5, also giving "4.5"; "3" has no dot and stays "3".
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
                            // The text shows the raw value, adding ".0" only when there is no dot:
                            // "4" becomes "4.0", while "4.2" stays "4.2" even though the bar shows
                            // 4.5.
                            averageRateTextView.setText(orderInfoBean.getStationAverageRate().contains(".") ?
                                    orderInfoBean.getStationAverageRate() : orderInfoBean.getStationAverageRate() + ".0");
                        }
                        payTimeTextView.setText(orderInfoBean.getPayTime());
//站点地址
                        addressTextView.setText(orderInfoBean.getStationAddress());
                        //订单号
                        orderNumTextView.setText(orderInfoBean.getOrderNum());
                        //车牌号
                        carNumTextView.setText(orderInfoBean.getVehicleLicensePlate());
                        //检车时间，时段为15分钟
                        Date date = DateUtil.parseString(orderInfoBean.getInspectTime(), "yyyy-MM-dd HH:mm:ss");
                        // 900000 ms is 15 minutes: an inspection at 09:50:00 yields end "10:05",
                        // shown as the first 16 characters (up to the minutes) plus "-10:05". The
                        // time must match the parse pattern and be at least 16 characters long.
                        long endTime = date.getTime() + 900000;
                        String end = DateUtil.formatTime(endTime, "HH:mm");
                        carCheckTimeTextView.setText(orderInfoBean.getInspectTime().substring(0, 16) + "-" + end);
                        // The comment request starts only after the order views are filled, and
                        // only on return state "0".
                        netCommentInfo();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
    /**
     * Assigned once in onCreate and shared by both picture-grid callbacks.
     */
    private ImageWatcher vImageWatcher;

    private void netCommentInfo() {
        Map<String, String> map = new HashMap<>();
        // The same "id" extra is sent here as the orderId query parameter rather than as part of
        // the path.
        map.put("orderId", getIntent().getStringExtra("id"));
        HttpUtils.get(AppUrl.getCommentsInfo, map, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        OrderCommentsBean orderCommentsBean = new Gson().fromJson(response.getReturnData(), OrderCommentsBean.class);
                        //评价综合
                        if (orderCommentsBean.getRate() == null || Double.valueOf(orderCommentsBean.getRate()) == 0.0) {
                            // A missing or zero rate shows an empty bar rather than hiding it.
                            commentAverageRateRatingBar.setRating(0);
                        } else {
                            commentAverageRateRatingBar.setVisibility(View.VISIBLE);
                            String averageRate = "";
                            // Same half-star rounding as the station average: "3.7" becomes "3.5",
                            // "5" stays "5".
                            if (orderCommentsBean.getRate().contains(".")) {
                                String[] strings = orderCommentsBean.getRate().split("\\.");
                                if (Integer.valueOf(strings[1]) > 0) {
                                    averageRate = strings[0] + ".5";
                                } else {
                                    averageRate = strings[0];
                                }
                            } else {
                                averageRate = orderCommentsBean.getRate();
                            }
                            commentAverageRateRatingBar.setRating(Float.valueOf(averageRate));
                        }
                        //评论图片
                        if (orderCommentsBean.getImageUrls() == null || orderCommentsBean.getImageUrls().size() == 0) {
                            // With no images the grid is hidden entirely.
                            commentImagePicturesLayout.setVisibility(View.GONE);
                        } else {
                            commentImagePicturesLayout.setVisibility(View.VISIBLE);
                            // The same URL list serves as both the thumbnail and the full-size
                            // list passed to the grid.
                            commentImagePicturesLayout.set(orderCommentsBean.getImageUrls(), orderCommentsBean.getImageUrls(), false);
                        }

                        //判断是否回复了
                        if (orderCommentsBean.getStatus().equals("1")) {
                            // Inside the shown section, the text row and the image grid are hidden
                            // independently when empty.
                            replyAll.setVisibility(View.VISIBLE);
                            //回复数据
                            if (!StringUtil.isEmpty(orderCommentsBean.getReplyContent())) {
                                reply.setText(orderCommentsBean.getReplyContent());
                            } else {
                                replyLinearLayout.setVisibility(View.GONE);
                            }
                            // Reply images appear in the grid only when the list has entries.
                            if (orderCommentsBean.getReplyImageUrls().size() == 0) {
                                replyImagePicturesLayout.setVisibility(View.GONE);
                            } else {
                                replyImagePicturesLayout.setVisibility(View.VISIBLE);
                                replyImagePicturesLayout.set(orderCommentsBean.getReplyImageUrls(), orderCommentsBean.getReplyImageUrls(), false);

                            }
                        } else {
                            replyAll.setVisibility(View.GONE);
                        }
                        //订单评价
                        contentTextView.setText(orderCommentsBean.getContent());
                        // Keeps the first 10 characters, the yyyy-MM-dd part when createTime
                        // starts with that pattern.
                        dateTextView.setText(orderCommentsBean.getCreateTime().substring(0, 10));
                        break;


                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only this request reports failure to the user; the order request's onError is
                // empty.
                ToastUtil.showToastBottomShort("请求失败");
            }
        });
    }

}
