// Stand-in for the app's backend: the in-memory state of the stub server, seeded from data.json,
// and the business rules (prices, freight, discounts, payments, order statuses).
package com.bravivik.stub.server;

import com.google.gson.*;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

public class Store {
  static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
  static final BigDecimal Z = BigDecimal.ZERO;
  static final List<String> PICK = Arrays.asList("D01", "D02", "D11", "D12"),
      SEND = Arrays.asList("D03", "D04", "D05", "D06", "D07", "D13"),
      FLOW = Arrays.asList("D01", "D02", "D12", "D03", "D04", "D05", "D06", "D07", "D08", "D09");

  final JsonObject data, md, rules;
  public final String dv, vv;
  public JsonObject appVersion;
  final Map<String, String> globals = new LinkedHashMap<>();
  final Map<String, String> statusLabels = new HashMap<>();
  final Map<Integer, JsonObject> materials = new LinkedHashMap<>(), sales = new HashMap<>();
  final Map<String, JsonObject> groups = new LinkedHashMap<>();

  public final Map<Integer, Account> accounts = new LinkedHashMap<>();
  final Map<String, Account> byPhone = new HashMap<>();
  final Map<String, Integer> sessions = new HashMap<>();
  public final Map<String, Order> orders = new LinkedHashMap<>();
  public final Map<String, Payment> payments = new LinkedHashMap<>();
  final Map<String, String> captchas = new HashMap<>(), smsCodes = new HashMap<>();
  final Set<String> usedCards = new HashSet<>();
  public String lastCaptcha;
  final Random rnd = new Random();
  int seq = 1000;
  final Map<String, Integer> daySeq = new HashMap<>();

