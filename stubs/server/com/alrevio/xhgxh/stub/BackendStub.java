package com.alrevio.xhgxh.stub;

import com.alrevio.xhgxh.utils.TestDemo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the product's backend server (test and start run only): an HTTP server on
 * 127.0.0.1 that answers every call of utils.Api (POST /methodName, form field "signature", read
 * with TestDemo.decode) from its own data, kept in memory while it runs, in the beans' JSON
 * (code "200" ok, "0" unknown user or number, "2000" refused, with msg and data).
 *
 * Java helpers, all static (one server per JVM; BackendStub.start() or a returned instance):
 *   start() (afresh, empty data, on a free port), url() ("http://127.0.0.1:PORT/"), stop();
 *   lastCode(mobile): the last SMS code sent to a number (also GET /lastCode?mobile=...; each code
 *     is printed to the console as well);
 *   addUser(mobile, password) -> userId;
 *   setStep(userId, key, status) / step(userId, key): an authentication step by its authenCheck key
 *     (cellphoneAttestation, realNameAuthentication, operator, bankCardAttestation, LearnToBelieve,
 *     taobaoShop, eastOfBeijing), "0" not started, "1" in review, "2" done; the required ones are
 *     phone, real name and bank card;
 *   addNote(userId, text); addOrder(userId) adds a delivered order; advanceSchedule(userId) moves
 *     the application's progress (getSchedule: step status "1" reached with its time, "0" not yet;
 *     the order's status names the last step reached) one step on;
 *   password(mobile), referrer(userId), advice(), tdTypes() to inspect what was stored.
 * Rules the screens see: noteSend type 0 only to a new number, 1 and 6 only to a registered one,
 * 2 to any; a code works once. Notes and orders come in pages of 10 (currentPage from 0) counted
 * from the newest, newest first; a page read marks its notes read. Notes are written on
 * registration, application, progress and each finished authentication step.
 */
public class BackendStub {

    static final String[] STEPS = {"cellphoneAttestation", "realNameAuthentication", "operator",
            "bankCardAttestation", "LearnToBelieve", "taobaoShop", "eastOfBeijing"};
    static final String[] REQUIRED = {"cellphoneAttestation", "realNameAuthentication", "bankCardAttestation"};
    static final List<String> CALLS = Arrays.asList("getUserMinute", "doApply", "getLoansType", "getAcquireRe",
            "doLogin", "getNotes", "authenCheck", "getCodeLogin", "noteSend", "registerUpadte", "resetPas",
            "getNotesList", "getOrderList", "getTDType", "AuthCommit", "onBankCardCheck", "sendReferrer",
            "getSchedule", "sendAdvice", "phoneAuth");
    static final String[] PROGRESS = {"提交申请", "资料审核", "审核通过", "签订合同", "手机发货"};
    // "robolectric" is android.os.Build.MODEL of the Robolectric host
    static final String[][] MODELS = {{"robolectric", "2800"}, {"Pixel 7", "3200"},
            {"SM-G9910", "3000"}, {"MI 9", "1800"}, {"HUAWEI P30", "2600"}};

    static class Note { String showTime, pushDetails; boolean read; }

    static class User {
        String userId, mobile, password, city = "", cellphoneMask = "", matchingType = "", iafaString = "";
        String referred, realName;
        final Map<String, String> steps = new HashMap<>();
        final List<Note> notes = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        Map<String, Object> application;
        final List<String> progressTimes = new ArrayList<>();
    }

    // One server per JVM: every helper is static, so BackendStub.start() and stub.start() both work.
    private static final Gson gson = new Gson();
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> codes = new HashMap<>();      // mobile + "/" + type -> code
    private static final Map<String, String> lastCodes = new HashMap<>();  // mobile -> last code
    private static final List<String> notices = new ArrayList<>();
    private static final List<Map<String, String>> advice = new ArrayList<>();
    private static final List<String> tdTypes = new ArrayList<>();
    private static int nextId, nextOrder;
    private static HttpServer server;

    /** Starts the server afresh (a running one is stopped first), with empty data. */
    public static synchronized BackendStub start() {
        stop();
        users.clear();
        codes.clear();
        lastCodes.clear();
        advice.clear();
        tdTypes.clear();
        notices.clear();
        notices.add("新用户注册即可申请手机租赁");
        notices.add("完成认证后即可提交租赁申请");
        nextId = 10001;
        nextOrder = 1;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", BackendStub::handle);
        server.start();
        return new BackendStub();
    }

