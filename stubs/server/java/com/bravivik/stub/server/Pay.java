// Stand-in for the app's backend: coupons, order confirmation and payment (balance pays; Alipay and
// WeChat stay unpaid until confirmPayment), courier pay, top-up, red packets, balance and point logs,
// deposit and annual cards, share rewards and messages.
package com.bravivik.stub.server;

import com.bravivik.stub.server.StubServer.*;
import com.bravivik.stub.server.Store.*;
import com.google.gson.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;

import static com.bravivik.stub.server.Store.*;

final class Pay {
  static void register(Map<String, Api> r) {
    r.put("c/order/v2/couponCheck.do", q -> {
      Account a = q.acct();
      Cart c = Orders.priceCart(q.st, a, Orders.json(q.need("cartStr", "购物车为空")), false);
      Coupon cp = q.st.coupon(a, q.need("custCouponId", "请选择优惠券"));
      BigDecimal v = cp == null ? BigDecimal.ONE.negate() : q.st.couponValue(cp, c.total, c.special);
      if (v.signum() < 0) throw fail("该优惠券不满足使用条件");
      a.couponCtx = new BigDecimal[]{c.total, c.special};
      return map("data", map("discountAmount", money(v), "couponTypeName", cp.couponTypeName));
    });
    r.put("c/order/v2/coupons.do", q -> {
      Account a = q.acct();
      if (!q.s("cart").isEmpty()) {
        Cart c = Orders.priceCart(q.st, a, Orders.json(q.s("cart")), false);
        a.couponCtx = new BigDecimal[]{c.total, c.special};
      } else {
        Order o = q.order(q.oid());
        a.couponCtx = new BigDecimal[]{o.goods, o.special};
      }
      return map("coupons", usable(q.st, a, false), "cashCoupons", usable(q.st, a, true));
    });
    r.put("c/order/v2/couponsEffect.do", q -> {
      Account a = q.acct();
      BigDecimal sum = Z;
      String name = "";
      for (String id : q.need("couponIds", "请选择优惠券").split(",")) {
        if (id.trim().isEmpty()) continue;
        Coupon c = q.st.coupon(a, id);
        BigDecimal v = c == null ? BigDecimal.ONE.negate() : q.st.couponValue(c, a.couponCtx[0], a.couponCtx[1]);
        if (v.signum() < 0 || c.cash != q.s("cash").equals("true")) throw fail("优惠券不满足使用条件");
        sum = sum.add(v);
        name = c.couponTypeName;
      }
      return map("data", map("discountAmount", money(sum), "couponTypeName", name));
    });
    r.put("c/coupon/for-amend.do", q -> {
      Order o = q.order(q.oid());
      o.acct.couponCtx = new BigDecimal[]{o.amendAmount == null ? Z : bd(o.amendAmount), Z};
      return map("cashCoupons", usable(q.st, o.acct, true));
    });
    r.put("c/coupon/list.do", q -> {
      Account a = q.acct();
      String status = q.s("status").isEmpty() ? "1" : q.s("status");
      List<Coupon> l = new ArrayList<>();
      for (Coupon c : a.coupons) if (q.st.couponStatus(c).equals(status) && (q.s("type").isEmpty() || c.cash == q.s("type").matches("1|one"))) l.add(show(q.st, c));
      return map("couponList", Store.page(l, q.i("startIdx", 1), q.st.pageStep()));
    });
    r.put("c/coupon/exchange.do", q -> {
      Account a = q.acct();
      String code = q.need("uniqueCode", "请输入兑换码").toUpperCase();
      JsonObject codes = q.st.data.getAsJsonObject("couponCodes");
      if (!codes.has(code)) throw fail("兑换码无效");
      if (!a.usedCodes.add(code)) throw fail("该兑换码已使用");
      Coupon c = q.st.grantCoupon(a, codes.get(code).getAsString());
      return map("msg", "兑换成功，获得" + c.couponName);
    });
    r.put("c/coupon/avail-check.do", q -> {
      Account a = q.acct();
      Map<String, Object> av = new LinkedHashMap<>();
      for (String id : q.need("rewardIds", "缺少奖励").split(",")) av.put(id.trim(), a.shared && !a.invoked.contains(id.trim()) ? "1" : "0");
      return map("avails", av);
    });
    r.put("c/coupon/invoke.do", q -> {
      Account a = q.acct();
      String id = q.need("rewardId", "缺少奖励");
      if (!a.shared || a.invoked.contains(id)) throw fail("暂无可领取的奖励，分享后再来吧");
      Coupon c = q.st.grantCoupon(a, id);
      if (c == null) throw fail("奖励不存在");
      a.invoked.add(id);
      return map("coupon", map("displayAmount", c.displayAmount, "couponType", c.couponType, "couponTypeName", c.couponTypeName, "prefix", c.prefix, "suffix", c.suffix));
    });
    r.put("c/order/v2/confirm.do", q -> {
      Order o = q.order(q.oid());
      if (!o.displayStatus.equals("D12")) throw fail("订单当前状态不可支付");
      o.plan = q.st.plan(o.acct, o.goods, o.special, o.expressFee.add(o.insuranceFee), Orders.json(q.need("bill", "缺少账单")), false);
      return confirmed(o.plan, q.s("bill"));
    });
    r.put("c/order/v2/amend-confirm.do", q -> {
      Order o = q.order(q.oid());
      if (!"-2".equals(o.amendPaymentStatus)) throw fail("无待支付的增值服务");
      o.amendPlan = q.st.plan(o.acct, bd(o.amendAmount), Z, Z, Orders.json(q.need("bill", "缺少账单")), true);
      return confirmed(o.amendPlan, q.s("bill"));
    });
    r.put("c/payment/create2.do", q -> {
      Store st = q.st;
      String id = q.oid(), pType = q.need("pType", "请选择支付方式");
      boolean amend = id.endsWith("_1");
      Order o = q.order(id);
      if (amend ? !"-2".equals(o.amendPaymentStatus) : !o.displayStatus.equals("D12")) throw fail("订单当前状态不可支付");
      Plan p = amend ? o.amendPlan : o.plan;
      if (p == null) {
        JsonObject bill = new JsonObject();
        bill.addProperty("balance", money(o.acct.balance));
        p = amend ? st.plan(o.acct, bd(o.amendAmount), Z, Z, bill, true) : st.plan(o.acct, o.goods, o.special, o.expressFee.add(o.insuranceFee), bill, false);
      }
      Payment pay = new Payment();
      pay.paymentId = st.nextId();
      pay.kind = amend ? "amend" : "order";
      pay.orderId = o.orderId;
      pay.custId = o.acct.custId;
      pay.pType = pType;
      pay.plan = p;
      if (pType.equals("0")) {
        if (p.gateway.signum() > 0) throw fail("余额不足，请选择其他支付方式");
        pay.amount = p.due;
        int prize = st.settle(o, amend, p, "0");
        pay.status = "1";
        st.payments.put(pay.paymentId, pay);
        return map("msg", "支付成功", "prizeTime", prize, "paymentId", pay.paymentId, "payAmount", money(p.due));
      }
      if (p.gateway.signum() <= 0) throw fail("无需第三方支付，请使用余额支付");
      pay.amount = p.gateway;
      return gateway(st, pay, o.orderId);
    });
    r.put("c/order/auth-staff-pay.do", q -> {
      String id = q.oid();
      boolean amend = id.endsWith("_1") || (!q.order(id).displayStatus.equals("D12") && "-2".equals(q.order(id).amendPaymentStatus));
      Order o = q.order(id);
      Plan p = new Plan();
      if (amend) {
        if (!"-2".equals(o.amendPaymentStatus)) throw fail("无待支付的增值服务");
        p.goods = p.due = p.gateway = bd(o.amendAmount);
        o.amendPaid = p;
        o.amendPaymentStatus = "1";
        o.amendStatus = "2";
      } else {
        if (!o.displayStatus.equals("D12")) throw fail("订单当前状态不可代付");
        p.goods = o.goods;
        p.freight = o.expressFee.add(o.insuranceFee);
        p.due = p.gateway = p.goods.add(p.freight);
        o.paid = p;
        o.payMethod = "3";
        q.st.setStatus(o, "D03", "已授权取送师傅代付" + money(p.due) + "元");
      }
      return map("msg", "授权成功");
    });
    Api sync = q -> {
      Payment pay = payment(q);
      if (!pay.status.equals("1")) throw fail("支付尚未完成，请稍后在订单中查看");
      return map("msg", "支付成功", "prizeTime", pay.amount.compareTo(bd(q.st.rules.get("lotteryThreshold"))) >= 0 ? 1 : 0);
    };
    r.put("c/payment/syncAliApp.do", sync);
    r.put("c/payment/syncWechatApp.do", sync);
    r.put("c/payment/syncBalancePay.do", sync);
    r.put("c/payment/topup2.do", q -> {
      Store st = q.st;
      Account a = q.acct();
      BigDecimal amount = bd(q.need("amount", "请输入充值金额"));
      String pType = q.s("pType");
      if (amount.signum() <= 0) throw fail("请输入正确的充值金额");
      if (!pType.equals("1") && !pType.equals("2")) throw fail("请选择充值方式");
      Payment pay = new Payment();
      pay.paymentId = st.nextId();
      pay.kind = "topup";
      pay.custId = a.custId;
      pay.pType = pType;
      pay.amount = r2(amount);
      if (!q.s("extra").isEmpty()) pay.extra = q.s("extra");
      st.log(a, pay.paymentId, pay.paymentId, pay.amount, pType, "1", "2");
      return gateway(st, pay, pay.paymentId);
    });
    Api syncDeposit = q -> {
      Payment pay = payment(q);
      if (!pay.kind.equals("topup")) throw fail("支付单不存在");
      if (!pay.status.equals("1")) throw fail("充值尚未到账，请稍后在余额明细中查看");
      BalanceLog l = null;
      for (BalanceLog b : q.acct().logs) if (b.logId.equals(pay.paymentId)) l = b;
      return map("msg", "充值成功", "balLog", l, "redirect", pay.extra != null, "redirect_view", pay.extra == null ? null : "@/h5/recharge-result.html");
    };
    r.put("c/payment/syncDepositAliApp.do", syncDeposit);
    r.put("c/payment/syncDepositWechatApp.do", syncDeposit);
    r.put("c/event/list.do", q -> {
      Store st = q.st;
      Account a = q.acct();
      JsonObject red = st.data.getAsJsonObject("redEvent").deepCopy();
      long now = System.currentTimeMillis();
      red.addProperty("createTime", now - 86400000L);
      red.addProperty("updateTime", now - 86400000L);
      red.addProperty("startDate", now - 86400000L);
      red.addProperty("endDate", now + 30 * 86400000L);
      boolean open = str(red, "status").equals("1") && !a.drawnReds.contains(str(red, "redId"));
      // Before the first recharge the app shows a first-recharge tile and drops the list's first entry: that entry is the first-recharge offer.
      JsonArray offers = new JsonArray();
      if (a.rechargeTimes == 0) {
        JsonObject first = st.rules.getAsJsonObject("firstRecharge"), f = st.data.getAsJsonArray("rechargeOffers").get(0).getAsJsonObject().deepCopy();
        f.add("minAmt", first.get("min"));
        f.add("totalCouponAmount", first.get("credit"));
        f.add("creditBal", first.get("credit"));
        offers.add(f);
      }
      offers.addAll(st.data.getAsJsonArray("rechargeOffers"));
      return map("red", open ? red : null, "depositList", offers, "priority", a.rechargeTimes > 0 ? "1" : "0");
    });
    r.put("c/red/draw.do", q -> {
      Store st = q.st;
      Account a = q.acct();
      JsonObject ev = st.data.getAsJsonObject("redEvent");
      String id = q.s("redId").isEmpty() ? q.s("id") : q.s("redId");
      if (!str(ev, "redId").equals(id) || !str(ev, "status").equals("1")) throw fail("红包活动不存在或已结束");
      if (a.drawnReds.contains(id)) throw fail("您已领取过该红包");
      BigDecimal lo = bd(ev.get("minAmt")), hi = bd(ev.get("maxAmt"));
      BigDecimal amount = r2(lo.add(hi.subtract(lo).multiply(BigDecimal.valueOf(new Random(a.custId * 31L + id.hashCode()).nextDouble()))));
      Red red = st.grantRed(a, Integer.parseInt(id), amount);
      a.drawnReds.add(id);
      st.message(a, "3", "红包到账", "恭喜获得" + str(ev, "redName") + money(amount) + "元", null);
      return map("custRed", map("redId", Integer.parseInt(id), "custRedId", red.custRedId, "amount", red.amount));
    });
    r.put("c/red/pass-check.do", q -> {
      Account a = q.acctOpt();
      return map("received", a != null && a.passRedReceived ? "1" : "0");
    });
    r.put("c/red/list.do", q -> {
      Account a = q.acct();
      long now = System.currentTimeMillis();
      for (Red red : a.reds) if (red.status.equals("1") && Long.parseLong(red.expireDate) < now) red.status = "3";
      return map("red", map("balance", money(q.st.redBalance(a))), "redList", a.reds);
    });
    Api balance = q -> {
      Account a = q.acct();
      List<BalanceLog> l = new ArrayList<>();
      if (q.p.containsKey("paymentId")) {
        for (BalanceLog b : a.logs) if (b.logId.equals(q.s("paymentId"))) l.add(b);
      } else l = Store.page(a.logs, (Math.max(1, q.i("page", 1)) - 1) * q.st.pageStep() + 1, q.st.pageStep());
      return map("balance", map("totalBal", money(a.balance), "creditBal", money(a.credit)), "balanceLogList", l);
    };
    r.put("c/balance/v2/list.do", balance);
    r.put("c/balance/list.do", balance);
    r.put("c/rewardpoint/logs.do", q -> {
      Account a = q.acct();
      return map("data", map("list", a.points, "totalQuantity", String.valueOf(a.rewardPoint)));
    });
    r.put("c/client/custAnnuals.do", q -> {
      Account a = q.acct();
      List<Object> l = new ArrayList<>();
      if (a.annual != null) {
        Annual an = a.annual;
        l.add(map("cardType", an.cardType, "status", an.status, "startDate", an.startMonth, "endDate", an.endMonth, "totalAmount", money(bd(an.totalAmt)),
            "currentAmount", money(bd(an.currrentAmt)), "nextAmount", money(bd(an.monthly)), "description", description(an.monthly)));
      }
      return map("data", map("list", l));
    });
    r.put("c/event/preDepositCard.do", q -> {
      Store st = q.st;
      Account a = q.acct();
      String code = q.need("password", "请输入卡密").toUpperCase();
      JsonObject card = card(st, code);
      String type = str(card, "type");
      if (type.equals("ANNUAL")) {
        float monthly = card.get("amount").getAsFloat() / card.get("months").getAsInt();
        long now = System.currentTimeMillis();
        String m1 = fmt(now, "yyyy-MM"), m2 = month(m1, 1);
        Map<String, Object> res = map("exchangeType", "ANNUAL", "amount", card.get("amount").getAsDouble(), "totalAmount", card.get("amount").getAsDouble(),
            "currentMonthAmount", monthly, "nextMonthAmount", monthly, "waitRecharge", false, "showNextMonth", true, "enableActive", true,
            "showImmediately", true, "tips", "年卡每月可抵扣" + monthly + "元，当月未用完不累计", "startStr1", m1, "endStr1", month(m1, card.get("months").getAsInt() - 1),
            "startStr2", m2, "endStr2", month(m2, card.get("months").getAsInt() - 1), "endMonth", card.get("months").getAsInt(), "description", description(monthly));
        return res;
      }
      redeem(st, a, code, card, false);
      return map("exchangeType", type, "msg", "兑换成功");
    });
    r.put("c/event/deposit-card.do", q -> {
      Store st = q.st;
      Account a = q.acct();
      String code = q.need("password", "请输入卡密").toUpperCase();
      redeem(st, a, code, card(st, code), !q.s("immediately").equals("false"));
      return map("msg", "兑换成功");
    });
    r.put("c/event/share.do", q -> {
      Account a = q.acct();
      JsonObject s = q.st.data.getAsJsonObject("shares").getAsJsonObject(q.s("shareId").isEmpty() ? "1" : q.s("shareId"));
      if (s == null) throw fail("分享活动不存在");
      a.shared = true;
      return map("appShare", s);
    });
    r.put("c/message/list.do", q -> {
      Account a = q.acct();
      List<Message> l = new ArrayList<>();
      for (Message m : a.messages) if (q.s("type").isEmpty() || m.type.equals(q.s("type"))) l.add(m);
      return map("messageList", Store.page(l, q.i("startIdx", 1), q.st.pageStep()));
    });
    r.put("c/message/read.do", q -> {
      message(q).hasRead = "1";
      return map("msg", "已读");
    });
    r.put("c/message/delete.do", q -> {
      q.acct().messages.remove(message(q));
      return map("msg", "删除成功");
    });
    r.put("c/message/summary.do", q -> {
      Account a = q.acct();
      int[] n = new int[5];
      Message[] last = new Message[5];
      for (Message m : a.messages) {
        int t = Integer.parseInt(m.type);
        if (last[t] == null) last[t] = m;
        if (m.hasRead.equals("0")) n[t]++;
      }
      return map("unread", n[1] + n[2] + n[3] + n[4], "unread_sys", n[1], "unread_order", n[2], "unread_prop", n[3], "unread_evt", n[4],
          "unread_sys_msg", last[1], "unread_order_msg", last[2], "unread_prop_msg", last[3], "unread_evt_msg", last[4]);
    });
  }

