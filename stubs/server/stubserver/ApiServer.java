// Stands in for the app's API server: a small JSON API on 127.0.0.1 with the seed
// data of seed.json. Run alone by the README (main), or in-process by the tests (startOnce).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Seed data, sessions and SMS records live in plain fields. Every public test method is
 * synchronized, and handle runs route inside a synchronized block on the same instance, so a
 * request and a test call never change this state at the same time.
 */
public final class ApiServer {
    /**
     * Cookie name for the session id: login sets it, logout clears it with Max-Age=0, and Req
     * reads it from the Cookie headers.
     */
    static final String COOKIE = "SESSIONID";
    /**
     * Eleven digits starting 070, 080 or 090. For example 09012345678 matches, but the ten-digit
     * 0901234567 does not. Only judge checks it.
     */
    static final Pattern PHONE = Pattern.compile("^(070|080|090)\\d{8}$");
    /**
     * Eight to sixteen ASCII letters or digits, so "abc12345" passes and "abc-1234" fails. regist
     * and changePassword both check it.
     */
    static final Pattern PASSWD = Pattern.compile("^[a-zA-Z0-9]{8,16}$");
    /**
     * Only a loose shape check: one @, no whitespace, and a dot after the @.
     */
    static final Pattern MAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /**
     * Anchored at the end and used with find(), so "App/1.2.3" yields "1.2.3". A User-Agent ending
     * in ")" yields no match.
     */
    static final Pattern VERSION = Pattern.compile("(\\d+(?:\\.\\d+)*)$");
    /**
     * Ten minutes, that is 600000 ms after send.json.
     */
    static final long SMS_TTL_MS = 10 * 60 * 1000L;
    /**
     * collate rejects once the wrong count exceeds this, so the first five wrong passcodes answer
     * 104 and the sixth answers 106.
     */
    static final int SMS_MAX_WRONG = 5;
    private static ApiServer running;

    /**
     * serializeNulls keeps JsonNull members such as password_error_message in the output instead
     * of dropping them.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    /**
     * Mutable JSON taken from the seed. regist, push/registToken and changePassword modify it, and
     * reset replaces it.
     */
    private JsonArray members, menulist, news;
    /**
     * Keyed by phone number. Each entry holds a target_list and a region_cd.
     */
    private JsonObject tenants;
    private String maintenanceMessage;
    private final Map<String, String> sessions = new HashMap<>();      // session id -> member_cd
    /**
     * passcodeFor keeps the last match while iterating, so it depends on this insertion order.
     * Entries are removed only by reset, so old ids stay usable.
     */
    private final Map<String, Sms> sms = new LinkedHashMap<>();        // sms_specific_id -> SMS, in issue order
    /**
     * One above the highest seeded member_id; regist takes it and increments it.
     */
    private int nextMemberId;
    /**
     * Read in handle after routing, so the request itself still runs while maintenance is on.
     */
    private boolean maintenance;
    private String maintenanceEnd, minVersion;

    /** One SMS passcode issued by sms/send.json. */
    private static final class Sms {
        String phone;
        /**
         * passcode is 100000 to 999999. wrong counts failed collate calls for this id only, so a
         * new send.json starts again at zero.
         */
        int passcode, wrong;
        long expires;
        /**
         * Set by a successful collate and required by collatedPhone for getContract and regist.
         */
        boolean collated;
    }

