// Stand-in for the app's backend server, used by the tests and the README's start command.
// It is not part of the app.
package host;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class BackendServer {
    public static JsonObject data;
    /** While true every call fails with 503, as when the backend cannot be reached; reset clears it. */
    public static volatile boolean down;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final List<String> AUTH = Arrays.asList("passport/loginout", "staff/bind/bind", "account/index",
            "account/set_status", "account/set_remind", "account/set_name", "account/set_intro", "account/set_mobile",
            "order/index", "order/detail", "order/comment", "order/qiang", "order/cancel");
    private static String base;
    private static byte[] face;

    public static synchronized String start() {
        if (base != null) return base;
        if (data == null) reset();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(r -> new Thread(r).start());
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // threads inherit daemon status from the starter, so a test JVM can still exit
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void reset() {
        JsonObject d = JsonParser.parseString(read(Paths.get(System.getProperty("seed", "stubs/host/seed.json"))))
                .getAsJsonObject();
        // day offsets become Unix seconds, so time filters work on any day
        for (JsonElement e : d.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            int hour = o.remove("hour").getAsInt();
            long service = at(o.remove("service_days_ago").getAsInt(), hour);
            o.addProperty("service_ts", service);
            o.addProperty("pay_ts", at(o.remove("pay_days_ago").getAsInt(), hour - 1));
            if (o.has("comment")) o.getAsJsonObject("comment").addProperty("add_ts", service + 7200);
        }
        for (String k : new String[] {"tokens", "bindings", "sms", "refusals"}) d.add(k, new JsonObject());
        d.add("applications", new JsonArray());
        data = d;
        down = false;
    }

    public static synchronized String lastSmsCode(String mobile) {
        if (data == null) reset();
        JsonElement code = data.getAsJsonObject("sms").get(mobile);
        return code == null ? null : code.getAsString();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        new CountDownLatch(1).await();
    }

    private static int port() {
        if (System.getProperty("port") != null) return Integer.parseInt(System.getProperty("port"));
        Path xml = Paths.get("src/main/res/values/strings.xml");
        Matcher m = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)/").matcher(Files.exists(xml) ? read(xml) : "");
        return m.find() ? Integer.parseInt(m.group(1)) : 18089;
    }

    private static String read(Path path) {
        try {
            return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static long at(int daysAgo, int hour) {
        return LocalDate.now().minusDays(daysAgo).atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String fmt(JsonElement ts) {
        return TIME.format(Instant.ofEpochSecond(ts.getAsLong()).atZone(ZoneId.systemDefault()));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
            if (down) {
                send(ex, 503, "text/plain", new byte[0]);
                return;
            }
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("page/")) {
                page(ex, path.substring(5));
                return;
            }
            String body = new String(in.toByteArray(), StandardCharsets.UTF_8).trim();
            JsonObject res;
            try {
                JsonObject q = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                synchronized (BackendServer.class) {
                    res = api(path, q, ex.getRequestHeaders().getFirst("token"),
                            ex.getRequestHeaders().getFirst("registrationid"));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = err("参数错误");
            }
            byte[] out = GSON.toJson(res == null ? err("接口不存在") : res).getBytes(StandardCharsets.UTF_8);
            send(ex, res == null ? 404 : 200, "application/json; charset=utf-8", out);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
    }

    private static JsonObject api(String p, JsonObject q, String token, String regId) {
        String t = token == null ? "" : token;
        String rid = regId == null ? "" : regId;
        String mobile = str(q, "mobile");
        JsonObject app = data.getAsJsonObject("app");
        JsonObject d = new JsonObject();
        switch (p) {
            case "magic/privacy":
                for (String k : new String[] {"privacy_protocol", "privacy_policy", "protocol"}) {
                    d.addProperty(k, base + "page/" + k);
                }
                return res("0", "data", d);
            case "magic/appver":
                copy(d, app, "staff_version", "staff_intro").addProperty("staff_download", base + "page/download");
                return res("0", "data", d);
            case "client/app/info":
                for (String k : new String[] {"bills", "tongji", "comment", "suggest"}) {
                    d.addProperty(k + "_url", base + "page/" + k + "?token=" + t);
                }
                return res("0", "data", d);
            case "staff/house/passport/login": {
                JsonObject s = find("staff", "mobile", mobile);
                if (s == null || !str(s, "passwd").equals(str(q, "passwd"))) return err("手机号或密码错误");
                String tk = UUID.randomUUID().toString().replace("-", "");
                data.getAsJsonObject("tokens").addProperty(tk, str(s, "staff_id"));
                bind(str(s, "staff_id"), str(q, "register_id"));
                return res("0", "message", "登录成功", "data", res(null, "token", tk));
            }
            case "staff/house/data/city":
                for (JsonElement c : data.getAsJsonArray("cities")) {
                    String py = str(c.getAsJsonObject(), "py");
                    if (!d.has(py)) d.add(py, new JsonArray());
                    d.getAsJsonArray(py).add(c.deepCopy());
                }
                return res("0", "data", sorted(d));
            case "staff/house/passport/sms": {
                if (!mobile.matches("\\d{11}")) return err("手机号格式错误");
                String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
                data.getAsJsonObject("sms").addProperty(mobile, code);
                // No text message is sent; the code only goes to the console and the sms map,
                // where tests read it through lastSmsCode.
                System.out.println("SMS to " + mobile + ": " + code);
                return res("0", "message", "验证码已发送");
            }
            case "staff/house/passport/forget": {
                JsonObject s = find("staff", "mobile", mobile);
                if (!codeOk(mobile, str(q, "code"))) return err("验证码错误");
                if (s == null) return err("该手机号未注册");
                if (str(q, "passwd").isEmpty()) return err("密码不能为空");
                s.addProperty("passwd", str(q, "passwd"));
                return res("0", "message", "密码修改成功");
            }
            case "staff/house/passport/apply":
                if (str(q, "name").trim().isEmpty()) return err("姓名不能为空");
                if (!mobile.matches("\\d{11}")) return err("手机号格式错误");
                if (find("cities", "city_id", str(q, "city_id")) == null) return err("城市不存在");
                if (find("staff", "mobile", mobile) != null) return err("该手机号已入驻");
                copy(d, q, "name", "mobile", "city_id");
                d.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
                data.getAsJsonArray("applications").add(d);
                return res("0", "message", "申请已提交");
            default:
                if (!AUTH.contains(p.replace("staff/house/", ""))) return null;
        }
        JsonElement id = data.getAsJsonObject("tokens").get(t);
        JsonObject me = id == null ? null : find("staff", "staff_id", id.getAsString());
        if (me == null) return res("401", "message", "请重新登录");
        String sid = str(me, "staff_id");
        JsonObject o = find("orders", "order_id", str(q, "order_id"));
        boolean open = o != null && isOpen(o);
        boolean own = o != null && sid.equals(str(o, "staff_id"));
        switch (p) {
            case "staff/house/passport/loginout":
                data.getAsJsonObject("tokens").remove(t);
                String reg = str(q, "register_id");
                list("bindings", sid).remove(new JsonPrimitive(reg.isEmpty() ? rid : reg));
                return res("0", "message", "退出成功");
            case "staff/bind/bind":
                if (rid.isEmpty()) return err("缺少设备注册ID");
                bind(sid, rid);
                return res("0", "message", "绑定成功");
            case "staff/house/account/index":
                copy(d, me, "name", "mobile", "intro", "verify_name", "cate_name", "city_name", "company_title",
                        "status", "remind_status");
                copy(d, stats(sid), "avg_score", "orders", "praise_num", "complaints");
                copy(d, app, "kefu_phone");
                d.addProperty("face", base + "page/face.png");
                return res("0", "data", d);
            case "staff/house/account/set_status":
            case "staff/house/account/set_remind": {
                boolean on = flag(q.get("status"));
                boolean work = p.endsWith("set_status");
                if (work && on && !"1".equals(str(me, "verify_name"))) return err("未认证，不能接单");
                me.addProperty(work ? "status" : "remind_status", on ? "1" : "0");
                return res("0", "status", on ? "1" : "0");
            }
            case "staff/house/account/set_name":
                if (str(q, "name").trim().isEmpty()) return err("姓名不能为空");
                me.addProperty("name", str(q, "name").trim());
                return res("0", "message", "修改成功");
            case "staff/house/account/set_intro":
                me.addProperty("intro", str(q, "intro"));
                return res("0", "message", "修改成功");
            case "staff/house/account/set_mobile": {
                JsonObject other = find("staff", "mobile", mobile);
                if (!codeOk(mobile, str(q, "code"))) return err("验证码错误");
                if (other != null && other != me) return err("该手机号已被使用");
                me.addProperty("mobile", mobile);
                return res("0", "message", "修改成功");
            }
            case "staff/house/order/index":
                return res("0", "data", res(null, "items", orders(sid, q)));
            case "staff/house/order/detail":
                return own || open ? res("0", "data", view(o)) : err("订单不存在");
            case "staff/house/order/comment": {
                if (!own && !open) return err("订单不存在");
                JsonObject c = o.getAsJsonObject("comment");
                if (c == null) return err("暂无评价");
                copy(d, c, "score", "content");
                d.addProperty("add_time", fmt(c.get("add_ts")));
                return res("0", "data", d);
            }
            case "staff/house/order/qiang":
                if (o == null) return err("订单不存在");
                if (!open) return err("订单已被抢");
                o.addProperty("staff_id", sid);
                o.addProperty("status", "2");
                return res("0", "message", "抢单成功");
            case "staff/house/order/cancel": {
                if (o == null) return err("订单不存在");
                if (!open) return err("该订单不能弃单");
                JsonArray refused = list("refusals", sid);
                if (!refused.contains(o.get("order_id"))) refused.add(o.get("order_id"));
                return res("0", "message", "弃单成功");
            }
            default:
                return null;
        }
    }

    private static JsonArray orders(String sid, JsonObject q) {
        String status = str(q, "status");
        String pay = str(q, "pay_time");
        long now = System.currentTimeMillis() / 1000;
        long since = pay.equals("week") ? now - 7 * 86400 : pay.equals("month") ? now - 30 * 86400 : Long.MIN_VALUE;
        long bg = str(q, "bg_time").isEmpty() ? Long.MIN_VALUE : Long.parseLong(str(q, "bg_time"));
        long end = str(q, "end_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(str(q, "end_time"));
        JsonArray refused = list("refusals", sid);
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean match = status.equals("1") ? isOpen(o) && !refused.contains(o.get("order_id"))
                    : sid.equals(str(o, "staff_id")) && (status.isEmpty() || status.equals(str(o, "status")));
            long at = o.get("service_ts").getAsLong();
            if (match && str(o, "order_id").contains(str(q, "so")) && o.get("pay_ts").getAsLong() >= since
                    && at >= bg && at < end) hits.add(o);
        }
        hits.sort((a, b) -> Long.compare(b.get("service_ts").getAsLong(), a.get("service_ts").getAsLong()));
        int page = str(q, "page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(str(q, "page")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(hits.size(), page * 10); i++) items.add(view(hits.get(i)));
        return items;
    }

    private static JsonObject view(JsonObject o) {
        JsonObject v = copy(new JsonObject(), o, "order_id", "title", "address", "price", "status", "customer");
        v.addProperty("service_time", fmt(o.get("service_ts")));
        v.addProperty("pay_time", fmt(o.get("pay_ts")));
        v.addProperty("is_comment", o.has("comment") ? "1" : "0");
        return v;
    }

    private static JsonObject stats(String sid) {
        int orders = 0;
        int rated = 0;
        int sum = 0;
        int praise = 0;
        int complaints = 0;
        BigDecimal income = BigDecimal.ZERO;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!sid.equals(str(o, "staff_id"))) continue;
            orders++;
            income = income.add(new BigDecimal(str(o, "price")));
            if (!o.has("comment")) continue;
            int score = o.getAsJsonObject("comment").get("score").getAsInt();
            rated++;
            sum += score;
            praise += score >= 4 ? 1 : 0;
            complaints += score <= 2 ? 1 : 0;
        }
        String avg = rated == 0 ? "0" : String.format(Locale.ROOT, "%.1f", (double) sum / rated);
        return res(null, "avg_score", avg, "orders", "" + orders, "rated", "" + rated, "praise_num", "" + praise,
                "complaints", "" + complaints, "income", income.setScale(2).toPlainString());
    }

    private static void page(HttpExchange ex, String name) throws IOException {
        if (name.equals("face.png")) {
            send(ex, 200, "image/png", face());
            return;
        }
        int code = 200;
        String title;
        StringBuilder b = new StringBuilder();
        synchronized (BackendServer.class) {
            Matcher m = Pattern.compile("(?:^|&)token=([^&]*)").matcher("" + ex.getRequestURI().getRawQuery());
            String sid = m.find() ? str(data.getAsJsonObject("tokens"), URLDecoder.decode(m.group(1), "UTF-8")) : "";
            JsonObject app = data.getAsJsonObject("app");
            JsonArray text = data.getAsJsonObject("pages").getAsJsonArray(name);
            boolean bills = name.equals("bills");
            if (text != null) {
                title = text.get(0).getAsString();
                b.append(para(text.get(1).getAsString()));
                if (name.equals("suggest")) b.append(para("客服电话：" + str(app, "kefu_phone")));
                if (name.equals("download")) b.append(para(str(app, "staff_version") + "：" + str(app, "staff_intro")));
            } else if (!bills && !name.equals("tongji") && !name.equals("comment")) {
                code = 404;
                title = "页面不存在";
            } else if (sid.isEmpty()) {
                code = 401;
                title = "请重新登录";
            } else if (name.equals("tongji")) {
                title = "统计";
                JsonObject st = stats(sid);
                String[] rows = {"订单数", "orders", "评价数", "rated", "好评", "praise_num", "差评", "complaints",
                        "平均分", "avg_score", "金额", "income"};
                for (int i = 0; i < rows.length; i += 2) b.append(para(rows[i] + "：" + str(st, rows[i + 1])));
            } else {
                title = bills ? "账单" : "评价";
                for (JsonElement e : data.getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    JsonObject c = o.getAsJsonObject("comment");
                    if (!sid.equals(str(o, "staff_id")) || !bills && c == null) continue;
                    b.append(para(str(o, "order_id") + " " + str(o, "title") + " "
                            + (bills ? "¥" + str(o, "price") : str(c, "score") + "分 " + str(c, "content"))));
                }
                if (bills) b.append(para("合计：¥" + str(stats(sid), "income")));
            }
        }
        String t = esc(title);
        String html = "<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1>"
                + b + "</body></html>";
        send(ex, code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String para(String text) {
        return "<p>" + esc(text) + "</p>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static synchronized byte[] face() throws IOException {
        if (face == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < 96 * 96; i++) {
                int x = i % 96 - 48;
                int y = i / 96 - 48;
                img.setRGB(i % 96, i / 96, x * x + y * y < 46 * 46 ? 0xFF4CAF50 : 0xFFFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            face = out.toByteArray();
        }
        return face;
    }

    // {"error": error, k1: v1, ...}; values are strings or JSON; no "error" when error is null
    private static JsonObject res(String error, Object... kv) {
        JsonObject r = new JsonObject();
        if (error != null) r.addProperty("error", error);
        for (int i = 0; i < kv.length; i += 2) {
            r.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1]
                    : new JsonPrimitive((String) kv[i + 1]));
        }
        return r;
    }

    private static JsonObject err(String message) {
        return res("1", "message", message);
    }

    private static JsonObject copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) to.addProperty(k, str(from, k));
        return to;
    }

    private static JsonObject sorted(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new TreeSet<String>(o.keySet())) r.add(k, o.get(k));
        return r;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean flag(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsInt() != 0
                : p.getAsString().equals("1") || p.getAsString().equalsIgnoreCase("true");
    }

    private static JsonObject find(String coll, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(coll)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean isOpen(JsonObject o) {
        return "1".equals(str(o, "status")) && str(o, "staff_id").isEmpty();
    }

    private static boolean codeOk(String mobile, String code) {
        return !code.isEmpty() && code.equals(str(data.getAsJsonObject("sms"), mobile));
    }

    private static JsonArray list(String coll, String sid) {
        JsonObject c = data.getAsJsonObject(coll);
        if (!c.has(sid)) c.add(sid, new JsonArray());
        return c.getAsJsonArray(sid);
    }

    private static void bind(String sid, String regId) {
        if (regId.isEmpty()) return;
        JsonPrimitive id = new JsonPrimitive(regId);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("bindings").entrySet()) {
            e.getValue().getAsJsonArray().remove(id);
        }
        list("bindings", sid).add(id);
    }
}
