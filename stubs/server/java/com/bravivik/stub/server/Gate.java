// Stand-in for the app's backend: version check, master data, home resources, city, captcha, SMS,
// logins (SMS, password, WeChat), sessions, client info, profile and contacts.
package com.bravivik.stub.server;

import com.bravivik.stub.server.StubServer.*;
import com.bravivik.stub.server.Store.*;
import com.google.gson.*;

import java.util.*;

import static com.bravivik.stub.server.Store.*;

/**
 * Registers the gate, client and contact endpoints as lambdas keyed by path, all reading and
 * changing the shared Store reached through each request. Login-type calls first run phone() and
 * checkVv, then checkCaptcha and, where an SMS code is required, checkSms, and only then does
 * session() issue a sid. Captchas and SMS codes are printed to the console instead of being
 * delivered, and WeChat sign-in never contacts WeChat.
 */
final class Gate {
  static final String PHONE = "1[3456789]\\d{9}";

  static void register(Map<String, Api> r) {
    r.put("c/resource/and/ver-check.do", q -> {
      Store st = q.st;
      String av = q.s("av"), verNo = st.appVersion.get("verNo").getAsString();
      if (!av.isEmpty() && compareVersion(av, verNo) < 0) return map("result", "10", "msg", "发现新版本" + verNo, "ver", st.appVersion, "dv", st.dv);
      if (!st.dv.equals(q.s("dv"))) return map("result", "11", "dv", st.dv, "md", st.md);
      return map("dv", st.dv);
    });
    r.put("c/resource/master-data.do", q -> map("dv", q.st.dv, "md", q.st.md));
    r.put("c/resource/list.do", q -> {
      Store st = q.st;
      Account a = q.acctOpt();
      String ctc = q.s("ctc").isEmpty() ? (a == null ? "3301" : a.city) : q.s("ctc");
      JsonArray sales = new JsonArray();
      for (JsonElement e : st.data.getAsJsonArray("sales")) if (str(o(e), "city").equals(ctc)) sales.add(e);
      Map<String, Object> res = map("carouselList", st.data.get("carouselList"), "sales", sales, "headlines", st.data.get("headlines"),
          "appMiddleDesc", st.data.get("appMiddleDesc"), "discountRate", st.data.get("discountRate"));
      if (a != null && !a.gCode.isEmpty()) {
        JsonObject gm = new JsonObject();
        gm.add(a.gCode, st.md.getAsJsonObject("groupMaterailMap").get(a.gCode));
        res.put("groupMaterailMap", gm);
      }
      return res;
    });
    r.put("c/set/city.do", q -> {
      JsonObject city = city(q.st, q.need("ctc", "请选择城市"));
      if (city == null) throw fail("城市不存在");
      if (!str(city, "status").equals("1")) throw new ApiError("14", str(city, "cityName") + "暂未开通服务");
      Account a = q.acctOpt();
      if (a != null) a.city = q.s("ctc");
      return map("ctc", q.s("ctc"), "cityName", str(city, "cityName"));
    });
    r.put("c/gate/refresh-pc.do", q -> {
      String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", text = "";
      for (int i = 0; i < 4; i++) text += chars.charAt(q.st.rnd.nextInt(chars.length()));
      q.st.captchas.put(q.s("phone"), text);
      q.st.lastCaptcha = text;
      // A real captcha endpoint exists so that the code is read from the image; here it is also
      // printed to the console, so a tester can read it there.
      System.out.println("[stub] captcha for " + q.s("phone") + ": " + text);
      return new Raw("image/png", StubServer.png(80, 30, text.hashCode()));
    });
    r.put("c/gate/sms.do", q -> {
      String phone = phone(q);
      if (q.s("unionId").isEmpty()) {
        checkVv(q, phone);
        checkCaptcha(q, phone);
      }
      String code = String.format("%06d", q.st.rnd.nextInt(1000000));
      q.st.smsCodes.put(phone, code + ":" + System.currentTimeMillis());
      // Nothing is sent by SMS or voice call. The six-digit code is stored with its issue time and
      // only printed, and checkSms accepts it once, within 600000 ms (ten minutes).
      System.out.println("[stub] " + (q.s("voice").equals("1") ? "voice " : "") + "SMS code for " + phone + ": " + code);
      return map("msg", "验证码已发送");
    });
    r.put("c/gate/app/register-or-login.do", q -> {
      String phone = phone(q);
      checkVv(q, phone);
      checkCaptcha(q, phone);
      checkSms(q, phone);
      Account a = q.st.account(phone, true);
      if (a.referrer == null && !q.s("shareCode").isEmpty()) a.referrer = q.s("shareCode");
      return session(q, a);
    });
    r.put("c/gate/app/pass-login.do", q -> {
      String phone = phone(q);
      checkVv(q, phone);
      checkCaptcha(q, phone);
      Account a = q.st.account(phone, false);
      String pwd = unxor(q.s("passVV"), q.st.vv);
      if (a == null || a.password == null || !a.password.equals(pwd)) throw fail("手机号或密码错误");
      return session(q, a);
    });
    r.put("c/gate/app/reset-pass.do", q -> {
      String phone = phone(q);
      checkVv(q, phone);
      checkCaptcha(q, phone);
      String p1 = unxor(q.s("newPasswordVV"), q.st.vv), p2 = unxor(q.s("rptPasswordVV"), q.st.vv);
      if (p1 == null || !p1.equals(p2)) throw fail("两次输入的密码不一致");
      if (!p1.matches("(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,16}")) throw fail("密码需为6-16位字母和数字组合");
      Account a = q.st.account(phone, false);
      if (a == null) throw fail("该手机号尚未注册");
      checkSms(q, phone);
      a.password = p1;
      return map("msg", "密码设置成功");
    });
    r.put("c/gate/openId.do", q -> {
      String code = q.need("code", "授权失败");
      // No exchange with WeChat's OAuth service takes place. The token and ids are the code with
      // fixed prefixes, so the same code always yields the same unionId, for example code "abc"
      // gives unionId "wxu_abc".
      return map("data", map("accessToken", "wxat_" + code, "openId", "wxo_" + code, "unionId", "wxu_" + code));
    });
    r.put("c/gate/wx/v2/register-or-login.do", q -> {
      String union = q.need("unionId", "授权失败");
      if (!q.s("directLogin").equals("false")) {
        for (Account a : q.st.accounts.values()) if (union.equals(a.unionId)) return session(q, a);
        throw fail("该微信尚未绑定手机号");
      }
      String phone = phone(q);
      checkSms(q, phone);
      Account a = q.st.account(phone, true);
      if (a.unionId != null && !a.unionId.equals(union)) throw fail("该手机号已绑定其他微信");
      bind(q.st, a, union);
      return session(q, a);
    });
    r.put("c/client/wx/bind.do", q -> {
      Account a = q.acct();
      bind(q.st, a, q.need("unionId", "授权失败"));
      return map("msg", "绑定成功");
    });
    r.put("c/client/wx/unbind.do", q -> {
      Account a = q.acct();
      if (a.unionId == null) throw fail("尚未绑定微信");
      a.unionId = null;
      a.wxNickName = "";
      return map("msg", "解绑成功");
    });
    r.put("c/gate/app/logout.do", q -> {
      q.st.sessions.remove(q.s("sid"));
      return map("msg", "已退出登录");
    });
    r.put("c/client/info.do", q -> {
      Store st = q.st;
      Account a = q.acct();
      int cash = 0, other = 0, pick = 0, send = 0, unc = 0;
      for (Store.Coupon c : a.coupons) if (st.couponStatus(c).equals("1")) if (c.cash) cash++; else other++;
      for (Store.Order o : st.orders.values())
        if (o.acct == a) {
          if (PICK.contains(o.displayStatus)) pick++;
          if (SEND.contains(o.displayStatus)) send++;
          if (o.displayStatus.equals("D08") && o.isEvalLimit == 0) unc++;
        }
      JsonObject g = st.groups.get(a.gCode);
      return map("balance", money(a.balance), "credit", money(a.credit), "red", money(st.redBalance(a)), "cashCouponNum", String.valueOf(cash),
          "otherCouponNum", String.valueOf(other), "pick", pick, "send", send, "uncomment", unc, "showAnnualEntry", a.annual != null,
          "showCustGroup", g != null, "showCustMember", a.memberRate != null, "cust", a, "custAnnual", a.annual, "custGroup", g == null ? null : group(g),
          "custMember", a.memberRate == null ? null : map("discountId", 1, "custId", a.custId, "discountRate", a.memberRate, "createTime", 1704067200000L,
              "updateTime", 1704067200000L, "startDate", 1704067200000L, "endDate", 1798646400000L),
          "reward", map("reward", map("times", a.rechargeTimes)));
    });
    r.put("c/client/profile-update.do", q -> {
      Account a = q.acct();
      if (!q.s("email").isEmpty() && !q.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
      if (q.p.containsKey("name")) a.custName = q.s("name");
      if (q.p.containsKey("email")) a.email = q.s("email");
      if (q.p.containsKey("wechat")) a.wxNickName = q.s("wechat");
      if (q.p.containsKey("age")) a.age = q.s("age");
      if (!q.s("sex").isEmpty()) a.sex = q.s("sex");
      byte[] img = q.files.get("avatar");
      if (img != null && img.length > 0) {
        a.avatarBytes = img;
        a.avatar = "@/files/avatar/" + a.custId + ".png?v=" + (++a.avatarVersion);
      }
      return map("msg", "保存成功", "cust", a);
    });
    r.put("c/client/opinion.do", q -> {
      Account a = q.acct();
      a.opinions.add(q.need("content", "请输入反馈内容"));
      System.out.println("[stub] opinion from " + a.phone + ": " + q.s("content"));
      return map("msg", "感谢您的反馈");
    });
    r.put("c/contact/list.do", q -> {
      List<Contact> l = new ArrayList<>(q.acct().contacts);
      l.sort(Comparator.comparing(c -> c.isDefault.equals("1") ? 0 : 1));
      return map("contactList", l);
    });
    r.put("c/contact/add.do", q -> {
      Account a = q.acct();
      Contact c = new Contact();
      c.contactId = ++q.st.seq + 20000;
      c.custId = a.custId;
      fill(q, c);
      a.contacts.add(c);
      if (c.isDefault.equals("1") || a.contacts.size() == 1) makeDefault(a, c);
      return map("msg", "添加成功", "custContact", c);
    });
    r.put("c/contact/edit.do", q -> {
      Contact c = contact(q);
      boolean wasDefault = c.isDefault.equals("1");
      fill(q, c);
      // the app's edit form has no default switch and sends isDefault 0: editing keeps the default
      if (c.isDefault.equals("1") || wasDefault) makeDefault(q.acct(), c);
      return map("msg", "修改成功", "custContact", c);
    });
    r.put("c/contact/delete.do", q -> {
      Contact c = contact(q);
      Account a = q.acct();
      a.contacts.remove(c);
      if (c.isDefault.equals("1") && !a.contacts.isEmpty()) makeDefault(a, a.contacts.get(0));
      return map("msg", "删除成功");
    });
  }

  static int compareVersion(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int u = i < x.length ? num(x[i]) : 0, v = i < y.length ? num(y[i]) : 0;
      if (u != v) return Integer.compare(u, v);
    }
    return 0;
  }

