/* Backend server stand-in (test class path only): the server's data in memory, seeded at start from seed.json
 * (cities, stations with positions and fees, news, activities, coupon rules, insurance companies, version...). */
package stubs.server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** All server data; every access happens under the lock of this object (see StubServer). */
class State {
    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static class City { String name, adCode, cityCode, provinceAdCode; Weather weather; List<District> districts = new ArrayList<>(); }
    static class District { String name, adCode; }
    static class Weather { String temperature, washIndex; }
    static class Named { String id, name, remarks; }
    static class Fee {
        String vehicleModelId, engineTypeId, commerialType;
        double safetyInspectAmount, emissionsInspectAmount, comprehensiveInspectAmount, combo1Amount;
    }
    static class Station {
        String id, title, address, districtAdCode, locationLat, locationLon, telephone, description, image;
        String selfSale, safetyInspect, emissionsInspect, comprehensiveInspect, startTime, endTime, delStatus;
        int baseOrderCount, slotMinutes, slotCapacity, bookDays;
        List<Integer> closedWeekdays = new ArrayList<>();
        List<String> vehicleModelIds = new ArrayList<>(), engineTypeIds = new ArrayList<>();
        List<Fee> fees = new ArrayList<>();
    }
    static class Vehicle { String id, licensePlate, cityName, ownerName, ownerPhone, frameNo, engineNo; }
    static class User {
        String id, telephone, nickname, password, headUrl, wxOpenId;
        long registerTime;
        int registerDaysAgo;
        List<Vehicle> vehicles = new ArrayList<>();
    }
    static class Comment {
        String id, stationId, orderId, userId, content, status, replyContent;
        int rate, daysAgo;
        long createTime;
        List<String> imageUrls = new ArrayList<>(), replyImageUrls = new ArrayList<>();
        Set<String> likes = new HashSet<>();
    }
    static class Refund { double amount; String fundBill, comments, orderStatus; long createTime; }
    /** An inspection booking (kind "inspect") or a pay-at-station bill (kind "buy"). */
    static class Order {
        String id, kind, orderNum, userId, stationId, vehicleId, licensePlate, ownerName, ownerPhone;
        String vehicleModelId, engineTypeId, commerialType, inspectType, status, payType, myCouponId, tradeNo, tradeType, hasComments;
        long orderTime, inspectTime, payTime, cancelTime, refundTime;
        double amount, couponAmount, payAmount;
        int daysAgo;
        String inspectClock;
        List<Refund> refunds = new ArrayList<>();
    }
    static class Coupon {
        String id, title, couponType, discount, amount;
        int payLimit, validDays;
        List<String> moduleIds = new ArrayList<>();
    }
    static class CouponRule {
        String id, title, assignType, qrCode;
        int startDay, endDay;
        long startTime, endTime;
        List<String> couponIds = new ArrayList<>();
    }
    static class MyCoupon { String id, userId, couponId, ruleId, orderId; long createTime, expiredTime; boolean used; }
    /** News, banners, club and user activities share this shape. */
    static class Article {
        String id, subject, description, adCode, image, homeImage, loadingImage, content;
        String isDisplay, isHomeDisplay, isLoadingDisplay;
        int sortNo, hits, daysAgo, startDay, endDay;
        long createTime, startTime, endTime;
    }
    static class Insurance { String id, name, image, provinceIds, content; int sortNo, hits; }
    static class Advice { String id, userId, content, replyContent; int daysAgo; long createTime; }
    /** push: the server sends it to every logged-in device whose push setting is on. */
    static class SysMessage { String id, title, content; boolean push; }
    /** outbox: the pushes waiting for the push service to fetch them; sent: the system messages pushed already. */
    static class Device {
        String identifying, enablePush, userId;
        List<Map<String, Object>> outbox = new ArrayList<>();
        Set<String> sent = new HashSet<>();
    }
    static class Code { String code; long time; boolean verified; }
    static class Version { String version, remark, androidUrl; }
    static class Payment { String wxAppId, wxPartnerId, aliAppId; }

    /** The layout of seed.json. */
    static class Seed {
        String tel, aboutUs, agreement;
        Version version;
        Payment payment;
        Map<String, String> modules;
        List<City> cities;
        List<Named> vehicleModels, engineTypes;
        List<Station> stations;
        List<User> users;
        List<Order> orders;
        List<Comment> comments;
        List<Coupon> coupons;
        List<CouponRule> couponRules;
        List<Article> news, banners, clubActivities, userActivities;
        List<Insurance> insurance;
        List<Advice> advice;
        List<SysMessage> systemMessages;
    }

    final String base;
    final Seed seed;
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final List<MyCoupon> myCoupons = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 10000;

