// Stands in for the app's server: a loopback HTTP server answering the app's API from in-memory state seeded by stubs/seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Serves the app paths under /app, the upload path under /upload, the uploaded files, and the
 * help, terms, about and survey pages. All state lives in memory; nothing is written back to the
 * seed file.
 */
public final class GravidaServer {

    public static final int DEFAULT_PORT = 8360;
    public static final String DEFAULT_SEED = "stubs/seed.json";

    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String UPLOAD_PATH = "/upload/file/upload";
    private static final String FILE_PATH = "/upload/file/";

    /** Refusal of a request: answered with state -1 and the message. */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private static final class Upload {
        final String contentType;
        final byte[] body;

        Upload(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final List<JsonObject> doctors;
    private final List<JsonObject> gravidas;
    private final List<JsonObject> counselings;
    private final List<JsonObject> chats;
    private final List<JsonObject> discussions;
    private final List<JsonObject> surveyGroups;
    private final List<JsonObject> slas;
    private final List<JsonObject> accounts;
    private final List<JsonObject> accountDetails;
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> calls = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private long nextId;
    private LocalDateTime lastDate = LocalDateTime.MIN;

    private GravidaServer(int port, String seedPath) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        doctors = list(seed, "doctors");
        gravidas = list(seed, "gravidas");
        counselings = list(seed, "counselings");
        chats = list(seed, "chats");
        discussions = list(seed, "discussions");
        surveyGroups = list(seed, "surveyGroups");
        slas = list(seed, "slas");
        accounts = list(seed, "accounts");
        accountDetails = list(seed, "accountDetails");
        for (List<JsonObject> rows : List.of(doctors, gravidas, counselings, chats, discussions, surveyGroups, slas, accountDetails)) {
            for (JsonObject row : rows) {
                nextId = Math.max(nextId, row.get("id").getAsLong());
            }
        }
        nextId++;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed at stubs/seed.json. */
    public static GravidaServer start(int port) throws IOException {
        return new GravidaServer(port, DEFAULT_SEED);
    }

    public static GravidaServer start(int port, String seedPath) throws IOException {
        return new GravidaServer(port, seedPath);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        GravidaServer server = start(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("服务已启动：" + server.baseUrl() + "（应用设置 -Dgravidasafe.server=" + server.baseUrl() + "）");
        Thread.currentThread().join();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- state readable by tests ----

    /** The last code sent by /sms/send for the phone and purpose (REGISTER or RESET), or null. */
    public synchronized String lastSmsCode(String phoneNo, String purpose) {
        return smsCodes.get(phoneNo + "/" + purpose);
    }

    /** The stored doctor (password hash, attestation, credentials included), or null. */
    public synchronized JsonObject doctor(long id) {
        return find(doctors, id);
    }

    public synchronized JsonObject doctorByPhone(String phoneNo) {
        return first(doctors, d -> phoneNo.equals(text(d, "phoneNo")));
    }

    /** Rows of the counseling (seeded and replied), oldest first. */
    public synchronized List<JsonObject> chats(long counselingId) {
        return select(chats, c -> c.get("counselingId").getAsLong() == counselingId);
    }

    /** Discussion posts of the counseling, oldest first. */
    public synchronized List<JsonObject> discussions(long counselingId) {
        return select(discussions, c -> c.get("counselingId").getAsLong() == counselingId);
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<JsonObject> calls() {
        return new ArrayList<>(calls);
    }

    // ---- HTTP ----

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("POST".equals(method) && (path.startsWith("/app/") || path.equals(UPLOAD_PATH))) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                JsonObject reply;
                synchronized (this) {
                    reply = answer(path, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                }
                if (reply == null) {
                    send(exchange, 404, "text/plain; charset=UTF-8", "没有这个接口".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else if ("GET".equals(method) && path.startsWith(FILE_PATH)) {
                Upload upload;
                synchronized (this) {
                    upload = uploads.get(path.substring(FILE_PATH.length()));
                }
                if (upload == null) {
                    send(exchange, 404, "text/plain; charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, upload.contentType, upload.body);
                }
            } else if ("GET".equals(method) && path.startsWith("/page/")) {
                String html;
                synchronized (this) {
                    html = page(path.substring("/page/".length()));
                }
                if (html == null) {
                    send(exchange, 404, "text/plain; charset=UTF-8", "页面不存在".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain; charset=UTF-8", "没有这个地址".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply envelope for a POST, or null for a path the app does not call. */
    private JsonObject answer(String path, String contentType, byte[] body) {
        try {
            if (path.equals(UPLOAD_PATH)) {
                return upload(multipart(contentType, body));
            }
            if (path.equals("/app/attestation/credentials")) {
                return credentials(multipart(contentType, body));
            }
            Map<String, String> f = Requests.form(body);
            switch (path.substring("/app".length())) {
                case "/auth": return login(f);
                case "/register": return register(f);
                case "/password/reset": return resetPassword(f);
                case "/sms/send": return sendSms(f);
                case "/find": return ok("成功", doctorOut(doctor(f)));
                case "/gravida/list": return gravidaList(f);
                case "/counseling/list": return counselingList(f);
                case "/counseling/detail/list": return chatList(f);
                case "/counseling/answer": return chatReply(f);
                case "/counseling/note": return saveNote(f);
                case "/discuss/list": return discussList(f);
                case "/discuss/submit": return discussSubmit(f);
                case "/survey/list": return surveyList(f);
                case "/sla/find": return findSla(f);
                case "/sla/activate": return activateSla(f);
                case "/money": return money(f);
                case "/account/detail": return accountDetail(f);
                case "/member/list": return memberList(f);
                case "/feedback": return feedback(f);
                case "/call/gravida": return callGravida(f);
                default: return null;
            }
        } catch (Refused e) {
            return envelope("-1", e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope("-2", "服务器异常：" + e.getMessage(), null);
        }
    }

    // ---- account ----

    private JsonObject sendSms(Map<String, String> f) {
        String phone = required(f, "phoneNo");
        String purpose = required(f, "purpose");
        if (purpose.equals("REGISTER")) {
            if (doctorByPhone(phone) != null) {
                throw new Refused("该手机号已注册");
            }
        } else if (purpose.equals("RESET")) {
            if (doctorByPhone(phone) == null) {
                throw new Refused("该手机号未注册");
            }
        } else {
            throw new Refused("验证码用途错误");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone + "/" + purpose, code);
        System.out.println("短信验证码 " + phone + " " + purpose + "：" + code);
        return ok("验证码已发送", null);
    }

    private void useCode(String phone, String purpose, String captcha) {
        String key = phone + "/" + purpose;
        if (captcha == null || !captcha.equals(smsCodes.get(key))) {
            throw new Refused("验证码错误");
        }
        smsCodes.remove(key);
    }

    private JsonObject register(Map<String, String> f) {
        String phone = required(f, "phoneNo");
        String password = required(f, "password");
        if (doctorByPhone(phone) != null) {
            throw new Refused("该手机号已注册");
        }
        useCode(phone, "REGISTER", f.get("captcha"));
        JsonObject doctor = new JsonObject();
        doctor.addProperty("id", nextId++);
        doctor.addProperty("phoneNo", phone);
        doctor.addProperty("password", password);
        doctor.addProperty("clientId", f.get("clientId"));
        doctor.addProperty("attestation", "UNATTESTED");
        doctor.addProperty("estimate", 0);
        doctors.add(doctor);
        return ok("注册成功", doctorOut(doctor));
    }

    private JsonObject login(Map<String, String> f) {
        JsonObject doctor = doctorByPhone(required(f, "phoneNo"));
        if (doctor == null) {
            throw new Refused("该手机号未注册");
        }
        if (!text(doctor, "password").equals(f.get("password"))) {
            throw new Refused("密码错误");
        }
        if (f.get("clientId") != null) {
            doctor.addProperty("clientId", f.get("clientId"));
        }
        return ok("登录成功", doctorOut(doctor));
    }

    private JsonObject resetPassword(Map<String, String> f) {
        String phone = required(f, "phoneNo");
        String password = required(f, "password");
        JsonObject doctor = doctorByPhone(phone);
        if (doctor == null) {
            throw new Refused("该手机号未注册");
        }
        useCode(phone, "RESET", f.get("captcha"));
        doctor.addProperty("password", password);
        return ok("密码已重置", null);
    }

    private JsonObject credentials(Map<String, Requests.Part> parts) {
        JsonObject doctor = knownDoctor(partNumber(parts, "doctorId"));
        JsonElement credentials = JsonParser.parseString(part(parts, "credentials").text());
        if (!credentials.isJsonArray() || credentials.getAsJsonArray().size() == 0) {
            throw new Refused("请上传资质材料");
        }
        if (!"UNATTESTED".equals(text(doctor, "attestation"))) {
            throw new Refused("当前认证状态不能提交资质材料");
        }
        doctor.add("credentials", credentials);
        doctor.addProperty("attestation", "PENDING");
        return ok("资质材料已提交，请等待审核", null);
    }

    private JsonObject findSla(Map<String, String> f) {
        long doctorId = doctor(f).get("id").getAsLong();
        JsonObject sla = first(slas, s -> s.get("doctorId").getAsLong() == doctorId);
        if (sla == null) {
            throw new Refused("暂无服务协议");
        }
        return ok("成功", out(sla, "doctorId"));
    }

    private JsonObject activateSla(Map<String, String> f) {
        JsonObject doctor = doctor(f);
        String contractNo = f.get("contractNo");
        if (!"UNACTIVATED".equals(text(doctor, "attestation"))) {
            throw new Refused("当前认证状态不能激活");
        }
        JsonObject sla = first(slas, s -> s.get("doctorId").getAsLong() == doctor.get("id").getAsLong());
        if (sla == null || contractNo == null || !contractNo.equals(text(sla, "contractNo"))) {
            throw new Refused("合同编号不存在");
        }
        doctor.addProperty("attestation", "APPROVED");
        return ok("激活成功", null);
    }

    private JsonObject money(Map<String, String> f) {
        long doctorId = doctor(f).get("id").getAsLong();
        JsonObject account = first(accounts, a -> a.get("doctorId").getAsLong() == doctorId);
        if (account == null) {
            throw new Refused("账户不存在");
        }
        return ok("成功", out(account, "doctorId"));
    }

    private JsonObject accountDetail(Map<String, String> f) {
        long doctorId = doctor(f).get("id").getAsLong();
        return ok("成功", array(select(accountDetails, a -> a.get("doctorId").getAsLong() == doctorId), "doctorId"));
    }

    private JsonObject memberList(Map<String, String> f) {
        JsonObject doctor = doctor(f);
        JsonArray members = new JsonArray();
        if (doctor.has("teamId")) {
            long teamId = doctor.get("teamId").getAsLong();
            for (JsonObject other : doctors) {
                if (other != doctor && other.has("teamId") && other.get("teamId").getAsLong() == teamId) {
                    members.add(doctorOut(other));
                }
            }
        }
        return ok("成功", members);
    }

    private JsonObject feedback(Map<String, String> f) {
        long userId = number(f, "userId");
        String content = f.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Refused("反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("userName", f.get("userName"));
        row.addProperty("title", f.get("title"));
        row.addProperty("content", content);
        row.addProperty("createDate", now());
        feedbacks.add(row);
        return ok("感谢您的反馈", null);
    }

    // ---- patients and counselings ----

    private JsonObject gravidaList(Map<String, String> f) {
        long doctorId = doctor(f).get("id").getAsLong();
        return ok("成功", array(select(gravidas, g -> g.get("doctorId").getAsLong() == doctorId), "doctorId"));
    }

    private JsonObject counselingList(Map<String, String> f) {
        long doctorId = doctor(f).get("id").getAsLong();
        long gravidaId = number(f, "gravidaId");
        return ok("成功", array(select(counselings, c -> c.get("doctorId").getAsLong() == doctorId
                && c.get("gravidaId").getAsLong() == gravidaId)));
    }

    private JsonObject surveyList(Map<String, String> f) {
        long gravidaId = number(f, "gravidaId");
        if (find(gravidas, gravidaId) == null) {
            throw new Refused("孕妇不存在");
        }
        JsonArray groups = array(select(surveyGroups, g -> g.get("gravidaId").getAsLong() == gravidaId), "gravidaId");
        for (JsonElement group : groups) {
            for (JsonElement survey : group.getAsJsonObject().getAsJsonArray("surveys")) {
                String url = text(survey.getAsJsonObject(), "url");
                if (url != null && url.startsWith("/")) {
                    survey.getAsJsonObject().addProperty("url", baseUrl() + url);
                }
            }
        }
        return ok("成功", groups);
    }

    private JsonObject chatList(Map<String, String> f) {
        JsonObject counseling = counseling(f);
        List<JsonObject> rows = select(chats, c -> c.get("counselingId").getAsLong() == counseling.get("id").getAsLong() && inRange(c, f));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add("DOCTOR2GRAVIDA".equals(text(row, "direction")) ? withPoster(row) : out(row));
        }
        return ok("成功", data);
    }

    private JsonObject chatReply(Map<String, String> f) {
        JsonObject doctor = doctor(f);
        JsonObject counseling = counseling(f);
        JsonObject row = message(f);
        row.addProperty("counselingId", counseling.get("id").getAsLong());
        row.addProperty("gravidaId", number(f, "gravidaId"));
        row.addProperty("doctorId", doctor.get("id").getAsLong());
        row.addProperty("direction", "DOCTOR2GRAVIDA");
        chats.add(row);
        return ok("发送成功", null);
    }

    private JsonObject saveNote(Map<String, String> f) {
        JsonObject counseling = counseling(f);
        String content = f.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Refused("备注不能为空");
        }
        counseling.addProperty("content", content);
        return ok("备注已保存", null);
    }

    private JsonObject discussList(Map<String, String> f) {
        doctor(f);
        JsonObject counseling = counseling(f);
        JsonArray data = new JsonArray();
        for (JsonObject row : select(discussions, d -> d.get("counselingId").getAsLong() == counseling.get("id").getAsLong() && inRange(d, f))) {
            data.add(withPoster(row));
        }
        return ok("成功", data);
    }

    private JsonObject discussSubmit(Map<String, String> f) {
        JsonObject doctor = doctor(f);
        JsonObject counseling = counseling(f);
        JsonObject row = message(f);
        row.addProperty("counselingId", counseling.get("id").getAsLong());
        row.addProperty("doctorId", doctor.get("id").getAsLong());
        discussions.add(row);
        return ok("发送成功", null);
    }

    private JsonObject callGravida(Map<String, String> f) {
        JsonObject doctor = doctor(f);
        JsonObject counseling = counseling(f);
        long gravidaId = number(f, "gravidaId");
        if (find(gravidas, gravidaId) == null) {
            throw new Refused("孕妇不存在");
        }
        JsonObject call = new JsonObject();
        call.addProperty("doctorId", doctor.get("id").getAsLong());
        call.addProperty("gravidaId", gravidaId);
        call.addProperty("counselingId", counseling.get("id").getAsLong());
        call.addProperty("createDate", now());
        calls.add(call);
        System.out.println("呼叫孕妇：" + call);
        return ok("已呼叫孕妇，请等待来电", null);
    }

    /** A new chat row or discussion post with id, mediaType, content and createDate. */
    private JsonObject message(Map<String, String> f) {
        String mediaType = required(f, "mediaType");
        if (!mediaType.equals("TEXT") && !mediaType.equals("IMAGE")) {
            throw new Refused("消息类型错误");
        }
        String content = f.get("content");
        if (content == null || content.isEmpty()) {
            throw new Refused("内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId++);
        row.addProperty("mediaType", mediaType);
        row.addProperty("content", content);
        row.addProperty("createDate", now());
        return row;
    }

    /** createDate after startDate (when given) and not after endDate (when given). */
    private static boolean inRange(JsonObject row, Map<String, String> f) {
        String date = text(row, "createDate");
        String start = f.get("startDate");
        String end = f.get("endDate");
        return (start == null || start.isEmpty() || date.compareTo(start) > 0)
                && (end == null || end.isEmpty() || date.compareTo(end) <= 0);
    }

    private JsonObject withPoster(JsonObject row) {
        JsonObject copy = out(row);
        JsonObject poster = find(doctors, row.get("doctorId").getAsLong());
        if (poster != null) {
            copy.addProperty("doctorName", text(poster, "name"));
            copy.addProperty("doctorImg", text(poster, "headImg"));
        }
        return copy;
    }

    // ---- uploads ----

    private JsonObject upload(Map<String, Requests.Part> parts) {
        knownDoctor(partNumber(parts, "userId"));
        String purpose = part(parts, "purpose").text();
        if (!purpose.equals("CREDENTIALS") && !purpose.equals("CHAT")) {
            throw new Refused("上传用途错误");
        }
        Requests.Part file = part(parts, "file");
        if (file.body.length == 0) {
            throw new Refused("文件是空的");
        }
        String name = String.valueOf(nextId++);
        if (file.fileName != null && file.fileName.lastIndexOf('.') > 0) {
            name += file.fileName.substring(file.fileName.lastIndexOf('.'));
        }
        uploads.put(name, new Upload(file.contentType, file.body));
        return ok("上传成功", gson.toJsonTree(baseUrl() + FILE_PATH + name));
    }

    private static Map<String, Requests.Part> multipart(String contentType, byte[] body) {
        Map<String, Requests.Part> parts = Requests.multipart(contentType, body);
        if (parts == null) {
            throw new Refused("请求格式错误");
        }
        return parts;
    }

    private static Requests.Part part(Map<String, Requests.Part> parts, String name) {
        Requests.Part part = parts.get(name);
        if (part == null) {
            throw new Refused("缺少参数 " + name);
        }
        return part;
    }

    /** A @Part long arrives as JSON text. */
    private static long partNumber(Map<String, Requests.Part> parts, String name) {
        try {
            return Long.parseLong(part(parts, name).text().trim());
        } catch (NumberFormatException e) {
            throw new Refused("参数格式错误 " + name);
        }
    }

    // ---- pages ----

    private String page(String name) {
        switch (name) {
            case "help.html":
                return html("使用帮助", "<p>注册并登录后，上传身份证和医师资格证的照片申请认证；审核通过并签约后，输入合同编号激活账户。</p>"
                        + "<p>激活后可以查看孕妇的咨询，回复图文消息、与团队医生讨论，或呼叫孕妇电话回访。</p>"
                        + "<p>钱包中可以查看收入和提现记录。</p>");
            case "protocol.html":
                return html("服务条款", "<p>1. 医生应如实提交资质材料，并对咨询回复的专业性负责。</p>"
                        + "<p>2. 孕妇的个人信息和咨询内容仅用于本次服务，不得外传。</p>"
                        + "<p>3. 服务费用按签约协议结算，提现在核对后到账。</p>");
            case "about.html":
                return html("关于我们", "<p>孕期安全咨询平台，连接孕妇与产科医生团队，提供孕期咨询、自测评估与随访服务。</p>");
            default:
                break;
        }
        if (name.startsWith("survey/") && name.endsWith(".html")) {
            String id = name.substring("survey/".length(), name.length() - ".html".length());
            for (JsonObject group : surveyGroups) {
                for (JsonElement element : group.getAsJsonArray("surveys")) {
                    JsonObject survey = element.getAsJsonObject();
                    if (survey.get("id").getAsString().equals(id)) {
                        return html(escape(text(survey, "title")), "<p>" + escape(text(survey, "content")) + "</p>"
                                + "<p>答题时间：" + escape(text(survey, "answerDate")) + "</p>"
                                + "<p>评估结果：" + assessName(text(survey, "assess")) + "</p>");
                    }
                }
            }
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String assessName(String assess) {
        if (assess == null) {
            return "未评估";
        }
        switch (assess) {
            case "GREEN": return "绿色";
            case "YELLOW": return "黄色";
            case "ORANGE": return "橙色";
            case "RED": return "红色";
            case "VOILET": return "紫色";
            default: return escape(assess);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- helpers ----

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> rows = new ArrayList<>();
        if (seed.has(name)) {
            for (JsonElement element : seed.getAsJsonArray(name)) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject envelope(String state, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", state);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return envelope("1", msg, data);
    }

    /** A copy without the fields only the server keeps. */
    private static JsonObject out(JsonObject row, String... internal) {
        JsonObject copy = row.deepCopy();
        for (String name : internal) {
            copy.remove(name);
        }
        return copy;
    }

    private static JsonObject doctorOut(JsonObject doctor) {
        return out(doctor, "password", "teamId", "credentials");
    }

    private static JsonArray array(List<JsonObject> rows, String... internal) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(out(row, internal));
        }
        return array;
    }

    private static List<JsonObject> select(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (test.test(row)) {
                result.add(row);
            }
        }
        result.sort(Comparator.comparing((JsonObject row) -> row.has("createDate") ? text(row, "createDate") : "")
                .thenComparingLong(row -> row.get("id").getAsLong()));
        return result;
    }

    private static JsonObject first(List<JsonObject> rows, Predicate<JsonObject> test) {
        for (JsonObject row : rows) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject find(List<JsonObject> rows, long id) {
        return first(rows, row -> row.get("id").getAsLong() == id);
    }

    private static String text(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String required(Map<String, String> f, String name) {
        String value = f.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refused("缺少参数 " + name);
        }
        return value;
    }

    private static long number(Map<String, String> f, String name) {
        try {
            return Long.parseLong(required(f, name));
        } catch (NumberFormatException e) {
            throw new Refused("参数格式错误 " + name);
        }
    }

    private JsonObject doctor(Map<String, String> f) {
        return knownDoctor(number(f, "doctorId"));
    }

    private JsonObject knownDoctor(long id) {
        JsonObject doctor = find(doctors, id);
        if (doctor == null) {
            throw new Refused("医生不存在");
        }
        return doctor;
    }

    private JsonObject counseling(Map<String, String> f) {
        JsonObject counseling = find(counselings, number(f, "counselingId"));
        if (counseling == null) {
            throw new Refused("咨询不存在");
        }
        return counseling;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", always later than the last date issued, so dates order the rows. */
    private String now() {
        LocalDateTime date = LocalDateTime.now().withNano(0);
        lastDate = date.isAfter(lastDate) ? date : lastDate.plusSeconds(1);
        return DATE_FORMAT.format(lastDate);
    }
}
