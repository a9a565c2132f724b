package com.privenix.hydra.ui.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privenix.core.base.BaseFragment;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.gen.MessageDao;
import com.privenix.greendao.model.Message;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.message.MessageListAdapter;
import com.privenix.hydra.utils.GetUnreadNumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 tab: the push messages kept in the local Message table, newest first. The list is reloaded
 * on resume, when the tab is shown and on the "message_unread" broadcast. A long press deletes a
 * message after a confirm dialog; a system message the server reports as gone (state "4") is
 * removed. After either, the unread count is recomputed and broadcast.
 */
public class MessageFragment extends BaseFragment {

    @Bind(R.id.messageListView)
    ListView messageListView;
    @Bind(R.id.noDataTextView)
    TextView noDataTextView;

    /**
     * The adapter's data; refresh replaces its content.
     */
    private List<Message> list = new ArrayList<>();
    private MessageListAdapter adapter;
    private MessageDao messageDao;
    private UnreadReceiver receiver = new UnreadReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText("消息");
        messageDao = GreenDaoManager.getInstance(getActivity()).getmDaoSession().getMessageDao();
        initAdapter();
        refresh();

        getActivity().registerReceiver(receiver, new IntentFilter("message_unread"));
    }

    private void initAdapter() {
        adapter = new MessageListAdapter(getActivity(), list);
        messageListView.setAdapter(adapter);
        adapter.setOnLongClickListener(new MessageListAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position) {
                showDeleteDialog(position);
            }
        });
        adapter.setOnErrorListener(new MessageListAdapter.OnErrorListener() {
            @Override
            public void onError(int position, boolean isErrorMessage) {
                if (isErrorMessage) {
                    deleteMessage(position);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Reloads the messages from the database, newest first, and shows the empty text when there
     * are none.
     */
    private void refresh() {
        if (adapter == null) {
            return;
        }
        list.clear();
        list.addAll(messageDao.queryBuilder().orderDesc(MessageDao.Properties.Time).list());
        adapter.notifyDataSetHasChanged();
        noDataTextView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 删除消息确认框
     */
    private void showDeleteDialog(final int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.clear_search_history_dialog, null);
        final Dialog alert = new AlertDialog.Builder(getActivity(), R.style.dialog).setView(v).create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);

        TextView dialogTitle = (TextView) v.findViewById(R.id.dialogTitleTextView);
        TextView dialogContent = (TextView) v.findViewById(R.id.dialogContentTextView);
        TextView positiveButton = (TextView) v.findViewById(R.id.submitTextView);
        TextView negativeButton = (TextView) v.findViewById(R.id.cancelTextView);
        dialogTitle.setText("提醒");
        dialogContent.setText("删除此条消息?");
        positiveButton.setText("删除");
        negativeButton.setText("取消");

        positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                deleteMessage(position);
                alert.dismiss();
            }
        });
        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
            }
        });
    }

    /**
     * Deletes the row at position from the database, reloads the list and brings the unread
     * count (session and badge) in step.
     */
    private void deleteMessage(int position) {
        messageDao.delete(list.get(position));
        refresh();
        AppSession.setMessageUnread(GetUnreadNumUtil.getMessageUnreadNum(getActivity()));
        getActivity().sendBroadcast(new Intent("message_unread"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * The unread count changed (a push was opened or a message deleted): reload the list.
     */
    class UnreadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
}