  static int num(String s) {
    try {
      return Integer.parseInt(s.replaceAll("\\D", ""));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static JsonObject city(Store st, String id) {
    for (JsonElement e : st.md.getAsJsonArray("cityList")) if (str(o(e), "cityId").equals(id)) return o(e);
    return null;
  }

  /** The phone arrives plain (with vv the encoded copy); an encoded phone is accepted too. */
  static String phone(Req q) {
    String p = q.s("phone");
    if (!p.matches(PHONE)) {
      String d = unxor(p, q.st.vv);
      p = d != null && d.matches(PHONE) ? d : p;
    }
    if (!p.matches(PHONE)) throw fail("请输入正确的手机号");
    return p;
  }

  static void checkVv(Req q, String phone) {
    if (!phone.equals(unxor(q.s("vv"), q.st.vv))) throw new ApiError("13", "手机号校验失败，请重启应用后再试");
  }

  static void checkCaptcha(Req q, String phone) {
    String pc = q.s("pc"), c = q.st.captchas.get(phone);
    // The check passes if the input matches either this phone's captcha or the last captcha issued
    // to any phone, ignoring case. A server that ties each captcha strictly to its request would
    // reject the second case.
    if (pc.isEmpty() || !(pc.equalsIgnoreCase(c) || pc.equalsIgnoreCase(q.st.lastCaptcha))) throw fail("图形验证码错误");
  }

  static void checkSms(Req q, String phone) {
    String v = q.st.smsCodes.get(phone);
    if (v == null || !v.split(":")[0].equals(q.s("sc")) || System.currentTimeMillis() - Long.parseLong(v.split(":")[1]) > 600000L)
      throw fail("短信验证码错误或已过期");
    q.st.smsCodes.remove(phone);
  }

  static Map<String, Object> session(Req q, Account a) {
    if (!q.s("ctc").isEmpty()) a.city = q.s("ctc");
    return map("msg", "登录成功", "sid", q.st.newSession(a), "uid", String.valueOf(a.custId), "gCode", a.gCode, "phone", a.phone);
  }

  static void bind(Store st, Account a, String union) {
    for (Account o : st.accounts.values()) if (o != a && union.equals(o.unionId)) throw fail("该微信已绑定其他账号");
    a.unionId = union;
    a.wxNickName = "微信用户" + a.phone.substring(7);
  }

  /** GroupCustomerData of the account's group, with its special prices as priceSaleList. */
  static JsonObject group(JsonObject g) {
    JsonObject r = g.deepCopy();
    r.remove("phones");
    JsonArray l = r.getAsJsonArray("prices");
    r.remove("prices");
    for (int i = 0; i < l.size(); i++)
      for (String k : new String[]{"groupId", "cityId", "startDate", "endDate"}) o(l.get(i)).add(k, g.get(k));
    r.add("priceSaleList", l);
    return r;
  }

  static Contact contact(Req q) {
    String id = q.need("id", "缺少联系人");
    for (Contact c : q.acct().contacts) if (String.valueOf(c.contactId).equals(id)) return c;
    throw fail("联系人不存在");
  }

  static void fill(Req q, Contact c) {
    c.contactName = q.need("name", "请输入联系人姓名");
    c.phone = q.need("phone", "请输入联系电话");
    if (!c.phone.matches(PHONE) && !c.phone.matches("0\\d{9,11}")) throw fail("请输入正确的联系电话");
    c.address = q.need("address", "请输入详细地址");
    if (!q.s("sex").isEmpty()) c.sex = q.s("sex");
    c.isDefault = q.s("isDefault").equals("1") ? "1" : "0";
    String[] g = q.need("geoCode", "请选择所在区域").split(",");
    try {
      c.provinceId = Integer.parseInt(g[0].trim());
      c.cityId = Integer.parseInt(g[1].trim());
      c.districtId = g.length > 2 ? Integer.parseInt(g[2].trim()) : 0;
    } catch (RuntimeException e) {
      throw fail("所在区域有误");
    }
    if (city(q.st, String.valueOf(c.cityId)) == null) throw fail("该城市暂未开通服务");
  }

  static void makeDefault(Account a, Contact c) {
    for (Contact o : a.contacts) o.isDefault = o == c ? "1" : "0";
  }
}
