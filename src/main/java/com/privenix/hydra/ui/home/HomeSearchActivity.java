/*
 * Search screen that keeps a per-user search history in a local greenDAO table and shows the 20
 * most recent entries below a header row. A search first re-reads the history, then either updates
 * the time of the matching entry or inserts a new row, and opens HomeSearchResultActivity with the
 * text. The list is shared with the adapter and is reloaded from getHistoryList after each insert
 * or update. Tapping a history row reopens results for that entry, and the header's clear icon
 * asks for confirmation before deleting the user's rows. Setup order matters: views are bound
 * before initList uses listView, and initDao runs before getHistoryList needs dao.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.widget.MyDialog;
import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.gen.SearchHomeHistoryDao;
import com.privenix.greendao.model.SearchHomeHistory;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.home.HomeSearchHistoryAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 搜索页
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeSearchActivity extends BaseActivity {

    @Bind(R.id.searchContentEditText)
    EditText searchContentEditText;
    @Bind(R.id.deleteImageView)
    ImageView deleteImageView;
    @Bind(R.id.listView)
    ListView listView;


    List<SearchHomeHistory> list = new ArrayList<>();//搜索历史记录
    HomeSearchHistoryAdapter adapter;

    SearchHomeHistoryDao dao;
    /**
     * Taken from the header view in initList, so onClick depends on initList having run. It is
     * hidden whenever the history is empty.
     */
    LinearLayout llSearchHistory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_activity);

        // Must run before initList, which reads listView.
        ButterKnife.bind(this);

        initDao();
        initList();

        searchContentEditText.addTextChangedListener(textWatcher);
    }


    @OnClick({R.id.deleteImageView, R.id.backImageView, R.id.searchTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.deleteImageView://清除输入内容
                searchContentEditText.setText("");
                break;
            case R.id.searchTextView://点击搜索

                // Trimmed before use, so "  news " is both matched and stored as "news".
                String searchContent = searchContentEditText.getText().toString().trim();

                //每次点击搜索， 都以本地数据库最新数据为准
                list.clear();
                list.addAll(getHistoryList());
                adapter.notifyDataSetHasChanged();

                // Empty input skips the history update but still opens the result screen, with an
                // empty searchTitle.
                if (!TextUtils.isEmpty(searchContent)) {

                    boolean hasContent = false;

                    // Matching is exact and case-sensitive on the trimmed text, and it checks only
                    // the rows just loaded.
                    for (SearchHomeHistory search : list) {
                        if (searchContent.equals(search.getHistoryContent())) {
                            hasContent = true;

                            // Rewrites the row with the same id, user and text but the current
                            // time, which moves it to the top of the newest-first list.
                            dao.update(new SearchHomeHistory(search.getId(), search.getUserId(), search.getHistoryContent(), new Date()));
                            list.clear();
                            list.addAll(getHistoryList());
                            adapter.notifyDataSetHasChanged();

                            break;
                        }
                    }

                    if (!hasContent) {
                        // The id is null here, unlike in the update above, so this adds a new row
                        // for the current user.
                        dao.insert(new SearchHomeHistory(null, AppSession.getUserId(), searchContent, new Date()));
                        list.clear();
                        list.addAll(getHistoryList());
                        // Needed because the header section was hidden if the history started out
                        // empty.
                        llSearchHistory.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetHasChanged();
                    }

                }
                Intent intent = new Intent(this, HomeSearchResultActivity.class);
                intent.putExtra("searchTitle", searchContent);
                startActivity(intent);

                break;
        }
    }


    private void initDao() {
        dao = GreenDaoManager.getInstance(this).getmDaoSession().getSearchHomeHistoryDao();
    }

    private void initList() {
        list.addAll(getHistoryList());

        adapter = new HomeSearchHistoryAdapter(this, list);

        // The header view takes position 0 in listView, which shifts every history row down by
        // one.
        View mHeadview = LayoutInflater.from(this).inflate(R.layout.home_station_search_history_list_head, null);
        ImageView clearImageView = (ImageView) mHeadview.findViewById(R.id.clearHistoryImageView);//清除列表
        llSearchHistory = (LinearLayout) mHeadview.findViewById(R.id.llSearchHistory);

        clearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The confirmation dialog opens only when there is something to clear.
                if (list.size() > 0) {
                    showClearDialog();
                }
            }
        });

        listView.addHeaderView(mHeadview);
        listView.setAdapter(adapter);

        // The history header is hidden when the current user has no saved searches.
        if (list.size() == 0) llSearchHistory.setVisibility(View.GONE);
        else llSearchHistory.setVisibility(View.VISIBLE);


        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so rows are offset by one; for example, position 3
                // reads list.get(2).
                if (position != 0) {

                    Intent intent = new Intent(HomeSearchActivity.this, HomeSearchResultActivity.class);
                    intent.putExtra("searchTitle", list.get(position - 1).getHistoryContent());
                    startActivity(intent);

                }
            }
        });
    }


    /**
     * Returns the current user's rows, newest CreateTime first and capped at 20. It is used at
     * startup and again at every search.
     */
    private List<SearchHomeHistory> getHistoryList() {
        QueryBuilder<SearchHomeHistory> qb = dao.queryBuilder();
        qb.where(SearchHomeHistoryDao.Properties.UserId.eq(AppSession.getUserId()));
        qb.orderDesc(SearchHomeHistoryDao.Properties.CreateTime);
        qb.limit(20);
        return qb.list();
    }

    /**
     * 清除提示框
     */
    private void showClearDialog() {
        View editView = LayoutInflater.from(this).inflate(R.layout.clear_search_history_dialog, null);
        final MyDialog dialog = new MyDialog(this, editView);

        TextView cancel = (TextView) editView.findViewById(R.id.cancelTextView);
        TextView submit = (TextView) editView.findViewById(R.id.submitTextView);


        Window dialogWindow = dialog.getWindow();
        // Padding of 100 px on the left and right narrows the dialog, and a y of -100 offsets it
        // from its default position.
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.y = -100;
        dialogWindow.setAttributes(layoutParams);


        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Cancelling leaves the history untouched.
                dialog.cancel();
            }
        });
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();

                // Only the current user's history, the rows getHistoryList shows.
                dao.queryBuilder().where(SearchHomeHistoryDao.Properties.UserId.eq(AppSession.getUserId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();

                // Cleared in place rather than reloaded, since the delete has just removed every
                // row for this user.
                list.clear();

                llSearchHistory.setVisibility(View.GONE);
                adapter.notifyDataSetHasChanged();
            }
        });

        dialog.show();
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The delete icon is shown only while the field has text, and whitespace-only text
            // counts because nothing is trimmed here.
            if (TextUtils.isEmpty(s.toString())) {
                deleteImageView.setVisibility(View.GONE);
            } else {
                deleteImageView.setVisibility(View.VISIBLE);
            }
        }
    };
}
