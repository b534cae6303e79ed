/*
 * Stand-in for the app's backend, which can't be had. A small HTTP server on 127.0.0.1
 * that answers the old API ({"baseResponse":{code,msg},"data"}) and the new one
 * ({"errCode","errMsg","data"}), serves the media files and plain H5 pages, and takes the OSS client's uploads
 * (path style, PUT /<bucket>/<key>). Its content comes from backend-data.json; its state lives in memory.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every request under one lock from in-memory maps. Its OSS side checks only that the
 * Authorization header names an access key it issued, unlike the OSS service, which also verifies
 * the request signature.
 */
@SuppressWarnings("unchecked")
public class Backend implements HttpHandler {

    static final String BUCKET = "tool-upload";
    private static final Gson GSON = new Gson();
    /** classifyType / fodderType → the data file's list (sections, type 7, come out of the books). */
    private static final String[] KINDS = {"1", "moments", "2", "images", "3", "documents", "4", "videos",
            "5", "cases", "6", "books", "8", "subjects", "10", "trainings"};
    private static final Map<String, String> MSG_NAMES = Map.of("2", "系统通知", "3", "收益通知", "4", "课程通知",
            "5", "素材更新", "6", "客服消息", "7", "学习通知");
    /** Callable without a token. */
    private static final Set<String> PUBLIC = Set.of("/tu/v1/admin/app/version/getAppVersionMessage",
            "/tracker/statistics/burying/points", "/notify/v1/app/notify/create/img/verify/code",
            "/notify/v3/app/notify/send/verification/code/new", "/tu/v2/app/malluser/note/login/regist",
            "/tu/v1/app/malluser/regular/login", "/tu/v1/app/tool/user/exists", "/mtu/user/release/needCheat");

    private final HttpServer server;
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> files = new HashMap<>(), users = new LinkedHashMap<>(),
            items = new HashMap<>();
    private final Random random = new Random();

