/*
 * Stands in for the app's backend server (the api/v1 host that apimanager/RamaApiManager.kt talks to),
 * which can't be had. It serves, under /api/v1/, every endpoint RamaApiManager calls, answering the envelope
 * {"status", "message"[, "packet"]} its callbacks read, and does the work on its own in-memory state, seeded
 * afresh on each start from a plain JSON file: system property rama.backend.seed, by default
 * stubs/backend/seed.json relative to the working directory ("{base}" in it becomes the base URL).
 * OTPs and e-mails it "sends" go to its log (stdout and log()); tests read an OTP with lastOtp(phone or token).
 * A call that needs a member and carries no valid bearer token gets the expired-session envelope.
 */
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInBackend {
  /** The after-paid address the app's payment and balance WebViews watch for; the DANA pages end there. */
  public static final String AFTER_PAID = "http://sandbox.example/api/v1/order/after-paid";
  static final String EXPIRED_SESSION = "Sesi Anda telah berakhir, silakan masuk kembali.";
  static final long PAY_WINDOW = 60 * 60 * 1000L, DAY = 24 * 60 * 60 * 1000L;
  static final int PAGE_SIZE = 10;
  static final byte[] PNG = Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

  private final Path seed;
  private final Random random = new Random();
  private final List<String> log = Collections.synchronizedList(new ArrayList<>());
  private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  private HttpServer server;
  private String base;
  private JsonObject db;
  private Map<String, JsonObject> otpTokens;  // login / phone-change token -> {kind, phone, otp, member | registration}
  private Map<String, Integer> sessions;      // access token -> member id
  private Map<String, String> otps;           // token or phone -> last OTP sent
  private Map<String, Integer> danaLinks;     // DANA binding code -> member id
  private Map<String, byte[]> files;          // uploaded profile photos
  private int nextId, plays;
  private String failNext;                    // a path (after /api/v1/) whose next request answers a server error

  public StandInBackend() {
    this(Paths.get(System.getProperty("rama.backend.seed", "stubs/backend/seed.json")));
  }

  public StandInBackend(Path seed) {
    this.seed = seed;
  }

  /** Starts on 127.0.0.1 (port 0 = any free port), fresh from the seed; returns the base URL. */
  public synchronized String start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    load();
    server.createContext("/", this::serve);
    // One thread per exchange: a request whose body never comes in full holds up only itself.
    server.setExecutor(Executors.newCachedThreadPool(run -> {
      Thread t = new Thread(run, "stand-in");
      t.setDaemon(true);
      return t;
    }));
    server.start();
    log("stand-in backend at " + base);
    return base;
  }

  public synchronized void stop() {
    if (server != null) server.stop(0);
    server = null;
  }

  public synchronized String baseUrl() { return base; }

  /** Back to the seed's state on the same address (RamaApiManager keeps the first base URL it reads). */
  public synchronized void reset() throws IOException { load(); }

  /** The last OTP sent for a login / phone-change token or to a phone number; null if none. */
  public synchronized String lastOtp(String tokenOrPhone) {
    String otp = otps.get(tokenOrPhone);
    return otp != null ? otp : otps.get(phoneKey(tokenOrPhone));
  }

  public List<String> log() { return new ArrayList<>(log); }

  /** The requests received since the last (re)seed, as "METHOD path?query" (path after /api/v1/, query as sent). */
  public List<String> requests() { return new ArrayList<>(requests); }

  /** app/version: under_maintenance "yes" or "no". */
  public synchronized void setMaintenance(boolean on) {
    db.getAsJsonObject("app_version").addProperty("under_maintenance", on ? "yes" : "no");
  }

  /** app/version: the version code below which the app must update. */
  public synchronized void setForceCode(int code) {
    JsonObject force = db.getAsJsonObject("app_version").getAsJsonObject("force_version");
    force.addProperty("code", String.valueOf(code));
    force.addProperty("is_forced", "YES");
  }

  /** A member's points balance, by phone number. */
  public synchronized void setPoints(String phone, int points) {
    memberByPhone(phone).addProperty("points", points);
  }

  /** Empties one of the seed's lists (e.g. "faqs"), as a backend with none of them would answer. */
  public synchronized void clear(String list) {
    db.add(list, new JsonArray());
  }

  /** The next request whose path (after /api/v1/) starts with this answers 500, as a failing server or network would. */
  public synchronized void failNext(String path) {
    failNext = path;
  }

  public static void main(String[] args) throws Exception {
    System.out.println(new StandInBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
  }

  // ---- state ----

  private void load() throws IOException {
    db = new JsonParser().parse(new String(Files.readAllBytes(seed), UTF_8).replace("{base}", base)).getAsJsonObject();
    log.clear();
    requests.clear();
    otpTokens = new HashMap<>();
    sessions = new HashMap<>();
    otps = new HashMap<>();
    danaLinks = new HashMap<>();
    files = new HashMap<>();
    nextId = 5000;
    plays = 0;
    failNext = null;
    String guide = "Tunjukkan kartu member atau barcode ke kasir.";
    for (JsonObject m : all("members")) {
      m.addProperty("dob", String.valueOf(dateMillis(s(m, "dob"))));
      fill(m, "activation_code", "", "user_role_id", 2, "card_image", base + "images/card.png", "profile_image", "");
    }
    for (JsonObject v : all("vouchers")) {
      String image = base + "images/voucher-" + i(v, "id");
      fill(v, "voucher_image", image + ".png", "voucher_featured_image", image + "-featured.png", "description", s(v, "name"),
          "description_guide", guide, "valid_date", s(v, "expired_date"), "discount_display", "", "discount_type", "percent",
          "coupon_sku_group", "SKU" + (1000 + i(v, "id")), "fake_barcode", String.format("20%011d", i(v, "id")), "status", "Available",
          "featured", "NO", "voucher_group_type", "voucher", "total_voucher", i(v, "remaining_qty") + i(v, "purchase_qty"));
      fill(v, "discount_value", s(v, "discount_display"));
    }
    for (JsonObject mv : all("my_vouchers")) barcodes(mv);
    for (JsonObject m : all("merchants"))
      fill(m, "image", base + "images/merchant-" + i(m, "id") + ".png", "privilege_image", base + "images/merchant-" + i(m, "id") + "-big.png",
          "description_md", s(m, "description"), "description_guide", guide, "featured", "NO");
    for (JsonObject p : all("products")) fill(p, "description", s(p, "name"), "zones", "Nasional", "start_date", "2019-01-01", "end_date", "2099-12-31");
    for (String list : new String[]{"faqs", "benefits"}) for (JsonObject o : all(list)) fill(o, "description_md", s(o, "description"));
    for (JsonObject o : all("outlets"))
      fill(o, "latlng", latlng(d(o, "latitude"), d(o, "longitude")), "info_window", "<b>" + s(o, "name") + "</b><br>" + s(o, "address"),
          "info_window_md", "**" + s(o, "name") + "**\n" + s(o, "address"));
  }

  private List<JsonObject> all(String name) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonElement e : db.getAsJsonArray(name)) l.add(e.getAsJsonObject());
    return l;
  }

  private List<JsonObject> where(String name, Predicate<JsonObject> p) {
    List<JsonObject> l = all(name);
    l.removeIf(p.negate());
    return l;
  }

  private JsonObject find(String name, Predicate<JsonObject> p) {
    List<JsonObject> l = where(name, p);
    return l.isEmpty() ? null : l.get(0);
  }

  private JsonObject byId(String name, int id) { return find(name, o -> i(o, "id") == id); }

  private JsonObject add(String name, JsonObject o) {
    db.getAsJsonArray(name).add(o);
    return o;
  }

  private void remove(String name, JsonObject o) { db.getAsJsonArray(name).remove(o); }

  /** The member's rows, newest first. */
  private List<JsonObject> mine(String name, JsonObject me) {
    List<JsonObject> l = where(name, o -> i(o, "user_id") == i(me, "id"));
    l.sort(Comparator.comparingInt((JsonObject o) -> i(o, "id")).reversed());
    return l;
  }

  private JsonObject memberByPhone(String phone) {
    String key = phoneKey(phone);
    return key.isEmpty() ? null : find("members", m -> key.equals(phoneKey(s(m, "phone_number"))));
  }

  private JsonObject memberByEmail(String email) {
    return find("members", m -> email.trim().equalsIgnoreCase(s(m, "email")));
  }

  private void log(String line) {
    log.add(line);
    System.out.println("[stand-in] " + line);
  }

  private void mail(String to, String text) { log("MAIL to " + to + ": " + text); }

  private void notify(JsonObject me, String title, String text) {
    add("notifications", obj("id", nextId++, "user_id", i(me, "id"), "title", title, "description", text, "is_read", "NO"));
  }

  // ---- HTTP ----

  private static class Req {
    String method, path, token;
    Map<String, String> q = new HashMap<>();
    JsonObject body = new JsonObject();
    byte[] file;
    JsonObject me;
  }

  private static class Reply {
    int code;
    String type, location;
    byte[] body;

    Reply(int code, String type, byte[] body) {
      this.code = code;
      this.type = type;
      this.body = body;
    }
  }

  private void serve(HttpExchange ex) throws IOException {
    Reply out;
    try {
      Req r = read(ex);  // the body is read before the lock is taken
      synchronized (this) {
        Integer id = r.token == null ? null : sessions.get(r.token);
        if (id != null) r.me = byId("members", id);
        if (failNext != null && r.path.startsWith(failNext)) {
          failNext = null;
          throw new IOException("failed as asked");
        }
        out = route(r);
      }
    } catch (Exception e) {
      e.printStackTrace();
      out = json(500, obj("status", false, "message", "Server error: " + e));
    }
    ex.getResponseHeaders().set("Cache-Control", "no-store");
    // One exchange per connection: a client that keeps sockets across a long run can't reuse one the server timed out.
    ex.getResponseHeaders().set("Connection", "close");
    ex.getResponseHeaders().set("Content-Type", out.type);
    if (out.location != null) ex.getResponseHeaders().set("Location", out.location);
    ex.sendResponseHeaders(out.code, out.body.length == 0 ? -1 : out.body.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out.body);
    }
  }

  private Req read(HttpExchange ex) throws IOException {
    Req r = new Req();
    r.method = ex.getRequestMethod();
    r.path = ex.getRequestURI().getRawPath().replaceFirst("^/api/v1/", "").replaceAll("/+$", "");
    form(ex.getRequestURI().getRawQuery(), r.q, null);
    requests.add(r.method + " " + r.path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
    byte[] raw = ex.getRequestBody().readAllBytes();
    String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
    if (type.startsWith("multipart/")) multipart(raw, type, r);
    else if (type.contains("json") && raw.length > 0) {
      JsonElement e = new JsonParser().parse(new String(raw, UTF_8));
      if (e.isJsonObject()) r.body = e.getAsJsonObject();
    } else form(new String(raw, UTF_8), null, r.body);
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    if (auth != null && auth.startsWith("Bearer ")) {
      r.token = auth.substring(7).trim();
    }
    return r;
  }

  /** Query strings come unencoded from the app, so anything that does not decode is taken as it is. */
  private static void form(String raw, Map<String, String> map, JsonObject obj) {
    if (raw == null) return;
    for (String kv : raw.split("&")) {
      if (kv.isEmpty()) continue;
      int eq = kv.indexOf('=');
      String k = decode(eq < 0 ? kv : kv.substring(0, eq)), v = eq < 0 ? "" : decode(kv.substring(eq + 1));
      if (map != null) map.put(k, v);
      else obj.addProperty(k, v);
    }
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (Exception e) {
      return s;
    }
  }

  private static void multipart(byte[] raw, String type, Req r) {
    String boundary = type.replaceFirst(".*boundary=", "").replace("\"", "").trim();
    for (String part : new String(raw, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
      int end = part.indexOf("\r\n\r\n");
      Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(0, end)));
      if (end < 0 || !name.find()) continue;
      byte[] bytes = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(ISO_8859_1);
      if (part.substring(0, end).contains("filename=")) r.file = bytes;
      else r.body.addProperty(name.group(1), new String(bytes, UTF_8));
    }
  }

  private static Reply json(int code, JsonObject o) { return new Reply(code, "application/json; charset=utf-8", o.toString().getBytes(UTF_8)); }

  private static Reply envelope(boolean status, Object message, JsonElement packet) {
    JsonObject o = obj("status", status);
    o.add("message", message instanceof JsonElement ? (JsonElement) message : new JsonPrimitive(String.valueOf(message)));
    if (packet != null) o.add("packet", packet);
    return json(200, o);
  }

  private static Reply ok(Object message) { return envelope(true, message, null); }

  private static Reply fail(String message) { return envelope(false, message, null); }

  private static Reply html(String title, String body) {
    return new Reply(200, "text/html; charset=utf-8", ("<html><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(UTF_8));
  }

  private static Reply redirect(String location) {
    Reply r = new Reply(302, "text/plain", new byte[0]);
    r.location = location;
    return r;
  }

  // ---- routes ----

  private Reply route(Req r) {
    sweep();
    JsonObject me = r.me, b = r.body;
    String last = r.path.replaceAll(".*/", "");
    if (me == null && r.path.matches("(self|carts|games)/.*|notifications(/.*)?|order/create|dana/oauth|dana/query/profile"))
      return json(200, obj("status", false, "message", EXPIRED_SESSION, "isAuthentication", false));
    switch (r.method + " " + r.path) {
      case "POST login": return login(str(b, "phone"));
      case "POST registration": return register(b);
      case "POST registration/existing": return existing(b);
      case "POST forgot/member": return forgot(str(b, "email"));
      case "GET settings": return ok(db.get("settings"));
      case "GET app/version": return envelope(true, "OK", db.get("app_version"));
      case "GET outlets": return outlets(r);
      case "GET regions": return ok(page(all("regions"), r));
      case "GET vouchers": return vouchers(r, false);
      case "GET vouchers/featured": return vouchers(r, true);
      case "GET vouchers/categories": return ok(arr(all("voucher_categories")));
      case "GET merchants": return merchants(r);
      case "GET merchants/categories": return ok(arr(all("merchant_categories")));
      case "GET maps/merchant-markers": return markers(r);
      case "GET banners": return banners(r);
      case "GET faqs": return ok(arr(all("faqs")));
      case "GET benefits": return benefits();
      case "GET products": return products(r);
      case "GET order/after-paid": return afterPaid(str(r.q.get("uuid")));
      case "GET dana/oauth/page": return bindPage(r.q.get("code"));
      case "GET dana/oauth/callback": return bindDone(r.q.get("code"));
      case "GET self/profile": return ok(profile(me));
      case "POST self/profile": return editProfile(me, r);
      case "GET self/email/resend-verification": return resendActivation(me);
      case "PUT self/email": return changeEmail(me, str(b, "email"));
      case "PUT self/phone": return changePhone(me, str(b, "nomor_handphone"));
      case "GET self/membercard": return ok(obj("poin", String.valueOf(i(me, "points"))).toString());
      case "GET self/logout": sessions.remove(r.token); return ok("Anda telah keluar.");
      case "GET self/vouchers": return myVouchers(me, r);
      case "POST self/vouchers/redeem": return redeem(me, str(b, "voucher_code"));
      case "POST self/inquiry": return inquiry(me, str(b, "pesan"));
      case "GET self/product/order": return ok(page(mine("product_orders", me), r));
      case "POST self/product/order": return orderProducts(me, b);
      case "POST carts/store": return cartStore(me, i(b, "voucher_id"), b.has("qty") ? i(b, "qty") : 1);
      case "GET carts/list": return cartList(me);
      case "POST carts/update": return cartUpdate(me, b);
      case "POST carts/checkout": return checkout(me, b);
      case "GET carts/transaction/pending": return pendingTrx(me);
      case "POST carts/transaction/skip": return skipTrx(me);
      case "POST order/create": return orderDana(me, i(b, "voucher_id"));
      case "GET dana/oauth": return bindDana(me);
      case "GET dana/query/profile": return danaProfile(me);
      case "GET notifications": return notifications(me, r);
      case "POST games/store": return playGame(me);
      default:
    }
    int id = num(last, 0);
    JsonObject found;
    switch (r.method + " " + r.path.replaceAll("/[^/]*$", "/*")) {
      case "POST otp/*": return otp(b, last, false);
      case "POST otp/update-phone/*": return otp(b, last, true);
      case "GET otp/resend/*": return resendOtp(last);
      case "GET vouchers/*": return (found = byId("vouchers", id)) == null ? fail("Voucher tidak ditemukan.") : ok(voucherOut(found));
      case "GET merchants/*": return (found = byId("merchants", id)) == null ? fail("Merchant tidak ditemukan.") : ok(found);
      case "GET merchants/maps/*": return merchantMaps(id);
      case "GET images/*": return new Reply(200, "image/png", PNG);
      case "GET files/*": if (files.containsKey(last)) return new Reply(200, "image/jpeg", files.get(last)); break;
      case "GET dana/pay/*": return payPage(last);
      case "GET email/activate/*": return activate(last);
      case "GET self/vouchers/detail/*": return (found = myVoucher(me, id)) == null ? fail("Voucher tidak ditemukan.") : ok(detailOut(found));
      case "POST self/vouchers/buy/*": return buy(me, id);
      case "PUT self/vouchers/use/*": return use(me, id);
      case "GET notifications/*": return readNotification(me, id);
      default:
    }
    return json(404, obj("status", false, "message", "Tidak ditemukan: " + r.method + " " + r.path));
  }

  // ---- members and sign-in ----

  private Reply login(String phone) {
    JsonObject m = memberByPhone(phone);
    return m == null ? fail("Nomor handphone belum terdaftar.") : ok(otpToken("login", phone, m, null));
  }

  private Reply register(JsonObject b) {
    JsonObject reg = new JsonObject();
    String[][] fields = {{"email", "email"}, {"nomor_identitas", "identity_number"}, {"tanggal_lahir", "dob"},
        {"nama_lengkap", "full_name"}, {"jenis_kelamin", "gender"}, {"nomor_handphone", "phone_number"}};
    for (String[] f : fields) {
      if (str(b, f[0]).isEmpty()) return fail("Data pendaftaran belum lengkap.");
      reg.addProperty(f[1], str(b, f[0]));
    }
    String ref = str(b, "kode_referral");
    Long dob = dateMillis(s(reg, "dob"));
    if (memberByPhone(s(reg, "phone_number")) != null) return fail("Nomor handphone sudah terdaftar.");
    if (memberByEmail(s(reg, "email")) != null) return fail("Email sudah terdaftar.");
    if (!ref.isEmpty() && find("members", m -> ref.equalsIgnoreCase(s(m, "referral_code"))) == null) return fail("Kode referral tidak valid.");
    if (dob == null) return fail("Tanggal lahir tidak valid.");
    reg.addProperty("dob", String.valueOf(dob));
    reg.addProperty("referred_by", ref);
    reg.addProperty("store_code", str(b, "kode_toko"));
    return ok(otpToken("register", s(reg, "phone_number"), null, reg));
  }

  private Reply existing(JsonObject b) {
    String no = str(b, "nomor_ramayana"), phone = str(b, "nomor_handphone");
    Long dob = dateMillis(str(b, "tanggal_lahir"));
    JsonObject m = find("members", o -> no.equalsIgnoreCase(s(o, "ramayana_id"))), other = memberByPhone(phone);
    if (m == null || dob == null || !day(dob).equals(day(Long.parseLong(s(m, "dob"))))) return fail("Data member Ramayana tidak ditemukan.");
    if (phone.isEmpty() || other != null && other != m) return fail("Nomor handphone sudah dipakai member lain.");
    return ok(otpToken("login", phone, m, null));
  }

  private String otpToken(String kind, String phone, JsonObject member, JsonObject registration) {
    String token = token();
    JsonObject rec = obj("kind", kind, "phone", phone, "member", member == null ? null : i(member, "id"), "registration", registration);
    otpTokens.put(token, rec);
    sendOtp(token, rec);
    return token;
  }

  private void sendOtp(String token, JsonObject rec) {
    String code = String.format("%04d", random.nextInt(10000));  // the app's OTP field takes four digits
    rec.addProperty("otp", code);
    otps.put(token, code);
    otps.put(phoneKey(s(rec, "phone")), code);
    log("SMS to " + s(rec, "phone") + ": OTP " + code + " (token " + token + ")");
  }

  private Reply resendOtp(String token) {
    JsonObject rec = otpTokens.get(token);
    if (rec == null) return fail("Sesi OTP tidak berlaku.");
    sendOtp(token, rec);
    return ok("Kode OTP baru telah dikirim.");
  }

  /** otp/{token} (sign-in, registration) or otp/update-phone/{token} (phone change). */
  private Reply otp(JsonObject b, String token, boolean phoneChange) {
    JsonObject rec = otpTokens.get(token);
    if (rec == null || phoneChange != s(rec, "kind").equals("phone")) return fail("Sesi OTP tidak berlaku.");
    if (!s(rec, "otp").equals(str(b, "token"))) return fail("Kode OTP salah.");
    JsonObject m = rec.has("member") ? byId("members", i(rec, "member")) : null, reg = rec.getAsJsonObject("registration");
    if (m == null && (memberByPhone(s(reg, "phone_number")) != null || memberByEmail(s(reg, "email")) != null))
      return fail("Nomor handphone atau email sudah terdaftar.");
    if (m == null) m = newMember(reg);
    otpTokens.remove(token);
    if (phoneChange || !phoneKey(s(m, "phone_number")).equals(phoneKey(s(rec, "phone")))) m.addProperty("phone_number", s(rec, "phone"));
    if (phoneChange) return ok("Nomor handphone berhasil diubah.");
    String access = token();
    sessions.put(access, i(m, "id"));
    return ok(access);
  }

  private JsonObject newMember(JsonObject reg) {
    int id = nextId++;
    String letters = s(reg, "full_name").replaceAll("[^A-Za-z]", "").toUpperCase();
    JsonObject m = add("members", reg);
    fill(m, "id", id, "ramayana_id", String.format("RMY%010d", id),
        "points", s(reg, "referred_by").isEmpty() ? 0 : i(db.getAsJsonObject("settings"), "register_points"),
        "referral_code", letters.substring(0, Math.min(4, letters.length())) + id, "game_token", 0, "is_activated", "NO",
        "activation_code", token(), "user_role_id", 2, "card_image", base + "images/card.png", "profile_image", "",
        "member_since", String.valueOf(LocalDate.now().getYear()), "created_at", time(now()), "district", "", "post_code", "",
        "address", "", "danaBalance", 0);
    m.remove("referred_by");
    activationMail(m);
    return m;
  }

  private Reply forgot(String email) {
    JsonObject m = memberByEmail(email);
    if (m == null) m = memberByPhone(email);
    if (m == null) return fail("Email atau nomor handphone tidak terdaftar.");
    mail(s(m, "email"), "ID Ramayana Anda: " + s(m, "ramayana_id"));
    return ok("ID Ramayana telah dikirim ke " + s(m, "email") + ".");
  }

  private JsonObject profile(JsonObject me) {
    int bonus = i(db.getAsJsonObject("settings"), "register_points");
    String message = "Daftar di Ramayana Poin dengan kode referral " + s(me, "referral_code") + " dan dapatkan " + bonus + " poin!";
    JsonObject p = me.deepCopy();
    fill(p, "ramayanaPoints", i(me, "points"), "total_item_cart", mine("carts", me).size(), "unread_notification", unread(me), "referral_message", message);
    return p;
  }

  private Reply editProfile(JsonObject me, Req r) {
    String email = str(r.body, "email"), dob = str(r.body, "tanggal_lahir");
    if (!dob.isEmpty() && dateMillis(dob) == null) return fail("Tanggal lahir tidak valid.");
    if (!email.isEmpty() && !email.equalsIgnoreCase(s(me, "email"))) {
      if (memberByEmail(email) != null) return fail("Email sudah terdaftar.");
      setEmail(me, email);
    }
    if (!dob.isEmpty()) me.addProperty("dob", String.valueOf(dateMillis(dob)));
    String[][] fields = {{"nomor_identitas", "identity_number"}, {"nama_lengkap", "full_name"}, {"jenis_kelamin", "gender"}};
    for (String[] f : fields) if (!str(r.body, f[0]).isEmpty()) me.addProperty(f[1], str(r.body, f[0]));
    if (r.file != null) {
      String name = "profile-" + i(me, "id") + "-" + nextId++ + ".jpg";
      files.put(name, r.file);
      me.addProperty("profile_image", base + "files/" + name);
    }
    return ok("Profil berhasil diperbarui.");
  }

  private void setEmail(JsonObject me, String email) {
    me.addProperty("email", email);
    me.addProperty("is_activated", "NO");
    me.addProperty("activation_code", token());
    activationMail(me);
  }

  private void activationMail(JsonObject m) {
    mail(s(m, "email"), "Aktivasi email Ramayana Poin: " + base + "email/activate/" + s(m, "activation_code"));
  }

  private Reply changeEmail(JsonObject me, String email) {
    if (email.isEmpty() || memberByEmail(email) != null) return fail("Email kosong atau sudah terdaftar.");
    setEmail(me, email);
    return ok("Email berhasil diubah. Silakan cek email Anda untuk aktivasi.");
  }

  private Reply resendActivation(JsonObject me) {
    if ("YES".equals(s(me, "is_activated"))) return fail("Email Anda sudah aktif.");
    if (str(me, "activation_code").isEmpty()) me.addProperty("activation_code", token());
    activationMail(me);
    return ok("Email aktivasi telah dikirim ke " + s(me, "email") + ".");
  }

  private Reply activate(String code) {
    JsonObject m = find("members", o -> code.equals(s(o, "activation_code")));
    if (m == null) return html("Tautan aktivasi tidak berlaku", "");
    m.addProperty("is_activated", "YES");
    m.addProperty("activation_code", "");
    return html("Email Anda sudah aktif", "<p>" + s(m, "email") + "</p>");
  }

  private Reply changePhone(JsonObject me, String phone) {
    if (phoneKey(phone).isEmpty() || memberByPhone(phone) != null) return fail("Nomor handphone kosong atau sudah terdaftar.");
    return ok(otpToken("phone", phone, me, null));
  }

  private Reply inquiry(JsonObject me, String text) {
    if (text.isEmpty()) return fail("Pesan tidak boleh kosong.");
    add("inquiries", obj("id", nextId++, "user_id", i(me, "id"), "pesan", text, "created_at", time(now())));
    log("INQUIRY from " + s(me, "email") + ": " + text);
    return ok("Terima kasih, pesan Anda sudah kami terima.");
  }

  // ---- vouchers ----

  private JsonObject voucherOut(JsonObject v) {
    JsonObject o = v.deepCopy();
    o.addProperty("remaining_time", remaining(expiry(v)));
    return o;
  }

  private Reply vouchers(Req r, boolean featuredOnly) {
    Set<String> types = set(r.q.get("type"));
    String kw = str(r.q.get("keyword")).toLowerCase(), featured = featuredOnly ? "YES" : r.q.get("isfeatured");
    int category = num(r.q.get("category"), 0);
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject v : all("vouchers"))
      if (expiry(v) > now() && (types == null || types.contains(s(v, "type").toLowerCase()))
          && (category == 0 || i(v, "category_id") == category) && s(v, "name").toLowerCase().contains(kw)
          && (featured == null || featured.equalsIgnoreCase(s(v, "featured")))) l.add(voucherOut(v));
    return ok(page(l, r));
  }

  private JsonObject newMyVoucher(JsonObject me, JsonObject v, String status, String payment, JsonObject order) {
    JsonObject mv = add("my_vouchers", obj("id", nextId++, "user_id", i(me, "id"), "voucher_id", i(v, "id"), "status", status,
        "payment_method", payment, "created_at_milli", String.valueOf(now()),
        "order", order == null ? null : s(order, "uuid"), "merchant_trans_id", order == null ? null : s(order, "merchant_trans_id")));
    barcodes(mv);
    return mv;
  }

  private void barcodes(JsonObject mv) {
    fill(mv, "display_barcode", String.format("26%011d", i(mv, "id")), "coupon_barcode", String.format("99%011d", i(mv, "id")),
        "merchant_trans_id", String.format("PT%08d", i(mv, "id")), "buy_date", time(l(mv, "created_at_milli")));
    fill(mv, "redeem_date", s(mv, "buy_date"));
  }

  private JsonObject orderOf(JsonObject mv) {
    String uuid = s(mv, "order");
    return uuid == null ? null : find("orders", o -> uuid.equals(s(o, "uuid")));
  }

  /** A voucher still Available after its voucher's expired_date counts as Expired. */
  private String status(JsonObject mv) {
    String st = s(mv, "status");
    return st.equals("Available") && expiry(byId("vouchers", i(mv, "voucher_id"))) < now() ? "Expired" : st;
  }

  /** A member's voucher as DetailMyVoucher: the voucher, its barcodes and its info_transaction. */
  private JsonObject detailOut(JsonObject mv) {
    JsonObject v = byId("vouchers", i(mv, "voucher_id")), o = voucherOut(v), order = orderOf(mv);
    for (String k : new String[]{"display_barcode", "coupon_barcode", "buy_date"}) o.add(k, mv.get(k));
    o.addProperty("status", status(mv));
    String created = time(Long.parseLong(s(mv, "created_at_milli")));
    JsonObject t = obj("id", order != null ? i(order, "id") : i(mv, "id"), "voucher_id", s(mv, "voucher_id"),
        "user_id", s(mv, "user_id"), "voucher_map_id", s(mv, "id"), "acquirement_id", s(mv, "merchant_trans_id"),
        "payment_method", s(mv, "payment_method"), "merchant_trans_id", s(mv, "merchant_trans_id"),
        "status", order != null ? s(order, "status") : "paid", "uuid", order != null ? s(order, "uuid") : "",
        "url_checkout", order != null ? payUrl(order) : "", "created_at", created, "created_at_milli", s(mv, "created_at_milli"),
        "updated_at", created, "price", order != null ? d(v, "price") : s(mv, "payment_method").equals("point") ? i(v, "points") : 0);
    if (order != null) {
      t.addProperty("expired_time", time(l(order, "expires_at")));
      t.addProperty("remaining_expired_time", remaining(l(order, "expires_at")));
    }
    o.add("info_transaction", t);
    return o;
  }

  /** A member's voucher as MyVoucher; an expired one gives its expiry as use_date (the history screen parses it). */
  private JsonObject myOut(JsonObject mv) {
    JsonObject v = byId("vouchers", i(mv, "voucher_id"));
    String status = status(mv);
    JsonObject o = obj("id", i(mv, "id"), "user_id", i(mv, "user_id"), "voucher_id", s(mv, "voucher_id"),
        "voucher_image", s(v, "voucher_image"), "type", s(v, "type"), "status", status, "remaining_time", remaining(expiry(v)),
        "buy_date", s(mv, "buy_date"), "redeem_date", s(mv, "redeem_date"), "store_name_transaction", s(mv, "store_name_transaction"),
        "use_date", status.equals("Expired") ? String.valueOf(expiry(v)) : s(mv, "use_date"));
    o.add("voucher", detailOut(mv));
    return o;
  }

  private Reply myVouchers(JsonObject me, Req r) {
    Set<String> statuses = set(r.q.get("status")), types = set(r.q.get("type"));
    String kw = str(r.q.get("keyword")).toLowerCase();
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject mv : mine("my_vouchers", me)) {
      JsonObject v = byId("vouchers", i(mv, "voucher_id"));
      if ((statuses == null || statuses.contains(status(mv).toLowerCase())) && (types == null || types.contains(s(v, "type").toLowerCase()))
          && s(v, "name").toLowerCase().contains(kw)) l.add(myOut(mv));
    }
    return ok(page(l, r));
  }

  /** A member's voucher by its own id, or else by the voucher id (the first one still usable). */
  private JsonObject myVoucher(JsonObject me, int id) {
    JsonObject mv = find("my_vouchers", o -> i(o, "user_id") == i(me, "id") && i(o, "id") == id);
    return mv != null ? mv : find("my_vouchers", o -> i(o, "user_id") == i(me, "id") && i(o, "voucher_id") == id && status(o).equals("Available"));
  }

  private Reply buy(JsonObject me, int id) {
    JsonObject v = byId("vouchers", id);
    if (v == null || expiry(v) < now()) return fail("Voucher tidak ditemukan.");
    if (i(v, "remaining_qty") < 1) return fail("Voucher sudah habis.");
    if (i(v, "points") == 0 && d(v, "price") > 0) return fail("Voucher ini hanya dapat dibeli dengan DANA.");
    if (i(me, "points") < i(v, "points")) return fail("Poin Anda tidak cukup.");
    inc(me, "points", -i(v, "points"));
    inc(v, "remaining_qty", -1);
    inc(v, "purchase_qty", 1);
    newMyVoucher(me, v, "Available", "point", null);
    notify(me, "Penukaran berhasil", s(v, "name") + " sudah ada di Voucher Saya.");
    return ok(s(v, "name") + " berhasil ditukar dengan " + i(v, "points") + " poin.");
  }

  private Reply use(JsonObject me, int id) {
    JsonObject mv = myVoucher(me, id);
    if (mv == null || !status(mv).equals("Available")) return fail("Voucher tidak dapat digunakan.");
    mv.addProperty("status", "Used");
    mv.addProperty("use_date", String.valueOf(now()));
    mv.addProperty("store_name_transaction", "Ramayana Poin App");
    return ok("Voucher berhasil digunakan.");
  }

  private Reply redeem(JsonObject me, String code) {
    JsonObject c = find("redeem_codes", o -> code.equalsIgnoreCase(s(o, "code")));
    if (c == null) return fail("Kode voucher tidak valid.");
    if (c.has("used_by")) return fail("Kode voucher sudah digunakan.");
    JsonObject v = byId("vouchers", i(c, "voucher_id"));
    c.addProperty("used_by", i(me, "id"));
    inc(v, "purchase_qty", 1);
    newMyVoucher(me, v, "Available", "code", null);
    return ok(s(v, "name") + " berhasil ditambahkan ke Voucher Saya.");
  }

  // ---- cart, orders, DANA ----

  private JsonObject cartLine(JsonObject me, int id) {
    return find("carts", o -> i(o, "id") == id && i(o, "user_id") == i(me, "id"));
  }

  private Reply cartStore(JsonObject me, int voucherId, int qty) {
    JsonObject v = byId("vouchers", voucherId);
    if (v == null || expiry(v) < now()) return fail("Voucher tidak ditemukan.");
    JsonObject line = find("carts", o -> i(o, "user_id") == i(me, "id") && i(o, "voucher_id") == voucherId);
    int total = (line == null ? 0 : i(line, "qty")) + qty;
    if (qty < 1 || total > i(v, "remaining_qty")) return fail("Stok voucher tidak cukup.");
    if (line == null) add("carts", obj("id", nextId++, "user_id", i(me, "id"), "voucher_id", voucherId, "qty", total));
    else line.addProperty("qty", total);
    return ok("Voucher berhasil ditambahkan ke keranjang.");
  }

  private Reply cartList(JsonObject me) {
    JsonArray a = new JsonArray();
    for (JsonObject line : mine("carts", me))
      a.add(obj("id", i(line, "id"), "qty", i(line, "qty"), "isSelected", line.has("isSelected") && line.get("isSelected").getAsBoolean(),
          "voucher", voucherOut(byId("vouchers", i(line, "voucher_id")))));
    return ok(a);
  }

  /** Every line is checked before any is changed; qty 0 removes a line; a line no longer in the cart is skipped. */
  private Reply cartUpdate(JsonObject me, JsonObject body) {
    JsonArray updates = body.has("update") ? body.getAsJsonArray("update") : new JsonArray();
    for (JsonElement e : updates) {
      JsonObject line = cartLine(me, i(e.getAsJsonObject(), "cart_id"));
      if (line != null && i(e.getAsJsonObject(), "qty") > i(byId("vouchers", i(line, "voucher_id")), "remaining_qty")) return fail("Stok voucher tidak cukup.");
    }
    for (JsonElement e : updates) {
      JsonObject u = e.getAsJsonObject(), line = cartLine(me, i(u, "cart_id"));
      if (line == null) continue;
      if (i(u, "qty") <= 0) remove("carts", line);
      line.addProperty("qty", i(u, "qty"));
      if (u.has("isSelected")) line.add("isSelected", u.get("isSelected"));
    }
    return ok("Keranjang berhasil diperbarui.");
  }

  private JsonObject pendingOrder(JsonObject me) {
    List<JsonObject> l = where("orders", o -> i(o, "user_id") == i(me, "id") && s(o, "status").equals("pending"));
    return l.isEmpty() ? null : l.get(l.size() - 1);
  }

  private Reply checkout(JsonObject me, JsonObject body) {
    if (pendingOrder(me) != null) return fail("Selesaikan dulu transaksi Anda yang tertunda.");
    List<JsonObject> lines = new ArrayList<>();
    for (JsonElement e : body.has("checkout") ? body.getAsJsonArray("checkout") : new JsonArray()) {
      JsonObject line = cartLine(me, i(e.getAsJsonObject(), "cart_id"));
      if (line == null) return fail("Item keranjang tidak ditemukan.");
      JsonObject v = byId("vouchers", i(line, "voucher_id"));
      if (expiry(v) < now() || i(line, "qty") > i(v, "remaining_qty")) return fail("Stok voucher " + s(v, "name") + " tidak cukup.");
      lines.add(line);
    }
    if (lines.isEmpty()) return fail("Pilih voucher yang akan dibayar.");
    JsonObject order = newOrder(me, lines);
    for (JsonObject line : lines) remove("carts", line);
    return envelope(true, "Checkout berhasil.", new JsonPrimitive(obj("checkout_url", payUrl(order)).toString()));
  }

  /** A DANA order: its vouchers are held (Pending) until it is paid, skipped or lapses. */
  private JsonObject newOrder(JsonObject me, List<JsonObject> lines) {
    int id = nextId++, total = 0;
    JsonObject order = add("orders", obj("id", id, "uuid", UUID.randomUUID().toString(), "user_id", i(me, "id"), "status", "pending",
        "merchant_trans_id", "DANA" + String.format("%08d", id), "created_at_milli", now(), "expires_at", now() + PAY_WINDOW));
    JsonArray items = new JsonArray();
    for (JsonObject line : lines) {
      JsonObject v = byId("vouchers", i(line, "voucher_id"));
      items.add(obj("voucher_id", i(v, "id"), "qty", i(line, "qty")));
      total += (int) d(v, "price") * i(line, "qty");
      inc(v, "remaining_qty", -i(line, "qty"));
      for (int k = 0; k < i(line, "qty"); k++) newMyVoucher(me, v, "Pending", "dana", order);
    }
    order.add("items", items);
    order.addProperty("total", total);
    log("ORDER " + s(order, "uuid") + " for member " + i(me, "id") + ": Rp" + total);
    return order;
  }

  private String payUrl(JsonObject order) { return base + "dana/pay/" + s(order, "uuid"); }

  /** Pay a voucher with DANA; a voucher already waiting for payment (by voucher or own id) gives its page again. */
  private Reply orderDana(JsonObject me, int id) {
    JsonObject mv = find("my_vouchers", o -> i(o, "user_id") == i(me, "id") && status(o).equals("Pending")
        && (i(o, "id") == id || i(o, "voucher_id") == id)), v = byId("vouchers", id);
    if (mv != null) return envelope(true, "OK", new JsonPrimitive(payUrl(orderOf(mv))));
    if (v == null || expiry(v) < now()) return fail("Voucher tidak ditemukan.");
    if (d(v, "price") <= 0) return fail("Voucher ini tidak dibayar dengan DANA.");
    if (i(v, "remaining_qty") < 1) return fail("Voucher sudah habis.");
    return envelope(true, "OK", new JsonPrimitive(payUrl(newOrder(me, List.of(obj("voucher_id", id, "qty", 1))))));
  }

  private Reply pendingTrx(JsonObject me) {
    JsonObject order = pendingOrder(me);
    return order == null ? fail("Tidak ada transaksi yang tertunda.") : ok(payUrl(order));
  }

  private Reply skipTrx(JsonObject me) {
    JsonObject order = pendingOrder(me);
    if (order == null) return fail("Tidak ada transaksi yang tertunda.");
    cancel(order, "cancelled");
    return ok("Transaksi tertunda telah dibatalkan.");
  }

  private void cancel(JsonObject order, String status) {
    order.addProperty("status", status);
    for (JsonObject mv : where("my_vouchers", o -> s(order, "uuid").equals(s(o, "order")))) remove("my_vouchers", mv);
    for (JsonElement e : order.getAsJsonArray("items"))
      inc(byId("vouchers", i(e.getAsJsonObject(), "voucher_id")), "remaining_qty", i(e.getAsJsonObject(), "qty"));
    log("ORDER " + s(order, "uuid") + " " + status);
  }

  /** Orders not paid within PAY_WINDOW lapse. */
  private void sweep() {
    for (JsonObject o : where("orders", o -> s(o, "status").equals("pending") && l(o, "expires_at") < now())) cancel(o, "expired");
  }

  private Reply payPage(String uuid) {
    JsonObject order = find("orders", o -> uuid.equals(s(o, "uuid")));
    if (order == null) return html("Pesanan tidak ditemukan", "");
    String no = "<p>Pesanan " + s(order, "merchant_trans_id") + "</p>";
    if (!s(order, "status").equals("pending"))
      return html("Pesanan " + Map.of("paid", "sudah dibayar", "cancelled", "dibatalkan", "expired", "kedaluwarsa").get(s(order, "status")), no);
    return html("Pembayaran DANA", no + "<p>Total: Rp" + i(order, "total") + "</p><p>Saldo DANA: Rp"
        + i(byId("members", i(order, "user_id")), "danaBalance") + "</p><a id=\"pay\" href=\"" + base + "order/after-paid?uuid=" + uuid + "\">Bayar</a>");
  }

  /** The pay button: takes the total from the member's DANA balance, then sends the WebView to AFTER_PAID. */
  private Reply afterPaid(String uuid) {
    JsonObject order = find("orders", o -> uuid.equals(s(o, "uuid")));
    if (order == null) return html("Pesanan tidak ditemukan", "");
    if (s(order, "status").equals("pending")) {
      JsonObject me = byId("members", i(order, "user_id"));
      if (i(me, "danaBalance") < i(order, "total")) return html("Saldo DANA tidak cukup", "<p>Total: Rp" + i(order, "total") + "</p>");
      inc(me, "danaBalance", -i(order, "total"));
      order.addProperty("status", "paid");
      for (JsonObject mv : where("my_vouchers", o -> uuid.equals(s(o, "order")))) {
        mv.addProperty("status", "Available");
        mv.addProperty("buy_date", time(now()));
        inc(byId("vouchers", i(mv, "voucher_id")), "purchase_qty", 1);
      }
      notify(me, "Pembayaran berhasil", "Pembayaran " + s(order, "merchant_trans_id") + " sebesar Rp" + i(order, "total") + " berhasil.");
      log("ORDER " + uuid + " paid");
    }
    return redirect(AFTER_PAID + "?uuid=" + uuid + "&status=" + s(order, "status"));
  }

  private Reply bindDana(JsonObject me) {
    String code = token();
    danaLinks.put(code, i(me, "id"));
    return ok(base + "dana/oauth/page?code=" + code);
  }

  private Reply bindPage(String code) {
    JsonObject me = danaLinks.containsKey(code) ? byId("members", danaLinks.get(code)) : null;
    if (me == null) return html("Tautan tidak berlaku", "");
    if (me.has("dana_access_token")) return html("Akun DANA terhubung", "<p>Saldo: Rp" + i(me, "danaBalance") + "</p>");
    return html("Hubungkan akun DANA", "<p>" + s(me, "phone_number") + "</p><a id=\"bind\" href=\"" + base
        + "dana/oauth/callback?code=" + code + "\">Hubungkan</a>");
  }

  private Reply bindDone(String code) {
    if (!danaLinks.containsKey(code)) return html("Tautan tidak berlaku", "");
    byId("members", danaLinks.get(code)).addProperty("dana_access_token", token());
    log("DANA bound for member " + danaLinks.get(code));
    return redirect(AFTER_PAID + "?bind=ok");
  }

  private Reply danaProfile(JsonObject me) {
    JsonObject user = obj("id", i(me, "id"), "dana_access_token", s(me, "dana_access_token"));
    return ok(obj("balance", i(me, "danaBalance"), "db_user", user.toString()).toString());
  }

  // ---- merchants, outlets ----

  private Reply merchants(Req r) {
    boolean featured = "YES".equalsIgnoreCase(r.q.get("featured"));
    int location = num(r.q.get("location"), 0), category = num(r.q.get("category"), 0);
    String query = str(r.q.get("query")).toLowerCase(), sort = str(r.q.get("orderby"));
    List<JsonObject> l = where("merchants", m -> (!featured || "YES".equals(s(m, "featured")))
        && (location == 0 || Arrays.asList(s(m, "location_id").split(",")).contains(String.valueOf(location)))
        && (category == 0 || i(m, "category_id") == category) && s(m, "title").toLowerCase().contains(query));
    if (sort.equals("alphabet")) l.sort(Comparator.comparing(m -> s(m, "title")));
    if (sort.equals("discount")) l.sort(Comparator.comparingInt((JsonObject m) -> i(m, "discount_label")).reversed());
    if (sort.equals("new")) l.sort(Comparator.comparing((JsonObject m) -> s(m, "created_at")).reversed());
    return ok(page(l, r));
  }

  private Reply merchantMaps(int id) {
    JsonObject m = byId("merchants", id);
    if (m == null) return fail("Merchant tidak ditemukan.");
    JsonArray a = new JsonArray();
    for (JsonElement e : m.getAsJsonArray("locations")) {
      JsonObject loc = e.getAsJsonObject();
      a.add(obj("latlng", latlng(d(loc, "lat"), d(loc, "lng")), "name", s(loc, "name"), "address", s(loc, "address")));
    }
    return ok(a);
  }

  /** Merchant locations within radius km (default 5) of the outlet, or of lat/lng when given; nearest first. */
  private Reply markers(Req r) {
    JsonObject outlet = byId("outlets", num(r.q.get("outlet_id"), 0));
    if (outlet == null && r.q.get("lat") == null) return fail("Outlet tidak ditemukan.");
    double lat = r.q.get("lat") != null ? dbl(r.q.get("lat")) : d(outlet, "latitude");
    double lng = r.q.get("lng") != null ? dbl(r.q.get("lng")) : d(outlet, "longitude");
    double radius = r.q.get("radius") != null ? dbl(r.q.get("radius")) : 5;
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject m : all("merchants"))
      for (JsonElement e : m.getAsJsonArray("locations")) {
        JsonObject loc = e.getAsJsonObject(), category = byId("merchant_categories", i(m, "category_id"));
        double km = km(lat, lng, d(loc, "lat"), d(loc, "lng"));
        if (km <= radius) l.add(obj("location_id", i(loc, "id"), "image_upload", s(m, "image"), "latitude", d(loc, "lat"),
            "longitude", d(loc, "lng"), "distance", Math.round(km * 100) / 100.0, "merchant_category", str(s(category, "name")),
            "merchant_name", s(m, "title"), "merchant_id", i(m, "id"), "name", s(loc, "name"), "address", s(loc, "address"),
            "info_window", "<b>" + s(loc, "name") + "</b><br>" + s(m, "discount_info"), "info_window_md", "**" + s(loc, "name") + "**\n" + s(m, "discount_info")));
      }
    l.sort(Comparator.comparingDouble(o -> d(o, "distance")));
    return ok(arr(l));
  }

  private Reply outlets(Req r) {
    String island = r.q.get("island"), query = str(r.q.get("query")).toLowerCase();
    boolean near = r.q.get("lat") != null && r.q.get("lng") != null;
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject o : all("outlets"))
      if ((island == null || island.equalsIgnoreCase(s(o, "island")))
          && (s(o, "name") + " " + s(o, "address") + " " + s(o, "store_code")).toLowerCase().contains(query)) {
        JsonObject c = o.deepCopy();
        if (near) c.addProperty("distance", Math.round(km(dbl(r.q.get("lat")), dbl(r.q.get("lng")), d(o, "latitude"), d(o, "longitude")) * 100) / 100.0);
        l.add(c);
      }
    if (near) l.sort(Comparator.comparingDouble(o -> d(o, "distance")));
    return ok(page(l, r));
  }

  // ---- banners, notifications, content, games, products ----

  private Reply banners(Req r) {
    String type = r.q.get("type");
    List<JsonObject> l = where("banners", b -> type == null || type.equalsIgnoreCase(s(b, "type")));
    JsonObject thumbnails = obj("thumbnails", arr(where("banners", b -> "Thumbnail".equals(s(b, "type")))));
    return envelope(true, arr(l), "true".equals(r.q.get("with_thumbnail")) ? thumbnails : null);
  }

  private Reply benefits() {
    List<JsonObject> l = all("benefits");
    l.sort(Comparator.comparingInt(b -> i(b, "sort_order")));
    return ok(arr(l));
  }

  private int unread(JsonObject me) {
    return (int) mine("notifications", me).stream().filter(n -> !"YES".equalsIgnoreCase(s(n, "is_read"))).count();
  }

  private Reply notifications(JsonObject me, Req r) {
    return envelope(true, page(mine("notifications", me), r), obj("total_unread", String.valueOf(unread(me))));
  }

  private Reply readNotification(JsonObject me, int id) {
    JsonObject n = find("notifications", o -> i(o, "id") == id && i(o, "user_id") == i(me, "id"));
    if (n == null) return fail("Notifikasi tidak ditemukan.");
    n.addProperty("is_read", "YES");
    return ok(n);
  }

  /** One play spends a game token and wins the next prize of the seed's game_prizes, in turn. */
  private Reply playGame(JsonObject me) {
    if (i(me, "game_token") < 1) return fail("Token permainan Anda sudah habis.");
    JsonArray prizes = db.getAsJsonArray("game_prizes");
    int points = prizes.get(plays++ % prizes.size()).getAsInt();
    inc(me, "game_token", -1);
    inc(me, "points", points);
    return ok(obj("remaining_token", i(me, "game_token"), "get_point", points).toString());
  }

  private Reply products(Req r) {
    String category = r.q.get("maincategory"), query = str(r.q.get("query")).toLowerCase();
    return ok(page(where("products", p -> (category == null || category.equalsIgnoreCase(s(p, "type")))
        && s(p, "name").toLowerCase().contains(query)), r));
  }

  private Reply orderProducts(JsonObject me, JsonObject body) {
    JsonArray items = body.has("produk") ? body.getAsJsonArray("produk") : new JsonArray(), products = new JsonArray();
    if (items.size() == 0) return fail("Pilih produk yang akan dipesan.");
    for (String k : new String[]{"alamat", "kecamatan", "kode_pos", "telepon"})
      if (str(body, k).isEmpty()) return fail("Lengkapi alamat, kecamatan, kode pos dan telepon.");
    for (JsonElement e : items) {
      JsonObject it = e.getAsJsonObject(), p = byId("products", i(it, "product_id"));
      if (p == null) return fail("Produk tidak ditemukan.");
      if (i(it, "qty") < 1 || i(it, "qty") > i(p, "qty")) return fail("Stok " + s(p, "name") + " tidak cukup.");
      if (i(p, "max_buy") > 0 && i(it, "qty") > i(p, "max_buy")) return fail("Maksimal " + i(p, "max_buy") + " " + s(p, "name") + ".");
    }
    int total = 0, qty = 0, id = nextId++;
    for (JsonElement e : items) {
      JsonObject it = e.getAsJsonObject(), p = byId("products", i(it, "product_id")), bought = p.deepCopy();
      inc(p, "qty", -i(it, "qty"));
      bought.addProperty("qty", i(it, "qty"));
      products.add(bought);
      total += (int) d(p, "price") * i(it, "qty");
      qty += i(it, "qty");
    }
    String no = "TRX" + String.format("%08d", id);
    add("product_orders", obj("id", id, "user_id", i(me, "id"), "created_at", String.valueOf(now()), "total_price", total,
        "total_quantity", qty, "products", products, "message", str(body, "catatan"), "status", "pending", "transaction_no", no,
        "address", str(body, "alamat"), "district", str(body, "kecamatan"), "post_code", str(body, "kode_pos"), "phone_no", str(body, "telepon")));
    log("PRODUCT ORDER " + no + " for member " + i(me, "id") + ": Rp" + total);
    return ok("Pesanan " + no + " berhasil dibuat.");
  }

  // ---- helpers ----

  private static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int k = 0; k < kv.length; k += 2) {
      Object v = kv[k + 1];
      if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
      else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
      else if (v instanceof Boolean) o.addProperty((String) kv[k], (Boolean) v);
      else if (v != null) o.addProperty((String) kv[k], v.toString());
    }
    return o;
  }

  /** Sets each key the object lacks. */
  private static void fill(JsonObject o, Object... kv) {
    JsonObject values = obj(kv);
    for (String k : values.keySet()) if (!o.has(k)) o.add(k, values.get(k));
  }

  private static JsonArray arr(List<JsonObject> l) {
    JsonArray a = new JsonArray();
    l.forEach(a::add);
    return a;
  }

  /** page from 1 (0 counts as 1), show items a page (default PAGE_SIZE, negative = all). */
  private static JsonArray page(List<JsonObject> l, Req r) {
    int page = Math.max(1, num(r.q.get("page"), 1)), show = num(r.q.get("show"), PAGE_SIZE);
    if (show < 0) return arr(l);
    if (show == 0) show = PAGE_SIZE;
    return arr(l.subList(Math.min(l.size(), (page - 1) * show), Math.min(l.size(), page * show)));
  }

  private static Set<String> set(String csv) {
    if (csv == null || csv.trim().isEmpty()) return null;
    Set<String> set = new HashSet<>();
    for (String v : csv.split(",")) set.add(v.trim().toLowerCase());
    return set;
  }

  static String s(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static String str(JsonObject o, String k) { return str(s(o, k)).trim(); }

  static String str(String v) { return v == null ? "" : v; }

  static int i(JsonObject o, String k) { return (int) d(o, k); }

  static long l(JsonObject o, String k) { return (long) d(o, k); }

  static double d(JsonObject o, String k) { return dbl(s(o, k)); }

  static double dbl(String v) {
    try {
      return Double.parseDouble(v);
    } catch (Exception e) {
      return 0;
    }
  }

  static int num(String v, int def) {
    try {
      return Integer.parseInt(v.trim());
    } catch (Exception e) {
      return def;
    }
  }

  private static void inc(JsonObject o, String k, int delta) { o.addProperty(k, i(o, k) + delta); }

  private static String token() { return UUID.randomUUID().toString().replace("-", ""); }

  private static long now() { return System.currentTimeMillis(); }

  private static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

  private static LocalDate day(long ms) { return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate(); }

  /** A date as the app sends it (yyyy-M-d) or epoch milliseconds, as epoch milliseconds; null if neither. */
  static Long dateMillis(String v) {
    v = str(v).trim();
    if (v.matches("-?\\d{6,}")) return Long.parseLong(v);
    try {
      return LocalDate.parse(v, DateTimeFormatter.ofPattern("yyyy-M-d")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    } catch (Exception e) {
      return null;
    }
  }

  /** A voucher lasts to the end of its expired_date. */
  private static long expiry(JsonObject v) { return dateMillis(s(v, "expired_date")) + DAY; }

  private static String remaining(long until) {
    long left = (until - now()) / 60000, days = left / 1440, hours = left % 1440 / 60;
    if (left <= 0) return "Berakhir";
    return days > 0 ? days + " hari " + hours + " jam" : hours > 0 ? hours + " jam " + left % 60 + " menit" : left + " menit";
  }

  static String phoneKey(String phone) {
    String digits = str(phone).replaceAll("\\D", "");
    return digits.startsWith("62") ? "0" + digits.substring(2) : digits.startsWith("8") ? "0" + digits : digits;
  }

  private static String latlng(double lat, double lng) { return obj("lat", lat, "lng", lng).toString(); }

  private static double km(double lat1, double lng1, double lat2, double lng2) {
    double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
    double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }
}
