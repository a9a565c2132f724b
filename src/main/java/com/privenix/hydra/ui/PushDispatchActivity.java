package com.privenix.hydra.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.AppSession;
import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.gen.MessageDao;
import com.privenix.greendao.model.Message;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.push.ExtraMapBean;
import com.privenix.hydra.ui.home.HomeStationListActivity;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.utils.HttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.greendao.query.QueryBuilder;

public class PushDispatchActivity extends BaseActivity {
    public static ExtraMapBean pushMessageResponse;

    private MessageDao messageDao;

    Message message;

    public static boolean IS_FORM_PUSH = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageDao = GreenDaoManager.getInstance(this).getmDaoSession()
                .getMessageDao();

        String extraMap = getIntent().getStringExtra("extraMap");

        Gson gson = new Gson();

        pushMessageResponse = gson.fromJson(extraMap, ExtraMapBean.class);

        IS_FORM_PUSH = !MainPageActivity.isActive;



        if (!TextUtils.isEmpty(pushMessageResponse.getBusinessId())) {
            message = getMessageFromDB(pushMessageResponse.getBusinessId());
        }

        //系统消息
        if ("2".equals(pushMessageResponse.getPushType())) {
            if (TextUtils.isEmpty(AppSession.getToken())) {
                goLogin();
            } else {
                goSystemMessageDetail(PushDispatchActivity.this, pushMessageResponse.getBusinessId());
            }
        }
        //签到
        if ("1".equals(pushMessageResponse.getPushType())) {
            if (TextUtils.isEmpty(AppSession.getToken())) {
                goLogin();
            } else {
                goCheckDetail(this);
            }
        }

        //首页活动
        if ("0".equals(pushMessageResponse.getPushType())) {
            goHomeActivityDetail(this, pushMessageResponse.getBusinessId());
        }

        //俱乐部活动
        if ("4".equals(pushMessageResponse.getPushType())) {
            goClubActivityDetail(this, pushMessageResponse.getBusinessId());
        }

        //用户活动
        if ("3".equals(pushMessageResponse.getPushType())) {
            goUserActivityDetail(this, pushMessageResponse.getBusinessId());
        }
        int unread = AppSession.getMessageUnread();
        AppSession.setMessageUnread(unread - 1);
        Intent intent = new Intent("message_unread");
        sendBroadcast(intent);
        finish();
    }

    private Message getMessageFromDB(String businessId) {
        QueryBuilder<Message> qb = messageDao.queryBuilder().where(
                MessageDao.Properties.BusinessId.eq(businessId));

        qb.orderDesc(MessageDao.Properties.Time);

        List<Message> messageList = qb.list();

        if (messageList == null || messageList.isEmpty()) {
            return new Message();
        } else {
            return messageList.get(0);
        }
    }


    public static void go(Context context) {
        if (pushMessageResponse.getPushType() != null && pushMessageResponse.getId() == null) {

        }
    }

    private void goCheckDetail(PushDispatchActivity pushDispatchActivity) {
        Intent stationListIntent = new Intent(pushDispatchActivity, HomeStationListActivity.class);
        startActivity(stationListIntent);
    }

    private void goLogin() {
        Intent intent = new Intent(PushDispatchActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    private void goSystemMessageDetail(final Context context, String businessId) {
        HttpUtils.get(AppUrl.systemMessageDetail + "/" + businessId, null, (Activity) context, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        updateMsg(message);
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", response.getReturnData());
                        intent.putExtra("type", "systemMsg");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void goHomeActivityDetail(final Context context, String businessId) {
        HttpUtils.get(AppUrl.homeActivityDetail + "/" + businessId, null, (Activity) context, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", response.getReturnData());
                        intent.putExtra("type", "banner");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void goClubActivityDetail(final Context context, String businessId) {
        HttpUtils.get(AppUrl.getClubActivitiesDetail + "/" + businessId, null, (Activity) context, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", response.getReturnData());
                        intent.putExtra("type", "club");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void goUserActivityDetail(final Context context, String businessId) {
        HttpUtils.get(AppUrl.getUserActivitiesDetail + "/" + businessId, null, (Activity) context, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", response.getReturnData());
                        intent.putExtra("type", "userActivity");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void updateMsg(Message msg) {
        msg.setIsRead(true);
        // A message deleted from the list is not stored any more (getMessageFromDB answers a new one).
        if (msg.getId() != null) {
            messageDao.update(msg);
        }
    }

}
