package com.privenix.hydra.ui.mine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privenix.core.util.AppSession;
import com.privenix.hydra.utils.MD5Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Test setup through the server stand-in's own endpoints, as the app or another device would call them:
 * a fresh user (registered with the SMS code) with vehicles, bookings at station 2 (online or at the station),
 * payment, cancelling, and the stand-in's clock moved on so that a booked slot passes.
 */
public final class OrderSetup {

    private static final Random RANDOM = new Random();
    /** Station 2: no model or engine rows; a safety inspection ("0") costs 100. */
    private static final String STATION = "2";

    /** The fresh user's token; the app's session holds the same user. */
    public final String token;
    public final String userId;
    public final String phone;

    private OrderSetup(String token, String userId, String phone) {
        this.token = token;
        this.userId = userId;
        this.phone = phone;
    }

    /** Registers a new user and stores its session as the login screen does. */
    public static OrderSetup newUser() {
        String phone = "137" + (10000000 + RANDOM.nextInt(89999999));
        call(null, "/api/register/registerFirst", "{\"nickname\":\"测试\",\"telephone\":\"" + phone + "\"}");
        call(null, "/api/register/registerSecond", "{\"telephone\":\"" + phone + "\",\"verificationCode\":\""
                + StubServer.lastCode(phone) + "\"}");
        JsonObject data = call(null, "/api/register/registerThird", "{\"nickname\":\"测试\",\"telephone\":\"" + phone
                + "\",\"password\":\"" + MD5Util.md5_32("123456") + "\"}").getAsJsonObject();
        OrderSetup user = new OrderSetup(data.get("token").getAsString(), data.get("userId").getAsString(), phone);
        AppSession.setToken(user.token);
        AppSession.setUserId(user.userId);
        AppSession.setPhone(phone);
        AppSession.setPassword("123456");
        return user;
    }

    /** Adds a vehicle with this plate, owned by the user; answers its id. */
    public String addVehicle(String plate) {
        call(token, "/api/personal/sendAddVehicleVerifyCode", "{\"phone\":\"" + phone + "\"}");
        return call(token, "/api/personal/addVehicleInfo", "{\"licensePlate\":\"" + plate + "\",\"ownerName\":\"测试\","
                + "\"ownerPhone\":\"" + phone + "\",\"verificationCode\":\"" + StubServer.lastCode(phone) + "\"}")
                .getAsJsonObject().get("id").getAsString();
    }

    /** Books the next free slot for the vehicle (a safety inspection for 100), to be paid online or at the station. */
    public JsonObject book(String vehicleId, boolean atStation) {
        return call(token, "/api/stationOrder/submitOrder", "{\"stationId\":\"" + STATION + "\",\"vehicleId\":\"" + vehicleId
                + "\",\"commerialType\":\"0\",\"inspectType\":\"0\",\"amount\":100,\"payAmount\":100,\"inspectTime\":\""
                + freeSlot() + "\",\"payType\":\"" + (atStation ? "Station" : "None") + "\"}").getAsJsonObject();
    }

    /** Pays an online booking with Alipay, as the pay screen reports a paid Alipay order. */
    public void pay(JsonObject order) {
        String tradeNo = call(token, "/api/stationOrder/pay", "{\"orderNo\":\"" + order.get("orderNum").getAsString()
                + "\",\"payType\":\"AliPay\"}").getAsJsonObject().get("tradeNo").getAsString();
        call(token, "/api/stationOrder/accept", "{\"tradeNo\":\"" + tradeNo + "\",\"paymentType\":\"AliPay\","
                + "\"message\":{\"resultStatus\":\"9000\"}}");
    }

    public void cancel(JsonObject order) {
        call(token, "/api/stationOrder/cancelOrder/" + order.get("id").getAsString(), "{}");
    }

    /** Reviews an inspected order with four stars and no photos. */
    public void review(JsonObject order, String content) {
        call(token, "/api/stationOrder/submitOrderCommentsV2", "{\"orderId\":\"" + order.get("id").getAsString()
                + "\",\"rate\":\"4\",\"content\":\"" + content + "\"}");
    }

    /** The order as the server holds it now. */
    public JsonObject order(String id) {
        return call(token, "/api/stationOrder/getOrderDetail/" + id, null).getAsJsonObject();
    }

    /** A booking at the station whose slot has passed: the server has it inspected (Done, not reviewed). */
    public JsonObject inspected(String vehicleId) {
        JsonObject order = book(vehicleId, true);
        long slot = parse(order.get("inspectTime").getAsString(), "yyyy-MM-dd HH:mm:ss");
        StubServer.setClockOffset(slot + 31 * 60 * 1000L - System.currentTimeMillis());
        try {
            return order(order.get("id").getAsString());
        } finally {
            StubServer.setClockOffset(0);
        }
    }

    /** The first slot of station 2 that is ahead and not full, as "yyyy-M-d HH:mm:ss". */
    private String freeSlot() {
        Calendar month = Calendar.getInstance();
        for (int m = 0; m < 2; m++, month.add(Calendar.MONTH, 1)) {
            JsonArray days = call(token, "/api/stationOrder/getMonthlyReserveInfo?stationId=" + STATION + "&month="
                    + new SimpleDateFormat("yyyy-M").format(month.getTime()), null).getAsJsonArray();
            for (JsonElement d : days) {
                JsonObject day = d.getAsJsonObject();
                if (!day.get("isOpen").getAsBoolean() || day.get("isFull").getAsBoolean()) {
                    continue;
                }
                String date = day.get("day").getAsString();
                for (JsonElement s : call(token, "/api/stationOrder/getDailyReserveInfo?stationId=" + STATION + "&day=" + date,
                        null).getAsJsonArray()) {
                    JsonObject slot = s.getAsJsonObject();
                    if (slot.get("reserveCount").getAsInt() < slot.get("totalCount").getAsInt()) {
                        return new SimpleDateFormat("yyyy-M-d HH:mm:ss").format(new Date(
                                parse(date + " " + slot.get("startTime").getAsString(), "yyyy-MM-dd HH:mm:ss")));
                    }
                }
            }
        }
        throw new AssertionError("no free slot");
    }

    private static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** One call with a JSON body (POST) or none (GET); answers returnData, failing unless returnState is "0". */
    public static JsonElement call(String token, String path, String json) {
        JsonObject reply = reply(token, path, json);
        assertEquals(reply.toString(), "0", reply.get("returnState").getAsString());
        return reply.get("returnData");
    }

    /** The whole answer {returnState, returnMsg, returnData} to a GET (json null) or POST. */
    public static JsonObject reply(String token, String path, String json) {
        Request.Builder request = new Request.Builder().url(StubServer.shared().baseUrl() + path.substring(1));
        if (token != null) {
            request.header("token", token);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        }
        try {
            return new JsonParser().parse(new OkHttpClient().newCall(request.build()).execute().body().string())
                    .getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
