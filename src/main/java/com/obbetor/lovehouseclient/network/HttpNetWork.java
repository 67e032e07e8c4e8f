/*
 * Wraps the app's HTTP endpoints as public static methods. Each method builds a small JSON body
 * from its arguments and posts it through FinalHttp as UTF-8 with content type text/plain. The
 * reply is handled in an anonymous AjaxCallBack, so no method returns a result. Most success
 * handlers parse the reply, write it into static fields or lists on ApplicationContext, then call
 * ApplicationContext.sendBroadcast with an action constant so screens can read those fields.
 * Several methods share one list or one action, so when their replies overlap, the one that
 * arrives last decides what receivers see.
 */
package com.obbetor.lovehouseclient.network;

import android.app.Activity;
import android.widget.Toast;

import com.obbetor.lovehouseclient.ApplicationContext;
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
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpNetWork {
	/**
	 * Holds the client made by the most recent call. All methods except pingjiaPath and
	 * loupanSearchDate reassign it just before posting, and nothing reads it after post is called,
	 * so it carries no state from one request to the next.
	 */
	static FinalHttp httpClient;
	//获取*所有开放城市*接口
	public static void getCityListw(final Activity activity) {
		// No parameters are sent: the body is an empty JSON object. The cities reply feeds
		// ApplicationContext.cityList and the GETCITY broadcast. selectCityPath posts the same
		// request but only logs the reply.
		JSONObject jsonObject = new JSONObject();
		httpClient = new FinalHttp();
		// The entity starts null and is replaced only if encoding succeeds. UTF-8 is a charset
		// every Java platform must support, so this catch is not expected to run and post always
		// gets a built entity. The same pattern repeats in every method below.
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/util/cities";
		
		// The body is JSON but is labelled text/plain. The request is asynchronous: this method
		// returns at once, and onFailure or onSuccess runs later when the reply or error arrives.
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// Failure goes to the base handler only. Unlike most methods here, no
						// toast is shown, and cityList keeps its earlier contents because it is
						// cleared only on success.
						super.onFailure(t, errorNo, strMsg);

					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Emptied before parsing. If the reply is not a JSON object with a cities
						// array, the list stays empty and no GETCITY broadcast is sent.
						ApplicationContext.cityList.clear(); 
						try {
							JSONObject mJsonObject = new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject.getJSONArray("cities");
							for (int i = 0; i < mJsonArray.length(); i++) {
								// Each element is turned into text with toString, so non-string
								// entries are kept in text form. Example: an array holding the
								// string A and the number 5 yields the two strings A and 5.
								String city=mJsonArray.get(i).toString();
								ApplicationContext.cityList.add(city);
							}
							// The broadcast is sent only after the whole array has been copied, so
							// a receiver reading cityList on GETCITY sees the complete list and
							// not a partly filled one.
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.GETCITY,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}
	//龙虎投资王
	public static void getlhSalesRank(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Same empty-body request as getCityListw, sent to the sales rank endpoint. The reply's
		// list array becomes TigerRank items in ApplicationContext.tigerRanksList.
		JSONObject jsonObject = new JSONObject();
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/agent/lhSalesRank";

		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Shows the fixed toast text on the calling activity through ToastUtils.
						// Most methods below handle failure this way, and no shared field is
						// changed on failure.
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("查询龙虎排行榜ttttttttttttt===="+t);
						// Cleared before parsing. A reply without a list array leaves
						// tigerRanksList empty and skips the TIGERRANK broadcast, so a receiver
						// never sees a partial list paired with that action.
						ApplicationContext.tigerRanksList.clear();
						try {
							JSONObject mJsonObject = new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject.getJSONArray("list");
							
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								// Each element must be a JSON object, because getJSONObject throws
								// JSONException for any other type. That ends the loop early:
								// items read so far stay in the list, and the broadcast below is
								// skipped.
								TigerRank item = TigerRank.createFromJson(json);
								ApplicationContext.tigerRanksList.add(item);
							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.TIGERRANK,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	
	
//	*判断手机号是否注册接口*
	public static void isRegister(final Activity activity,
			String phone) {
		// The phone number is sent under the key id. The reply's exist flag is copied to
		// ApplicationContext.isRegistered.
		httpClient = new FinalHttp();

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", phone);	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/user/exist";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("判断手机号是否注册了ttttttttttttt===="+t);
						// Defaults to false. A reply without an exist key, or one that fails to
						// parse, is therefore reported as not registered.
						Boolean zhuce=false;
		
						try {
							
							// The body is parsed once for the key check and again to read it. Both
							// parse the same string, so the result is the same. Example: exist set
							// to true makes zhuce true. The strings "true" and "false" are also
							// accepted by getBoolean. Any other type, such as the number 1,
							// throws, and zhuce stays false.
							if (new JSONObject(t.toString()).has("exist")) {
								JSONObject jsonObject = new JSONObject(t.toString());
								zhuce=jsonObject.getBoolean("exist");
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The write and the broadcast sit after the catch, so isExist is sent for
						// every HTTP success, even when parsing failed. Receivers must read
						// isRegistered rather than treat the broadcast itself as meaning the
						// number exists.
						ApplicationContext.isRegistered=zhuce;
						ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.isExist,activity);
						super.onSuccess(t);
					}

				});

	}
	
	
//	评价经纪人接口
	public static void judgeAgent(final Activity activity,
			String userId,String transaction,int fuwutype,String msg) {
		// fuwutype is an int, so type is sent as a JSON number while the other three fields go as
		// strings. With org.json, putting a null value removes the key, so a null userId,
		// transaction or msg leaves that key out of the body.
		httpClient = new FinalHttp();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("customer", userId);	
			jsonObject.put("transaction", transaction);	
			jsonObject.put("type", fuwutype);
			jsonObject.put("comment", msg);
			System.out.println(jsonObject+"============object评价经纪人");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/client/judgeAgent";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("评价经纪人ttttttttttttt===="+t);
						// Starts as an empty string and keeps that value when the reply has
						// neither err nor msg.
						String agentString="";
		
						try {
							JSONObject mJsonObject1 = new JSONObject(t.toString());
							// err and msg are checked by two separate ifs. When both are present,
							// msg is read second and wins. Example: a reply with err e and msg m
							// leaves agentString as m.
							if (mJsonObject1.has("err")) {
								JSONObject jsonObject = new JSONObject(t.toString());
								agentString=jsonObject.getString("err");
							}
							if (mJsonObject1.has("msg")) {
								JSONObject jsonObject = new JSONObject(t.toString());
								agentString=jsonObject.getString("msg");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						System.out.println(agentString+"==========================评价经纪人");
						// Stored and broadcast after the catch, so MYPINGJIA fires even for an
						// unparseable reply. In that case pjiaString gets the initial empty value,
						// not text from the server.
						ApplicationContext.pjiaString=agentString;
						ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.MYPINGJIA,activity);
						super.onSuccess(t);
					}

				});

	}
	
	
//	查询钱包状态接口
	public static void selectMoneyStatusPath(final Activity activity,
			String userId) {
		// The user id goes under the key id, the same request shape that selectwallet sends to
		// this URL.
		httpClient = new FinalHttp();

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", userId);	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/client/wallet";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("查询钱包ttttttttttttt===="+t);
		
						// The raw reply text is stored without parsing. Whatever reads getMoney
						// after GETMONEY must do its own JSON parsing and check for an err reply
						// itself.
						ApplicationContext.getMoney=t.toString();
						ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.GETMONEY,activity);
						super.onSuccess(t);
					}

				});

	}
	
	
	
