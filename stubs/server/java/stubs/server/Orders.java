/* Backend server stand-in (test class path only): inspection bookings (fees, monthly and daily availability,
 * submit, pay voucher, accept, cancel, refund record, lists, detail, reviews with photos) and pay-at-station bills. */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.State.Comment;
import stubs.server.State.Fee;
import stubs.server.State.Named;
import stubs.server.State.Order;
import stubs.server.State.Refund;
import stubs.server.State.Station;
import stubs.server.State.User;
import stubs.server.State.Vehicle;

import static stubs.server.State.MINUTE;
import static stubs.server.State.map;
import static stubs.server.StubServer.fail;

class Orders {
    /** Time an online order may stay unpaid. */
    private static final long PAY_WINDOW = 20 * MINUTE;
    /** Time the payment provider takes to refund a cancelled online-paid order. */
    private static final long REFUND_DELAY = MINUTE;
    private static final String[] INSPECT_NAMES = {"安检", "环检", "综检"};
    private final State s;

    Orders(State s) {
        this.s = s;
    }

    void register(StubServer server) {
        server.route("GET", "/api/stationOrder/getOrderPageInfo", true, r -> pageInfo(r, true));
        server.route("GET", "/api/stationOrder/getMonthlyReserveInfo", false, this::monthly);
        server.route("GET", "/api/stationOrder/getDailyReserveInfo", false, this::daily);
        server.route("GET", "/api/stationOrder/getInspectOrderCouponList", true, r -> Coupons.usable(s, r.user, "1", r.num("payAmount")));
        server.route("POST", "/api/stationOrder/submitOrder", true, this::submit);
        server.route("POST", "/api/stationOrder/pay", true, r -> pay(r, "inspect"));
        server.route("POST", "/api/stationOrder/accept", true, r -> accept(r, "inspect"));
        server.route("GET", "/api/stationOrder/getOrderList", true, this::list);
        server.route("GET", "/api/stationOrder/getOrderDetail/{id}", true, r -> json(order(r.user, r.id(), "inspect")));
        server.route("POST", "/api/stationOrder/cancelOrder/{id}", true, this::cancel);
        server.route("POST", "/api/stationOrder/cancelOrderMgt/{id}", true, this::cancelOnTimeout);
        server.route("GET", "/api/stationOrder/cancelOrder/detail/{id}", true, this::refunds);
        server.route("GET", "/api/stationOrder/getOrderComments", true, this::orderComment);
        server.route("POST", "/api/stationOrder/submitOrderCommentsV2", true, this::submitComment);
        server.route("GET", "/api/personal/getMyCommentsList", true, this::myComments);
        server.route("POST", "/api/personal/deleteComments/{id}", true, this::deleteComment);
        server.route("GET", "/api/stationPayOrder/getOrderPageInfo", true, r -> pageInfo(r, false));
        server.route("GET", "/api/stationPayOrder/getPayOrderCouponList", true, r -> Coupons.usable(s, r.user, "2", r.num("payAmount")));
        server.route("POST", "/api/stationPayOrder/submitOrder", true, this::submitBill);
        server.route("POST", "/api/stationPayOrder/pay", true, r -> pay(r, "buy"));
        server.route("POST", "/api/stationPayOrder/accept", true, r -> accept(r, "buy"));
        server.route("GET", "/api/stationPayOrder/list", true, this::bills);
        server.route("GET", "/api/stationPayOrder/detail/{id}", true, r -> json(order(r.user, r.id(), "buy")));
    }

    /** Moves orders on with the clock: unpaid ones time out, booked ones get inspected, refunds arrive. */
    static void refresh(State s) {
        long now = State.now();
        for (Order o : s.seed.orders) {
            if ("UnPay".equals(o.status) && now > o.orderTime + PAY_WINDOW) {
                o.status = "Cancel";
                o.cancelTime = o.orderTime + PAY_WINDOW;
                Coupons.release(s, o);
            } else if ("Wait".equals(o.status) && "inspect".equals(o.kind)
                    && now > o.inspectTime + s.station(o.stationId).slotMinutes * MINUTE) {
                o.status = "Done";
                o.hasComments = "0";
            } else if ("Refund_Wait".equals(o.status) && now > o.refundTime + REFUND_DELAY) {
                o.status = "Refund_Success";
                o.refunds.add(refund(o.payAmount, "AliPay".equals(o.payType) ? "支付宝" : "微信零钱", "退款成功，款项已原路退回", "6"));
            }
        }
    }

