package com.privenix.hydra.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenix.hydra.R;
import com.privenix.hydra.ScreenTestBase;
import com.privenix.hydra.ui.MainPageActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeDashboardTest extends ScreenTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Job 15: the located city's weather, banner, nearby stations and news; load-more and refresh. */
    @Test
    public void dashboardShowsTheLocatedCityAndPagesItsNews() {
        MainPageActivity main = startMain();
        View home = main.findViewById(R.id.smartRefresh);
        assertEquals("北京市", text(main.getWindow().getDecorView(), R.id.tvCurrentcity));
        assertEquals("晴 12℃~24℃", text(home, R.id.tvTemperature));
        assertEquals("适宜洗车", text(home, R.id.tvSituation));
        assertEquals(2, ((ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(3, ((ListView) home.findViewById(R.id.lvLocalstation)).getAdapter().getCount());
        final ListView news = (ListView) home.findViewById(R.id.lvLocalinformation);
        assertEquals(3, news.getAdapter().getCount());
        ScrollView scroll = (ScrollView) home.findViewById(R.id.mainScrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(home, 300, 50);
        waitUntil(() -> news.getAdapter().getCount() == 4);
        scroll.scrollTo(0, 0);
        drag(home, 50, 300);
        waitUntil(() -> news.getAdapter().getCount() == 3);
    }
}