//	参加众筹接口
	public static void goCrowdPath(final Activity activity,
			String userId,String houseId,String price) {
		// price is a String, so money goes out as a JSON string such as "500". crowdfundingJoin
		// posts to this same URL but takes an int, so it sends money as the number 500.
		httpClient = new FinalHttp();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("house_id", houseId);	
			jsonObject.put("uid", userId);
			jsonObject.put("money", price);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "https://www.server.example/index.php/client/crowdfundingJoin";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("参加重酬ttttttttttttt===="+t);
						String agentString="";
		
						try {
							JSONObject mJsonObject1 = new JSONObject(t.toString());
							// Same two-if rule as judgeAgent: msg overrides err when both keys are
							// present.
							if (mJsonObject1.has("err")) {
								JSONObject jsonObject = new JSONObject(t.toString());
								agentString=jsonObject.getString("err");
							}
							if (mJsonObject1.has("msg")) {
								JSONObject jsonObject = new JSONObject(t.toString());
								agentString=jsonObject.getString("msg");
							}
							// Unlike judgeAgent, the store and the MAKEZC broadcast are inside the
							// try. A parse failure leaves makeZC at its earlier value and sends
							// nothing.
							ApplicationContext.makeZC=agentString;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.MAKEZC,activity);

						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	
	
	//意见反馈接口
	public static void feedback(final Activity activity,
			String userId,String conetent) {
		// The caller's userId is sent under the key agent, and the text under content.
		httpClient = new FinalHttp();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("content", conetent);	
			jsonObject.put("agent", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/agent/feedback";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("意见反馈ttttttttttttt===="+t);
						String agentString="";
		
						try {
							JSONObject mJsonObject1 = new JSONObject(t.toString());
							if (mJsonObject1.has("err")) {
								JSONObject jsonObject = new JSONObject(t.toString());
								agentString=jsonObject.getString("err");
							}
							if (mJsonObject1.has("msg")) {
								JSONObject jsonObject = new JSONObject(t.toString());
								agentString=jsonObject.getString("msg");
							}
							// addyijian gets msg if present, otherwise err, otherwise the initial
							// empty value. YIJIAN is broadcast only when the reply parsed as a
							// JSON object.
							ApplicationContext.addyijian=agentString;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.YIJIAN,activity);

						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	
	//查询城市接口
	public static void selectCityPath(final Activity activity) {
		// *************************获取所有城市**********************************
		// 获取网络数据
		httpClient = new FinalHttp();
		// Posts the same empty request to the same cities URL as getCityListw, but the reply is
		// only logged. cityList is not touched and nothing is broadcast.
		JSONObject jsonObject = new JSONObject();
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/util/cities";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						System.out.println("查城市ttttttttttttt===="+t);

						super.onSuccess(t);
					}

				});

	}

	
//	*更换手机号接口*
	public static void changePhone(final Activity activity,
			String userId,String phone) {
		// 获取网络数据
		httpClient = new FinalHttp();

		// Sends the user id under user and the new number under phone.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user", userId);	
			jsonObject.put("phone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/user/setPhone";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("修改手机ttttttttttttt===="+t);
						 // Only a msg key is read. A reply with only err leaves msg empty but
						 // still sets setPhone and broadcasts CHANGEPHONE, so receivers see an
						 // empty setPhone in that case.
						 String msg ="";
							try {
								if (new JSONObject(t.toString()).has("msg")) {
									msg = new JSONObject(t.toString()).getString("msg");
									
								}
								ApplicationContext.setPhone=msg;
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.CHANGEPHONE,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						
						
						super.onSuccess(t);
					}

				});

	}
	
//	*修改密码接口*
	public static void changePasswordPath(final Activity activity,
			String userId,String oldpwd,String pwd) {
		// 获取网络数据
		httpClient = new FinalHttp();

		// The old password comes from the caller here. changePassword, further down, posts to the
		// same URL but reads oldPwd from SharePreferencesUtil instead.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user", userId);	
			jsonObject.put("oldPwd", oldpwd);	
			jsonObject.put("newPwd", pwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "https://www.server.example/index.php/user/setPwd";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("修改密码ttttttttttttt===="+t);
						  
							try {
								String msg ="";
								JSONObject mJsonObject = new JSONObject(t.toString());
								// msg is checked first with else-if, so msg wins when both keys
								// exist and err is read only when msg is absent. This gives the
								// same result as the two-if pattern in judgeAgent. Neither key
								// leaves setPassword empty.
								if (mJsonObject.has("msg")) {
									msg = new JSONObject(t.toString()).getString("msg");
								}else if (mJsonObject.has("err")) {
									msg = new JSONObject(t.toString()).getString("err");
								}
								ApplicationContext.setPassword=msg;
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.CHANGEPASSWORD,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						
						
						
						super.onSuccess(t);
					}

				});

	}
	
	
//	*设置昵称接口*
	public static void setRealName(final Activity activity,
			String userId,String name) {
		// 获取网络数据
		httpClient = new FinalHttp();

		// The name is sent under realName. changeUserUName posts to this same URL with a nickName
		// key instead.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user", userId);	
			jsonObject.put("realName", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/user/setRealName";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("修改昵称ttttttttttttt===="+t);
						  
							try {
								String msg ="";
								// Only msg is read. Any other reply that parses still sets
								// setName, to the initial empty value, and broadcasts CHANGENAME.
								if (new JSONObject(t.toString()).has("msg")) {
									msg = new JSONObject(t.toString()).getString("msg");
									
								}
								ApplicationContext.setName=msg;
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.CHANGENAME,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						
						
						super.onSuccess(t);
					}

				});

	}

	
//	*设置性别接口*
	public static void setSex(final Activity activity,
			String userId,String sex) {
		// 获取网络数据
		httpClient = new FinalHttp();

		// sex is passed through as given. The code imposes no set of allowed values; the caller
		// decides what string is sent.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user", userId);	
			jsonObject.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/user/setSex";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("修改性别ttttttttttttt===="+t);
						  
							try {
								String msg ="";
								// Same msg-only handling as setRealName, writing setSex and
								// broadcasting CHANGESEX. A parse failure sends no broadcast.
								if (new JSONObject(t.toString()).has("msg")) {
									msg = new JSONObject(t.toString()).getString("msg");
									
								}
								ApplicationContext.setSex=msg;
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.CHANGESEX,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						
						
						super.onSuccess(t);
					}

				});

	}
	
//	我的意向接口
	public static void myIntentPath(final Activity activity,
			String userId){
		// 获取网络数据
		httpClient = new FinalHttp();

		// The user id goes under owner. selectputorder posts to this same orderList URL but uses a
		// user key.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("owner", userId);	
			System.out.println(jsonObject+"========意向");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/client/orderList";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("我的意向ttttttttttttt===="+t);
						// Both lists are cleared first. A reply without a list array leaves both
						// empty and sends no YUYUE broadcast.
						ApplicationContext.intentYs.clear();
						ApplicationContext.yesintentYs.clear();
						try {
							JSONObject mJsonObject1 = new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1
									.getJSONArray("list");
							
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								IntentY item = IntentY.createFromJson(json);
								
								// Items are sorted by userEval: "1" goes to yesintentYs, "0" to
								// intentYs, and any other value goes into neither list. Example:
								// entries with userEval 0, 1 and 2 give one item in each list and
								// drop the third.
								if (item.userEval.equals("1")) {
									ApplicationContext.yesintentYs.add(item);
								}
								else if (item.userEval.equals("0")) {
									ApplicationContext.intentYs.add(item);
								}
								
							}
							
							
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.YUYUE,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}

				});

	}
	
//	我的意向接口
	public static void intentPath(final Activity activity,
			String userId){
		// 获取网络数据
		httpClient = new FinalHttp();

		// Same owner-keyed request as myIntentPath, but sent to orderListone, and only items whose
		// userEval is "0" are kept.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("owner", userId);	
			System.out.println(jsonObject+"========意向");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/client/orderListone";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("我的意向ttttttttttttt===="+t);
						// Only intentYs is cleared. yesintentYs keeps whatever an earlier
						// myIntentPath or Comment call stored in it.
						ApplicationContext.intentYs.clear();
						try {
							JSONObject mJsonObject1 = new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1
									.getJSONArray("list");
							
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								IntentY item = IntentY.createFromJson(json);
								
								if (item.userEval.equals("0")) {
									ApplicationContext.intentYs.add(item);
								}
								
							}
							
							
							// Uses the YUYUE action, as myIntentPath and pingjiaPath do, so a
							// receiver cannot tell from the action alone which of these requests
							// finished.
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.YUYUE,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}

				});

	}
	
	
//	我的操作、评价接口
	public static void Comment(final Activity activity,
			String userId){
		// 获取网络数据
		httpClient = new FinalHttp();

		// Mirror of intentPath for orderListtwo: only items whose userEval is "1" are kept, into
		// yesintentYs, and the broadcast action is PINGJIA rather than YUYUE.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("owner", userId);	
			System.out.println(jsonObject+"========意向");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/client/orderListtwo";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("我的意向ttttttttttttt===="+t);
						// Clears only yesintentYs. intentYs is left as an earlier call filled it.
						ApplicationContext.yesintentYs.clear();
						try {
							JSONObject mJsonObject1 = new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1
									.getJSONArray("list");
							
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								IntentY item = IntentY.createFromJson(json);
								
								if (item.userEval.equals("1")) {
									ApplicationContext.yesintentYs.add(item);
								}
								
							}
							
							
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.PINGJIA,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}

				});

	}
	
	
