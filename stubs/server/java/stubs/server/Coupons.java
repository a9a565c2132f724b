/* Backend server stand-in (test class path only): coupons — the claiming rules (1 new user, 2 welfare, 3 login,
 * 4 QR code), what logged-out users are offered, claiming, the user's coupons and using them on an order. */
package stubs.server;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.State.Coupon;
import stubs.server.State.CouponRule;
import stubs.server.State.MyCoupon;
import stubs.server.State.User;

import static stubs.server.State.DAY;
import static stubs.server.State.map;
import static stubs.server.StubServer.fail;

class Coupons {
    private final State s;

    Coupons(State s) {
        this.s = s;
    }

    void register(StubServer server) {
        server.route("POST", "/except/coupon/getExceptCouponList", false, this::offered);
        server.route("POST", "/api/coupon/getCouponList", true, this::welfare);
        server.route("POST", "/api/coupon/addAssignHistory", true, this::claim);
        server.route("GET", "/api/home/scan", true, this::scan);
        server.route("POST", "/api/coupon/addAssignHistoryByQR", true, this::claimByQr);
        server.route("GET", "/api/personal/myCoupon", true, this::mine);
    }

    /** The assign types of a JSON array body such as ["1","2","3"]. */
    private static Set<String> types(StubServer.Req r) {
        Set<String> types = new HashSet<>();
        if (r.json == null || !r.json.isJsonArray()) {
            throw fail("缺少参数assignTypes");
        }
        for (JsonElement e : r.json.getAsJsonArray()) {
            types.add(e.getAsString());
        }
        return types;
    }

    private List<CouponRule> activeRules(Set<String> types) {
        List<CouponRule> list = new ArrayList<>();
        long now = State.now();
        for (CouponRule rule : s.seed.couponRules) {
            if (types.contains(rule.assignType) && rule.startTime <= now && now < rule.endTime) {
                list.add(rule);
            }
        }
        return list;
    }

