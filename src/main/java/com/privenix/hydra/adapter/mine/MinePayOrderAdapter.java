/*
 * Binds each inspection order to a list row whose status text, amount line and action buttons
 * depend on its status and pay type. onBind fills a null status or pay type in the bean itself and
 * sets the texts every row shares. It then clears the status, amount and button bar and lets the
 * matching status branch show what that state needs. Cancel, pay and evaluate taps go to listeners
 * supplied through the setters, while the station, evaluation and refund links open their screens
 * with the order's station id or id.
 */
package com.privenix.hydra.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.pay.CarPayOrderListBean;
import com.privenix.hydra.ui.home.HomeStationInfoActivity;
import com.privenix.hydra.ui.mine.MineEvaluateInfoActivity;
import com.privenix.hydra.ui.mine.MineRefundInfoActivity;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MinePayOrderAdapter extends SuperAdapter<CarPayOrderListBean> {
    private Context context;
    /**
     * Must be set before any cancel button can be tapped.
     */
    private CancelBtnListen listener;
    /**
     * Must be set before any pay button can be tapped.
     */
    private PayBtnListen payBtnListen;
    /**
     * Must be set before any evaluate button can be tapped.
     */
    private EvaluateBtnListen evaluateBtnListen;

    public MinePayOrderAdapter(Context context, List<CarPayOrderListBean> items) {
        super(context, items, R.layout.mine_pay_order_list_item);
        this.context = context;

    }

    public PayBtnListen getPayBtnListen() {
        return payBtnListen;
    }

    public void setPayBtnListen(PayBtnListen payBtnListen) {
        this.payBtnListen = payBtnListen;
    }

    public CancelBtnListen getListener() {
        return listener;
    }

    public void setListener(CancelBtnListen listener) {
        this.listener = listener;
    }

    public EvaluateBtnListen getEvaluateBtnListen() {
        return evaluateBtnListen;
    }

    public void setEvaluateBtnListen(EvaluateBtnListen evaluateBtnListen) {
        this.evaluateBtnListen = evaluateBtnListen;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final CarPayOrderListBean item) {
        // A row whose status is null is bound like an unknown status: the order's own texts and
        // click handlers, but no status, amount or buttons, so a recycled view keeps nothing of the
        // previous row's order.
        if(null == item.getStatus()){
            item.setStatus("");
        }
        // Always true once the placeholder above is set, so every row is bound below.
        if(null != item.getStatus()){
            if(null ==  item.getPayType()){
                // None stands for no payment: the Cancel branch tests for it, and the equals calls
                // on the pay type below need it non-null.
                item.setPayType("None");
            }
            LinearLayout stationLinearLayout = (LinearLayout)holder.findViewById(R.id.stationLinearLayout);
            stationLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,HomeStationInfoActivity.class);
                    intent.putExtra("stationId",item.getStationId());
                    context.startActivity(intent);

                }
            });
            holder.setText(R.id.numberTextView,item.getVehicleLicensePlate());
            holder.setText(R.id.orderNumberTextView,item.getOrderNum());
            // Order and inspection times must each have at least ten characters; only the first
            // ten are shown.
            holder.setText(R.id.buyDateTextView,item.getOrderTime().substring(0,10));
            holder.setText(R.id.carCheckDateTextView,item.getInspectTime().substring(0,10));
            holder.setText(R.id.stationNameTextView,item.getStationTitle());
            TextView statusTextView = (TextView)holder.findViewById(R.id.statusTextView);//状态
            TextView realPayTextView = (TextView)holder.findViewById(R.id.realPayTextView);//实付
            TextView shouldPayTextView = (TextView)holder.findViewById(R.id.shouldPayTextView);//应付（hint 实付，应付）
            TextView evaluateTextView = (TextView)holder.findViewById(R.id.evaluateTextView);//评价
            TextView cancelTextView = (TextView)holder.findViewById(R.id.cancelTextView);//取消
            TextView payTextView = (TextView)holder.findViewById(R.id.payTextView);//支付
            TextView seeEvaluateTextView = (TextView)holder.findViewById(R.id.seeEvaluateTextView);//查看评论
            TextView seeRefundTextView = (TextView)holder.findViewById(R.id.seeRefundTextView);//查看退款信息
            //共用
            String price = NumberFormatUtil.format(item.getAmount());
            // The list price shows for every status; the amount line further down is set per
            // status.
            holder.setText(R.id.priceTextView,"¥"+price);//价格
            LinearLayout lastLinearLayout = (LinearLayout)holder.findViewById(R.id.lastLinearLayout);
            ImageView picImageView = (ImageView)holder.findViewById(R.id.picImageView);
            //站点图片
            Picasso.with(context)
                    .load(item.getStationImageUrl())
                    .error(R.mipmap.list_image_default)
                    .into(picImageView);
            // Cleared here; each status below shows its own status, amount and buttons.
            statusTextView.setText("");
            realPayTextView.setText("");
            shouldPayTextView.setVisibility(View.GONE);
            // With the bar hidden by default, a status no branch matches, such as the empty
            // placeholder, shows no buttons.
            lastLinearLayout.setVisibility(View.GONE);
            //情况一：待付款
            if( item.getStatus().equals("UnPay") ){
                // Unpaid orders show the cancel and pay buttons and the pay amount under the due
                // label.
                lastLinearLayout.setVisibility(View.VISIBLE);
                seeRefundTextView.setVisibility(View.GONE);
                statusTextView.setText("待付款");//状态
                seeEvaluateTextView.setVisibility(View.GONE);
                // Colors by status: app_main_color for unpaid, waiting, inspected and refund
                // success, colorGrayText for cancelled, colorRedText for refund failed,
                // colorPrimaryText for refund in progress.
                statusTextView.setTextColor(context.getResources().getColor(R.color.app_main_color));
                evaluateTextView.setVisibility(View.GONE);
                seeEvaluateTextView.setVisibility(View.GONE);
                cancelTextView.setVisibility(View.VISIBLE);
                payTextView.setVisibility(View.VISIBLE);
                shouldPayTextView.setVisibility(View.VISIBLE);
                shouldPayTextView.setText("应付：");
                realPayTextView.setText("¥"+ NumberFormatUtil.format(item.getPayAmount()));//应支付金额
            }
            //情况二：待车检
            if(item.getStatus().equals("Wait")){
                // Waiting orders keep cancel visible and hide pay; a Station payment shows the
                // station payment text without a label, AliPay or WxPay shows the paid amount, and
                // any other pay type, None included, leaves the amount line cleared.
                lastLinearLayout.setVisibility(View.VISIBLE);
                statusTextView.setText("待车检");//状态
                statusTextView.setTextColor(context.getResources().getColor(R.color.app_main_color));
                if(item.getPayType().equals("Station")){
                    shouldPayTextView.setVisibility(View.GONE);
                    realPayTextView.setText("站点支付");
                    payTextView.setVisibility(View.GONE);
                }else
                if(item.getPayType().equals("AliPay") || item.getPayType().equals("WxPay")){
                    shouldPayTextView.setVisibility(View.VISIBLE);
                    shouldPayTextView.setText("实付：");
                    realPayTextView.setText("¥"+NumberFormatUtil.format(item.getPayAmount()));

                }
                seeRefundTextView.setVisibility(View.GONE);
                cancelTextView.setVisibility(View.VISIBLE);
                evaluateTextView.setVisibility(View.GONE);
                payTextView.setVisibility(View.GONE);
                seeEvaluateTextView.setVisibility(View.GONE);
            }
            //情况三：已车检
            if(item.getStatus().equals("Done")){//已车检
                seeRefundTextView.setVisibility(View.GONE);
                // Inspected orders pick the amount line by pay type as the waiting state does,
                // then choose buttons from getHasComments, which must not be null.
                lastLinearLayout.setVisibility(View.VISIBLE);
                statusTextView.setText("已车检");//状态
                statusTextView.setTextColor(context.getResources().getColor(R.color.app_main_color));
                if(item.getPayType().equals("Station")){
                    shouldPayTextView.setVisibility(View.GONE);
                    realPayTextView.setText("站点支付");

                }else
                if(item.getPayType().equals("AliPay") || item.getPayType().equals("WxPay")){
                    shouldPayTextView.setVisibility(View.VISIBLE);
                    shouldPayTextView.setText("实付：");
                    realPayTextView.setText("¥"+NumberFormatUtil.format(item.getPayAmount()));
                }
                if(item.getHasComments().equals("0")){ //没有评论
                    // 0 means not yet evaluated, so only the evaluate button shows.
                    payTextView.setVisibility(View.GONE);
                    evaluateTextView.setVisibility(View.VISIBLE);
                    cancelTextView.setVisibility(View.GONE);
                    seeEvaluateTextView.setVisibility(View.GONE);
                    evaluateTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          evaluateBtnListen.evaluate(item.getId());
                        }
                    });
                }else
                if(item.getHasComments().equals("1")){ //已评论
                    // 1 means already evaluated; the see-evaluation link opens the evaluation
                    // screen with the order id.
                    payTextView.setVisibility(View.GONE);
                    evaluateTextView.setVisibility(View.GONE);
                    cancelTextView.setVisibility(View.GONE);
                    seeEvaluateTextView.setVisibility(View.VISIBLE);
                    seeEvaluateTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,MineEvaluateInfoActivity.class);
                            intent.putExtra("id",item.getId());
                            context.startActivity(intent);
                        }
                    });
                }else
                if(item.getHasComments().equals("2")){ //不需要评价的
                    // 2 means no evaluation is needed, so the whole button bar is hidden.
                    lastLinearLayout.setVisibility(View.GONE);
                }
            }
            //情况四 ：已取消、退款中、退款失败、退款成功
            if(item.getStatus().equals("Cancel") || item.getStatus().equals("Refund_Wait") || item.getStatus().equals("Refund_Fail")
                    ||item.getStatus().equals("Refund_Success")){
                // These closed and refund states never offer the evaluation link; the switch sets
                // status text and color, and the pay-type checks after it set the amount line.
                seeEvaluateTextView.setVisibility(View.GONE);
                switch (item.getStatus()){
                    case "Cancel":
                        statusTextView.setText("已取消");//状态
                        statusTextView.setTextColor(context.getResources().getColor(R.color.colorGrayText));
                        if(item.getStatus()!=null){
                            // Any pay type but None counts as paid; an unpaid cancel shows the pay
                            // amount under the due label, and the bar is hidden either way.
                            if(!item.getPayType().equals("None")){
                                lastLinearLayout.setVisibility(View.GONE);//已支付
                            }else{
                                shouldPayTextView.setText("应付：");
                                shouldPayTextView.setVisibility(View.VISIBLE);
                                lastLinearLayout.setVisibility(View.GONE);//未支付
                                realPayTextView.setText("¥"+NumberFormatUtil.format(item.getPayAmount()));
                            }
                        }

                        break;
                    // The three refund states hide evaluate, cancel and pay and show the bar with
                    // the refund-info link; they differ only in text and color.
                    case "Refund_Fail":
                        statusTextView.setText("退款失败");//状态
                        statusTextView.setTextColor(context.getResources().getColor(R.color.colorRedText));
                        evaluateTextView.setVisibility(View.GONE);
                        cancelTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        seeRefundTextView.setVisibility(View.VISIBLE);
                        lastLinearLayout.setVisibility(View.VISIBLE);

                        break;
                    case "Refund_Success":
                        statusTextView.setText("退款成功");//状态
                        statusTextView.setTextColor(context.getResources().getColor(R.color.app_main_color));
                        evaluateTextView.setVisibility(View.GONE);
                        cancelTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        lastLinearLayout.setVisibility(View.VISIBLE);
                        seeRefundTextView.setVisibility(View.VISIBLE);
                        break;
                    case "Refund_Wait":
                        statusTextView.setText("退款中");//状态
                        statusTextView.setTextColor(context.getResources().getColor(R.color.colorPrimaryText));
                        evaluateTextView.setVisibility(View.GONE);
                        cancelTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        seeRefundTextView.setVisibility(View.VISIBLE);
                        lastLinearLayout.setVisibility(View.VISIBLE);
                        break;
                }
                // Runs after the switch and overrides the amount line for all four states, e.g. a
                // cancelled WxPay order ends with the paid label and its pay amount, while None
                // matches neither test and keeps what the switch set.
                if(item.getPayType().equals("Station")){
                    shouldPayTextView.setVisibility(View.GONE);
                    realPayTextView.setText("站点支付");
                }
                if(item.getPayType().equals("AliPay") || item.getPayType().equals("WxPay")){
                    shouldPayTextView.setText("实付：");
                    shouldPayTextView.setVisibility(View.VISIBLE);
                    realPayTextView.setText("¥"+NumberFormatUtil.format(item.getPayAmount()));
                }

            }
            // All three handlers are set on every bind, even for hidden buttons, so a recycled row
            // always acts on the order it now shows.
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes status and pay type as filled in above, so a null status arrives as
                    // an empty string and a null pay type as None.
                    listener.cancelOrder(item.getId(),item.getStatus(),item.getPayType());

                }
            });
            payTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payBtnListen.pay(item.getId());
                }
            });

            // Opens the refund info screen with the order id.
            seeRefundTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,MineRefundInfoActivity.class);
                    intent.putExtra("id",item.getId());
                    context.startActivity(intent);
                }
            });
        }





    }

    /**
     * Called with the order's id, status and pay type when a row's cancel button is tapped.
     */
    public interface CancelBtnListen{
        void cancelOrder(String orderId,String status,String payType);
    }

    /**
     * Called with the order id when a row's pay button is tapped.
     */
    public interface PayBtnListen{
        void pay(String orderId);
    }

    /**
     * Called with the order id when an inspected, not yet evaluated row's evaluate button is
     * tapped.
     */
    public interface EvaluateBtnListen{
        void evaluate(String orderId);
    }

}