    public static synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static synchronized String lastCode(String mobile) { return lastCodes.get(mobile); }

    public static synchronized String addUser(String mobile, String password) {
        User u = new User();
        u.userId = String.valueOf(nextId++);
        u.mobile = mobile;
        u.password = password;
        for (String s : STEPS) u.steps.put(s, "0");
        users.put(u.userId, u);
        note(u, "注册成功，欢迎使用手机租赁服务");
        return u.userId;
    }

    public static synchronized void setStep(String userId, String key, String status) { users.get(userId).steps.put(key, status); }

    public static synchronized String step(String userId, String key) { return users.get(userId).steps.get(key); }

    public static synchronized void addNote(String userId, String text) { note(users.get(userId), text); }

    public static synchronized void addOrder(String userId) {
        users.get(userId).orders.add(map("orderNumber", String.format("ZL%08d", nextOrder++), "cellphoneName",
                MODELS[0][0], "typePrice", MODELS[0][1], "status", PROGRESS[PROGRESS.length - 1], "showTime", now()));
    }

    public static synchronized void advanceSchedule(String userId) {
        User u = users.get(userId);
        if (u.application == null || u.progressTimes.size() == PROGRESS.length) return;
        u.application.put("status", PROGRESS[u.progressTimes.size()]);
        u.progressTimes.add(now());
        note(u, "您的租赁申请进度：" + u.application.get("status"));
    }

    public static synchronized String password(String mobile) { User u = byMobile(mobile); return u == null ? null : u.password; }

    public static synchronized String referrer(String userId) { return users.get(userId).referred; }

    public static synchronized List<Map<String, String>> advice() { return new ArrayList<>(advice); }

