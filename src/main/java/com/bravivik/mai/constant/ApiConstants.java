/*
 * Central table of constants shared by the app: a base server address, relative endpoint paths
 * ending in .do, lower-case keys for links, flags and home page sections, short data dictionary
 * codes, and integer request codes. Every member is a public static final String or int set from a
 * literal, so each is a compile-time constant that Java copies into any class reading it. After a
 * value changes, every class that uses it must be recompiled. The class keeps no mutable state and
 * has no methods, so nothing depends on call order.
 */
package com.bravivik.mai.constant;

public class ApiConstants {
    /**
     * SERVER ends with a slash and every endpoint path below starts without one, so putting a path
     * right after SERVER by plain string concatenation gives exactly one separator; adding a
     * leading slash to a path, or dropping this trailing one, would change the joined result.
     */
    public static final String SERVER = "https://front.example/laundry_front/";// 线上环境
    /**
     * This v2 path and BALANCE_LIST further down are separate endpoints whose strings differ only
     * by the v2 segment, so the caller must pick the constant for the version it expects.
     */
    public static final String BALANCE_LIST_V2 = "c/balance/v2/list.do";// 充值记录
    public static final String RED_LIST = "c/red/list.do";// 我的红包
    public static final String REWARD_POINT_LOGS = "c/rewardpoint/logs.do";// 我的积分
    public static final String ORDER_PICK_SLOT = "c/order/pick-slot.do";// 软件端获取用户上门取送时间
    public static final String ORDER_PRE_CREATE = "c/order/v2/preCreate.do";//获取预下单数据
    public static final String ORDER_CART_PLACE = "c/order/v2/cart-place.do";//更新购物车
    public static final String ORDER_CREATE = "c/order/v2/create.do";//正式下 单
    /**
     * Paths under the xyl prefix, this one and INTERNAL_AREA, are the only ones outside the c
     * prefix that all the other endpoints here share.
     */
    public static final String INTERNAL_STATIONS = "xyl/internal/stations.do";//获取站点
    /**
     * Holds the same path as FENGCHAO_GET_RESERVE_LOCKER; they are separate constants, so editing
     * one leaves the other unchanged.
     */
    public static final String FENGCHAO_RESERVE_LOCKER = "c/fengchao/getReserveLocker.do";//预约时间
    public static final String ORDER_UPDATE_SEND_CONTACT = "c/order/update-send-contact.do";//更新送件联系人
    public static final String ORDER_UPDATE_PICK_CONTACT = "c/order/update-pick-contact.do";
    public static final String ORDER_CANCEL = "c/order/cancel.do";
    public static final String ORDER_AUTH_STAFF_PAY = "c/order/auth-staff-pay.do";
    public static final String PAYMENT_CREATE_V2 = "c/payment/create2.do";
    public static final String ORDER_SEND_SLOT = "c/order/send-slot.do";//获取送件时段
    public static final String LOT_SEND_SLOT = "c/lot/send-slot.do";
    public static final String CLIENT_LOGISTICS = "c/client/logistics.do";//订单物流
    public static final String LOT_MODIFY_SEND_TIME = "c/lot/modify-send-time.do";//修改送件时间
    public static final String PAYMENT_SYNC_ALI_APP = "c/payment/syncAliApp.do";//订单支付宝回调 任务单
    public static final String PAYMENT_SYNC_DEPOSIT_ALI_APP = "c/payment/syncDepositAliApp.do";//定金支付宝回调
    public static final String PAYMENT_SYNC_WECHAT_APP = "c/payment/syncWechatApp.do";//订单微信回调 任务单
    public static final String PAYMENT_SYNC_DEPOSIT_WECHAT_APP = "c/payment/syncDepositWechatApp.do";//定金微信回调
    public static final String PAYMENT_TOPUP_V2 = "c/payment/topup2.do";//充值现金
    public static final String EVENT_LIST = "c/event/list.do";//摇奖事件 抽红包
    public static final String RED_DRAW = "c/red/draw.do";//抽红包
    public static final String PAYMENT_SYNC_BALANCE_PAY = "c/payment/syncBalancePay.do";//充值同步
    public static final String RESOURCE_MASTER_DATA = "c/resource/master-data.do";//数据字典
    /**
     * The Android version check appears under two prefixes, this resource path and
     * GATE_ANDROID_VER_CHECK under the gate prefix, and the two strings are distinct.
     */
    public static final String RESOURCE_ANDROID_VER_CHECK = "c/resource/and/ver-check.do";
    public static final String RESOURCE_APP_CHECK = "c/resource/app-check.do";
    public static final String RESOURCE_LIST = "c/resource/list.do";
    public static final String GATE_REFRESH_PC = "c/gate/refresh-pc.do";
    public static final String GATE_SMS = "c/gate/sms.do";//获取验证码
    public static final String GATE_APP_RESET_PASS = "c/gate/app/reset-pass.do";//重置密码
    public static final String GATE_APP_PASS_LOGIN = "c/gate/app/pass-login.do";
    public static final String GATE_SID_CHECK = "c/gate/sid-check.do";
    public static final String GATE_APP_REGISTER_OR_LOGIN = "c/gate/app/register-or-login.do";//登陆注册

