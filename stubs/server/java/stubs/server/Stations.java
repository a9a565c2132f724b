/* Backend server stand-in (test class path only): inspection stations — search by city, district or distance,
 * sorted and paged; detail; reviews with likes; the district list of a city. */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.State.City;
import stubs.server.State.Comment;
import stubs.server.State.District;
import stubs.server.State.Station;

import static stubs.server.State.map;

class Stations {
    private static final int HOME_STATIONS = 3;
    private static final int COMMENT_PAGE = 10;
    private final State s;

    Stations(State s) {
        this.s = s;
    }

    void register(StubServer server) {
        server.route("POST", "/api/station/getHomeVehicleStation", false, this::home);
        server.route("POST", "/api/station/searchVehicleStationList", false, this::search);
        server.route("GET", "/api/station/getVehicleStationDetail/{id}", false, this::detail);
        server.route("GET", "/api/station/getStationCommentsList", false, this::comments);
        server.route("POST", "/api/station/changeCommentsLikeStatus", true, this::like);
        server.route("GET", "/api/common/getDistrictListByAdCode", false, this::districts);
    }

    /** Average of the station's review stars with one decimal, or null without reviews. */
    static String averageRate(State s, String stationId) {
        int n = 0, sum = 0;
        for (Comment c : s.seed.comments) {
            if (c.stationId.equals(stationId)) {
                n++;
                sum += c.rate;
            }
        }
        return n == 0 ? null : String.format("%.1f", (double) sum / n);
    }

    static int orderCount(State s, Station st) {
        int n = st.baseOrderCount;
        for (State.Order o : s.seed.orders) {
            if (st.id.equals(o.stationId) && ("Wait".equals(o.status) || "Done".equals(o.status) || "Paid".equals(o.status))) {
                n++;
            }
        }
        return n;
    }

    private int commentCount(String stationId) {
        int n = 0;
        for (Comment c : s.seed.comments) {
            if (c.stationId.equals(stationId)) {
                n++;
            }
        }
        return n;
    }

