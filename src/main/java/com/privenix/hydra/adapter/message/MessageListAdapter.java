/*
 * Binds stored Message records to message rows. Each bind fills in the date, title and body
 * according to the message type, and picks the read or unread indicator. A long press is reported
 * through OnLongClickListener. A tap on a type "1" message marks it read in the greenDAO store and
 * opens the station list. A tap on a type "2" message first fetches its detail from the server,
 * then marks it read and opens the returned URL in WebActivity. State "4" from that request is
 * reported through OnErrorListener.
 */
package com.privenix.hydra.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnClickListener;
import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.gen.MessageDao;
import com.privenix.greendao.model.Message;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.ui.home.HomeStationListActivity;
import com.privenix.hydra.utils.HttpUtils;

import java.util.List;

import okhttp3.Call;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MessageListAdapter extends SuperAdapter<Message> {
    /**
     * Called on every long press without a null check, so it must be set before rows can be
     * long-pressed.
     */
    private OnLongClickListener onLongClickListener;
    /**
     * Receives the row position when the detail request returns state "4".
     */
    private OnErrorListener onErrorListener;
    private Context context;

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public MessageListAdapter(Context context, List<Message> items) {
        super(context, items, R.layout.message_list_item);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Message bean) {
        //date设置
        holder.setText(R.id.msg_date, bean.getTime().substring(0, 10));
        // type   1:预约车检 2:系统

        if ("1".equals(bean.getType())) {
            // Type "1" shows content as the body and title as the title. Type "2" shows the
            // description rendered as HTML, with null treated as empty, and uses content as the
            // title. Other types set neither text.
            holder.setText(R.id.msg_content, bean.getContent());
            holder.setText(R.id.msg_title, bean.getTitle());
        } else if ("2".equals(bean.getType())) {
            holder.setText(R.id.msg_content, Html.fromHtml(bean.getDescription() == null ? "" :
                    bean.getDescription()));
            holder.setText(R.id.msg_title, bean.getContent());
        }

        //已读状态
        if (bean.getIsRead()) {
            // The indicator background is set on both branches at every bind, so reused rows
            // reflect this message's read flag.
            holder.findViewById(R.id.msg_status).setBackground(ContextCompat.getDrawable(context,
                    R.drawable.message_bg_read));
        } else {
            holder.findViewById(R.id.msg_status).setBackground(ContextCompat.getDrawable(context, R
                    .drawable.message_bg_unread));
        }

        //长按事件
        holder.setOnLongClickListener(R.id.llMessage, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongClickListener.onLongClick(layoutPosition);
                // Returning true consumes the long press, so it does not also trigger the tap
                // handler.
                return true;
            }
        });
        if ("1".equals(bean.getType())) {
            ((TextView) holder.findViewById(R.id.msg_detail)).setText("预约车检");
            //点击事件
            holder.setOnClickListener(R.id.llMessage, new OnClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The message is persisted as read before navigating. The indicator is updated
                    // directly so the change shows without a rebind.
                    updateMsg(bean);
                    holder.findViewById(R.id.msg_status).setBackground(ContextCompat.getDrawable(context,
                            R.drawable.message_bg_read));
                    Intent stationListIntent = new Intent(context, HomeStationListActivity.class);
                    context.startActivity(stationListIntent);
                }
            });

        } else if ("2".equals(bean.getType())) {
            ((TextView) holder.findViewById(R.id.msg_detail)).setText("查看详情");
            //点击事件
            holder.setOnClickListener(R.id.llMessage, new OnClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Requests the detail for businessId. The context is cast to Activity here, so
                    // this adapter must be built with an Activity context.
                    HttpUtils.get(AppUrl.systemMessageDetail + "/" + bean.getBusinessId(), null, (Activity)
                            context, new HttpUtils.HttpCallBack() {
                            @Override
                            public void onResponse(BaseBean baseBean, int id) {
                                // State "0" marks the message read and opens WebActivity with the
                                // returned data as "url" and "systemMsg" as "type". State "4" goes
                                // to onErrorListener with true. Other states do nothing.
                                switch (baseBean.getReturnState()) {
                                    case "0":
                                        updateMsg(bean);
                                        holder.findViewById(R.id.msg_status).setBackground(ContextCompat.getDrawable(context,
                                                R.drawable.message_bg_read));
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("url", baseBean.getReturnData());
                                        intent.putExtra("type", "systemMsg");
                                        context.startActivity(intent);
                                        break;
                                    case "4":
                                        onErrorListener.onError(layoutPosition, true);
                                        break;
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                            }
                        }

                    );
                }
            });
        }

    }

    /**
     * Sets the read flag on the same list object before storing it. A later rebind therefore also
     * shows the message as read.
     */
    private void updateMsg(Message bean) {
        MessageDao dao = GreenDaoManager.getInstance(context).getmDaoSession().getMessageDao();
        bean.setIsRead(true);
        dao.update(bean);
    }

    public interface OnLongClickListener {
        void onLongClick(int position);
    }

    public interface OnErrorListener {
        void onError(int position, boolean isErrorMessage);
    }

}
