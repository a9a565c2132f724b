/* Backend server stand-in (test class path only): accounts — register in three steps, login, WeChat login with
 * phone binding, logout, profile, nickname, phone, password, avatar and the user's vehicles. */
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.State.User;
import stubs.server.State.Vehicle;

import static stubs.server.State.map;
import static stubs.server.StubServer.fail;

class Accounts {
    private static final int MAX_VEHICLES = 5;
    private final State s;

    Accounts(State s) {
        this.s = s;
    }

    void register(StubServer server) {
        server.route("POST", "/api/login", false, this::login);
        server.route("POST", "/api/register/registerFirst", false, r -> firstStep(r, "register", false));
        server.route("POST", "/api/register/registerSecond", false, r -> secondStep(r, "register"));
        server.route("POST", "/api/register/registerThird", false, this::registerThird);
        server.route("POST", "/api/login/forgetPasswordFirst", false, r -> firstStep(r, "forget", true));
        server.route("POST", "/api/login/forgetPasswordSecond", false, r -> secondStep(r, "forget"));
        server.route("POST", "/api/login/forgetPasswordThird", false, this::forgetThird);
        server.route("POST", "/api/wxLogin", false, this::wxLogin);
        server.route("POST", "/api/wxLogin/sendBindingCode", false, this::wxSendBindingCode);
        server.route("GET", "/api/login/logout/{id}", false, this::logout);
        server.route("GET", "/api/personal/getProfile", true, this::profile);
        server.route("POST", "/api/personal/updatePicUrl", true, this::updatePic);
        server.route("PUT", "/api/personal/changeNickname", true, this::changeNickname);
        server.route("POST", "/api/personal/sendChangePhoneVerifyCode", true, this::sendChangePhoneCode);
        server.route("POST", "/api/personal/changePhone", true, this::changePhone);
        server.route("POST", "/api/personal/changePassword", true, this::changePassword);
        server.route("GET", "/api/personal/getMyVehicleList", true, this::vehicles);
        server.route("POST", "/api/personal/deleteVehicleInfo/{id}", true, this::deleteVehicle);
        server.route("POST", "/api/personal/sendAddVehicleVerifyCode", true, this::sendAddVehicleCode);
        server.route("POST", "/api/personal/addVehicleInfo", true, this::addVehicle);
    }

    private static String phone(StubServer.Req r, String name) {
        String phone = r.need(name);
        if (!phone.matches("1\\d{10}")) {
            throw fail("错误的手机格式");
        }
        return phone;
    }