    public static final String CONTACT_ADD = "c/contact/add.do";//创建常用信息通讯录
    public static final String CONTACT_LIST = "c/contact/list.do";//获取地址常用地址列表
    public static final String CONTACT_DELETE = "c/contact/delete.do";//删除地址常用地址列表
    public static final String CONTACT_EDIT = "c/contact/edit.do";//修改地址常用地址列表
    public static final String CLIENT_INFO = "c/client/info.do";//获取个人客户信息
    public static final String CLIENT_PROFILE_UPDATE = "c/client/profile-update.do";
    public static final String CLIENT_PICK_LIST = "c/client/pick-list.do";//待揽件列表
    public static final String CLIENT_SEND_LIST = "c/client/send-list.do";//待配送列表
    public static final String CLIENT_UNCOMMENT_LIST = "c/client/uncomment-list.do";//待评论
    public static final String CLIENT_ALL_LIST = "c/client/all-list.do";//取全部列表
    public static final String BALANCE_LIST = "c/balance/list.do";//交易记录
    public static final String SET_CITY_GET = "c/set/city-get.do";//获取城市信息
    public static final String COUPON_FOR_AMEND = "c/coupon/for-amend.do";//查询修改可用的优惠券
    public static final String COUPON_AVAIL_CHECK = "c/coupon/avail-check.do";//查询是否有可用优惠券
    public static final String COUPON_INVOKE = "c/coupon/invoke.do";//使用优惠券
    public static final String INTERNAL_AREA = "xyl/internal/area.do";//获取地区信息接口

    public static final String FENGCHAO_GET_RESERVE_LOCKER = "c/fengchao/getReserveLocker.do";//查询风巢可用预约时段以及快递柜信息
    public static final String FENGCHAO_CREATE_IDLE_ORDER = "c/fengchao/createIdleOrder.do";//新建代付订单
    public static final String GATE_OPEN_ID = "c/gate/openId.do";//获取openId
    public static final String GATE_WX_REGISTER_OR_LOGIN_V2 = "c/gate/wx/v2/register-or-login.do";//微信登入
    public static final String CLIENT_WX_BIND = "c/client/wx/bind.do";//绑定微信登入
    public static final String CLIENT_WX_UNBIND = "c/client/wx/unbind.do";//删除绑定微信登入
    public static final String ORDER_COUPON_CHECK = "c/order/v2/couponCheck.do";//价格变化和使用优惠券后重新获取列表
    public static final String ORDER_INFO = "c/order/orderInfo.do";//订单信息

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * MATERIAL_CATALOG_KEY and DISPLAY_STATUS_KEY are upper-case keys, unlike the lower-case url_,
     * flag_ and idx keys further down, so their exact case matters wherever they are compared.
     */
    public static final String MATERIAL_CATALOG_KEY = "MATERIAL_CATALOG";
    public static final String DISPLAY_STATUS_KEY = "DISPLAY_STATUS";

    // 代码常量
    public static final int REQUEST_CODE_100 = 100;
    /**
     * The REQUEST_CODE_ values, starting with REQUEST_CODE_100 just above, each hold the number
     * written in their name and are all distinct (100, 101, 111, 222, 333, 444, 500, 505), so any
     * two can be told apart by value.
     */
    public static final int REQUEST_CODE_505 = 505;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_111 = 111;
    public static final int REQUEST_CODE_222 = 222;
    public static final int REQUEST_CODE_333 = 333;
    public static final int REQUEST_CODE_444 = 444;
    public static final int REQUEST_CODE_500 = 500;

    /**
     * DATA_CODE_ values are the letter D followed by two digits; none of the lower-case url_,
     * flag_ or idx keys below starts with D, so the two sets cannot collide.
     */
    public static final String DATA_CODE_D01 = "D01";//软件端主页面文案
    public static final String DATA_CODE_D02 = "D02";// 通用激活页码 使用url