    // State; user keys are phones.
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private final Map<String, int[]> plays = new HashMap<>();
    private final Set<String> favourites = new HashSet<>(), passed = new HashSet<>(), exams = new HashSet<>(),
            reminded = new HashSet<>(), read = new HashSet<>(), accessKeys = new HashSet<>();
    private final Map<String, Map<String, Object>> shares = new HashMap<>(), jpush = new HashMap<>();
    private final Map<String, LinkedList<String>> history = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> multiparts = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private boolean captchaRequired;
    private int forcedStatus;

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] listening at " + backend.baseUrl() + " (h5 " + backend.h5Url() + ")");
    }

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-data.json")) {
            data = GSON.fromJson(new InputStreamReader(Objects.requireNonNull(in, "backend-data.json"), UTF_8), Map.class);
        }
        for (Object f : list(data.get("files"))) files.put(s(map(f).get("id")), map(f));
        for (Object u : list(data.get("users"))) users.put(s(map(u).get("phone")), map(u));
        for (int k = 0; k < KINDS.length; k += 2) {
            for (Object o : list(data.get(KINDS[k + 1]))) items.put(KINDS[k] + ":" + s(map(o).get("id")), map(o));
        }
        for (Object b : list(data.get("books"))) {
            for (Object sheet : list(map(b).get("sheets"))) {
                for (Object sec : list(map(sheet).get("sections"))) {
                    map(sec).put("bookId", map(b).get("id"));
                    map(sec).put("sheetId", map(sheet).get("id"));
                    items.put("7:" + s(map(sec).get("id")), map(sec));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The API base, {@code http://127.0.0.1:PORT/}; also the apiUrl it hands out. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The apiUrl it hands out (getConfigUrl, login), without the trailing slash, like the app's own hosts. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The H5 base it hands out (pages under /h5). */
    public String h5Url() {
        return baseUrl() + "h5";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- for tests ----

    /** The live data file content (e.g. appVersion, config.needCheat can be changed). */
    public Map<String, Object> data() {
        return data;
    }

    /** The last SMS code "sent" to the phone, or null. */
    public synchronized String smsCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[1];
    }

    /** The text of the phone's current image captcha, or null. */
    public synchronized String captcha(String phone) {
        return captchas.get(phone);
    }

    /** When on, sending an SMS code first needs the image captcha. */
    public synchronized void requireCaptcha(boolean on) {
        captchaRequired = on;
    }

    /** Bytes the OSS client stored, by their url (as handed out in UploadInfo) or by "bucket/key". */
    public synchronized byte[] uploaded(String urlOrKey) {
        return objects.get(urlOrKey.startsWith(baseUrl()) ? urlOrKey.substring(baseUrl().length()) : urlOrKey);
    }

    /** The bodies of the API calls made to this path, oldest first. */
    public synchronized List<String> requests(String path) {
        return log.stream().filter(l -> l.startsWith(path + " ")).map(l -> l.substring(path.length() + 1))
                .collect(Collectors.toList());
    }

    /** Every API call answers this HTTP status (e.g. 401, 418) until set back to 0. */
    public synchronized void forceStatus(int status) {
        forcedStatus = status;
    }

    /** Revokes every token handed out so far: they get HTTP 401. */
    public synchronized void revokeTokens() {
        tokens.clear();
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            URI uri = ex.getRequestURI();
            // "//tu/..." (a base URL with a trailing slash plus "/tu/...") must not read "tu" as a host.
            String path = URI.create(uri.toString().split("\\?", 2)[0].replaceAll("/{2,}", "/")).getPath();
            String method = ex.getRequestMethod();
            Map<String, String> q = query(uri.getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (path.startsWith("/files/")) {
                    Map<String, Object> f = files.get(path.split("/")[2]);
                    reply(ex, f == null ? 404 : 200, f == null ? "text/plain" : mime(f), f == null ? new byte[0] : bytes(f));
                } else if (path.startsWith("/h5/")) {
                    reply(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                            + "<title>H5</title></head><body><p>" + path.substring(3) + "</p></body></html>").getBytes(UTF_8));
                } else if (path.startsWith("/" + BUCKET + "/")) {
                    oss(ex, method, path.substring(1), q, body);
                } else {
                    api(ex, path, q, new String(body, UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> q, String body) throws IOException {
        log.add(path + " " + body);
        boolean neu = path.startsWith("/mtu/") || path.startsWith("/file/");
        String token = Optional.ofNullable(ex.getRequestHeaders().getFirst("Authorization"))
                .or(() -> Optional.ofNullable(ex.getRequestHeaders().getFirst("x-tool-token")))
                .orElse(q.getOrDefault("token", "")).replaceFirst("^Bearer\\s*", "").trim();
        String me = tokens.get(token);
        int status = 200;
        Object out;
        if (forcedStatus != 0 || (me == null && !PUBLIC.contains(path))) {
            status = forcedStatus != 0 ? forcedStatus : 401;
            out = envelope(neu, status, status == 401 ? "请重新登录" : "请求失败", null);
        } else {
            try {
                out = envelope(neu, 200, "成功", call(path, q, body.isBlank() ? null : GSON.fromJson(body, Object.class), me));
            } catch (Fail f) {
                status = f.status;
                out = envelope(neu, f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                out = envelope(neu, 400, "参数错误", null);
            }
        }
        reply(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF_8));
    }

    private static Object envelope(boolean neu, int code, String msg, Object data) {
        return neu ? m("errCode", code == 200 ? 0 : code, "errMsg", msg, "data", data)
                : m("baseResponse", m("code", String.valueOf(code), "msg", msg), "data", data);
    }

    /** Answers one API call with the envelope's data; {@link Fail} gives the error envelope. */
    private Object call(String path, Map<String, String> q, Object body, String me) {
        Map<String, Object> in = map(body), user = users.get(me);
        switch (path) {
            case "/tu/v1/admin/app/version/getAppVersionMessage": {
                Map<String, Object> v = map(data.get("appVersion"));
                String current = q.get("currentVersion");
                return current != null && compareVersions(current, s(v.get("newVersion"))) >= 0 ? m() : v;
            }
            case "/tu/v1/app/tool/user/uploadUseTime":
                return true;
            case "/tu/app/v1/history/video/report": { // playTime in seconds
                Map<String, Object> sec = item(7, s(in.get("code")));
                int t = i(in.get("playTime")), length = seconds(sec);
                int[] p = plays.computeIfAbsent(me + "|" + sec.get("id"), k -> new int[2]);
                p[0] = t;
                p[1] = Math.max(p[1], t);
                if (length > 0 && t >= length - 1) passed.add(me + "|" + sec.get("id"));
                return null;
            }
            case "/tu/app/v1/class/courseAndFodder/queryStatusByCode": {
                Map<String, Object> it = items.get(q.get("fodderType") + ":" + q.get("fodderId"));
                return it != null && !b(it.get("offShelf"));
            }
            case "/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot":
                return list(in.get("ids")).stream().map(Backend::s).filter(files::containsKey)
                        .map(id -> m("fileId", id, "sourceUrl", url(id), "fileName", files.get(id).get("name")))
                        .collect(Collectors.toList());
            case "/tracker/statistics/burying/points":
            case "/tu/app/v1/class/study/checkVideoPlay":
            case "/tu/app/v1/class/study/clickTrainingClassVideo":
                return null;
            case "/tu/v1/app/tool/user/getConfigUrl":
                return m("apiUrl", apiUrl(), "h5Url", h5Url());
            case "/tu/v1/robot/getRobotInfo":
                return m("robotApiUrl", h5Url() + "/robot", "inWhiteList", b(user.get("robot")),
                        "robotName", map(data.get("config")).get("robotName"));
            case "/tu/app/v1/class/share/createShareWord": {
                int type = i(in.get("classifyType"));
                String code = s(in.get("classifyCode"));
                Map<String, Object> it = item(type, code);
                String word = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 8);
                shares.put(word, m("classifyType", type, "classifyCode", code, "creatorId", user.get("id"),
                        "trainId", type == 10 ? code : s(in.get("trainId"))));
                String kind = type == 6 ? "课本详情" : type == 7 ? "课程详情" : type == 10 ? "培训课堂" : "素材详情";
                return "【美兔】" + s(it.get("name")).replace("#", "") + " #" + word + "# 复制这段话打开App查看" + kind;
            }
            case "/tu/app/v1/class/share/getShareWordInfo": {
                Map<String, Object> share = shares.get(q.get("shareCode"));
                if (share == null) throw new Fail("口令不存在或已失效");
                int type = i(share.get("classifyType"));
                Map<String, Object> it = item(type, s(share.get("classifyCode")));
                Map<String, Object> out = new LinkedHashMap<>(share);
                out.putAll(m("title", it.get("name"), "subtitle", subtitle(it), "coverImg", cover(type, it),
                        "imgUrl", cover(type, it), "show", !b(it.get("offShelf"))));
                return out;
            }
            case "/tu/v1/app/tool/user/uploadJpushInfo":
                jpush.put(me, in);
                return null;
            case "/tu/app/v1/class/study/add/watch/number":
                clicks.merge(i(in.get("watchType")) + ":" + s(in.get("watchId")), 1, Integer::sum);
                return null;
            case "/tu/app/v1/class/study/save/favorite":
                item(i(q.get("type")), q.get("code"));
                favourites.add(me + "|" + i(q.get("type")) + ":" + q.get("code"));
                return true;
            case "/tu/app/v1/class/study/cancel/favorite": { // body [{type, code}]
                boolean removed = false;
                for (Object o : list(body)) {
                    removed |= favourites.remove(me + "|" + i(map(o).get("type")) + ":" + s(map(o).get("code")));
                }
                return removed;
            }
            case "/tu/v1/app/tool/user/queryUserRole": { // a new agent is limited until the newbie book is passed
                String book = newbieBook();
                boolean pass = book != null && bookPassed(me, book);
                return m("limit", b(user.get("newAgent")) && !pass, "newAgent", b(user.get("newAgent")),
                        "passStatus", pass, "bookId", book, "upgradeDate", null);
            }
            case "/tu/app/v1/customer/interaction/h5push":
                return m("status", "OK", "message", "success", "code", 0, "status_code", 200);
            case "/tu/v1/audit/isAuditWhiteList":
                return b(user.get("auditWhiteList"));
            case "/tu/app/v1/class/study/recentStudyCountSum": { // sumStudy in minutes
                int seconds = plays.entrySet().stream().filter(e -> e.getKey().startsWith(me + "|"))
                        .mapToInt(e -> e.getValue()[1]).sum();
                long medals = list(data.get("medals")).stream().filter(o -> i(map(o).get("need")) <= passedCount(me)).count();
                long certs = list(data.get("books")).stream().filter(o -> bookPassed(me, s(map(o).get("id")))).count();
                return m("sumStudy", String.valueOf(seconds / 60), "medalsCount", medals, "certsCount", certs);
            }
            case "/tu/app/v1/class/study/queryRecordsCount":
                return m("studyCount", plays.keySet().stream().filter(k -> k.startsWith(me + "|")).count(),
                        "examCount", exams.stream().filter(k -> k.startsWith(me + "|")).count(),
                        "favoriteCount", favourites.stream().filter(k -> k.startsWith(me + "|")).count());
            case "/tu/v1/app/tool/dict":
                return list(map(data.get("dict")).get(q.get("type")));
            case "/tu/app/v1/class/study/unReachedMedalList":
                return list(data.get("medals")).stream().map(Backend::map).filter(o -> i(o.get("need")) > passedCount(me))
                        .map(o -> m("gapValue", i(o.get("need")) - passedCount(me), "medalName", o.get("medalName"),
                                "content", o.get("content")))
                        .collect(Collectors.toList());
            case "/tu/app/v1/class/courseAndFodder/getBookInfoHaveSheet": {
                Map<String, Object> book = item(6, q.get("bookId"));
                List<Object> sheets = new ArrayList<>();
                int count = 0;
                for (Object o : list(book.get("sheets"))) {
                    List<Object> secs = list(map(o).get("sections")).stream().map(sec -> section(map(sec), me))
                            .collect(Collectors.toList());
                    count += secs.size();
                    sheets.add(m("sheetId", i(map(o).get("id")), "sheetName", map(o).get("name"), "sectionNumber", secs.size(),
                            "sheetPass", secs.stream().allMatch(sec -> b(map(sec).get("sectionPass"))), "sectionInfoList", secs));
                }
                return m("bookId", book.get("id"), "bookName", book.get("name"), "subTitle", book.get("subTitle"),
                        "bookInfo", book.get("intro"), "coverImg", url(book.get("cover")), "sheetNumber", sheets.size(),
                        "sectionNumber", count, "clickNumber", clickNumber(6, book), "bookPass", bookPassed(me, s(book.get("id"))),
                        "trainFlag", b(book.get("trainFlag")), "favorite", favourite(me, 6, book), "sheetInfoList", sheets);
            }
            case "/tu/app/v1/class/courseAndFodder/getSectionInfo":
                return section(item(7, q.get("sectionId")), me);
            case "/tu/app/v1/class/courseAndFodder/getProgressBarAndExamStatus": { // lastMaxPlayTime in seconds
                Map<String, Object> sec = item(7, q.get("sectionId"));
                boolean pass = passed.contains(me + "|" + sec.get("id"));
                return m("exam", pass, "shareButtonShow", sec.get("coursewareId") != null, "examButtonShow", !b(sec.get("noExam")),
                        "progressBarControl", !pass, "lastMaxPlayTime", plays.getOrDefault(me + "|" + sec.get("id"), new int[2])[1]);
            }
            case "/tu/v1/class/template/queryById": {
                Map<String, Object> mo = item(1, q.get("id"));
                return m("templateId", mo.get("id"), "templateName", mo.get("name"), "templateText", mo.get("text"),
                        "fileType", i(mo.get("fileType")), "clickNumber", clickNumber(1, mo), "fileList", fileList(mo));
            }
            case "/tu/app/v1/class/subject/subjectList": { // pageCurrent is 0-based
                List<Object> all = list(data.get("subjects"));
                int size = Math.max(1, i(q.getOrDefault("pageSize", "20"))), from = i(q.get("pageCurrent")) * size;
                List<Object> page = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())).stream()
                        .map(o -> m("subjectId", map(o).get("id"), "subjectName", map(o).get("name"), "coverImg", url(map(o).get("cover"))))
                        .collect(Collectors.toList());
                return m("records", page, "total", all.size(), "current", i(q.get("pageCurrent")), "size", size);
            }
            case "/tu/app/v1/class/subject/getSubjectInfo": {
                Map<String, Object> sub = item(8, q.get("subjectId"));
                List<Object> books = list(sub.get("books")).stream().map(id -> item(6, s(id)))
                        .map(bk -> m("bookId", bk.get("id"), "bookName", bk.get("name"), "bookCover", url(bk.get("cover")),
                                "sectionNumber", sections(bk).size()))
                        .collect(Collectors.toList());
                return m("subjectName", sub.get("name"), "coverImg", url(sub.get("cover")), "clickNumber", clickNumber(8, sub),
                        "subjectIntro", sub.get("intro"), "favorite", favourite(me, 8, sub), "bookList", books);
            }
            case "/tu/app/v1/class/courseAndFodder/getVideoInfo": {
                Map<String, Object> v = item(4, q.get("videoId"));
                String f = s(v.get("fileId"));
                return m("videoName", v.get("name"), "videoDes", v.get("intro"), "clickNumber", clickNumber(4, v),
                        "createTime", v.get("createTime"), "uploadType", v.get("uploadType"),
                        "videoInfo", m("fileId", f, "fileUrl", url(f), "fileName", files.get(f).get("name")));
            }
            case "/tu/v1/file/queryFileInfo":
                return m("vertical", b(item(i(q.get("classifyType")), q.get("classifyCode")).get("vertical")));
            case "/tu/app/v1/class/courseAndFodder/getBookInfo":
                return sections(item(6, q.get("bookId"))).stream().map(sec -> section(sec, me)).collect(Collectors.toList());
            case "/tu/app/v1/class/courseAndFodder/getCartoonFlag": {
                Map<String, Object> book = item(6, q.get("bookCode"));
                return m("bookCode", book.get("id"), "newTrainFlag", b(book.get("newTrainFlag")),
                        "reminded", reminded.contains(me + "|" + book.get("id")));
            }
            case "/tu/app/v1/class/courseAndFodder/saveCartoonFlag":
                reminded.add(me + "|" + item(6, q.get("bookCode")).get("id"));
                return true;
            case "/notify/v1/app/msg/updateStatus": { // all up to msgTime, or one type, or one id
                String time = s(in.get("msgTime")), type = s(in.get("msgType")), id = s(in.get("id"));
                for (Object o : list(data.get("messages"))) {
                    Map<String, Object> msg = map(o);
                    if ((type == null || type.equals(msg.get("msgType"))) && (id == null || id.equals(msg.get("id")))
                            && (time == null || s(msg.get("createTime")).compareTo(time) <= 0)) {
                        read.add(me + "|" + msg.get("id"));
                    }
                }
                return null;
            }
            case "/tu/app/v1/class/examinationPaper/getCreateExamStatus": {
                Map<String, Object> sec = item(7, q.get("sectionId"));
                if (!passed.contains(me + "|" + sec.get("id"))) {
                    return m("examPaperCanCreate", false, "errorMsg", "请先完整学习课程");
                }
                exams.add(me + "|" + sec.get("id"));
                return m("examPaperCanCreate", true);
            }
            case "/notify/v1/app/notify/create/img/verify/code":
                return newCaptcha(phone(in));
            case "/notify/v3/app/notify/send/verification/code/new": {
                String phone = phone(in), img = s(in.get("imgCode"));
                if (captchaRequired) {
                    if (img == null || img.isEmpty()) return m("msgId", "", "imgCode", newCaptcha(phone));
                    if (!img.equalsIgnoreCase(captchas.remove(phone))) throw new Fail("图形验证码错误");
                }
                String msgId = UUID.randomUUID().toString(), code = randomText("0123456789", 6);
                sms.put(phone, new String[]{msgId, code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
                System.out.println("[backend] 短信验证码 " + phone + ": " + code);
                return m("msgId", msgId, "imgCode", "");
            }
            case "/tu/v2/app/malluser/note/login/regist": { // may register the phone
                String phone = phone(in);
                String[] s = sms.get(phone);
                if (s == null || !s[0].equals(s(in.get("msgId"))) || !s[1].equals(s(in.get("verificationCode")))
                        || System.currentTimeMillis() > Long.parseLong(s[2])) {
                    throw new Fail("验证码错误或已过期");
                }
                sms.remove(phone);
                users.computeIfAbsent(phone, p -> m("id", String.valueOf(10001 + users.size()), "phone", p,
                        "name", "用户" + p.substring(7), "icon", "F-AVATAR", "roleId", "2", "newAgent", true));
                return login(phone);
            }
            case "/tu/v1/app/malluser/regular/login": {
                Map<String, Object> u = users.get(s(in.get("phone")));
                if (u == null || u.get("password") == null || !u.get("password").equals(s(in.get("password")))) {
                    throw new Fail("账号或密码错误");
                }
                return login(s(in.get("phone")));
            }
            case "/tu/v1/app/tool/user/exists":
                return m("exist", users.containsKey(q.get("phone")));
            case "/tu/app/v1/customer/interaction/updateStatus": // customer-service messages read
                for (Object o : list(data.get("messages"))) {
                    if ("6".equals(map(o).get("msgType"))) read.add(me + "|" + map(o).get("id"));
                }
                return null;
            case "/tu/v1/app/tool/user/queryUserInfo":
                return m("id", user.get("id"), "name", user.get("name"), "phone", me, "roleId", user.get("roleId"));
            case "/tu/app/v1/customer/interaction/unReadCnt":
            case "/notify/v1/app/msg/unReadCnt": {
                List<Object> detail = new ArrayList<>();
                int total = 0;
                for (String type : List.of("2", "3", "4", "5", "6", "7")) {
                    List<Map<String, Object>> msgs = messages(me, type);
                    int unread = (int) msgs.stream().filter(msg -> "0".equals(msg.get("status"))).count();
                    total += unread;
                    detail.add(m("msgType", type, "msgTypeName", MSG_NAMES.get(type), "count", unread, "latestMsg", msgs.isEmpty()
                            ? null : m("content", msgs.get(0).get("content"), "createTime", msgs.get(0).get("createTime"))));
                }
                return m("totalCnt", total, "detail", detail);
            }
            case "/notify/v1/app/msg/list": { // pageCurrent is 0-based
                List<Map<String, Object>> msgs = messages(me, s(in.get("msgType")));
                int size = Math.max(1, i(in.getOrDefault("pageSize", 10))), from = i(in.get("pageCurrent")) * size;
                return m("records", msgs.subList(Math.min(from, msgs.size()), Math.min(from + size, msgs.size())),
                        "total", msgs.size());
            }
            case "/tu/app/search/v1/deleteHistory":
                history.remove(me);
                return true;
            case "/tu/app/search/v1/hotSearchRecommendList":
                return data.get("hotWords");
            case "/tu/app/search/v1/searchHistoryList":
                return history.getOrDefault(me, new LinkedList<>()).stream().map(w -> m("searchName", w))
                        .collect(Collectors.toList());
            case "/tu/app/search/v1/getSearchListByMonth": {
                int type = i(q.get("type"));
                List<Object> top = items.entrySet().stream().filter(e -> e.getKey().startsWith(type + ":"))
                        .map(e -> m("code", e.getValue().get("id"), "name", e.getValue().get("name"),
                                "remark", subtitle(e.getValue()), "clickNum", clickNumber(type, e.getValue()),
                                "fileList", fileList(type == 7 ? item(6, s(e.getValue().get("bookId"))) : e.getValue())))
                        .sorted(Comparator.comparingInt(o -> -i(o.get("clickNum")))).limit(10).collect(Collectors.toList());
                return m("type", type, "list", top);
            }
            case "/tu/app/search/v1/saveSearchHistory": { // newest first, no duplicates, at most 10
                String word = s(in.get("searchWorld"));
                if (word == null || word.isBlank()) throw new Fail("搜索词为空");
                LinkedList<String> words = history.computeIfAbsent(me, k -> new LinkedList<>());
                words.remove(word);
                words.addFirst(word);
                while (words.size() > 10) words.removeLast();
                return true;
            }
            case "/file/user/getUploadInfo":
                return uploadInfo(in, user);
            case "/file/user/getUploadInfos": // same order as asked
                return list(body).stream().map(o -> uploadInfo(map(o), user)).collect(Collectors.toList());
            case "/mtu/user/moments/isInWhitelist":
                return b(user.get("momentsWhiteList"));
            case "/mtu/user/release/needCheat":
                return b(map(data.get("config")).get("needCheat"));
            case "/mtu/user/moments/convert":
                return m("mediaUrls", in.get("mediaUrls"), "text", in.get("text"));
            default:
                throw new Fail(404, 404, "接口不存在");
        }
    }

    // ---- content ----

    private Map<String, Object> item(int type, String id) {
        Map<String, Object> it = items.get(type + ":" + id);
        if (it == null) throw new Fail("内容不存在");
        return it;
    }

    private List<Map<String, Object>> sections(Map<String, Object> book) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object sheet : list(book.get("sheets"))) list(map(sheet).get("sections")).forEach(o -> out.add(map(o)));
        return out;
    }

    /** A LessonDetailBean / SectionInfoListBean for this user (times in seconds). */
    private Map<String, Object> section(Map<String, Object> sec, String me) {
        String id = s(sec.get("id")), file = s(sec.get("fileId")), ware = s(sec.get("coursewareId"));
        Map<String, Object> book = item(6, s(sec.get("bookId")));
        int length = seconds(sec);
        int[] p = plays.getOrDefault(me + "|" + id, new int[2]);
        boolean pass = passed.contains(me + "|" + id);
        return m("sectionId", id, "sectionName", sec.get("name"), "subtitle", sec.get("subtitle"), "bookId", book.get("id"),
                "bookName", book.get("name"), "sheetId", i(sec.get("sheetId")), "sectionType", i(sec.get("type")),
                "fileId", file, "fileName", files.get(file).get("name"), "fileUrl", url(file),
                "videoToAudioUrl", sec.get("audioFileId") == null ? "" : url(sec.get("audioFileId")),
                "filePlayTime", length, "filePlayedTime", p[0], "lectureName", sec.get("lecture"), "feature", sec.get("feature"),
                "coursewareId", ware, "coursewareName", ware == null ? null : files.get(ware).get("name"), "coursewareUrl", url(ware),
                "thumbnail", url(book.get("cover")), "imageUrl", url(book.get("cover")), "clickNumber", clickNumber(7, sec),
                "progress", pass ? 100 : length == 0 ? 0 : Math.min(100, p[1] * 100 / length), "sectionPass", pass,
                "progressBarControl", !pass, "favorite", favourite(me, 7, sec), "isDownload", ware == null ? 0 : 1);
    }

    private int seconds(Map<String, Object> sec) {
        return i(files.get(s(sec.get("fileId"))).get("seconds"));
    }

    private boolean bookPassed(String me, String bookId) {
        return sections(item(6, bookId)).stream().allMatch(sec -> passed.contains(me + "|" + sec.get("id")));
    }

    private int passedCount(String me) {
        return (int) passed.stream().filter(k -> k.startsWith(me + "|")).count();
    }

    private String newbieBook() {
        List<Object> dict = list(map(data.get("dict")).get("NEW_GUY_LESSON"));
        return dict.isEmpty() ? null : s(map(dict.get(0)).get("label"));
    }

    private int clickNumber(int type, Map<String, Object> it) {
        return i(it.get("clickNumber")) + clicks.getOrDefault(type + ":" + it.get("id"), 0);
    }

    private boolean favourite(String me, int type, Map<String, Object> it) {
        return favourites.contains(me + "|" + type + ":" + it.get("id"));
    }

    private static Object subtitle(Map<String, Object> it) {
        for (String k : new String[]{"subTitle", "subtitle", "remark", "intro", "text"}) {
            if (it.get(k) != null) return it.get(k);
        }
        return "";
    }

    private static Object first(Map<String, Object> it) {
        List<Object> list = list(it.get("files"));
        return it.get("fileId") != null ? it.get("fileId") : !list.isEmpty() ? list.get(0) : it.get("cover");
    }

    private String cover(int type, Map<String, Object> it) {
        return type == 7 ? url(item(6, s(it.get("bookId"))).get("cover")) : url(it.get("cover") != null ? it.get("cover") : first(it));
    }

    private List<Object> fileList(Map<String, Object> it) {
        List<Object> ids = it.get("files") != null ? list(it.get("files")) : List.of(first(it));
        return ids.stream().map(id -> m("fileId", s(id), "fileUrl", url(id))).collect(Collectors.toList());
    }

    private List<Map<String, Object>> messages(String me, String type) {
        return list(data.get("messages")).stream().map(Backend::map).filter(o -> o.get("msgType").equals(type))
                .sorted(Comparator.comparing((Map<String, Object> o) -> s(o.get("createTime"))).reversed())
                .map(o -> {
                    Map<String, Object> msg = m("msgId", o.get("id"), "secondMsgType", "", "bizId", "", "additional", "{}");
                    msg.putAll(o);
                    msg.put("status", read.contains(me + "|" + o.get("id")) ? "1" : "0");
                    return msg;
                }).collect(Collectors.toList());
    }

    private String url(Object fileId) {
        Map<String, Object> f = fileId == null ? null : files.get(s(fileId));
        return f == null ? null : baseUrl() + "files/" + f.get("id") + "/" + f.get("name");
    }

    // ---- accounts ----

    private static String phone(Map<String, Object> in) {
        String phone = s(in.get("phone"));
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return phone;
    }

    private Map<String, Object> login(String phone) {
        Map<String, Object> u = users.get(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return m("authorization", "Bearer " + token, "refreshToken", UUID.randomUUID().toString().replace("-", ""),
                "malluser", m("id", u.get("id"), "phone", phone, "name", u.get("name"), "icon", url(u.get("icon")),
                        "roleId", u.get("roleId")),
                "urlConfigVO", m("apiUrl", apiUrl(), "h5Url", h5Url()));
    }

    private String newCaptcha(String phone) {
        String text = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
        captchas.put(phone, text);
        System.out.println("[backend] 图形验证码 " + phone + ": " + text);
        return Base64.getEncoder().encodeToString(png("#9e9e9e"));
    }

    private String randomText(String chars, int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    // ---- files and uploads ----

    private Map<String, Object> uploadInfo(Map<String, Object> in, Map<String, Object> user) {
        String name = Optional.ofNullable(s(in.get("fileName"))).orElse("file").replaceAll("[^\\w.-]", "_");
        String key = "upload/" + user.get("id") + "/" + randomText("abcdefghijkmnpqrstuvwxyz23456789", 10) + "-" + name;
        String accessKey = "STS." + randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 16);
        accessKeys.add(accessKey);
        return m("bucket", BUCKET, "path", key, "url", baseUrl() + BUCKET + "/" + key, "vendor", "oss",
                "payload", m("region", "local", "endpoint", apiUrl(), "accessKey", accessKey,
                        "accessSecret", randomText("abcdefghijkmnpqrstuvwxyz23456789", 24),
                        "stsToken", randomText("abcdefghijkmnpqrstuvwxyz23456789", 32)));
    }

    /** The OSS sink: PutObject, multipart (init, parts, complete, abort) with an issued access key; GET serves the bytes. */
    private void oss(HttpExchange ex, String method, String object, Map<String, String> q, byte[] body) throws IOException {
        String auth = Optional.ofNullable(ex.getRequestHeaders().getFirst("Authorization")).orElse("");
        String uploadId = q.get("uploadId"), key = object.substring(BUCKET.length() + 1);
        if (method.equals("GET") || method.equals("HEAD")) {
            byte[] b = objects.get(object);
            reply(ex, b == null ? 404 : 200, "application/octet-stream", b == null ? new byte[0] : b);
        } else if (!auth.startsWith("OSS ") || !accessKeys.contains(auth.substring(4).split(":")[0])) {
            reply(ex, 403, "application/xml", xml("Error", "Code", "InvalidAccessKeyId", "Message", "unknown access key"));
        } else if (uploadId != null && !multiparts.containsKey(uploadId)) {
            reply(ex, 404, "application/xml", xml("Error", "Code", "NoSuchUpload", "Message", uploadId));
        } else if (method.equals("PUT")) {
            // The part number is stored as given with no range check, and a missing or unparsable
            // one becomes part 0 through i(); OSS accepts only part numbers 1 to 10000.
            if (uploadId != null) multiparts.get(uploadId).put(i(q.get("partNumber")), body);
            else objects.put(object, body);
            ex.getResponseHeaders().add("ETag", etag(body));
            reply(ex, 200, "application/xml", new byte[0]);
        } else if (method.equals("POST") && q.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            multiparts.put(id, new TreeMap<>());
            reply(ex, 200, "application/xml", xml("InitiateMultipartUploadResult", "Bucket", BUCKET, "Key", key, "UploadId", id));
        } else if (method.equals("DELETE") && uploadId != null) {
            multiparts.remove(uploadId);
            reply(ex, 204, "application/xml", new byte[0]);
        } else if (method.equals("POST") && uploadId != null) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            // Completion ignores the part list in the request body and joins every stored part in
            // ascending part-number order. OSS builds the object only from the parts and ETags
            // that the body lists.
            for (byte[] part : multiparts.remove(uploadId).values()) all.write(part);
            objects.put(object, all.toByteArray());
            // The returned ETag is the MD5 of the whole joined object, while OSS gives objects
            // built by multipart upload an ETag that is not the content MD5.
            reply(ex, 200, "application/xml", xml("CompleteMultipartUploadResult", "Location", baseUrl() + object,
                    "Bucket", BUCKET, "Key", key, "ETag", etag(all.toByteArray())));
        } else {
            reply(ex, 405, "application/xml", xml("Error", "Code", "MethodNotAllowed", "Message", method));
        }
    }

    private static byte[] xml(String root, String... kv) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">");
        for (int k = 0; k < kv.length; k += 2) {
            sb.append('<').append(kv[k]).append('>').append(kv[k + 1].replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</").append(kv[k]).append('>');
        }
        return sb.append("</").append(root).append('>').toString().getBytes(UTF_8);
    }

    private static String etag(byte[] b) {
        try {
            return "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(b)) + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String mime(Map<String, Object> f) {
        return switch (s(f.get("kind"))) {
            case "wav" -> "audio/wav";
            case "mp4" -> "video/mp4";
            case "png" -> "image/png";
            case "pdf" -> "application/pdf";
            default -> "application/octet-stream";
        };
    }

    /** Tiny generated files: a quiet 440 Hz tone (8 kHz, 8 bit), an mp4 header, a solid PNG; others are resources. */
    private static byte[] bytes(Map<String, Object> f) throws IOException {
        int seconds = i(f.get("seconds"));
        switch (s(f.get("kind"))) {
            case "wav": {
                int n = seconds * 8000;
                ByteBuffer bb = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
                bb.put("RIFF".getBytes(UTF_8)).putInt(36 + n).put("WAVEfmt ".getBytes(UTF_8)).putInt(16)
                        .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                        .putShort((short) 8).put("data".getBytes(UTF_8)).putInt(n);
                for (int k = 0; k < n; k++) bb.put((byte) (128 + 16 * Math.sin(2 * Math.PI * 440 * k / 8000)));
                return bb.array();
            }
            case "mp4": {
                ByteBuffer bb = ByteBuffer.allocate(24 + 8 + 1024);
                bb.putInt(24).put("ftypisom".getBytes(UTF_8)).putInt(0x200).put("isommp41".getBytes(UTF_8));
                bb.putInt(8 + 1024).put("mdat".getBytes(UTF_8));
                return bb.array();
            }
            case "png":
                return png(s(f.get("color")));
            default:
                try (InputStream in = Backend.class.getResourceAsStream(s(f.get("resource")))) {
                    return Objects.requireNonNull(in, s(f.get("resource"))).readAllBytes();
                }
        }
    }

    /** A solid 96x96 PNG, encoded by hand (no AWT). */
    static byte[] png(String color) {
        int rgb = Integer.decode(color), w = 96, line = 1 + 3 * w;
        byte[] raw = new byte[w * line];
        for (int k = 0; k < w * w; k++) {
            int o = k / w * line + 1 + 3 * (k % w);
            raw[o] = (byte) (rgb >> 16);
            raw[o + 1] = (byte) (rgb >> 8);
            raw[o + 2] = (byte) rgb;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] packed = new byte[raw.length + 64];
        int n = deflater.deflate(packed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", Arrays.copyOf(packed, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(8).putInt(data.length).put(type.getBytes(UTF_8)).array());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- helpers ----

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        // Sent under the exact name Content-Type, which the OSS SDK looks up (as CompleteMultipartUpload's
        // type); the JDK server's own headers would spell it Content-type.
        responseHeaderMap(ex).put("Content-Type", List.of(type));
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
    }

    /** The response headers as sent, names unchanged (needs --add-opens jdk.httpserver/com.sun.net.httpserver). */
    private static Map<String, List<String>> responseHeaderMap(HttpExchange ex) throws IOException {
        try {
            Field map = Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            return (Map<String, List<String>>) map.get(ex.getResponseHeaders());
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return q;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(k < x.length ? i(x[k]) : 0, k < y.length ? i(y[k]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) map.put((String) kv[k], kv[k + 1]);
        return map;
    }

    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static String s(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? null : o.toString();
    }

    static int i(Object o) {
        try {
            return o == null ? 0 : (int) Double.parseDouble(s(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(Object o) {
        return o instanceof Boolean ? (Boolean) o : "true".equals(s(o)) || "1".equals(s(o));
    }

    /** A business failure: the error envelope (HTTP 200 unless given), whose msg the app shows. */
    static class Fail extends RuntimeException {
        final int status, code;

        Fail(String msg) {
            this(200, 400, msg);
        }

        Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }
}
