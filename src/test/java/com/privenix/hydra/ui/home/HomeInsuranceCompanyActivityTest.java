/*
 * Checks the insurance company list opened from the home: which companies it shows depends on the
 * session city's province, and opening one needs a logged-in user. The first test follows the
 * whole path from the home's button to the company's web page; the second opens the list directly
 * for a city whose province has no company.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.ScreenTestBase;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.privenix.hydra.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeInsuranceCompanyActivityTest extends ScreenTestBase {

    /**
     * The intent may be null when the list is opened directly; settle() lets its request answer
     * before the list is read.
     */
    private static HomeInsuranceCompanyActivity open(Intent intent) {
        HomeInsuranceCompanyActivity companies = Robolectric.buildActivity(HomeInsuranceCompanyActivity.class, intent).setup().get();
        settle();
        return companies;
    }

    /** Job 20: the home's 汽车服务 lists the companies of the city's province; a company opens its page once logged in. */
    @Test
    public void companiesOfTheProvinceOpenTheirPages() {
        MainPageActivity main = startMain();
        click(main.findViewById(R.id.tvAutomobileinsurance));
        HomeInsuranceCompanyActivity companies = open(started(main));
        ListView list = (ListView) companies.findViewById(R.id.lvInsurance);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("平安车险", ((TextView) row(list, 1).findViewById(R.id.tvInsuranceName)).getText().toString());
        // Logged out, a company row starts the login screen instead of its page.
        clickRow(list, 1);
        assertEquals(LoginActivity.class.getName(), started(companies).getComponent().getClassName());

        loginAs("13800138000", "123456");
        // The same row, once logged in, opens the company page: type insurance, a url ending in
        // the company's number 2, and its name as the web title.
        clickRow(list, 1);
        Intent page = started(companies);
        assertEquals("insurance", page.getStringExtra("type"));
        assertTrue(page.getStringExtra("url").endsWith("html/insurance/2"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("平安车险", ((TextView) web.findViewById(R.id.baseTitle)).getText().toString());
    }

    /** A city whose province has no company: the list gives way to the "no company" panel. */
    @Test
    public void provinceWithoutCompaniesSaysSo() {
        // 500100 is the ad code the city picker stores for 重庆市; it is set before opening so the
        // list is built for that city.
        AppSession.setChooseCityAdCode("500100");
        HomeInsuranceCompanyActivity companies = open(null);
        assertEquals(View.VISIBLE, companies.findViewById(R.id.noDataLinearLayout).getVisibility());
        assertEquals("该省暂无服务公司", ((TextView) companies.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, companies.findViewById(R.id.lvInsurance).getVisibility());
    }
}