  static Map<String, Object> confirmed(Plan p, String bill) {
    JsonObject b = Orders.json(bill);
    if (b.has("amount") && !Orders.near(bd(str(b, "amount")), p.due))
      System.out.println("[stub] note: app computed amount " + str(b, "amount") + ", server due " + money(p.due));
    return map("msg", "确认成功", "balance", money(p.bal), "gateway", money(p.gateway), "amount", money(p.due), "discount", money(p.discount),
        "red", money(p.red), "annual", money(p.annual), "cash", money(p.cash), "freight", money(p.freight));
  }

  static List<Coupon> usable(Store st, Account a, boolean cash) {
    List<Coupon> l = new ArrayList<>();
    for (Coupon c : a.coupons) if (c.cash == cash && st.couponValue(c, a.couponCtx[0], a.couponCtx[1]).signum() >= 0) l.add(show(st, c));
    return l;
  }

  static Coupon show(Store st, Coupon c) {
    c.status = st.couponStatus(c);
    return c;
  }

  /** Answer of create2/topup2 for Alipay (pType 1) or WeChat (2): the payment is recorded unpaid (billing stand-in). */
  static Map<String, Object> gateway(Store st, Payment pay, String orderId) {
    st.payments.put(pay.paymentId, pay);
    System.out.println("[stub] payment " + pay.paymentId + " (" + pay.kind + ", pType " + pay.pType + ", " + money(pay.amount) + ") created, unpaid until confirmPayment");
    Map<String, Object> m = map("payAmount", money(pay.amount), "paymentId", pay.paymentId);
    // Alipay expects this order string to carry an RSA signature that the server computes over the
    // parameters, but here the sign value is fixed text, so the string has the right shape without
    // being signed.
    if (pay.pType.equals("1"))
      m.put("body", "partner=\"2088000000000000\"&seller_id=\"seller@pay.example\"&out_trade_no=\"" + pay.paymentId + "\"&subject=\"洗衣订单" + orderId
          + "\"&total_fee=\"" + money(pay.amount) + "\"&service=\"mobile.securitypay.pay\"&sign=\"stub\"&sign_type=\"RSA\"");
    else {
      // In WeChat Pay the prepay id comes from its unified-order service and the server signs
      // these fields with the merchant key, but here the prepay id is just the payment id with a
      // prefix and the sign is fixed text.
      m.put("appid", "YOUR_WECHAT_APP_ID");
      m.put("partnerid", "1900000000");
      m.put("prepayId", "wx" + pay.paymentId);
      m.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
      m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
      m.put("sign", "STUBSIGN");
      m.put("package", "Sign=WXPay");
    }
    return m;
  }