    /**
     * ORDER_CONFIRM and ORDER_AMEND_CONFIRM carry the same comment but name different paths,
     * confirm.do and amend-confirm.do, under the same v2 order prefix.
     */
    public static final String ORDER_CONFIRM = "c/order/v2/confirm.do"; // 订单确认
    public static final String ORDER_AMEND_CONFIRM = "c/order/v2/amend-confirm.do"; // 订单确认
    public static final String COUPON_LIST = "c/coupon/list.do";//优惠券列表
    public static final String COUPON_EXCHANGE = "c/coupon/exchange.do";//优惠券兑换
    public static final String ORDER_COUPONS = "c/order/v2/coupons.do";//获取大件可用优惠券
    public static final String ORDER_COUPONS_EFFECT = "c/order/v2/couponsEffect.do";//使用优惠券看可用优惠券
    /**
     * ORDER_PATH_PREFIX ends with a slash and each suffix below starts with one, so prefix, then
     * an order identifier, then a suffix give a path of the form c/order/ID/detail.do; an
     * identifier that itself contains a slash would add extra path segments.
     */
    public static final String ORDER_PATH_PREFIX = "c/order/";
    public static final String DETAIL_SUFFIX = "/detail.do";
    /**
     * The three comment suffixes share one form and differ only by the trailing number, with
     * COMMENT_SUFFIX having none; CLIENT_EVAL3 below is a full path, not a suffix.
     */
    public static final String COMMENT_SUFFIX = "/comment.do";
    public static final String COMMENT2_SUFFIX = "/comment2.do";
    public static final String COMMENT3_SUFFIX = "/comment3.do";
    public static final String CLIENT_EVAL3 = "c/client/eval3.do";//获取订单的评价

    // 消息模块
    public static final String MESSAGE_LIST = "c/message/list.do";// 消息列表
    /**
     * The message paths for list, summary, delete and read share the c/message prefix, while
     * RED_PASS_CHECK placed among them uses the c/red prefix.
     */
    public static final String MESSAGE_SUMMARY = "c/message/summary.do";// 消息汇总
    public static final String RED_PASS_CHECK = "c/red/pass-check.do";// 口令校验
    public static final String MESSAGE_DELETE = "c/message/delete.do";// 消息删除
    public static final String MESSAGE_READ = "c/message/read.do";// 消息阅读

    public static final String CLIENT_OPINION = "c/client/opinion.do";//意见反馈
    public static final String EVENT_DEPOSIT_CARD = "c/event/deposit-card.do";//预存卡
    /**
     * EVENT_DEPOSIT_CARD and EVENT_PRE_DEPOSIT_CARD carry the same comment but are different
     * paths.
     */
    public static final String EVENT_PRE_DEPOSIT_CARD = "c/event/preDepositCard.do";//预存卡
    public static final String CLIENT_CUST_ANNUALS = "c/client/custAnnuals.do";//对账单
    public static final String GATE_ANDROID_VER_CHECK = "c/gate/and/ver-check.do";
    public static final String EVENT_SHARE = "c/event/share.do";//好友助力
    public static final String RED_SHARE_GRAB = "c/red/share-grab.do";//助力抢红包

    public static final String GATE_APP_LOGOUT = "c/gate/app/logout.do";//登出
    /**
     * SET_CITY and SET_CITY_GET are separate paths under the same c/set prefix.
     */
    public static final String SET_CITY = "c/set/city.do";
    // 软件端url
    public static final String URL_EVENT = "url_event";//活动链接
    /**
     * From URL_EVENT just above onward, most strings are lower-case keys with url_, flag_,
     * freight_, idx or icon_ prefixes rather than endpoint paths; they contain no slash and no .do
     * ending.
     */
    public static final String URL_SERVICE_AREA = "url_service_area";//服务区域
    public static final String URL_ABOUT = "url_about";// 关于
    public static final String URL_CREATE_ORDER = "url_create_order";//下单收件方式选择说明
    public static final String URL_CUST_SERVICE = "url_cust_service";// 客户服务
    public static final String URL_SERVICE_AGREEMENT = "url_service_agreement";// 服务协议
    public static final String URL_RECHARGE_PROTOCOL = "url_recharge_protocol";// 充值协议
    public static final String URL_SPLASH_PAGE = "url_splash_page";// 激活页 闪屏
    public static final String URL_RED_PASS_EXCHANGE = "url_red_pass_exchange";// 口令兑换
    public static final String URL_RED_PASS_CHECK = "url_red_pass_check";// 口令校验
    public static final String URL_LOTTERY = "url_lottery";//大礼包页面