//	所有评价接口
	public static void pingjiaPath(final Activity activity,
			String agent,String transaction,String customer){
		// 获取网络数据
		FinalHttp httpClient = new FinalHttp();
		// A local FinalHttp hides the static field, so this call leaves httpClient unchanged.
		// agent, transaction and customer are sent together in one body.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("agent", agent);	
			jsonObject.put("transaction", transaction);
			jsonObject.put("customer", customer);	
			System.out.println(jsonObject+"========意向");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/client/listRecords";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						try {
							JSONObject mJsonObject1 = new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1
									.getJSONArray("list");
							
							// pingjia is not cleared before this loop, so each successful call
							// adds to the entries already there. Example: two replies of three
							// records each leave six items.
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								Pingjia item = Pingjia.createFromJson(json);
								ApplicationContext.pingjia.add(item);
								
							}
							
							
							// Broadcasts YUYUE, the same action the intent-list methods use, after
							// the records have been appended.
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.YUYUE,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}

				});

	}
	
	
	
//	更新服务宣言接口
	public static void changeServicePath(final Activity activity,
			String userId,String string) {
		// 获取网络数据
		httpClient = new FinalHttp();

		// The user id goes under user and the text under declare.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user", userId);	
			jsonObject.put("declare", string);	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/user/setDeclare";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("更新服务宣言ttttttttttttt===="+t);
						 
							try {
								String msg ="";
								if (new JSONObject(t.toString()).has("msg")) {
									msg = new JSONObject(t.toString()).getString("msg");
									
								}
								// Same msg-only handling as the other profile setters, writing
								// addxuanyan and broadcasting XUANYAN only when the reply parses.
								ApplicationContext.addxuanyan=msg;
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.XUANYAN,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						
						
						
						super.onSuccess(t);
					}

				});

	}
	
	
//	获取所有城市,月份,月份价格，百分比,走势接口
	public static void houspricelist(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();

		// Empty request. The reply is only logged, and no shared state changes.
		JSONObject jsonObject = new JSONObject();
		
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/project/houspricelist";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("获取所有城市,月份,月份价格，百分比,走势ttttttttttttt===="+t);
						
						super.onSuccess(t);
					}

				});

	}
	
	//*查询房价城市接口*
		public static void listHpriceCity(final Activity activity) {
			// 获取网络数据
			httpClient = new FinalHttp();

			// Empty request. The reply's list array becomes HousePrice items in pricesList.
			JSONObject jsonObject = new JSONObject();
			
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/project/listHpriceCity";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("查询房价城市ttttttttttttt===="+t);
							// Cleared before parsing. A reply without a list array leaves
							// pricesList empty and skips HOUSEPRICE.
							ApplicationContext.pricesList.clear();
					
							try {
								JSONObject mJsonObject1= new JSONObject(t.toString());
								JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
								for (int i = 0; i < mJsonArray.length(); i++) {
									JSONObject json = mJsonArray.getJSONObject(i);
									HousePrice item = HousePrice.createFromJson(json);
									ApplicationContext.pricesList.add(item);

								}
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.HOUSEPRICE,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(t);
						}

					});

		}
	
