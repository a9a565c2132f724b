package com.privenix.hydra.ui.mine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privenix.hydra.AppTestBase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubs.server.StubServer;

import static com.privenix.hydra.AppTestBase.call;

/**
 * Bookings of the session's user (AppTestBase.newUser, its vehicles from AppTestBase.addVehicle) set up through the
 * server stand-in's own endpoints, as the app or another device would call them: at station 2, online or at the
 * station, payment, cancelling, reviewing, and the stand-in's clock moved on so that a booked slot passes.
 */
public final class OrderSetup {

    /** Station 2: no model or engine rows; a safety inspection ("0") costs 100. */
    private static final String STATION = "2";

    private OrderSetup() {
    }

    /** Books the next free slot for the vehicle (a safety inspection for 100), to be paid online or at the station. */
    public static JsonObject book(String vehicleId, boolean atStation) {
        return call("api/stationOrder/submitOrder", "{\"stationId\":\"" + STATION + "\",\"vehicleId\":\"" + vehicleId
                + "\",\"commerialType\":\"0\",\"inspectType\":\"0\",\"amount\":100,\"payAmount\":100,\"inspectTime\":\""
                + freeSlot(STATION, 0) + "\",\"payType\":\"" + (atStation ? "Station" : "None") + "\"}").getAsJsonObject();
    }

    /** Pays an online booking with Alipay, as the pay screen reports a paid Alipay order. */
    public static void pay(JsonObject order) {
        String tradeNo = call("api/stationOrder/pay", "{\"orderNo\":\"" + order.get("orderNum").getAsString()
                + "\",\"payType\":\"AliPay\"}").getAsJsonObject().get("tradeNo").getAsString();
        call("api/stationOrder/accept", "{\"tradeNo\":\"" + tradeNo + "\",\"paymentType\":\"AliPay\","
                + "\"message\":{\"resultStatus\":\"9000\"}}");
    }

    public static void cancel(JsonObject order) {
        call("api/stationOrder/cancelOrder/" + order.get("id").getAsString(), "{}");
    }

    /** Reviews an inspected order with four stars and no photos. */
    public static void review(JsonObject order, String content) {
        call("api/stationOrder/submitOrderCommentsV2", "{\"orderId\":\"" + order.get("id").getAsString()
                + "\",\"rate\":\"4\",\"content\":\"" + content + "\"}");
    }

    /** The order as the server holds it now. */
    public static JsonObject order(String id) {
        return call("api/stationOrder/getOrderDetail/" + id, null).getAsJsonObject();
    }

    /** A booking at the station whose slot has passed: the server has it inspected (Done, not reviewed). */
    public static JsonObject inspected(String vehicleId) {
        JsonObject order = book(vehicleId, true);
        long slot = parse(order.get("inspectTime").getAsString(), "yyyy-MM-dd HH:mm:ss");
        StubServer.setClockOffset(slot + 31 * 60 * 1000L - System.currentTimeMillis());
        try {
            return order(order.get("id").getAsString());
        } finally {
            StubServer.setClockOffset(AppTestBase.CLOCK_OFFSET);
        }
    }

    /**
     * The first slot of the station, from this many days after today on, that is ahead and not full, as the server
     * lists them to the booking screens (whatever earlier tests booked): "yyyy-M-d HH:mm:ss".
     */
    public static String freeSlot(String station, int fromDays) {
        Calendar month = Calendar.getInstance();
        month.add(Calendar.DAY_OF_MONTH, fromDays);
        String from = new SimpleDateFormat("yyyy-MM-dd").format(month.getTime());
        for (int m = 0; m < 2; m++, month.add(Calendar.MONTH, 1)) {
            JsonArray days = call("api/stationOrder/getMonthlyReserveInfo?stationId=" + station + "&month="
                    + new SimpleDateFormat("yyyy-M").format(month.getTime()), null).getAsJsonArray();
            for (JsonElement d : days) {
                JsonObject day = d.getAsJsonObject();
                if (!day.get("isOpen").getAsBoolean() || day.get("isFull").getAsBoolean()
                        || day.get("day").getAsString().compareTo(from) < 0) {
                    continue;
                }
                String date = day.get("day").getAsString();
                for (JsonElement s : call("api/stationOrder/getDailyReserveInfo?stationId=" + station + "&day=" + date,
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
}
