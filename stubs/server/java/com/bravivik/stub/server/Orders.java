// Stand-in for the app's backend: pre-order data (stations, lockers, areas, pickup slots), cart,
// order creation, order lists and details, cancel, send contact and time, logistics, evaluations.
package com.bravivik.stub.server;

import com.bravivik.stub.server.StubServer.*;
import com.bravivik.stub.server.Store.*;
import com.google.gson.*;

import java.math.BigDecimal;
import java.util.*;

import static com.bravivik.stub.server.Store.*;

/**
 * Registers order endpoints as lambdas keyed by path over the shared Store. cart-place prices the
 * posted cart with priceCart and parks it on the account. create.do or createIdleOrder.do then
 * calls prepare(), which moves that cart's items into a new order and clears the cart, and
 * created() adds the first trace entry and a message. The list, cancel, send-time and evaluation
 * handlers later read and update those orders and their lots by displayStatus codes. Order
 * placement is also printed to the console.
 */
final class Orders {
  static final List<String> DONE = Arrays.asList("D03", "D04", "D05", "D06", "D07", "D08", "D09", "D13", "D98", "D99");

  static void register(Map<String, Api> r) {
    r.put("c/order/v2/preCreate.do", q -> {
      Store st = q.st;
      Account a = q.acct();
      String ctc = ctc(q, a);
      JsonObject svc = service(st, ctc);
      List<JsonObject> stations = near(st, "stations", ctc, q);
      if (stations.isEmpty()) throw fail("当前城市暂无服务网点");
      List<JsonObject> lockers = near(st, "lockers", ctc, q);
      Contact def = null;
      for (Contact c : a.contacts) if (c.isDefault.equals("1")) def = c;
      return map("data", map("contact", def, "station", stations.get(0), "lockers", lockers.isEmpty() ? null : lockers.get(0),
          "fcServiceTime", st.data.get("fcServiceTime"), "suportHomeService", bool(svc, "home"), "suportStoreService", bool(svc, "store"),
          "suportFcService", bool(svc, "fc") && !lockers.isEmpty(), "baseUrl", "@/img/stations/",
          "custName", a.custName.isEmpty() ? a.phone : a.custName, "custPhone", a.phone));
    });
    r.put("xyl/internal/area.do", q -> {
      Store st = q.st;
      Account a = q.acctOpt();
      String ctc = ctc(q, a), type = q.s("getType"), address = q.s("address");
      JsonObject svc = service(st, ctc), city = Gate.city(st, ctc);
      if (type.equals("1") && !bool(svc, "home")) throw fail("该城市暂不支持上门取件");
      if (type.equals("4") && !bool(svc, "fc")) throw fail("该城市暂不支持丰巢下单");
      for (JsonElement e : st.md.getAsJsonArray("cityList")) {
        String name = str(o(e), "cityName").replace("市", "");
        if (!address.isEmpty() && address.contains(name) && !address.contains(str(city, "cityName").replace("市", "")))
          throw fail("该地址不在当前城市服务范围内");
      }
      if (type.equals("2") && station(st, q.s("stationId")) == null) throw fail("服务网点不存在");
      String free = st.global("freight_free");
      Map<String, Object> d = map("freight", map("pick", svc.has("pick") ? str(svc, "pick") : st.global("freight_pick"), "send", svc.has("send") ? str(svc, "send") : st.global("freight_send")), "area", str(svc, "area"),
          "freight_notice", str(st.md, "freight_notice"), "order_freight_notice", "洗护费满" + free + "元免取送费",
          "remarkHeader", "温馨提示", "remarkContent", "请确认衣物口袋内无贵重物品", "expectedPrice", "满" + free + "元免运费");
      if (q.s("pickTime").equals("true")) d.put("pickSlots", slots(st, 0));
      return map("data", d);
    });
    r.put("xyl/internal/stations.do", q -> map("data", map("baseUrl", "@/img/stations/", "list", near(q.st, "stations", ctc(q, q.acctOpt()), q))));
    r.put("c/fengchao/getReserveLocker.do", q -> {
      int size = Math.max(1, q.i("pageSize", 10)), page = Math.max(1, q.i("pageNo", 1));
      return map("data", map("lockers", Store.page(near(q.st, "lockers", ctc(q, q.acctOpt()), q), (page - 1) * size + 1, size)));
    });
    r.put("c/order/v2/cart-place.do", q -> {
      Account a = q.acct();
      JsonObject cart = json(q.need("cart", "购物车为空"));
      Cart c = priceCart(q.st, a, cart, true);
      c.remark = str(cart, "remark");
      a.cart = c;
      a.couponCtx = new BigDecimal[]{c.total, c.special};
      return map("msg", "购物车已更新", "quantity", c.quantity, "totalPrice", c.total, "specialPrice", c.special, "freight", q.st.freight(c.total, 1));
    });
    r.put("c/order/v2/create.do", q -> {
      Store st = q.st;
      Account a = q.acct();
      String type = q.s("getType").isEmpty() ? "1" : q.s("getType");
      String getName = q.need("getName", "请填写取件联系人"), getPhone = q.need("getPhone", "请填写取件电话"),
          getAddress = q.need("getAddress", "请填写取件地址"), getTime = q.need("getTime", "请选择取件时间");
      JsonObject station = type.equals("2") ? station(st, q.s("stationId")) : null;
      if (type.equals("2") && station == null) throw fail("服务网点不存在");
      if (!type.equals("2") && !bool(service(st, ctc(q, a)), "home")) throw fail("该城市暂不支持上门取件");
      int[] get = code(q.s("getCode")), send = code(q.s("sendCode"));
      if (st.global("flag_cross").equals("0") && get[1] != 0 && send[1] != 0 && get[1] != send[1]) throw fail("暂不支持跨城市取送");
      Order o = prepare(q, a);
      o.getType = type;
      o.getName = getName;
      o.getPhone = getPhone;
      o.getAddress = getAddress;
      o.getTime = getTime;
      if (station != null) o.getStationId = station.get("orgId").getAsInt();
      o.getProvince = get[0];
      o.getCity = String.valueOf(get[1]);
      o.getDistrict = get[2];
      o.sendProvince = send[0];
      o.sendCity = send[1];
      o.sendDistrict = send[2];
      o.message = q.s("message");
      o.bulkyItemStatus = o.message.isEmpty() || o.message.equals("无") ? "0" : "1";
      o.insur = q.s("insur").equals("1") ? "1" : "0";
      o.amend = q.s("amend").equals("1") ? "1" : "0";
      o.position = q.s("position");
      o.areaType = q.s("areaType");
      o.invoiceTitle = q.s("invoiceTitle");
      o.invoiceMailBox = q.s("invoiceEmail");
      o.invoiceNo = q.s("invoiceNo");
      o.invoiceStatus = o.invoiceTitle.isEmpty() ? "N" : "Y";
      return created(st, o);
    });
    r.put("c/fengchao/createIdleOrder.do", q -> {
      Store st = q.st;
      Account a = q.acct();
      JsonObject locker = null;
      for (JsonElement e : st.data.getAsJsonArray("lockers")) if (str(o(e), "lockerCode").equals(q.s("lockerCode"))) locker = o(e);
      if (locker == null) throw fail("快递柜不存在");
      Order o = prepare(q, a);
      o.getType = "4";
      o.source = "fcorder";
      o.getAddress = str(locker, "address");
      o.getName = o.sendName;
      o.getPhone = o.sendPhone;
      o.getTime = "投递后4小时内取件";
      o.getCity = String.valueOf(locker.get("cityId").getAsInt());
      // The locker save code is drawn at random from Store's random source and printed to the
      // console, instead of being issued by a locker system.
      o.fcSaveCode = String.format("%06d", st.rnd.nextInt(1000000));
      o.fcSaveCodeTime = now("yyyy-MM-dd HH:mm");
      o.fcStatus = 10;
      o.fcStatusDes = "(待投递)";
      created(st, o);
      System.out.println("[stub] locker save code for order " + o.orderId + ": " + o.fcSaveCode);
      return map("data", map("fcLocker", G.toJson(map("fcOrderId", o.orderId, "saveCode", o.fcSaveCode, "saveCodeTime", o.fcSaveCodeTime))));
    });
    for (String kind : new String[]{"all", "pick", "send", "uncomment"}) r.put("c/client/" + kind + "-list.do", q -> list(q, kind));
    r.put("c/order/cancel.do", q -> {
      Order o = q.order(q.oid());
      if (DONE.contains(o.displayStatus) || (o.fcStatus != 0 && o.fcStatus != 10)) throw fail("订单当前状态不可取消");
      q.st.setStatus(o, "D99", "订单已取消");
      return map("msg", "订单已取消");
    });
    r.put("c/order/update-send-contact.do", q -> {
      Order o = q.order(q.oid());
      if (Arrays.asList("D08", "D09", "D98", "D99").contains(o.displayStatus)) throw fail("订单当前状态不可修改送件信息");
      o.sendName = q.need("name", "请填写联系人");
      o.sendPhone = q.need("phone", "请填写联系电话");
      o.sendAddress = q.need("address", "请填写送件地址");
      q.st.trace(o, o.lots.get(0).lotId, o.displayStatus, "送件联系人已修改为" + o.sendName);
      return map("msg", "送件信息已修改");
    });
    r.put("c/client/logistics.do", q -> {
      Order o = q.st.orders.get(q.oid());
      if (o == null) throw fail("订单不存在");
      String lot = q.s("lotId");
      List<Map<String, Object>> l = new ArrayList<>();
      for (Map<String, Object> t : o.trace) if (lot.isEmpty() || lot.equals("0") || lot.equals(t.get("taskId"))) l.add(t);
      return map("details", l);
    });
    r.put("c/lot/send-slot.do", q -> {
      Order o = q.order(q.oid());
      if (Arrays.asList("D08", "D09", "D98", "D99").contains(o.displayStatus)) throw fail("订单当前状态不可修改送件时间");
      String lot = q.s("lotId").isEmpty() || q.s("lotId").equals("0") ? o.orderId + "1" : q.s("lotId");
      return map("sendSlots", map(lot, slots(q.st, 1)));
    });
    r.put("c/lot/modify-send-time.do", q -> {
      Account a = q.acct();
      String t = q.need("sendTime", "请选择送件时间");
      for (Order o : q.st.orders.values())
        for (Lot l : o.lots)
          if (o.acct == a && l.lotId.equals(q.s("lotId"))) {
            if (Arrays.asList("D08", "D09", "D98", "D99").contains(l.displayStatus)) throw fail("该批次已送达");
            l.expectSendTime = t;
            if (o.lots.get(0) == l) o.expectSendTime = t;
            q.st.trace(o, l.lotId, l.displayStatus, "预计送件时间改为" + t);
            return map("msg", "修改成功");
          }
      throw fail("批次不存在");
    });
    r.put("c/order/orderInfo.do", q -> {
      Order o = q.order(q.oid());
      String free = q.st.global("freight_free");
      String notice = o.expressFee.signum() > 0 ? "本单洗护费" + money(o.goods) + "元，未满" + free + "元，收取取送费" + money(o.expressFee) + "元"
          : "本单洗护费" + money(o.goods) + "元，免取送费";
      return map("data", map("orderId", o.orderId, "freight_notice", notice, "totalAmount", o.goods, "expressFee", o.expressFee, "insuranceFee", o.insuranceFee));
    });
    r.put("c/order/*/detail.do", q -> {
      Order o = q.order(q.oid());
      List<Object> amounts = new ArrayList<>();
      amounts.add(q.st.amountRow(o, false));
      if (o.amendAmount != null) amounts.add(q.st.amountRow(o, true));
      return map("order", o, "itemList", o.items, "itemAmendList", o.amendItems, "amountList", amounts, "itemInsurList", o.insurList, "lotList", o.lots);
    });
    r.put("c/client/eval3.do", q -> {
      Order o = q.order(q.oid());
      if (q.s("type").equals("2") && !o.displayStatus.equals("D08")) throw fail("订单尚未签收");
      if (o.displayStatus.equals("D01") || o.displayStatus.equals("D99")) throw fail("订单尚未取件");
      List<Object> lots = new ArrayList<>();
      for (Lot l : o.lots)
        if (l.evalLogistics == null) lots.add(map("lotId", l.lotId, "sendCourierName", l.sendCourierName, "signatureTime", l.signatureTime));
      return map("data", map("evals", q.st.data.get("evals"), "lots", lots));
    });
    r.put("c/order/*/comment2.do", q -> {
      Store st = q.st;
      Order o = q.order(q.oid());
      if (o.getCourierId == 0) throw fail("订单尚未取件");
      if (o.pickupEval != null) throw fail("您已评价过取件服务");
      o.pickupEval = map("logistics", point(st, "getEvals", q.s("logistics")), "labels", q.s("logisticDetails"), "remark", q.s("remark"));
      Red red = st.grantRed(o.acct, 0, bd(st.rules.get("evalRed")));
      st.message(o.acct, "3", "评价奖励", "感谢评价，获得洗护红包" + money(red.amount) + "元", o.orderId);
      return map("msg", "评价成功", "data", map("rewardType", "RED", "red", map("amount", red.amount, "expireDateFormat", fmt(Long.parseLong(red.expireDate), "yyyy-MM-dd"))));
    });
    r.put("c/order/*/comment3.do", q -> evaluate(q, new JsonParser().parse(q.need("comment", "请填写评价")).getAsJsonArray(), true));
    r.put("c/order/*/comment.do", q -> {
      JsonObject c = json(q.need("comment", "请填写评价"));
      if (!q.p.containsKey("orderId") || q.s("orderId").isEmpty()) q.p.put("orderId", str(c, "orderId"));
      return evaluate(q, c.getAsJsonArray("list"), false);
    });
  }

