// 替身: 应用的后台服务(AppApi 与 ProtocolApi 两个接口)在本机无法获得; 这是只绑定 127.0.0.1 的小型 HTTP 服务,
// 应答两个接口声明的全部路径: 表单、multipart 上传与 JSON 请求体, 应答 {code, message, body}, code 0 为成功.
// 状态存于内存, 启动时由 stubs/server/seed.json(相对工作目录)装入; 短信验证码不外发, 打印到标准输出.
// 启动: java -cp <gson-2.8.5.jar>:<编译输出> server.StubServer [端口, 默认 8099]
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;

/**
 * Runs a loopback HTTP server whose in-memory state is built once in the constructor: the seed
 * JSON is loaded, password hashes are derived, track strings are parsed into points and the file
 * map is filled, and only then are the handlers registered and the server started. Each request
 * whose path exactly matches a registered handler is first parsed by read into form fields,
 * uploaded files or a JSON object, outside any lock. The handler then runs while holding the
 * instance lock, and its result is wrapped as code 0 by ok, while a Fail keeps its own code and
 * any other exception becomes code 1. Any other path is served from the files map, which holds
 * seed files, generated package files and uploads, and a path not found there gets a 404. The
 * synchronized accessors give tests shallow copies of that shared state.
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TRACK_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");// 应用读取的时间格式

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Seed seed;
    private final Map<String, byte[]> files = new LinkedHashMap<>();// 可 GET 的文件: 种子文件、安装包、上传文件
    private final Map<String, String> verifyCodes = new HashMap<>();// verifyType|verifyUse|mobile -> 验证码
    private final Map<String, Set<String>> consents = new HashMap<>();// accountId -> 已同意的协议ID
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> sosAlarms = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private String lastSmsCode;
    private int nextId = 10000;

    interface Handler {
        Object handle(Request r) throws Exception;
    }

    // 失败应答: 非零 code 与提示
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // 一次请求: 表单字段(含 multipart 文本字段)、文件、JSON 请求体
    static class Request {
        final Map<String, String> form = new HashMap<>(), fileNames = new HashMap<>();
        final Map<String, byte[]> fileData = new HashMap<>();
        JsonObject json = new JsonObject();

        String p(String key) {
            return form.containsKey(key) ? form.get(key).trim() : "";
        }

        String j(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    private StubServer(int port) throws IOException {
        seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8), Seed.class);
        for (Seed.User u : seed.users) u.passwordHash = md5Hex(u.password);
        for (Seed.Trip t : seed.trips)// 轨迹点: "时间,经度,纬度,速度,方向,ACC"
            t.points = t.track.stream().map(x -> x.split(",")).map(x -> make(Seed.Point.class, "trackTime", x[0], "resultLON", number(x[1]),
                    "resultLAT", number(x[2]), "resultSpeed", number(x[3]), "resultDirection", number(x[4]), "resultACCStatus", x[5])).collect(toList());
        seed.files.forEach((path, content) -> files.put(path, content.startsWith("base64:")
                ? Base64.getDecoder().decode(content.substring(7)) : content.getBytes(UTF_8)));
        for (Seed.Version v : seed.versions.values())// 安装包: 由版本信息生成的小文件
            files.put(v.UpdateUrl, ("APK " + v.VersionName + " (" + v.Version + ")\n").getBytes(UTF_8));
        appApi();
        protocolApi();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("替身服务器启动失败", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println("替身服务器已启动: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8099).url());
    }

    // ---- 供测试查看的状态(副本) ----
    public synchronized List<Map<String, String>> feedbacks() { return new ArrayList<>(feedbacks); }

    public synchronized List<Seed.Message> messages() { return new ArrayList<>(seed.messages); }

    public synchronized String lastSmsCode() { return lastSmsCode; }

    public synchronized Map<String, Set<String>> consents() { return new HashMap<>(consents); }

    public synchronized List<Map<String, String>> sosAlarms() { return new ArrayList<>(sosAlarms); }

    public synchronized Map<String, byte[]> uploads() {// 路径 -> 内容
        Map<String, byte[]> m = new LinkedHashMap<>(files);
        m.keySet().removeIf(k -> !k.startsWith("/upload/"));
        return m;
    }

    // ---- AppApi: 表单与 multipart ----
    private void appApi() {
        on("/api/Login/iLogin", r -> {
            Seed.User u;
            if ("2".equals(r.p("loginType"))) {// 短信登录, 验证码由 iSendVerifyCode(1, 1, mobile) 发出
                u = first(seed.users, x -> x.mobile.equals(r.p("mobile")));
                if (u == null) throw new Fail(4, "该手机号未注册");
                if (!r.p("verifyCode").equals(verifyCodes.get("1|1|" + u.mobile))) throw new Fail(4, "验证码错误");
                verifyCodes.remove("1|1|" + u.mobile);
            } else {// 账号密码登录, 密码为 md5Hex(明文)
                u = first(seed.users, x -> x.loginID.equals(r.p("loginID")));
                if (u == null || !u.passwordHash.equalsIgnoreCase(r.p("password"))) throw new Fail(4, "用户名或密码错误");
            }
            return ok(map("user", userJson(u)));
        });
        on("/api/BaseData/iSendVerifyCode", r -> {
            if (first(seed.users, x -> x.mobile.equals(r.p("mobile"))) == null) throw new Fail(4, "该手机号未注册");
            lastSmsCode = String.format("%06d", random.nextInt(1000000));
            verifyCodes.put(r.p("verifyType") + "|" + r.p("verifyUse") + "|" + r.p("mobile"), lastSmsCode);
            System.out.println("[短信] 手机 " + r.p("mobile") + " 用途 " + r.p("verifyUse") + " 验证码 " + lastSmsCode);
            return ok(null);
        });
        on("/api/BaseData/iVerifyVerifyCode", r -> {
            String key = r.p("verifyType") + "|" + r.p("verifyUse") + "|" + r.p("mobile");
            if (r.p("verifyCode").isEmpty() || !r.p("verifyCode").equals(verifyCodes.get(key))) throw new Fail(1, "验证码错误");
            verifyCodes.remove(key);
            return ok(null);
        });
        on("/api/Login/iChangePassword", r -> {
            Seed.User u = user(r.p("userID"));
            String pwd = r.p("password");
            if (pwd.isEmpty()) throw new Fail(1, "密码不能为空");
            // 已按 md5Hex 编码的原样保存, 明文则按登录时的方式编码
            u.passwordHash = pwd.matches("[0-9A-Fa-f]{32}") ? pwd.toUpperCase() : md5Hex(pwd);
            return ok(null);
        });
        on("/api/UserInfo/iGetUserInfo", r -> ok(map("user", userJson(user(r.p("userID"))))));
        on("/api/UserInfo/iSubmitUserHead", r -> {
            user(r.p("userID")).userHead = r.p("userHead");
            return ok(null);
        });
        on("/api/SosInfo/iSetSosFlag", r -> {
            user(r.p("userID")).sosFlag = r.p("sosFlag");
            return ok(null);
        });
        on("/api/CarInfo/iGetCarList", r -> {
            int userId = user(r.p("userID")).userID;
            return ok(seed.cars.stream().filter(c -> c.userID == userId).map(this::carJson).collect(toList()));
        });
        on("/api/CarInfo/iSetDefaultCar", r -> {
            int userId = user(r.p("userID")).userID;
            Seed.Car car = first(seed.cars, c -> c.userID == userId && String.valueOf(c.carID).equals(r.p("carID")));
            if (car == null) throw new Fail(1, "车辆不存在");
            for (Seed.Car c : seed.cars) if (c.userID == userId) c.isDefault = c == car ? "1" : "0";
            return ok(null);
        });
        on("/api/gps/iGetDevicePosition", r -> ok(carByImei(r.p("IMEI")).position));
        on("/api/gps/iGetMonthlyGpsDays", r -> {// 按 carID 查, 起止日期含两端
            Seed.Car car = first(seed.cars, c -> String.valueOf(c.carID).equals(r.p("carID")));
            if (car == null || (!r.p("userID").isEmpty() && car.userID != user(r.p("userID")).userID)) throw new Fail(1, "车辆不存在");
            LocalDate from = day(r.p("startDate")), to = day(r.p("endDate"));
            return ok(tripsOf(car.imei).stream().map(this::tripDay).filter(d -> !d.isBefore(from) && !d.isAfter(to))
                    .distinct().map(d -> map("RDATE", d + "T00:00:00")).collect(toList()));
        });
        on("/api/gps/iGetDailyDriveInfoList", r -> {
            LocalDate date = day(r.p("date"));
            return ok(tripsOf(carByImei(r.p("IMEI")).imei).stream().filter(t -> tripDay(t).equals(date)).map(this::tripJson).collect(toList()));
        });
        on("/api/gps/cartrackquery", r -> {// startTime 至 endTime(含两端)的轨迹点; dependMinute 不参与
            LocalDateTime from = time(r.p("startTime")), to = time(r.p("endTime"));
            List<Seed.Point> points = new ArrayList<>();
            for (Seed.Trip t : tripsOf(carByImei(r.p("IMEI")).imei))
                for (Seed.Point p : t.points) if (!time(p.trackTime).isBefore(from) && !time(p.trackTime).isAfter(to)) points.add(p);
            return ok(map("trackList", points));
        });
        on("/api/Report/iGetDailyInfo", r -> {// 里程由行程算出
            Seed.Car car = carByImei(r.p("IMEI"));
            int userId = r.p("userID").isEmpty() ? car.userID : user(r.p("userID")).userID;
            LocalDate date = day(r.p("date"));
            double today = 0, month = 0, total = 0;
            Map<LocalDate, Double> daily = new TreeMap<>();
            for (Seed.Trip t : tripsOf(car.imei)) {
                LocalDate d = tripDay(t);
                double km = km(t);
                total += km;
                if (d.equals(date)) today += km;
                if (d.withDayOfMonth(1).equals(date.withDayOfMonth(1))) {
                    month += km;
                    daily.merge(d, km, Double::sum);
                }
            }
            List<Seed.SignIn> signs = signInsOf(userId);
            Seed.SignIn todaySign = first(signs, s -> s.SignDate.startsWith(date.toString()));
            return ok(map("todayMiles", round(today), "monthMiles", round(month), "totalMiles", round(total),
                    "todaySignInInfo", todaySign == null ? null : signJson(todaySign),
                    "last3SignInInfo", signs.stream().limit(3).map(this::signJson).collect(toList()),
                    "monthDailyInfoList", daily.entrySet().stream()
                            .map(e -> map("RDATE", e.getKey() + "T00:00:00", "RUNMILES", round(e.getValue()))).collect(toList())));
        });
        on("/api/UserInfo/iSignIn", r -> {// 每日一次
            int userId = user(r.p("userID")).userID;
            LocalDate date = day(r.p("signDate"));
            if (first(signInsOf(userId), s -> s.SignDate.startsWith(date.toString())) != null) throw new Fail(1, "您今日已签到过，不能重复签到");
            seed.signIns.add(make(Seed.SignIn.class, "ID", nextId++, "userID", userId, "SignDate", LocalDateTime.of(date, LocalTime.now()).format(DATE_TIME),
                    "SignAddress", r.p("signAddress"), "SignLon", number(r.p("signLon")), "SignLat", number(r.p("signLat"))));
            return ok(null);
        });
        on("/api/UserInfo/iGetSignInInfoList", r -> {
            String m = r.p("mounth");// yyyyMM
            String prefix = m.substring(0, 4) + "-" + m.substring(4);
            return ok(signInsOf(user(r.p("userID")).userID).stream().filter(s -> s.SignDate.startsWith(prefix)).collect(toList()));
        });
        on("/api/Coin/iGetCoinFlowList", r -> {
            int userId = user(r.p("userID")).userID;
            return ok(page(seed.coinFlows.stream().filter(f -> f.userID == userId && (r.p("type").isEmpty() || r.p("type").equals(f.Type)))
                    .sorted((a, b) -> b.CreateTime.compareTo(a.CreateTime)).collect(toList()), r));
        });
        on("/api/MessageInfo/iGetMessageList", r -> {// messageType 为空则不过滤, 新的在前
            int userId = user(r.p("userID")).userID;
            List<Seed.Message> list = seed.messages.stream()
                    .filter(m -> m.userID == userId && (r.p("messageType").isEmpty() || r.p("messageType").equals(m.MessageType)))
                    .sorted((a, b) -> b.CreateTime.compareTo(a.CreateTime)).collect(toList());
            return ok(map("total", list.size(), "list", page(list, r)));
        });
        on("/api/MessageInfo/iDeleteMessage", r -> {
            Set<Integer> ids = ids(r.p("idListStr"));
            seed.messages.removeIf(m -> ids.contains(m.ID));
            return ok(null);
        });
        on("/api/MessageInfo/iSetMessageRead", r -> {
            Set<Integer> ids = ids(r.p("idListStr"));
            seed.messages.stream().filter(m -> ids.contains(m.ID)).forEach(m -> m.IsRead = "1");
            return ok(null);
        });
        on("/api/MessageInfo/iGetUserMessageConfigList", r -> {
            int userId = user(r.p("userID")).userID;
            return ok(seed.messageConfigs.stream().filter(c -> c.userID == userId).collect(toList()));
        });
        on("/api/MessageInfo/iSetMessageConfigStatus", r -> {
            Seed.MessageConfig c = first(seed.messageConfigs, x -> String.valueOf(x.ID).equals(r.p("ID")));
            if (c == null) throw new Fail(1, "配置不存在");
            c.Status = Integer.parseInt(r.p("status"));
            return ok(null);
        });
        on("/api/UserInfo/iSubmitFeedback", r -> {
            user(r.p("userID"));
            if (r.p("content").isEmpty()) throw new Fail(1, "反馈内容不能为空");
            feedbacks.add(map("userID", r.p("userID"), "mobile", r.p("mobile"), "linkman", r.p("linkman"), "content", r.p("content"), "CreateTime", now()));
            return ok(null);
        });
        on("/api/SosInfo/iSubmitSosInfo", r -> {
            user(r.p("userID"));
            int id = nextId++;
            sosAlarms.add(map("ID", String.valueOf(id), "userID", r.p("userID"), "carID", r.p("carID"), "IMEI", r.p("IMEI"),
                    "lonMobile", r.p("lonMobile"), "latMobile", r.p("latMobile"), "addressMobile", r.p("addressMobile"), "CreateTime", now()));
            return ok(map("ID", id));
        });
        on("/api/SosInfo/iUploadSosVoice", r -> {// ID 为 iSubmitSosInfo 应答的求救记录ID
            Map<String, String> alarm = first(sosAlarms, a -> a.get("ID").equals(r.p("ID")));
            if (alarm == null) throw new Fail(1, "求救记录不存在");
            alarm.put("voicePath", keep(r, "voiceFile"));
            return ok(map("MediaPath", abs(alarm.get("voicePath"))));
        });
        on("/api/Upload/iUploadImage", r -> {
            user(r.p("userID"));
            return ok(map("MediaPath", abs(keep(r, "file"))));
        });
        on("/api/BaseData/iGetUpdateVersion", r -> {
            Seed.Version v = seed.versions.get(r.p("requestSource"));
            return ok(v == null ? null : map("Version", v.Version, "VersionName", v.VersionName, "IsForce", v.IsForce,
                    "Comment", v.Comment, "UpdateUrl", abs(v.UpdateUrl)));
        });
        on("/api/BaseData/iGetADList", r -> {// 该类型中此刻在起止时间内的广告, SortCode 小者优先
            LocalDateTime now = LocalDateTime.now();
            Seed.Ad ad = seed.ads.stream().filter(a -> a.adType.equals(r.p("adType"))
                    && !now.isBefore(LocalDateTime.parse(a.StartTime)) && now.isBefore(LocalDateTime.parse(a.EndTime)))
                    .min(Comparator.comparing(a -> a.SortCode)).orElse(null);
            if (ad == null) return ok(null);
            JsonObject o = GSON.toJsonTree(ad).getAsJsonObject();
            o.addProperty("BigThumb", abs(ad.BigThumb));
            o.addProperty("Link", abs(ad.Link));
            return ok(o);
        });
    }

    // ---- ProtocolApi: 请求体为 JSON ----
    private void protocolApi() {
        on("/api/Login/loginForCarGo", r -> {
            if (first(seed.users, u -> String.valueOf(u.userID).equals(r.j("loginID"))) == null) throw new Fail(1, "用户不存在");
            return ok(null);
        });
        on("/api/protocol/getProtocolList", r -> ok(map("models", seed.protocols.stream()
                .map(p -> map("id", p.id, "name", p.name, "fileId", p.history.get(p.history.size() - 1).get("fileId"))).collect(toList()),
                "content", "欢迎使用! 请您仔细阅读${protocols}, 点击“同意”即表示您已阅读并同意上述协议。")));// 协议弹框文字, ${...} 处由应用换成协议名
        on("/api/protocol/getHistoryList", r -> {// 新版本在前
            Seed.Protocol p = first(seed.protocols, x -> x.id.equals(r.j("id")));
            if (p == null) throw new Fail(1, "协议不存在");
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> h : p.history) list.add(0, map("name", p.name, "version", h.get("version"), "fileId", h.get("fileId")));
            return ok(list);
        });
        on("/api/protocol/getFileUrlByIds", r -> {
            List<Map<String, String>> urls = new ArrayList<>();
            if (r.json.has("fileIds"))
                for (JsonElement id : r.json.getAsJsonArray("fileIds"))
                    if (seed.protocolFiles.containsKey(id.getAsString())) urls.add(map("url", abs(seed.protocolFiles.get(id.getAsString()))));
            return ok(urls);
        });
        on("/api/protocol/accountAuth", r -> {// 应用把 accountId 与 protocolIds 放在 req 之内
            JsonObject req = r.json.has("req") ? r.json.getAsJsonObject("req") : r.json;
            Set<String> ids = consents.computeIfAbsent(req.get("accountId").getAsString(), k -> new TreeSet<>());
            for (JsonElement id : req.getAsJsonArray("protocolIds")) ids.add(id.getAsString());
            return ok(null);
        });
        on("/api/protocol/checkUserAuth", r -> {// 已同意全部现行协议则为 true
            Set<String> agreed = consents.getOrDefault(r.j("accountId"), Collections.emptySet());
            return ok(seed.protocols.stream().allMatch(p -> agreed.contains(p.id)));
        });
    }

    // ---- HTTP ----
    private void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=UTF-8";
        Handler h = handlers.get(path);
        byte[] out;
        int status = 200;
        if (h != null) {
            Object answer;
            try {
                Request r = read(ex);
                synchronized (this) {
                    answer = h.handle(r);
                }
            } catch (Fail f) {
                answer = map("code", f.code, "message", f.getMessage());
            } catch (Exception e) {// 参数无法解析等
                e.printStackTrace();
                answer = map("code", 1, "message", "参数错误: " + e.getMessage());
            }
            out = GSON.toJson(answer).getBytes(UTF_8);
        } else {
            synchronized (this) {
                out = files.get(path);
            }
            type = out == null ? null : URLConnection.guessContentTypeFromName(path);
            type = type == null ? "application/octet-stream" : type.startsWith("text") ? type + ";charset=UTF-8" : type;
            status = out == null ? 404 : 200;
            out = out == null ? "not found".getBytes(UTF_8) : out;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(b)) > 0; ) buf.write(b, 0, n);
        byte[] body = buf.toByteArray();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {// ISO-8859-1 使字节与字符一一对应
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + match(ct, "boundary=\"?([^\";]+)")))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = new String(part.substring(0, headEnd).getBytes(ISO_8859_1), UTF_8);
                byte[] data = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2)).getBytes(ISO_8859_1);
                String name = match(head, "\\bname=\"([^\"]*)\""), fileName = match(head, "filename=\"([^\"]*)\"");
                if (fileName == null) {
                    r.form.put(name, new String(data, UTF_8));
                } else {
                    r.fileNames.put(name, fileName);
                    r.fileData.put(name, data);
                }
            }
        } else if (ct.contains("json")) {
            JsonObject json = GSON.fromJson(new String(body, UTF_8), JsonObject.class);
            if (json != null) r.json = json;
        } else {
            for (String kv : new String(body, UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return r;
    }

    // ---- 数据辅助 ----
    private Map<String, Object> userJson(Seed.User u) {// 车辆字段取默认车辆
        Seed.Car car = first(seed.cars, c -> c.userID == u.userID && "1".equals(c.isDefault));
        boolean signed = first(signInsOf(u.userID), s -> s.SignDate.startsWith(LocalDate.now().toString())) != null;
        Map<String, Object> m = map("USERID", u.userID, "USERNAME", u.name, "MOBILE", u.mobile, "TOKEN", u.token,
                "UserHead", abs(u.userHead), "Coin", u.coin, "SosFlag", u.sosFlag, "IsSign", signed ? "1" : "0");
        if (car != null) m.putAll(map("CARID", car.carID, "IMEI", car.imei, "CARBRANDNAME", car.brand, "CARSERIESNAME", car.series,
                "LICENSEPLATENO", car.plate, "HeadMessage", car.brand + "-" + car.series));
        return m;
    }

    private Map<String, Object> carJson(Seed.Car c) {
        return map("CARID", c.carID, "CARBRANDNAME", c.brand, "CARSERIESNAME", c.series, "LICENSEPLATENO", c.plate,
                "ISDEFAULT", c.isDefault, "IMEI", c.imei, "ImagePath", abs(c.imagePath));
    }

    // 行程: 起止时间取首末轨迹点, 里程按轨迹点间球面距离累加, 时长(分钟)与均速由此算出
    private Map<String, Object> tripJson(Seed.Trip t) {
        LocalDateTime begin = time(t.points.get(0).trackTime), end = time(t.points.get(t.points.size() - 1).trackTime);
        long minutes = Duration.between(begin, end).toMinutes();
        double km = round(km(t));
        return map("CDDID", t.CDDID, "DEVICEID", carByImei(t.IMEI).position.get("DEVICEID").getAsString(),
                "BEGADDRESS", t.BEGADDRESS1 + t.BEGADDRESS2, "BEGADDRESS1", t.BEGADDRESS1, "BEGADDRESS2", t.BEGADDRESS2,
                "ENDADDRESS", t.ENDADDRESS1 + t.ENDADDRESS2, "ENDADDRESS1", t.ENDADDRESS1, "ENDADDRESS2", t.ENDADDRESS2,
                "BEGTIME", begin.format(DATE_TIME), "ENDTIME", end.format(DATE_TIME), "RUNPERIOD", String.valueOf(minutes),
                "RUNMILES", String.valueOf(km), "AVGSPEED", String.valueOf(minutes == 0 ? 0 : round(km * 60 / minutes)));
    }

    private Map<String, Object> signJson(Seed.SignIn s) {
        return map("ID", s.ID, "SignDate", s.SignDate, "SignAddress", s.SignAddress);
    }

    private static double km(Seed.Trip t) {
        double sum = 0;
        for (int i = 1; i < t.points.size(); i++) {
            Seed.Point a = t.points.get(i - 1), b = t.points.get(i);
            double h = Math.pow(Math.sin(Math.toRadians(b.resultLAT - a.resultLAT) / 2), 2) + Math.cos(Math.toRadians(a.resultLAT))
                    * Math.cos(Math.toRadians(b.resultLAT)) * Math.pow(Math.sin(Math.toRadians(b.resultLON - a.resultLON) / 2), 2);
            sum += 2 * 6371.0 * Math.asin(Math.sqrt(h));
        }
        return sum;
    }

    private Seed.User user(String userId) {
        Seed.User u = first(seed.users, x -> String.valueOf(x.userID).equals(userId));
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    private Seed.Car carByImei(String imei) {
        Seed.Car c = first(seed.cars, x -> x.imei.equals(imei));
        if (c == null) throw new Fail(1, "设备不存在");
        return c;
    }

    private List<Seed.Trip> tripsOf(String imei) {
        return seed.trips.stream().filter(t -> t.IMEI.equals(imei)).sorted(Comparator.comparing(t -> t.points.get(0).trackTime)).collect(toList());
    }

    private LocalDate tripDay(Seed.Trip t) {
        return time(t.points.get(0).trackTime).toLocalDate();
    }

    private List<Seed.SignIn> signInsOf(int userId) {// 新的在前
        return seed.signIns.stream().filter(s -> s.userID == userId).sorted((a, b) -> b.SignDate.compareTo(a.SignDate)).collect(toList());
    }

    // 上传的文件存入内存, 返回其路径, 之后可按该路径 GET 取回
    private String keep(Request r, String part) {
        String name = r.fileNames.containsKey(part) ? part : r.fileNames.keySet().stream().findFirst().orElse(null);
        if (name == null) throw new Fail(1, "未收到文件");
        String path = "/upload/" + (nextId++) + "-" + r.fileNames.get(name).replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, r.fileData.get(name));
        return path;
    }

    // 分页: pageIndex 从 1 起, pageNum 为每页条数(缺省 20)
    private static <T> List<T> page(List<T> list, Request r) {
        int index = Math.max(1, r.p("pageIndex").isEmpty() ? 1 : Integer.parseInt(r.p("pageIndex")));
        int size = Math.max(1, r.p("pageNum").isEmpty() ? 20 : Integer.parseInt(r.p("pageNum")));
        int from = Math.min(list.size(), (index - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static Set<Integer> ids(String idList) {// "3,5,8," -> {3,5,8}
        Set<Integer> ids = new HashSet<>();
        for (String s : idList.split(",")) if (!s.trim().isEmpty()) ids.add(Integer.parseInt(s.trim()));
        return ids;
    }

    private static LocalDate day(String s) {// 2026-11-3 或 2026-11-03(可带 T 之后的时间)
        String[] p = s.split("T")[0].split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static LocalDateTime time(String s) {
        return LocalDateTime.parse(s.replace('T', ' '), TRACK_TIME);
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static double number(String s) {
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private String abs(String path) {// 本服务上的路径 -> 完整 URL
        return path != null && path.startsWith("/") ? url() + path : path;
    }

    static String md5Hex(String s) {// 与应用 util/SignUtils.md5Hex 相同: 大写十六进制
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> ok(Object body) {
        return map("code", 0, "message", "成功", "body", body);
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    private static <T> T make(Class<T> type, Object... kv) {
        return GSON.fromJson(GSON.toJsonTree(map(kv)), type);
    }

    private static <T> T first(Collection<T> items, Predicate<T> test) {
        for (T t : items) if (test.test(t)) return t;
        return null;
    }

    private static String match(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }
}
