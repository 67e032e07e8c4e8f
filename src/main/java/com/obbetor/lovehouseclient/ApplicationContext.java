/*
 * Keeps the app's process-wide state and signs the saved user in when the process starts. onCreate
 * sets up the map and cloud SDKs, reads the stored account, and if one is found calls login().
 * login() posts the credentials asynchronously, and on success fills the static user fields and
 * saves the account to the "user" preferences. The static lists and int codes are shared through
 * the class rather than through an instance. Other helpers cache a WindowManager, one overlay
 * LayoutParams and the screen size, build a detached instance from a login reply, and send an
 * int-coded broadcast.
 */
package com.obbetor.lovehouseclient;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.avos.avoscloud.AVOSCloud;
import com.baidu.mapapi.SDKInitializer;
import com.obbetor.lovehouseclient.jsonbean.AdvList;
import com.obbetor.lovehouseclient.jsonbean.FindLouPan;
import com.obbetor.lovehouseclient.jsonbean.HousePrice;
import com.obbetor.lovehouseclient.jsonbean.HuXing;
import com.obbetor.lovehouseclient.jsonbean.IntentY;
import com.obbetor.lovehouseclient.jsonbean.LineChart;
import com.obbetor.lovehouseclient.jsonbean.MyCollection;
import com.obbetor.lovehouseclient.jsonbean.MyGroupList;
import com.obbetor.lovehouseclient.jsonbean.MyMessages;
import com.obbetor.lovehouseclient.jsonbean.MyTuanGou;
import com.obbetor.lovehouseclient.jsonbean.NewList;
import com.obbetor.lovehouseclient.jsonbean.Pingjia;
import com.obbetor.lovehouseclient.jsonbean.TigerRank;
import com.obbetor.lovehouseclient.util.SharePreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationContext extends Application {

	/**
	 * Every static field below lives for the whole process and is shared by all readers; nothing
	 * in this class clears the lists, so they keep their contents until other code replaces or
	 * empties them.
	 */
	public static int sharedId = 0; // 分享的个数
	public static List<TigerRank> tigerRanksList = new ArrayList<TigerRank>();
	public static String userNickName = "";
	public static List<String> cityList = new ArrayList<String>();// 城市名称列表
	public static String myLocation = "";// 定位位置
	public static String loveString = null;// 社区最爱
	public static String addTuangou = null;// 团购加减
	public static String yixiang = null;
	public static String addxuanyan = null;// 宣言加减
	public static String addJingPai = null;// 竞拍
	public static String setName = null;// 修改名称
	public static String setPhone = null;// 修改电话
	public static String getMoney = null;// 退团
	public static String setPassword = null;// 修改密码
	public static String changepasswords = null;// 修改密码
	public static String setSex = null;// 修改性别:0代表女，1代表男
	public static String collectTuangou = null;// 收藏团购
	public static String addyijian = null;// 意见
	public static String makeZC = null;// 众筹加减
	public static String loginErr = null;
	public static String pjiaString = null;// 评价
	public static Boolean isRegistered = false;
	public static int indexmys = -1;
	public static List<MyGroupList> myGroupLists = new ArrayList<MyGroupList>();
	public static List<FindLouPan> findLouPansList = new ArrayList<FindLouPan>();
	public static List<String> areasList = new ArrayList<String>();
	public static List<FindLouPan> findTuanGouList = new ArrayList<FindLouPan>();
	public static List<FindLouPan> findzongcList = new ArrayList<FindLouPan>();
	public static List<FindLouPan> jingpaiList = new ArrayList<FindLouPan>();
	public static List<MyTuanGou> myfFindLouPans = new ArrayList<MyTuanGou>();
	public static List<MyTuanGou> myzhongcList = new ArrayList<MyTuanGou>();
	public static List<MyCollection> myCollectionsList = new ArrayList<MyCollection>();
	public static List<MyGroupList> myJpaiList = new ArrayList<MyGroupList>();
	public static List<MyMessages> mysList = new ArrayList<MyMessages>();
	public static List<IntentY> intentYs = new ArrayList<IntentY>();
	public static List<IntentY> yesintentYs = new ArrayList<IntentY>();
	public static List<Pingjia> pingjia = new ArrayList<Pingjia>();
	public static List<Map<String, Object>> pingjialist = new ArrayList<Map<String, Object>>();
	public static List<Map<String, Object>> weipingjialist = new ArrayList<Map<String, Object>>();
	public static List<HuXing> huXingsList = new ArrayList<HuXing>();
	public static List<AdvList> loveList = new ArrayList<AdvList>();
	public static List<NewList> newLists = new ArrayList<NewList>();
	public static List<AdvList> advLists = new ArrayList<AdvList>();
	public static List<AdvList> citylList = new ArrayList<AdvList>();// 城市
	public static List<AdvList> wenList = new ArrayList<AdvList>();// 文化
	public static List<AdvList> zhuanyeList = new ArrayList<AdvList>();// 专业
	public static List<AdvList> dianshangList = new ArrayList<AdvList>();// 电商
	public static List<AdvList> xieziList = new ArrayList<AdvList>();// 写字楼
	public static List<AdvList> haiwaiList = new ArrayList<AdvList>();// 海外
	public static List<NewList> loupandongtaiList = new ArrayList<NewList>();
	public static List<HousePrice> pricesList = new ArrayList<HousePrice>();
	public static List<LineChart> lineChartsList = new ArrayList<LineChart>();
	/**
	 * The int codes in this block are all distinct, so code that compares on the value can tell
	 * each one apart; keep any new code distinct from all of them.
	 */
	public static final int USER_LOGIN = 1;// 登录
	public static final int MESSAGECODE_SCCUSS = 2;// 数据加载成功
	/**
	 * Used as the broadcast action string, and sendBroadcast also uses it as the extra key that
	 * carries the int code.
	 */
	public static final String LOVEHOUSECLIENT_NOTIFI = "com.obbetor.lovehouseclient";
	public static final int MESSAGECODE_FIU = 3;// 数据加载失败
	public static final int CHANGEMESS = 4;
	public static final int SECECTHOUSE = 5;
	public static final int GETAREASLIST = 6;
	public static final int TUANGOUHOUSE = 7;
	public static final int ZONGCHOU = 8;
	public static final int JINGPAI = 9;
	public static final int DICHANZIXUN = 17;
	public static final int LOUPANDT = 18;
	public static final int LOVEDIAN = 19;
	public static final int PINGLUN = 20;
	public static final int HOUSEPRICE = 21;
	public static final int ZHEXIANTU = 22;
	public static final int CANJIATUANGOU = 23;
	public static final int COLLECTLOUP = 24;
	public static final int NOTCOLLECTLOUP = 25;
	public static final int MyTUANGOU = 33;
	public static final int MyZONGCHOU = 34;
	public static final int MyCOLLECTION = 35;
	public static final int MYJINGPAI = 36;
	public static final int MYMESSAGE = 37;
	public static final int AddMYJINGPAI = 38;
	public static final int CHANGENAME = 39;
	public static final int CHANGESEX = 40;
	public static final int XUANYAN = 41;
	public static final int CHANGEPHONE = 49;
	public static final int CHANGEPASSWORD = 50;
	public static final int CHANGEPASSWORDS = 73;
	public static final int GETMONEY = 51;// 退团
	public static final int ADVLIST = 52;// 广告
	public static final int CITYGTT = 53;// 同城打折
	public static final int WENHUA = 54;// 文化
	public static final int ZHUANYE = 55;// 专业
	public static final int DIANSHANG = 56;// 电商
	public static final int XieZI = 57;// 写字楼
	public static final int HAIWAI = 65;// 海外

	public static final int YIJIAN = 66;// 意见
	public static final int YUYUE = 67;// 购房预约
	public static final int TiJiaoYiXiang = 68;// 认筹提交意向
	public static final int HUXING = 69;// 楼盘选房
	public static final int LoveBaoDian = 70;
	public static final int isExist = 71;// 判断是否存在
	public static final int MAKEZC = 72;
	public static final int PINGJIA = 80;// 评价
	public static final int MYPINGJIA = 18210;// 评价
	public static final int GETCITY = 26914;
	public static final int TIGERRANK = 26402;// 排行
	public static final int DISSSCANG = 9762;
	/**
	 * Static profile of the signed-in user, written by the login reply handler and mirrored by
	 * most instance setters; they stay null until a login succeeds.
	 */
	public static String userId;
	public static String userPhoneId;
	public static String usercount;
	public static String userphone;
	public static String useremail;
	public static String userrealName;
	public static String usercreateTime;
	public static String usersex;
	public static String userimg;
	public static String userdeclare;
	public static String userstore;
	public static String userPassword;
	/**
	 * Per-instance copies of the profile, filled by fromJson or the setters; setId and the other
	 * mirroring setters write the static field as well.
	 */
	public Bitmap touxiangPath;
	String id;
	String count;
	String phone;
	String email;
	String nickName;
	String realName;
	String createTime;
	String sex;
	String img;
	String declare;
	String store;
	String LocationCity;
	double latitude;// 添加 定位到的城市名称 纬度 经度 城市名称
	double longitude;

	/**
	 * Credentials loaded in onCreate and sent by login(); they are kept so the success handler can
	 * store them in the static fields and preferences.
	 */
	private String username;
	private String password;

	@Override
	public void onCreate() {
		super.onCreate();
		// The map SDK gets the application context and the cloud SDK gets this Application; both
		// run before the login request is sent.
		SDKInitializer.initialize(getApplicationContext());
		AVOSCloud.initialize(this, "YOUR_AVOS_APP_ID",
				"YOUR_AVOS_APP_KEY");
		AVOSCloud.setDebugLogEnabled(true);
		// A username is taken only when readInPassword returns 1; any other value leaves it empty,
		// which skips the automatic login. The password is read either way.
		username = SharePreferencesUtil.readInPassword(this) == 1 ? SharePreferencesUtil.readInUserId(this) : "";
		password = SharePreferencesUtil.readInUserPassword(this);
		// With no saved username, no request is made and the static user fields stay null.
		if (!username.equals("")) {
			login();
		}
	}

	/**
	 * Sends {"id": username, "pwd": password} as a UTF-8 text/plain body and returns at once; the
	 * callback runs later, so callers cannot expect userId to be set right after onCreate.
	 */
	private void login() {
		FinalHttp fh = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("id", username);
			object.put("pwd", password);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		System.out.println(username + "=============objectobjectobject登录");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		fh.post("https://www.lovehouse.example/index.php/user/login", stringEntity, "text/plain", new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("登录================" + t);
				JSONObject object;
				try {
					object = new JSONObject(t.toString());
					// "err" is checked first, so a reply that has both "err" and "user" sets only
					// loginErr. A reply with neither key changes nothing.
					if (object.has("err")) {
						loginErr = object.getString("err");
					} else if (object.has("user")) {
						String user = object.getString("user");
						// The "user" value is read as a string and parsed again as its own object;
						// optString gives "" for any missing key, so absent profile fields become
						// empty strings, not null.
						JSONObject json = new JSONObject(user.toString());
						ApplicationContext.userId = json.optString("id");
						ApplicationContext.usercount = json.optString("count");
						ApplicationContext.userphone = json.optString("phone");
						ApplicationContext.useremail = json.optString("email");
						ApplicationContext.userNickName = json.optString("nickName");
						ApplicationContext.userrealName = json.optString("realName");
						ApplicationContext.usercreateTime = json.optString("createTime");
						ApplicationContext.usersex = json.optString("sex");
						ApplicationContext.userimg = json.optString("img");
						ApplicationContext.userdeclare = json.optString("declare");
						ApplicationContext.userstore = json.optString("store");
						// userPhoneId takes the login name that was sent, not the "id" returned by
						// the server.
						ApplicationContext.userPhoneId = username;
						ApplicationContext.userPassword = password;
						// commit() writes the preferences synchronously; the keys "username" and
						// "userpass" are what this handler stores.
						SharedPreferences settings = getSharedPreferences("user", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("username", username);
						editor.putString("userpass", password);
						editor.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// ===================================悬浮窗==================================================
	private static WindowManager mManager = null;
	/**
	 * A single LayoutParams object is cached and handed to every caller of getLayoutParam.
	 */
	private static WindowManager.LayoutParams wmParams = null;
	/**
	 * 0 means the screen has not been measured yet; resetScreen fills both values once.
	 */
	public static int iScreenWidth = 0;
	public static int iScreenHeight = 0;

	/**
	 * Caches the first WindowManager obtained. If getSystemService throws, the exception is
	 * swallowed and null is returned; the next call tries again.
	 */
	public static WindowManager getWindowManager(Context context) {
		try {
			if (mManager == null) {
				mManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			}
		} catch (Exception e) {
		}
		return mManager;
	}

	public static WindowManager.LayoutParams getLayoutParam() {
		if (wmParams == null) {
			wmParams = new WindowManager.LayoutParams(-1, 4);
			wmParams.windowAnimations = 0;
			wmParams.format = PixelFormat.TRANSLUCENT;
			// This assignment replaces the flags value passed to the constructor above.
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			wmParams.gravity = Gravity.TOP;
		}
		// Width and height are set again on every call because the same shared object goes to
		// every caller, and any of them may have changed these values.
		wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return wmParams;
	}

	public static void resetScreen(Context context) {
		// Measures only while either value is 0, so later rotation does not change the stored
		// size.
		if (iScreenHeight == 0 || iScreenWidth == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			ApplicationContext.getWindowManager(context).getDefaultDisplay().getMetrics(dm);
			int iWidth = dm.widthPixels;
			int iHeight = dm.heightPixels;
			// Stores portrait orientation, with the shorter side as width: a 1920×1080 landscape
			// reading gives width 1080 and height 1920.
			if (iWidth <= iHeight) {
				iScreenWidth = dm.widthPixels;
				iScreenHeight = dm.heightPixels;
			} else {
				iScreenHeight = dm.widthPixels;
				iScreenWidth = dm.heightPixels;
			}
		}
	}

	/**
	 * Returns the static userId, not the instance field the other getters use, so it reflects the
	 * last login or the last setId on any instance.
	 */
	public String getId() {
		return userId;
	}

	public void setId(String id) {
		// Chained assignment: the instance field and the static userId both receive the same
		// value.
		this.id = userId = id;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = usercount = count;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = userphone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = useremail = email;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = userNickName = nickName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = userrealName = realName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = usercreateTime = createTime;
	}

	public String getLocationCity() {
		return LocationCity;
	}

	public void setLocationCity(String locationCity) {
		// Unlike most setters here, this one has no static mirror.
		LocationCity = locationCity;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = usersex = sex;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = userimg = img;
	}

	public String getDeclare() {
		return declare;
	}

	public void setDeclare(String declare) {
		this.declare = userdeclare = declare;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = userstore = store;
	}

	/**
	 * Expects a top-level "user" key whose value is itself JSON; getString throws JSONException if
	 * the key is missing. Only the id goes through its setter, so userId is the one static field
	 * this changes; the other values stay instance-only.
	 */
	public void fromJson(Object t) throws JSONException

	{
		String user = null;
		JSONObject object = new JSONObject(t.toString());
		user = object.getString("user");
		JSONObject json = new JSONObject(user.toString());
		setId(json.optString("id"));
		count = json.optString("count");
		phone = json.optString("phone");
		email = json.optString("email");
		nickName = json.optString("nickName");
		realName = json.optString("realName");
		createTime = json.optString("createTime");
		sex = json.optString("sex");
		img = json.optString("img");
		declare = json.optString("declare");
		store = json.optString("store");
	}

	/**
	 * Builds a plain instance with new rather than using the running Application. On a parse error
	 * the exception is printed and the instance is still returned, with its fields null, or with
	 * only id set if the failure comes after setId.
	 */
	public static ApplicationContext createFromJson(Object t) {
		ApplicationContext user = new ApplicationContext();
		try {
			user.fromJson(t);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 发送广播
	 * @param action LOVEHOUSECLIENT_NOTIFI
	 */
	public static void sendBroadcast(String action,int type,Context context) {
		// The action string is used both as the intent action and as the key of the int extra, so
		// a receiver must read the code with that same key. Any exception is swallowed, so a
		// failed send gives no sign to the caller.
		try {
			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra(action, type);
			context.sendBroadcast(intent);
		} catch (Exception e) {
		}
	}
}