    private static Refund refund(double amount, String fundBill, String comments, String orderStatus) {
        Refund f = new Refund();
        f.amount = amount;
        f.fundBill = fundBill;
        f.comments = comments;
        f.orderStatus = orderStatus;
        f.createTime = State.now();
        return f;
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private Order order(User u, String id, String kind) {
        Order o = s.order(u, id);
        if (!kind.equals(o.kind)) {
            throw fail("订单不存在");
        }
        return o;
    }

    private static String inspectTypeName(String inspectType) {
        StringBuilder b = new StringBuilder();
        for (String t : inspectType == null ? new String[0] : inspectType.split(",")) {
            b.append(b.length() > 0 ? "," : "").append(INSPECT_NAMES[Integer.parseInt(t)]);
        }
        return b.toString();
    }

    /** One order in the shape of OrderInfoBean, CarPayOrderListBean and PayAcceptResponseBean.DataBean. */
    private Map<String, Object> json(Order o) {
        Station st = s.station(o.stationId);
        Named model = o.vehicleModelId == null ? null : s.named(s.seed.vehicleModels, o.vehicleModelId);
        Named engine = o.engineTypeId == null ? null : s.named(s.seed.engineTypes, o.engineTypeId);
        long left = Math.max(0, o.orderTime + PAY_WINDOW - State.now()) / 1000;
        return map("id", o.id, "orderNum", o.orderNum, "userId", o.userId,
                "stationId", st.id, "stationTitle", st.title, "stationImageUrl", s.url(st.image),
                "stationAddress", st.address, "stationAverageRate", Stations.averageRate(s, st.id),
                "vehicleId", o.vehicleId, "vehicleLicensePlate", o.licensePlate, "licensePlate", o.licensePlate,
                "vehicleOwnerName", o.ownerName, "ownerName", o.ownerName, "vehicleOwnerPhone", o.ownerPhone,
                "vehicleModelId", o.vehicleModelId, "vehicleModelName", model == null ? null : model.name,
                "engineTypeId", o.engineTypeId, "engineTypeName", engine == null ? null : engine.name,
                "commerialType", o.commerialType, "inspectType", o.inspectType, "inspectTypeName", inspectTypeName(o.inspectType),
                "inspectTime", o.inspectTime == 0 ? null : State.fmt(o.inspectTime), "orderTime", State.fmt(o.orderTime),
                "payTime", o.payTime == 0 ? null : State.fmt(o.payTime), "cancelTime", o.cancelTime == 0 ? null : State.fmt(o.cancelTime),
                "refundTime", o.refundTime == 0 ? null : State.fmt(o.refundTime),
                "amount", o.amount, "couponId", couponId(o), "couponAmount", o.couponAmount, "payAmount", o.payAmount,
                "fillPostAmount", 0.0, "payType", o.payType, "status", o.status, "hasComments", o.hasComments,
                "remainTime", "UnPay".equals(o.status) ? String.format("%02d:%02d", left / 60, left % 60) : null);
    }

    private String couponId(Order o) {
        for (State.MyCoupon m : s.myCoupons) {
            if (m.id.equals(o.myCouponId)) {
                return m.couponId;
            }
        }
        return null;
    }

    // ---- booking ----

    private boolean hasActiveBooking(Vehicle v) {
        for (Order o : s.seed.orders) {
            if ("inspect".equals(o.kind) && v.id.equals(o.vehicleId) && ("UnPay".equals(o.status) || "Wait".equals(o.status))) {
                return true;
            }
        }
        return false;
    }

    /** Booking page (and bill page): the station, the user's vehicles, the station's models, engine types and fees. */
    private Object pageInfo(StubServer.Req r, boolean booking) {
        Station st = s.station(r.need("stationId"));
        if ("1".equals(st.delStatus)) {
            throw fail("车检站已被删除");
        }
        List<Object> vehicles = new ArrayList<>();
        for (Vehicle v : r.user.vehicles) {
            vehicles.add(map("id", v.id, "licensePlate", v.licensePlate, "ownerName", v.ownerName, "ownerPhone", v.ownerPhone,
                    "available", !booking || !hasActiveBooking(v), "check", false));
        }
        List<Object> models = new ArrayList<>(), engines = new ArrayList<>();
        for (String id : booking ? st.vehicleModelIds : new ArrayList<String>()) {
            models.add(s.named(s.seed.vehicleModels, id));
        }
        for (String id : booking ? st.engineTypeIds : new ArrayList<String>()) {
            engines.add(s.named(s.seed.engineTypes, id));
        }
        return map("stationInfo", map("id", st.id, "title", st.title, "safetyInspect", st.safetyInspect,
                        "emissionsInspect", st.emissionsInspect, "comprehensiveInspect", st.comprehensiveInspect),
                "vehicleInfos", vehicles, "vehicleModels", models, "vehicleEngineTypes", engines,
                "inspectFees", booking ? st.fees : new ArrayList<Fee>());
    }

    private static boolean open(Station st, long day) {
        long today = State.startOfDay(State.now());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return day >= today && day < today + st.bookDays * State.DAY && !st.closedWeekdays.contains(weekday);
    }

    /** Start times of the day's slots still ahead of now. */
    private static List<Long> slots(Station st, long day) {
        long open = State.parse("1970-01-01 " + st.startTime, State.TIME) - State.parse("1970-01-01 00:00:00", State.TIME);
        long close = State.parse("1970-01-01 " + st.endTime, State.TIME) - State.parse("1970-01-01 00:00:00", State.TIME);
        List<Long> list = new ArrayList<>();
        for (long t = open; t + st.slotMinutes * MINUTE <= close; t += st.slotMinutes * MINUTE) {
            if (day + t > State.now()) {
                list.add(day + t);
            }
        }
        return list;
    }

    private int reserved(Station st, long slot) {
        int n = 0;
        for (Order o : s.seed.orders) {
            if ("inspect".equals(o.kind) && st.id.equals(o.stationId) && o.inspectTime == slot
                    && ("UnPay".equals(o.status) || "Wait".equals(o.status) || "Done".equals(o.status))) {
                n++;
            }
        }
        return n;
    }

    /** month "yyyy-M" or "yyyy-MM": every day with isOpen (bookable) and isFull (every slot taken). */
    private Object monthly(StubServer.Req r) {
        Station st = s.station(r.need("stationId"));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(State.parse(r.need("month") + "-1", "yyyy-M-d"));
        int month = c.get(Calendar.MONTH);
        List<Object> days = new ArrayList<>();
        while (c.get(Calendar.MONTH) == month) {
            long day = c.getTimeInMillis();
            boolean open = open(st, day);
            boolean full = open;
            List<Long> slots = open ? slots(st, day) : new ArrayList<Long>();
            for (long slot : slots) {
                full &= reserved(st, slot) >= st.slotCapacity;
            }
            days.add(map("day", State.fmt(day, "yyyy-MM-dd"), "isOpen", open, "isFull", full && !slots.isEmpty()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** day "yyyy-MM-dd": the slots still ahead with their bookings; [] on a closed day or after hours. */
    private Object daily(StubServer.Req r) {
        Station st = s.station(r.need("stationId"));
        long day = State.parse(r.need("day"), "yyyy-M-d");
        List<Object> list = new ArrayList<>();
        if (open(st, day)) {
            for (long slot : slots(st, day)) {
                list.add(map("startTime", State.fmt(slot, "HH:mm:ss"), "endTime", State.fmt(slot + st.slotMinutes * MINUTE, "HH:mm:ss"),
                        "reserveCount", reserved(st, slot), "totalCount", st.slotCapacity));
            }
        }
        return list;
    }

    /** The fee of the first fee row that fits, priced as the booking screen prices it. */
    private static double price(Station st, String modelId, String engineId, String commerialType, List<String> types) {
        for (Fee f : st.fees) {
            if ((!st.vehicleModelIds.isEmpty() && !f.vehicleModelId.equals(modelId))
                    || (!st.engineTypeIds.isEmpty() && !f.engineTypeId.equals(engineId))
                    || (f.commerialType != null && !f.commerialType.isEmpty() && !"-1".equals(f.commerialType) && !f.commerialType.equals(commerialType))) {
                continue;
            }
            boolean safety = types.contains("0"), emissions = types.contains("1"), comprehensive = types.contains("2");
            if (safety && emissions) {
                return f.combo1Amount + (comprehensive ? f.comprehensiveInspectAmount : 0);
            }
            return (safety ? f.safetyInspectAmount : 0) + (emissions ? f.emissionsInspectAmount : 0)
                    + (comprehensive ? f.comprehensiveInspectAmount : 0);
        }
        throw fail("该车型暂无车检价格");
    }

    private Order newOrder(String kind, User u, Station st, Vehicle v) {
        Order o = new Order();
        o.id = s.newId();
        o.kind = kind;
        o.orderNum = ("inspect".equals(kind) ? "JC" : "MD") + State.fmt(State.now(), "yyyyMMddHHmmss") + o.id;
        o.userId = u.id;
        o.stationId = st.id;
        o.vehicleId = v.id;
        o.licensePlate = v.licensePlate;
        o.ownerName = v.ownerName;
        o.ownerPhone = v.ownerPhone;
        o.orderTime = State.now();
        o.status = "UnPay";
        o.payType = "None";
        return o;
    }

    /** Checks the coupon (for online payment) and the amount to pay the app computed; sets the order's amounts. */
    private void priceWithCoupon(StubServer.Req r, Order o, String module) {
        String myCouponId = r.p("assignHistoryId");
        o.payAmount = o.amount;
        if (myCouponId != null && !myCouponId.isEmpty()) {
            o.payAmount = Coupons.payWith(s, r.user, myCouponId, module, o.amount);
            o.myCouponId = myCouponId;
        }
        if (Math.abs(r.num("payAmount") - o.payAmount) > 0.005) {
            throw fail("支付金额有误");
        }
        o.couponAmount = round(o.amount - o.payAmount);
        o.payAmount = round(o.payAmount);
        if (o.payAmount <= 0) {
            throw fail("支付金额有误");
        }
        if (o.myCouponId != null) {
            Coupons.reserve(s, myCouponId, o);
        }
    }

    private Object submit(StubServer.Req r) {
        Station st = s.station(r.need("stationId"));
        if (!"1".equals(st.selfSale) || "1".equals(st.delStatus)) {
            throw fail("该车检站暂不支持预约");
        }
        Vehicle v = Accounts.vehicle(r.user, r.need("vehicleId"));
        if (hasActiveBooking(v)) {
            throw fail("该车辆已有未完成的车检预约");
        }
        String commerialType = r.need("commerialType");
        if (!"0".equals(commerialType) && !"1".equals(commerialType)) {
            throw fail("请选择车辆类型");
        }
        List<String> types = Arrays.asList(r.need("inspectType").split(","));
        String[] flags = {st.safetyInspect, st.emissionsInspect, st.comprehensiveInspect};
        for (String t : types) {
            if (!t.matches("[012]") || !"1".equals(flags[Integer.parseInt(t)])) {
                throw fail("该车检站不提供所选检测");
            }
        }
        String modelId = r.p("vehicleModelId"), engineId = r.p("engineTypeId");
        if (!st.vehicleModelIds.isEmpty() && !st.vehicleModelIds.contains(modelId)) {
            throw fail("请选择车型");
        }
        if (!st.engineTypeIds.isEmpty() && !st.engineTypeIds.contains(engineId)) {
            throw fail("请选择发动机类型");
        }
        double amount = price(st, modelId, engineId, commerialType, types);
        if (Math.abs(r.num("amount") - amount) > 0.005) {
            throw fail("订单金额有误");
        }
        long slot = State.parse(r.need("inspectTime"), "yyyy-M-d HH:mm:ss");
        if (!open(st, State.startOfDay(slot)) || !slots(st, State.startOfDay(slot)).contains(slot)) {
            throw fail("该时段不可预约");
        }
        if (reserved(st, slot) >= st.slotCapacity) {
            throw fail("该时段人数已满");
        }
        Order o = newOrder("inspect", r.user, st, v);
        o.vehicleModelId = st.vehicleModelIds.isEmpty() ? null : modelId;
        o.engineTypeId = st.engineTypeIds.isEmpty() ? null : engineId;
        o.commerialType = commerialType;
        o.inspectType = r.need("inspectType");
        o.inspectTime = slot;
        o.amount = round(amount);
        if ("Station".equals(r.p("payType"))) {
            o.status = "Wait";
            o.payType = "Station";
            o.payAmount = o.amount;
            Messages.bookingReminder(s, o);
        } else {
            priceWithCoupon(r, o, "1");
        }
        s.seed.orders.add(o);
        r.msg = "预约成功";
        return json(o);
    }

    /** The payment voucher: {tradeNo, data} with data the Alipay order string or the WeChat PayReq fields. */
    private Object pay(StubServer.Req r, String kind) {
        Order o = order(r.user, r.need("orderNo"), kind);
        if (!"UnPay".equals(o.status)) {
            throw fail("Cancel".equals(o.status) ? "订单已取消" : "订单已支付");
        }
        String payType = r.need("payType");
        o.tradeNo = "T" + State.fmt(State.now(), "yyyyMMddHHmmss") + s.newId();
        o.tradeType = payType;
        String amount = String.format("%.2f", o.payAmount);
        Object data;
        if ("AliPay".equals(payType)) {
            // The order string puts out_trade_no and total_amount at the top level and carries
            // sign_type with no sign value. A real Alipay app-payment order string nests these
            // fields in biz_content and is signed with the merchant's private key.
            data = "app_id=" + s.seed.payment.aliAppId + "&method=alipay.trade.app.pay&out_trade_no=" + o.tradeNo
                    + "&total_amount=" + amount + "&subject=" + encode(s.station(o.stationId).title) + "&sign_type=RSA2";
        } else if ("WxPay".equals(payType)) {
            String nonce = md5(o.tradeNo + State.now()).substring(0, 16);
            String timeStamp = String.valueOf(State.now() / 1000);
            // The prepay id is built from the trade number here, not obtained from WeChat Pay's
            // unified-order call.
            String prepayId = "wx" + o.tradeNo;
            // The sign is an upper-cased MD5 of the fields in key order and leaves out the
            // merchant API key. A real WeChat Pay signature includes that key in what it signs.
            data = map("appId", s.seed.payment.wxAppId, "partnerId", s.seed.payment.wxPartnerId, "prepayId", prepayId,
                    "nonceStr", nonce, "timeStamp", timeStamp, "packageValue", "Sign=WXPay",
                    "sign", md5("appid=" + s.seed.payment.wxAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                            + s.seed.payment.wxPartnerId + "&prepayid=" + prepayId + "&timestamp=" + timeStamp).toUpperCase());
        } else {
            throw fail("不支持的支付方式");
        }
        return map("tradeNo", o.tradeNo, "data", data);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's report of a finished payment: {tradeNo, paymentType, message}; message is the Alipay result map
     * (resultStatus "9000" = paid) or the WeChat BaseResp as JSON text (errCode 0 = paid).
     */
    private Object accept(StubServer.Req r, String kind) {
        String tradeNo = r.need("tradeNo");
        Order o = null;
        for (Order x : s.seed.orders) {
            if (tradeNo.equals(x.tradeNo) && x.userId.equals(r.user.id) && kind.equals(x.kind)) {
                o = x;
            }
        }
        if (o == null || !o.tradeType.equals(r.p("paymentType"))) {
            throw fail("交易不存在");
        }
        if (o.tradeType.equals(o.payType)) {
            return map("data", json(o));
        }
        if (!"UnPay".equals(o.status)) {
            throw fail("订单已取消");
        }
        JsonElement message = r.json == null || !r.json.isJsonObject() ? null : r.json.getAsJsonObject().get("message");
        if (message != null && message.isJsonPrimitive()) {
            try {
                message = JsonParser.parseString(message.getAsString());
            } catch (RuntimeException e) {
                message = null;
            }
        }
        JsonObject m = message != null && message.isJsonObject() ? message.getAsJsonObject() : new JsonObject();
        boolean paid = "AliPay".equals(o.tradeType)
                ? m.has("resultStatus") && "9000".equals(m.get("resultStatus").getAsString())
                : m.has("errCode") && m.get("errCode").getAsInt() == 0;
        if (!paid) {
            throw fail("支付未完成");
        }
        o.status = "inspect".equals(kind) ? "Wait" : "Paid";
        o.payType = o.tradeType;
        o.payTime = State.now();
        Coupons.use(s, o);
        if ("inspect".equals(kind)) {
            Messages.bookingReminder(s, o);
        }
        r.msg = "支付成功";
        return map("data", json(o));
    }

    /** orderStatus None (all), UnPay, Wait, Done or Cancel (with the refunds); newest first, paged. */
    private Object list(StubServer.Req r) {
        String status = r.p("orderStatus") == null ? "None" : r.p("orderStatus");
        List<Order> list = new ArrayList<>();
        for (Order o : s.seed.orders) {
            if ("inspect".equals(o.kind) && o.userId.equals(r.user.id) && ("None".equals(status) || status.equals(o.status)
                    || ("Cancel".equals(status) && o.status.startsWith("Refund_")))) {
                list.add(o);
            }
        }
        return page(list, r);
    }

    private List<Object> page(List<Order> list, StubServer.Req r) {
        list.sort(Comparator.comparingLong((Order o) -> -o.orderTime).thenComparing(o -> -Long.parseLong(o.id)));
        List<Object> out = new ArrayList<>();
        for (Order o : State.page(list, r.p("lastRecordId"), r.pageSize(20), o -> o.id)) {
            out.add(json(o));
        }
        return out;
    }

    /** User's cancel: unpaid and pay-at-station orders are cancelled; orders paid online go to refund. */
    private Object cancel(StubServer.Req r) {
        Order o = order(r.user, r.id(), "inspect");
        if ("UnPay".equals(o.status) || ("Wait".equals(o.status) && "Station".equals(o.payType))) {
            o.status = "Cancel";
            Coupons.release(s, o);
        } else if ("Wait".equals(o.status)) {
            o.status = "Refund_Wait";
            o.refundTime = State.now();
            o.refunds.add(refund(o.payAmount, "", "退款申请已提交，退款金额将在3-5个工作日内到账", "4"));
        } else {
            throw fail("当前订单状态不能取消");
        }
        o.cancelTime = State.now();
        r.msg = "取消成功";
        return null;
    }

    /** The app's report that the pay countdown ran out (system cancel). */
    private Object cancelOnTimeout(StubServer.Req r) {
        Order o = order(r.user, r.id(), "inspect");
        if ("UnPay".equals(o.status)) {
            if (State.now() < o.orderTime + PAY_WINDOW - MINUTE) {
                throw fail("订单未超时");
            }
            o.status = "Cancel";
            o.cancelTime = State.now();
            Coupons.release(s, o);
        } else if (!"Cancel".equals(o.status)) {
            throw fail("当前订单状态不能取消");
        }
        return null;
    }

    private Object refunds(StubServer.Req r) {
        Order o = order(r.user, r.id(), "inspect");
        if (o.refunds.isEmpty()) {
            throw fail("该订单没有退款记录");
        }
        List<Object> list = new ArrayList<>();
        for (Refund f : o.refunds) {
            list.add(map("amount", f.amount, "fundBill", f.fundBill, "comments", f.comments,
                    "createTime", State.fmt(f.createTime), "orderStatus", f.orderStatus));
        }
        return list;
    }

    // ---- reviews ----

    private Comment commentOf(Order o) {
        for (Comment c : s.seed.comments) {
            if (o.id.equals(c.orderId)) {
                return c;
            }
        }
        throw fail("该订单暂无评价");
    }

    private Object orderComment(StubServer.Req r) {
        Comment c = commentOf(order(r.user, r.need("orderId"), "inspect"));
        return map("rate", String.valueOf(c.rate), "content", c.content, "createTime", State.fmt(c.createTime),
                "imageUrls", Stations.urls(s, c.imageUrls), "status", c.status, "replyContent", c.replyContent,
                "replyImageUrls", Stations.urls(s, c.replyImageUrls));
    }

    /** orderId, rate 1-5, content and up to three photos file1..file3 (multipart). */
    private Object submitComment(StubServer.Req r) {
        Order o = order(r.user, r.need("orderId"), "inspect");
        if (!"Done".equals(o.status) || !"0".equals(o.hasComments)) {
            throw fail("该订单不能评价");
        }
        int rate = r.p("rate") == null ? 5 : (int) r.num("rate");
        if (rate < 1 || rate > 5) {
            throw fail("评分为1-5星");
        }
        Comment c = new Comment();
        c.id = s.newId();
        c.content = r.need("content");
        c.rate = rate;
        c.stationId = o.stationId;
        c.orderId = o.id;
        c.userId = r.user.id;
        c.status = "0";
        c.replyContent = "";
        c.createTime = State.now();
        for (String part : new String[]{"file1", "file2", "file3"}) {
            StubServer.Upload u = r.files.get(part);
            if (u != null && u.data.length > 0) {
                String name = "comment-" + c.id + "-" + part + Accounts.extension(u.fileName);
                s.files.put(name, u.data);
                c.imageUrls.add(name);
            }
        }
        s.seed.comments.add(c);
        o.hasComments = "1";
        r.msg = "评价成功";
        return null;
    }

    private Object myComments(StubServer.Req r) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.seed.comments) {
            if (c.userId.equals(r.user.id)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((Comment c) -> -c.createTime).thenComparing(c -> -Long.parseLong(c.id)));
        List<Object> out = new ArrayList<>();
        for (Comment c : State.page(list, r.p("lastRecordId"), r.pageSize(20), c -> c.id)) {
            out.add(map("id", c.id, "orderId", c.orderId, "title", s.station(c.stationId).title, "content", c.content,
                    "createTime", State.fmt(c.createTime), "rate", c.rate, "replyContent", c.replyContent));
        }
        return out;
    }

    /** Deletes the user's review; its order cannot be reviewed again (hasComments "2"). */
    private Object deleteComment(StubServer.Req r) {
        for (Comment c : s.seed.comments) {
            if (c.id.equals(r.id()) && c.userId.equals(r.user.id)) {
                s.seed.comments.remove(c);
                for (Order o : s.seed.orders) {
                    if (o.id.equals(c.orderId)) {
                        o.hasComments = "2";
                    }
                }
                r.msg = "删除成功";
                return null;
            }
        }
        throw fail("评价不存在");
    }

    // ---- pay-at-station bills ----

    private Object submitBill(StubServer.Req r) {
        Station st = s.station(r.need("stationId"));
        if ("1".equals(st.delStatus)) {
            throw fail("车检站已被删除");
        }
        Order o = newOrder("buy", r.user, st, Accounts.vehicle(r.user, r.need("vehicleId")));
        o.amount = round(r.num("amount"));
        if (o.amount <= 0 || o.amount > 99999.99) {
            throw fail("请输入金额");
        }
        priceWithCoupon(r, o, "2");
        s.seed.orders.add(o);
        return json(o);
    }

    private Object bills(StubServer.Req r) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.seed.orders) {
            if ("buy".equals(o.kind) && o.userId.equals(r.user.id) && "Paid".equals(o.status)) {
                list.add(o);
            }
        }
        return page(list, r);
    }
}
