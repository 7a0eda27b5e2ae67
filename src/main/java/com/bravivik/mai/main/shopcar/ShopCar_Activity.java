/*
 * Lets a user pick laundry items from a categorised price grid and collect them in a cart. The
 * cart can apply red packets, an annual card, the account balance and one of a coupon, group or
 * member discount before the order is submitted. Startup runs loadShopData, then initView, which
 * binds cached master data into tabs and the grid. Each added unit becomes an AttrbuteData in
 * attributes, and rebuildCart folds those units into per-key OrderSimpleDetail rows in
 * orderDetails. Opening the cart calls fetchClientInfo, which either shows the bottom dialog built
 * by createBottomSheetView or submits at once through submitCart. Dialog amounts come from
 * recalcTotals and the update helpers, which pass shared fields such as totalPrices,
 * discountAmount and the selection flags to AmountCalculator, so those fields must be current
 * before any of them runs.
 */
package com.bravivik.mai.main.shopcar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.BezierEvaluator;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnAmountListener;
import com.bravivik.mai.listener.OnSelectionListener;
import com.bravivik.mai.listener.OnViewDataListener;
import com.bravivik.mai.main.adapter.PriceListGridView;
import com.bravivik.mai.main.adapter.ShopListViewAdapter;
import com.bravivik.mai.main.bean.AnnualCardData;
import com.bravivik.mai.main.bean.Attr;
import com.bravivik.mai.main.bean.AttrbuteData;
import com.bravivik.mai.main.bean.GroupCustomerData;
import com.bravivik.mai.main.bean.InputShopDataForServer;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.MembersDiscountData;
import com.bravivik.mai.main.bean.MeterialType;
import com.bravivik.mai.main.bean.MianIconPicData;
import com.bravivik.mai.main.bean.OrderSimpleDetail;
import com.bravivik.mai.main.bean.PostShopAllDataCommit;
import com.bravivik.mai.main.bean.SFShopCarClothes;
import com.bravivik.mai.main.bean.SingleProductData;
import com.bravivik.mai.main.bean.SysGlobalList;
import com.bravivik.mai.main.marketing.WebViewPriceConfrimedActivity;
import com.bravivik.mai.main.mine.coupon.TTicketActivityTwo;
import com.bravivik.mai.main.preoders.PreActivity;
import com.bravivik.mai.main.selfview.AmountView;
import com.bravivik.mai.main.selfview.BadgeView;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.selfview.MoveImageView;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.AmountCalculator;
import com.bravivik.mai.utils.BitmapUtils;
import com.bravivik.mai.utils.DecimalInputFilter;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the bottom bar and cart-dialog controls dispatched in
 * onClick, and OnViewDataListener so the grid adapter reports item taps through onDataClick.
 */
public class ShopCar_Activity extends BaseActivity implements View.OnClickListener, OnViewDataListener {
    @BindString(R.string.all_coupon)
    String all_coupon_content;
    @BindString(R.string.clothes_repair)
    String clothes_repair;
    /**
     * Special-price products from c/resource/list.do. Their ids go into promotionMaterialIds, and
     * the list is passed to PriceUtils.computeProductPrice whenever a unit's discounted price is
     * worked out.
     */
    private List<SingleProductData> singleProducts;
    /**
     * Grid adapter over displayMaterials, created in initRecyclerView, so code that uses it must
     * run after initView has bound the data.
     */
    private PriceListGridView gridAdapter;
    @BindString(R.string.cash_coupon)
    String cash_coupon;

    //红包
    TextView red_packet_tv;
    //年度卡
    TextView annual_card_tv;
    //有无年度卡字样
    TextView has_annual_text;

    TextView membershas_annual_text;
    //团体优惠
    private TextView groupDiscountTv;
    private TextView members_discount;
    //底部的红包抵扣
    TextView discount_red_bottom;
    //现金券显示
    TextView cash_coupon_tv;
    TextView cash_coupon_bottom;
    //优惠券上面
    TextView coupon_description;
    //优惠券下面显示的优惠金额
    TextView discount_coupon_bottom;
    //优惠券的下方显示 字段
    TextView discount_coupon_bottom_name;

    //运费
    TextView transport_charge_tv;
    //商品金额
    TextView commodity_money_tv;
    TextView activityCouponTv;
    TextView coupon_tv;
    TextView all_coupon_text;
    //应付
    TextView should_pay;
    //实际支付
    TextView real_pay;
    //优惠券
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    private BadgeView badgeView;
    private LoadingDialog loadingDialog;
    /**
     * Decides what fetchClientInfo does after it succeeds: true shows the cart dialog, false skips
     * the dialog and submits the cart with freshly computed deductions.
     */
    private boolean cartOnly;
    /**
     * Created the first time the cart is opened and kept afterwards. The pay and clear handlers
     * read isShowing() to choose between submitting the values already on screen and refetching
     * client info.
     */
    public AlertDialog cartDialog;
    //商品清单列表
    private ShopListViewAdapter shopAdapter;
    /**
     * Freight worked out by recalcTotals through AmountCalculator.calculateDefaultFee and shown in
     * transport_charge_tv.
     */
    private float transportCharge;  //==运费==

    /**
     * Freight settings passed to every AmountCalculator call. parseFreight reads all three from
     * the cached globals and then sets them to zero.
     */
    private float freightFree;

    private float freightPick;

    private float freightSend;

    /**
     * Raw flag_freight_split value from the cached globals, handed unchanged to AmountCalculator.
     */
    private String freightSplitFlag;

    /**
     * Account balance parsed from c/client/info.do. The balance toggle decides whether part of it
     * is deducted.
     */
    private float balance; //余额
    /**
     * Thumbnail for the most recent fly-in animation, kept in a field so releaseBitmap can recycle
     * it on a tab change or on destroy.
     */
    private Bitmap bitmap;
    /**
     * appMiddleDesc text from the resource list, shown in the grid header together with
     * discountRate.
     */
    private String headText;
    /**
     * Sum of quantity × unit price over orderDetails, set by computeOrderTotal. recalcTotals
     * compares it with specialPrices to decide whether any discount may apply.
     */
    private float totalPrices;

    //计算出来的余额
    private float balanceAmount;
    /**
     * Group and member discount data from c/client/info.do. A null value or a discount rate of 0
     * means that option is hidden and is not selected by applyDiscountSelection.
     */
    private GroupCustomerData groupCustomer;
    private MembersDiscountData membersDiscount;
    /**
     * Dimension fields of the carpet/curtain sheet. They are reassigned each time
     * createMaterialSheet inflates a new sheet, and read by validateInput and addMaterialItems.
     */
    private EditText lengthEdit;

    private EditText widthEdit;
    private EditText radiusEdit;
    /**
     * Part of the cart total that comes from materials in promotionMaterialIds. Member and group
     * discounts are computed on totalPrices minus this amount.
     */
    private float specialPrices;


    //余额
    TextView dis_balance_payment;

    /**
     * Kept as a field because choosing a group, member or coupon discount switches the annual card
     * toggle on or off.
     */
    ToggleButton toggle_btn_annual_card;

    private RelativeLayout group_discount_container;
    private RelativeLayout members_discount_container;
    private RelativeLayout coupon_container;
    private RelativeLayout discount_coupon_container;
    RelativeLayout relative_members_bottom;
    RelativeLayout relative_group_bottom;
    private CheckBox group_box;
    private CheckBox members_box;
    private TextView group_name_text;
    private TextView members_name_text;
    private TextView group_disRate_text;
    private TextView members_disRate_text;
    private ImageView group_image;
    private ImageView members_image;
    private ImageView discount_coupon_show_image;
    private ImageView discount_coupon_image;

    private TextView discount_coupon_name_text;
    private TextView specialExplain;


