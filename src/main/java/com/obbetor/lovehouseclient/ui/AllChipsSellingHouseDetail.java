/*
 * Shows the detail page for a crowdfunded property listing. onCreate reads the listing's HTML text
 * sections, title, image list, display type and a FindLouPan object from the launching Intent,
 * then binds them into views that initView has already found. Every clickable view calls back into
 * the one onClick switch, which opens other screens, dials the agent, expands or collapses the
 * four text sections, or starts a network request. Joining goes through a dialog whose commit
 * button posts JSON with FinalHttp; collect and payment requests go through HttpNetWork, and their
 * results arrive as broadcasts that MyReceiver turns into toasts using status strings kept in
 * ApplicationContext.
 */
package com.obbetor.lovehouseclient.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 众筹顶部页面
 */

public class AllChipsSellingHouseDetail extends FindBaseActivity implements
		OnClickListener, OnItemClickListener {
	/**
	 * Built anew by yuyueDialog on each call; submitOrder's success callback dismisses whichever
	 * dialog this field holds last.
	 */
	private Dialog dialog;
	/**
	 * Text box inside the current dialog; read by the commit listener both for the emptiness check
	 * and for the content sent.
	 */
	private EditText et_comment;
	private FinalBitmap fb;
	private LinearLayout map_ll;
	private Button share;

	ImageView back = null;// 返回
	LinearLayout xmjs = null;// 项目介绍
	TextView xmjsText = null;
	LinearLayout zbpz = null;// 周边配置
	TextView zbpzText = null;
	LinearLayout jtqy = null;// 交通区域
	TextView jtqyText = null;
	LinearLayout jczx = null;// 家具装修
	TextView jczxText = null;
	ImageView xmjsImageView = null;
	ImageView zbpzImageView = null;
	ImageView jtqyImageView = null;
	ImageView jczxImageView = null;

	/**
	 * Expand flags for the four collapsible sections; onClick reads 0 as collapsed and 1 as
	 * expanded, flips the flag on each tap and swaps the arrow image to match.
	 */
	private int index1 = 0;
	private int index2 = 0;
	private int index3 = 0;
	private int index4 = 0;

	/**
	 * Raw HTML strings exactly as received, kept so the map screen can be handed the same values
	 * again.
	 */
	private String xmjString = null;
	private String zbpzString = null;
	private String jtqyString = null;
	private String jczxString = null;

	private String name = null;
	private TextView titlename = null;
	private MyReceiver myReceiver = null;

	private LinearLayout type0 = null;
	private LinearLayout type1 = null;
	private LinearLayout ggin = null;
	private Button jp_btn = null;
	/**
	 * Display type from the "type" extra, default 0; onCreate uses it only to choose panel
	 * visibility.
	 */
	private int type = 0;// 种类
	private TextView time_tv = null;
	private TextView fanwei = null;
	private FindLouPan findLouPan = null;
	private ImageView backgroud = null;
	private Button soucang = null;

	private String imgUrl = null;
	/**
	 * Pieces of imgUrl split on commas; only the first piece is shown, as the page background.
	 */
	private String tr[] = {};

	private LinearLayout zixun = null;
	private LinearLayout huxing = null;
	private LinearLayout loupantupian = null;
	/**
	 * Copied from findLouPan.id and used as the house id for collecting, joining, paying and the
	 * house-type screen.
	 */
	private String id = null;
	
	private TextView pingujia=null;
	private TextView jingjiazhouqi=null;
	private TextView baozhengjin=null;
	private TextView yanshizhouqi=null;
	private TextView qipaijia=null;
	private TextView jiajiafudu=null;
	private TextView baoliujia=null;
	private TextView leixing_tv = null;
	private TextView goumaiquan = null;
	
	/**
	 * Amount the user types for payment; sent as raw text by the jiaofu click.
	 */
	private EditText jine = null;
	private TextView jiaofu =null;
	
	private TextView jieduan= null;
	private TextView zcze_tv= null;
	private TextView yjz_tv= null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allchips_sellinghouse_detail);
		fb = FinalBitmap.create(this);// 初始化图片加载器
		// Views must be found before the Intent data is bound below, because each setText call
		// uses a field that initView fills.
		initView();// 初始化控件
		initReceiver();// 初始化广播接受者
		xmjString = getIntent().getStringExtra("description");
		zbpzString = getIntent().getStringExtra("surrounding");
		jtqyString = getIntent().getStringExtra("traffic");
		jczxString = getIntent().getStringExtra("renovation");
		imgUrl = getIntent().getStringExtra("imgUrl");
		name = getIntent().getStringExtra("name");
		type = getIntent().getIntExtra("type", 0);
		// The listing object is read straight away for its id, so the launching Intent must carry
		// a FindLouPan under this key.
		findLouPan = (FindLouPan) getIntent().getSerializableExtra(
				"FindLouPan");
		id = findLouPan.id;
		// Cases 0 to 2 all show type0, hide type1 and fanwei and show the join button; only type 0
		// keeps time_tv visible. Any other value leaves the layout's own visibility unchanged.
		switch (type) {
		case 0:
			type0.setVisibility(View.VISIBLE);
			type1.setVisibility(View.GONE);
			time_tv.setVisibility(View.VISIBLE);
			jp_btn.setVisibility(View.VISIBLE);
			fanwei.setVisibility(View.GONE);
			break;
		case 1:
			type0.setVisibility(View.VISIBLE);
			type1.setVisibility(View.GONE);
			time_tv.setVisibility(View.GONE);
			jp_btn.setVisibility(View.VISIBLE);
			fanwei.setVisibility(View.GONE);
			
			break;
		case 2:
			type0.setVisibility(View.VISIBLE);
			type1.setVisibility(View.GONE);
			time_tv.setVisibility(View.GONE);
			jp_btn.setVisibility(View.VISIBLE);
			fanwei.setVisibility(View.GONE);
			
			break;

		default:
			break;
		}
		
		jieduan.setText("第一阶段说明："+findLouPan.stage);
		// The amounts get a yuan suffix, so a total of 500000 is shown as "500000元".
		zcze_tv.setText(findLouPan.total+"元");
		yjz_tv.setText(findLouPan.haveMoney+"元");
		pingujia.setText(findLouPan.assessmentPrice);
		jingjiazhouqi.setText(findLouPan.cycle);
		baozhengjin.setText(findLouPan.guaranteePrice);
		yanshizhouqi.setText(findLouPan.delayCycle);
		qipaijia.setText(findLouPan.startPrice);
		jiajiafudu.setText(findLouPan.range);
		baoliujia.setText(findLouPan.retain);
		goumaiquan.setText(findLouPan.buy);
		// Html.fromHtml turns each section's markup into styled text, so tags in the server text
		// are rendered rather than shown literally.
		xmjsText.setText(Html.fromHtml(xmjString));//设置项目介绍
		zbpzText.setText(Html.fromHtml(zbpzString));//设置周边配置
		jtqyText.setText(Html.fromHtml(jtqyString));//交通区域
		jczxText.setText(Html.fromHtml(jczxString));//家具装修
		titlename.setText(name);
		leixing_tv.setText("众筹");

		
		// A value with no comma becomes a one-element array, so tr[0] is then the whole string;
		// for example "a.jpg,b.jpg" gives {"a.jpg","b.jpg"} and a.jpg is loaded.
		tr=imgUrl.split(",");//分割楼盘图片
		fb.display(backgroud, tr[0]);
	}

	// 初始化控件
	private void initView() {
	
		// These lookups search only inside the type0 container, and those below only inside type1,
		// so the same id could be used elsewhere in the layout without clashing.
		jieduan = (TextView) findViewById(R.id.type0).findViewById(R.id.jieduan);
		zcze_tv = (TextView) findViewById(R.id.type0).findViewById(R.id.zcze_tv);
		yjz_tv = (TextView) findViewById(R.id.type0).findViewById(R.id.yjz_tv);
		
		goumaiquan = (TextView) findViewById(R.id.type1).findViewById(R.id.goumaiquan);
		leixing_tv = (TextView) findViewById(R.id.type1).findViewById(R.id.leixing_tv);
		pingujia = (TextView) findViewById(R.id.type1).findViewById(R.id.pingujia);
		jingjiazhouqi= (TextView) findViewById(R.id.type1).findViewById(R.id.jingjiazhouqi);
		baozhengjin= (TextView) findViewById(R.id.type1).findViewById(R.id.baozhengjin);
		yanshizhouqi= (TextView) findViewById(R.id.type1).findViewById(R.id.yanshizhouqi);
		qipaijia= (TextView) findViewById(R.id.type1).findViewById(R.id.qipaijia);
		jiajiafudu= (TextView) findViewById(R.id.type1).findViewById(R.id.jiajiafudu);
		baoliujia=(TextView) findViewById(R.id.type1).findViewById(R.id.baoliujia);
		
		jine = (EditText) findViewById(R.id.type1).findViewById(R.id.jine);
		jiaofu = (TextView) findViewById(R.id.type1).findViewById(R.id.jiaofu);
		// Every view given this as a listener must have a matching case in onClick, or its taps
		// fall to the default branch and do nothing.
		jiaofu.setOnClickListener(this);
		
		zixun = (LinearLayout) findViewById(R.id.zixun);
		zixun.setOnClickListener(this);

		huxing = (LinearLayout) findViewById(R.id.huxing);
		huxing.setOnClickListener(this);

		loupantupian = (LinearLayout) findViewById(R.id.loupantupian);
		loupantupian.setOnClickListener(this);

		// 收藏
		soucang = (Button) findViewById(R.id.soucang);
		soucang.setOnClickListener(this);

		backgroud = (ImageView) findViewById(R.id.backgroud);
		fanwei = (TextView) findViewById(R.id.fanwei);

		type0 = (LinearLayout) findViewById(R.id.type0);
		type1 = (LinearLayout) findViewById(R.id.type1);
		ggin = (LinearLayout) findViewById(R.id.ggin);
		time_tv = (TextView) findViewById(R.id.time_tv);

		jp_btn = (Button) findViewById(R.id.jp_btn);
		jp_btn.setOnClickListener(this);
		titlename = (TextView) findViewById(R.id.titlename);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		// The four collapsible sections live inside ggin, and each one is a header layout, a text
		// view and an arrow image.
		xmjs = (LinearLayout) ggin.findViewById(R.id.detials_pro_layout);
		xmjs.setOnClickListener(this);
		xmjsText = (TextView) ggin.findViewById(R.id.detials_pro_text);
		xmjsImageView = (ImageView) ggin.findViewById(R.id.detials_pro_img);
		zbpz = (LinearLayout) ggin.findViewById(R.id.detials_around_layout);
		zbpz.setOnClickListener(this);
		zbpzText = (TextView) ggin.findViewById(R.id.detials_around_text);
		zbpzImageView = (ImageView) ggin.findViewById(R.id.detials_around_img);
		jtqy = (LinearLayout) ggin.findViewById(R.id.detials_config_layout);
		jtqy.setOnClickListener(this);
		jtqyText = (TextView) ggin.findViewById(R.id.detials_config_text);
		jtqyImageView = (ImageView) ggin.findViewById(R.id.detials_config_img);
		jczx = (LinearLayout) ggin.findViewById(R.id.detials_change_layout);
		jczx.setOnClickListener(this);
		jczxText = (TextView) ggin.findViewById(R.id.detials_change_text);
		jczxImageView = (ImageView) ggin.findViewById(R.id.detials_change_img);

		share = (Button) findViewById(R.id.share);
		share.setOnClickListener(this);

		map_ll = (LinearLayout) findViewById(R.id.map_ll);
		map_ll.setOnClickListener(this);
	}

	// 初始化广播接受者
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// The same string is used as the action here and as the int extra key read in onReceive.
		filter.addAction("com.obbetor.lovehouseclient");
		registerReceiver(myReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Matches the registration in onCreate, so the receiver lives exactly as long as the
		// activity.
		unregisterReceiver(myReceiver);
	}

	// 蒙板效果的展示
	@SuppressWarnings("deprecation")
	public void yuyueDialog() {
		// Tapping outside the dialog closes it without sending anything.
		dialog = new Dialog(this, R.style.MenuDialogStyle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.zhongchou_dialog);
		dialog.show();

		Window window = dialog.getWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// The size is taken from the screen after show(); for example, a 1920 by 1080 display
		// gives a height of 1152 and a width of 864.
		p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialog.onWindowAttributesChanged(p);

		et_comment = (EditText) window.findViewById(R.id.et_comment);

		LinearLayout ll_commit = (LinearLayout) window
				.findViewById(R.id.ll_commit);
		ll_commit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The trimmed length rejects input made only of whitespace, but the untrimmed text
				// is what gets sent.
				if (et_comment.getText().toString().trim().length() > 0) {
					submitOrder(et_comment.getText().toString(), id);
				} else {
					Toast.makeText(AllChipsSellingHouseDetail.this, "请您填写内容",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	FinalHttp fh;
	protected void submitOrder(String content, String houseid) {

		// Each submission makes a new client and stores it in fh.
		fh = new FinalHttp();
		// 设置请求参数
		JSONObject object = new JSONObject();

		try {
			object.put("uid", ApplicationContext.userId);
			object.put("house_id", houseid);
			object.put("intent", content);
			// money is sent as an empty string here; a typed amount is only sent through the
			// jiaofu path.
			object.put("money", "");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		
		StringEntity stringEntity = null;
		try {
			// Encoding as UTF-8 keeps Chinese text intact in the request body.
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String url = "https://www.crowdhouse.example/index.php/client/crowdfundingJoin";
		// The JSON text is posted with the content type text/plain, and the callbacks run on the
		// UI thread, so they can show toasts directly.
		fh.post(url, stringEntity, "text/plain", new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On failure only a generic message is shown and the dialog stays open, so the
				// user can tap commit again.
				ToastUtils.showMessage(AllChipsSellingHouseDetail.this, "网络异常");

			}

			@Override
			public void onSuccess(Object t) {
				System.out.println("查询龙虎排行榜ttttttttttttt===="+t);
				JSONObject object;
				String err="";
				try {
					object = new JSONObject(t.toString());
					// msg is read after err, so when both keys exist msg wins; for example
					// {"err":"1","msg":"done"} shows "done". If neither key is present, an empty
					// toast is shown.
					if(object.has("err")){
						err = object.getString("err");
					}
					if(object.has("msg")){
						err = object.getString("msg");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showMessage(AllChipsSellingHouseDetail.this, "网络异常");
					return;
				}

				Toast.makeText(AllChipsSellingHouseDetail.this, err, Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				super.onSuccess(t);
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:// 返回
			finish();
			break;
		case R.id.soucang:// 收藏
			// A null userId is the logged-out test used here and in the join and payment branches.
			if(ApplicationContext.userId==null){
				Toast.makeText(this, "您还没登录呢", Toast.LENGTH_SHORT).show();
			}else{
				HttpNetWork.collectionLouPan(this,id,ApplicationContext.userId);
			}
			break;
		case R.id.share:// 分享
			// The share sheet offers a fixed text with the page title as the chooser caption.
			Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
			shareintent.setType("text/plain");
			shareintent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			shareintent.putExtra(Intent.EXTRA_TEXT,
					"http://openbox.mobilem.360.cn/index/d/sid/3046159");
			shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(shareintent, getTitle()));
			break;
		case R.id.map_ll:
			// The map screen gets the same section texts, name and image list this page received,
			// plus the address, prize and coordinate from the listing.
			Intent intent1 = new Intent(AllChipsSellingHouseDetail.this, SellingMapActivity.class);
			intent1.putExtra("address", findLouPan.address);
			intent1.putExtra("description",xmjString);
			intent1.putExtra("surrounding", zbpzString);
			intent1.putExtra("traffic", jtqyString);
			intent1.putExtra("renovation", jczxString);
			intent1.putExtra("name", name);
			intent1.putExtra("houseId", findLouPan.id);
			intent1.putExtra("imgUrl", imgUrl);
			intent1.putExtra("prize",findLouPan.prize);
			intent1.putExtra("coordinate", findLouPan.coordinate);
			startActivity(intent1);
			break;
		case R.id.zixun:// 楼盘需要打电话的页面


			// ACTION_DIAL only opens the dialer with the agent's number filled in; the user still
			// has to place the call.
			Intent phone = new Intent("android.intent.action.DIAL", Uri.parse("tel:"+findLouPan.commissionerPhone));
    		startActivity(phone);
			break;
		case R.id.huxing:// 楼盘户型

			Intent nIntent = new Intent(AllChipsSellingHouseDetail.this, ActionHuXingActivity.class);
			nIntent.putExtra("houseId", id);
			startActivity(nIntent);
			break;
		case R.id.loupantupian:// 楼盘图片

			Intent lIntent = new Intent(AllChipsSellingHouseDetail.this, LouPanTuPianActivity.class);
			lIntent.putExtra("imgUrl", imgUrl);
			lIntent.putExtra("name", name);
			startActivity(lIntent);
			break;
		case R.id.jp_btn:// 我要参与
			// Logged-out users go to the login screen instead of the join dialog; after they come
			// back, another tap is needed to open it.
			if (ApplicationContext.userId == null) {// 去登录
				Intent intent = new Intent(AllChipsSellingHouseDetail.this,
						LoginActivity.class);
				startActivity(intent);
			} else {
				// 蒙板提交
				
				yuyueDialog();
			}
			break;
		case R.id.detials_pro_layout:// 项目介绍
			// The four cases below follow the same pattern, each with its own flag, text view and
			// arrow image.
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
		case R.id.detials_around_layout:// 周边配置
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
		case R.id.detials_change_layout:// 家具装修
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
		case R.id.jiaofu:// 缴付
			// Checks run in order, login first and then a blank amount; the amount itself is
			// passed as typed, without trimming.
			if(ApplicationContext.userId==null){
				Toast.makeText(this, "您还没登录呢", Toast.LENGTH_SHORT).show();
			}else if(jine.getText().toString().trim().length()==0){
				Toast.makeText(this, "您还没输入众筹金额", Toast.LENGTH_SHORT).show();
			}else{
				HttpNetWork.goCrowdPath(this,ApplicationContext.userId,id,jine.getText().toString());
			}
			break;
			

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Reads the listing at the tapped position from the shared list, then opens
		// SellingHouseDetials with an Intent that carries no extras.
		FindLouPan pan = ApplicationContext.findLouPansList.get(arg2);

		Intent intent = new Intent(AllChipsSellingHouseDetail.this,
				SellingHouseDetials.class);
		startActivity(intent);

	}

	/**
	 * Maps each broadcast result code to a toast, reading the result text that was stored in
	 * ApplicationContext fields before the broadcast was sent.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// 得到广播中的数据并显示出来
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			// The int extra picks which shared status field to read; values that match no case do
			// nothing.
			switch (type) {
			case ApplicationContext.COLLECTLOUP:
	            // For collecting, only an "ok" result shows a toast; any other result is silent.
	            if(("ok").equals(ApplicationContext.collectTuangou)){
	            	Toast.makeText(AllChipsSellingHouseDetail.this, "收藏成功", Toast.LENGTH_SHORT).show();
	             }
	            break;
			case ApplicationContext.TiJiaoYiXiang:
	             // For the other two results, anything other than "ok" is shown as the toast text
	             // itself, so the server's message reaches the user.
	             if(("ok").equals(ApplicationContext.yixiang)){
	            	 Toast.makeText(AllChipsSellingHouseDetail.this, "预约成功", Toast.LENGTH_SHORT).show();
	             }else {
	            	 Toast.makeText(AllChipsSellingHouseDetail.this, ApplicationContext.yixiang, Toast.LENGTH_SHORT).show();
	            }
	             break;
			case ApplicationContext.MAKEZC:
	             if(("ok").equals(ApplicationContext.makeZC)){
	            	 Toast.makeText(AllChipsSellingHouseDetail.this, "众筹成功", Toast.LENGTH_SHORT).show();
	             }else {
	            	 Toast.makeText(AllChipsSellingHouseDetail.this, ApplicationContext.makeZC, Toast.LENGTH_SHORT).show();
	            }
	             break;
			default:
				break;
			}
				
			}
		}
}