    private boolean claimed(User u, CouponRule rule) {
        for (MyCoupon m : s.myCoupons) {
            if (m.userId.equals(u.id) && m.ruleId.equals(rule.id)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> moduleNames(State s, Coupon c) {
        List<String> names = new ArrayList<>();
        for (String id : c.moduleIds) {
            names.add(s.seed.modules.get(id));
        }
        return names;
    }

    /** A coupon in the shape of CouponBean / HomeCouponBean.CouponInfoListBean. */
    private Map<String, Object> info(String id, Coupon c, CouponRule rule, long from, long to) {
        return map("id", id, "title", c.title, "couponType", c.couponType, "discount", c.discount, "amount", c.amount,
                "payLimit", c.payLimit, "moduleName", moduleNames(s, c), "moduleId", String.join(",", c.moduleIds),
                "assignRuleId", rule.id, "couponIds", String.join(",", rule.couponIds), "couponPackageId", rule.id,
                "expiredDateFrom", State.fmt(from, "yyyy-MM-dd"), "expiredDateTo", State.fmt(to, "yyyy-MM-dd"),
                "createTime", State.fmt(from));
    }

    /** The coupons of these rules as they would be if claimed today. */
    private List<Object> preview(List<CouponRule> rules) {
        List<Object> list = new ArrayList<>();
        long today = State.startOfDay(State.now());
        for (CouponRule rule : rules) {
            for (String id : rule.couponIds) {
                Coupon c = s.coupon(id);
                list.add(info(c.id, c, rule, today, today + c.validDays * DAY));
            }
        }
        return list;
    }

    /** Logged out: what the rules of these types hand out, to tempt the user to log in. */
    private Object offered(StubServer.Req r) {
        List<CouponRule> rules = activeRules(types(r));
        List<String> ruleIds = new ArrayList<>();
        for (CouponRule rule : rules) {
            ruleIds.add(rule.id);
        }
        return map("assignStatus", false, "couponInfoList", preview(rules), "assignRuleIdList", ruleIds);
    }

    /** Welfare: the coupons of the rules of these types; assignStatus = nothing left to claim. */
    private Object welfare(StubServer.Req r) {
        List<CouponRule> rules = activeRules(types(r));
        boolean all = true;
        for (CouponRule rule : rules) {
            all &= claimed(r.user, rule);
        }
        return map("couponInfoList", preview(rules), "assignStatus", all);
    }

    /** Grants the user the coupons of the rules not claimed yet; answers them, with the message the app shows. */
    private List<Object> grant(StubServer.Req r, List<CouponRule> rules) {
        User u = r.user;
        List<Object> granted = new ArrayList<>();
        long now = State.now();
        for (CouponRule rule : rules) {
            if (claimed(u, rule)) {
                continue;
            }
            for (String id : rule.couponIds) {
                Coupon c = s.coupon(id);
                MyCoupon m = new MyCoupon();
                m.id = s.newId();
                m.userId = u.id;
                m.couponId = c.id;
                m.ruleId = rule.id;
                m.createTime = now;
                m.expiredTime = State.startOfDay(now) + (c.validDays + 1) * DAY - 1000;
                s.myCoupons.add(m);
                granted.add(info(m.id, c, rule, m.createTime, m.expiredTime));
            }
        }
        r.msg = granted.isEmpty() ? "已领取优惠券了" : "领取成功";
        return granted;
    }

    /** Claims the rules of these types not yet claimed (new-user rules only in the first day); answers what was granted. */
    private Object claim(StubServer.Req r) {
        List<CouponRule> rules = activeRules(types(r));
        if (State.now() - r.user.registerTime > DAY) {
            rules.removeIf(rule -> "1".equals(rule.assignType));
        }
        return grant(r, rules);
    }

    private CouponRule qrRule(String key) {
        for (CouponRule rule : activeRules(java.util.Collections.singleton("4"))) {
            if (rule.id.equals(key) || rule.qrCode.equals(key)) {
                return rule;
            }
        }
        throw fail("无法识别的二维码");
    }

    /** For the QR scanner: param content = the scanned text; answers the coupon package it stands for. */
    private Object scan(StubServer.Req r) {
        CouponRule rule = qrRule(r.need("content"));
        List<CouponRule> rules = new ArrayList<>();
        rules.add(rule);
        return map("type", "coupon", "assignRuleId", rule.id, "title", rule.title,
                "assignStatus", claimed(r.user, rule), "couponInfoList", preview(rules));
    }

    /** For the QR scanner: claims the package (param assignRuleId); answers what was granted. */
    private Object claimByQr(StubServer.Req r) {
        List<CouponRule> rules = new ArrayList<>();
        rules.add(qrRule(r.need("assignRuleId")));
        return grant(r, rules);
    }

    private static boolean free(MyCoupon m, long now) {
        return !m.used && m.orderId == null && now < m.expiredTime;
    }

    /** A coupon of the user in the shape of StationCouponResponseBean; status "0" = usable for this amount. */
    private static Map<String, Object> json(State s, MyCoupon m, double amount) {
        Coupon c = s.coupon(m.couponId);
        long leftDays = (State.startOfDay(m.expiredTime) - State.startOfDay(State.now())) / DAY;
        return map("id", m.id, "couponId", c.id, "title", c.title, "couponType", c.couponType,
                "couponValue", "1".equals(c.couponType) ? c.discount : c.amount, "discount", c.discount, "amount", c.amount,
                "payLimit", String.valueOf(c.payLimit), "moduleName", moduleNames(s, c), "createTime", State.fmt(m.createTime),
                "expiredTime", State.fmt(m.expiredTime), "leftDay", String.valueOf(leftDays),
                "status", c.payLimit <= amount ? "0" : "1", "check", false);
    }

    private Object mine(StubServer.Req r) {
        List<Object> list = new ArrayList<>();
        long now = State.now();
        for (MyCoupon m : s.myCoupons) {
            if (m.userId.equals(r.user.id) && free(m, now)) {
                list.add(json(s, m, Double.MAX_VALUE));
            }
        }
        return list;
    }

    /** The user's free coupons for this module (1 inspection booking, 2 bill); usable ones first. */
    static List<Object> usable(State s, User u, String module, double amount) {
        List<MyCoupon> mine = new ArrayList<>();
        long now = State.now();
        for (MyCoupon m : s.myCoupons) {
            if (m.userId.equals(u.id) && free(m, now) && s.coupon(m.couponId).moduleIds.contains(module)) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparing((MyCoupon m) -> s.coupon(m.couponId).payLimit > amount).thenComparingLong(m -> m.expiredTime));
        List<Object> list = new ArrayList<>();
        for (MyCoupon m : mine) {
            list.add(json(s, m, amount));
        }
        return list;
    }

    /** Checks the coupon for this order and answers the amount to pay with it, computed as the app does. */
    static double payWith(State s, User u, String myCouponId, String module, double amount) {
        for (MyCoupon m : s.myCoupons) {
            if (m.id.equals(myCouponId) && m.userId.equals(u.id)) {
                Coupon c = s.coupon(m.couponId);
                if (!free(m, State.now()) || !c.moduleIds.contains(module) || c.payLimit > amount) {
                    throw fail("优惠券不可用");
                }
                if ("1".equals(c.couponType)) {
                    return new BigDecimal(amount).multiply(new BigDecimal(c.discount).divide(BigDecimal.TEN))
                            .setScale(2, RoundingMode.DOWN).doubleValue();
                }
                return new BigDecimal(amount).subtract(new BigDecimal(new BigDecimal(c.amount).doubleValue())).doubleValue();
            }
        }
        throw fail("优惠券不存在");
    }

    /** The coupon is held by the order until it is paid (used) or cancelled (released). */
    static void reserve(State s, String myCouponId, State.Order o) {
        for (MyCoupon m : s.myCoupons) {
            if (m.id.equals(myCouponId)) {
                m.orderId = o.id;
            }
        }
    }

    static void use(State s, State.Order o) {
        for (MyCoupon m : s.myCoupons) {
            if (o.id.equals(m.orderId)) {
                m.used = true;
            }
        }
    }

    static void release(State s, State.Order o) {
        for (MyCoupon m : s.myCoupons) {
            if (o.id.equals(m.orderId) && !m.used) {
                m.orderId = null;
            }
        }
    }
}
