/*
 * Shows the detail page of one auction listing, filled from the starting intent's string extras
 * and its serializable "find" object. onCreate looks up the views, registers the broadcast
 * receiver, then fills the auction fields, the four collapsible sections and the first listing
 * image. Every click is routed through the single onClick switch. That switch toggles sections,
 * opens other screens, shares, or calls HttpNetWork for bids, favourites and bookings. Some of
 * those network results come back as broadcasts on the action "com.obbetor.lovehouseclient", with
 * the outcome text read from ApplicationContext fields. The viewing-appointment dialog posts its
 * own JSON request through FinalHttp and handles the reply in place.
 */
package com.obbetor.lovehouseclient.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.FindBaseActivity;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.jsonbean.FindLouPan;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.JsonRequire;
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍拍卖详情界面
 */
public class HosePaiPaiSellingHouseDetail extends FindBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    ImageView back = null;
    LinearLayout xmjs = null;// 项目介绍
    WebView xmjsText = null;
    LinearLayout zbpz = null;// 周边配置
    TextView zbpzText = null;
    LinearLayout jtqy = null;// 交通区域
    TextView jtqyText = null;
    LinearLayout jczx = null;// 装修
    TextView jczxText = null;// 装修详情
    ImageView xmjsImageView = null;
    ImageView zbpzImageView = null;
    ImageView jtqyImageView = null;
    ImageView jczxImageView = null;
    /**
     * Expand flags for the four sections: 0 means collapsed and 1 means expanded. onClick flips
     * each one together with its text view's visibility and its arrow image.
     */
    private int index1 = 0;
    private int index2 = 0;
    private int index3 = 0;
    private int index4 = 0;
    private String xmjString = null;
    private String zbpzString = null;
    private String jtqyString = null;
    private String jczxString = null;
    private String nameString = null;
    private TextView title = null;
    private String imgUrl = null;
    private String houseId = null;
    /**
     * Image URLs from the comma-separated "imgUrl" extra. Only the first one is shown here.
     */
    private String[] tr = {};
    private Button soucangBtnButton = null;
    private FinalBitmap fb;
    private ImageView backgroud = null;
    private TextView qipaijia_tv = null;
    private TextView jiajiafudu = null;
    private TextView leixing = null;
    private TextView pinggujia = null;
    private TextView zhouqi = null;
    private TextView anquan = null;
    private TextView baozhengjin = null;
    private TextView yanchi = null;
    private TextView baojiaquan = null;
    /**
     * onCreate reads its fields without a null check, and the map click reads its coordinate, so
     * the starting intent must carry a "find" extra.
     */
    private FindLouPan findLouPan = null;// 当前页面的楼盘
    private LinearLayout yuyuekanfang;
    private Button btn_share;
    private LinearLayout map_ll;
    /**
     * A new client is created on every submitOrder call.
     */
    FinalHttp fh;
    /**
     * Kept in a field so the submit callback can dismiss it after a successful reply.
     */
    private Dialog dialog;
    private EditText et_comment;
    private String address;
    private String prize;

    /**
     * initView must run before any setText below, because it is what assigns the view fields. The
     * receiver is registered before any request this screen can send.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_paipai_sellinghouse_detail);
        // Must exist before the background image is displayed at the end of onCreate.
        fb = FinalBitmap.create(this);
        initView();// 初始化控件
        initReceiver();
        xmjString = getIntent().getStringExtra("description");
        zbpzString = getIntent().getStringExtra("surrounding");
        jtqyString = getIntent().getStringExtra("traffic");
        jczxString = getIntent().getStringExtra("renovation");
        nameString = getIntent().getStringExtra("name");
        imgUrl = getIntent().getStringExtra("imgUrl");
        houseId = getIntent().getStringExtra("id");
        address = getIntent().getStringExtra("address");
        prize = getIntent().getStringExtra("prize");
        findLouPan = (FindLouPan) getIntent().getSerializableExtra("find");

        qipaijia_tv.setText(findLouPan.startPrice);
        jiajiafudu.setText(findLouPan.range);
        leixing.setText("拍卖");
        pinggujia.setText(findLouPan.assessmentPrice);
        zhouqi.setText(findLouPan.cycle);
        anquan.setText(findLouPan.buy);
        baozhengjin.setText(findLouPan.guaranteePrice);
        yanchi.setText(findLouPan.delayCycle);
        baojiaquan.setText(findLouPan.retain);

        // The charset travels in the MIME type, so the separate encoding argument is left null.
        xmjsText.loadData(xmjString, "text/html; charset=UTF-8", null);
        zbpzText.setText(Html.fromHtml(zbpzString));
        jtqyText.setText(Html.fromHtml(jtqyString));
        jczxText.setText(Html.fromHtml(jczxString));
        title.setText(nameString);

        // Example: "a.jpg,b.jpg" gives tr = {"a.jpg","b.jpg"} and a.jpg is displayed. A value
        // without commas gives a one-element array holding the whole string. imgUrl must not be
        // null here, or split throws.
        tr = imgUrl.split(",");
        fb.display(backgroud, tr[0]);
    }

    /**
     * Finds every view and registers this activity as click listener on each id that onClick
     * handles. The bid-amount EditText and the section text views get no listener. The project
     * description WebView has JavaScript turned on.
     */
    private void initView() {
        hand_bail_money_text = (TextView) findViewById(R.id.hand_bail_money_text);// 起拍价
        hand_bail_money_text.setOnClickListener(this);
        many_rdu = (EditText) findViewById(R.id.many_rdu);// 填写金额
        yyue = (LinearLayout) findViewById(R.id.yyue);// 预约
        yyue.setOnClickListener(this);
        huxing = (LinearLayout) findViewById(R.id.huxing);// 户型
        huxing.setOnClickListener(this);
        loupantupian = (LinearLayout) findViewById(R.id.loupantupian);// 楼盘图片
        loupantupian.setOnClickListener(this);
        jijiaqi = (LinearLayout) findViewById(R.id.jijiaqi);// 计价器
        jijiaqi.setOnClickListener(this);
        yuyuekanfang = (LinearLayout) findViewById(R.id.yuyuekanfang);
        yuyuekanfang.setOnClickListener(this);
        qipaijia_tv = (TextView) findViewById(R.id.qipaijia_tv);// 起拍价
        jiajiafudu = (TextView) findViewById(R.id.jiajiafudu);// 加价幅度
        leixing = (TextView) findViewById(R.id.leixing);// 类型
        pinggujia = (TextView) findViewById(R.id.pinggujia);// 评估价
        zhouqi = (TextView) findViewById(R.id.zhouqi);// 周期
        anquan = (TextView) findViewById(R.id.anquan);// 安全
        baozhengjin = (TextView) findViewById(R.id.baozhengjin);// 保证金
        yanchi = (TextView) findViewById(R.id.yanchi);// 延拍周期
        baojiaquan = (TextView) findViewById(R.id.baojiaquan);// 保价权
        backgroud = (ImageView) findViewById(R.id.backgroud);
        soucangBtnButton = (Button) findViewById(R.id.shoucang);
        soucangBtnButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        xmjs = (LinearLayout) findViewById(R.id.detials_pro_layout);
        xmjs.setOnClickListener(this);
        xmjsText = (WebView) findViewById(R.id.detials_pro_text);
        WebSettings settings = xmjsText.getSettings();
        settings.setJavaScriptEnabled(true);
        xmjsImageView = (ImageView) findViewById(R.id.detials_pro_img);
        zbpz = (LinearLayout) findViewById(R.id.detials_around_layout);
        zbpz.setOnClickListener(this);
        zbpzText = (TextView) findViewById(R.id.detials_around_text);
        zbpzImageView = (ImageView) findViewById(R.id.detials_around_img);
        jtqy = (LinearLayout) findViewById(R.id.detials_config_layout);
        jtqy.setOnClickListener(this);
        jtqyText = (TextView) findViewById(R.id.detials_config_text);
        jtqyImageView = (ImageView) findViewById(R.id.detials_config_img);
        jczx = (LinearLayout) findViewById(R.id.detials_change_layout);
        jczx.setOnClickListener(this);
        jczxText = (TextView) findViewById(R.id.detials_change_text);
        jczxImageView = (ImageView) findViewById(R.id.detials_change_img);
        btn_share = (Button) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);
        map_ll = (LinearLayout) findViewById(R.id.map_ll);
        map_ll.setOnClickListener(this);
    }

    /**
     * The same string is both the filter action and the key of the int extra that tells result
     * types apart.
     */
    private void initReceiver() {
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obbetor.lovehouseclient");
        // 注册
        registerReceiver(myReceiver, filter);
    }

    /**
     * Unregisters the receiver registered in onCreate. Both calls must stay paired, or a second
     * unregister throws and a missing one leaks the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        unregisterReceiver(myReceiver);
    }

    /**
     * Handles result broadcasts for bids and bookings. The intent carries only a type code; the
     * outcome text is read from ApplicationContext fields. If the extra is absent, the type
     * defaults to 0.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("com.obbetor.lovehouseclient",0);
            switch (type) {
                case ApplicationContext.AddMYJINGPAI:
                    // The literal comes first, so a null result falls to the else branch and no
                    // exception is thrown.
                    if("ok".equals(ApplicationContext.addJingPai)) {
                        Toast.makeText(HosePaiPaiSellingHouseDetail.this, "竞拍成功", Toast.LENGTH_SHORT).show();
                    }else {
                        // Any result other than "ok" is shown as the toast text itself, such as a
                        // server message.
                        Toast.makeText(HosePaiPaiSellingHouseDetail.this, ApplicationContext.addJingPai, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case ApplicationContext.TiJiaoYiXiang:
                    if ("ok".equals(ApplicationContext.yixiang)) {
                        Toast.makeText(HosePaiPaiSellingHouseDetail.this, "预约成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HosePaiPaiSellingHouseDetail.this, ApplicationContext.yixiang, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Tapping this text submits a bid. The amount comes from many_rdu.
     */
    private TextView hand_bail_money_text;
    private EditText many_rdu;
    private MyReceiver myReceiver = null;
    private LinearLayout yyue = null;// 预约看房
    private LinearLayout huxing = null;// 户型
    private LinearLayout loupantupian = null;// 楼盘图片
    private LinearLayout jijiaqi = null;// 计价器

    /**
     * Builds the booking dialog and sizes it after show() to 60% of the display height and 80% of
     * its width. For example, a 1920×1080 display gives height 1152 and width 864.
     * onWindowAttributesChanged applies the changed params.
     */
    public void yuyueDialog() {
        dialog = new Dialog(HosePaiPaiSellingHouseDetail.this, R.style.MenuDialogStyle);
        // Touches outside do not close it. The success callback dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.yuyue_dialog);
        dialog.show();
        Window window = dialog.getWindow();

        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = window.getAttributes();

        p.height = (int) (d.getHeight() * 0.6);
        p.width = (int) (d.getWidth() * 0.8);
        dialog.onWindowAttributesChanged(p);

        // Looked up through the dialog's window, since these views belong to yuyue_dialog and not
        // to the activity layout.
        et_comment = (EditText) window.findViewById(R.id.et_comment);
        LinearLayout ll_commit = (LinearLayout) window.findViewById(R.id.ll_commit);
        ll_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed. Empty input is not rejected here.
                submitOrder(et_comment.getText().toString());
            }
        });
    }

    /**
     * Posts {"user", "project", "intent"} as a UTF-8 text/plain body. The reply is parsed by
     * JsonRequire.RegisterUser, and only "ok" counts as success. fh and dialog are fields, so this
     * depends on yuyueDialog having created the dialog first.
     */
    protected void submitOrder(String content) {
        fh = new FinalHttp();
        final JSONObject object = new JSONObject();
        try {
            object.put("user", ApplicationContext.userId);
            object.put("project", houseId);
            object.put("intent", content);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(object.toString(), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        fh.post("http://www.househub.example/index.php/client/order", stringEntity, "text/plain",
                new AjaxCallBack<Object>() {

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        ToastUtils.showMessage(HosePaiPaiSellingHouseDetail.this, "网络异常");
                    }

                    @Override
                    public void onSuccess(Object t) {
                        System.out.println("查询龙虎排行榜ttttttttttttt====" + t);
                        // This default is what is shown if parsing throws, so a malformed reply
                        // looks like a network error.
                        String msg = "网络异常";
                        try {
                            msg = JsonRequire.RegisterUser(t);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // On any non-"ok" message the dialog stays open, so the user can edit and
                        // resubmit.
                        if (!"ok".equals(msg)) {
                            Toast.makeText(HosePaiPaiSellingHouseDetail.this, msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(HosePaiPaiSellingHouseDetail.this, "提交成功", Toast.LENGTH_SHORT).show();
                        super.onSuccess(t);
                        // Reached only on success, so the dialog closes only when the server
                        // accepted the booking.
                        dialog.dismiss();
                    }

                });

    }

    /**
     * Dispatches on the clicked view id. Actions that need an account check
     * ApplicationContext.userId for null first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                finish();
                break;
            // Forwards this page's extras plus the coordinate. The id goes out under "houseId",
            // although this page received it under "id".
            case R.id.map_ll:
                Intent intent1 = new Intent(HosePaiPaiSellingHouseDetail.this, SellingMapActivity.class);
                intent1.putExtra("address", address);
                intent1.putExtra("description", xmjString);
                intent1.putExtra("surrounding", zbpzString);
                intent1.putExtra("traffic", jtqyString);
                intent1.putExtra("renovation", jczxString);
                intent1.putExtra("name", nameString);
                intent1.putExtra("houseId", houseId);
                intent1.putExtra("imgUrl", imgUrl);
                intent1.putExtra("prize", prize);
                intent1.putExtra("coordinate", findLouPan.coordinate);
                startActivity(intent1);
                break;
            case R.id.huxing://户型
                Intent nIntent = new Intent(HosePaiPaiSellingHouseDetail.this, HuXingActivity.class);
                nIntent.putExtra("houseId", houseId);
                startActivity(nIntent);

                break;
            case R.id.loupantupian://楼盘图片
                Intent lIntent = new Intent(HosePaiPaiSellingHouseDetail.this, LouPanTuPianActivity.class);
                lIntent.putExtra("imgUrl", imgUrl);
                lIntent.putExtra("name", nameString);
                startActivity(lIntent);
                break;
            case R.id.btn_share:
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                shareintent.putExtra(Intent.EXTRA_TEXT, "感谢您关注悦居网");
                // Adds the new-task flag to the share intent, and createChooser lets the user pick
                // the target app.
                shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(shareintent, getTitle()));
                break;
            case R.id.yuyuekanfang:
                // A null userId means no login. Booking then opens the login screen instead of
                // showing a toast.
                if (ApplicationContext.userId == null) {// 用户没有登录
                    Intent intent = new Intent(HosePaiPaiSellingHouseDetail.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    yuyueDialog();
                }
                break;
            case R.id.detials_pro_layout:// 显示项目介绍
                // Toggle example: with index1 at 0, the first click shows the description, sets
                // look_down and stores 1. The next click hides it, sets look_up and stores 0.
                if (index1 == 0) {
                    index1 = 1;
                    xmjsText.setVisibility(View.VISIBLE);
                    xmjsImageView.setBackgroundResource(R.drawable.look_down);
                } else {
                    index1 = 0;
                    xmjsText.setVisibility(View.GONE);
                    xmjsImageView.setBackgroundResource(R.drawable.look_up);
                }

                break;
            case R.id.detials_around_layout:// 显示周边配置
                if (index2 == 0) {
                    index2 = 1;
                    zbpzText.setVisibility(View.VISIBLE);
                    zbpzImageView.setBackgroundResource(R.drawable.look_down);
                } else {
                    index2 = 0;
                    zbpzText.setVisibility(View.GONE);
                    zbpzImageView.setBackgroundResource(R.drawable.look_up);
                }
                break;
            case R.id.detials_config_layout:// 交通区域
                if (index3 == 0) {
                    index3 = 1;
                    jtqyText.setVisibility(View.VISIBLE);
                    jtqyImageView.setBackgroundResource(R.drawable.look_down);
                } else {
                    index3 = 0;
                    jtqyText.setVisibility(View.GONE);
                    jtqyImageView.setBackgroundResource(R.drawable.look_up);
                }
                break;
            case R.id.detials_change_layout:// 装修
                if (index4 == 0) {
                    index4 = 1;
                    jczxText.setVisibility(View.VISIBLE);
                    jczxImageView.setBackgroundResource(R.drawable.look_down);
                } else {
                    index4 = 0;
                    jczxText.setVisibility(View.GONE);
                    jczxImageView.setBackgroundResource(R.drawable.look_up);
                }
                break;
            case R.id.shoucang:// 收藏
                if (ApplicationContext.userId == null) {// 用户没有登录
                    Toast.makeText(this, "您还没登录呢", Toast.LENGTH_SHORT).show();
                } else {
                    // The outcome of adding to favourites is left to HttpNetWork.
                    HttpNetWork.collectionLouPan(HosePaiPaiSellingHouseDetail.this, houseId, ApplicationContext.userId);
                }
                break;

            case R.id.yyue:// 预约
                if (ApplicationContext.userId == null) {// 用户没有登录
                    Toast.makeText(this, "您还没登录呢", Toast.LENGTH_SHORT).show();
                } else {
                    HttpNetWork.putorder(this, ApplicationContext.userId, houseId);
                }
                break;

            case R.id.jijiaqi:// 计价器
                startActivity(new Intent(HosePaiPaiSellingHouseDetail.this, MeterHousingActivity.class));
                break;
            case R.id.hand_bail_money_text:// 起拍价
                if (ApplicationContext.userId == null) {// 用户没有登录
                    Toast.makeText(this, "您还没登录呢", Toast.LENGTH_SHORT).show();
                } else {
                    // Only blank input is rejected. The amount is sent untrimmed and without
                    // number checks.
                    if(many_rdu.getText().toString().trim().length()==0) {
                        Toast.makeText(this, "您还没输入起拍价", Toast.LENGTH_SHORT).show();
                    }else {
                        HttpNetWork.auctionJoin(this, houseId,ApplicationContext.userId,many_rdu.getText().toString());
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Looks up the tapped entry in ApplicationContext.findLouPansList by position, so position
     * must be within that list. The detail screen is started without extras.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 点击查看详情
        FindLouPan pan = ApplicationContext.findLouPansList.get(position);
        Intent intent = new Intent(HosePaiPaiSellingHouseDetail.this, SellingHouseDetials.class);
        startActivity(intent);

    }
}