  static Payment payment(Req q) {
    Account a = q.acct();
    Payment p = q.st.payments.get(q.need("paymentId", "缺少支付单号"));
    if (p == null || p.custId != a.custId) throw fail("支付单不存在");
    return p;
  }

  static Message message(Req q) {
    for (Message m : q.acct().messages) if (String.valueOf(m.messageId).equals(q.s("id"))) return m;
    throw fail("消息不存在");
  }

  static JsonObject card(Store st, String code) {
    JsonObject card = st.data.getAsJsonObject("depositCards").getAsJsonObject(code);
    if (card == null) throw fail("卡密错误，请核对后重新输入");
    if (st.usedCards.contains(code)) throw fail("该卡已被使用");
    return card;
  }

  static String month(String ym, int add) {
    int y = Integer.parseInt(ym.substring(0, 4)), m = Integer.parseInt(ym.substring(5)) - 1 + add;
    return String.format("%04d-%02d", y + m / 12, m % 12 + 1);
  }

  static Map<String, Object> description(float monthly) {
    return map("title", "年卡使用说明", "paragraph", "年卡按月发放抵扣额度，每月" + monthly + "元，下单支付时自动抵扣。",
        "tableData", new String[]{"每月额度::" + monthly + "元", "当月余额::不累计"});
  }

