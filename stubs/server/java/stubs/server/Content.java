/* Backend server stand-in (test class path only): content — news, banners, club and user activities (lists,
 * loading ads, the one-time home pop-up), insurance companies by province, weather by city, version, about-us,
 * agreement, customer-service number, the discount-fuel page; and the pictures and web pages it hands out. */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.State.Article;
import stubs.server.State.City;
import stubs.server.State.Insurance;

import static stubs.server.State.map;
import static stubs.server.StubServer.fail;

class Content {
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private final State s;

    Content(State s) {
        this.s = s;
    }

    void register(StubServer server) {
        server.route("GET", "/api/home/getTel", false, r -> s.seed.tel);
        server.route("GET", "/api/personal/aboutUs", false, r -> s.base + "html/about");
        server.route("GET", "/api/register/agreement", false, r -> s.base + "html/agreement");
        server.route("GET", "/api/personal/getVersion", false, r -> map("version", s.seed.version.version,
                "remark", s.seed.version.remark, "androidUrl", s.base + s.seed.version.androidUrl));
        server.route("GET", "/api/home/getWeatherByCityName", false, this::weather);
        server.route("GET", "/api/home/getHomeActivitiesList", false, this::banners);
        server.route("GET", "/api/home/homeActivityDetail/{id}", false, r -> detail(s.seed.banners, "banner", r));
        server.route("GET", "/api/home/getNewsInfoListByAdCode", false, this::newsByCity);
        server.route("GET", "/api/home/getNewsInfoListByTitle", false, this::newsByTitle);
        server.route("GET", "/api/home/newsInfoDetail/{id}", false, r -> detail(s.seed.news, "news", r));
        server.route("GET", "/api/home/getClubActivitiesList", false, r -> pair(false));
        server.route("GET", "/api/common/getLoadingList", false, r -> pair(true));
        server.route("GET", "/api/clubActivities/getClubActivitiesList", false, r -> activities(s.seed.clubActivities));
        server.route("GET", "/api/clubActivities/detail/{id}", false, r -> detail(s.seed.clubActivities, "club", r));
        server.route("GET", "/api/userActivities/getUserActivitiesList", false, r -> activities(s.seed.userActivities));
        server.route("GET", "/api/userActivities/detail/{id}", false, r -> detail(s.seed.userActivities, "userActivity", r));
        server.route("GET", "/api/home/getInsuranceList", false, this::insurance);
        server.route("GET", "/api/home/insuranceDetail/{id}", false, this::insuranceDetail);
        server.route("GET", "/php/api/index.php", true, r -> s.base + "html/oil/" + r.user.id);
        server.route("GET", "/files/{id}", false, this::file);
        server.route("GET", "/html/img/{id}", false, this::file);
        server.route("GET", "/html/{id}", false, this::page);
        server.route("GET", "/html/{id}/{id}", false, this::page);
    }

    private static String plain(String cityName) {
        return cityName == null ? "" : cityName.trim().replaceAll("市$", "");
    }

    /** Weather of the city (from the seed, standing in for the weather service); state 32 for a city it does not know. */
    private Object weather(StubServer.Req r) {
        String name = plain(r.p("cityName"));
        for (City c : s.seed.cities) {
            if (plain(c.name).equals(name) && c.weather != null) {
                Calendar cal = Calendar.getInstance();
                return map("date", State.fmt(State.now(), "MM月dd日 ") + WEEKDAYS[cal.get(Calendar.DAY_OF_WEEK) - 1],
                        "temperature", c.weather.temperature, "washIndex", c.weather.washIndex);
            }
        }
        throw new StubServer.Fail("32", "暂无天气信息");
    }

    private static boolean active(Article a) {
        long now = State.now();
        return a.startTime <= now && now < a.endTime;
    }

    private Map<String, Object> json(Article a, String image) {
        return map("id", a.id, "subject", a.subject, "description", a.description, "imageUrl", s.url(image),
                "startTime", State.fmt(a.startTime), "endTime", State.fmt(a.endTime), "createTime", State.fmt(a.createTime),
                "isDisplay", a.isDisplay, "isHomeDisplay", a.isHomeDisplay, "isLoadingDisplay", a.isLoadingDisplay,
                "homeDisplayImageUrl", s.url(a.homeImage), "loadingDisplayImageUrl", s.url(a.loadingImage),
                "sortNo", String.valueOf(a.sortNo), "hits", String.valueOf(a.hits), "delStatus", "0");
    }