  static JsonObject json(String s) {
    try {
      return new JsonParser().parse(s).getAsJsonObject();
    } catch (RuntimeException e) {
      throw fail("数据格式有误");
    }
  }

  static String ctc(Req q, Account a) {
    return !q.s("ctc").isEmpty() ? q.s("ctc") : a != null ? a.city : "3301";
  }

  static JsonObject service(Store st, String ctc) {
    JsonObject s = st.data.getAsJsonObject("services").getAsJsonObject(ctc);
    return s == null ? new JsonObject() : s;
  }

  static JsonObject station(Store st, String id) {
    for (JsonElement e : st.data.getAsJsonArray("stations")) if (str(o(e), "orgId").equals(id)) return o(e);
    return null;
  }

  /** Stations or lockers of the city, nearest first, with their distance from the request's longitude/latitude. */
  static List<JsonObject> near(Store st, String what, String ctc, Req q) {
    double lng = dbl(q.s("longitude")), lat = dbl(q.s("latitude"));
    List<JsonObject> l = new ArrayList<>();
    for (JsonElement e : st.data.getAsJsonArray(what)) {
      JsonObject o = o(e).deepCopy();
      if (!str(o, what.equals("stations") ? "city" : "cityId").equals(ctc)) continue;
      double x = what.equals("stations") ? o.get("longitude").getAsDouble() : o.getAsJsonArray("location").get(0).getAsDouble();
      double y = what.equals("stations") ? o.get("latitude").getAsDouble() : o.getAsJsonArray("location").get(1).getAsDouble();
      long d = lat == 0 && lng == 0 ? 0 : Math.round(distance(lat, lng, y, x));
      o.addProperty("distance", String.valueOf(d));
      if (what.equals("stations")) o.addProperty("displayDistance", d < 1000 ? d + "m" : String.format("%.1fkm", d / 1000.0));
      l.add(o);
    }
    l.sort(Comparator.comparingLong(o -> Long.parseLong(str(o, "distance"))));
    return l;
  }