  Store(Path file) throws IOException {
    data = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    rules = data.getAsJsonObject("rules");
    dv = data.get("dv").getAsString();
    appVersion = data.getAsJsonObject("appVersion");
    md = data.getAsJsonObject("md").deepCopy();
    vv = md.get("vv").getAsString();
    int gid = 1;
    JsonArray gl = new JsonArray();
    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("globals").entrySet()) {
      globals.put(e.getKey(), e.getValue().getAsString());
      gl.add(G.toJsonTree(map("gKey", e.getKey(), "gValue", e.getValue().getAsString(), "gId", gid++, "gType", "1")));
    }
    md.add("sysGlobalList", gl);
    JsonArray dl = new JsonArray();
    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("dicts").entrySet()) {
      JsonArray a = e.getValue().getAsJsonArray();
      for (int i = 1; i < a.size(); i++) {
        JsonArray it = a.get(i).getAsJsonArray();
        dl.add(G.toJsonTree(map("sysCode", e.getKey(), "sysLabel", a.get(0).getAsString(), "subCode", it.get(0).getAsString(),
            "subLabel", it.get(1).getAsString(), "subSeq", i, "status", "1")));
        if (e.getKey().equals("DISPLAY_STATUS")) statusLabels.put(it.get(0).getAsString(), it.get(1).getAsString());
      }
    }
    md.add("sysDictList", dl);
    for (JsonElement e : md.getAsJsonArray("materialList")) materials.put(o(e).get("materialId").getAsInt(), o(e));
    for (JsonElement e : data.getAsJsonArray("sales")) sales.put(o(e).get("id").getAsInt(), o(e));
    JsonObject gm = new JsonObject();
    for (JsonElement e : data.getAsJsonArray("groups")) {
      JsonObject g = o(e);
      groups.put(g.get("groupCode").getAsString(), g);
      JsonArray list = new JsonArray();
      for (JsonElement p : g.getAsJsonArray("prices")) {
        JsonObject m = materials.get(o(p).get("materialId").getAsInt()).deepCopy();
        m.add("pricePerUnit", o(p).get("price"));
        m.add("priceDiscount", o(p).get("price"));
        m.addProperty("cate", "09");
        list.add(m);
      }
      gm.add(g.get("groupCode").getAsString(), list);
    }
    md.add("groupMaterailMap", gm);
    for (JsonElement e : data.getAsJsonArray("accounts")) {
      JsonObject s = o(e);
      Account a = account(s.get("phone").getAsString(), true);
      a.custName = str(s, "custName");
      a.password = str(s, "password");
    }
  }

  // ---------- accounts, sessions, codes ----------

  public static class Account {
    public int custId, rewardPoint;
    public String custName = "", phone, avatar, email = "", sex = "", age = "", wxNickName = "", inviteCode;
    public transient String password, unionId, gCode = "", city = "3301", referrer;
    public transient BigDecimal balance = Z, credit = Z;
    public transient Double memberRate;
    public transient int rechargeTimes, avatarVersion;
    public transient byte[] avatarBytes;
    public transient boolean shared, passRedReceived;
    public transient Annual annual;
    public transient Cart cart;
    public transient BigDecimal[] couponCtx = {Z, Z};
    public transient final List<Contact> contacts = new ArrayList<>();
    public transient final List<Coupon> coupons = new ArrayList<>();
    public transient final List<Red> reds = new ArrayList<>();
    public transient final List<BalanceLog> logs = new ArrayList<>();
    public transient final List<Map<String, Object>> points = new ArrayList<>();
    public transient final List<Message> messages = new ArrayList<>();
    public transient final List<String> opinions = new ArrayList<>();
    public transient final Set<String> drawnReds = new HashSet<>(), invoked = new HashSet<>(), usedCodes = new HashSet<>();
  }

  public Account account(String phone, boolean create) {
    Account a = byPhone.get(phone);
    if (a != null || !create) return a;
    a = new Account();
    a.custId = 10001 + accounts.size();
    a.phone = phone;
    a.inviteCode = "INV" + a.custId;
    a.avatar = "@/img/avatar.png";
    for (JsonObject g : groups.values())
      for (JsonElement p : g.getAsJsonArray("phones")) if (p.getAsString().equals(phone)) a.gCode = g.get("groupCode").getAsString();
    if (data.getAsJsonObject("members").has(phone)) a.memberRate = data.getAsJsonObject("members").get(phone).getAsDouble();
    accounts.put(a.custId, a);
    byPhone.put(phone, a);
    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("couponTemplates").entrySet())
      if (bool(e.getValue().getAsJsonObject(), "welcome")) grantCoupon(a, e.getKey());
    message(a, "1", "欢迎使用", "欢迎加入，新人礼包已放入您的卡券中", null);
    message(a, "4", "新人活动", "单笔订单满99元免取送费，分享好友再得现金券", null);
    System.out.println("[stub] new account " + a.custId + " for " + phone);
    return a;
  }

  public String newSession(Account a) {
    String sid = UUID.randomUUID().toString().replace("-", "");
    sessions.put(sid, a.custId);
    return sid;
  }

  Account bySid(String sid) {
    Integer id = sid == null ? null : sessions.get(sid);
    return id == null ? null : accounts.get(id);
  }

  /** The inverse of the app's CryptoUtils.xorCipher: Base64-decode, read UTF-8, XOR with the key cycled. */
  public static String unxor(String text, String key) {
    if (text == null || key == null || key.isEmpty()) return null;
    try {
      String s = new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
      StringBuilder b = new StringBuilder();
      for (int i = 0; i < s.length(); i++) b.append((char) (s.charAt(i) ^ key.charAt(i % key.length())));
      return b.toString();
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /** Encoding as the app does it; used by the stand-in's own checks and by tests. */
  public static String xor(String text, String key) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < text.length(); i++) b.append((char) (text.charAt(i) ^ key.charAt(i % key.length())));
    return Base64.getEncoder().encodeToString(b.toString().getBytes(StandardCharsets.UTF_8));
  }

  // ---------- entities ----------

  public static class Contact {
    public int contactId, custId, provinceId, cityId, districtId;
    public String contactName, phone, sex = "1", address, isDefault = "0", status = "1";
  }

  public static class Coupon {
    public int custCouponId, couponType;
    public String couponName, couponTypeName, displayAmount, status = "1", ruleName, appDesc, prefix, suffix, useConAmount, useConDes, markFlg = "1", conXml = "", reserved2 = "";
    public long startTime, endTime, createTime;
    public float maxDeduction;
    public transient boolean cash;
    public transient BigDecimal amount = Z, rate, min = Z;
    public transient String template;
  }

  public static class Red {
    public int custRedId, custId, redUniqueId;
    public BigDecimal amount, remainAmount;
    public String createTime, updateTime, expireDate, status = "1";
  }

  public static class BalanceLog {
    public String logId, orderId = "", payMethod, payMethodName, status, tradeType;
    public BigDecimal amount;
    public long createTime;
  }

  public static class Message {
    public int messageId, app = 1, lifeTime = 30, module = 1, sender = 0, receiver;
    public String title, message, type, hasRead = "0", hasUrl = "0", imgUrl = "", sendTime, createTime, updateTime, orderId = "", flgDisplay = "1", action = "", method = "";
  }

  public static class Annual {
    public int annualUniqueId, custAnnualId, custId;
    public long createTime, updateTime;
    public float currrentAmt, totalAmt, mon1Amt, mon2Amt, mon3Amt, mon4Amt, mon5Amt, mon6Amt, mon7Amt, mon8Amt, mon9Amt, mon10Amt, mon11Amt, mon12Amt;
    public String startMonth, endMonth, status = "1";
    public transient String cardType;
    public transient float monthly;
  }

  public static class Item {
    public String itemId, orderId, finishCode, saleType = "0";
    public int materialId;
    public double unit, area;
    public BigDecimal itemPrice, price;
    public transient String materialType, materialName;
    public transient boolean special;
  }

  public static class Lot {
    public String lotId, orderId, displayStatus, finishCode, lotType = "1", status = "1", sendCourierName, sendCourierPhone, signatureTime, expectSendTime,
        createTime, updateTime, remark = "", evalLogistics, evalWash, evalRemark;
    public int sendCourierId, sendStationId;
    public BigDecimal subTotal = Z, deliveryFee = Z;
  }

  public static class Cart {
    public List<Item> items = new ArrayList<>();
    public BigDecimal total = Z, special = Z;
    public int quantity;
    public String remark = "";
  }

  public static class Plan {
    public BigDecimal goods = Z, special = Z, freight = Z, discount = Z, red = Z, annual = Z, cash = Z, due = Z, bal = Z, gateway = Z;
    public String kind = "";
    public transient List<Coupon> coupons = new ArrayList<>(), cashes = new ArrayList<>();
  }

  /** An order; the public fields are the keys of the app's OrderDetails bean. */
  public static class Order {
    public String orderId, custId, createTime, updateTime, displayStatus = "D01", handleStatus = "0", totalAmount = "0", getName, getPhone, getAddress,
        sendName, sendPhone, sendAddress, getTime, remark = "", invoiceTitle = "", invoiceMailBox = "", invoiceNo = "", invoiceStatus = "N", isRewash = "N",
        bulkyItemStatus = "0", getCity, getCourierName, getCourierPhone, sendCourierName, sendCourierPhone, expectSendTime, signatureTime,
        amendPaymentStatus, amendStatus, source = "and", fcSaveCode, fcSaveCodeTime, fcStatusDes, seqOrderId;
    public int getCourierId, sendCourierId, sendStationId, getStationId, totalQuantity, lotNumber, getProvince, getDistrict, sendProvince, sendCity,
        sendDistrict, isEvalLimit, fcStatus;
    public Float amendAmount;
    public Long signTime;
    public transient Account acct;
    public transient String getType = "1", insur = "0", amend = "0", message = "", payMethod = "", position = "", areaType = "";
    public transient BigDecimal goods = Z, special = Z, expressFee = Z, insuranceFee = Z;
    public transient Plan plan, paid, amendPlan, amendPaid;
    public transient final List<Item> items = new ArrayList<>();
    public transient final List<Lot> lots = new ArrayList<>();
    public transient final List<Map<String, Object>> insurList = new ArrayList<>(), amendItems = new ArrayList<>(), trace = new ArrayList<>();
    public transient Map<String, Object> pickupEval;
  }

  public static class Payment {
    public String paymentId, kind, orderId, pType, status = "2", extra;
    public BigDecimal amount;
    public int custId;
    public transient Plan plan;
  }

  // ---------- helpers ----------

  static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static JsonObject o(JsonElement e) {
    return e.getAsJsonObject();
  }

  static StubServer.ApiError fail(String msg) {
    return new StubServer.ApiError("403", msg);
  }

  static String str(JsonObject o, String k) {
    return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
  }

  static boolean bool(JsonObject o, String k) {
    return o.has(k) && o.get(k).getAsBoolean();
  }

  static BigDecimal bd(Object o) {
    if (o instanceof BigDecimal) return (BigDecimal) o;
    if (o instanceof JsonElement) return ((JsonElement) o).getAsBigDecimal();
    if (o instanceof Number) return new BigDecimal(o.toString());
    try {
      String s = o == null ? "" : o.toString().replace("¥", "").trim();
      return s.isEmpty() ? Z : new BigDecimal(s);
    } catch (NumberFormatException e) {
      return Z;
    }
  }

  static BigDecimal r2(BigDecimal b) {
    return b.setScale(2, RoundingMode.HALF_UP);
  }

  static BigDecimal min(BigDecimal... v) {
    BigDecimal m = v[0];
    for (BigDecimal b : v) if (b.compareTo(m) < 0) m = b;
    return m.max(Z);
  }

  static String money(BigDecimal b) {
    return r2(b).toPlainString();
  }

  static String fmt(long ms, String p) {
    SimpleDateFormat f = new SimpleDateFormat(p);
    f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    return f.format(new Date(ms));
  }

  static String now(String p) {
    return fmt(System.currentTimeMillis(), p);
  }

  String global(String k) {
    return globals.getOrDefault(k, "");
  }

  int pageStep() {
    try {
      return Integer.parseInt(global("page_step"));
    } catch (NumberFormatException e) {
      return 10;
    }
  }

  String nextId() {
    return String.valueOf(++seq + 880000);
  }

  static <T> List<T> page(List<T> all, int offset1, int size) {
    int from = Math.max(0, offset1 - 1);
    return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
  }

  void message(Account a, String type, String title, String text, String orderId) {
    Message m = new Message();
    m.messageId = ++seq;
    m.receiver = a.custId;
    m.type = type;
    m.module = Integer.parseInt(type);
    m.title = title;
    m.message = text;
    m.sendTime = now("yyyy-MM-dd HH:mm");
    m.createTime = m.updateTime = now("yyyy-MM-dd HH:mm:ss");
    if (orderId != null) m.orderId = orderId;
    a.messages.add(0, m);
  }

  BalanceLog log(Account a, String id, String orderId, BigDecimal amount, String pType, String trade, String status) {
    BalanceLog l = new BalanceLog();
    l.logId = id;
    l.orderId = orderId == null ? "" : orderId;
    l.amount = r2(amount);
    l.payMethod = pType;
    l.payMethodName = pType.equals("1") ? "支付宝" : pType.equals("2") ? "微信" : pType.equals("3") ? "预存卡" : "洗衣账户";
    l.tradeType = trade;
    l.status = status;
    l.createTime = System.currentTimeMillis();
    a.logs.add(0, l);
    return l;
  }

  // ---------- coupons, reds, annual ----------

  public Coupon grantCoupon(Account a, String template) {
    JsonObject t = data.getAsJsonObject("couponTemplates").getAsJsonObject(template);
    if (t == null) return null;
    Coupon c = new Coupon();
    c.custCouponId = ++seq + 60000;
    c.template = template;
    c.couponName = str(t, "couponName");
    c.couponType = t.get("couponType").getAsInt();
    c.couponTypeName = str(t, "couponTypeName");
    c.cash = bool(t, "cash");
    c.amount = t.has("amount") ? bd(t.get("amount")) : Z;
    c.rate = t.has("rate") ? bd(t.get("rate")) : null;
    c.min = bd(t.get("useConAmount"));
    c.maxDeduction = t.has("maxDeduction") ? t.get("maxDeduction").getAsFloat() : c.amount.floatValue();
    c.displayAmount = t.has("display") ? str(t, "display") : c.amount.stripTrailingZeros().toPlainString();
    c.useConAmount = c.min.toPlainString();
    c.useConDes = str(t, "useConDes");
    c.prefix = str(t, "prefix");
    c.suffix = str(t, "suffix");
    c.appDesc = str(t, "appDesc");
    c.ruleName = str(t, "ruleName");
    c.createTime = c.startTime = System.currentTimeMillis();
    c.endTime = c.startTime + t.get("days").getAsLong() * 86400000L;
    a.coupons.add(0, c);
    return c;
  }

  String couponStatus(Coupon c) {
    return c.status.equals("1") && c.endTime < System.currentTimeMillis() ? "3" : c.status;
  }

  /** Value of a coupon on a goods total with its special-price part; negative when it cannot be used. */
  BigDecimal couponValue(Coupon c, BigDecimal goods, BigDecimal special) {
    if (!couponStatus(c).equals("1")) return BigDecimal.ONE.negate();
    if (c.cash) return c.amount;
    BigDecimal base = goods.subtract(special);
    if (base.signum() <= 0 || base.compareTo(c.min) < 0) return BigDecimal.ONE.negate();
    BigDecimal v = c.rate != null ? r2(base.multiply(BigDecimal.ONE.subtract(c.rate))).min(BigDecimal.valueOf(c.maxDeduction)) : c.amount;
    return v.min(base);
  }

  Coupon coupon(Account a, String id) {
    for (Coupon c : a.coupons) if (String.valueOf(c.custCouponId).equals(id.trim())) return c;
    return null;
  }

  public BigDecimal redBalance(Account a) {
    BigDecimal s = Z;
    long now = System.currentTimeMillis();
    for (Red r : a.reds) if (r.status.equals("1") && Long.parseLong(r.expireDate) > now) s = s.add(r.remainAmount);
    return s;
  }

  Red grantRed(Account a, int unique, BigDecimal amount) {
    Red r = new Red();
    r.custRedId = ++seq + 70000;
    r.custId = a.custId;
    r.redUniqueId = unique;
    r.amount = r.remainAmount = r2(amount);
    long now = System.currentTimeMillis();
    r.createTime = r.updateTime = String.valueOf(now);
    r.expireDate = String.valueOf(now + rules.get("redDays").getAsLong() * 86400000L);
    a.reds.add(0, r);
    return r;
  }

  void useRed(Account a, BigDecimal amount) {
    List<Red> list = new ArrayList<>(a.reds);
    list.sort(Comparator.comparing(r -> Long.parseLong(r.expireDate)));
    for (Red r : list) {
      if (amount.signum() <= 0) break;
      if (!r.status.equals("1")) continue;
      BigDecimal take = r.remainAmount.min(amount);
      r.remainAmount = r.remainAmount.subtract(take);
      amount = amount.subtract(take);
      if (r.remainAmount.signum() == 0) r.status = "2";
      r.updateTime = String.valueOf(System.currentTimeMillis());
    }
  }

  BigDecimal annualCurrent(Account a) {
    return a.annual == null ? Z : r2(BigDecimal.valueOf(a.annual.currrentAmt));
  }

  // ---------- prices ----------

  BigDecimal unitPrice(int mid, String gCode) {
    JsonObject g = groups.get(gCode);
    if (g != null)
      for (JsonElement p : g.getAsJsonArray("prices"))
        if (o(p).get("materialId").getAsInt() == mid) return bd(o(p).get("price"));
    if (sales.containsKey(mid)) return bd(sales.get(mid).get("salePrice"));
    return r2(bd(materials.get(mid).get("pricePerUnit")).multiply(bd(data.get("discountRate"))));
  }

  boolean special(int mid, String gCode) {
    if (sales.containsKey(mid)) return true;
    JsonObject g = groups.get(gCode);
    if (g != null) for (JsonElement p : g.getAsJsonArray("prices")) if (o(p).get("materialId").getAsInt() == mid) return true;
    return false;
  }

  static BigDecimal area(JsonObject spec) {
    if (spec == null) return BigDecimal.ONE;
    String r = str(spec, "radius");
    if (str(spec, "shape").equals("1") || (!r.isEmpty() && str(spec, "length").isEmpty()))
      return r2(bd(r).multiply(bd(r)).multiply(BigDecimal.valueOf(Math.PI)));
    return r2(bd(str(spec, "length")).multiply(bd(str(spec, "width"))));
  }

  /** Prices one cart/order line from the tables: per piece, or per area for curtains and carpets (one spec per piece). */
  Item priceItem(int mid, int count, JsonArray spec, String gCode, String orderId) {
    JsonObject m = materials.get(mid);
    if (m == null) throw fail("物料不存在:" + mid);
    if (count <= 0) throw fail("数量有误");
    Item it = new Item();
    it.itemId = String.valueOf(++seq + 50000);
    it.orderId = orderId;
    it.materialId = mid;
    it.materialName = str(m, "materialName");
    it.materialType = str(m, "materialType");
    it.finishCode = str(m, "finishCode");
    it.unit = count;
    it.itemPrice = unitPrice(mid, gCode);
    it.special = special(mid, gCode);
    it.saleType = it.special ? "2" : "0";
    if (it.materialType.equals("1")) {
      it.price = r2(it.itemPrice.multiply(BigDecimal.valueOf(count)));
      it.area = 0;
    } else {
      BigDecimal sum = Z, areas = Z;
      for (int i = 0; i < count; i++) {
        JsonObject s = spec == null || spec.size() == 0 ? null : spec.get(Math.min(i, spec.size() - 1)).getAsJsonObject();
        BigDecimal ar = area(s);
        areas = areas.add(ar);
        sum = sum.add(r2(ar.multiply(it.itemPrice)));
      }
      it.price = sum;
      it.area = areas.doubleValue();
    }
    return it;
  }

  BigDecimal freight(BigDecimal goods, int n) {
    BigDecimal free = bd(global("freight_free")), pick = bd(global("freight_pick")), send = bd(global("freight_send"));
    boolean split = global("flag_freight_split").equals("1");
    if (goods.compareTo(free) < 0) return split ? pick.add(send) : pick.add(send.multiply(BigDecimal.valueOf(n)));
    return split ? Z : send.multiply(BigDecimal.valueOf(n - 1));
  }

  /** The pay chain: discount, freight, red packet, annual card, cash coupon, balance, gateway. */
  Plan plan(Account a, BigDecimal goods, BigDecimal special, BigDecimal freight, JsonObject bill, boolean amend) {
    Plan p = new Plan();
    p.goods = goods;
    p.special = special;
    p.freight = freight;
    String gCode = str(bill, "gCode");
    if (!amend && str(bill, "member").equals("1") && a.memberRate != null) {
      p.kind = "member";
      p.discount = r2(goods.subtract(special).multiply(BigDecimal.ONE.subtract(BigDecimal.valueOf(a.memberRate))));
    } else if (!amend && !gCode.isEmpty() && gCode.equals(a.gCode) && groups.containsKey(gCode)) {
      p.kind = "group";
      p.discount = r2(goods.subtract(special).multiply(BigDecimal.ONE.subtract(bd(groups.get(gCode).get("discountRate")))));
    } else {
      for (String id : str(bill, "coupons").split(",")) {
        if (id.trim().isEmpty()) continue;
        Coupon c = coupon(a, id);
        if (c == null || c.cash) throw fail("优惠券不可用");
        BigDecimal v = couponValue(c, goods, special);
        if (v.signum() < 0) throw fail("优惠券" + c.couponName + "不满足使用条件");
        p.kind = "coupon";
        p.coupons.add(c);
        p.discount = p.discount.add(v);
      }
    }
    p.discount = p.discount.min(goods.subtract(special));
    if (goods.compareTo(special) == 0) {
      p.discount = Z;
      p.coupons.clear();
    }
    BigDecimal rest = goods.add(freight).subtract(p.discount).max(Z);
    p.red = min(bd(str(bill, "red")), redBalance(a), rest);
    rest = rest.subtract(p.red);
    p.annual = p.kind.equals("group") ? Z : min(bd(str(bill, "annual")), annualCurrent(a), rest);
    rest = rest.subtract(p.annual);
    BigDecimal cash = Z;
    for (String id : str(bill, "cashCoupons").split(",")) {
      if (id.trim().isEmpty()) continue;
      Coupon c = coupon(a, id);
      if (c == null || !c.cash || !couponStatus(c).equals("1")) throw fail("现金券不可用");
      p.cashes.add(c);
      cash = cash.add(c.amount);
    }
    p.cash = min(cash, rest);
    p.due = rest.subtract(p.cash);
    p.bal = min(bd(str(bill, "balance")), a.balance, p.due);
    p.gateway = p.due.subtract(p.bal);
    return p;
  }

  /** Carries out a plan: deductions, balance, points; the order (or its amendment) becomes paid. Returns the lottery chances. */
  int settle(Order o, boolean amend, Plan p, String pType) {
    Account a = o.acct;
    if (p.bal.compareTo(a.balance) > 0 || p.red.compareTo(redBalance(a)) > 0 || p.annual.compareTo(annualCurrent(a)) > 0)
      throw fail("账户余额已变动，请重新确认订单");
    for (Coupon c : p.coupons) if (!couponStatus(c).equals("1")) throw fail("优惠券已失效，请重新确认订单");
    for (Coupon c : p.cashes) if (!couponStatus(c).equals("1")) throw fail("现金券已失效，请重新确认订单");
    useRed(a, p.red);
    if (p.annual.signum() > 0) {
      a.annual.currrentAmt -= p.annual.floatValue();
      a.annual.totalAmt -= p.annual.floatValue();
    }
    for (Coupon c : p.coupons) c.status = "2";
    for (Coupon c : p.cashes) c.status = "2";
    if (p.bal.signum() > 0) {
      a.balance = a.balance.subtract(p.bal);
      a.credit = a.credit.min(a.balance);
      log(a, nextId(), o.orderId + (amend ? "_1" : ""), p.bal.negate(), "0", "3", "1");
    }
    int pts = p.due.intValue();
    if (pts > 0) {
      a.rewardPoint += pts;
      a.points.add(0, map("createTime", System.currentTimeMillis(), "rewardPoint", pts, "orderId", o.orderId));
    }
    if (amend) {
      o.amendPaid = p;
      o.amendPaymentStatus = "1";
      o.amendStatus = "2";
      message(a, "2", "增值服务已支付", "订单" + o.orderId + "的增值服务费用" + money(p.due) + "元已支付", o.orderId);
    } else {
      o.paid = p;
      o.payMethod = pType;
      setStatus(o, "D03", "订单已支付，等待清洗");
    }
    message(a, "3", "账户变动", "订单" + o.orderId + "支付成功，实付" + money(p.due) + "元", o.orderId);
    return p.due.compareTo(bd(rules.get("lotteryThreshold"))) >= 0 ? 1 : 0;
  }

  /** Completes a gateway (Alipay/WeChat) payment. The app never does this: a test or an operator calls it. */
  public synchronized void confirmPayment(String paymentId) {
    Payment pay = payments.get(paymentId);
    if (pay == null) throw fail("支付单不存在");
    if (pay.status.equals("1")) return;
    Account a = accounts.get(pay.custId);
    Order o = orders.get(pay.orderId);
    if (pay.kind.equals("order") && !o.displayStatus.equals("D12") || pay.kind.equals("amend") && !"-2".equals(o.amendPaymentStatus)) {
      pay.status = "0";
      throw fail("订单已支付或已取消，支付单作废");
    }
    if (pay.kind.equals("topup")) {
      BigDecimal bonus = rechargeBonus(a, pay.amount);
      a.balance = a.balance.add(pay.amount).add(bonus);
      a.credit = a.credit.add(bonus);
      a.rechargeTimes++;
      for (BalanceLog l : a.logs) if (l.logId.equals(paymentId)) l.status = "1";
      message(a, "3", "充值成功", "充值" + money(pay.amount) + "元" + (bonus.signum() > 0 ? "，赠送" + money(bonus) + "元" : ""), paymentId);
    } else {
      settle(o, pay.kind.equals("amend"), pay.plan, pay.pType);
    }
    pay.status = "1";
    System.out.println("[stub] payment " + paymentId + " confirmed");
  }

  BigDecimal rechargeBonus(Account a, BigDecimal amount) {
    BigDecimal bonus = Z;
    for (JsonElement e : data.getAsJsonArray("rechargeOffers"))
      if (amount.compareTo(bd(o(e).get("minAmt"))) >= 0) bonus = bd(o(e).get("creditBal"));
    JsonObject first = rules.getAsJsonObject("firstRecharge");
    if (bonus.signum() == 0 && a.rechargeTimes == 0 && amount.compareTo(bd(first.get("min"))) >= 0) bonus = bd(first.get("credit"));
    return bonus;
  }

  // ---------- orders ----------

  Order newOrder(Account a) {
    Order o = new Order();
    String day = now("yyMMdd");
    int n = daySeq.merge(day, 1, Integer::sum);
    o.orderId = day + String.format("%03d", n);
    o.seqOrderId = o.orderId;
    o.acct = a;
    o.custId = String.valueOf(a.custId);
    o.createTime = o.updateTime = now("yyyy-MM-dd HH:mm:ss");
    orders.put(o.orderId, o);
    Lot l = new Lot();
    l.lotId = o.orderId + "1";
    l.orderId = o.orderId;
    l.displayStatus = "D01";
    l.finishCode = "F3";
    l.createTime = l.updateTime = o.createTime;
    o.lots.add(l);
    o.lotNumber = 1;
    return o;
  }

  void trace(Order o, String lotId, String status, String text) {
    o.trace.add(0, map("forkId", String.valueOf(++seq), "operatorTime", System.currentTimeMillis(), "forkLastStatus", status, "operatorId", "9000",
        "taskId", lotId, "orderId", o.orderId, "displayStatus", status, "displayContent", text));
  }

  void setStatus(Order o, String status, String text) {
    o.displayStatus = status;
    o.updateTime = now("yyyy-MM-dd HH:mm:ss");
    boolean lotsFollow = SEND.contains(status) || status.equals("D08") || status.equals("D99") || status.equals("D98");
    for (Lot l : o.lots) {
      if (lotsFollow || PICK.contains(status)) l.displayStatus = status;
      l.updateTime = o.updateTime;
      trace(o, l.lotId, status, text);
    }
    message(o.acct, "2", "订单" + statusLabels.getOrDefault(status, status), "订单" + o.orderId + "：" + text, o.orderId);
  }

  /** Prices the order at pickup: its items (from the cart, the staff call or the default pickup), lots per finish code, freight, insurance, amendment. */
  void priceAtPickup(Order o, String itemsSpec) {
    Account a = o.acct;
    if (itemsSpec != null && !itemsSpec.trim().isEmpty()) {
      o.items.clear();
      for (String part : itemsSpec.split(",")) {
        String[] kv = part.trim().split(":");
        o.items.add(priceItem(Integer.parseInt(kv[0].trim()), kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1, null, a.gCode, o.orderId));
      }
    } else if (o.items.isEmpty()) {
      for (JsonElement e : rules.getAsJsonArray("defaultPickup"))
        o.items.add(priceItem(o(e).get("materialId").getAsInt(), o(e).get("unit").getAsInt(), null, a.gCode, o.orderId));
    }
    BigDecimal goods = Z, special = Z;
    int q = 0;
    Map<String, Lot> lots = new LinkedHashMap<>();
    Lot first = o.lots.get(0);
    for (Item it : o.items) {
      it.orderId = o.orderId;
      goods = goods.add(it.price);
      if (it.special) special = special.add(it.price);
      q += (int) it.unit;
      Lot l = lots.get(it.finishCode);
      if (l == null) {
        l = lots.isEmpty() ? first : new Lot();
        if (l != first) {
          l.lotId = o.orderId + (lots.size() + 1);
          l.orderId = o.orderId;
          l.createTime = now("yyyy-MM-dd HH:mm:ss");
        }
        l.finishCode = it.finishCode;
        l.subTotal = Z;
        lots.put(it.finishCode, l);
      }
      l.subTotal = l.subTotal.add(it.price);
    }
    o.lots.clear();
    o.lots.addAll(lots.values());
    o.lotNumber = o.lots.size();
    o.goods = goods;
    o.special = special;
    o.totalAmount = money(goods);
    o.totalQuantity = q;
    o.expressFee = freight(goods, 1);
    o.insurList.clear();
    o.insuranceFee = Z;
    if (o.insur.equals("1")) {
      for (Item it : o.items) {
        BigDecimal fee = r2(it.price.multiply(bd(rules.get("insurRate")))).max(bd(rules.get("insurMin")));
        o.insuranceFee = o.insuranceFee.add(fee);
        o.insurList.add(map("itemId", it.itemId, "orderId", o.orderId, "materialId", String.valueOf(it.materialId), "buyPrice", it.price,
            "insurPeriod", "90", "insurPeriodName", "90天", "insurPrice", fee));
      }
    }
    if (o.amend.equals("1") && o.amendItems.isEmpty() && !o.items.isEmpty()) {
      BigDecimal price = bd(rules.get("amendPrice"));
      Item it = o.items.get(0);
      String t = now("yyyy-MM-dd HH:mm:ss");
      o.amendItems.add(map("itemAmendId", ++seq, "itemId", Integer.parseInt(it.itemId), "amendType", str(rules, "amendType"), "materialId", it.materialId,
          "orderId", o.orderId, "price", price, "priceUnit", 1, "status", "1", "createTime", t, "updateTime", t));
      o.amendAmount = price.floatValue();
      o.amendPaymentStatus = "-2";
      o.amendStatus = "1";
    }
    JsonObject c = rules.getAsJsonObject("pickCourier");
    o.getCourierId = c.get("id").getAsInt();
    o.getCourierName = str(c, "name");
    o.getCourierPhone = str(c, "phone");
  }

  /** The staff operation of the stand-in: moves an order one step along D01, D02, D12, D03 … D08. */
  public synchronized Order advance(String orderId, String itemsSpec) {
    Order o = orders.get(orderId);
    if (o == null) throw fail("订单不存在");
    String s = o.displayStatus;
    switch (s) {
      case "D01":
        priceAtPickup(o, itemsSpec);
        if (o.fcStatus == 10) {
          o.fcStatus = 1;
          o.fcStatusDes = "(已取件)";
        }
        setStatus(o, "D02", "取件完成，共" + o.totalQuantity + "件，洗护费" + o.totalAmount + "元");
        break;
      case "D02":
        setStatus(o, "D12", "计价完成，待支付" + money(o.goods.add(o.expressFee).add(o.insuranceFee)) + "元");
        break;
      case "D12":
        throw fail("订单待支付");
      case "D08":
        throw fail("订单待评价");
      case "D09":
      case "D98":
      case "D99":
        throw fail("订单已结束");
      default:
        String next = FLOW.get(FLOW.indexOf(s) + 1);
        if (next.equals("D06")) {
          JsonObject c = rules.getAsJsonObject("sendCourier");
          long day = System.currentTimeMillis() + 86400000L;
          for (Lot l : o.lots) {
            l.sendCourierId = c.get("id").getAsInt();
            l.sendCourierName = str(c, "name");
            l.sendCourierPhone = str(c, "phone");
            if (l.expectSendTime == null) l.expectSendTime = fmt(day, "yyyy-MM-dd") + " 19:00-21:00";
          }
          o.sendCourierId = c.get("id").getAsInt();
          o.sendCourierName = str(c, "name");
          o.sendCourierPhone = str(c, "phone");
          if (o.expectSendTime == null) o.expectSendTime = o.lots.get(0).expectSendTime;
        }
        if (next.equals("D08")) {
          o.signTime = System.currentTimeMillis();
          o.signatureTime = now("yyyy-MM-dd HH:mm");
          for (Lot l : o.lots) l.signatureTime = o.signatureTime;
        }
        setStatus(o, next, next.equals("D04") ? "衣物清洗中" : next.equals("D05") ? "清洗完成，质检通过" : next.equals("D06") ? "待配送" :
            next.equals("D07") ? "配送中" : "已签收，欢迎评价");
    }
    o.handleStatus = String.valueOf(FLOW.indexOf(o.displayStatus));
    System.out.println("[stub] order " + orderId + ": " + s + " -> " + o.displayStatus);
    return o;
  }

  /** Row of the app's OrderAmountlistData for an order, or for its amendment ("_1"). */
  Map<String, Object> amountRow(Order o, boolean amend) {
    Plan p = amend ? o.amendPaid : o.paid;
    BigDecimal goods = amend ? bd(o.amendAmount) : o.goods, freight = amend ? Z : o.expressFee;
    Map<String, Object> m = map("orderId", o.orderId + (amend ? "_1" : ""), "payMethod", amend ? "" : o.payMethod, "totalAmount", goods, "expressFee", freight,
        "expressFeeDeduction", Z, "insuranceFee", amend ? Z : o.insuranceFee, "campaignDeduction", Z, "createTime", o.createTime, "updateTime", o.updateTime);
    boolean member = p != null && p.kind.equals("member"), group = p != null && p.kind.equals("group"), coupon = p != null && p.kind.equals("coupon");
    m.put("vipDeduction", member ? p.discount : Z);
    m.put("groupDeduction", group ? p.discount : Z);
    m.put("couponDeduction", coupon ? p.discount : Z);
    m.put("voucherDeduction", p == null ? Z : p.cash);
    m.put("redDeduction", p == null ? Z : p.red);
    m.put("annualDeduction", p == null ? Z : p.annual);
    m.put("totalDeduction", p == null ? Z : p.discount.add(p.red).add(p.annual).add(p.cash));
    m.put("actualAmount", p == null ? goods.add(freight).add(amend ? Z : o.insuranceFee) : p.due);
    m.put("accAmount", p == null ? Z : p.bal);
    m.put("gatewayAmount", p == null ? Z : p.gateway);
    return m;
  }
}