    public static synchronized List<String> tdTypes() { return new ArrayList<>(tdTypes); }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String body;
        int status = 200;
        try {
            if (path.equals("lastCode")) {
                String q = ex.getRequestURI().getRawQuery();
                String code = lastCode(q == null ? "" : form(q).get("mobile"));
                body = code == null ? "" : code;
                if (code == null) status = 404;
            } else if (!CALLS.contains(path) || !"POST".equals(ex.getRequestMethod())) {
                body = "";
                status = CALLS.contains(path) ? 405 : 404;
            } else {
                String signature = form(read(ex.getRequestBody())).get("signature");
                JsonObject p;
                try {
                    p = JsonParser.parseString(TestDemo.decode(signature)).getAsJsonObject();
                } catch (Exception e) {
                    p = null;
                }
                body = gson.toJson(p == null ? answer("2000", "签名错误", null) : call(path, p));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = "";
            status = 500;
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 && !path.equals("lastCode")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    // ---- the calls ----

    private static synchronized Map<String, Object> call(String method, JsonObject p) {
        User u = users.get(s(p, "userId"));
        switch (method) {
            case "noteSend": return noteSend(s(p, "cellPhone"), s(p, "type"));
            case "registerUpadte": return register(p);
            case "getCodeLogin": {
                User v = byMobile(s(p, "cellPhone"));
                if (v == null) return answer("0", "该手机号未注册", null);
                if (!useCode(v.mobile, "6", s(p, "ballBearing"))) return answer("2000", "验证码错误", null);
                device(v, p);
                return answer("200", "登录成功", userRecord(v));
            }
            case "doLogin": {
                User v = byMobile(s(p, "cellPhone"));
                if (v == null) return answer("0", "该手机号未注册", null);
                device(v, p);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userVo", userRecord(v));
                data.put("showCondition", v.application == null ? "0" : "1");
                return answer("200", "登录成功", data);
            }
            case "resetPas":
                if (u == null) return answer("0", "用户不存在", null);
                if (!u.password.equals(s(p, "wornPasswords"))) return answer("2000", "原密码错误", null);
                if (s(p, "newPasswords").isEmpty()) return answer("2000", "请输入新密码", null);
                u.password = s(p, "newPasswords");
                return answer("200", "密码修改成功", null);
            case "getUserMinute": {
                if (u == null) return answer("0", "用户不存在，请重新登录", null);
                if (!s(p, "city").isEmpty()) u.city = s(p, "city");
                Map<String, Object> vo = userRecord(u);
                vo.put("typePrice", u.application == null ? "" : u.application.get("typePrice"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userVo", userRecord(u));
                data.put("showCondition", u.application == null ? "0" : "1");
                data.put("recommend", u.referred != null ? "1" : eligible(u) ? "0" : "2");
                data.put("theDictionaryComputersAndVo", vo);
                return answer("200", "成功", data);
            }
            case "getLoansType": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] m : MODELS) list.add(map("cellphoneName", m[0], "cellphonePrice", m[1]));
                return answer("200", "成功", list);
            }
            case "getAcquireRe": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String n : notices) list.add(map("information", n));
                return answer("200", "成功", list);
            }
            case "getNotes": {
                if (u == null) return answer("0", "用户不存在", null);
                int unread = 0;
                for (Note n : u.notes) if (!n.read) unread++;
                return answer("200", "成功", map("informationCount", String.valueOf(unread)));
            }
            case "getNotesList": {
                if (u == null) return answer("0", "用户不存在", null);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Note n : page(u.notes, s(p, "currentPage"))) {
                    n.read = true;
                    list.add(map("showTime", n.showTime, "pushDetails", n.pushDetails));
                }
                return answer("200", "成功", list);
            }
            case "getOrderList":
                if (u == null) return answer("0", "用户不存在", null);
                return answer("200", "成功", page(u.orders, s(p, "currentPage")));
            case "authenCheck": {
                if (u == null) return answer("0", "用户不存在", null);
                Map<String, Object> data = new LinkedHashMap<>(u.steps);
                data.put("whetherApplyForLoans", eligible(u) ? "1" : "0");
                return answer("200", "成功", data);
            }
            case "doApply": {
                if (u == null) return answer("0", "用户不存在", null);
                if (u.application != null) return answer("2000", "您已有一笔租赁申请", null);
                if (!eligible(u)) return answer("2000", "请先完成认证", null);
                Map<String, Object> order = map("orderNumber", String.format("ZL%08d", nextOrder++),
                        "cellphoneName", u.matchingType, "typePrice", s(p, "typePrice"),
                        "status", PROGRESS[0], "showTime", now());
                u.application = order;
                u.orders.add(order);
                u.progressTimes.add(now());
                notices.add("尾号" + u.mobile.substring(u.mobile.length() - 4) + "的用户提交了租赁申请");
                note(u, "您的租赁申请已提交，订单号" + order.get("orderNumber"));
                return answer("200", "申请提交成功", null);
            }
            case "getSchedule": {
                if (u == null) return answer("0", "用户不存在", null);
                if (u.application == null) return answer("2000", "暂无租赁申请", null);
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < PROGRESS.length; i++) {
                    boolean reached = i < u.progressTimes.size();
                    list.add(map("name", PROGRESS[i], "status", reached ? "1" : "0",
                            "showTime", reached ? u.progressTimes.get(i) : ""));
                }
                return answer("200", "成功", list);
            }
            case "AuthCommit":
                if (u == null) return answer("0", "用户不存在", null);
                if (s(p, "name").isEmpty() || s(p, "exigencyPersonName").isEmpty()
                        || s(p, "exigencyPersonRelation").isEmpty() || s(p, "exigencyPersonCellPhone").isEmpty())
                    return answer("2000", "实名资料不完整", null);
                u.realName = s(p, "name");
                return stepDone(u, "realNameAuthentication", "实名认证");
            case "onBankCardCheck":
                if (u == null) return answer("0", "用户不存在", null);
                if (s(p, "username").isEmpty() || !s(p, "bankCardAccount").matches("\\d{12,19}")
                        || s(p, "whatIsSubordinate").isEmpty())
                    return answer("2000", "银行卡信息不完整", null);
                if (!useCode(s(p, "reservedCellPhoneNumber"), "2", s(p, "verificationCode")))
                    return answer("2000", "验证码错误", null);
                return stepDone(u, "bankCardAttestation", "银行卡认证");
            case "phoneAuth":
                if (u == null) return answer("0", "用户不存在", null);
                for (String k : new String[]{"account", "password", "imei", "code", "image"})
                    if (s(p, k).isEmpty()) return answer("2000", "手机认证资料不完整", null);
                return stepDone(u, "cellphoneAttestation", "手机认证");
            case "getTDType":
                if (s(p, "type").isEmpty()) return answer("2000", "类型为空", null);
                tdTypes.add(s(p, "type"));
                return answer("200", "成功", null);
            case "sendReferrer": {
                User v = byMobile(s(p, "referrerNumber"));
                String other = s(p, "byReferrerNumber");
                if (v == null) return answer("0", "请先登录", null);
                if (!other.matches("^1\\d{10}$")) return answer("2000", "推荐人手机号格式错误", null);
                if (other.equals(v.mobile)) return answer("2000", "不能填写自己的手机号", null);
                if (v.referred != null) return answer("2000", "您已提交了推荐人号码,请勿重复提交", null);
                if (!eligible(v)) return answer("2000", "请先到认证中心完成认证", null);
                v.referred = other;
                return answer("200", "推荐人提交成功", null);
            }
            case "sendAdvice":
                if (s(p, "content").trim().isEmpty()) return answer("2000", "请填写反馈内容", null);
                Map<String, String> a = new LinkedHashMap<>();
                a.put("userId", s(p, "userId"));
                a.put("content", s(p, "content"));
                advice.add(a);
                return answer("200", "感谢您的反馈", null);
            default:
                throw new IllegalArgumentException(method);
        }
    }

    private static Map<String, Object> noteSend(String mobile, String type) {
        if (!mobile.matches("^1\\d{10}$")) return answer("2000", "手机号格式错误", null);
        if (!type.matches("[0126]")) return answer("2000", "验证码类型错误", null);
        User u = byMobile(mobile);
        if (type.equals("0") && u != null) return answer("2000", "该手机号已注册", null);
        if ((type.equals("1") || type.equals("6")) && u == null) return answer("0", "该手机号未注册", null);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        lastCodes.put(mobile, code);
        System.out.println("[BackendStub] SMS to " + mobile + " (type " + type + "): " + code);
        return answer("200", "验证码已发送", null);
    }

    private static Map<String, Object> register(JsonObject p) {
        String mobile = s(p, "cellPhone"), type = s(p, "type");
        User u = byMobile(mobile);
        if (s(p, "passwords").isEmpty()) return answer("2000", "请输入密码", null);
        if (type.equals("0")) {
            if (u != null) return answer("2000", "该手机号已注册", null);
            if (!useCode(mobile, "0", s(p, "verificationCode"))) return answer("2000", "验证码错误", null);
            device(users.get(addUser(mobile, s(p, "passwords"))), p);
            return answer("200", "注册成功", null);
        }
        if (type.equals("1")) {
            if (u == null) return answer("0", "该手机号未注册", null);
            if (!useCode(mobile, "1", s(p, "verificationCode"))) return answer("2000", "验证码错误", null);
            u.password = s(p, "passwords");
            return answer("200", "密码重置成功", null);
        }
        return answer("2000", "类型错误", null);
    }

    private static Map<String, Object> stepDone(User u, String key, String name) {
        u.steps.put(key, "2");
        note(u, name + "已完成");
        return answer("200", name + "成功", null);
    }

    // ---- data ----

    private static boolean useCode(String mobile, String type, String code) {
        String key = mobile + "/" + type;
        if (code.isEmpty() || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    private static boolean eligible(User u) {
        for (String k : REQUIRED) if (!"2".equals(u.steps.get(k))) return false;
        return true;
    }

    private static User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private static void device(User u, JsonObject p) {
        if (!s(p, "city").isEmpty()) u.city = s(p, "city");
        if (!s(p, "cellphoneMask").isEmpty()) u.cellphoneMask = s(p, "cellphoneMask");
        if (!s(p, "matchingType").isEmpty()) u.matchingType = s(p, "matchingType");
        if (!s(p, "iafaString").isEmpty()) u.iafaString = s(p, "iafaString");
    }

    private static Map<String, Object> userRecord(User u) {
        return map("userId", u.userId, "usernmae", u.mobile, "cellphoneMask", u.cellphoneMask,
                "matchingType", u.matchingType, "city", u.city, "iafaString", u.iafaString, "type", "1");
    }

    private static void note(User u, String text) {
        Note n = new Note();
        n.showTime = now();
        n.pushDetails = text;
        u.notes.add(n);
    }

    /** Page n (from 0) of 10, counted from the newest, newest first. */
    private static <T> List<T> page(List<T> all, String page) {
        int n;
        try {
            n = Math.max(0, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            n = 0;
        }
        int to = all.size() - n * 10, from = Math.max(0, to - 10);
        List<T> list = to <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
        Collections.reverse(list);
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String s(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> answer(String code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }
}
