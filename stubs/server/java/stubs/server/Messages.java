/* Backend server stand-in (test class path only): push settings kept per device, the pushes waiting for each device
 * (fetched by the push service stand-in, stubs/java/stubs/push), system messages, and the user's suggestions with
 * their replies. */
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.State.Advice;
import stubs.server.State.Device;

import static stubs.server.State.map;
import static stubs.server.StubServer.fail;

class Messages {
    private final State s;

    Messages(State s) {
        this.s = s;
    }

    void register(StubServer server) {
        server.route("POST", "/api/common/getAuthForPush", false, r -> device(r, false));
        server.route("POST", "/api/common/changeEnablePush", false, r -> device(r, true));
        server.route("GET", "/api/common/getSystemMessage/{id}", false, this::systemMessage);
        server.route("GET", "/push/pull/{id}", false, this::pull);
        server.route("GET", "/api/personal/getSuggestList", true, this::suggestions);
        server.route("POST", "/api/personal/sendSuggest", true, this::suggest);
    }

    /**
     * Registers the device for push (and with changing, switches push on "1" or off "0"); kept per identifying. A
     * registration with an empty enablePush (the app has none saved before the first toggle) keeps the setting.
     */
    private Object device(StubServer.Req r, boolean changing) {
        String identifying = r.need("identifying");
        Device d = s.devices.get(identifying);
        if (d == null) {
            d = new Device();
            d.identifying = identifying;
            d.enablePush = "1";
            s.devices.put(identifying, d);
        }
        if (r.user != null) {
            d.userId = r.user.id;
        }
        String enable = changing ? r.need("enablePush") : r.p("enablePush");
        if (enable != null && !enable.isEmpty()) {
            if (!"0".equals(enable) && !"1".equals(enable)) {
                throw fail("参数enablePush错误");
            }
            d.enablePush = enable;
        }
        return map("identifying", d.identifying, "enablePush", d.enablePush);
    }

    /**
     * Queues a push for each device of this user whose push setting is on; extraMap as the app's ExtraMapBean
     * (pushType "1" booking, "2" system message; businessId what it points at).
     */
    static void push(State s, Device d, String title, String content, String pushType, String businessId) {
        if ("1".equals(d.enablePush)) {
            d.outbox.add(map("title", title, "content", content,
                    "extraMap", map("id", s.newId(), "pushType", pushType, "businessId", businessId)));
        }
    }

    /** The booking reminder of an inspection order just booked (paid, or to be paid at the station). */
    static void bookingReminder(State s, State.Order o) {
        String text = "您已预约" + s.station(o.stationId).title + " " + State.fmt(o.inspectTime, "yyyy-MM-dd HH:mm")
                + "的车检（" + o.licensePlate + "），请准时到站。";
        for (Device d : s.devices.values()) {
            if (o.userId.equals(d.userId)) {
                push(s, d, "预约车检提醒", text, "1", o.id);
            }
        }
    }

    /** For the push service: the device's waiting pushes (taken out), after adding the system messages due to it. */
    private Object pull(StubServer.Req r) {
        Device d = s.devices.get(r.id());
        if (d == null) {
            return new ArrayList<>();
        }
        for (State.SysMessage m : s.seed.systemMessages) {
            if (m.push && d.userId != null && "1".equals(d.enablePush) && d.sent.add(m.id)) {
                push(s, d, m.title, m.content, "2", m.id);
            }
        }
        List<Object> out = new ArrayList<Object>(d.outbox);
        d.outbox.clear();
        return out;
    }

    /** The page of a system message; state 4 when it does not exist (any more). */
    private Object systemMessage(StubServer.Req r) {
        for (State.SysMessage m : s.seed.systemMessages) {
            if (m.id.equals(r.id())) {
                return s.base + "html/message/" + m.id;
            }
        }
        throw new StubServer.Fail("4", "消息不存在");
    }

    private Object suggestions(StubServer.Req r) {
        List<Advice> list = new ArrayList<>();
        for (Advice a : s.seed.advice) {
            if (a.userId.equals(r.user.id)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingLong((Advice a) -> -a.createTime).thenComparing(a -> -Long.parseLong(a.id)));
        List<Object> out = new ArrayList<>();
        for (Advice a : State.page(list, r.p("lastRecordId"), r.pageSize(20), a -> a.id)) {
            out.add(map("id", a.id, "content", a.content, "createTime", State.fmt(a.createTime), "replyContent", a.replyContent));
        }
        return out;
    }

    private Object suggest(StubServer.Req r) {
        Advice a = new Advice();
        a.id = s.newId();
        a.userId = r.user.id;
        a.content = r.need("content");
        a.replyContent = "";
        a.createTime = State.now();
        s.seed.advice.add(a);
        r.msg = "发送成功";
        return null;
    }
}