//	查询二手房价走势图（根据城市）接口
	public static void listHousCharts(final Activity activity,String ctiy) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// The city argument is sent under hous_city.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("hous_city", ctiy);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/project/listHousCharts";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("查询二手房价走势图（根据城市）ttttttttttttt===="+t);
						// lineChartsList is rebuilt on each reply, in the order the server lists
						// the points, so a chart drawn on ZHEXIANTU shows only the latest city's
						// data.
						ApplicationContext.lineChartsList.clear();
				
						try {
							JSONObject mJsonObject1= new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								LineChart item = LineChart.createFromJson(json);
								ApplicationContext.lineChartsList.add(item);

							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.ZHEXIANTU,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}

				});

	}
	
	//*查询房价接口*
			public static void gethouesprice(final Activity activity) {
				// 获取网络数据
				httpClient = new FinalHttp();
				// Sends a fixed hous_name value rather than anything from the caller. The reply is
				// only logged.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("hous_name", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				StringEntity entity = null;
				try {
					entity = new StringEntity(jsonObject.toString(),
							"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String localUrl = "http://www.server.example/index.php/project/houesprice";
				httpClient.post(localUrl, entity, "text/plain",
						new AjaxCallBack<Object>() {
							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								ToastUtils.showMessage(activity, "网络异常");
							}

							@Override
							public void onSuccess(Object t) {
							System.out.println("查询房价ttttttttttttt===="+t);
						
								super.onSuccess(t);
							}

						});

			}
			
	//	根据城市查询走势接口
			public static void gethouestrend(final Activity activity) {
				// 获取网络数据
				httpClient = new FinalHttp();
				// The city comes from ApplicationContext.myLocation, read at call time, so that
				// field must be set first. If it is null, put removes the key and the body has no
				// city at all. The reply is only logged.
				JSONObject jsonObject = new JSONObject();
				try {
					
					jsonObject.put("city", ApplicationContext.myLocation);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				StringEntity entity = null;
				try {
					entity = new StringEntity(jsonObject.toString(),
							"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String localUrl = "http://www.server.example/index.php/project/houestrend";
				httpClient.post(localUrl, entity, "text/plain",
						new AjaxCallBack<Object>() {
							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								ToastUtils.showMessage(activity, "网络异常");
							}

							@Override
							public void onSuccess(Object t) {
							System.out.println("根据城市查询月份走势ttttttttttttt===="+t);
						
								super.onSuccess(t);
							}

						});

			}
			
			
			//根据城市查区域接口
			public static void getCityList(final Activity activity) {
				// 获取网络数据
				httpClient = new FinalHttp();
				// Despite the method name, this requests the areas of
				// ApplicationContext.myLocation and fills areasList, not cityList.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("city", ApplicationContext.myLocation);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				StringEntity entity = null;
				try {
					entity = new StringEntity(jsonObject.toString(),
							"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String localUrl = "http://www.server.example/index.php/util/areas";
				httpClient.post(localUrl, entity, "text/plain",
						new AjaxCallBack<Object>() {
							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								ToastUtils.showMessage(activity, "网络异常");
							}

				
							@Override
							public void onSuccess(Object t) {
								
								System.out.println("查询区域ttttttttttttt===="+t);
								ApplicationContext.areasList.clear(); 
								try {
									JSONObject mJsonObject = new JSONObject(t.toString());
									// Reads the areas array and turns each element into text with
									// toString, as getCityListw does, then broadcasts GETAREASLIST
									// once the list is complete.
									JSONArray mJsonArray = mJsonObject.getJSONArray("areas");
									for (int i = 0; i < mJsonArray.length(); i++) {
										String city=mJsonArray.get(i).toString();
										ApplicationContext.areasList.add(city);
									}
									ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.GETAREASLIST,activity);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								super.onSuccess(t);
							}

						});

			}
	
	//*楼盘查询接口*
	public static void findLouPan(final Activity activity,String cityString,String name) {
		// 获取网络数据
		httpClient = new FinalHttp();

		// Both city and name come from the caller. A null name leaves that key out of the body.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("city", cityString);
			jsonObject.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/project/find";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						// findLouPansList is cleared even before the log line. A reply without a
						// list array therefore leaves it empty, with no SECECTHOUSE broadcast.
						ApplicationContext.findLouPansList.clear();
					System.out.println("查询在售楼盘ttttttttttttt===="+t);
						try {
							JSONObject mJsonObject1= new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								FindLouPan item = FindLouPan.createFromJson(json);
								ApplicationContext.findLouPansList.add(item);

							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.SECECTHOUSE,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}

				});

	}
	
	
	//*地产资讯*
		public static void getgetNewsListDC(final Activity activity) {
			// 获取网络数据
			httpClient = new FinalHttp();

			// Picks a news category by the fixed type literal. getLove and getLouPanDongTai post
			// to the same getNewsList URL with other type literals.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", "地产资讯");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/news/getNewsList";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
							// newLists is replaced on each reply with NewList items built from the
							// list array, then DICHANZIXUN is sent.
							ApplicationContext.newLists.clear();

							try {
								JSONObject mJsonObject1= new JSONObject(t.toString());
								JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
								for (int i = 0; i < mJsonArray.length(); i++) {
									JSONObject json = mJsonArray.getJSONObject(i);
									NewList item = NewList.createFromJson(json);
									ApplicationContext.newLists.add(item);

								}
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.DICHANZIXUN,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(t);
						}

					});

		}

	
	//首页资讯广告新闻资讯广告*
	public static void getAdv(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();

		// Posts a type literal to getNewsTwo. The sibling methods below use the same URL with
		// different literals and fill different lists.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "资讯广告");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/news/getNewsTwo";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.advLists.clear();
					System.out.println("资讯广告ttttttttttttt===="+t);
						try {
							
							// Unlike its siblings, this reply is parsed as a top-level JSON array,
							// not an object with a list key. Example: an array of two objects
							// gives two AdvList items. A reply that is a JSON object throws
							// JSONException and leaves advLists empty, with no ADVLIST broadcast.
							JSONArray mJsonArray = new JSONArray(t.toString());
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								AdvList item = AdvList.createFromJson(json);
								ApplicationContext.advLists.add(item);

							}
							
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.ADVLIST,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	
	//城市综合体
	public static void getCityZH(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Same request as getAdv with another type literal, but the reply is read as an object
		// holding a list array. It fills citylList and broadcasts CITYGTT.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "城市综合体");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/news/getNewsTwo";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.citylList.clear();
					System.out.println("城市综合体ttttttttttttt===="+t);
						try {
							JSONObject mJsonObject1= new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								AdvList item = AdvList.createFromJson(json);
								ApplicationContext.citylList.add(item);

							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.CITYGTT,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	
	//文旅地产接口
	public static void getWenhua(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Same getNewsTwo pattern with its own literal: AdvList items go into wenList, and WENHUA
		// is broadcast.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "文旅地产");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/news/getNewsTwo";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.wenList.clear();
					System.out.println("文旅地产ttttttttttttt===="+t);
						try {
							JSONObject mJsonObject1= new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								AdvList item = AdvList.createFromJson(json);
								ApplicationContext.wenList.add(item);

							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.WENHUA,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	
	
	
	
	//专业市场
	public static void getZhuanYe(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Same getNewsTwo pattern: AdvList items go into zhuanyeList, and ZHUANYE is broadcast.
		// The type value is sent exactly as written.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "专业城市");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/news/getNewsTwo";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.zhuanyeList.clear();
					System.out.println("专业市场ttttttttttttt===="+t);
						try {
							JSONObject mJsonObject1= new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								AdvList item = AdvList.createFromJson(json);
								ApplicationContext.zhuanyeList.add(item);

							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.ZHUANYE,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	//电商产业园
	public static void getDianShang(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Same getNewsTwo pattern: AdvList items go into dianshangList, and DIANSHANG is
		// broadcast.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "电商产业园");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/news/getNewsTwo";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.dianshangList.clear();
					System.out.println("电商产业园ttttttttttttt===="+t);
						try {
							JSONObject mJsonObject1= new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								AdvList item = AdvList.createFromJson(json);
								ApplicationContext.dianshangList.add(item);

							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.DIANSHANG,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	
	//写字楼
	public static void getXiez(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Same getNewsTwo pattern: AdvList items go into xieziList, and XieZI is broadcast.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "写字楼");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/news/getNewsTwo";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.xieziList.clear();
					System.out.println("写字楼ttttttttttttt===="+t);
						try {
							JSONObject mJsonObject1= new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								AdvList item = AdvList.createFromJson(json);
								ApplicationContext.xieziList.add(item);

							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.XieZI,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	//海外地产
	public static void getHai(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Same getNewsTwo pattern: AdvList items go into haiwaiList, and HAIWAI is broadcast.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "海外地产");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/news/getNewsTwo";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.haiwaiList.clear();
					System.out.println("海外地产ttttttttttttt===="+t);
						try {
							JSONObject mJsonObject1= new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								AdvList item = AdvList.createFromJson(json);
								ApplicationContext.haiwaiList.add(item);

							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.HAIWAI,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	
	
//	爱团宝典
	public static void getLove(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Posts to getNewsList like getgetNewsListDC, but builds AdvList items rather than NewList
		// ones, into loveList, and broadcasts LoveBaoDian.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "爱团宝典");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/news/getNewsList";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						ApplicationContext.loveList.clear();
					System.out.println("爱团宝典ttttttttttttt===="+t);
						try {
							JSONObject mJsonObject1= new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								AdvList item = AdvList.createFromJson(json);
								ApplicationContext.loveList.add(item);

							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.LoveBaoDian,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	
	//*楼盘动态*
		public static void getLouPanDongTai(final Activity activity) {
			// 获取网络数据
			httpClient = new FinalHttp();

			// Uses the same type literal as getNewsList further down, but posts to the getNewsList
			// URL and stores NewList items in loupandongtaiList. getNewsList posts to getNewsTwo
			// and only logs.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", "楼盘动态");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/news/getNewsList";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
							System.out.println("楼盘动态ttttttttttttt===="+t);
				
							ApplicationContext.loupandongtaiList.clear();
							
		
							try {
								JSONObject mJsonObject1= new JSONObject(t.toString());
								JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
								for (int i = 0; i < mJsonArray.length(); i++) {
									JSONObject json = mJsonArray.getJSONObject(i);
									NewList item = NewList.createFromJson(json);
									ApplicationContext.loupandongtaiList.add(item);
								}
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.LOUPANDT,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(t);
						}

					});

		}
	
	//*2.点赞接口*
	public static void addPraise(final Activity activity,
			String newsid,String uid) {
		// 获取网络数据
		httpClient = new FinalHttp();

		// uid and news_id identify the like. getNewsLove sends the same body to the same URL but
		// only logs the result.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("uid", uid);	
			jsonObject.put("news_id", newsid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/news/addPraise";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("楼盘动态点赞ttttttttttttt===="+t);
					
							try {
								// A reply with no err key, even an empty object, counts as
								// success, and loveString is set to the fixed success literal.
								// Otherwise it holds the server's err text. LOVEDIAN follows in
								// both cases, but not when parsing fails.
								if (new JSONObject(t.toString()).has("err")) {
									 JSONObject jsonObject = new JSONObject(t.toString());
									 ApplicationContext.loveString=jsonObject.getString("err");
								}else{
									ApplicationContext.loveString="点赞成功";
								}
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.LOVEDIAN,activity);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						
						
						super.onSuccess(t);
					}

				});

	}
	
	//*评论接口*
		public static void getaddComment(final Activity activity,
				String newsid,String comment,String uid) {
			// 获取网络数据
			httpClient = new FinalHttp();

			// Sends the caller's comment text. putaddComment posts to the same URL with a fixed
			// comment instead.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("uid", uid);	
				jsonObject.put("news_id", newsid);
				jsonObject.put("comment", comment);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/news/addComment";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("楼盘动态评论ttttttttttttt===="+t);
								try {
									// Both broadcasts sit inside the msg check, so err alone does
									// nothing. Example: msg ok shows the toast and sends PINGLUN.
									// msg x together with err y sends PINGLUN without a toast. err
									// y alone sends nothing.
									if (new JSONObject(t.toString()).has("msg")) {
										 JSONObject jsonObject = new JSONObject(t.toString());
										 if (jsonObject.getString("msg").equals("ok")) {
										 // Shows the toast directly on the passed activity, not
										 // through ToastUtils as the failure paths do.
										 Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
										 ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.PINGLUN,activity);
										}
										else if (jsonObject.has("err")) {
											ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.PINGLUN,activity);
										}
										
									}
								
								} catch (JSONException e) {
									e.printStackTrace();
								}
							
							
							super.onSuccess(t);
						}

					});

		}
	
	//*登录接口*
	public static void userLogin(final Activity activity,
			String id, String pwd) {
		// id and pwd go in the body. The URL is https, as for the other password and crowdfunding
		// calls here.
		httpClient = new FinalHttp();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
			jsonObject.put("pwd", pwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String localUrl2 = "https://www.server.example/index.php/user/login";
		httpClient.post(localUrl2, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						// The base handler runs first here, before parsing, unlike most methods,
						// which call it last.
						super.onSuccess(t);
						JSONObject jsonObject = null;
						System.out.println("登录================"+t);
						
						
						try {
							jsonObject = new JSONObject(t.toString());
							String user = "";
							// err takes priority. When it is present, only loginErr is written,
							// and any user object in the same reply is ignored.
							if (jsonObject.has("err")) {
								ApplicationContext.loginErr=jsonObject.getString("err");
							}
							else if (jsonObject.has("user")){
								// getString on a nested object returns its JSON text, which the
								// next line parses again. If user held a plain string that is not
								// JSON, that second parse throws and no USER_LOGIN broadcast goes
								// out.
								user = jsonObject.getString("user");
								
								JSONObject json = new JSONObject(user.toString());
								// optString returns an empty string for any absent key, so a
								// partial user object still fills every field, with absent ones
								// set empty. Example: an object with only id 7 sets userId to 7
								// and userphone to an empty string.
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
							}

							// USER_LOGIN is sent for both outcomes, and also when neither key is
							// present. Neither branch resets the fields the other one writes, so
							// receivers must decide from the fields they read which outcome
							// happened.
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.USER_LOGIN,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}


					}

				});
	}
	
	
	//*修改密码接口*
		public static void changePassword(final Activity activity,
				String user, String newPwd) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// oldPwd is read from stored preferences through SharePreferencesUtil rather than
			// passed in, so a password must already be saved there. The reply is only logged.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user", user);
				jsonObject.put("oldPwd", SharePreferencesUtil.readInUserPassword(activity));
				jsonObject.put("newPwd", newPwd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "https://www.server.example/index.php/user/setPwd";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("修改密码ttttttttttttt===="+t);
							super.onSuccess(t);
						}

					});

		}
	
	
	//*忘记密码接口*
	public static void forgetpassword(final Activity activity,
			String phone, String pwd) {
		// The account is identified by phone, and the new password is sent under password.
		httpClient = new FinalHttp();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phone", phone);
			jsonObject.put("password", pwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "https://www.server.example/index.php/user/resetPwd";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("忘记密码ttttttttttttt===="+t);
						 // Only msg is read. changepasswords is set and CHANGEPASSWORDS broadcast
						 // whenever the reply parses, with an empty value if msg is absent.
						 String msg ="";
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								msg = new JSONObject(t.toString()).getString("msg");
								
							}
							ApplicationContext.changepasswords=msg;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.CHANGEPASSWORDS,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						super.onSuccess(t);
					}

				});

	}
	
	//*更新用户昵称接口*
		public static void changeUserUName(final Activity activity,
				String user ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Sends a fixed nickName literal with the caller's user id to the setRealName URL. The
			// reply is only logged.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user", user);
				jsonObject.put("nickName", "新昵称");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============更新用户昵称object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/user/setRealName";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("更新用户昵称ttttttttttttt===="+t);
							super.onSuccess(t);
						}

					});

		}
	//*用户退出接口*
	public static void putOutUser(final Activity activity) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Posts an empty object to the setRealName URL and only logs the reply. No
		// ApplicationContext fields are cleared here.
		JSONObject jsonObject = new JSONObject();
		
		System.out.println(jsonObject+"============用户退出object");
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/user/setRealName";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("用户退出ttttttttttttt===="+t);
						super.onSuccess(t);
					}

				});

	}
	
	
	//*查询消息接口*
		public static void selectMessage(final Activity activity,
				String user ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Queries messages for the given user, sent under user.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user", user);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============查询消息object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/msg/find";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("查询消息ttttttttttttt===="+t);
							ApplicationContext.mysList.clear();
							try {
								JSONObject mJsonObject1 = new JSONObject(t.toString());
								// The list array is optional: has guards getJSONArray, and an
								// absent list becomes an empty array, so the loop and the
								// broadcast still run. Example: a reply with only err e empties
								// mysList, logs e, and still sends MYMESSAGE.
								JSONArray mJsonArray = mJsonObject1.has("list") ? mJsonObject1.getJSONArray("list") : new JSONArray();
							if (mJsonObject1.has("err")) {
								String ss="";
									JSONObject jsonObject = new JSONObject(t.toString());
									ss=jsonObject.getString("err");
									System.out.println(ss+"=============查询消息tttttttt");
								}
							
								for (int i = 0; i < mJsonArray.length(); i++) {
									JSONObject json = mJsonArray.getJSONObject(i);
									MyMessages item = MyMessages.createFromJson(json);
									ApplicationContext.mysList.add(item);
								}
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.MYMESSAGE,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}

					});

		}
		
	//*标记消息接口*
	public static void makeMark(final Activity activity,
			String user ) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// The argument is sent as id, and status is the int 0, so it goes out as a JSON number.
		// The reply is only logged.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", user);
			jsonObject.put("status", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(jsonObject+"============查询消息object");
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/msg/mark";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("标记消息ttttttttttttt===="+t);
					
						super.onSuccess(t);
					}

				});

	}
	
	//*查询城市列表接口*
		public static void getAreasList(final Activity activity) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Same request as getCityList, but this one only logs the reply and leaves areasList
			// unchanged.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("city", ApplicationContext.myLocation);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============获取城市列表object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/util/areas";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("获取城市列表ttttttttttttt===="+t);
						
							super.onSuccess(t);
						}

					});

		}
	
	//*查询楼盘户型接口*
		public static void getHouse(final Activity activity,
				String houseid ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Same project/house request as selectHouseTypePath, but the reply is only logged and
			// huXingsList is not touched.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("project", houseid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============查询楼盘户型object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/project/house";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("查询楼盘户型ttttttttttttt===="+t);
						
							super.onSuccess(t);
						}

					});

		}
	
	
	