  static double dbl(String s) {
    try {
      return Double.parseDouble(s);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static double distance(double lat1, double lng1, double lat2, double lng2) {
    double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lng2 - lng1) * p / 2);
    return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
  }

  /** Pickup or send slots: [{"yyyy-MM-dd":[{start,end}]}, ...] from the rules' slots, from today (+skip days). */
  static List<Object> slots(Store st, int skip) {
    List<Object> out = new ArrayList<>();
    long now = System.currentTimeMillis();
    String hm = fmt(now + 3600000L, "HH:mm");
    for (int d = skip; d < skip + st.rules.get("slotDays").getAsInt(); d++) {
      List<Object> l = new ArrayList<>();
      for (JsonElement e : st.rules.getAsJsonArray("slots")) {
        String start = e.getAsJsonArray().get(0).getAsString();
        if (d == 0 && start.compareTo(hm) <= 0) continue;
        l.add(map("start", start, "end", e.getAsJsonArray().get(1).getAsString()));
      }
      out.add(map(fmt(now + d * 86400000L, "yyyy-MM-dd"), l));
    }
    return out;
  }

  static int[] code(String s) {
    int[] r = new int[3];
    String[] p = s.split(",");
    for (int i = 0; i < 3 && i < p.length; i++) r[i] = (int) dbl(p[i].trim());
    return r;
  }