    //折扣优惠
    private TextView discount_coupon_discount;
    private CheckBox discount_coupon_box;
    @BindView(R.id.shop_car_rela)
    LinearLayout shop_car_rela;
    @BindView(R.id.show_shopcar_tv)
    TextView show_shopcar_tv;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.text_color)
    int text_color;
    @BindColor(R.color.text_color_hint)
    int text_color_hint;
    @BindColor(R.color.red)
    int red;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.coordinator_container)
    CoordinatorLayout coordinator_container;
    @BindView(R.id.right)
    TextView right;

    @BindView(R.id.shopcar_number)
    LinearLayout shopcar_number;
    @BindView(R.id.pay_immedaitely)
    Button pay_immedaitely;
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    /**
     * Ids of special-price products and group materials. Rows with these ids are left out of the
     * group and member discounts, and changes to them skip the server coupon check.
     */
    private List<Integer> promotionMaterialIds = new ArrayList<>();
    /**
     * Group-specific materials for the saved gCode, or null. When non-empty, a leading group tab
     * is added and these materials are merged into the grid data.
     */
    private List<MaterialList> materialLists;
    /**
     * Tab descriptors in tab order. Each tab's tag is its index here, and filterMaterials looks up
     * categories by that index.
     */
    private List<MianIconPicData> iconList = new ArrayList<>();
    /**
     * Bottom sheet for carpet and curtain options, replaced by a new instance on each
     * showMaterialSheet call.
     */
    private BottomSheetDialog materialDialog;
    private AmountView amountView;
    //type=MATERIAL_CATALOG 显示在标签栏 displayMaterials 任意时刻显示的衣物列表
    private List<MaterialList> displayMaterials = new ArrayList<>();
    /**
     * Image base URL from the url_materials global. Picture names are URL-encoded and appended to
     * it for the grid, the sheet and the cart rows.
     */
    private String baseUrl;

    /**
     * Text from the cached master data, shown by the transport_cost dialog. It stays null if the
     * key is absent.
     */
    private String freight_notice;
    /**
     * Server-provided rate used by computeProductPrice and the grid header. It is 1 until the
     * resource list has loaded.
     */
    private float discountRate = 1;
    /**
     * Receives message 200 once master data has been fetched and binds the newly cached data.
     * Returning false lets the Handler's own handleMessage run as well, which does nothing for a
     * plain Handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 200) {
                String data = getOfflineData();
                bindOfflineData(data);
            }
            return false;
        }
    });
    private Context context;

    /**
     * Index of the tab opened from the home screen through the singlePro extra, or 0 otherwise.
     */
    private int tabIndex = 0;
    /**
     * Category subCode passed in the singlePro extra, or null when the screen opens without one.
     */
    private String cate = null;
    /**
     * Shape of the item being configured: "0" is a curtain (length and width), "1" a round carpet
     * (radius) and "2" a rectangular carpet (length and width). validateInput and addMaterialItems
     * branch on it.
     */
    private String shapeType = "1"; //形状
    /**
     * Scratch map from a unit's remark key to its unit count, filled and emptied within each
     * rebuildCart call.
     */
    private androidx.collection.ArrayMap<String, Integer> remarkCounts = new androidx.collection.ArrayMap<>();
    /**
     * One row per distinct remark key, each carrying its unit count. These rows feed the cart
     * list, the totals and the submitted JSON.
     */
    private List<OrderSimpleDetail> orderDetails = new ArrayList<>();
    /**
     * One entry per unit added to the cart. The badge shows its size, and rebuildCart regroups it
     * into orderDetails.
     */
    private List<AttrbuteData> attributes = new ArrayList<>();
    /**
     * Whether the balance is deducted. It starts false to match the balance toggle, which starts
     * off.
     */
    private boolean balanceSelected = false; //余额是否支付
    /**
     * Starts true to match the red-packet toggle, which createBottomSheetView switches on.
     * setupRedToggle switches the toggle back off when this is false.
     */
    private boolean redSelected = true;
    /**
     * True while the coupon path with the annual card is in use. Selecting a group or member
     * discount sets it false.
     */
    private boolean discountCouponOn = true; //是否使用优惠券/切换团体优惠卡
    private boolean groupSelected = false;
    private boolean membersSelected = false;
    private boolean hasAnnualCard = false; //是否有年卡
    /**
     * Red packet balance from c/client/info.do. redPacketAmount holds the part of it that is
     * actually used.
     */
    private float redAmount = 0;
    private float redPacketAmount = 0; //使用的红包额度
    private float annualCurrentAmount = 0; //当前年卡额度
    private float annualCardAmount = 0; //使用年卡的额度
    private float cashCouponAmount = 0; //现金券的额度
    private float discountAmount = 0; //优惠抵扣的额度
    /**
     * Per-row server items rebuilt by buildSubmitJson and buildCouponJson. buildSfClothes sums
     * their units, so it has to run after one of them.
     */
    private List<InputShopDataForServer> inputItems = new ArrayList<>();
    /**
     * Ids returned by the coupon page for cash coupons and discount coupons. An empty string means
     * none is chosen, and it is what resetCartState restores.
     */
    private String cashCouponIds = "";
    private String couponIds = "";
    /**
     * Amount the chosen discount coupon takes off, from the coupon page or
     * c/order/v2/couponCheck.do. updateDiscountLabel copies it into discountAmount only when
     * neither the group nor the member discount is selected.
     */
    private float discountCouponValue = 0;

    /**
     * Asks BaseApplication to finish PreActivity as well, then finishes this screen.
     */
    @Override
    protected void onBackClick() {
        BaseApplication.getInstance().finishActivity("PreActivity");
        finish();
    }

    /**
     * Same as onBackClick for the toolbar's up action, but leaves finishing to the base class.
     */
    @Override
    public void onNavigateUpClicked() {
        BaseApplication.getInstance().finishActivity("PreActivity");
        super.onNavigateUpClicked();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shopcar_two;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Sets up the toolbar without logo, title or back icon, the loading dialog and the cart badge,
     * then starts loadShopData. Tabs and grid appear only after that request succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);
        loadingDialog = new LoadingDialog(context, "正在加载", R.drawable.animation_list);
        badgeView = new BadgeView(context);
        badgeView.setTargetView(shopcar_number);
        //请求网络
        loadShopData();
    }

    /**
     * Fetches catalogue prices. On result "00" it reads discountRate, the special products, the
     * header text and the group materials, adds every special and group id to
     * promotionMaterialIds, then calls initView. Other results go to handleCode, and a JSON error
     * is only printed, leaving the screen without tabs or grid.
     */
    private void loadShopData() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("ctc", getCtc());
        map.put("up", getUp());
        showLoading();
        HttpClientManager.get(inspectNet(), "c/resource/list.do", map, new StringCallback() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        // getDouble throws when discountRate is missing, which skips initView
                        // through the catch below.
                        discountRate = (float) jsonObject.getDouble("discountRate");
                        singleProducts = ResponseParser.parseSalesList(s);
                        for (SingleProductData singleProduct : singleProducts) {
                            // Product ids are parsed as integers, so they must be numeric strings.
                            promotionMaterialIds.add(Integer.valueOf(singleProduct.getId()));
                        }
                        if (jsonObject.has("appMiddleDesc"))
                            headText = jsonObject.getString("appMiddleDesc");
                        // Null when no gCode is saved or the response holds no entry for it, in
                        // which case the loop below is skipped.
                        materialLists = parseGroupMaterials(s);
                        if (materialLists != null) {
                            for (MaterialList materialList : materialLists) {
                                promotionMaterialIds.add(Integer.valueOf(materialList.getMaterialId()));
                            }
                        }
                        initView();
                    } else {
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode("c/resource/list.do", result, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates a full-width dialog anchored to the bottom whose height is the screen width / 0.75,
     * e.g. 1080 px wide → 1440 px tall. The view is set after show() because AlertDialog installs
     * its own layout when first shown, which would replace content set earlier.
     */
    public AlertDialog showDialogFromBottom(View view) {
        int dialogStyle = R.style.dialog_full;
        final AlertDialog dialog = new AlertDialog.Builder(context, dialogStyle)
                .create();
        final Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Removes the decor view's padding so the content spans the full screen width.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.contextMenuAnim);
        lp.width = DisplayUtils.getScreenWidth(context);
        int scale = (int) (DisplayUtils.getScreenWidth(context) / 0.75);
        lp.height = scale;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialog.show();
        if (view != null) {
            dialogWindow.setContentView(view);
        }
        return dialog;
    }

    /**
     * Keeps the dialog in cartDialog so the clear and pay handlers can check and dismiss it.
     */
    private void showBottomDialog(float serverAnnualAmount) {
        cartDialog = showDialogFromBottom(createBottomSheetView(serverAnnualAmount));
    }

    //洗衣车
    public String getOfflineData() {
        // Returns master data cached under the ver-check key. An empty value means it has not been
        // fetched yet, and initView then fetches it.
        String data = readStorageData("c/resource/and/ver-check.do");
        return data;
    }

    /**
     * Orders tabs by ascending subSeq, in place.
     */
    private void sortIcons(List<MianIconPicData> iconData) {
        Collections.sort(iconData, new Comparator<MianIconPicData>() {
            @Override
            public int compare(MianIconPicData mainIcon1, MianIconPicData mainIcon2) {

                return Double.compare(mainIcon1.getSubSeq(), mainIcon2.getSubSeq());
            }
        });
    }

    /**
     * Orders grid items by ascending seq, in place.
     */
    private void sortMaterials(List<MaterialList> SingleIcons) {
        Collections.sort(SingleIcons, new Comparator<MaterialList>() {
            @Override
            public int compare(MaterialList material1, MaterialList material2) {
                return Double.compare(material1.getSeq(), material2.getSeq());
            }
        });
    }

    /**
     * 起始的时候，分头加载图标和物料
     */
    private void initView() {
        // Reads the optional singlePro category and wires the cart and pay buttons. It then binds
        // cached master data, or, when none is cached, calls updateMasterData with handler, whose
        // message 200 binds the data once it arrives.
        Intent intent = getIntent();
        if (intent.hasExtra("singlePro")) {
            cate = intent.getStringExtra("singlePro");
        }
        shop_car_rela.setOnClickListener(this);
        pay_immedaitely.setOnClickListener(this);
        //初始化衣物数据
        String data = getOfflineData();
        if (StringUtils.hasText(data)) {
            //从缓存里取出数据
            bindOfflineData(data);
        } else {
            //前往网络拉取衣物数据，然后保存
            updateMasterData(handler);
        }
    }

    /**
     * Builds the tabs and the grid from cached master data. A MATERIAL_CATALOG type becomes a tab
     * only if a global key icon_<subCode> exists, and the group tab goes first when group
     * materials exist. The initial tab's materials are filtered and sorted into displayMaterials,
     * and a tab listener refilters them on every switch.
     */
    private void bindOfflineData(String data) {
        // This local list shadows the field materialLists. Group materials are appended to it
        // below, so the grid data holds both kinds.
        final List<MaterialList> materialLists = ResponseParser.parseMaterialList(data);
        //得到包邮数据
        parseFreight(data);
        List<MeterialType> meterialTypes = ResponseParser.filterMaterialTypesByCode(data, "MATERIAL_CATALOG");
        List<SysGlobalList> sysGlobalList = ResponseParser.parseSysGlobalList(data);
        // Shows or hides the repair link from the flag_amend global.
        setupRightButton(sysGlobalList);
        //url_icons
        String urlIcons = PriceUtils.findGlobalValue("url_icons", sysGlobalList);
        // Types without a matching icon key are skipped. The inner break stops at the first match,
        // so each type adds at most one tab.
        for (int i = 0; i < meterialTypes.size(); i++) {
            MeterialType type = meterialTypes.get(i);
            String iconCode = "icon_" + type.getSubCode();
            for (SysGlobalList global : sysGlobalList) {
                if (global.getgKey().equals(iconCode)) {
                    MianIconPicData mainIconData = new MianIconPicData();
                    String url = urlIcons + StringUtils.urlEncode(global.getgValue());
                    mainIconData.setUrl(url);
                    mainIconData.setName(type.getSubLabel());
                    mainIconData.setStatus(type.getStatus());
                    mainIconData.setSubCode(type.getSubCode());
                    mainIconData.setSubLabel(type.getSubLabel());
                    mainIconData.setSubSeq(type.getSubSeq());
                    mainIconData.setSysCode(type.getSysCode());
                    mainIconData.setSysLabel(type.getSysLabel());
                    iconList.add(mainIconData);
                    break;
                }
            }

        }
        // Scrollable mode keeps each tab at its natural width, which measureTabOffset's
        // per-character estimate relies on.
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        final LayoutInflater inflater = getLayoutInflater();

        // Sorting happens before the group tab is inserted, so the group tab stays at index 0.
        sortIcons(iconList);
        //集团物料封装进去，并且放在第一个
        if (this.materialLists != null && this.materialLists.size() > 0) {
            MianIconPicData picData = new MianIconPicData();
            picData.setUrl("res://com.bravivik.mai/2131624024");
            picData.setName("集团特价");
            picData.setStatus("1");
            // filterMaterials matches subCode "09" against each group material's cate to fill the
            // group tab.
            picData.setSubCode("09");
            picData.setSubLabel("集团特价");
            picData.setSubSeq(0);
            picData.setSysCode("MATERIAL_CATALOG");
            picData.setSysLabel("物料分类");
            //加到第一个
            iconList.add(0, picData);
            materialLists.addAll(this.materialLists);
        }
        LogUtils.debug("dataType==" + iconList.toString());
        for (int i = 0; i < iconList.size(); i++) {
            MianIconPicData picData = iconList.get(i);
            TabLayout.Tab tab = tabFindFragmentTitle.newTab();
            // The tag is the index into iconList, which onTabSelected reads back.
            tab.setTag(i);
            View tabView = inflater.inflate(R.layout.item_draweeview_tv, null);
            tab.setCustomView(tabView);
            TextView cateName = (TextView) tabView.findViewById(R.id.tabtext);
            cateName.setText(picData.getSubLabel());
            SimpleDraweeView cateIcon = (SimpleDraweeView) tabView.findViewById(R.id.single_image_one);
            cateIcon.setImageURI(picData.getUrl());
            // With a category from the home screen, only the matching tab is added selected and
            // scrolled to. Otherwise the first tab is selected.
            if (StringUtils.hasText(cate)) {
                //首页跳转过来的
                if (cate.equals(picData.getSubCode())) {
                    tabIndex = i;
                    //默认选中
                    tabFindFragmentTitle.addTab(tab, true);
                    //定位到点击的位置
                    scrollToTab(tabIndex);
                } else {
                    tabFindFragmentTitle.addTab(tab, false);
                }
            } else {
                if (i == 0) {
                    tabFindFragmentTitle.addTab(tab, true);
                } else {
                    tabFindFragmentTitle.addTab(tab, false);
                }
            }
        }
        baseUrl = PriceUtils.findGlobalValue("url_materials", sysGlobalList);
        //初始化定位到需要的标签位置
        List<MaterialList> newLists = filterMaterials(tabIndex, materialLists);
        displayMaterials.clear();
        displayMaterials.addAll(newLists);
        //排序
        sortMaterials(displayMaterials);

        tabFindFragmentTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Frees the thumbnail of the last fly-in animation before the grid changes, unless
                // that animation is still running (the cart button is unclickable while it flies).
                if (shop_car_rela.isClickable()) {
                    releaseBitmap();
                }
                int pos = (int) tab.getTag();
                MianIconPicData picData = iconList.get(pos);
                // subSeq stands in for the iconList position. With a group tab at index 0 (subSeq
                // 0), a tab with subSeq 3 sits at index 3; without it, subSeq 3 sits at index 2,
                // hence the decrement. This mapping holds only while subSeq values run 1, 2, 3… in
                // tab order.
                int currespondSeq = picData.getSubSeq();
                //没有集团特价分类时，序号减一对应标签位置
                if (ShopCar_Activity.this.materialLists != null && ShopCar_Activity.this.materialLists.size() > 0) {

                } else {
                    currespondSeq--;
                }
                List<MaterialList> newLists = filterMaterials(currespondSeq, materialLists);
                displayMaterials.clear();
                displayMaterials.addAll(newLists);
                sortMaterials(displayMaterials);
                // The list contents were replaced wholesale, so the whole adapter is refreshed.
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initRecyclerView();
    }

    /**
     * Shows the header's right button when flag_amend is "1". Tapping it opens
     * WebViewPriceConfrimedActivity on url_amend_intro, with the stored phone, uid, sid and dv,
     * the app version and the device appended as query parameters. The phone value is sent as both
     * m and n.
     */
    private void setupRightButton(List<SysGlobalList> sysGlobalList) {
        String flagStr = PriceUtils.findGlobalValue("flag_amend", sysGlobalList);
        if (flagStr.equals("1")) {
            right.setVisibility(View.VISIBLE);
            right.setTextColor(white);
            right.setText(clothes_repair);
            right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            WebViewPriceConfrimedActivity.class);
                    String url_amend_intro = SharedPrefsUtil.getString(context, "GPreferences", "url_amend_intro");
                    String m = SharedPrefsUtil.getString(context, "GPreferences", "phone");
                    String u = SharedPrefsUtil.getString(context, "GPreferences", "uid");
                    String sid = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "sid");
                    String dv = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "dv");
                    String url = url_amend_intro + "?m=" + m + "&u=" + u + "&n=" + m + "&sid=" + sid
                            + "&av=" + AppUtils.VERSION_NAME + "&dv=" + dv + "&device=and";
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
        } else {
            right.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the tab at pos, then scrolls the strip so the tab comes into view. smoothScrollTo is
     * posted so it runs after the strip has laid out the tabs added just before.
     */
    private void scrollToTab(int pos) {
        if (tabFindFragmentTitle.getTabAt(pos) != null) {
            tabFindFragmentTitle.getTabAt(pos).select();
        }
        int offsetDp = measureTabOffset(pos);
        final int scrollX;
        //不同设备屏幕像素密度不同，dp换算成px
        scrollX = (int) (offsetDp * getResources().getDisplayMetrics().density);

        tabFindFragmentTitle.post(new Runnable() {
            @Override
            public void run() {
                tabFindFragmentTitle.smoothScrollTo(scrollX, 0);
            }
        });
    }

    /**
     * Estimates the scroll offset in dp from the earlier tabs: 12 dp per tab plus 14 dp per label
     * character. For pos 2 with labels of 2 and 3 characters, that is 2×12 + 5×14 = 94 dp, which
     * scrollToTab turns into 188 px at density 2.
     */
    private int measureTabOffset(int pos) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pos; i++) {
            sb.append(iconList.get(i).getSubLabel());
        }
        int textWidth = sb.toString().length();
        return pos * 12 + textWidth * 14;
    }

    private void initRecyclerView() {

        // Three-column grid over displayMaterials. The adapter reports taps to onDataClick.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recycler_view.setLayoutManager(gridLayoutManager);
        gridAdapter = new PriceListGridView(context, displayMaterials);
        gridAdapter.setBaseUrl(baseUrl);
        gridAdapter.setHeaderText(discountRate, headText);
        recycler_view.setAdapter(gridAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header positions take all three columns, and items take one each.
                return gridAdapter.isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });


        final SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dp2px(context, 5f));
        //set the item margin。
        spaceDecoration.setMargins(0, DisplayUtils.dp2px(context, 15f));
        recycler_view.addItemDecoration(spaceDecoration);
        gridAdapter.setOnItemClickListener(this);
    }


    /**
     * Returns the materials whose cate equals the subCode of iconList[pos] and whose seq is not
     * negative, so items with a negative seq stay hidden. It returns an empty list when the source
     * list is null or there are no tabs, and pos must be a valid iconList index.
     */
    private List<MaterialList> filterMaterials(int pos, List<MaterialList> singleIcons) {
        List<MaterialList> newLists = new ArrayList<>();
        if (singleIcons != null && iconList.size() > 0) {
            MianIconPicData picData = iconList.get(pos);
            for (int i = 0; i < singleIcons.size(); i++) {
                MaterialList materialList = singleIcons.get(i);
                if (picData.getSubCode().equals(materialList.getCate()) && materialList.getSeq() >= 0) {
                    newLists.add(materialList);
                }
            }
        }
        return newLists;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBitmap();
    }

    /**
     * Recycles the thumbnail once and clears the field, so a second call only requests garbage
     * collection.
     */
    private void releaseBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
    }

    //验证衣服参数
    private boolean validateInput() {
        //形状是圆形
        if (shapeType.equals("1")) {
            // Returns true after showing a toast naming the missing field, and false when all
            // required input is present. Round carpets need a radius, rectangular carpets and
            // curtains need length and width, and every shape needs a count.
            String radius = radiusEdit.getText().toString();
            if (!StringUtils.hasText(radius)) {
                ToastUtils.show(context, "请输入地毯半径");
                return true;
            }
        } else if (shapeType.equals("2")) {
            String length = lengthEdit.getText().toString();
            String width = widthEdit.getText().toString();
            if (!StringUtils.hasText(length)) {
                ToastUtils.show(context, "请输入地毯长度");
                return true;
            }
            if (!StringUtils.hasText(width)) {
                ToastUtils.show(context, "请输入地毯宽度");
                return true;
            }

        } else if (shapeType.equals("0")) {
            String length = lengthEdit.getText().toString();
            String width = widthEdit.getText().toString();
            if (!StringUtils.hasText(length)) {
                ToastUtils.show(context, "请输入窗帘长度");
                return true;
            }
            if (!StringUtils.hasText(width)) {
                ToastUtils.show(context, "请输入窗帘宽度");
                return true;
            }
        }
        // Both sheet buttons parse this text with Integer.parseInt right after this check passes.
        String amount = amountView.getEtAmount().getText().toString().trim();
        if (!StringUtils.hasText(amount)) {
            ToastUtils.show(context, "请填写件数");
            return true;
        }
        return false;
    }

    @Override
    public void onDataClick(View view, final Object data) {
        final MaterialList material = (MaterialList) data;
        //普通衣物直接以动画加入购物车
        if (material.getMaterialType().equals("1")) {
            animateToCart(view, material);
        } else {
            //防止多次点击
            if (!ExitConfirmHelper.isClickIntervalElapsed()) {
                return;
            }
            //地毯、窗帘弹出属性选择框
            showMaterialSheet(material, view);
        }

    }

    //弹出地毯、窗帘的属性选择框
    private void showMaterialSheet(MaterialList material, View view) {
        // createMaterialSheet builds a new sheet and assigns materialDialog, so the null check
        // below passes after it returns normally.
        View carpetView = createMaterialSheet(material, view);
        //布料的图片
        SimpleDraweeView carpetImg = (SimpleDraweeView) carpetView.findViewById(R.id.carpet_image);
        TextView material_type = (TextView) carpetView.findViewById(R.id.material_type);
        TextView material_price = (TextView) carpetView.findViewById(R.id.material_price);
        if (materialDialog != null) {
            material_type.setText(material.getMaterialName());
            // The price line reads as pricePerUnit/unit.
            material_price.setText(material.getPricePerUnit() + "/" + material.getUnit());
            carpetImg.setImageURI(gridAdapter.getBaseUrl() + StringUtils.urlEncode(material.getPicture()));
            materialDialog.show();
        }
    }

    /**
     * Inflates the option sheet for a carpet or curtain and rebinds the shared dimension fields
     * and amountView to it. shapeType is set from the material: type "2" (curtain) hides the shape
     * choice and uses "0", and type "3" (carpet) starts at round "1"; other types keep the
     * previous shapeType. Both buttons validate, add count units and rebuild the cart.
     */
    private View createMaterialSheet(final MaterialList material, final View view) {
        View carpetLayout = LayoutInflater.from(context).inflate(R.layout.carpet_item, (ViewGroup) getWindow().getDecorView(), false);
        final RelativeLayout radiusRela = (RelativeLayout) carpetLayout.findViewById(R.id.radius_rela);
        final RelativeLayout widthLengthRela = (RelativeLayout) carpetLayout.findViewById(R.id.width_length_rala);
        final TextView type_tv = (TextView) carpetLayout.findViewById(R.id.type_tv);
        lengthEdit = (EditText) carpetLayout.findViewById(R.id.length);
        widthEdit = (EditText) carpetLayout.findViewById(R.id.width);
        radiusEdit = (EditText) carpetLayout.findViewById(R.id.radius);

        // The same decimal filter restricts what can be typed into all three dimension fields.
        InputFilter[] filters = {new DecimalInputFilter()};
        lengthEdit.setFilters(filters);
        widthEdit.setFilters(filters);
        radiusEdit.setFilters(filters);
        amountView = (AmountView) carpetLayout.findViewById(R.id.number_view);
        //关闭窗口
        carpetLayout.findViewById(R.id.close_window).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        });
        //单选框
        RadioGroup group = (RadioGroup) carpetLayout.findViewById(R.id.radio_group);
        if (material.getMaterialType().equals("2")) {
            //说明是窗帘
            type_tv.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            radiusRela.setVisibility(View.GONE);
            widthLengthRela.setVisibility(View.VISIBLE);
            //窗帘
            shapeType = "0";
        } else if (material.getMaterialType().equals("3")) {
            //地毯，默认圆形
            shapeType = "1";
        }


        // Switching the radio changes which inputs are visible and the shapeType that
        // validateInput and addMaterialItems read.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_rounded:
                        radiusRela.setVisibility(View.VISIBLE);
                        widthLengthRela.setVisibility(View.GONE);
                        shapeType = "1";
                        break;

                    case R.id.rad_rounded_no:
                        radiusRela.setVisibility(View.GONE);
                        widthLengthRela.setVisibility(View.VISIBLE);
                        shapeType = "2";
                        break;
                    default:
                        break;
                }
            }
        });
        //继续购买
        Button continue_buy = (Button) carpetLayout.findViewById(R.id.continue_buy);
        continue_buy.setTag(material);
        // Keeps the sheet open for another entry, resetting the fields to empty and the count to 1
        // after adding.
        continue_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing input aborts here; the toast has already been shown by validateInput.
                if(validateInput())return;
                MaterialList tag = (MaterialList) v.getTag();
                int anInt = Integer.parseInt(amountView.getEtAmount().getText().toString().trim());
                //数据准备
                addMaterialItems(anInt, tag, view);
                //数据清空
                resetCartState();
                //更新购物车的数字
                badgeView.setBadgeCount(attributes.size());
                // resetCartState has just emptied orderDetails, so rebuildCart regroups every unit
                // in attributes from scratch instead of appending duplicate rows.
                rebuildCart();
                ToastUtils.show(context, "添加成功");
                lengthEdit.setText("");
                widthEdit.setText("");
                radiusEdit.setText("");
                amountView.getEtAmount().setText("1");

            }
        });
        Button confirm = (Button) carpetLayout.findViewById(R.id.confirm);
        confirm.setTag(material);
        // Same steps as continue_buy, but closes the sheet and leaves the fields unchanged.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateInput())return;
                MaterialList tag = (MaterialList) v.getTag();
                int anInt = Integer.parseInt(amountView.getEtAmount().getText().toString().trim());
                //数据准备
                addMaterialItems(anInt, tag, view);
                //数据清空
                resetCartState();
                //更新购物车的数字
                badgeView.setBadgeCount(attributes.size());
                rebuildCart();
                if (materialDialog != null) {
                    //隐藏对话框
                    materialDialog.dismiss();

                }
            }
        });
        materialDialog = new BottomSheetDialog(context);
        materialDialog.setContentView(carpetLayout);
        // The behaviour is taken from the sheet's parent, which exists only after setContentView.
        // Expanding it shows the whole form at once.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) carpetLayout.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        return carpetLayout;
    }

    /**
     * 自定义贝塞尔实现动画 。制造一个和数据中图片一样的view，实现view的移动，数量减少，最后删除自己
     *
     * @param innerView
     * @param material
     */
    private void animateToCart(final View innerView, final MaterialList material) {
        // Takes window coordinates of the tapped view, the coordinator and the cart label.
        // Subtracting the coordinator's position gives coordinates inside coordinator_container,
        // where the moving image is added.
        int[] startLocation = new int[2];
        int[] parentLeft = new int[2];
        int[] endLocation = new int[2];
        innerView.getLocationInWindow(startLocation);
        coordinator_container.getLocationInWindow(parentLeft);
        //end
        show_shopcar_tv.getLocationInWindow(endLocation);

        final MoveImageView goods = new MoveImageView(this);
        //文件的URI
        String url = gridAdapter.getBaseUrl() + StringUtils.urlEncode(material.getPicture());
        // Without a cached image file the method returns here, before any animation or cart
        // change, so the tap adds nothing.
        File file = BitmapUtils.getCachedFile(url);
        if (file == null) {
            return;
        } else {
            LogUtils.info("====url===" + url + "  对应url图片的缓存文件" + file.getPath());
        }
        bitmap = BitmapUtils.createThumbnail(file, context);

        goods.setImageBitmap(bitmap);
        goods.setX(startLocation[0] - parentLeft[0]);
        goods.setY(startLocation[1] - parentLeft[1]);
        coordinator_container.addView(goods);
        PointF pointStart = new PointF();
        PointF pointEnd = new PointF();
        PointF pointControl = new PointF();
        pointStart.x = startLocation[0] - parentLeft[0];
        pointStart.y = startLocation[1] - parentLeft[1];
        // The end point is shifted left and up by the cart label's own width and height.
        pointEnd.x = endLocation[0] - parentLeft[0] - show_shopcar_tv.getWidth();
        pointEnd.y = endLocation[1] - parentLeft[1] - show_shopcar_tv.getHeight();
        //贝塞尔曲线 3个坐标点 起点、终点、控制点
        pointControl.x = pointEnd.x;
        // The control point takes the end's x and the start's y, so the quadratic curve leaves the
        // item moving sideways and arrives at the cart moving vertically.
        pointControl.y = startLocation[1] - parentLeft[1];

        // Animates MoveImageView's mPointF property from start to end, with BezierEvaluator
        // computing points along the curve through pointControl.
        final ObjectAnimator animator = ObjectAnimator.ofObject(goods, "mPointF", new BezierEvaluator(pointControl), pointStart, pointEnd);

        // The cart changes when the animation starts: clicks on the cart and pay buttons are
        // blocked, the grid count is increased, and the unit is added and regrouped. The badge is
        // updated and clicks are restored only when the animation ends.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //关闭view的点击事件
                shop_car_rela.setClickable(false);
                pay_immedaitely.setClickable(false);
                //更新物料中间的数字
                gridAdapter.incrementCount(material.getMaterialId());
                gridAdapter.setCountView((TextView) innerView, material.getMaterialId());
                //数据清空
                resetCartState();
                addAttribute(material);
                //生成排序好的购物车数据
                rebuildCart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //移除动画的view
                Object target = ((ObjectAnimator) animation).getTarget();
                // Removes the flying copy from the coordinator once it has arrived.
                coordinator_container.removeView((View) target);
                //实现购物车抖动
                Animation scale = AnimationUtils.loadAnimation(context, R.anim.shop_scale);
                show_shopcar_tv.startAnimation(scale);
                //购物车的徽标数量
                badgeView.setBadgeCount(attributes.size());
                //打开view的点击事件
                shop_car_rela.setClickable(true);
                pay_immedaitely.setClickable(true);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        //此处实现缩放动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(goods, "scaleX", 1f, 0.2f);
        // scaleX and scaleY shrink to 20% alongside the path, and all three animators share the
        // 1000 ms duration.
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(goods, "scaleY", 1f, 0.2f);
        AnimatorSet set = new AnimatorSet();
        set.play(alpha).with(alpha2).with(animator);
        set.setDuration(1000);
        set.start();
    }

    /**
     * 当其物料数据会变化的时候，初始化变量
     */
    private void resetCartState() {
        //优惠券的抵扣金额
        discountCouponValue = 0;
        //优惠抵扣的额度
        discountAmount = 0;
        //cashCouponAmount==现金券的额度
        cashCouponAmount = 0;
        couponIds = "";
        //cashCouponIds==现金券的id
        cashCouponIds = "";
        // orderDetails is cleared because rebuildCart appends rows to it, and every caller of
        // rebuildCart runs this first. Coupon and cash-coupon values are dropped because they were
        // checked against the previous cart.
        inputItems.clear();
        orderDetails.clear();
    }

    private void addAttribute(MaterialList material) {
        // Adds one unit for a plain item, copying the material's fields and storing its discounted
        // price from computeProductPrice.
        AttrbuteData data = new AttrbuteData();
        data.setMaterialId(material.getMaterialId());
        data.setPriceType(material.getPriceType());
        data.setCate(material.getCate());
        data.setCateComment(material.getCateComment());
        data.setFinishCode(material.getFinishCode());
        data.setCreateTime(material.getCreateTime());
        data.setHasAttr(material.getHasAttr());
        data.setMaterialName(material.getMaterialName());
        data.setPicture(material.getPicture());
        data.setRemark(material.getRemark());
        data.setPricePerUnit(material.getPricePerUnit());
        data.setSeq(material.getSeq());
        data.setUpdateTime(material.getUpdateTime());
        data.setServiceId(material.getServiceId());
        data.setUnit(material.getUnit());
        data.setMaterialType(material.getMaterialType());
        float priceDiscount = PriceUtils.computeProductPrice(singleProducts, material.getMaterialId(), material.getPricePerUnit(),
                discountRate, materialLists);
        data.setPriceDiscount(priceDiscount);
        attributes.add(data);

    }

    private View createBottomSheetView(final float serverAnnualAmount) {

        // Builds the cart dialog content and binds every discount, deduction and total view to a
        // field. It hides the freight row and wires the container clicks to onClick. bindToggles
        // then connects the list and toggles and runs the first full recalculation.
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_bottomsheet_shop_two, null);

        MyListView listView = (MyListView) view.findViewById(R.id.listview);
        //红包的开关
        ToggleButton toggleButton = (ToggleButton) view.findViewById(R.id.toggle_btn);
        //余额支付的开关
        ToggleButton balanceToggle = (ToggleButton) view.findViewById(R.id.toggle_btn_balance_payment);
        //年卡开关
        toggle_btn_annual_card = (ToggleButton) view.findViewById(R.id.toggle_btn_annual_card);

        //红包余额
        TextView balanceTextView = (TextView) view.findViewById(R.id.red_package_balance);

        TextView annualTextView = (TextView) view.findViewById(R.id.annual_card_money);
        RelativeLayout annual_card_top = (RelativeLayout) view.findViewById(R.id.container_annual_card_top);
        //团体优惠容器
        group_discount_container = (RelativeLayout) view.findViewById(R.id.group_discount_container);
        //会员优惠容器
        members_discount_container = (RelativeLayout) view.findViewById(R.id.members_discount_container);
        //原优惠券容器
        coupon_container = (RelativeLayout) view.findViewById(R.id.coupon_container);
        //新优惠券容器
        discount_coupon_container = (RelativeLayout) view.findViewById(R.id.discount_coupon);
        relative_members_bottom = (RelativeLayout) view.findViewById(R.id.relative_members_bottom);
        relative_group_bottom = (RelativeLayout) view.findViewById(R.id.relative_group_bottom);
        //团体优惠卡checkBox
        group_box = (CheckBox) view.findViewById(R.id.group_box);
        //会员优惠卡
        members_box = (CheckBox) view.findViewById(R.id.members_box);
        //优惠券选择的checkBox
        discount_coupon_box = (CheckBox) view.findViewById(R.id.discount_coupon_box);

        group_name_text = (TextView) view.findViewById(R.id.group_name_text);
        members_name_text = (TextView) view.findViewById(R.id.members_name_text);
        group_disRate_text = (TextView) view.findViewById(R.id.group_disRate_text);
        members_disRate_text = (TextView) view.findViewById(R.id.members_disRate_text);
        group_image = (ImageView) view.findViewById(R.id.group_image);
        members_image = (ImageView) view.findViewById(R.id.members_image);
        discount_coupon_show_image = (ImageView) view.findViewById(R.id.discount_coupon_show_image);
        discount_coupon_image = (ImageView) view.findViewById(R.id.discount_coupon_image);
        specialExplain = (TextView) view.findViewById(R.id.specialExplain);
        discount_coupon_name_text = (TextView) view.findViewById(R.id.discount_coupon_name_text);
        discount_coupon_discount = (TextView) view.findViewById(R.id.discount_coupon_discount);
        groupDiscountTv = (TextView) view.findViewById(R.id.group_discount);
        members_discount = (TextView) view.findViewById(R.id.members_discount);
        //红包text
        red_packet_tv = (TextView) view.findViewById(R.id.red_packet_tv);
        //年度卡的text
        annual_card_tv = (TextView) view.findViewById(R.id.annual_card_tv);
        //包月卡标识
        has_annual_text = (TextView) view.findViewById(R.id.has_annual_text);
        membershas_annual_text = (TextView) view.findViewById(R.id.membershas_annual_text);
        //红包text
        discount_red_bottom = (TextView) view.findViewById(R.id.discount_red_bottom);
        //现金券
        cash_coupon_tv = (TextView) view.findViewById(R.id.cash_coupon_tv);
        cash_coupon_bottom = (TextView) view.findViewById(R.id.cash_coupon_bottom);
        coupon_description = (TextView) view.findViewById(R.id.coupon_description);
        discount_coupon_bottom = (TextView) view.findViewById(R.id.discount_coupon_bottom);
        discount_coupon_bottom_name = (TextView) view.findViewById(R.id.discount_coupon_bottom_name);
        //运费

        transport_charge_tv = (TextView) view.findViewById(R.id.transport_charge_tv);
        //商品金额
        commodity_money_tv = (TextView) view.findViewById(R.id.commodity_money_tv);
        activityCouponTv = (TextView) view.findViewById(R.id.activity_coupon_tv);
        coupon_tv = (TextView) view.findViewById(R.id.coupon_tv);
        all_coupon_text = (TextView) view.findViewById(R.id.all_coupon_text);
        //应付
        should_pay = (TextView) view.findViewById(R.id.should_pay);
        //余额支付
        TextView balance_payment_tv = (TextView) view.findViewById(R.id.balance_payment_tv);
        dis_balance_payment = (TextView) view.findViewById(R.id.dis_balance_payment);
        //实际支付
        real_pay = (TextView) view.findViewById(R.id.real_pay);
        //运费容器隐藏
        RelativeLayout transport_container = (RelativeLayout) view.findViewById(R.id.transport_container);
        transport_container.setVisibility(View.GONE);
        TextView notice = (TextView) view.findViewById(R.id.notice);
        notice.setText("实际报价以小郎为准");

        // Fresh toggles start in these states; setupRedToggle and setupAnnualToggle then switch
        // them off when the stored selection says so.
        toggleButton.setToggleOn();
        toggle_btn_annual_card.setToggleOn();
        balanceToggle.setToggleOff();

        //清空购物车
        view.findViewById(R.id.clear_shoppingcar).setOnClickListener(this);
        //运费容器
        view.findViewById(R.id.transport_cost).setOnClickListener(this);
        //优惠容器，显示
        view.findViewById(R.id.container_coupon_details).setOnClickListener(this);
        //集团优惠容器
        group_discount_container.setOnClickListener(this);
        //会员优惠容器
        members_discount_container.setOnClickListener(this);
        //新优惠券容器
        discount_coupon_container.setOnClickListener(this);
        //老的优惠券容器
        coupon_container.setOnClickListener(this);
        //现金券
        view.findViewById(R.id.cash_coupon).setOnClickListener(this);
        //确定下单
        view.findViewById(R.id.pay_immedaitely).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the dialog is showing, this submits the amounts currently displayed. The
                // else branch refetches client info and submits computed amounts.
                if (!ExitConfirmHelper.isClickIntervalElapsed()) return;
                //直接提交数据
                if (cartDialog.isShowing()) {
                    submitCart(false);
                } else {
                    cartOnly = false;
                    fetchClientInfo();
                }
            }
        });

        bindToggles(listView, toggleButton, balanceToggle, toggle_btn_annual_card, balanceTextView, balance_payment_tv,
                annualTextView, annual_card_top, serverAnnualAmount);
        return view;
    }

    private void selectMembers() {
        // Switches to the member discount. It shows the member summary row, hides the coupon row,
        // turns off the coupon path and the annual card toggle, and zeroes discountAmount so
        // recalcTotals recomputes it from the member rate.
        relative_members_bottom.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        relative_group_bottom.setVisibility(View.GONE);
        //会员优惠选择 关闭年卡
        discountCouponOn = false;
        toggle_btn_annual_card.setToggleOff();
        membersSelected = true;
        //重置
        discountAmount = 0;

        //会员checkBox打勾
        members_box.setChecked(true);
        //会员优惠卡和折扣  字体变黑
        members_name_text.setTextColor(text_color);
        members_disRate_text.setTextColor(text_color);
        members_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_nomal));
        //折扣改成红色
        members_discount.setTextColor(red);
    }

    private void deselectMembers() {
        // Only greys out the member row and clears its flag; the selecting method decides which
        // summary row is visible.
        membersSelected = false;
        members_box.setChecked(false);
        //字体变成灰色
        members_name_text.setTextColor(text_color_hint);
        members_disRate_text.setTextColor(text_color_hint);
        members_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_gray));
        members_discount.setTextColor(text_color_hint);
    }

    private void selectGroup() {
        // Mirrors selectMembers for the group discount.
        relative_group_bottom.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        relative_members_bottom.setVisibility(View.GONE);
        discountCouponOn = false;
        toggle_btn_annual_card.setToggleOff();
        groupSelected = true;
        //重置
        discountAmount = 0;

        group_box.setChecked(true);
        group_name_text.setTextColor(text_color);
        group_disRate_text.setTextColor(text_color);

        group_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_nomal));

        groupDiscountTv.setTextColor(red);
    }

    private void deselectGroup() {
        groupSelected = false;
        group_box.setChecked(false);
        group_name_text.setTextColor(text_color_hint);
        group_disRate_text.setTextColor(text_color_hint);
        group_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_gray));
        groupDiscountTv.setTextColor(text_color_hint);
    }

    private void disableDiscountCoupon() {
        //禁止点击
        discount_coupon_container.setClickable(false);
        //优惠券外层框框的箭头
        discount_coupon_show_image.setBackground(ResourceUtils.getDrawable(context, R.mipmap.icon_back_right_gray));
        //描述字体颜色
        discount_coupon_box.setChecked(false);
        discount_coupon_name_text.setTextColor(text_color_hint);
        discount_coupon_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_gray));
        //折扣名字
        discount_coupon_discount.setTextColor(text_color_hint);
    }

    private void selectDiscountCoupon() {
        // Switches back to the coupon path: the coupon row is shown and clickable, the annual card
        // toggle is on and discountCouponOn is true. It does not clear the group or member flags;
        // callers use deselectGroup and deselectMembers for that.
        discount_coupon_container.setVisibility(View.VISIBLE);
        relative_group_bottom.setVisibility(View.GONE);
        relative_members_bottom.setVisibility(View.GONE);
        discountCouponOn = true;
        toggle_btn_annual_card.setToggleOn();
        //允许点击
        discount_coupon_container.setClickable(true);
        //最右边的箭头
        discount_coupon_show_image.setBackground(ResourceUtils.getDrawable(context, R.mipmap.icon_back_right_black));
        //描述字体颜色
        discount_coupon_box.setChecked(true);
        discount_coupon_name_text.setTextColor(text_color);
        discount_coupon_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_nomal));
        //折扣名字
        discount_coupon_discount.setTextColor(red);

    }

    private void bindToggles(MyListView listView, ToggleButton toggleButton, ToggleButton balanceToggle, ToggleButton annualToggle, final TextView balanceTextView, final TextView balance_payment, final TextView annualTextView, final RelativeLayout annualTop, final float serverAnnualAmount) {

        // Sets up the cart list adapter on orderDetails and its two listeners, then the toggles,
        // and finally the discount rows and selection, ending with recalcTotals.
        shopAdapter = new ShopListViewAdapter(this);
        listView.setAdapter(shopAdapter);

        shopAdapter.setData(orderDetails, promotionMaterialIds);
        //清单里数量变动，影响外面数据的变化
        shopAdapter.setCartChangeListener(new OnSelectionListener() {
            @Override
            public void onSelected(int materialId, int count, String uniqueRemark) {
                // Runs when a row's count changes. It updates the row and the unit list, recounts
                // the badge, and sets the grid count for that material to the sum over all its
                // rows. For example, carpets of two sizes with 1 and 2 units give 3. An empty cart
                // clears the grid counts and closes the dialog.
                LogUtils.error("物料：" + materialId + ">>>>>的单个条目的数量是==" + count + ">>>>唯一key==" + uniqueRemark);
                updateDetailCount(count, uniqueRemark);
                //更新购物车的数字
                refreshCartCount();
                shopAdapter.setData(orderDetails, promotionMaterialIds);

                updateAttributes(count, uniqueRemark);
                //统计该物料的总数量
                int goodsNumbers = 0;
                for (OrderSimpleDetail detail : orderDetails) {
                    if (materialId == detail.getMaterialId()) {
                        String goodsNumber = detail.getGoodsNumber();
                        goodsNumbers += Integer.parseInt(goodsNumber);
                    }
                }
                if (goodsNumbers == 0) {
                    // counts is keyed by material id. A total of 0 removes the key so the grid
                    // shows no number for that item.
                    gridAdapter.counts.remove(Integer.valueOf(materialId));
                } else {
                    gridAdapter.counts.put(materialId, goodsNumbers);
                }
                //更新
                gridAdapter.refresh();
                if (orderDetails.size() == 0) {
                    //清空集合数据
                    gridAdapter.counts.clear();
                    totalPrices = 0;
                    shopAdapter.notifyDataSetChanged();
                    //更新购物车
                    badgeView.setBadgeCount(attributes.size());
                    if (cartDialog.isShowing()) {
                        cartDialog.dismiss();
                    }
                }
                //处理优惠券的抵扣价格
                String materials = buildCouponJson();
                // Totals are recomputed from the updated rows before any discount is reapplied.
                totalPrices = computeOrderTotal();
                LogUtils.debug("更改后的物料=====" + materials);
                // A special material does not affect the coupon, so recalcTotals reuses the stored
                // value. Any other change resends the cart to couponCheck when a coupon with a
                // value is applied.
                if (StringUtils.hasText(couponIds) && discountCouponValue != 0) {
                    //判断是否为特价商品
                    if (promotionMaterialIds.contains(materialId)) {
                        recalcTotals();
                    } else {
                        checkCoupon(materials, couponIds);
                    }
                } else {
                    recalcTotals();
                }
            }
        });
        shopAdapter.setItemSelectListener(new OnAmountListener() {

            @Override
            public void onAmountChanged(String remark, double discountPrice) {
                //清空优惠券数据
                couponIds = "";
                // Any amount change reported by a row drops the applied coupon, since its value
                // was computed for the previous cart, and then recalculates.
                discountCouponValue = 0;
                discountAmount = 0;
                discount_coupon_discount.setText("抵扣¥" + discountAmount);
                totalPrices = computeOrderTotal();
                recalcTotals();
            }
        });

        // Red packet, annual card and balance toggles are bound before the discount rows, so
        // recalcTotals below sees their state.
        setupList(toggleButton, balanceToggle, annualToggle, balanceTextView, balance_payment, annualTextView,
                annualTop, serverAnnualAmount);
        // Visibility comes first because showMembersDiscount selects members when the member row
        // appears. refreshDiscountSelection then applies the flags set by applyDiscountSelection.
        refreshDiscountVisibility();
        refreshDiscountSelection();
    }

    //更新orderDetails
    private void updateDetailCount(int count, String uniqueRemark) {
        // Updates the first row whose remark equals the key, and a count of 0 or less removes that
        // row. The break stops after one match, so the index shift from remove does no harm.
        for (int i = 0; i < orderDetails.size(); i++) {
            OrderSimpleDetail orderSimpleDetail = orderDetails.get(i);
            if (orderSimpleDetail.getShipperRemark().equals(uniqueRemark)) {
                if (count > 0) {
                    orderSimpleDetail.setGoodsNumber(String.valueOf(count));
                } else {
                    orderDetails.remove(i);
                }
                break;
            }
        }
        LogUtils.debug("shopcarList的信息=" + orderDetails.size());
    }

    //更新属性集合，也就是重新购物车集合
    private void updateAttributes(int count, String uniqueRemark) {
        // Rewrites the units for one key. With a positive count, all units with the key are
        // removed and the last one found is added back count times as the same object; for
        // example, 2 units with count 3 give 3 entries. Otherwise all units with the key are
        // removed.
        if (count > 0) {
            AttrbuteData data = null;
            // The loop walks backwards so removing an entry does not skip the next one.
            for (int i = attributes.size() - 1; i >= 0; i--) {
                AttrbuteData remarkData = attributes.get(i);
                if (uniqueRemark.equals(remarkData.getShipperRemark())) {
                    attributes.remove(i);
                    data = remarkData;
                }
            }
            for (int i = 0; i < count; i++) {
                attributes.add(data);
            }

        } else {
            for (int i = attributes.size() - 1; i >= 0; i--) {
                AttrbuteData remarkData = attributes.get(i);
                if (uniqueRemark.equals(remarkData.getShipperRemark())) {
                    attributes.remove(i);
                }
            }
        }
    }

    //循环，统计数量
    private void refreshCartCount() {
        // The badge shows the sum of unit counts across all rows.
        int count = 0;
        for (OrderSimpleDetail detail : orderDetails) {
            String goodsNumber = detail.getGoodsNumber();
            count += Integer.parseInt(goodsNumber);
        }
        badgeView.setBadgeCount(count);
    }


    /**
     * 根据remark重新配置购物车
     **/
    private void rebuildCart() {
        // Regroups attributes into orderDetails. Each unit's key joins length, shape, radius,
        // width and material id as text, with null parts written as "null"; a round carpet of
        // radius 1.5 with id 42 yields "null11.5null42". Units with equal keys share one row that
        // carries their count, and rows are appended, so orderDetails must be empty beforehand.
        LogUtils.info("开始初始化购物车数据");
        totalPrices = 0;
        specialPrices = 0;
        for (AttrbuteData data : attributes) {
            StringBuilder remarkBuilder = new StringBuilder();
            //地毯  长度，形状，半径
            remarkBuilder.append(data.getLength()).append(data.getShape()).append(data.getRadius());
            //窗帘
            remarkBuilder.append(data.getWidth()).append(data.getMaterialId());
            String remark = remarkBuilder.toString();
            // The key is stored on each unit so updateAttributes can match units to rows later.
            data.setShipperRemark(remark);
            if (!remarkCounts.containsKey(remark)) {
                remarkCounts.put(remark, 1);
            } else {
                Integer count = remarkCounts.get(remark);
                remarkCounts.put(remark, count + 1);
            }
        }
        LogUtils.error("前map的大小=" + remarkCounts.size() + "   map的值==" + remarkCounts.toString());
        //加工成OrderSimpleDetail
        for (AttrbuteData data : attributes) {
            LogUtils.debug("添加的物料的一些信息Shape=" + data.getShape() + "  Length=" + data.getLength() + "  Width=" + data.getWidth() + "  Radius=" + data.getRadius());

            String remark = data.getShipperRemark();
            // The first unit of each key creates the row. Removing the key afterwards makes later
            // units with that key skip this block, leaves remarkCounts empty at the end, and keeps
            // rows in order of first appearance.
            if (remarkCounts.containsKey(remark)) {
                OrderSimpleDetail detail = new OrderSimpleDetail();
                detail.setUrl(baseUrl + StringUtils.urlEncode(data.getPicture()));
                detail.setUnitPrice(data.getPricePerUnit());
                detail.setGoodsType(data.getMaterialName());
                detail.setUnit(data.getUnit());
                detail.setMaterialId(data.getMaterialId());
                detail.setGoodsNumber(String.valueOf(remarkCounts.get(remark)));
                detail.setPriceType(data.getPriceType());
                detail.setMaterialType(data.getMaterialType());
                //折后价格
                float priceDiscount = PriceUtils.computeProductPrice(singleProducts, data.getMaterialId(),
                        data.getPricePerUnit(), discountRate, materialLists);
                detail.setPriceDiscount(priceDiscount);
                detail.setShipperRemark(data.getShipperRemark());

                if (StringUtils.hasText(data.getShape())) {
                    detail.setShape(data.getShape());
                }
                if (StringUtils.hasText(data.getLength())) {
                    detail.setLength(data.getLength());
                }
                if (StringUtils.hasText(data.getWidth())) {
                    detail.setWidth(data.getWidth());
                }
                if (StringUtils.hasText(data.getRadius())) {
                    detail.setRadius(data.getRadius());
                }
                orderDetails.add(detail);
                remarkCounts.remove(remark);
            }

        }

        LogUtils.error("后map的大小=" + remarkCounts.size() + "   map的值==" + remarkCounts.toString());
        //特价物料的金额单独累加到 specialPrices，全部物料累加到 totalPrices
        for (OrderSimpleDetail detail : orderDetails) {
            float unitPrice = PriceUtils.computeMaterialPrice(detail);
            String goodsNumber = detail.getGoodsNumber();
            if (promotionMaterialIds.contains(detail.getMaterialId())) {
                specialPrices += MathUtils.roundToTwoDecimals(Integer.parseInt(goodsNumber) * unitPrice);
            }
            totalPrices += MathUtils.roundToTwoDecimals(Integer.parseInt(goodsNumber) * unitPrice);
            LogUtils.debug("totalSpecailPrices==" + specialPrices + "  totalPrices=" + totalPrices);
        }
        // Replaces the rounded sums from the loop above with computeOrderTotal's unrounded total,
        // and that call also rebuilds specialPrices, so both values come from computeOrderTotal.
        totalPrices = computeOrderTotal();
        LogUtils.debug("计算后totalPrices==" + totalPrices);

    }

    private void setupList(final ToggleButton toggleButton, final ToggleButton balanceToggle, final ToggleButton annualToggle, final TextView balanceTextView, final TextView balance_payment, TextView annualTextView, final RelativeLayout annualTop, float serverAnnualAmount) {
        //红包
        setupRedToggle(toggleButton, balanceTextView);
        //年度卡
        setupAnnualToggle(annualToggle, annualTextView, annualTop, serverAnnualAmount);
        //余额支付
        setupBalanceToggle(balanceToggle, balance_payment);
    }

    //判断集合里面是否包含特价物料
    private boolean hasSpecialMaterial() {
        // Returns true as soon as any row's material id is in promotionMaterialIds.
        for (OrderSimpleDetail detail : orderDetails) {
            if (promotionMaterialIds.contains(detail.getMaterialId())) {
                return true;
            }
        }
        return false;
    }

    //如果有包含特价商品 显示特价商品说明文字
    private void updateSpecialExplain() {
        // specialExplain is bound only once the cart dialog has been built, hence the null check.
        if (specialExplain != null) {
            if (hasSpecialMaterial()) {
                specialExplain.setVisibility(View.VISIBLE);
            } else {
                specialExplain.setVisibility(View.GONE);
            }
        }
    }

    //选中团体优惠，取消优惠券和会员优惠
    private void selectGroupAndReset() {
        // Group discount excludes both the coupon and the member discount.
        selectGroup();
        disableDiscountCoupon();
        deselectMembers();
    }

    private void showGroupDiscount() {
        // Shows the group row with the rate multiplied by ten before 折集团卡 (0.85 → 8.5) and hides
        // the coupon row. coupon_container stays visible as the way back to coupons.
        group_discount_container.setVisibility(View.VISIBLE);
        coupon_container.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        discount_coupon_box.setVisibility(View.VISIBLE);
        group_disRate_text
                .setText(MathUtils.multiplyToPlainString(groupCustomer.getDiscountRate(), 10.0, 2) + "折集团卡");
    }

    private void hideGroupDiscount() {
        // Without a group discount the group row and the checkbox are hidden, but the old coupon
        // container stays visible.
        group_discount_container.setVisibility(View.GONE);
        coupon_container.setVisibility(View.VISIBLE);
        discount_coupon_box.setVisibility(View.GONE);
    }

    //年度卡开关 ==》直接显示年度卡，本金额度
    private void setupAnnualToggle(ToggleButton annualToggle, TextView annualTextView, RelativeLayout annualTop,
                                   float serverAnnualAmount) {
        // Restores the off state when the coupon path is not in use, since createBottomSheetView
        // turned the toggle on.
        if (!discountCouponOn) {
            annualToggle.setToggleOff();
        }
        // serverAnnualAmount is the card's total amount. A value of 0 means no card, so the row
        // stays hidden and no listener is attached. The label shows annualCurrentAmount, the
        // amount left.
        if (serverAnnualAmount == 0f) {
            hasAnnualCard = false;
            annualTop.setVisibility(View.GONE);
        } else {
            //有年卡
            hasAnnualCard = true;
            annualTop.setVisibility(View.VISIBLE);
            annualTextView.setText("¥" + annualCurrentAmount);
            annualToggle.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                @Override
                public void onToggleChanged(boolean on) {
                    // Turning the toggle on also switches to the coupon discount and drops the
                    // group and member discounts, while turning it off only clears
                    // discountCouponOn. Either way the annual, deduction and payable amounts are
                    // refreshed.
                    discountCouponOn = on;
                    if (on) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discount_coupon_box.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        discount_coupon_box.setLayoutParams(layoutParams);
                        discount_coupon_container.setVisibility(View.VISIBLE);
                        //选择优惠券
                        selectDiscountCoupon();
                        //重置优惠卡全部状态,团体
                        deselectGroup();
                        //会员
                        deselectMembers();
                        //更新优惠券明细，计算余额等
                        recalcTotals();
                    }
                    updateAnnualAmounts();
                    updateCouponAmount();
                    updatePayAmounts();
                }
            });

        }
    }


    //计算应付款和实际支付
    private void updatePayAmounts() {
        //应付
        float excessAmount = AmountCalculator.calculateAmountOverCap(redSelected, discountCouponOn,
                totalPrices, redAmount, annualCurrentAmount, discountAmount,
                cashCouponAmount, freightFree, freightPick, freightSend, 1, freightSplitFlag);
        // should_pay shows the amount payable before any balance is used. real_pay below
        // additionally depends on balanceSelected and balance.
        should_pay.setText("" + excessAmount);
        //实际支付
        float total = AmountCalculator.calculateAfterThirdDeduction(balanceSelected, redSelected, discountCouponOn,
                totalPrices, balance, redAmount, annualCurrentAmount, cashCouponAmount,
                discountAmount, freightFree, freightPick, freightSend, 1, freightSplitFlag);
        real_pay.setText("" + total);

    }

    //更新包月卡上的钱数和余额支付的钱数
    private void updateAnnualAmounts() {
        // These are the second and third deductions in AmountCalculator's order: annualCardAmount
        // for the annual card and balanceAmount for the balance. buildSubmitJson sends both as
        // they stand.
        annualCardAmount = AmountCalculator.calculateSecondDeduction(redSelected, discountCouponOn,
                totalPrices, redAmount, annualCurrentAmount, discountAmount,
                freightFree, freightPick, freightSend, 1, freightSplitFlag);
        annual_card_tv.setText("¥" + annualCardAmount);
        //余额支付的剩余钱数，不带单位
        balanceAmount = AmountCalculator.calculateThirdDeduction(balanceSelected, redSelected,
                discountCouponOn, totalPrices, balance, redAmount,
                annualCurrentAmount, discountAmount, cashCouponAmount,
                freightFree, freightPick, freightSend, 1, freightSplitFlag);
        dis_balance_payment.setText("¥" + balanceAmount);

    }

    //现金券、优惠券更新的时候调用这个方法
    private float updateCouponAmount() {
        // Sums the deductions shown in coupon_tv. The detail dialog and buildSubmitJson reuse the
        // return value, and calling this also refreshes that text.
        float coupons = AmountCalculator.calculateTotalDiscount(redSelected, discountCouponOn,
                totalPrices, redAmount, annualCurrentAmount,
                cashCouponAmount, discountAmount, freightFree, freightPick, freightSend, 1, freightSplitFlag);
        coupon_tv.setText("" + coupons);
        return coupons;
    }

    private void refreshDiscountSelection() {
        // Applies the flags from applyDiscountSelection to the dialog views. Member wins over
        // group, and the member branch clears groupSelected through deselectGroup. With neither
        // flag set the group row is hidden, and the final recalcTotals fills in all amounts.
        if (membersSelected) {
            selectMembers();
            disableDiscountCoupon();
            deselectGroup();
        } else if (groupSelected) {
            selectGroupAndReset();
        } else {
            hideGroupDiscount();
        }

        recalcTotals();
    }

    private void refreshDiscountVisibility() {
        // A discount rate of 0 hides the row as if the data were missing. Showing the member row
        // also selects it, so membership becomes the default when both discounts exist.
        if (membersDiscount == null || membersDiscount.getDiscountRate() == 0) {
            members_discount_container.setVisibility(View.GONE);
        } else {
            members_discount_container.setVisibility(View.VISIBLE);
            showMembersDiscount();
        }
        if (groupCustomer == null || groupCustomer.getDiscountRate() == 0) {
            group_discount_container.setVisibility(View.GONE);
        } else {
            group_discount_container.setVisibility(View.VISIBLE);
            showGroupDiscount();

        }
    }

    private void showMembersDiscount() {
        members_discount_container.setVisibility(View.VISIBLE);
        coupon_container.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        discount_coupon_box.setVisibility(View.VISIBLE);
        selectMembers();
        // 禁用下面的优惠券
        disableDiscountCoupon();
        //除掉团体优惠的勾选痕迹
        deselectGroup();
        String discoutnRatePercentage = MathUtils.multiplyToPlainString(membersDiscount.getDiscountRate(), 10.0, 2) + "折";

        members_disRate_text.setText(discoutnRatePercentage);

    }

    //计算订单总额
    private float computeOrderTotal() {
        // Sums quantity × unit price over orderDetails without rounding. As a side effect it
        // rebuilds specialPrices from the special rows, each rounded to two decimals. For example,
        // 3 special units at 12.5 and 2 normal units at 8 give 53.5 with specialPrices 37.5, and
        // an empty cart returns 0.
        float totalPrice = 0;
        specialPrices = 0;
        for (OrderSimpleDetail detail : orderDetails) {

            int quantity = Integer.parseInt(detail.getGoodsNumber());
            float price = PriceUtils.computeMaterialPrice(detail);
            //判断是否是特价物料
            if (promotionMaterialIds.contains(detail.getMaterialId())) {
                LogUtils.debug("购物车里边添加特价衣物=的id" + detail.getMaterialId() + " 数量" + quantity + "   价格=" + price);
                specialPrices += MathUtils.roundToTwoDecimals(quantity * price);
            }
            float priceTotal = quantity * price;
            LogUtils.error("购物车里边添加普通衣物的价格=" + priceTotal);
            totalPrice += priceTotal;
        }

        return totalPrice;
    }

    private void recalcTotals() {
        // Recomputes the whole dialog in dependency order: discount from the chosen mode, discount
        // label, goods total, freight, red packet used, annual card and balance, total deductions,
        // then payable amounts. Later steps read fields set by the earlier ones.
        LogUtils.debug("计算完后totalPrices==" + totalPrices + "   totalSpecailPrices==" + specialPrices + "    hasAnnualId==" + hasAnnualCard);

        updateSpecialExplain();
        //是否含有年卡==UI上反映出来
        if (hasAnnualCard) {
            has_annual_text.setVisibility(View.VISIBLE);
            membershas_annual_text.setVisibility(View.VISIBLE);
        } else {
            has_annual_text.setVisibility(View.GONE);
            membershas_annual_text.setVisibility(View.GONE);
        }
        //如果物料都是特价，取消会员、团体和优惠券的优惠
        if (totalPrices == specialPrices) {
            // Exact float equality also holds for an empty cart, where both values are 0, so
            // discounts are cleared then too.
            clearDiscounts();

        } else {
            // 会员优惠
            if (membersSelected) {
                // The member discount is the non-special part × (1 − rate), rounded half-up to two
                // decimals: total 100, special 20 and rate 0.85 give 80 × 0.15 = 12.00.
                double discountRate = membersDiscount.getDiscountRate();
                // 非特价部分乘以会员卡的折扣
                discountAmount = MathUtils.subtract(totalPrices, specialPrices).multiply(MathUtils.subtract(1.0, discountRate)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                //改变文字
                members_discount.setText("抵扣¥" + discountAmount);

            } else if (groupSelected) {

                // Same formula with the group rate; for example, a rate of 0.9 on an 80
                // non-special part gives 8.00.
                float groupDiscountRate = (float) groupCustomer.getDiscountRate();
                discountAmount = MathUtils.subtract(totalPrices, specialPrices).multiply(MathUtils.subtract(1.0, groupDiscountRate)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                //改变文字
                groupDiscountTv.setText("抵扣¥" + discountAmount);
            } else {

                // With neither card selected, the coupon path is switched on. The coupon amount
                // itself is applied by updateDiscountLabel next.
                selectDiscountCoupon();

            }
        }

        // updateDiscountLabel may replace discountAmount with the coupon value, so it has to run
        // before the red packet, which depends on discountAmount.
        updateDiscountLabel();
        //商品金额
        commodity_money_tv.setText(String.valueOf(totalPrices));
        //计算运费
        transportCharge = AmountCalculator.calculateDefaultFee(totalPrices, freightFree, freightPick, freightSend, freightSplitFlag);
        transport_charge_tv.setText(String.valueOf(transportCharge));
        //可以使用的红包金额
        redPacketAmount = AmountCalculator.calculateFirstDeduction(redSelected, totalPrices, redAmount, discountAmount, freightFree, freightPick, freightSend, 1, freightSplitFlag);
        red_packet_tv.setText("¥" + redPacketAmount);
        discount_red_bottom.setText("" + redPacketAmount);
        //红包影响年卡
        updateAnnualAmounts();
        //红包影响优惠券
        updateCouponAmount();

        // These texts are refreshed only when a coupon or cash coupon is applied; otherwise the
        // earlier text stays.
        if (StringUtils.hasText(couponIds)) {
            coupon_description.setText("");
            discount_coupon_discount.setText("抵扣¥" + discountAmount);
            discount_coupon_bottom.setText("" + discountAmount);
        }
        //现金券
        if (StringUtils.hasText(cashCouponIds)) {
            cash_coupon_tv.setText("-¥" + cashCouponAmount);

            cash_coupon_bottom.setText("" + cashCouponAmount);
        }
        //应付和实际支付
        updatePayAmounts();
    }

    //特价的时候，折扣值归0
    private void clearDiscounts() {
        // Runs when every row is special or the cart is empty. It drops the group and member
        // selection, greys out the coupon row, makes the discount rows unclickable and zeroes the
        // discount and coupon, so no discount is sent.
        groupSelected = false;
        membersSelected = false;
        deselectGroup();
        disableDiscountCoupon();
        deselectMembers();
        //禁止所有的点击
        members_discount_container.setClickable(false);
        group_discount_container.setClickable(false);
        coupon_container.setClickable(false);

        //优惠置为0
        discountAmount = 0;
        //优惠券的id置为“”
        couponIds = "";
        //优惠券的抵扣金额置为0
        discountCouponValue = 0;
    }

    //运费解析
    private void parseFreight(String data) {
        // A missing freight_notice is only printed and leaves the notice null, and the freight
        // globals below are still read. Each freight value goes through Float.parseFloat, so it
        // must be numeric text.
        try {
            JSONObject jsonObject = new JSONObject(data);
            freight_notice = jsonObject.getString("freight_notice");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<SysGlobalList> parseSysGlobalList = ResponseParser.parseSysGlobalList(data);
        String freightFreeStr = PriceUtils.findGlobalValue("freight_free", parseSysGlobalList);
        String freightPickStr = PriceUtils.findGlobalValue("freight_pick", parseSysGlobalList);
        String freightSendStr = PriceUtils.findGlobalValue("freight_send", parseSysGlobalList);
        freightFree = Float.parseFloat(freightFreeStr);
        freightPick = Float.parseFloat(freightPickStr);
        freightSend = Float.parseFloat(freightSendStr);
        //运费一律按0计算
        freightFree = 0;
        freightPick = 0;
        freightSend = 0;
        //如果flagFreightSplit值为1的话，运费计算费率将分别计算。
        freightSplitFlag = PriceUtils.findGlobalValue("flag_freight_split",
                parseSysGlobalList);
    }

    private void setupRedToggle(ToggleButton toggleButton, TextView textView) {
        // Reapplies an earlier off choice to the freshly built toggle. This label shows the whole
        // red packet balance, while red_packet_tv shows the part used.
        if (!redSelected) {
            toggleButton.setToggleOff();
        }
        textView.setText("¥" + redAmount);
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // updateRedPacket recomputes the red packet used and every amount after it.
                redSelected = on;
                updateRedPacket();
            }
        });
    }

    //余额是否使用
    private void setupBalanceToggle(ToggleButton toggleButton, final TextView textView) {
        // The label shows the whole balance. Toggling recomputes only the balance used and
        // real_pay, since the should_pay calculation takes no balance arguments.
        textView.setText("¥" + balance);
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                balanceSelected = on;
                balanceAmount = AmountCalculator.calculateThirdDeduction(balanceSelected, redSelected,
                        discountCouponOn, totalPrices, balance, redAmount,
                        annualCurrentAmount, discountAmount, cashCouponAmount,
                        freightFree, freightPick, freightSend, 1, freightSplitFlag);
                dis_balance_payment.setText("¥" + balanceAmount);
                //实际支付字段
                float total = AmountCalculator.calculateAfterThirdDeduction(balanceSelected, redSelected,
                        discountCouponOn, totalPrices, balance, redAmount,
                        annualCurrentAmount, cashCouponAmount, discountAmount,
                        freightFree, freightPick, freightSend, 1, freightSplitFlag);
                String s = total + "";
                real_pay.setText(s);
            }
        });

    }

    private void addMaterialItems(int count, MaterialList material, View view) {
        // Adds count separate units, each with the dimensions currently entered. Curtains (type
        // "2") get width and length; other items get shapeType plus a radius for round or width
        // and length for rectangular. Each unit also increases the tapped grid cell's count.
        for (int i = 0; i < count; i++) {
            AttrbuteData data = new AttrbuteData();
            data.setMaterialId(material.getMaterialId());
            data.setPriceType(material.getPriceType());
            data.setCate(material.getCate());
            data.setCateComment(material.getCateComment());
            data.setFinishCode(material.getFinishCode());
            data.setCreateTime(material.getCreateTime());
            data.setHasAttr(material.getHasAttr());
            data.setMaterialName(material.getMaterialName());
            data.setPicture(material.getPicture());
            data.setRemark(material.getRemark());
            //价格
            data.setPricePerUnit(material.getPricePerUnit());
            data.setSeq(material.getSeq());
            data.setUpdateTime(material.getUpdateTime());
            data.setServiceId(material.getServiceId());
            data.setUnit(material.getUnit());
            data.setMaterialType(material.getMaterialType());
            float priceDiscount = PriceUtils.computeProductPrice(singleProducts, material.getMaterialId(), material.getPricePerUnit(),
                    discountRate, materialLists);
            data.setPriceDiscount(priceDiscount);
            if (material.getMaterialType().equals("2")) {
                //窗帘
                data.setWidth(widthEdit.getText().toString());
                data.setLength(lengthEdit.getText().toString());
            } else {
                data.setShape(shapeType);
                if (shapeType.equals("1")) {
                    //圆形
                    data.setRadius(radiusEdit.getText().toString());

                } else if (shapeType.equals("2")) {
                    data.setWidth(widthEdit.getText().toString());
                    data.setLength(lengthEdit.getText().toString());
                }
            }

            attributes.add(data);
            //同步更改物料中间的小数字
            gridAdapter.incrementCount(material.getMaterialId());
            gridAdapter.setCountView((TextView) view, material.getMaterialId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_shoppingcar:
                //清空购物车
                if (attributes.size() > 0) {
                    new AlertDialog.Builder(this)
                            .setTitle("是否清空洗衣篮")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (orderDetails != null) {
                                        orderDetails.clear();
                                    }
                                    if (attributes != null) {
                                        attributes.clear();
                                    }
                                    //购物车清空了，集合清空
                                    gridAdapter.counts.clear();
                                    //刷新物料
                                    gridAdapter.refresh();
                                    //更新总价格
                                    totalPrices = 0;
                                    shopAdapter.notifyDataSetChanged();
                                    badgeView.setBadgeCount(attributes.size());
                                    if (cartDialog.isShowing() && orderDetails.size() < 1) {
                                        cartDialog.dismiss();
                                    }

                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    ToastUtils.show(this, "购物车为空");
                }
                break;
            // Shows freight_notice in a one-button dialog.
            case R.id.transport_cost:
                //运费说明
                final View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_text,
                        null);
                final AlertDialog notice_text = new AlertDialog.Builder(this).setView(view2).create();
                notice_text.show();
                TextView teshuText = (TextView) view2.findViewById(R.id.text);
                teshuText.setText(freight_notice);
                view2.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notice_text.dismiss();
                    }
                });
                break;
            // Explains which deductions make up the total. The label depends on the discount mode,
            // and the number comes from updateCouponAmount.
            case R.id.container_coupon_details:
                final View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_diffcolor_text,
                        null);
                final AlertDialog che = new AlertDialog.Builder(this).setView(view1).create();
                che.show();
                TextView text = (TextView) view1.findViewById(R.id.text);
                TextView rc = (TextView) view1.findViewById(R.id.red_coupon_cashcoupon);
                if (groupSelected) {
                    rc.setText("红包，集团优惠，现金券");

                } else if (membersSelected) {
                    rc.setText("红包，会员优惠，现金券");
                } else {
                    rc.setText("红包，优惠券，现金券");
                }
                text.setText(all_coupon_content + updateCouponAmount());
                view1.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        che.dismiss();
                    }
                });
                break;
            // Each discount container switches the mode, runs recalcTotals for the new discount,
            // and then runs updateRedPacket so the red packet and payable amounts follow it.
            case R.id.group_discount_container:
                //团体优惠容器
                selectGroup();

                disableDiscountCoupon();

                deselectMembers();

                recalcTotals();
                updateRedPacket();
                break;
            case R.id.members_discount_container:
                //会员容器点击
                selectMembers();
                // 禁用下面的优惠券
                disableDiscountCoupon();
                //除掉团体优惠的勾选痕迹
                deselectGroup();
                recalcTotals();
                updateRedPacket();
                break;
            case R.id.coupon_container:
                //点击原优惠券，就像点击新的container一样
                selectDiscountCoupon();
                //重置优惠卡全部状态,团体
                deselectGroup();
                //会员
                deselectMembers();
                //更新优惠券明细，计算余额等
                recalcTotals();
                updateRedPacket();
                break;
            // Request codes 111 and 100 are matched again in onActivityResult.
            case R.id.discount_coupon:
                openCouponPage(discount_coupon, 111);
                break;
            case R.id.cash_coupon:
                //现金券
                openCouponPage(cash_coupon, 100);
                break;
            // Opens the cart only when it is not already shown and rows exist. Setting cartOnly
            // makes fetchClientInfo show the dialog after loading fresh red packet, balance and
            // discount data.
            case R.id.shop_car_rela:
                //底部弹窗已显示则不处理
                if (cartDialog != null && cartDialog.isShowing()) {
                    break;
                }

                if (orderDetails.size() > 0) {

                    cartOnly = true;
                    fetchClientInfo();

                }
                break;
            // With units in the cart, a showing dialog submits its displayed values; otherwise
            // client info is fetched and computed values are submitted. An empty cart opens
            // PreActivity without cart data.
            case R.id.pay_immedaitely:

                if (!ExitConfirmHelper.isClickIntervalElapsed()) return;

                if (attributes.size() > 0) {
                    if (cartDialog != null) {
                        if (cartDialog.isShowing()) {
                            submitCart(false);
                        } else {
                            cartOnly = false;
                            fetchClientInfo();
                        }
                    } else {
                        cartOnly = false;
                        fetchClientInfo();
                    }

                } else {
                    openPreActivity(null);
                }
                //确定下单
                break;
            default:
                break;
        }
    }

    //提交购物车 c/order/v2/cart-place.do
    private void submitCart(final boolean isLocal) {

        // isLocal true builds amounts from fields, for when no dialog is on screen; false copies
        // the dialog's texts. buildSubmitJson runs first because buildSfClothes sums the
        // inputItems it fills, and a null JSON means the cart is empty.
        final String cartStr = buildSubmitJson(isLocal);
        //本地的cart
        final SFShopCarClothes localCartStr = buildSfClothes(isLocal);
        LogUtils.error("转换成json的数据室==" + cartStr);
        if (!StringUtils.hasText(cartStr)) {
            ToastUtils.show(this, "去添加点衣物来洗吧!");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("cart", cartStr);
        showLoading();
        // On "00" the local copy goes to PreActivity, and other result codes go to handleCode.
        HttpClientManager.post(
                inspectNet(), "c/order/v2/cart-place.do", params,
                new StringCallback() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        handleErrors(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String result = jsonObject.getString("result");
                            if (result.equals("00")) {
                                // cartOnly is cleared so a later fetch does not reopen the dialog.
                                cartOnly = false;
                                openPreActivity(localCartStr);
                            } else {
                                String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                                handleCode("c/order/v2/cart-place.do", result, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void openPreActivity(SFShopCarClothes localCartStr) {
        // putExtra accepts SFShopCarClothes here only as a Serializable or Parcelable. A null
        // value opens PreActivity without cart data.
        Intent intent = new Intent(this, PreActivity.class);
        if (localCartStr != null) {
            intent.putExtra("cartData", localCartStr);
        }
        startActivity(intent);
    }

    //请求优惠券
    private void checkCoupon(String cartStr, String couponId1) {

        // Sends the cart JSON and coupon id to couponCheck.do. Result "00" stores the returned
        // discountAmount, keeping the previous value if the key is absent, and recalculates. Any
        // other result drops the coupon, zeroes its amounts, recalculates and reports through
        // handleCode.
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("up", getUp());
        params.put("ctc", getCtc());
        params.put("cartStr", cartStr);
        params.put("type", "0");
        params.put("custCouponId", couponId1);
        showLoading();
        HttpClientManager.post(inspectNet(), "c/order/v2/couponCheck.do", params, new StringCallback() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        JSONObject data1 = jsonObject.getJSONObject("data");
                        if (data1.has("discountAmount")) {
                            float amount = (float) data1.getDouble("discountAmount");
                            //优惠券存储起来
                            discountCouponValue = amount;
                        }
                        recalcTotals();
                    } else {
                        //错误就清空数据
                        couponIds = "";
                        discountCouponValue = 0;
                        discountAmount = 0;
                        discount_coupon_discount.setText("抵扣¥" + discountAmount);
                        recalcTotals();
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode("c/set/city.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    //获取红包、余额、年卡、团体和会员优惠
    private void fetchClientInfo() {

        // Loads the red packet, balance, annual card, group discount and member discount.
        // applyDiscountSelection then picks the default discount. With cartOnly the dialog is
        // shown; otherwise the deductions are computed directly and the cart is submitted with
        // those computed values.
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        showLoading();
        HttpClientManager.get(inspectNet(), "c/client/info.do", params, new StringCallback() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        String red = jsonObject.getString("red");
                        String balance = jsonObject.getString("balance");
                        // red and balance arrive as strings and are parsed with Float.parseFloat.
                        redAmount = Float.parseFloat(red);
                        ShopCar_Activity.this.balance = Float.parseFloat(balance);
                        AnnualCardData cardData = ResponseParser.parseAnnualCard(s);
                        groupCustomer = ResponseParser.parseGroupCustomer(s);
                        membersDiscount = ResponseParser.parseMembersDiscount(s);
                        // getCurrrentAmt is the amount left on the card, while getTotalAmt below
                        // decides whether the annual card row appears.
                        annualCurrentAmount = cardData.getCurrrentAmt();
                        applyDiscountSelection();

                        if (cartOnly) {
                            showBottomDialog(cardData.getTotalAmt());
                        } else {
                            // Computes with the red packet on and the balance off. The coupon path
                            // counts as on only when there is no group discount.
                            redPacketAmount = AmountCalculator.calculateFirstDeduction(
                                    true, totalPrices, redAmount,
                                    discountAmount, freightFree, freightPick, freightSend, 1, freightSplitFlag);

                            annualCardAmount = AmountCalculator.calculateSecondDeduction(
                                    true, groupCustomer == null || groupCustomer.getDiscountRate() == 0, totalPrices, redAmount,
                                    annualCurrentAmount, discountAmount, freightFree, freightPick, freightSend, 1,
                                    freightSplitFlag);

                            //余额支付的剩余钱数，不带单位
                            balanceAmount = AmountCalculator.calculateThirdDeduction(false, true,
                                    groupCustomer == null || groupCustomer.getDiscountRate() == 0, totalPrices, ShopCar_Activity.this.balance,
                                    redAmount, annualCurrentAmount, discountAmount, cashCouponAmount, freightFree,
                                    freightPick, freightSend, 1, freightSplitFlag);
                            submitCart(true);
                        }

                    } else {
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode("c/client/info.do", result, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sets the default discount flags and discountAmount from the last computed totalPrices and
     * specialPrices. Group is set first and member afterwards, so with both present both flags end
     * true and discountAmount holds the member value; for example, total 100 and special 20 give
     * 8.00 at group rate 0.9, then 12.00 at member rate 0.85. A cart that is entirely special
     * clears both flags, the discount and the coupon.
     */
    private void applyDiscountSelection() {
        // 团体优惠存在时默认使用团体优惠
        if (groupCustomer != null && groupCustomer.getDiscountRate() != 0) {
            groupSelected = true;
            float groupDiscountRate = (float) groupCustomer.getDiscountRate();
            discountAmount = MathUtils.subtract(totalPrices, specialPrices).multiply(MathUtils.subtract(1.0, groupDiscountRate)).
                    setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        //会员优惠存在时覆盖团体优惠
        if (membersDiscount != null && membersDiscount.getDiscountRate() != 0) {
            membersSelected = true;

            double discountRate = membersDiscount.getDiscountRate();
            discountAmount = MathUtils.subtract(totalPrices, specialPrices).multiply(MathUtils.subtract(1.0, discountRate)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        //是否全部物料都是特价
        if (hasSpecialMaterial() && specialPrices == totalPrices) {
            groupSelected = false;
            membersSelected = false;
            //全部置为0
            discountAmount = 0f;
            couponIds = "";
        }
    }


    /**
     * This screen takes no action on these OnViewDataListener callbacks.
     */
    @Override
    public void CheckResponseData(String url, String response) {
    }

    @Override
    public void onTextClick(View view, String text) {
    }

    @Override
    public void RequestError(Throwable error) {
        // Hides the loading dialog and shows the error message as a toast.
        hideLoading();
        ToastUtils.show(this, error.getMessage());
    }

    //组合提交给服务器的购物车数据
    private String buildSubmitJson(boolean flag) {
        inputItems.clear();
        LogUtils.error("要转换的shopList是" + attributes.size());
        LogUtils.error("要转换的shopcarList是" + orderDetails.size());
        LogUtils.error("具体数据:" + orderDetails.toString());
        if (orderDetails.size() > 0) {
            for (OrderSimpleDetail src : orderDetails) {

                InputShopDataForServer dest = new InputShopDataForServer();
                int goodsNumbers = Integer.parseInt(src.getGoodsNumber());
                dest.setPriceType(src.getPriceType());
                String materialType = src.getMaterialType();
                // For example, 3 units at 12.5 give a price of "37.5".
                float price = PriceUtils.computeMaterialPrice(src) * goodsNumbers;
                LogUtils.error("传递的price===" + price);
                dest.setPrice(price + "");
                dest.setMaterialId(src.getMaterialId());
                dest.setUnit(goodsNumbers);
                if (!materialType.equals("1")) {
                    List<Attr> attrsLists = new ArrayList<>();
                    //窗帘，地毯
                    for (int i = 0; i < goodsNumbers; i++) {
                        Attr attr = new Attr();
                        attr.setMaterialType(src.getMaterialType());
                        attr.setLength(src.getLength());
                        attr.setRadius(src.getRadius());
                        attr.setWidth(src.getWidth());
                        attr.setShape(src.getShape());
                        attrsLists.add(attr);
                    }
                    dest.setSpec(attrsLists);
                }

                inputItems.add(dest);
            }
            PostShopAllDataCommit commit = new PostShopAllDataCommit();
            if (flag) {
                float amountAll;
                amountAll = AmountCalculator.calculateTotalDiscount(true, groupCustomer == null || groupCustomer.getDiscountRate() == 0,
                        totalPrices, redAmount, annualCurrentAmount,
                        cashCouponAmount, discountAmount, freightFree, freightPick, freightSend, 1, freightSplitFlag);
                commit.setDiscount(amountAll + "");
            } else {
                // flag false is passed only while cartDialog is showing, so coupon_tv and the
                // other dialog views are bound. updateCouponAmount also refreshes coupon_tv before
                // its value is used.
                if (StringUtils.hasText(coupon_tv.getText().toString())) {
                    commit.setDiscount(updateCouponAmount() + "");
                } else {
                    commit.setDiscount("0");
                }
            }

            if (flag) {
                float freight = AmountCalculator.calculateDefaultFee(
                        totalPrices, freightFree, freightPick, freightSend,
                        freightSplitFlag);
                commit.setFreight(freight + "");
            } else {
                if (StringUtils.hasText(transport_charge_tv.getText().toString())) {
                    commit.setFreight(transport_charge_tv.getText().toString());
                } else {
                    commit.setFreight("0");
                }
            }

            commit.setItems(inputItems);
            int totalQuantity = 0;
            for (InputShopDataForServer data : inputItems) {
                totalQuantity = (int) (totalQuantity + data.getUnit());
            }
            LogUtils.error("----totalQuantity==============" + totalQuantity);
            commit.setQuantity(totalQuantity);
            commit.setRemark("");
            commit.setRed(redPacketAmount + "");
            commit.setAnnual(annualCardAmount + "");
            // Exactly one discount kind is sent, checked in this order: member ("1"), group code,
            // or coupon ids. Cash coupons are sent in every case.
            if (membersSelected) {
                //会员优惠
                commit.setMember("1");
                commit.setCoupons("");
                commit.setgCode("");
            } else if (groupSelected) {
                //团体优惠
                commit.setgCode(groupCustomer.getGroupCode());
                commit.setCoupons("");
                commit.setMember("0");
            } else {
                //优惠券的id
                commit.setCoupons(couponIds);
                commit.setMember("0");
                commit.setgCode("");
            }
            //现金券
            commit.setCashCoupons(cashCouponIds);

            LogUtils.error("----otalPrices==============" + totalPrices);
            if (flag) {
                commit.setTotalPrice(totalPrices + "");
            } else {
                if (StringUtils.hasText(commodity_money_tv.getText().toString().trim())) {
                    commit.setTotalPrice(commodity_money_tv.getText().toString().trim());
                } else {
                    commit.setTotalPrice("0");
                }
            }
            if (flag) {
                float computeExcessAmount = AmountCalculator.calculateAmountOverCap(true, this.groupCustomer == null || this.groupCustomer.getDiscountRate() == 0, totalPrices, redAmount, annualCurrentAmount, discountAmount, cashCouponAmount, freightFree, freightPick, freightSend, 1, freightSplitFlag);
                commit.setAmount(computeExcessAmount + "");
            } else {
                if (StringUtils.hasText(should_pay.getText().toString().trim())) {
                    commit.setAmount(should_pay.getText().toString().trim());
                } else {
                    commit.setAmount("0");
                }
            }

            // balanceAmount is sent as it stands; in the direct path fetchClientInfo computed it
            // with the balance off.
            commit.setBalance(String.valueOf(balanceAmount));
            Gson gson = new Gson();
            String s = gson.toJson(commit);
            return s;
        }
        return null;
    }


    /**
     * Builds the cart copy passed to PreActivity. It writes material names onto the orderDetails
     * rows themselves, taken from the first unit with the same id, and hands over that same list.
     * The quantity sums inputItems, which buildSubmitJson must already have filled, and total and
     * payable follow the flag as in buildSubmitJson.
     */
    private SFShopCarClothes buildSfClothes(boolean flag) {
        LogUtils.error("给sf  flag是" + flag);
        LogUtils.error("给sf要转换的shopList是" + attributes.size());
        LogUtils.error("给sf要转换的shopcarList是" + orderDetails.size());
        LogUtils.error("给sf  shopcarList具体数据:" + orderDetails.toString());
        if (orderDetails.size() > 0) {
            SFShopCarClothes commit = new SFShopCarClothes();
            //赋值名字
            for (OrderSimpleDetail detail : orderDetails) {
                for (AttrbuteData attr : attributes) {
                    if (attr.getMaterialId() == detail.getMaterialId()) {
                        detail.setMaterialName(attr.getMaterialName());
                        break;
                    }
                }
            }

            commit.setItems(orderDetails);
            int totalQuantity = 0;
            for (InputShopDataForServer data : inputItems) {
                totalQuantity = (int) (totalQuantity + data.getUnit());
            }
            LogUtils.error("给sftotalQuantity==============" + totalQuantity);
            LogUtils.error("给sftotalPrices==============" + totalPrices);
            commit.setQuantity(totalQuantity);

            if (flag) {
                commit.setTotalPrice(totalPrices + "");
            } else {
                if (StringUtils.hasText(commodity_money_tv.getText().toString().trim())) {
                    commit.setTotalPrice(commodity_money_tv.getText().toString().trim());
                } else {
                    commit.setTotalPrice("0");
                }
            }
            if (flag) {
                float computeExcessAmount = AmountCalculator.calculateAmountOverCap(true, this.groupCustomer == null || this.groupCustomer.getDiscountRate() == 0, totalPrices, redAmount, annualCurrentAmount, discountAmount, cashCouponAmount, freightFree, freightPick, freightSend, 1, freightSplitFlag);
                commit.setAmount(computeExcessAmount + "");
            } else {
                if (StringUtils.hasText(should_pay.getText().toString().trim())) {
                    commit.setAmount(should_pay.getText().toString().trim());
                } else {
                    commit.setAmount("0");
                }
            }
            return commit;
        }
        return null;
    }

    //打开优惠券的页面
    private void openCouponPage(String type, int requestCode) {
        // Opens the coupon picker with the title, the current cart JSON and the ids already chosen
        // of that kind. Request code 100 is for cash coupons and any other code for discount
        // coupons, and onActivityResult reads results by the same codes.
        Intent couponPage = new Intent(this, TTicketActivityTwo.class);
        String s = buildCouponJson();
        LogUtils.debug("toCouponJson=======" + s);
        couponPage.putExtra("title", type);
        couponPage.putExtra("str", s);
        switch (requestCode) {
            case 100:
                //现金券
                couponPage.putExtra("ids", cashCouponIds);
                break;
            default:
                couponPage.putExtra("ids", couponIds);
                break;
        }

        startActivityForResult(couponPage, requestCode);
    }

    //更新折扣券的字段
    private void updateDiscountLabel() {
        //如果有了优惠券抵扣值，且没使用团体优惠跟会员优惠
        if (discountCouponValue != 0 && !groupSelected && !membersSelected) {
            // A non-zero coupon value becomes the discount only when neither the group nor the
            // member discount is selected. With group or member selected, the rate-based
            // discountAmount is kept and labelled; with none of them the discount is 0.
            discountAmount = discountCouponValue;
            discount_coupon_bottom_name.setText("优惠券");
            discount_coupon_discount.setText("抵扣¥" + discountAmount);
        } else if (groupSelected) {
            discount_coupon_bottom_name.setText("集团优惠");
            discount_coupon_discount.setText("抵扣¥" + discountAmount);
        } else if (membersSelected) {
            discount_coupon_bottom_name.setText("会员优惠");
            discount_coupon_discount.setText("抵扣¥" + discountAmount);
        } else {
            discountAmount = 0;
            discount_coupon_bottom_name.setText("优惠券");
            discount_coupon_discount.setText("抵扣¥" + discountAmount);
        }

        coupon_description.setText("");
        discount_coupon_bottom.setText("" + discountAmount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results apply only on RESULT_OK, so leaving the picker without choosing keeps the
        // current coupons.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 111:
                    // 获取返回的值
                    String ids1 = data.getStringExtra("ids");
                    // The coupon result replaces couponIds, the coupon value and discountAmount
                    // directly, without a server check, then refreshes the red packet and
                    // everything after it.
                    couponIds = ids1;
                    float disCountNumber = data.getFloatExtra("disCountNumber", 0);
                    discountCouponValue = disCountNumber;
                    discountAmount = discountCouponValue;
                    discount_coupon_discount.setText("抵扣¥" + discountAmount);
                    coupon_description.setText("");
                    discount_coupon_bottom.setText("" + discountAmount);

                    updateRedPacket();
                    break;
                case 100:
                    // A cash coupon does not change discountAmount, so only the annual card, total
                    // deduction and payable amounts are refreshed.
                    cashCouponIds = data.getStringExtra("ids");
                    cashCouponAmount = data.getFloatExtra("disCountNumber", 0);
                    cash_coupon_tv.setText("-¥" + cashCouponAmount);
                    cash_coupon_bottom.setText("" + cashCouponAmount);
                    updatePayViews();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //更新红包字段后更新支付金额等全局字段
    private void updateRedPacket() {

        // Recomputes the red packet used from the current discountAmount, then refreshes the
        // amounts that follow it.
        redPacketAmount = AmountCalculator.calculateFirstDeduction(redSelected, totalPrices, redAmount,
                discountAmount, freightFree, freightPick, freightSend, 1, freightSplitFlag);
        red_packet_tv.setText("¥" + redPacketAmount);
        discount_red_bottom.setText("" + redPacketAmount);
        updatePayViews();
    }

    private void updatePayViews() {
        //包月卡
        updateAnnualAmounts();
        //优惠券金额
        updateCouponAmount();
        //应付，实际支付
        updatePayAmounts();
    }

    //组合查询优惠券用的购物车数据
    private String buildCouponJson() {
        // Builds the cart JSON for the coupon page and couponCheck: items as in buildSubmitJson
        // plus quantity and the goods total from commodity_money_tv, with no discount fields. It
        // assigns a fresh inputItems list and returns "" when there are no units. Both callers run
        // from the cart dialog, where commodity_money_tv is bound.
        LogUtils.error("要转换的数据是" + attributes.toString());
        inputItems = new ArrayList<>();
        if (attributes.size() > 0) {
            for (OrderSimpleDetail src : orderDetails) {

                InputShopDataForServer dest = new InputShopDataForServer();
                int goodsNumbers = Integer.parseInt(src.getGoodsNumber());
                dest.setPriceType(src.getPriceType());
                String materialType = src.getMaterialType();
                float price = PriceUtils.computeMaterialPrice(src) * goodsNumbers;
                LogUtils.error("传递的price===" + price);
                dest.setPrice(price + "");
                dest.setMaterialId(src.getMaterialId());
                dest.setUnit(goodsNumbers);
                if (!materialType.equals("1")) {
                    List<Attr> attrsLists = new ArrayList<>();
                    LogUtils.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + goodsNumbers);
                    //窗帘，地毯
                    for (int i = 0; i < goodsNumbers; i++) {
                        Attr attr = new Attr();
                        attr.setMaterialType(src.getMaterialType());
                        attr.setLength(src.getLength());
                        attr.setRadius(src.getRadius());
                        attr.setWidth(src.getWidth());
                        attr.setShape(src.getShape());
                        attrsLists.add(attr);
                    }
                    dest.setSpec(attrsLists);
                }

                inputItems.add(dest);
            }
            PostShopAllDataCommit commit = new PostShopAllDataCommit();

            commit.setItems(inputItems);
            int totalQuantity = 0;
            for (InputShopDataForServer data : inputItems) {
                totalQuantity = (int) (totalQuantity + data.getUnit());
            }
            commit.setQuantity(totalQuantity);
            if (StringUtils.hasText(commodity_money_tv.getText().toString().trim())) {

                commit.setTotalPrice(commodity_money_tv.getText().toString().trim());
            } else {
                commit.setTotalPrice("0");
            }

            return new Gson().toJson(commit);
        }
        return "";


    }

    //解析集团特价物料
    private List<MaterialList> parseGroupMaterials(String result) {
        // Returns the group materials for the saved gCode from groupMaterailMap, where each entry
        // is a JSON string parsed with Gson. Returns null when no gCode is saved or the map is
        // missing. An absent entry for gCode makes getString throw, which the catch turns into a
        // null return.
        String gCode = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "gCode", "");
        if (StringUtils.hasText(gCode)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("groupMaterailMap")) {
                    JSONObject object = jsonObject.getJSONObject("groupMaterailMap");
                    String gCodeData = object.getString(gCode);
                    return new Gson().fromJson(gCodeData, new TypeToken<List<MaterialList>>() {
                    }.getType());

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