  /** Redeems a deposit card: RECHARGE credits the balance, COUPON grants a coupon, ANNUAL opens the annual card. */
  static void redeem(Store st, Account a, String code, JsonObject card, boolean now) {
    String type = str(card, "type");
    if (type.equals("RECHARGE")) {
      BigDecimal amt = bd(card.get("amount"));
      a.balance = a.balance.add(amt);
      st.log(a, st.nextId(), null, amt, "3", "1", "1");
      st.message(a, "3", "预存卡到账", "预存卡充值" + money(amt) + "元已到账", null);
    } else if (type.equals("COUPON")) {
      st.grantCoupon(a, str(card, "template"));
    } else {
      if (a.annual != null && a.annual.totalAmt > 0) throw fail("您已有生效中的年卡");
      Annual an = new Annual();
      an.custAnnualId = an.annualUniqueId = ++st.seq;
      an.custId = a.custId;
      an.cardType = str(card, "cardType");
      int months = card.get("months").getAsInt();
      an.monthly = new BigDecimal(card.get("amount").getAsString()).divide(BigDecimal.valueOf(months), 2, RoundingMode.DOWN).floatValue();
      an.totalAmt = card.get("amount").getAsFloat();
      an.currrentAmt = now ? an.monthly : 0;
      an.startMonth = month(now("yyyy-MM"), now ? 0 : 1);
      an.endMonth = month(an.startMonth, months - 1);
      an.createTime = an.updateTime = System.currentTimeMillis();
      an.mon1Amt = an.mon2Amt = an.mon3Amt = an.mon4Amt = an.mon5Amt = an.mon6Amt = an.mon7Amt = an.mon8Amt = an.mon9Amt = an.mon10Amt = an.mon11Amt = an.mon12Amt = an.monthly;
      a.annual = an;
      st.message(a, "3", "年卡已开通", "年卡已开通，" + an.startMonth + "起每月可抵扣" + an.monthly + "元", null);
    }
    st.usedCards.add(code);
    System.out.println("[stub] card " + code + " (" + type + ") redeemed by " + a.phone);
  }
}