//	*查询收藏的楼盘*
		public static void getstarList(final Activity activity,
				String userid ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Same starList request as selectHouseSCPath, logging only; myCollectionsList is not
			// touched.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user", userid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============查询收藏的楼盘object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/project/starList";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("查询收藏的楼盘ttttttttttttt===="+t);
							super.onSuccess(t);
						}

					});

		}
		
//	*查询新闻资讯列表“楼盘动态”*
		public static void getNewsList(final Activity activity) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// The reply is only logged, and no list is filled.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", "楼盘动态");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============获取资讯列表楼盘动态object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/news/getNewsTwo";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("获取资讯列表楼盘动态ttttttttttttt===="+t);
							super.onSuccess(t);
						}

					});

		}
		
	//*查询某个新闻资讯详情“楼盘动态”*
		public static void getNews(final Activity activity,
				String id ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Sends one news id. The detail reply is only logged.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("id", id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============获取新闻资讯详情object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/news/getNews";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("获取新闻资讯详情ttttttttttttt===="+t);
							super.onSuccess(t);
						}

					});

		}
			
	//*新闻资讯点赞*
		public static void getNewsLove(final Activity activity,
				String uid,String news_id ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Only the err text, if any, is logged. A success changes no shared state and sends no
			// broadcast.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("uid",uid );
				jsonObject.put("news_id", news_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============新闻资讯点赞object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/news/addPraise";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("新闻资讯点赞ttttttttttttt===="+t);
							try {
								if (new JSONObject(t.toString()).has("err")) {
									String ss="";
									JSONObject jsonObject = new JSONObject(t.toString());
									ss=jsonObject.getString("err");
									System.out.println(ss+"=============新闻资讯点赞tttttttt");
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(t);
						}

					});

		}
		
	//*新闻资讯评论*
		public static void putaddComment(final Activity activity,
				String uid,String news_id ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// comment is a fixed literal, not a parameter. Only an err reply is logged.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("uid",uid );
				jsonObject.put("news_id", news_id);
				jsonObject.put("comment", "我在评论了。");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============新闻资讯评论object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/news/addComment";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("新闻资讯评论ttttttttttttt===="+t);
							try {
								if (new JSONObject(t.toString()).has("err")) {
									String ss="";
									JSONObject jsonObject = new JSONObject(t.toString());
									ss=jsonObject.getString("err");
					
									System.out.println(ss+"=============新闻资讯评论tttttttt");
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(t);
						}

					});

		}
	
		
	//*提交意向接口*
		public static void putorder(final Activity activity,
				String userid,String pj ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Sends the user id under user and the project id under project.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user",userid );
				jsonObject.put("project", pj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============提交意向object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/client/order";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("提交意向ttttttttttttt===="+t);
							try {
								String msg="";
								
								JSONObject jsonObject = new JSONObject(t.toString());
								// err is checked first with else-if, so err wins over msg here,
								// the reverse of judgeAgent and auctionJoin. Example: a reply with
								// err e and msg m sets yixiang to e.
								if (jsonObject.has("err")) {
									msg = new JSONObject(t.toString()).getString("err");
									
								}
								else if (jsonObject.has("msg")) {
									
									msg = new JSONObject(t.toString()).getString("msg");
								}
								ApplicationContext.yixiang=msg;
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.TiJiaoYiXiang,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(t);
						}

					});

		}
	
	//*查询提交意向接口*
	public static void selectputorder(final Activity activity,
			String userid ) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Posts to orderList with a user key, where myIntentPath sends owner. The reply is only
		// logged.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user",userid );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(jsonObject+"============查询提交意向object");
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/client/orderList";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("查询提交意向ttttttttttttt===="+t);
						try {
							if (new JSONObject(t.toString()).has("err")) {
								String ss="";
								JSONObject jsonObject = new JSONObject(t.toString());
								ss=jsonObject.getString("err");
				
								System.out.println(ss+"=============查询提交意向tttttttt");
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}

				});

	}
	

	//*查询钱包状态接口*
	public static void selectwallet(final Activity activity,
			String userid ) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// Same wallet request as selectMoneyStatusPath, but only an err text is logged, and
		// getMoney is left alone.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id",userid );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(jsonObject+"============查询钱包状态object");
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/client/wallet";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("查询钱包状态ttttttttttttt===="+t);
						try {
							if (new JSONObject(t.toString()).has("err")) {
								String ss="";
								JSONObject jsonObject = new JSONObject(t.toString());
								ss=jsonObject.getString("err");
				
								System.out.println(ss+"=============查询钱包状态tttttttt");
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						super.onSuccess(t);
					}

				});

	}
	
	//团购--时间、状态、房源信息、图片、价格列表
			public static void selectgroupbuyFind(final Activity activity,
					String city ) {
				// 获取网络数据
				httpClient = new FinalHttp();
				// city comes from the caller here, unlike selectecrowdfundingFind and auctionFind,
				// which read ApplicationContext.myLocation.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("city",city );
				} catch (JSONException e) {
					e.printStackTrace();
				}
				System.out.println(jsonObject+"============查询团购活动object");
				StringEntity entity = null;
				try {
					entity = new StringEntity(jsonObject.toString(),
							"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String localUrl = "http://www.server.example/index.php/client/groupbuyFind";
				httpClient.post(localUrl, entity, "text/plain",
						new AjaxCallBack<Object>() {
							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								ToastUtils.showMessage(activity, "网络异常");
							}

							@Override
							public void onSuccess(Object t) {
							System.out.println("查询团购活动ttttttttttttt===="+t);
								// Cleared first. With the optional list handling below,
								// TUANGOUHOUSE is sent even for a reply with only err, leaving the
								// list empty.
								ApplicationContext.findTuanGouList.clear();
								try {
									JSONObject mJsonObject1 = new JSONObject(t.toString());
									JSONArray mJsonArray = mJsonObject1.has("list") ? mJsonObject1.getJSONArray("list") : new JSONArray();
								if (mJsonObject1.has("err")) {
									String ss="";
									JSONObject jsonObject = new JSONObject(t.toString());
									ss=jsonObject.getString("err");
					
									System.out.println(ss+"=============查询团购活动tttttttt");
								}
								
									for (int i = 0; i < mJsonArray.length(); i++) {
										JSONObject json = mJsonArray.getJSONObject(i);
										// Group-buy items reuse the FindLouPan bean, as
										// crowdfunding, search and auction results do.
										FindLouPan item = FindLouPan.createFromJson(json);
										ApplicationContext.findTuanGouList.add(item);
									}
									ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.TUANGOUHOUSE,activity);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								super.onSuccess(t);
							}

						});

			}
			
	//查询我的团购接口

		public static void selectgroupbuyList(final Activity activity,
					String userid ) {
				// 获取网络数据
				httpClient = new FinalHttp();
				// Same groupbuyList request as selectTeamPath. This variant builds MyGroupList
				// items; that one builds MyTuanGou items.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("uid",userid );
				} catch (JSONException e) {
					e.printStackTrace();
				}
				System.out.println(jsonObject+"============查询我的团购object");
				StringEntity entity = null;
				try {
					entity = new StringEntity(jsonObject.toString(),
							"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String localUrl = "http://www.server.example/index.php/client/groupbuyList";
				httpClient.post(localUrl, entity, "text/plain",
						new AjaxCallBack<Object>() {
							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								ToastUtils.showMessage(activity, "网络异常");
							}

							@Override
							public void onSuccess(Object t) {
							System.out.println("查询我的团购ttttttttttttt===="+t);
								try {
									JSONObject mJsonObject1 = new JSONObject(t.toString());
									JSONArray mJsonArray = mJsonObject1.has("list") ? mJsonObject1.getJSONArray("list") : new JSONArray();
								if (mJsonObject1.has("err")) {
									String ss="";
									JSONObject jsonObject = new JSONObject(t.toString());
									ss=jsonObject.getString("err");
					
									System.out.println(ss+"=============查询我的团购tttttttt");
								}
								
									// myGroupLists is not cleared in this method, so each call
									// adds to it. No broadcast follows, and the second loop only
									// logs each item's type.
									for (int i = 0; i < mJsonArray.length(); i++) {
										JSONObject json = mJsonArray.getJSONObject(i);
										MyGroupList item = MyGroupList.createFromJson(json);
										ApplicationContext.myGroupLists.add(item);
									}
									for (int i = 0; i < ApplicationContext.myGroupLists.size(); i++) {
										MyGroupList myGroupList = ApplicationContext.myGroupLists.get(i);
										System.out.println(myGroupList.type+"================myGroupList.type");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								super.onSuccess(t);
							}

						});

			}
		
		
		//参加团购接口
		public static void makegroupbuyJoin(final Activity activity,
				String addGro,String userid ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// groupbuyPrice is always the fixed string shown, sent as a JSON string. Only house_id
			// and uid vary per call.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("house_id",addGro );
				jsonObject.put("uid", userid);
				jsonObject.put("groupbuyprice", "1000");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============参加团购object");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/client/groupbuyJoin";
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("参加团购ttttttttttttt===="+t);
						String agentString="";
						
						try {
							JSONObject mJsonObject1 = new JSONObject(t.toString());
							// Same two-if rule: msg overrides err when both are present. With
							// neither key, addTuangou gets the initial empty value.
							if (mJsonObject1.has("err")) {
								JSONObject jsonObject = new JSONObject(t.toString());
								agentString=jsonObject.getString("err");
								System.out.println(agentString+"=============参加团购tttttttt");
							}
							if (mJsonObject1.has("msg")) {
								JSONObject jsonObject = new JSONObject(t.toString());
								agentString=jsonObject.getString("msg");
								System.out.println(agentString+"=============参加团购tttttttt");
							}
							ApplicationContext.addTuangou=agentString;
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.CANJIATUANGOU,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
							super.onSuccess(t);
						}

					});

		}
		
		//收藏楼盘 接口
				public static void collectionLouPan(final Activity activity,String houseid,String userid) {
					// 获取网络数据
					httpClient = new FinalHttp();

					// Sends user and project. unstar in reHouseSCPath takes the same two keys.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("user", userid);	
						jsonObject.put("project", houseid);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					System.out.println(jsonObject+"===========收藏楼盘 object");
					
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String localUrl = "http://www.server.example/index.php/project/star";
					httpClient.post(localUrl, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									// Failure is only logged: no toast, no broadcast, and
									// collectTuangou stays unchanged.
									System.out.println(errorNo+"====收藏楼盘 ======="+strMsg);


								}

								@Override
								public void onSuccess(Object t) {

									System.out.println("收藏楼盘 购ttttttttttttt===="+t);

									try {
										// optString with a null fallback stores null when msg is
										// absent, so receivers must null-check collectTuangou.
										// Example: a reply with only err e stores null.
										ApplicationContext.collectTuangou = new JSONObject(t.toString()).optString("msg", null);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// Outside the try, so COLLECTLOUP fires even when the reply
									// fails to parse. In that case collectTuangou still holds its
									// earlier value.
									ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.COLLECTLOUP,activity);
									super.onSuccess(t);
								}
							});
				}
				
