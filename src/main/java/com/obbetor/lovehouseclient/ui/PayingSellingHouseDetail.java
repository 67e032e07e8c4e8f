/*
 * Shows the detail screen for one housing project, built entirely from intent extras. The
 * description is rendered as HTML in two WebViews, the surrounding, traffic and renovation texts
 * go through Html.fromHtml, and the first entry of the comma-separated image list becomes the
 * background. Four header rows each toggle their text section with a 0/1 flag. Collecting is a
 * two-step broadcast exchange: the collect button sets `collecting` and requests the user's
 * collection list, then `MyReceiver` checks that list with `deteleRe` and, if the project is
 * absent, sends the collect request, whose result arrives as another broadcast. The appointment
 * dialog posts a JSON order with FinalHttp and closes only when the server answers "ok".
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
import com.obbetor.lovehouseclient.jsonbean.MyCollection;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.JsonRequire;
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class PayingSellingHouseDetail extends FindBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	ImageView back = null;
	LinearLayout xmjs = null;
	WebView xmjsText = null;
	LinearLayout zbpz = null;
	TextView zbpzText = null;
	LinearLayout jtqy = null;
	TextView jtqyText = null;
	LinearLayout jczx = null;
	TextView jczxText = null;

	ImageView xmjsImageView = null;
	ImageView zbpzImageView = null;
	ImageView jtqyImageView = null;
	ImageView jczxImageView = null;
	/**
	 * Expand flags for the four sections: 0 means the next click shows the text and sets the arrow
	 * to look_down, and 1 means it hides the text and sets look_up. All four start at 0, so the
	 * first click always shows the section, whatever the layout's initial visibility.
	 */
	private int index1 = 0;
	private int index2 = 0;
	private int index3 = 0;
	private int index4 = 0;
	private MyReceiver myReceiver = null;
	private String xmjString = null;
	private String zbpzString = null;
	private String jtqyString = null;
	private String jczxString = null;
	private String name = null;
	private TextView titlename = null;
	private Button collect_id = null;
	private String houseId = null;
	private LinearLayout yuyuekanfang = null;
	private LinearLayout details_cal_layout = null;
	private LinearLayout huxing = null;
	private LinearLayout loupantupian = null;
	/**
	 * Image URLs from the comma-separated `imgUrl` extra; only element 0 is displayed here.
	 */
	private String[] tr = new String[]{};
	private FinalBitmap fb = null;
	private String imgUrl = null;
	private ImageView background = null;
	private String address;
	private Button collect_share;
	private WebView detials_pro;
	private String coordinate;
	private ImageView details_map_img;
	private String prize;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paying_sellinghouse_detail);
		fb = FinalBitmap.create(this);
		initView();
		xmjString = this.getIntent().getStringExtra("description");
		zbpzString = this.getIntent().getStringExtra("surrounding");
		jtqyString = this.getIntent().getStringExtra("traffic");
		jczxString = this.getIntent().getStringExtra("renovation");
		name = this.getIntent().getStringExtra("name");
		houseId = this.getIntent().getStringExtra("id");
		imgUrl = this.getIntent().getStringExtra("imgUrl");
		address = this.getIntent().getStringExtra("address");
		prize = this.getIntent().getStringExtra("prize");
		coordinate = this.getIntent().getStringExtra("coordinate");
		// The same description HTML goes into both the collapsible WebView and the always-present
		// `detials_pro` WebView. The charset is carried in the MIME type, so the encoding argument
		// is left null.
		xmjsText.loadData(xmjString, "text/html; charset=UTF-8", null);
		detials_pro.loadData(xmjString, "text/html; charset=UTF-8", null);
		zbpzText.setText(Html.fromHtml(zbpzString));
		jtqyText.setText(Html.fromHtml(jtqyString));
		jczxText.setText(Html.fromHtml(jczxString));
		titlename.setText(name);
		
		// Registered here and unregistered in `onDestroy`; both calls must stay paired.
		initReceiver();
		// For example, "a.jpg,b.jpg" gives tr = ["a.jpg", "b.jpg"] and the background loads a.jpg.
		// A value without commas gives a one-element array holding the whole string.
		tr = imgUrl.split(",");
		fb.display(background, tr[0]);
	}

	private void initView() {
		background = (ImageView) this.findViewById(R.id.background);
		loupantupian = (LinearLayout) this.findViewById(R.id.loupantupian);
		loupantupian.setOnClickListener(this);
		huxing = (LinearLayout) this.findViewById(R.id.huxing);
		huxing.setOnClickListener(this);
		details_cal_layout = (LinearLayout) this.findViewById(R.id.details_cal_layout);
		details_cal_layout.setOnClickListener(this);
		yuyuekanfang = (LinearLayout) this.findViewById(R.id.yuyuekanfang);
		yuyuekanfang.setOnClickListener(this);
		collect_id = (Button) this.findViewById(R.id.collect_id);
		collect_id.setOnClickListener(this);
		titlename = (TextView) this.findViewById(R.id.titlename);
		back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(this);

		xmjs = (LinearLayout) this.findViewById(R.id.detials_pro_layout);
		xmjs.setOnClickListener(this);
		xmjsText = (WebView) this.findViewById(R.id.detials_pro_text);
		xmjsText.getSettings().setJavaScriptEnabled(true);
		xmjsImageView = (ImageView) findViewById(R.id.detials_pro_img);
		zbpz = (LinearLayout) this.findViewById(R.id.detials_around_layout);
		zbpz.setOnClickListener(this);
		zbpzText = (TextView) this.findViewById(R.id.detials_around_text);
		zbpzImageView = (ImageView) findViewById(R.id.detials_around_img);
		jtqy = (LinearLayout) this.findViewById(R.id.detials_config_layout);
		jtqy.setOnClickListener(this);
		jtqyText = (TextView) this.findViewById(R.id.detials_config_text);
		jtqyImageView = (ImageView) findViewById(R.id.detials_config_img);
		jczx = (LinearLayout) this.findViewById(R.id.detials_change_layout);
		jczx.setOnClickListener(this);
		jczxText = (TextView) this.findViewById(R.id.detials_change_text);
		jczxImageView = (ImageView) findViewById(R.id.detials_change_img);

		collect_share = (Button) this.findViewById(R.id.collect_share);
		collect_share.setOnClickListener(this);
		details_map_img = (ImageView) this.findViewById(R.id.details_map_img);
		details_map_img.setOnClickListener(this);
		detials_pro = (WebView) this.findViewById(R.id.detials_pro);
		detials_pro.getSettings().setJavaScriptEnabled(true);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseclient");
		registerReceiver(myReceiver, filter);
	}

	/**
	 * Returns true when at least one entry's `project` equals `index`, and false for an empty
	 * list. `MyReceiver` uses it to decide whether the project is already collected.
	 */
	public Boolean deteleRe(List<MyCollection> listMax, String index) {
		Boolean flag = false;
		for (int i = 0; i < listMax.size(); i++) {
			Iterator<MyCollection> iter = listMax.iterator();
			while (iter.hasNext()) {
				MyCollection collection = iter.next();
				if (collection.project.equals(index)) {
					flag = true;
				}
			}
		}
		return flag;

	}

	/**
	 * Receives broadcasts on the action "com.obbetor.lovehouseclient" and switches on an int extra
	 * stored under that same key.
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			// The appointment result is read from the static `ApplicationContext.yixiang`. "ok"
			// shows the success toast; any other value is shown as the message itself.
			case ApplicationContext.TiJiaoYiXiang:
				if ("ok".equals(ApplicationContext.yixiang)) {
					Toast.makeText(PayingSellingHouseDetail.this, "预约成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PayingSellingHouseDetail.this, ApplicationContext.yixiang, Toast.LENGTH_SHORT).show();
				}
				break;
			case ApplicationContext.MyCOLLECTION:// 查询收藏楼盘是否存在列表中
				// The collection list can arrive for reasons other than this screen's collect
				// button. It is acted on only when `collecting` was set by a collect click, and it
				// is cleared at once so a later list broadcast cannot trigger a second collect
				// request.
				if (!collecting) {
					break;
				}
				collecting = false;
				if (deteleRe(ApplicationContext.myCollectionsList, houseId)) {
					ToastUtils.showMessage(PayingSellingHouseDetail.this, "您已经收藏过了");
				} else {
					// Sends the collect request; its completion comes back as a COLLECTLOUP
					// broadcast handled below.
					HttpNetWork.collectionLouPan(PayingSellingHouseDetail.this, houseId, ApplicationContext.userId);
				}
				break;
			case ApplicationContext.COLLECTLOUP:
				ToastUtils.showMessage(PayingSellingHouseDetail.this, "收藏成功");
				break;
			default:
				break;
			}
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	/**
	 * Builds the appointment dialog and stores it in `dialog`, and its input in `et_comment`, so
	 * the submit listener and `submitOrder`'s callback can reach them. The size is applied after
	 * `show()`, at 80% of display width and 60% of height: on a 1080x1920 display that is 864 wide
	 * and 1152 high.
	 */
	public void yuyueDialog() {
		 dialog = new Dialog(PayingSellingHouseDetail.this,
				R.style.MenuDialogStyle);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.yuyue_dialog);
		dialog.show();

		Window window = dialog.getWindow();

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = (int) (display.getHeight() * 0.6);
		params.width = (int) (display.getWidth() * 0.8);
		dialog.onWindowAttributesChanged(params);

		et_comment = (EditText) window.findViewById(R.id.et_comment);
		LinearLayout ll_commit = (LinearLayout) window.findViewById(R.id.ll_commit);

		ll_commit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Whitespace-only input is rejected, but the untrimmed text is what gets
				// submitted.
				if (et_comment.getText().toString().trim().length() > 0) {
					submitOrder(et_comment.getText().toString());
				} else {
					Toast.makeText(PayingSellingHouseDetail.this, "请您填写内容", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	/**
	 * Sends {user, project, intent} as a UTF-8 JSON string with content type text/plain. The reply
	 * is parsed by `JsonRequire.RegisterUser`: "ok" shows a success toast and closes the dialog,
	 * any other message is shown as a toast and the dialog stays open, and a transport failure
	 * shows a network-error toast.
	 */
	protected void submitOrder(String content) {
		fh = new FinalHttp();
		JSONObject json = new JSONObject();

		try {
			json.put("user", ApplicationContext.userId);
			json.put("project", houseId);
			json.put("intent", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(json.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		fh.post("http://www.housing-portal.example/index.php/client/order", stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(PayingSellingHouseDetail.this, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查询龙虎排行榜ttttttttttttt====" + t);
						// Starts as the network-error text so that a JSON parse failure still
						// shows a message instead of passing.
						String msg = "网络异常";
						try {
							msg = JsonRequire.RegisterUser(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (!"ok".equals(msg)) {
							Toast.makeText(PayingSellingHouseDetail.this, msg, Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(PayingSellingHouseDetail.this, "提交成功", Toast.LENGTH_SHORT).show();
						// Dismisses the most recently created dialog held in the `dialog` field.
						dialog.dismiss();
						super.onSuccess(t);
					}
				});

	}

	private Dialog dialog = null;
	/**
	 * True from a collect click until the next MyCOLLECTION broadcast is handled.
	 */
	private boolean collecting = false;// 收藏按钮查询的收藏列表未到
	FinalHttp fh;
	private EditText et_comment;
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.details_map_img:
			// Forwards every detail extra to the map screen; the project id is sent under
			// "houseId", not the "id" key this screen reads.
			Intent intent = new Intent(PayingSellingHouseDetail.this, SellingMapActivity.class);
			intent.putExtra("address", address);
			intent.putExtra("description", xmjString);
			intent.putExtra("surrounding", zbpzString);
			intent.putExtra("traffic", jtqyString);
			intent.putExtra("renovation", jczxString);
			intent.putExtra("name", name);
			intent.putExtra("houseId", houseId);
			intent.putExtra("imgUrl", imgUrl);
			intent.putExtra("prize", prize);
			intent.putExtra("coordinate", coordinate);
			startActivity(intent);
			break;
		case R.id.huxing:
			Intent nIntent = new Intent(this, HuXingActivity.class);
			nIntent.putExtra("houseId", houseId);
			startActivity(nIntent);
			break;
		case R.id.loupantupian:
			Intent lIntent = new Intent(this, LouPanTuPianActivity.class);
			lIntent.putExtra("imgUrl", imgUrl);
			lIntent.putExtra("name", name);
			startActivity(lIntent);
			break;
		case R.id.yuyuekanfang:
			// Without a logged-in user the login screen opens instead of the appointment dialog.
			if (ApplicationContext.userId == null) {
				Intent intentlogin = new Intent(this, LoginActivity.class);
				startActivity(intentlogin);
			}else{
				yuyueDialog();
			}
			break;
		case R.id.details_cal_layout:
			Intent jisuanqiIntent = new Intent(this, MeterHousingActivity.class);
			startActivity(jisuanqiIntent);
			break;
		case R.id.detials_pro_layout:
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
		case R.id.detials_around_layout:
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
		case R.id.detials_config_layout:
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
		case R.id.detials_change_layout:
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

		case R.id.collect_id:
			// Collecting needs a logged-in user. The user's collection list is fetched first, and
			// the actual collect request is decided in `MyReceiver` once that list arrives.
			if (ApplicationContext.userId == null) {
				Toast.makeText(PayingSellingHouseDetail.this, "您还没登录呢", Toast.LENGTH_SHORT).show();
			} else {
				collecting = true;
				HttpNetWork.selectHouseSCPath(PayingSellingHouseDetail.this, ApplicationContext.userId);
			}

			break;
		case R.id.collect_share:
			// Plain-text share sent through a chooser titled with this activity's title.
			Intent shareintent = new Intent(Intent.ACTION_SEND);
			shareintent.setType("text/plain");
			shareintent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			shareintent.putExtra(Intent.EXTRA_TEXT, "http://openbox.mobilem.360.cn/index/d/sid/3046159");
			shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(shareintent, getTitle()));
			break;
		}
	}

	/**
	 * Looks up the clicked position in the global `findLouPansList` and opens
	 * `SellingHouseDetials`; the intent it starts carries no extras.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		FindLouPan pan = ApplicationContext.findLouPansList.get(arg2);
		Intent intent = new Intent(PayingSellingHouseDetail.this, SellingHouseDetials.class);

		startActivity(intent);
	}
}