  /** Prices a cart JSON (PostShopAllDataCommit) from the server's tables; with check, the client's line prices must agree. */
  static Cart priceCart(Store st, Account a, JsonObject cart, boolean check) {
    Cart c = new Cart();
    JsonArray items = cart.has("items") && cart.get("items").isJsonArray() ? cart.getAsJsonArray("items") : new JsonArray();
    if (items.size() == 0) throw fail("购物车为空");
    for (JsonElement e : items) {
      JsonObject i = o(e);
      Item it = st.priceItem(i.get("materialId").getAsInt(), (int) dbl(str(i, "unit")), i.has("spec") && i.get("spec").isJsonArray() ? i.getAsJsonArray("spec") : null, a.gCode, null);
      if (check && i.has("price") && !near(bd(str(i, "price")), it.price))
        throw fail(it.materialName + "的价格已更新（" + money(it.price) + "元），请刷新后重试");
      c.items.add(it);
      c.total = c.total.add(it.price);
      if (it.special) c.special = c.special.add(it.price);
      c.quantity += (int) it.unit;
    }
    BigDecimal client = bd(str(cart, "totalPrice"));
    if (check && client.signum() > 0 && !near(client, c.total)) throw fail("商品总价有误（应为" + money(c.total) + "元），请刷新后重试");
    return c;
  }