    /** Distance in metres from the position sent, or -1 when none was sent. */
    private static double distance(StubServer.Req r, Station st) {
        String lat = r.p("locationLat"), lon = r.p("locationLon");
        if (lat == null || lon == null) {
            return -1;
        }
        try {
            return State.distance(Double.parseDouble(lat), Double.parseDouble(lon),
                    Double.parseDouble(st.locationLat), Double.parseDouble(st.locationLon));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Map<String, Object> json(Station st, double distance) {
        return map("id", st.id, "title", st.title, "address", st.address, "imageUrl", s.url(st.image),
                "telephone", st.telephone, "locationLat", st.locationLat, "locationLon", st.locationLon,
                "distance", distance < 0 ? null : String.valueOf(Math.round(distance)),
                "selfSale", st.selfSale, "orderCount", String.valueOf(orderCount(s, st)),
                "commentsCount", String.valueOf(commentCount(st.id)), "averageRate", averageRate(s, st.id),
                "safetyInspect", st.safetyInspect, "emissionsInspect", st.emissionsInspect,
                "comprehensiveInspect", st.comprehensiveInspect, "startTime", st.startTime, "endTime", st.endTime,
                "description", st.description, "shareUrl", s.base + "html/station/" + st.id, "delStatus", st.delStatus);
    }

    private List<Station> inCity(String code) {
        List<Station> list = new ArrayList<>();
        City city = s.city(code);
        for (Station st : s.seed.stations) {
            if (city != null && city == s.cityOf(st) && !"1".equals(st.delStatus)) {
                list.add(st);
            }
        }
        return list;
    }

    /** Home screen: the stations of the chosen city (searchKey = ad code) nearest to the position. */
    private Object home(final StubServer.Req r) {
        List<Station> list = inCity(r.p("searchKey"));
        list.sort(Comparator.comparingDouble(st -> distance(r, st)));
        List<Object> out = new ArrayList<>();
        for (Station st : list.subList(0, Math.min(HOME_STATIONS, list.size()))) {
            out.add(json(st, distance(r, st)));
        }
        return out;
    }

    /**
     * searchType City (searchKey = the city's ad code or city code), District (district ad code) or Distance
     * (metres from the position); title filters by name; orderType AISort (own stations first, then nearest),
     * Nearest or TopSeller; pageInfo {lastRecordId, pageSize} pages the result (all of it without pageInfo).
     */
    private Object search(final StubServer.Req r) {
        String type = r.p("searchType"), key = r.p("searchKey"), title = r.p("title");
        List<Station> list = new ArrayList<>();
        for (Station st : "City".equals(type) ? inCity(key) : s.seed.stations) {
            if ("1".equals(st.delStatus) || (title != null && !title.trim().isEmpty() && !st.title.contains(title.trim()))) {
                continue;
            }
            if ("District".equals(type) && !st.districtAdCode.equals(key)) {
                continue;
            }
            if ("Distance".equals(type)) {
                double d = distance(r, st);
                if (d < 0 || d > r.num("searchKey")) {
                    continue;
                }
            }
            list.add(st);
        }
        Comparator<Station> nearest = Comparator.comparingDouble(st -> distance(r, st));
        if ("Nearest".equals(r.p("orderType"))) {
            list.sort(nearest);
        } else if ("TopSeller".equals(r.p("orderType"))) {
            list.sort(Comparator.comparingInt((Station st) -> -orderCount(s, st)).thenComparing(nearest));
        } else {
            list.sort(Comparator.comparing((Station st) -> !"1".equals(st.selfSale)).thenComparing(nearest));
        }
        if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("pageInfo")) {
            JsonObject pageInfo = r.json.getAsJsonObject().getAsJsonObject("pageInfo");
            String last = pageInfo.has("lastRecordId") && !pageInfo.get("lastRecordId").isJsonNull() ? pageInfo.get("lastRecordId").getAsString() : null;
            int size = pageInfo.has("pageSize") ? pageInfo.get("pageSize").getAsInt() : 20;
            list = State.page(list, last, size, st -> st.id);
        }
        List<Object> out = new ArrayList<>();
        for (Station st : list) {
            out.add(json(st, distance(r, st)));
        }
        return out;
    }

    private Object detail(StubServer.Req r) {
        Station st = s.station(r.id());
        return json(st, distance(r, st));
    }

    private Object comments(StubServer.Req r) {
        String stationId = r.need("stationId");
        String userId = r.user != null ? r.user.id : r.p("userId");
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.seed.comments) {
            if (c.stationId.equals(stationId)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((Comment c) -> c.createTime).thenComparing(c -> Integer.parseInt(c.id)));
        if (!"asc".equals(r.p("orderType"))) {
            java.util.Collections.reverse(list);
        }
        List<Object> out = new ArrayList<>();
        for (Comment c : State.page(list, r.p("lastRecordId"), r.pageSize(COMMENT_PAGE), c -> c.id)) {
            State.User author = s.user(c.userId);
            out.add(map("id", c.id, "userImageUrl", author == null ? null : author.headUrl,
                    "nickname", author == null ? "" : author.nickname, "likeCount", String.valueOf(c.likes.size()),
                    "likeStatus", userId != null && c.likes.contains(userId) ? "1" : "0", "rate", String.valueOf(c.rate),
                    "content", c.content, "imageUrls", urls(s, c.imageUrls), "createTime", State.fmt(c.createTime),
                    "status", c.status, "replyContent", c.replyContent, "replyImageUrls", urls(s, c.replyImageUrls)));
        }
        return out;
    }

    static List<String> urls(State s, List<String> names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(s.url(name));
        }
        return list;
    }

    private Object like(StubServer.Req r) {
        String id = r.need("commentsId");
        for (Comment c : s.seed.comments) {
            if (c.id.equals(id)) {
                if ("1".equals(r.need("likeStatus"))) {
                    c.likes.add(r.user.id);
                } else {
                    c.likes.remove(r.user.id);
                }
                return map("likeCount", String.valueOf(c.likes.size()), "likeStatus", r.p("likeStatus"));
            }
        }
        throw StubServer.fail("评论不存在");
    }

    /** The whole city first (the app offers it as "全<name>"), then its districts; [] for an unknown city. */
    private Object districts(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        City c = s.city(r.need("adCode"));
        if (c != null) {
            out.add(map("name", c.name, "adCode", c.adCode, "cityCode", c.cityCode));
            for (District d : c.districts) {
                out.add(map("name", d.name, "adCode", d.adCode, "cityCode", c.cityCode));
            }
        }
        return out;
    }
}
