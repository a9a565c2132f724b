/*
 * Writes search-history rows for two users through the app's GreenDaoManager session under
 * Robolectric, then reads back one user's rows the way the search screens query them. The expected
 * order follows from the timestamps: of u1's rows, the one at 2000 ms comes before the one at 1000
 * ms.
 */
package com.privenix.greendao;

import com.privenix.greendao.gen.SearchHomeHistoryDao;
import com.privenix.greendao.model.SearchHomeHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoRoundTripTest {

    /** Search history rows are written and read back per user, newest first, as the search screens query them. */
    @Test
    public void historyRoundTrip() {
        SearchHomeHistoryDao dao = GreenDaoManager.getInstance(RuntimeEnvironment.getApplication())
                .getmDaoSession().getSearchHomeHistoryDao();
        dao.insert(new SearchHomeHistory(null, "u1", "检测站", new Date(1000)));
        dao.insert(new SearchHomeHistory(null, "u1", "年检", new Date(2000)));
        dao.insert(new SearchHomeHistory(null, "u2", "other", new Date(3000)));

        // The u2 row at 3000 ms is the newest overall, so it would come first and make three rows
        // if the userId filter failed.
        List<SearchHomeHistory> rows = dao.queryBuilder().where(SearchHomeHistoryDao.Properties.UserId.eq("u1"))
                .orderDesc(SearchHomeHistoryDao.Properties.CreateTime).list();
        assertEquals(2, rows.size());
        assertEquals("年检", rows.get(0).getHistoryContent());
        assertEquals(new Date(1000), rows.get(1).getCreateTime());
    }
}
