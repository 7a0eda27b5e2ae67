// Stand-in for the app's backend (BuildConfig.SERVER_URL, ".../app_front/"): a small HTTP server with in-memory
// state seeded from stubs/server/data.json. Started by main() on -Dstub.port, or in-process by tests with start(0).
package com.bravivik.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static com.bravivik.stub.server.Store.fail;

public class StubServer {
  static final String PREFIX = "/app_front/";
  static final Pattern ORDER_PATH = Pattern.compile("c/order/([^/]+)/(detail|comment|comment2|comment3)\\.do");

  /** A business answer other than "00": result code and message. */
  public static class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  interface Api {
    Object call(Req q) throws Exception;
  }

  /** Raw (non-JSON) answer. */
  static class Raw {
    final String type;
    final byte[] body;

    Raw(String type, byte[] body) {
      this.type = type;
      this.body = body;
    }
  }

  /** One request: its parameters (query, form or multipart fields) and files. */
  static class Req {
    final Store st;
    final Map<String, String> p = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Req(Store st) {
      this.st = st;
    }

    String s(String k) {
      String v = p.get(k);
      return v == null ? "" : v.trim();
    }

    String need(String k, String msg) {
      if (s(k).isEmpty()) throw fail(msg);
      return s(k);
    }

    String oid() {
      return need("orderId", "缺少订单号");
    }

    int i(String k, int def) {
      try {
        return Integer.parseInt(s(k));
      } catch (NumberFormatException e) {
        return def;
      }
    }

    Store.Account acct() {
      Store.Account a = st.bySid(p.get("sid"));
      if (a == null) throw new ApiError("12", "请先登录");
      return a;
    }

    Store.Account acctOpt() {
      return st.bySid(p.get("sid"));
    }

    Store.Order order(String id) {
      Store.Account a = acct();
      Store.Order o = st.orders.get(id.endsWith("_1") ? id.substring(0, id.length() - 2) : id);
      if (o == null || o.acct != a) throw fail("订单不存在");
      return o;
    }
  }

  public final Store store;
  private final HttpServer http;
  private final ExecutorService pool = Executors.newCachedThreadPool();
  final Map<String, Api> routes = new HashMap<>();