    /** A new session: the token the app sends back in the "token" header, with the user's data. */
    private Map<String, Object> session(User u, StubServer.Req r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.id);
        String identifying = r.p("identifying");
        if (identifying != null && s.devices.containsKey(identifying)) {
            s.devices.get(identifying).userId = u.id;
        }
        return map("token", token, "userId", u.id, "telephone", u.telephone, "headUrl", u.headUrl, "nickname", u.nickname);
    }

    private Object login(StubServer.Req r) {
        User u = s.userByPhone(r.need("telephone"));
        if (u == null || u.password == null || !u.password.equalsIgnoreCase(r.need("password"))) {
            throw fail("手机号或密码错误");
        }
        r.msg = "登录成功";
        return session(u, r);
    }

    /** A code sent by SMS for this purpose; answered with the message the code screens show. */
    private Object sendCode(StubServer.Req r, String purpose, String phone) {
        s.sendCode(purpose, phone);
        r.msg = "验证码已发送";
        return null;
    }

    /** Step one of registering (a phone not registered yet) or of a forgotten password (a registered one): the code. */
    private Object firstStep(StubServer.Req r, String purpose, boolean registered) {
        String phone = phone(r, "telephone");
        if ((s.userByPhone(phone) != null) != registered) {
            throw fail(registered ? "该手机号未注册" : "该手机号已注册");
        }
        return sendCode(r, purpose, phone);
    }

    /** Step two: the code sent in step one is checked. */
    private Object secondStep(StubServer.Req r, String purpose) {
        s.checkCode(purpose, phone(r, "telephone"), r.need("verificationCode"));
        return null;
    }

    private Object registerThird(StubServer.Req r) {
        String phone = phone(r, "telephone");
        String nickname = r.need("nickname");
        if (nickname.length() < 2 || nickname.length() > 20) {
            throw fail("姓名为2-20位字符");
        }
        if (s.userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        String password = r.need("password");
        s.useVerified("register", phone);
        User u = new User();
        u.id = s.newId();
        u.telephone = phone;
        u.nickname = nickname;
        u.password = password;
        u.registerTime = State.now();
        s.seed.users.add(u);
        r.msg = "注册成功";
        return session(u, r);
    }

    private Object forgetThird(StubServer.Req r) {
        String phone = phone(r, "telephone");
        User u = s.userByPhone(phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        String password = r.need("password");
        s.useVerified("forget", phone);
        u.password = password;
        r.msg = "修改密码成功";
        return null;
    }

    /**
     * WeChat login. The stand-in takes the authorisation code as the WeChat user's id (a real server trades it
     * for an openid at WeChat). A WeChat user without a bound phone gets state 103 until the call comes again
     * with telephone and verifyCode.
     */
    private Object wxLogin(StubServer.Req r) {
        String openId = r.need("code");
        for (User u : s.seed.users) {
            if (openId.equals(u.wxOpenId)) {
                return session(u, r);
            }
        }
        if (r.p("telephone") == null) {
            throw new StubServer.Fail("103", "请绑定手机号");
        }
        String phone = phone(r, "telephone");
        s.checkCode("wxbind", phone, r.need("verifyCode"));
        s.codes.remove("wxbind:" + phone);
        User u = s.userByPhone(phone);
        if (u == null) {
            u = new User();
            u.id = s.newId();
            u.telephone = phone;
            u.nickname = "微信用户" + phone.substring(7);
            u.registerTime = State.now();
            s.seed.users.add(u);
        } else if (u.wxOpenId != null) {
            throw fail("该手机号已绑定其他微信");
        }
        u.wxOpenId = openId;
        return session(u, r);
    }

    private Object wxSendBindingCode(StubServer.Req r) {
        return sendCode(r, "wxbind", phone(r, "telephone"));
    }

    /** Ends the session of the token sent; answers 0 also when it had already ended. */
    private Object logout(StubServer.Req r) {
        if (r.token != null) {
            s.tokens.remove(r.token);
        }
        return null;
    }

    private Object profile(StubServer.Req r) {
        return map("nickname", r.user.nickname, "telephone", r.user.telephone, "password", null, "imageUrl", r.user.headUrl);
    }

    private Object updatePic(StubServer.Req r) {
        StubServer.Upload file = r.files.get("file");
        if (file == null || file.data.length == 0) {
            throw fail("请选择图片");
        }
        String name = "avatar-" + r.user.id + "-" + s.newId() + extension(file.fileName);
        s.files.put(name, file.data);
        r.user.headUrl = s.url(name);
        return r.user.headUrl;
    }

    static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? ".png" : fileName.substring(dot).toLowerCase();
    }

    private Object changeNickname(StubServer.Req r) {
        String nickname = r.need("nickname");
        if (nickname.length() < 2 || nickname.length() > 20) {
            throw fail("昵称为2-20位字符");
        }
        r.user.nickname = nickname;
        r.msg = "修改成功";
        return null;
    }

    private Object sendChangePhoneCode(StubServer.Req r) {
        String phone = phone(r, "phone");
        User other = s.userByPhone(phone);
        if (other == r.user) {
            throw fail("新手机号与当前手机号相同");
        }
        if (other != null) {
            throw fail("该手机号已被注册");
        }
        sendCode(r, "changePhone", phone);
        return r.msg; // the code screen's resend shows returnData
    }

    private Object changePhone(StubServer.Req r) {
        String phone = phone(r, "newTelNumber");
        s.checkCode("changePhone", phone, r.need("verificationCode"));
        if (s.userByPhone(phone) != null) {
            throw fail("该手机号已被注册");
        }
        s.codes.remove("changePhone:" + phone);
        r.user.telephone = phone;
        r.msg = "修改成功";
        return null;
    }

    private Object changePassword(StubServer.Req r) {
        if (r.user.password == null || !r.user.password.equalsIgnoreCase(r.need("oldPwd"))) {
            throw fail("原密码不正确");
        }
        r.user.password = r.need("newPwd");
        r.msg = "修改密码成功";
        return null;
    }

    static Map<String, Object> vehicleJson(Vehicle v) {
        return map("id", v.id, "licensePlate", v.licensePlate, "cityName", v.cityName, "ownerName", v.ownerName,
                "ownerPhone", v.ownerPhone, "frameNo", v.frameNo, "engineNo", v.engineNo);
    }

    private Object vehicles(StubServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (Vehicle v : r.user.vehicles) {
            list.add(vehicleJson(v));
        }
        return list;
    }

    private Object deleteVehicle(StubServer.Req r) {
        Vehicle v = vehicle(r.user, r.id());
        for (State.Order o : s.seed.orders) {
            if (v.id.equals(o.vehicleId) && ("UnPay".equals(o.status) || "Wait".equals(o.status))) {
                throw fail("该车辆有未完成的车检订单，不能删除");
            }
        }
        r.user.vehicles.remove(v);
        r.msg = "删除成功";
        return null;
    }

    static Vehicle vehicle(User u, String id) {
        for (Vehicle v : u.vehicles) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        throw fail("车辆不存在");
    }

    /** For the add-vehicle screen: a code to the owner's phone (param "phone"). */
    private Object sendAddVehicleCode(StubServer.Req r) {
        return sendCode(r, "vehicle", phone(r, "phone"));
    }

    /**
     * For the add-vehicle screen: licensePlate, cityName, ownerName, ownerPhone, frameNo, engineNo and the
     * verificationCode sent to ownerPhone; answers the new vehicle.
     */
    private Object addVehicle(StubServer.Req r) {
        if (r.user.vehicles.size() >= MAX_VEHICLES) {
            throw fail("最多可添加5辆车");
        }
        String plate = r.need("licensePlate").toUpperCase();
        for (Vehicle v : r.user.vehicles) {
            if (v.licensePlate.equals(plate)) {
                throw fail("该车辆已添加");
            }
        }
        Vehicle v = new Vehicle();
        v.licensePlate = plate;
        v.ownerName = r.need("ownerName");
        v.ownerPhone = phone(r, "ownerPhone");
        v.cityName = r.p("cityName");
        v.frameNo = r.p("frameNo");
        v.engineNo = r.p("engineNo");
        s.checkCode("vehicle", v.ownerPhone, r.need("verificationCode"));
        s.codes.remove("vehicle:" + v.ownerPhone);
        v.id = s.newId();
        r.user.vehicles.add(v);
        r.msg = "添加成功";
        return vehicleJson(v);
    }
}