//				查询我的团购接口
				public static void selectTeamPath(final Activity activity,String userid) {
					// 获取网络数据
					httpClient = new FinalHttp();

					// Sends the user id under uid to groupbuyList, the same request as
					// selectgroupbuyList.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("uid", userid);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					System.out.println(jsonObject+"===========查询我的团购 object");
					
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String localUrl = "http://www.server.example/index.php/client/groupbuyList";
					httpClient.post(localUrl, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									// Failure is silent here: no toast, and myfFindLouPans keeps
									// its contents.
									super.onFailure(t, errorNo, strMsg);
								}

								@Override
								public void onSuccess(Object t) {
									System.out.println("查询我的团购ttttttttttttt===="+t);
									// myfFindLouPans is cleared first, and the list key is
									// required. Without it, the list stays empty and MyTUANGOU is
									// not sent.
									ApplicationContext.myfFindLouPans.clear();
									try {
										JSONObject mJsonObject1 = new JSONObject(t.toString());
										JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
										for (int i = 0; i < mJsonArray.length(); i++) {
											JSONObject json = mJsonArray.getJSONObject(i);
											MyTuanGou item = MyTuanGou.createFromJson(json);
											ApplicationContext.myfFindLouPans.add(item);
										}
										ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.MyTUANGOU,activity);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									
									super.onSuccess(t);
								}
							});
				}
		