  static boolean near(BigDecimal a, BigDecimal b) {
    return a.subtract(b).abs().compareTo(b.abs().multiply(new BigDecimal("0.01")).max(new BigDecimal("0.05"))) <= 0;
  }

  static Order prepare(Req q, Account a) {
    String name = q.need("sendName", "请填写送件联系人"), phone = q.need("sendPhone", "请填写送件电话"), addr = q.need("sendAddress", "请填写送件地址");
    Order o = q.st.newOrder(a);
    o.sendName = name;
    o.sendPhone = phone;
    o.sendAddress = addr;
    if (a.cart != null) {
      for (Item it : a.cart.items) {
        it.orderId = o.orderId;
        o.items.add(it);
        o.goods = o.goods.add(it.price);
        if (it.special) o.special = o.special.add(it.price);
        o.totalQuantity += (int) it.unit;
      }
      o.totalAmount = money(o.goods);
      o.remark = a.cart.remark;
      a.cart = null;
    }
    return o;
  }

  static Map<String, Object> created(Store st, Order o) {
    st.trace(o, o.lots.get(0).lotId, "D01", "下单成功，等待取件");
    st.message(o.acct, "2", "下单成功", "订单" + o.orderId + "已提交，取件时间：" + o.getTime, o.orderId);
    System.out.println("[stub] order " + o.orderId + " placed by " + o.acct.phone + " (" + o.items.size() + " cart lines)");
    return map("msg", "下单成功", "orderId", o.orderId);
  }