    State(String base) {
        this.base = base;
        InputStream in = State.class.getResourceAsStream("/stubs/server/seed.json");
        if (in == null) {
            throw new IllegalStateException("stubs/server/seed.json is not on the class path");
        }
        seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        long today = startOfDay(now());
        for (User u : seed.users) {
            u.registerTime = today - u.registerDaysAgo * DAY;
        }
        for (Comment c : seed.comments) {
            c.createTime = today - c.daysAgo * DAY + 10 * 60 * MINUTE;
        }
        for (Order o : seed.orders) {
            o.orderTime = today - o.daysAgo * DAY - 2 * DAY + 9 * 60 * MINUTE;
            o.inspectTime = parse(fmt(today - o.daysAgo * DAY, "yyyy-MM-dd") + " " + o.inspectClock, TIME);
            o.payTime = "Station".equals(o.payType) ? 0 : o.orderTime + 5 * MINUTE;
        }
        for (CouponRule r : seed.couponRules) {
            r.startTime = today + r.startDay * DAY;
            r.endTime = today + r.endDay * DAY;
        }
        for (List<Article> list : java.util.Arrays.asList(seed.news, seed.banners, seed.clubActivities, seed.userActivities)) {
            for (Article a : list) {
                a.createTime = today - a.daysAgo * DAY + 8 * 60 * MINUTE;
                a.startTime = today + a.startDay * DAY;
                a.endTime = today + a.endDay * DAY;
            }
        }
        for (Advice a : seed.advice) {
            a.createTime = today - a.daysAgo * DAY + 15 * 60 * MINUTE;
        }
        for (Station s : seed.stations) {
            files.put(s.image, png(s.image));
        }
        for (List<Article> list : java.util.Arrays.asList(seed.news, seed.banners, seed.clubActivities, seed.userActivities)) {
            for (Article a : list) {
                for (String name : new String[]{a.image, a.homeImage, a.loadingImage}) {
                    if (name != null) {
                        files.put(name, png(name));
                    }
                }
            }
        }
        for (Insurance i : seed.insurance) {
            files.put(i.image, png(i.image));
        }
        for (Comment c : seed.comments) {
            for (String name : c.imageUrls) {
                files.put(name, png(name));
            }
            for (String name : c.replyImageUrls) {
                files.put(name, png(name));
            }
        }
        files.put("logo.png", png("logo.png"));
    }

    /** How far the stand-in's clock runs ahead of the real one (see StubServer.setClockOffset). */
    static volatile long clockOffset;

    static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    // ---- verification codes (a real server sends them by SMS) ----

    void sendCode(String purpose, String phone) {
        Code c = new Code();
        c.code = String.format("%04d", random.nextInt(10000));
        c.time = now();
        codes.put(purpose + ":" + phone, c);
        // No SMS goes out here. The code is printed to the console and stored in
        // StubServer.LAST_CODES under the phone number alone, so a newer code for any purpose on
        // the same phone replaces the older one in that map, while the codes map keeps one entry
        // per purpose.
        StubServer.LAST_CODES.put(phone, c.code);
        System.out.println("[sms] " + phone + ": " + c.code);
    }

    /** Checks the code sent for this purpose; a code is good for 10 minutes. */
    void checkCode(String purpose, String phone, String code) {
        Code c = codes.get(purpose + ":" + phone);
        if (c == null || code == null || !c.code.equals(code.trim())) {
            throw new StubServer.Fail("13", "验证码错误");
        }
        if (now() - c.time > 10 * MINUTE) {
            throw new StubServer.Fail("13", "验证码已过期，请重新获取");
        }
        c.verified = true;
    }

    /** For the last step of a multi-step flow: the code was checked in an earlier step; it is used up here. */
    void useVerified(String purpose, String phone) {
        Code c = codes.get(purpose + ":" + phone);
        if (c == null || !c.verified || now() - c.time > 30 * MINUTE) {
            throw new StubServer.Fail("13", "请先验证手机号");
        }
        codes.remove(purpose + ":" + phone);
    }

    // ---- look-ups ----

    User userByPhone(String phone) {
        for (User u : seed.users) {
            if (u.telephone != null && u.telephone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User user(String id) {
        for (User u : seed.users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    Station station(String id) {
        for (Station s : seed.stations) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        throw StubServer.fail("车检站不存在");
    }

    /** The city with this ad code or city code (the app sends either). */
    City city(String code) {
        for (City c : seed.cities) {
            if (c.adCode.equals(code) || c.cityCode.equals(code)) {
                return c;
            }
        }
        return null;
    }

    City cityOf(Station s) {
        for (City c : seed.cities) {
            for (District d : c.districts) {
                if (d.adCode.equals(s.districtAdCode)) {
                    return c;
                }
            }
        }
        return null;
    }

    Named named(List<Named> list, String id) {
        for (Named n : list) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    Order order(User u, String id) {
        for (Order o : seed.orders) {
            if (o.id.equals(id) || o.orderNum.equals(id)) {
                if (!o.userId.equals(u.id)) {
                    break;
                }
                return o;
            }
        }
        throw StubServer.fail("订单不存在");
    }

    Coupon coupon(String id) {
        for (Coupon c : seed.coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    String url(String file) {
        return file == null ? null : base + "files/" + file;
    }

    // ---- helpers ----

    static String fmt(long time) {
        return fmt(time, TIME);
    }

    static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static long parse(String text, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            return f.parse(text.trim()).getTime();
        } catch (Exception e) {
            throw StubServer.fail("时间格式错误");
        }
    }

    static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Distance in metres between two positions. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** One page of an already sorted list: the items after the one whose id is lastRecordId ("", "null" or absent: from the start). */
    static <T> List<T> page(List<T> sorted, String lastRecordId, int pageSize, Function<T, String> id) {
        int from = 0;
        if (lastRecordId != null && !lastRecordId.isEmpty() && !"null".equals(lastRecordId)) {
            for (int i = 0; i < sorted.size(); i++) {
                if (id.apply(sorted.get(i)).equals(lastRecordId)) {
                    from = i + 1;
                    break;
                }
            }
        }
        return new ArrayList<>(sorted.subList(from, Math.min(sorted.size(), from + pageSize)));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** A small plain PNG with a colour taken from the name, for the pictures the server hands out. */
    static byte[] png(String name) {
        int w = 64, h = 48, rgb = name.hashCode() & 0xFFFFFF;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