  private StubServer(int port, Store store) throws IOException {
    this.store = store;
    Gate.register(routes);
    Orders.register(routes);
    Pay.register(routes);
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::handle);
    http.setExecutor(pool);
    http.start();
  }

  public static void main(String[] a) throws Exception {
    StubServer s = start(Integer.getInteger("stub.port", 8088), System.getProperty("stub.data", "stubs/server/data.json"));
    System.out.println("[stub] serving " + s.baseUrl() + " (staff: POST " + s.baseUrl() + "staff/advance.do?orderId=...)");
  }

  public static StubServer start(int port) {
    return start(port, System.getProperty("stub.data"));
  }

  public static StubServer start(int port, String dataFile) {
    try {
      return new StubServer(port, new Store(findData(dataFile)));
    } catch (IOException e) {
      throw new IllegalStateException("stub server: " + e, e);
    }
  }

  static Path findData(String file) throws IOException {
    if (file != null && !file.isEmpty()) return Paths.get(file);
    for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
      Path f = d.resolve("stubs/server/data.json");
      if (Files.exists(f)) return f;
    }
    throw new IOException("stubs/server/data.json not found from " + Paths.get("").toAbsolutePath());
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + port() + PREFIX;
  }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  // ---------- read accessors and operations for tests ----------

  public String lastSmsCode(String phone) {
    synchronized (store) {
      String v = store.smsCodes.get(phone);
      return v == null ? null : v.split(":")[0];
    }
  }

  public String captchaFor(String phone) {
    synchronized (store) {
      return store.captchas.get(phone);
    }
  }

  public Store.Account account(String phone) {
    synchronized (store) {
      return store.account(phone, false);
    }
  }

  public Store.Order order(String orderId) {
    synchronized (store) {
      return store.orders.get(orderId);
    }
  }

  public List<Store.Order> orders(String phone) {
    synchronized (store) {
      List<Store.Order> l = new ArrayList<>();
      for (Store.Order o : store.orders.values()) if (o.acct.phone.equals(phone)) l.add(o);
      return l;
    }
  }

  /** Creates the account if needed and returns a fresh session id (sid) for it. */
  public String login(String phone) {
    synchronized (store) {
      return store.newSession(store.account(phone, true));
    }
  }

  /** The staff operation: advances an order one status; itemsSpec ("101:2,303:1") prices a D01 order, null keeps its items. */
  public Store.Order advance(String orderId, String itemsSpec) {
    return store.advance(orderId, itemsSpec);
  }

  /** Billing stand-in: marks an Alipay/WeChat payment (order, amendment or top-up) as paid. */
  public void confirmPayment(String paymentId) {
    store.confirmPayment(paymentId);
  }

  public void setAppVersion(String verNo) {
    synchronized (store) {
      store.appVersion.addProperty("verNo", verNo);
    }
  }

  // ---------- HTTP ----------

  private void handle(HttpExchange ex) {
    String path = ex.getRequestURI().getPath();
    String code = "00";
    try {
      String rel = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.startsWith("/staff/") ? path.substring(1) : null;
      if (rel == null) {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return;
      }
      Req q = new Req(store);
      parse(ex, q);
      Object out;
      Matcher m = ORDER_PATH.matcher(rel);
      if (m.matches()) {
        q.p.putIfAbsent("orderId", m.group(1));
        rel = "c/order/*/" + m.group(2) + ".do";
      }
      Api api = routes.get(rel);
      if (api == null) api = statics(rel);
      if (api == null) {
        send(ex, 404, "text/plain", ("no such path: " + rel).getBytes(StandardCharsets.UTF_8));
        return;
      }
      try {
        synchronized (store) {
          out = api.call(q);
        }
      } catch (ApiError e) {
        out = Store.map("result", e.code, "msg", e.getMessage(), "message", e.getMessage());
      } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | com.google.gson.JsonParseException e) {
        e.printStackTrace();
        out = Store.map("result", "403", "msg", "参数格式有误", "message", "参数格式有误");
      }
      if (out instanceof Raw) {
        send(ex, 200, ((Raw) out).type, ((Raw) out).body);
        return;
      }
      @SuppressWarnings("unchecked") Map<String, Object> res = (Map<String, Object>) out;
      if (!res.containsKey("result")) {
        Map<String, Object> r = Store.map("result", "00");
        r.putAll(res);
        res = r;
      }
      code = String.valueOf(res.get("result"));
      String host = ex.getRequestHeaders().getFirst("Host");
      String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + PREFIX;
      String json = Store.G.toJson(res).replace("\"@/", "\"" + base);
      send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      code = "500";
      e.printStackTrace();
      try {
        send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
      } catch (IOException ignored) {
      }
    } finally {
      if (!path.contains("/img/")) System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> " + code);
    }
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.getResponseHeaders().set("Cache-Control", "no-store");
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(body);
    }
  }

  private static void parse(HttpExchange ex, Req q) throws IOException {
    form(ex.getRequestURI().getRawQuery(), q.p);
    byte[] body = readAll(ex.getRequestBody());
    String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
    if (body.length == 0) return;
    if (type.startsWith("multipart/")) {
      Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
      if (m.find()) multipart(body, m.group(1), q);
    } else if (!type.contains("json")) {
      form(new String(body, StandardCharsets.UTF_8), q.p);
    }
  }

  static void form(String s, Map<String, String> into) {
    if (s == null || s.isEmpty()) return;
    for (String kv : s.split("&")) {
      int i = kv.indexOf('=');
      String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
      into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
  }

  static void multipart(byte[] body, String boundary, Req q) {
    byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, sep, 0);
    while (pos >= 0) {
      int start = pos + sep.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
      int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      int next = indexOf(body, sep, start);
      if (headEnd < 0 || next < 0) break;
      String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
      byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
      Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
      if (name.find()) {
        if (head.contains("filename=")) q.files.put(name.group(1), content);
        else q.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
      }
      pos = next;
    }
  }

  static int indexOf(byte[] a, byte[] b, int from) {
    outer:
    for (int i = from; i <= a.length - b.length; i++) {
      for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
      return i;
    }
    return -1;
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
    return b.toByteArray();
  }

  // ---------- static content: images, H5 pages, update download, staff operation ----------

  private Api statics(String rel) {
    if (rel.equals("staff/advance.do")) return q -> {
      Store.Order o = store.orders.get(q.need("orderId", "缺少orderId"));
      if (o == null) throw fail("订单不存在");
      store.advance(o.orderId, q.p.get("items"));
      return Store.map("orderId", o.orderId, "displayStatus", o.displayStatus, "totalAmount", o.totalAmount);
    };
    if (rel.startsWith("img/")) return q -> new Raw("image/png", png(rel.contains("avatar") ? 64 : 24, rel.contains("avatar") ? 64 : 24, rel.hashCode()));
    if (rel.startsWith("files/avatar/")) return q -> {
      String id = rel.substring("files/avatar/".length()).replaceAll("\\D.*", "");
      Store.Account a = id.isEmpty() ? null : store.accounts.get(Integer.parseInt(id));
      if (a == null || a.avatarBytes == null) return new Raw("image/png", png(64, 64, 7));
      return new Raw(a.avatarBytes[0] == (byte) 0xFF ? "image/jpeg" : "image/png", a.avatarBytes);
    };
    if (rel.startsWith("download/")) return q -> {
      // The download answer is always 4096 bytes: a text header naming the stored version number,
      // then filler bytes. It is sent with the APK content type, but an Android package is a ZIP
      // archive, so this body cannot be installed as one.
      byte[] b = new byte[4096];
      byte[] head = ("STUB-APK " + store.appVersion.get("verNo").getAsString() + "\n").getBytes(StandardCharsets.UTF_8);
      System.arraycopy(head, 0, b, 0, head.length);
      for (int i = head.length; i < b.length; i++) b[i] = (byte) (i * 31);
      return new Raw("application/vnd.android.package-archive", b);
    };
    if (rel.endsWith(".html")) return q -> {
      String title = Store.str(store.data.getAsJsonObject("pages"), rel);
      StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
          .append(title.isEmpty() ? rel : title).append("</title></head><body><h1>").append(title.isEmpty() ? rel : title)
          .append("</h1><p>本页面由测试服务提供（").append(rel).append("）</p><ul>");
      for (Map.Entry<String, String> e : q.p.entrySet())
        if (!e.getKey().equals("sid")) h.append("<li>").append(esc(e.getKey())).append(": ").append(esc(e.getValue())).append("</li>");
      return new Raw("text/html;charset=UTF-8", h.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    };
    return null;
  }

  static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /** A solid-color RGB PNG built by hand (no java.awt). */
  static byte[] png(int w, int h, int seed) {
    try {
      int rgb = (0x404040 | seed * 0x9E3779B1) & 0xFFFFFF;
      byte[] raw = new byte[h * (w * 3 + 1)];
      for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
          int o = y * (w * 3 + 1) + 1 + x * 3;
          raw[o] = (byte) (rgb >> 16);
          raw[o + 1] = (byte) (rgb >> 8);
          raw[o + 2] = (byte) rgb;
        }
      Deflater d = new Deflater();
      d.setInput(raw);
      d.finish();
      ByteArrayOutputStream z = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      while (!d.finished()) z.write(buf, 0, d.deflate(buf));
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
      chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w, (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
      chunk(out, "IDAT", z.toByteArray());
      chunk(out, "IEND", new byte[0]);
      return out.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
    byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
    out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
    out.write(t);
    out.write(data);
    CRC32 c = new CRC32();
    c.update(t);
    c.update(data);
    long v = c.getValue();
    out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
  }
}