  static Map<String, Object> list(Req q, String kind) {
    Store st = q.st;
    Account a = q.acct();
    List<Order> all = new ArrayList<>();
    for (Order o : st.orders.values())
      if (o.acct == a && (kind.equals("all") || kind.equals("pick") && PICK.contains(o.displayStatus) || kind.equals("send") && SEND.contains(o.displayStatus)
          || kind.equals("uncomment") && o.displayStatus.equals("D08") && o.isEvalLimit == 0)) all.add(0, o);
    List<Order> page = Store.page(all, q.i("startIdx", 1), st.pageStep());
    List<Object> items = new ArrayList<>(), amounts = new ArrayList<>(), lots = new ArrayList<>(), insur = new ArrayList<>(), amend = new ArrayList<>();
    for (Order o : page) {
      items.addAll(o.items);
      amounts.add(st.amountRow(o, false));
      if (o.amendAmount != null) amounts.add(st.amountRow(o, true));
      lots.addAll(o.lots);
      insur.addAll(o.insurList);
      amend.addAll(o.amendItems);
    }
    return map(kind + "List", page, kind + "ItemList", items, kind + "AmountList", amounts, kind + "LotList", lots, kind + "LotItemList", items,
        kind + "ItemInsurList", insur, kind + "ItemAmendList", amend);
  }

  /** Grade id → its point in the data's evaluation tables; a bare 1..5 counts as the point itself. */
  static String point(Store st, String table, String id) {
    JsonArray t = st.data.getAsJsonObject("evals").getAsJsonArray(table);
    if (t != null) for (JsonElement e : t)
      if (str(o(e), "id").equals(id.trim())) return str(o(e), "point");
    int n = (int) dbl(id);
    return n >= 1 && n <= 5 ? String.valueOf(n) : "5";
  }

  static Map<String, Object> evaluate(Req q, JsonArray list, boolean ids) {
    Store st = q.st;
    Order o = q.order(q.oid());
    if (!o.displayStatus.equals("D08")) throw fail("订单当前状态不可评价");
    if (list == null || list.size() == 0) throw fail("请填写评价");
    for (JsonElement e : list) {
      JsonObject c = o(e);
      Lot lot = null;
      for (Lot l : o.lots) if (l.lotId.equals(str(c, "lotId"))) lot = l;
      if (lot == null) throw fail("批次不存在:" + str(c, "lotId"));
      lot.evalLogistics = ids ? point(st, "sendEvals", str(c, "logistics")) : point(st, "-", str(c, "logistics"));
      lot.evalWash = ids ? point(st, "washEvals", str(c, "wash")) : point(st, "-", str(c, "wash"));
      lot.evalRemark = str(c, "remark");
      lot.displayStatus = "D09";
    }
    for (Lot l : o.lots) if (l.evalLogistics == null) return map("msg", "评价成功", "data", map("rewardType", "NONE"));
    o.isEvalLimit = 1;
    st.setStatus(o, "D09", "评价完成，感谢您的支持");
    Coupon c = st.grantCoupon(o.acct, str(st.rules, "evalCoupon"));
    st.message(o.acct, "3", "评价奖励", "感谢评价，获得" + c.couponName, o.orderId);
    return map("msg", "评价成功", "data", map("rewardType", "COUPON", "coupon", map("displayAmount", c.displayAmount, "couponType", String.valueOf(c.couponType),
        "prefix", c.prefix, "suffix", c.suffix, "endTime", fmt(c.endTime, "yyyy-MM-dd HH:mm:ss"), "couponTypeName", c.couponTypeName, "appDesc", c.appDesc)));
  }
}