    /** An API error: answered with its HTTP status and {code, message} (ApiErrorResponse). */
    private static final class ApiError extends RuntimeException {
        /**
         * status is the HTTP status; code is the body's code field. The two can differ, as with
         * 400 and 104.
         */
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** The parts of a request the endpoints read. */
    private static final class Req {
        final String path, ua;
        /**
         * Query and body pairs are merged. A repeated name keeps every value in order, query
         * values first, which decided[] relies on.
         */
        final Map<String, List<String>> params = new HashMap<>();
        String sid;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            ua = ex.getRequestHeaders().getFirst("User-Agent");
            parse(ex.getRequestURI().getRawQuery());
            // The body is parsed as URL-encoded pairs whatever its Content-Type.
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String c : h.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    // If several SESSIONID cookies arrive, the last one wins.
                    if (kv.length == 2 && kv[0].equals(COOKIE)) sid = kv[1];
                }
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String p : s.split("&")) {
                if (p.isEmpty()) continue;
                // The split limit of 2 keeps later '=' signs in the value: "a=b=c" gives a →
                // "b=c", and a bare "flag" gives the value "".
                String[] kv = p.split("=", 2);
                params.computeIfAbsent(dec(kv[0]), k -> new ArrayList<>()).add(kv.length > 1 ? dec(kv[1]) : "");
            }
        }

        private static String dec(String s) {
            // URLDecoder turns '+' into a space.
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String param(String name) {
            List<String> v = params.get(name);
            // First value only. This is null when the name is absent and "" when it was sent
            // without a value.
            return v == null ? null : v.get(0);
        }
    }

    private ApiServer(int port) throws IOException {
        // reset runs before start so that the first request finds seed data loaded.
        reset();
        // Bound to loopback only. Port 0 lets the system pick a port, which port() then reports.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- in-process API for tests (plain String/boolean/int/void signatures, called by reflection) ----

    /** Starts the server once per JVM; later calls return the running instance whatever the port. */
    public static synchronized ApiServer startOnce(int port) {
        if (running == null) {
            try {
                // The port argument only matters on the first call.
                running = new ApiServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Reloads the seed data; drops sessions and SMS; switches back to the system properties' values. */
    public synchronized void reset() {
        // The seed is read afresh, so every change made by requests since the last reset is
        // discarded.
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        members = seed.getAsJsonArray("members");
        tenants = seed.getAsJsonObject("tenants");
        menulist = seed.getAsJsonArray("menulist");
        news = seed.getAsJsonArray("news");
        maintenanceMessage = seed.get("mainte_message").getAsString();
        nextMemberId = 1;
        // member_id values must be integer strings. Seeded ids "1" and "3" give nextMemberId 4.
        for (JsonElement m : members) nextMemberId = Math.max(nextMemberId, Integer.parseInt(str(m, "member_id")) + 1);
        sessions.clear();
        sms.clear();
        // True only when the system property reads "true", ignoring case.
        setMaintenance(Boolean.getBoolean("stubserver.maintenance"));
        // A malformed property makes setMinVersion throw, so reset and startOnce throw as well.
        setMinVersion(System.getProperty("stubserver.minVersion"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The passcode of the last SMS issued to the phone, or null. */
    public synchronized String passcodeFor(String phone) {
        String last = null;
        // Returns the most recent passcode even if it has expired or was already collated.
        for (Sms s : sms.values()) if (s.phone.equals(phone)) last = String.valueOf(s.passcode);
        return last;
    }

    /** Makes every SMS issued to the phone expired (collate then answers 204). */
    public synchronized void expireSms(String phone) {
        // collatedPhone does not look at expiry, so an SMS already collated still works for
        // getContract and regist.
        for (Sms s : sms.values()) if (s.phone.equals(phone)) s.expires = 0;
    }

    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
        // Two hours ahead with minutes cut to zero: called at 14:37, this gives 16:00 on the
        // formatted day. It is recomputed even when maintenance is switched off.
        maintenanceEnd = LocalDateTime.now().plusHours(2).withMinute(0)
                .format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"));
    }

    /** Replies to a User-Agent whose version is below v carry update=1; null = no minimum. */
    public synchronized void setMinVersion(String v) {
        // "1.2" is accepted and "1.2a" throws. Blank or null clears the minimum.
        if (v != null && !v.isBlank() && !v.trim().matches("\\d+(\\.\\d+)*")) throw new IllegalArgumentException("version: " + v);
        minVersion = v == null || v.isBlank() ? null : v.trim();
    }

    public synchronized String pushTokenOf(String memberCd) {
        JsonObject m = findMember(memberCd);
        // Null both for an unknown member and for one that has not registered a token yet.
        return m == null ? null : str(m, "push_token");
    }

    /** True when member_cd or mail + password would log in (member exists, not locked). */
    public synchronized boolean canLogin(String memberCd, String passwd) {
        JsonObject m = findMember(memberCd);
        // Same order of checks as login. findMember also accepts a mail address, matched ignoring
        // case.
        return m != null && !m.get("locked").getAsBoolean() && str(m, "passwd").equals(passwd);
    }

    public synchronized boolean needsFirstPasswordChange(String memberCd) {
        JsonObject m = findMember(memberCd);
        // Seeded as true for some members and cleared only by a successful changePassword.
        return m != null && m.get("manage_flg").getAsBoolean();
    }

    public synchronized boolean isLoggedIn(String memberCd) {
        JsonObject m = findMember(memberCd);
        // Matches any open session of the member, even when the member was looked up by mail.
        return m != null && sessions.containsValue(str(m, "member_cd"));
    }

    public static void main(String[] args) {
        // Defaults to port 8080; otherwise the first argument is parsed as the port.
        ApiServer s = startOnce(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer listening on http://127.0.0.1:" + s.port() + "/"
                + (s.maintenance ? " (maintenance)" : "") + (s.minVersion != null ? " (min version " + s.minVersion + ")" : ""));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            // Matched by suffix, so any path prefix works. This page skips the session check and
            // the maintenance and update fields.
            if (r.path.endsWith("/tempRegist/index.html")) { // page behind @string/temp_regist_url
                send(ex, 200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>仮登録</title></head>"
                        + "<body><h1>仮登録</h1><p>仮登録の受付ページ（スタブ）です。</p></body></html>");
                return;
            }
            int status = 200;
            JsonObject body;
            // Routing and the reply fields added after it see one consistent state, and test calls
            // cannot interleave with them.
            synchronized (this) {
                try {
                    body = route(r, ex);
                } catch (ApiError e) {
                    status = e.status;
                    body = obj("code", e.code, "message", e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    body = obj("code", 500, "message", "サーバーでエラーが発生しました。");
                }
                // Added to every JSON reply, including errors and 404s.
                if (maintenance) {
                    body.addProperty("maintenance", 1);
                    body.addProperty("mainte_message", maintenanceMessage);
                    body.addProperty("mainte_end_datetime", maintenanceEnd);
                }
                // With minVersion "2.0" and a User-Agent ending "1.9.9", the reply carries
                // update=1.
                if (minVersion != null && olderThan(r.ua, minVersion)) body.addProperty("update", 1);
            }
            // Sent after the lock is released, so a slow client does not block other requests.
            send(ex, status, "application/json; charset=UTF-8", gson.toJson(body));
        } finally {
            // Closing in finally ends the exchange even when parsing or sending throws.
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        // Uses the UTF-8 byte count, not the character count, because the Japanese messages take
        // several bytes per character.
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    private JsonObject route(Req r, HttpExchange ex) {
        String[] seg = r.path.split("/");
        // The key is the last two path segments, so "/api/v1/auth/login.json" routes as
        // "auth/login.json". "/x" gives "/x" and "/" gives "/"; both reach the 404 default.
        String ep = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : r.path;
        switch (ep) {
            case "auth/login.json":
                return login(r, ex);
            case "push/registToken.json": {
                JsonObject m = member(r);
                // Requires a session. Each call overwrites the member's push_token.
                m.addProperty("push_token", need(r, "token"));
                return ok();
            }
            case "menu/getList.json":
                member(r);
                // deepCopy keeps the stored list apart from the reply object.
                return obj("code", 0, "message", "", "menulist", menulist.deepCopy());
            case "news/getUnreadCount.json": {
                String cd = str(member(r), "member_cd");
                int unread = 0;
                // Counts news items whose read_by array lacks this member_cd. No endpoint here
                // marks news as read.
                for (JsonElement n : news) if (!n.getAsJsonObject().getAsJsonArray("read_by").contains(new JsonPrimitive(cd))) unread++;
                return obj("code", 0, "unread_count", unread);
            }
            case "auth/logout.json":
                member(r);
                // Ends only the caller's session; other sessions of the same member stay open.
                sessions.remove(r.sid);
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Max-Age=0; Path=/");
                return ok();
            case "sms/send.json":
                return smsSend(r);
            case "sms/collate.json":
                return collate(r);
            case "memberRegist/judge.json":
                return judge(r);
            case "memberRegist/getContract.json":
                // Needs a collated SMS. collatedPhone guarantees that the phone is a tenant key.
                return obj("code", 0, "message", "", "target_list",
                        tenants.getAsJsonObject(collatedPhone(r)).getAsJsonArray("target_list").deepCopy());
            case "members/checkExistsMailaddr.json":
                // No session is needed. An address already in use is reported as code 1 with HTTP
                // 200.
                return findByMail(need(r, "mail_addr")) == null ? ok()
                        : obj("code", 1, "message", "このメールアドレスは既に登録されています。");
            case "memberRegist/regist.json":
                return regist(r);
            case "members/firstChangePassword.json":
                return changePassword(r);
            default:
                throw new ApiError(404, 404, "指定されたAPIは存在しません。");
        }
    }

    // ---- endpoints ----

    private JsonObject login(Req r, HttpExchange ex) {
        // member_cd may also be a mail address, because findMember falls back to findByMail.
        JsonObject m = findMember(r.param("member_cd"));
        // Checked before the password, so a locked account answers 403/103 even when the password
        // is wrong.
        if (m != null && m.get("locked").getAsBoolean()) {
            throw new ApiError(403, 103, "アカウントがロックされています。お問い合わせ窓口へご連絡ください。");
        }
        if (m == null || !str(m, "passwd").equals(r.param("passwd"))) {
            // Wrong credentials are not an HTTP error: the reply is 200 with code 1.
            return obj("code", 1, "message", "会員IDまたはパスワードが正しくありません。");
        }
        // Only the session the caller already holds is replaced.
        if (r.sid != null) sessions.remove(r.sid);
        String sid = newId();
        sessions.put(sid, str(m, "member_cd"));
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/; HttpOnly");
        return obj("code", 0, "message", "", "member_id", str(m, "member_id"), "nick_name", str(m, "nick_name"),
                "passwd_hint", str(m, "passwd_hint"), "passwd_hint_ans", str(m, "passwd_hint_ans"),
                "region_cd", str(m, "region_cd"), "manage_flg", m.get("manage_flg").getAsBoolean());
    }

    private JsonObject smsSend(Req r) {
        String phone = r.param("phone_num");
        // Any tenant phone is accepted; the PHONE format is checked only by judge.
        if (phone == null || !tenants.has(phone)) throw new ApiError(400, 400, "SMSを送信できない電話番号です。");
        Sms s = new Sms();
        s.phone = phone;
        // nextInt(900000) is 0 to 899999, so the passcode is always six digits.
        s.passcode = 100000 + random.nextInt(900000);
        s.expires = System.currentTimeMillis() + SMS_TTL_MS;
        String id = newId();
        sms.put(id, s);
        // Printed so that someone running main can read the passcode.
        System.out.println("SMS to " + phone + ": " + s.passcode);
        return obj("code", 0, "message", "", "sms_specific_id", id);
    }

    private JsonObject collate(Req r) {
        // Check order: unknown id gives 104, an exhausted count gives 106, expiry gives 204, and
        // only then is the passcode compared.
        Sms s = sms.get(r.param("sms_specific_id"));
        if (s == null) throw new ApiError(400, 104, "認証コードが正しくありません。");
        if (s.wrong > SMS_MAX_WRONG) throw new ApiError(400, 106, "認証コードの入力回数が上限を超えました。");
        if (System.currentTimeMillis() > s.expires) throw new ApiError(400, 204, "認証コードの有効期限が切れています。");
        // Compared as numbers, so " 123456 " and "0123456" both match 123456.
        if (!samePasscode(s, r.param("sms_passcode"))) {
            s.wrong++;
            if (s.wrong > SMS_MAX_WRONG) throw new ApiError(400, 106, "認証コードの入力回数が上限を超えました。");
            throw new ApiError(400, 104, "認証コードが正しくありません。");
        }
        // Collating again is allowed, and the wrong count is not reset.
        s.collated = true;
        return ok();
    }

    private JsonObject judge(Req r) {
        String phone = r.param("phone_num");
        // Format first, then tenant lookup. It passes when at least one target has no member_id,
        // even if another target is already registered.
        if (phone == null || !PHONE.matcher(phone).matches()) return obj("code", 1, "message", "電話番号の形式が正しくありません。");
        JsonObject t = tenants.getAsJsonObject(phone);
        if (t == null) return obj("code", 1, "message", "ご契約情報に登録されていない電話番号です。");
        for (JsonElement target : t.getAsJsonArray("target_list")) if (str(target, "member_id") == null) return ok();
        return obj("code", 1, "message", "この電話番号のご契約者様はすでに会員登録済みです。");
    }

    private JsonObject regist(Req r) {
        // Check order: SMS, target matched on both target_id and contract_id, already registered,
        // mail format, mail taken, password, then the numeric parameters.
        String phone = collatedPhone(r);
        JsonObject tenant = tenants.getAsJsonObject(phone), target = null;
        for (JsonElement t : tenant.getAsJsonArray("target_list")) {
            if (str(t, "target_id").equals(r.param("target_id")) && str(t, "contract_id").equals(r.param("contract_id"))) target = t.getAsJsonObject();
        }
        if (target == null) throw new ApiError(400, 201, "ご契約情報が確認できません。");
        if (str(target, "member_id") != null) throw new ApiError(400, 201, "このご契約者様はすでに会員登録済みです。");
        String mail = r.param("mail_addr"), pw = r.param("passwd");
        if (mail == null || !MAIL.matcher(mail).matches()) throw new ApiError(400, 206, "メールアドレスの形式が正しくありません。");
        if (findByMail(mail) != null) throw new ApiError(400, 202, "このメールアドレスは既に登録されています。");
        if (pw == null || !PASSWD.matcher(pw).matches()) throw new ApiError(400, 204, "パスワードは半角英数字8〜16文字で入力してください。");
        // A missing or non-numeric passwd_hint or live_plan gives 400/206 before anything is
        // stored.
        int hint = intParam(r.param("passwd_hint"), "passwd_hint"), livePlan = intParam(r.param("live_plan"), "live_plan");
        JsonArray decided = new JsonArray();
        for (String d : r.params.getOrDefault("decided[]", List.of())) decided.add(intParam(d, "decided[]"));
        // The mail address becomes member_cd. nick_name comes from the target and region_cd from
        // the tenant, and manage_flg starts false.
        JsonObject m = obj("member_cd", mail, "passwd", pw, "mail", mail,
                "passwd_hint", hint, "passwd_hint_ans", r.param("passwd_hint_ans"),
                "nick_name", str(target, "name"), "member_id", String.valueOf(nextMemberId++),
                "region_cd", str(tenant, "region_cd"), "manage_flg", false, "locked", false,
                "coming_trigger", r.param("coming_trigger"), "decided", decided, "live_plan", livePlan);
        members.add(m);
        // Linking the target makes judge and any later regist see this contract as registered.
        target.addProperty("member_id", str(m, "member_id"));
        return ok();
    }

    private JsonObject changePassword(Req r) {
        // No session is needed: the member is found by member_cd or mail, and an unknown member
        // also gets 401.
        JsonObject m = findMember(r.param("member_cd"));
        String current = m == null ? null : str(m, "passwd"), pw = r.param("passwd");
        if (current == null || !current.equals(r.param("current_passwd"))) {
            throw new ApiError(401, 401, "現在のパスワードが正しくありません。");
        }
        // Validation failures answer HTTP 200 with code 1 and a password_error_message.
        if (pw == null || !PASSWD.matcher(pw).matches()) {
            return obj("code", 1, "message", "パスワードを変更できませんでした。",
                    "password_error_message", "パスワードは半角英数字8〜16文字で入力してください。");
        }
        if (pw.equals(current)) {
            return obj("code", 1, "message", "パスワードを変更できませんでした。",
                    "password_error_message", "現在のパスワードと異なるパスワードを入力してください。");
        }
        // Hint fields change only when the parameter is exactly "true".
        boolean hint = "true".equals(r.param("change_passwd_hint"));
        // Parsed before any write, so a bad passwd_hint leaves the password unchanged.
        int hintCode = hint ? intParam(r.param("passwd_hint"), "passwd_hint") : 0;
        m.addProperty("passwd", pw);
        // Clears the first-change requirement that login reports as manage_flg.
        m.addProperty("manage_flg", false);
        if (hint) {
            m.addProperty("passwd_hint", hintCode);
            m.addProperty("passwd_hint_txt", r.param("passwd_hint_txt"));
            m.addProperty("passwd_hint_ans", r.param("passwd_hint_ans"));
        }
        return obj("code", 0, "message", "", "password_error_message", null);
    }

    // ---- helpers ----

    /** The member of the request's session cookie, else error 401. */
    private JsonObject member(Req r) {
        // No cookie, an unknown session id, or a session whose member is gone all lead to 401.
        String cd = r.sid == null ? null : sessions.get(r.sid);
        JsonObject m = cd == null ? null : findMember(cd);
        if (m == null) throw new ApiError(401, 401, "ログインしてください。");
        return m;
    }

    /** The phone of a collated SMS matching the request's id, passcode and phone, else error 104. */
    private String collatedPhone(Req r) {
        Sms s = sms.get(r.param("sms_specific_id"));
        // Requires a collated SMS whose passcode and phone match again. Expiry is not checked
        // here.
        if (s == null || !s.collated || !samePasscode(s, r.param("sms_passcode")) || !s.phone.equals(r.param("phone_num"))) {
            throw new ApiError(400, 104, "SMS認証が確認できません。最初からやり直してください。");
        }
        return s.phone;
    }

    private static boolean samePasscode(Sms s, String given) {
        try {
            // A value too long for a long also throws NumberFormatException and counts as a
            // mismatch.
            return given != null && Long.parseLong(given.trim()) == s.passcode;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private JsonObject findMember(String cdOrMail) {
        if (cdOrMail == null) return null;
        // An exact member_cd match is tried first, then the mail address ignoring case.
        for (JsonElement m : members) if (cdOrMail.equals(str(m, "member_cd"))) return m.getAsJsonObject();
        return findByMail(cdOrMail);
    }

    private JsonObject findByMail(String mail) {
        // Members without a mail field give null from str, and equalsIgnoreCase(null) is false, so
        // they never match.
        for (JsonElement m : members) if (mail.equalsIgnoreCase(str(m, "mail"))) return m.getAsJsonObject();
        return null;
    }

    private static String need(Req r, String name) {
        String v = r.param(name);
        // An empty value is treated the same as a missing one.
        if (v == null || v.isEmpty()) throw new ApiError(400, 400, name + "を指定してください。");
        return v;
    }

    private static int intParam(String v, String name) {
        try {
            // null becomes "", which fails to parse and gives 400/206.
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 206, name + "の値が正しくありません。");
        }
    }

    /** True when the version at the end of the User-Agent is below min (no version = not below). */
    static boolean olderThan(String ua, String min) {
        Matcher m = VERSION.matcher(ua == null ? "" : ua.trim());
        if (!m.find()) return false;
        String[] a = m.group(1).split("\\."), b = min.split("\\.");
        // Missing parts count as 0. "1.10" against "1.9" stops at 10 > 9, so the result is false.
        // "1.2" against "1.2.1" compares 0 < 1 and gives true. Equal versions give false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static String str(JsonElement o, String name) {
        JsonElement v = o.getAsJsonObject().get(name);
        // Numbers and booleans come back as text, and an absent member or a JSON null gives null.
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static JsonObject ok() {
        return obj("code", 0, "message", "");
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments are key/value pairs with String keys. Any value that is not null, JSON, a
        // number or a boolean is stored through toString.
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private String newId() {
        // %016x renders negative longs as sixteen two's-complement hex digits, so every id has 32
        // hex characters, that is 128 random bits.
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    private static String readSeed() {
        // Read from the classpath on every reset.
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubserver/seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("seed.json not found", e);
        }
    }
}