    private Object banners(StubServer.Req r) {
        List<Article> list = new ArrayList<>();
        for (Article a : s.seed.banners) {
            if ("1".equals(a.isDisplay) && active(a)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingInt(a -> a.sortNo));
        List<Object> out = new ArrayList<>();
        for (Article a : list) {
            out.add(json(a, a.image));
        }
        return out;
    }

    /** The page URL of an article; counts the visit. */
    private Object detail(List<Article> list, String kind, StubServer.Req r) {
        for (Article a : list) {
            if (a.id.equals(r.id())) {
                a.hits++;
                return s.base + "html/" + kind + "/" + a.id;
            }
        }
        throw fail("内容不存在");
    }

    private List<Object> news(List<Article> list, StubServer.Req r) {
        Comparator<Article> newest = Comparator.comparingLong((Article a) -> a.createTime).thenComparing(a -> Long.parseLong(a.id));
        list.sort("asc".equals(r.p("orderType")) ? newest : newest.reversed());
        if (r.p("lastRecordId") != null || r.p("pageSize") != null) {
            list = State.page(list, r.p("lastRecordId"), r.pageSize(10), a -> a.id);
        }
        List<Object> out = new ArrayList<>();
        for (Article a : list) {
            out.add(map("id", a.id, "subject", a.subject, "imageUrl", s.url(a.image), "createTime", State.fmt(a.createTime),
                    "hits", String.valueOf(a.hits)));
        }
        return out;
    }

    /** adCode "" = every city's news, else that city's (ad code or city code). */
    private Object newsByCity(StubServer.Req r) {
        String code = r.p("adCode");
        City city = code == null || code.isEmpty() ? null : s.city(code);
        List<Article> list = new ArrayList<>();
        for (Article a : s.seed.news) {
            if (code == null || code.isEmpty() || (city != null && city.adCode.equals(a.adCode))) {
                list.add(a);
            }
        }
        return news(list, r);
    }

    private Object newsByTitle(StubServer.Req r) {
        String title = r.p("title") == null ? "" : r.p("title").trim();
        List<Article> list = new ArrayList<>();
        for (Article a : s.seed.news) {
            if (a.subject.contains(title)) {
                list.add(a);
            }
        }
        return news(list, r);
    }

    private Map<String, Object> first(List<Article> list, boolean loading) {
        for (Article a : list) {
            if (active(a) && "1".equals(loading ? a.isLoadingDisplay : a.isHomeDisplay)) {
                return json(a, loading ? a.loadingImage : a.homeImage);
            }
        }
        return null;
    }

    /** One club and one user activity to advertise (each may be null): on the loading screen or in the home pop-up. */
    private Object pair(boolean loading) {
        return map("clubActivities", first(s.seed.clubActivities, loading),
                "userActivities", first(s.seed.userActivities, loading));
    }

    private Object activities(List<Article> list) {
        List<Article> shown = new ArrayList<>();
        for (Article a : list) {
            if (State.now() < a.endTime) {
                shown.add(a);
            }
        }
        shown.sort(Comparator.comparingLong((Article a) -> -a.startTime));
        List<Object> out = new ArrayList<>();
        for (Article a : shown) {
            out.add(json(a, a.image));
        }
        return out;
    }

    /** The companies serving the province of this city. */
    private Object insurance(StubServer.Req r) {
        City city = s.city(r.need("adCode"));
        List<Insurance> list = new ArrayList<>();
        for (Insurance i : s.seed.insurance) {
            if (city != null && Arrays.asList(i.provinceIds.split(",")).contains(city.provinceAdCode)) {
                list.add(i);
            }
        }
        list.sort(Comparator.comparingInt(i -> i.sortNo));
        List<Object> out = new ArrayList<>();
        for (Insurance i : list) {
            out.add(map("id", i.id, "name", i.name, "imageUrl", s.url(i.image), "url", s.base + "html/insurance/" + i.id,
                    "sortNo", String.valueOf(i.sortNo), "provinceIds", i.provinceIds, "hits", String.valueOf(i.hits)));
        }
        return out;
    }

    private Object insuranceDetail(StubServer.Req r) {
        for (Insurance i : s.seed.insurance) {
            if (i.id.equals(r.id())) {
                i.hits++;
                return s.base + "html/insurance/" + i.id;
            }
        }
        throw fail("服务公司不存在");
    }

    private Object file(StubServer.Req r) {
        byte[] bytes = s.files.get(r.id());
        if (bytes == null) {
            return new StubServer.Raw(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
        String name = r.id().toLowerCase();
        return new StubServer.Raw(200, name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg", bytes);
    }

    private Article find(List<Article> list, String id) {
        for (Article a : list) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The web pages behind the URLs above: /html/agreement|about|download and /html/<kind>/<id>. */
    private Object page(StubServer.Req r) {
        String kind = r.ids.get(0), id = r.ids.size() > 1 ? r.ids.get(1) : null;
        String title = null, image = null, text = null;
        Article a = null;
        if ("agreement".equals(kind)) {
            title = "注册协议";
            text = s.seed.agreement;
        } else if ("about".equals(kind)) {
            title = "关于我们";
            text = s.seed.aboutUs;
        } else if ("download".equals(kind)) {
            title = "下载新版本";
            text = s.seed.version.remark;
        } else if ("news".equals(kind)) {
            a = find(s.seed.news, id);
        } else if ("banner".equals(kind)) {
            a = find(s.seed.banners, id);
        } else if ("club".equals(kind)) {
            a = find(s.seed.clubActivities, id);
        } else if ("userActivity".equals(kind)) {
            a = find(s.seed.userActivities, id);
        } else if ("insurance".equals(kind)) {
            for (Insurance i : s.seed.insurance) {
                if (i.id.equals(id)) {
                    title = i.name;
                    image = i.image;
                    text = i.content;
                }
            }
        } else if ("message".equals(kind)) {
            for (State.SysMessage m : s.seed.systemMessages) {
                if (m.id.equals(id)) {
                    title = m.title;
                    text = m.content;
                }
            }
        } else if ("station".equals(kind)) {
            for (State.Station st : s.seed.stations) {
                if (st.id.equals(id)) {
                    title = st.title;
                    image = st.image;
                    text = st.address + "<br>" + st.description;
                }
            }
        } else if ("oil".equals(kind)) {
            State.User u = s.user(id);
            title = "特惠加油";
            text = u == null ? null : "为 " + u.telephone + " 提供的特惠加油服务";
        }
        if (a != null) {
            title = a.subject;
            image = a.image;
            text = a.content;
        }
        String body = title == null ? "<p>页面不存在</p>"
                : "<h1>" + title + "</h1>" + (image == null ? "" : "<img src=\"" + s.url(image) + "\">") + "<p>" + text + "</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + (title == null ? "" : title)
                + "</title></head><body>" + body + "</body></html>";
        return new StubServer.Raw(title == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