    /**
     * Both insurance keys are spelled url_insurrance_ in their values, unlike the constant names,
     * so any key written out by hand must match the value's spelling rather than the name's.
     */
    public static final String URL_INSURANCE_INTRO = "url_insurrance_intro";//保险说明
    public static final String URL_INSURANCE_PROTOCAL = "url_insurrance_protocal";//保险说明文章

    public static final String URL_AMEND_INTRO = "url_amend_intro";//修改说明
    public static final String URL_AMEND_PROTOCAL = "url_amend_protocal";//修改说明

    public static final String URL_MAIN_POPUP = "url_main_popup";// 右侧弹框接口

    /**
     * FLAG_MAIN_POPUP and URL_MAIN_POPUP differ only in their flag_ or url_ prefix over the same
     * main_popup stem.
     */
    public static final String FLAG_MAIN_POPUP = "flag_main_popup";// 右侧弹框Flag

    /**
     * The freight_ keys form their own group without a url_ or flag_ prefix, while
     * FLAG_FREIGHT_SPLIT follows the flag_ pattern.
     */
    public static final String FREIGHT_FREE = "freight_free";//满包邮使用指南
    public static final String FREIGHT_PICK = "freight_pick";//揽件运费说明
    public static final String FREIGHT_SEND = "freight_send";//送件运费说明
    public static final String FLAG_FREIGHT_SPLIT = "flag_freight_split";//定价规则

    public static final String URL_FILES = "url_files";//文件上传
    public static final String URL_ICONS = "url_icons";//系统图标
    public static final String URL_MATERIALS = "url_materials";//物料目录接口

    /**
     * ICON_LUCKY_MONEY begins with the icon_ prefix held by the field icon at the end of this
     * class; FLAG_LUCKY_MONEY and URL_LUCKY_MONEY below put flag_ and url_ on the same lucky_money
     * stem.
     */
    public static final String ICON_LUCKY_MONEY = "icon_lucky_money";//成交拿现金图标url

    public static final String FLAG_PAGE_SKIP = "flag_page_skip";//页面跳转flag

    public static final String DATA_CODE_D03 = "D03";//订单状态
    public static final String DATA_CODE_D04 = "D04";// 补贴白名单 废弃
    public static final String DATA_CODE_D05 = "D05";// 充值优惠
    public static final String DATA_CODE_D06 = "D06";// 会员特权 废弃
    public static final String DATA_CODE_D07 = "D07";// 通用默认头像
    public static final String DATA_CODE_D08 = "D08";//活动Url
    public static final String DATA_CODE_D09 = "D09";//客服电话
    public static final String DATA_CODE_D11 = "D11";//订单配送状态
    public static final String DATA_CODE_D12 = "D12";//系统-物料目录tree
    public static final String DATA_CODE_D13 = "D13";//推荐DIY LIST
    public static final String DATA_CODE_D97 = "D97";// 送件方式说明
    public static final String DATA_CODE_D98 = "D98";// 城市城市组织
    public static final String DATA_CODE_D99 = "D99";// 付款方式说明

    /**
     * IDX is the bare stem; each other home page key adds an underscore and a section name to it,
     * so all of them differ from IDX itself.
     */
    public static final String IDX = "idx";//首页 轮播图
    public static final String IDX_NEWS = "idx_news";//首页 资讯
    public static final String IDX_PRODUCT = "idx_product";//首页 特惠产品
    public static final String IDX_EVENT = "idx_event";//首页 活动
    public static final String IDX_SALE = "idx_sale";//首页 促销
    public static final String IDX_LIVE = "idx_live";//首页 直播
    public static final String IDX_CAROUSEL = "idx_carousel";//首页 最新折扣轮播

    public static final String FLAG_LUCKY_MONEY = "flag_lucky_money";//成交拿现金
    public static final String FLAG_LIVE = "flag_live";
    public static final String FLAG_EVENT = "flag_event";//活动
    public static final String FLAG_CHARGE = "flag_charge";

    public static final String URL_LUCKY_MONEY = "url_lucky_money";//成交拿现金URL
    public static final String URL_LIVE = "url_live";

    public static final String PAGE_STEP = "page_step";//用于分辨各个页面所跳转到的步骤

    public static final int NUMBER_11 = 11;
    public static final int NUMBER_24 = 24;

    public static final String FLAG_CROSS = "flag_cross";//订单处理中标志
    public static final String FLAG_INSUR = "flag_insur";
    public static final String FLAG_AMEND = "flag_amend";

    /**
     * A prefix ending in an underscore rather than a full key, and the only member here whose
     * field name is lower case.
     */
    public static final String icon = "icon_";
}