//				*查询我的收藏接口*
				public static void selectHouseSCPath(final Activity activity,String user) {
					// 获取网络数据
					httpClient = new FinalHttp();

					// Sends the user id under user to starList.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("user", user);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					System.out.println(jsonObject+"===========查询我的收藏object");
					
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String localUrl = "http://www.server.example/index.php/project/starList";
					httpClient.post(localUrl, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									super.onFailure(t, errorNo, strMsg);
								}

								@Override
								public void onSuccess(Object t) {
									System.out.println("查询我的收藏ttttttttttttt===="+t);
									// Rebuilt from the list array as MyCollection items.
									// MyCOLLECTION goes out only when the whole array was read.
									ApplicationContext.myCollectionsList.clear();
									try {
										JSONObject mJsonObject1 = new JSONObject(t.toString());
										JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
										for (int i = 0; i < mJsonArray.length(); i++) {
											JSONObject json = mJsonArray.getJSONObject(i);
											MyCollection item = MyCollection.createFromJson(json);
											ApplicationContext.myCollectionsList.add(item);
										}
										ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.MyCOLLECTION,activity);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.onSuccess(t);
								}
							});
				}
				//查询众筹活动（根据城市）接口
				public static void selectecrowdfundingFind(final Activity activity) {
					// 获取网络数据
					httpClient = new FinalHttp();
					// The city is read from ApplicationContext.myLocation at call time. A null
					// value leaves the key out.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("city",ApplicationContext.myLocation);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println(jsonObject+"============查询众筹活动object");
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String localUrl = "http://www.server.example/index.php/client/crowdfundingFind";
					httpClient.post(localUrl, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									ToastUtils.showMessage(activity, "网络异常");
								}

								@Override
								public void onSuccess(Object t) {
								System.out.println("查询众筹活动ttttttttttttt===="+t);
									ApplicationContext.findzongcList.clear();
									try {
										JSONObject mJsonObject1 = new JSONObject(t.toString());
										// list is optional here, as in selectMessage. A reply with
										// only err empties findzongcList and still sends ZONGCHOU.
										JSONArray mJsonArray = mJsonObject1.has("list") ? mJsonObject1.getJSONArray("list") : new JSONArray();
									if (mJsonObject1.has("err")) {
										String ss="";
										JSONObject jsonObject = new JSONObject(t.toString());
										ss=jsonObject.getString("err");
						
										System.out.println(ss+"=============查询众筹活动tttttttt");
									}
									
										for (int i = 0; i < mJsonArray.length(); i++) {
											JSONObject json = mJsonArray.getJSONObject(i);
											FindLouPan item = FindLouPan.createFromJson(json);
											ApplicationContext.findzongcList.add(item);
										}
										ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.ZONGCHOU,activity);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.onSuccess(t);
								}

							});

				}
				
				
				//	 搜索接口
				public static void loupanSearchDate(final Activity activity,String city,String area,
						String style, String profit, String sort) {
					// A local FinalHttp hides the static field. All five filters are sent as
					// strings, and a null one drops its key.
					FinalHttp httpClient = new FinalHttp();

					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("city", city);
						jsonObject.put("area", area);
						jsonObject.put("style", style);
						jsonObject.put("profit", profit);
						jsonObject.put("sort", sort);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					System.out.println(jsonObject + "============修改密码object");
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e4) {
						e4.printStackTrace();
					}
					String url = "http://www.server.example/index.php/client/searchtwo";
					httpClient.post(url, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									ToastUtils.showMessage(activity, "网络异常");
								}

								@Override
								public void onSuccess(Object t) {
								System.out.println("查询众筹活动ttttttttttttt===="+t);
									// Search results go into findzongcList and broadcast ZONGCHOU,
									// the same list and action as selectecrowdfundingFind, so
									// whichever reply arrives last decides what the list holds.
									ApplicationContext.findzongcList.clear();
									try {
										JSONObject mJsonObject1 = new JSONObject(t.toString());
										JSONArray mJsonArray = mJsonObject1.has("list") ? mJsonObject1.getJSONArray("list") : new JSONArray();
									if (mJsonObject1.has("err")) {
										String ss="";
										JSONObject jsonObject = new JSONObject(t.toString());
										ss=jsonObject.getString("err");
						
										System.out.println(ss+"=============查询众筹活动tttttttt");
									}
									
										for (int i = 0; i < mJsonArray.length(); i++) {
											JSONObject json = mJsonArray.getJSONObject(i);
											FindLouPan item = FindLouPan.createFromJson(json);
											ApplicationContext.findzongcList.add(item);
										}
										ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.ZONGCHOU,activity);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

							});

				}
				
				
				//参加众筹接口
				public static void crowdfundingJoin(final Activity activity,
						String houseId,String userId,int price ) {
					// 获取网络数据
					httpClient = new FinalHttp();
					// price is an int, so money is a JSON number, e.g. 500 rather than the string
					// "500" that goCrowdPath sends. Only an err text is logged, and no shared
					// field changes.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("house_id",houseId );
						jsonObject.put("uid", userId);
						jsonObject.put("money", price);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println(jsonObject+"============参加众筹object");
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String localUrl = "https://www.server.example/index.php/client/crowdfundingJoin";
					httpClient.post(localUrl, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									ToastUtils.showMessage(activity, "网络异常");
								}

								@Override
								public void onSuccess(Object t) {
								System.out.println("参加众筹ttttttttttttt===="+t);
									
									try {
										
										if (new JSONObject(t.toString()).has("err")) {
											String ss="";
											JSONObject jsonObject = new JSONObject(t.toString());
											ss=jsonObject.getString("err");
							
											System.out.println(ss+"=============查询众筹活动tttttttt");
										}
										
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.onSuccess(t);
								}

							});

				}
				
				
	//查询我的重酬
				public static void crowdfundingList(final Activity activity) {
					// 获取网络数据
					httpClient = new FinalHttp();
					// uid is ApplicationContext.userId, which userLogin fills, so a login must
					// have succeeded first. Otherwise the request carries whatever userId held
					// before, and a null drops the key.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("uid",ApplicationContext.userId );		
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println(jsonObject+"============查询我的众筹object");
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String localUrl = "http://www.server.example/index.php/client/crowdfundingList";
					httpClient.post(localUrl, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									ToastUtils.showMessage(activity, "网络异常");
								}

								@Override
								public void onSuccess(Object t) {
								System.out.println("查询我的众筹ttttttttttttt===="+t);
									try {
										// The clear is inside the try but still before parsing, so
										// a parse failure leaves myzhongcList empty with no
										// broadcast. Items use the MyTuanGou bean.
										ApplicationContext.myzhongcList.clear();
										JSONObject mJsonObject1 = new JSONObject(t.toString());
										JSONArray mJsonArray = mJsonObject1.has("list") ? mJsonObject1.getJSONArray("list") : new JSONArray();
									if (mJsonObject1.has("err")) {
										String ss="";
										JSONObject jsonObject = new JSONObject(t.toString());
										ss=jsonObject.getString("err");
						
										System.out.println(ss+"=============查询我的众筹tttttttt");
									}
										for (int i = 0; i < mJsonArray.length(); i++) {
											JSONObject json = mJsonArray.getJSONObject(i);
											MyTuanGou item = MyTuanGou.createFromJson(json);
											ApplicationContext.myzhongcList.add(item);
										}
										ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.MyZONGCHOU,activity);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.onSuccess(t);
								}

							});

				}
				//查询竞拍活动（根据城市）接口
				public static void auctionFind(final Activity activity) {
					// 获取网络数据
					httpClient = new FinalHttp();
					// The city is read from ApplicationContext.myLocation at call time.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("city",ApplicationContext.myLocation );
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println(jsonObject+"============查询竞拍活动bject");
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String localUrl = "http://www.server.example/index.php/client/auctionFind";
					httpClient.post(localUrl, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									ToastUtils.showMessage(activity, "网络异常");
								}

								@Override
								public void onSuccess(Object t) {
								System.out.println("查询竞拍活动ttttttttttttt===="+t);
									// jingpaiList follows the optional-list rule, so JINGPAI is
									// sent even when the reply has only err.
									ApplicationContext.jingpaiList.clear();
									try {
										JSONObject mJsonObject1 = new JSONObject(t.toString());
										JSONArray mJsonArray = mJsonObject1.has("list") ? mJsonObject1.getJSONArray("list") : new JSONArray();
									if (mJsonObject1.has("err")) {
										String ss="";
										JSONObject jsonObject = new JSONObject(t.toString());
										ss=jsonObject.getString("err");
						
										System.out.println(ss+"=============查询竞拍活动tttttttt");
									}
									
										for (int i = 0; i < mJsonArray.length(); i++) {
											JSONObject json = mJsonArray.getJSONObject(i);
											FindLouPan item = FindLouPan.createFromJson(json);
											ApplicationContext.jingpaiList.add(item);
										}
										ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.JINGPAI,activity);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.onSuccess(t);
								}

							});

				}
				
				//查询我的竞拍接口
				public static void auctionList(final Activity activity,String user) {
					// 获取网络数据
					httpClient = new FinalHttp();
					// uid comes from the caller here, unlike crowdfundingList, which reads
					// ApplicationContext.userId.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("uid",user);		
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println(jsonObject+"============查询我的竞拍bject");
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String localUrl = "http://www.server.example/index.php/client/auctionList";
					httpClient.post(localUrl, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									ToastUtils.showMessage(activity, "网络异常");
								}

								@Override
								public void onSuccess(Object t) {
								System.out.println("查询我的竞拍ttttttttttttt===="+t);
									ApplicationContext.myJpaiList.clear();
									try {
										JSONObject mJsonObject1 = new JSONObject(t.toString());
										JSONArray mJsonArray = mJsonObject1.has("list") ? mJsonObject1.getJSONArray("list") : new JSONArray();
									if (mJsonObject1.has("err")) {
										String ss="";
										JSONObject jsonObject = new JSONObject(t.toString());
										ss=jsonObject.getString("err");
						
										System.out.println(ss+"=============查询竞拍活动tttttttt");
									}
									
										for (int i = 0; i < mJsonArray.length(); i++) {
											JSONObject json = mJsonArray.getJSONObject(i);
											// Auction entries reuse the MyGroupList bean and go
											// into myJpaiList before MYJINGPAI is sent.
											MyGroupList item = MyGroupList.createFromJson(json);
											ApplicationContext.myJpaiList.add(item);
										}
										ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.MYJINGPAI,activity);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.onSuccess(t);
								}

							});

				}
				
				//参加竞拍接口
				public static void auctionJoin(final Activity activity,
						String jpId,String userId,String price ) {
					// 获取网络数据
					httpClient = new FinalHttp();
					// price is a String, so money is sent as a JSON string. The auction id goes
					// under house_id.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("house_id",jpId );
						jsonObject.put("uid",userId );
						jsonObject.put("money", price);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println(jsonObject+"============参加竞拍bject");
					StringEntity entity = null;
					try {
						entity = new StringEntity(jsonObject.toString(),
								"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String localUrl = "http://www.server.example/index.php/client/auctionJoin";
					httpClient.post(localUrl, entity, "text/plain",
							new AjaxCallBack<Object>() {
								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									ToastUtils.showMessage(activity, "网络异常");
								}

								@Override
								public void onSuccess(Object t) {
								System.out.println("参加竞拍ttttttttttttt===="+t);
									String msg="";
									try {
										JSONObject mJsonObject1 = new JSONObject(t.toString());
										// Two separate ifs: msg overrides err when both exist.
										// addJingPai is set and AddMYJINGPAI sent whenever the
										// reply parses.
										if (mJsonObject1.has("err")) {
											JSONObject jsonObject = new JSONObject(t.toString());
											msg=jsonObject.getString("err");
										}
										if (mJsonObject1.has("msg")) {
											
											msg = new JSONObject(t.toString()).getString("msg");
											
										}
										ApplicationContext.addJingPai=msg;
										ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.AddMYJINGPAI,activity);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.onSuccess(t);
								}

							});

				}
				
				
	
	//	*查询楼盘户型接口*
	public static void selectHouseTypePath(final Activity activity,
			String loupId ) {
		// 获取网络数据
		httpClient = new FinalHttp();
		// project carries the building id passed as loupId.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("project", loupId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(jsonObject+"============查询楼盘户型bject");
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonObject.toString(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String localUrl = "http://www.server.example/index.php/project/house";
		httpClient.post(localUrl, entity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(activity, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
					System.out.println("查询楼盘户型ttttttttttttt===="+t);
						// huXingsList is shared with ZhongchouHouseTypePath, and both broadcast
						// HUXING, so the last reply to arrive decides the list's contents.
						ApplicationContext.huXingsList.clear();
						try {
							JSONObject mJsonObject1 = new JSONObject(t.toString());
							JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
						
						
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject json = mJsonArray.getJSONObject(i);
								HuXing item = HuXing.createFromJson(json);
								ApplicationContext.huXingsList.add(item);
							}
							ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.HUXING,activity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}

				});

	}
	//	*查询重酬户型接口*
		public static void ZhongchouHouseTypePath(final Activity activity,
				String loupId ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Same body as selectHouseTypePath, posted to getActivityFangxing instead. It fills
			// the same list and sends the same action.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("project", loupId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============查询楼盘户型bject");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/client/getActivityFangxing";
			
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("查询楼盘户型ttttttttttttt===="+t);
							ApplicationContext.huXingsList.clear();
							try {
								JSONObject mJsonObject1 = new JSONObject(t.toString());
								JSONArray mJsonArray = mJsonObject1.getJSONArray("list");
							
							
								for (int i = 0; i < mJsonArray.length(); i++) {
									JSONObject json = mJsonArray.getJSONObject(i);
									HuXing item = HuXing.createFromJson(json);
									ApplicationContext.huXingsList.add(item);
								}
								ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.HUXING,activity);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}

					});

		}
		
//		取消收藏接口
		public static void reHouseSCPath(final Activity activity,String user,String loupanid ) {
			// 获取网络数据
			httpClient = new FinalHttp();
			// Sends user and project to unstar, the same keys collectionLouPan uses.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user", user);
				jsonObject.put("project", loupanid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(jsonObject+"============查询楼盘户型bject");
			StringEntity entity = null;
			try {
				entity = new StringEntity(jsonObject.toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String localUrl = "http://www.server.example/index.php/project/unstar";
			
			httpClient.post(localUrl, entity, "text/plain",
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showMessage(activity, "网络异常");
						}

						@Override
						public void onSuccess(Object t) {
						System.out.println("取消收藏ttttttttttttt===="+t);
							try {
								JSONObject mJsonObject1 = new JSONObject(t.toString());
								// Only the presence of msg matters: its value is read but not
								// stored, and DISSSCANG is sent only then. A reply with only err
								// sends nothing.
								if (mJsonObject1.has("msg")) {
									mJsonObject1.getString("msg");
									ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.DISSSCANG,activity);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							super.onSuccess(t);
						}

					});

		}
	
}
