/*
 * The message is inserted through GreenDao first, because its generated row id then becomes the
 * notification id and the PendingIntent request code, which keeps the notifications of different
 * messages apart. After the insert, the unread count is recounted and broadcast. Then the
 * notification is posted. From Android O on, a channel must exist before notify is called.
 */
package com.privenix.hydra.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.DateUtil;
import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.model.Message;
import com.privenix.hydra.bean.push.ExtraMapBean;
import com.privenix.hydra.ui.PushDispatchActivity;
import com.privenix.hydra.utils.GetUnreadNumUtil;

import java.util.Date;

/**
 * 推送接收：每条推送（title、content 和 extraMap JSON）存为一条未读 Message，刷新未读数并广播
 * "message_unread"，再发一条通知，点开时由 PushDispatchActivity 按 extraMap 打开对应页面。
 */
public class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Links the channel made in onReceive to the builder; a new value makes a new channel, and the
     * old one stays in system settings.
     */
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String extraMap = intent.getStringExtra("extraMap");
        // The broadcast must carry extraMap as a JSON object, because extra is used below without
        // a null check.
        ExtraMapBean extra = new Gson().fromJson(extraMap, ExtraMapBean.class);
        // MessageListAdapter 对系统消息（type "2"）以 content 作标题、description（HTML）作正文
        boolean system = "2".equals(extra.getPushType());
        // Example: for a type "2" push titled "Notice" with content "Body", the third and fourth
        // arguments are "Notice" and "Body"; for any other type they are "Body" and null.
        Message message = new Message(null, extra.getBusinessId(), system ? title : content, system ? content : null,
                false, DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"), title, extra.getPushType());
        // Must come before getId below, which reads the key that the insert fills in.
        GreenDaoManager.getInstance(context).getmDaoSession().getMessageDao().insert(message);
        // Counted from the database after the insert, so the new message is included.
        AppSession.setMessageUnread(GetUnreadNumUtil.getMessageUnreadNum(context));
        context.sendBroadcast(new Intent("message_unread"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating an existing channel again only updates it, so
        // doing it on every push is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed to start an activity from a receiver's context.
        Intent open = new Intent(context, PushDispatchActivity.class).putExtra("extraMap", extraMap)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is part of a PendingIntent's identity, so distinct ids keep the taps of
        // different messages apart.
        int id = message.getId().intValue();
        // FLAG_UPDATE_CURRENT swaps in the new extras if a matching PendingIntent already exists.
        PendingIntent pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once it is tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
