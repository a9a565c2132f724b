/*
 * Lets the user type a station search term or pick one of their recent searches, and returns the
 * chosen text to the caller under the extra "searchTitle" with result code 1. Recent searches are
 * kept in a greenDAO table, filtered by the session user id, sorted newest first and capped at 20.
 * The list field mirrors that query and backs the adapter, so every database change is followed by
 * a reload of list and an adapter refresh. onCreate must obtain the DAO before initList, because
 * the first query runs there.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.widget.MyDialog;
import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.gen.SearchStationHistoryDao;
import com.privenix.greendao.model.SearchStationHistory;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.station.StationSearchHistoryAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationSearchActivity extends BaseActivity {
    @Bind(R.id.searchContentEditText)
    EditText searchContentEditText;
    @Bind(R.id.deleteImageView)
    ImageView deleteImageView;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * The adapter is built over the same List instance as list, so list must be changed in place
     * with clear and addAll, never reassigned.
     */
    StationSearchHistoryAdapter adapter;
    List<SearchStationHistory> list = new ArrayList<>();
    /**
     * Header area that holds the history title and the clear icon; it is hidden while there is no
     * history.
     */
    LinearLayout llSearchHistory;

    SearchStationHistoryDao dao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_search_activity);
        // Order matters: initList queries through dao, so the DAO must exist first.
        initDao();
        initList();
        // The watcher only toggles the delete icon; typing never starts a search.
        searchContentEditText.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.deleteImageView, R.id.backImageView, R.id.searchTextView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteImageView:
                searchContentEditText.setText("");
                break;
            case R.id.backImageView:
                finish();
                break;
            case R.id.searchTextView:
                // Trimmed, so a term of only spaces counts as empty: nothing is stored, but an
                // empty string is still returned.
                String searchContent = searchContentEditText.getText().toString().trim();
                // The list is reloaded before the duplicate check, so the loop compares against
                // the stored top 20 rather than a stale copy.
                list.clear();
                list.addAll(getHistoryList());
                adapter.notifyDataSetHasChanged();
                if (!TextUtils.isEmpty(searchContent)) {
                    // A term already in the recent list is not inserted again; only its time is
                    // renewed, which moves it to the top. A duplicate older than the newest 20 is
                    // not seen here and gets a second row.
                    for (SearchStationHistory history : list) {
                        if (searchContent.equals(history.getHistoryContent())) {
                            // Reusing the existing id makes update overwrite that row, with the
                            // current time as its new createTime.
                            SearchStationHistory newHistory = new SearchStationHistory(history.getId(), history.getUserId(), history.getHistoryContent(), new Date());
                            dao.update(newHistory);
                            list.clear();
                            list.addAll(getHistoryList());
                            adapter.notifyDataSetHasChanged();
                            Intent intent = new Intent();
                            intent.putExtra("searchTitle", searchContent);
                            setResult(1, intent);
                            finish();
                            return;
                        }
                    }
                    // A new term is stored under the current session user with the current time.
                    SearchStationHistory history = new SearchStationHistory(null, AppSession.getUserId(), searchContent, new Date());
                    dao.insert(history);
                    list.clear();
                    list.addAll(getHistoryList());
                    adapter.notifyDataSetHasChanged();
                }
                // Reached for a newly stored term and for an empty one; an empty term is returned
                // as "" and leaves the table untouched.
                Intent intent = new Intent();
                intent.putExtra("searchTitle", searchContent);
                setResult(1, intent);
                finish();
                break;
        }
    }

    /**
     * 初始化dao
     */
    private void initDao() {
        dao = GreenDaoManager.getInstance(this).getmDaoSession().getSearchStationHistoryDao();
    }

    /**
     * 初始化历史搜索记录
     */
    private void initList() {
        // The shared list is filled before the adapter is created, so the first draw already shows
        // the stored history.
        list.addAll(getHistoryList());
        adapter = new StationSearchHistoryAdapter(this, list);

        View head = LayoutInflater.from(this).inflate(R.layout.home_station_search_history_list_head, null);
        ImageView clearImageView = (ImageView) head.findViewById(R.id.clearHistoryImageView);
        llSearchHistory = (LinearLayout) head.findViewById(R.id.llSearchHistory);

        clearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The confirm dialog opens only when there is history to clear.
                if (list.size() > 0) {
                    showClearDialog();
                }
            }
        });
        // The header takes position 0, so adapter rows start at position 1.
        listView.addHeaderView(head);
        listView.setAdapter(adapter);
        if (list.size() == 0) {
            llSearchHistory.setVisibility(View.GONE);
        } else {
            llSearchHistory.setVisibility(View.VISIBLE);
        }
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. Row n maps to list.get(n - 1): tapping the first
                // history row gives position 1, which is list.get(0), the newest entry.
                if (position != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("searchTitle", list.get(position - 1).getHistoryContent());
                    setResult(1, intent);
                    finish();
                }

            }
        });
    }

    /**
     * 查询历史搜索记录
     */
    private List<SearchStationHistory> getHistoryList() {
        QueryBuilder<SearchStationHistory> builder = dao.queryBuilder();
        // Only the current session user's rows are read.
        builder.where(SearchStationHistoryDao.Properties.UserId.eq(AppSession.getUserId()));
        builder.orderDesc(SearchStationHistoryDao.Properties.CreateTime);
        // Newest 20 by createTime. Older rows stay in the table but are never shown or matched.
        builder.limit(20);
        return builder.list();
    }

    /**
     * 显示是否清除历史搜索记录
     */
    private void showClearDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.clear_search_history_dialog, null);
        final MyDialog dialog = new MyDialog(this, dialogView);
        TextView cancelTextView = (TextView) dialogView.findViewById(R.id.cancelTextView);
        TextView submitTextView = (TextView) dialogView.findViewById(R.id.submitTextView);
        Window dialogWindow = dialog.getWindow();
        // Insets the dialog content by 100 px on the left and right, then shifts the window by
        // -100 on the y axis.
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置y坐标
        lp.y = -100;
        dialogWindow.setAttributes(lp);
        cancelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.cancel();
            }
        });
        submitTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                // Deletes the current user's rows, the ones the list shows. The list is then
                // emptied in place and the header hidden, so the screen matches the table.
                dao.queryBuilder().where(SearchStationHistoryDao.Properties.UserId.eq(AppSession.getUserId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                list.clear();
                llSearchHistory.setVisibility(View.GONE);
                adapter.notifyDataSetHasChanged();
            }
        });
        dialog.show();
    }

    /**
     * 搜索框内容改变监听器
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The icon is shown whenever the box has any text, spaces included, because the text
            // is not trimmed here.
            if (TextUtils.isEmpty(s.toString())) {
                deleteImageView.setVisibility(View.GONE);
            } else {
                deleteImageView.setVisibility(View.VISIBLE);
            }
        }
    };
}
