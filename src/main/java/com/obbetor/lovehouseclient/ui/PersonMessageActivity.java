/*
 * Shows the signed-in user's profile from static fields on ApplicationContext and lets the user
 * change name, sex, phone, password and avatar. Name, sex and phone edits run in child activities
 * started with request codes 15, 16 and 17, and onActivityResult copies the text they return into
 * the matching labels. The avatar passes through a chain: the picture popup starts the camera
 * (code 2) or the gallery (code 1), both feed cropPhoto (code 3), setPicToView writes head.jpg and
 * calls saveAvatar2 to upload it, and getImgURL reads the upload reply and passes the URL through
 * the handler to saveAvatar, which stores it on the user record. Leaving by the back key or the
 * back arrow calls HttpNetWork.userLogin with the stored phone id and password.
 */
package com.obbetor.lovehouseclient.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.DialogTool;
import com.obbetor.lovehouseclient.util.ImageUtil;
import com.obbetor.lovehouseclient.util.ToastUtils;
import com.obbetor.lovehouseclient.view.SelectPicPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: PersonMessageActivity
 * @Description: 个人资料
 * 
 */
public class PersonMessageActivity extends Activity implements OnClickListener {
	/**
	 * Application object cast in initView; setPicToView stores the rounded avatar bitmap on it as
	 * touxiangPath.
	 */
	ApplicationContext user;
	private View person_midfypassword;
	private View person_modifytel;
	private View person_name;
	private TextView personname;
	private View person_service;
	private View user_out;// 退出登录
	private View person_sex;
	private TextView text_title;
	private ImageView img_back;
	private SelectPicPopup spp;
	private ImageView touxiang;
	private Bitmap head;// 头像Bitmap
	/**
	 * Folder where setPicToView writes head.jpg and from which saveAvatar2 reads it for upload, so
	 * both must use the same path.
	 */
	private static String path = "/sdcard/fangduoduo/";// sd路径
	private FinalBitmap fb;
	private TextView personsex;
	private TextView personmodifytel;
	/**
	 * Camera output file in the external storage root. Its timestamped name is fixed when the
	 * activity object is built, so the URI given to the camera for request 2 and the one cropped
	 * afterwards refer to the same file.
	 */
	File tempFile = new File(Environment.getExternalStorageDirectory(),
			getPhotoFileName());
	private int flage;
	private String codestring;
	private String imagepath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_message);
		fb = FinalBitmap.create(this);
		initView();
	}

	private void initView() {
		user = (ApplicationContext) getApplication();
		person_midfypassword = findViewById(R.id.person_midfypassword);
		person_midfypassword.setOnClickListener(this);
		person_modifytel = findViewById(R.id.person_modifytel);
		person_modifytel.setOnClickListener(this);
		person_service = findViewById(R.id.person_service);
		person_service.setOnClickListener(this);
		person_sex = findViewById(R.id.person_sex);
		person_sex.setOnClickListener(this);
		person_name = findViewById(R.id.person_name);
		person_name.setOnClickListener(this);
		personname = (TextView) findViewById(R.id.personname);
		personname.setText(ApplicationContext.userrealName);
		personsex = (TextView) findViewById(R.id.personsex);
		// Sex is cached as "female" or "male" and shown as 女 or 男; any other value, including
		// null, leaves the label empty.
		if ("female".equals(ApplicationContext.usersex)) {
			personsex.setText("女");
		} else {
			if ("male".equals(ApplicationContext.usersex)) {
				personsex.setText("男");
			} else {
				personsex.setText("");
			}
		}
		personmodifytel = (TextView) findViewById(R.id.personmodifytel);
		personmodifytel.setText(ApplicationContext.userphone);
		touxiang = (ImageView) findViewById(R.id.touxiang);
		// FinalBitmap loads the cached avatar address into the avatar view; tapping that view
		// opens the picture popup through getImage.
		fb.display(touxiang, ApplicationContext.userimg);
		touxiang.setOnClickListener(this);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		text_title = (TextView) findViewById(R.id.text_title);
		user_out = (TextView) findViewById(R.id.user_out);
		user_out.setOnClickListener(this);
		text_title.setText("个人资料");

		// Message code 4385 reaches a handler case that takes no action.
		Message msg = new Message();
		msg.what = 4385;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key triggers a new login with the stored credentials, before the default
		// handling closes the screen; other keys go straight to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			HttpNetWork
					.userLogin(PersonMessageActivity.this,
							ApplicationContext.userPhoneId,
							ApplicationContext.userPassword);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handler bound to the thread that builds the activity. Code 273 carries the uploaded image
	 * URL from getImgURL so that saveAvatar runs here, and the checked exceptions saveAvatar
	 * declares are only printed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 273:
				String imgURL = (String) msg.obj;
				try {
					saveAvatar(imgURL);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 4385:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Shared by saveAvatar2 and saveAvatar, each of which replaces fh with a new FinalHttp;
	 * fileName is set by setPicToView.
	 */
	FinalHttp fh;
	String fileName;
	AjaxParams params;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			HttpNetWork.userLogin(PersonMessageActivity.this,
					ApplicationContext.userPhoneId,
					ApplicationContext.userPassword);
			finish();
			break;
		// Request codes 15, 16 and 17 must match the cases in onActivityResult, which accepts
		// RESULT_OK for code 15 and result code 11 for codes 16 and 17.
		case R.id.person_name:
			Intent intent = new Intent(PersonMessageActivity.this,
					PersonMessage_ModifyNameActivity.class);
			startActivityForResult(intent, 15);
			break;
		case R.id.user_out:
			login_out();
			break;
		case R.id.person_service:
			startActivity(new Intent(PersonMessageActivity.this,
					personmessage_service.class));
			break;
		case R.id.person_modifytel:
			startActivityForResult(new Intent(PersonMessageActivity.this,
					personMessage_bingdingTelActivity.class), 17);
			break;
		case R.id.person_midfypassword:
			startActivity(new Intent(PersonMessageActivity.this,
					person_message_modifypassword.class));
			break;
		case R.id.person_sex:
			startActivityForResult(new Intent(PersonMessageActivity.this,
					Person_Message_sexActivity.class), 16);
			break;
		case R.id.touxiang:
			getImage();
			break;
		}

	}

	/**
	 * 退出登录
	 */
	private void login_out() {
		// Confirming sets the user fields below to null, including the saved phone id and
		// password, then opens MainActivity and closes this screen; cancelling only dismisses the
		// dialog.
		Dialog dialog = DialogTool.createNormalDialog(this, "确定退出登录?", "确认",
				"取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						ApplicationContext.userId = null;
						ApplicationContext.usercount = null;
						ApplicationContext.userphone = null;
						ApplicationContext.useremail = null;
						ApplicationContext.userNickName = null;
						ApplicationContext.userrealName = null;
						ApplicationContext.usercreateTime = null;
						ApplicationContext.userimg = null;
						ApplicationContext.userdeclare = null;
						ApplicationContext.userstore = null;
						ApplicationContext.userPhoneId = null;
						ApplicationContext.userPassword = null;
						startActivity(new Intent(PersonMessageActivity.this,
								MainActivity.class));
						finish();
					}

					private Context getActivity() {
						return null;
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		dialog.show();
	}

	/**
	 * Shows the picture popup anchored at the bottom of the page and dims the window to half
	 * opacity; the dimming is undone only when the popup's outer layout is tapped or when
	 * saveAvatar gets an "ok" reply.
	 */
	private void getImage() {
		View person = findViewById(R.id.person_page);
		spp = new SelectPicPopup(this, itemsOnClick);
		spp.showAtLocation(person, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
	}

	// 为弹出窗口实现监听类
	private OnClickListener itemsOnClick = new OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			// The camera writes its picture into tempFile instead of returning it in the result,
			// so case 2 of onActivityResult crops from that file.
			case R.id.btn_take_photo:
				Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent2.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(tempFile));
				startActivityForResult(intent2, 2);
				break;
			// Gallery pick; the chosen image's URI comes back in data for case 1.
			case R.id.btn_pick_photo:
				Intent intent1 = new Intent(Intent.ACTION_PICK, null);
				intent1.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent1, 1);
				break;
			case R.id.pop_layout:
				WindowManager.LayoutParams params = getWindow()
						.getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
				spp.dismiss();
				break;
			}
		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Case 1 checks only that data is present, while case 2 checks RESULT_OK because the
		// camera's image is in tempFile, not in data.
		switch (requestCode) {
		case 1:
			if (data != null)
				cropPhoto(data.getData());
			break;
		case 2:
			if (resultCode == RESULT_OK)
				cropPhoto(Uri.fromFile(tempFile));
			break;
		case 3:
			// 处理裁剪结果
			if (data != null) {
				// With return-data set, the crop activity puts the 150 by 150 bitmap in the "data"
				// extra; a null bitmap skips both saving and upload.
				head = (Bitmap) data.getExtras().getParcelable("data");
				if (head != null) {
					System.out.println(head);
					try {
						setPicToView(head);// 保存在SD卡中并上传
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;

		case 15:
			if (data != null) {
				if (resultCode == RESULT_OK) {
					String stringExtra = data.getStringExtra("result");
					personname.setText(stringExtra);
				}
			}
			break;
		case 16:
			if (data != null) {
				// Result code 11 matches what Person_Message_sexActivity passes to setResult, and
				// its "sex" extra is already the display text 男 or 女.
				if (resultCode == 11) {
					String stringExtra = data.getStringExtra("sex");
					personsex.setText(stringExtra);
				}
			}
			break;
		case 17:
			if (data != null) {
				if (resultCode == 11) {
					String stringExtra = data.getStringExtra("phone");
					personmodifytel.setText(stringExtra);
				}
			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	public void cropPhoto(Uri uri) {
		// Asks for a square crop (aspect 1:1) scaled to 150 by 150 pixels and returned inside the
		// result intent, which case 3 of onActivityResult reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param mBitmap
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 */
	private void setPicToView(Bitmap mBitmap) throws UnsupportedEncodingException, JSONException {
		// Nothing is saved or uploaded when external storage is not mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 检查sd卡是否存在
			FileOutputStream outStream = null;
			File file = new File(path);
			file.mkdirs();// 创建文件夹
			// The fixed name means each new avatar overwrites the previous head.jpg.
			fileName = path + "head.jpg";
			System.out.println("-----图片名字" + fileName);
			try {
				outStream = new FileOutputStream(fileName);
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);// 保存jpg图片
				System.out.println("调用saveAvatar方法");

				// 把得到的图片固定在ImageView上
				Bitmap mBitmap2 = BitmapFactory.decodeFile(path + "head.jpg");
				Bitmap mBitmap_redious = ImageUtil
						.getRoundedCornerBitmap(mBitmap2);
				user.touxiangPath = mBitmap_redious;
				touxiang.setImageBitmap(mBitmap_redious);
				 saveAvatar2();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (outStream != null) {
						outStream.flush();
						outStream.close();
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 保存图片到图片服务器
	 */
	private void saveAvatar2() throws JSONException,
			UnsupportedEncodingException {
		// 得到图片URL
		params = new AjaxParams();
		try {
			params.put("files", new File(path + "head.jpg"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		fh = new FinalHttp();
		// Posts head.jpg as the multipart field "files" to the upload endpoint; a failure shows
		// the library's message in a toast, and success passes the raw reply to getImgURL.
		fh.post("http://www.housing-service.example/upload/", params, new AjaxCallBack() {
			@SuppressLint("ShowToast")
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(getApplicationContext(), "onFailure:" + strMsg,
						100).show();
			}

			@Override
			public void onSuccess(Object t) {
				getImgURL(t);
				System.out.println("后台返回===" + t.toString());
			}

		});

	}

	/** 得到图片的URL */
	protected void getImgURL(Object t) {
		// Expects a reply such as {"files":[{"url":"..."}]}. A reply without "files", or with an
		// empty array, shows 上传失败, because isNull(0) is true for a missing index. Unparsable JSON
		// is only printed, and the URL is sent through the handler as message 273 instead of
		// calling saveAvatar directly.
		try {
			JSONObject json = new JSONObject(t.toString());
			if (json.has("files")) {
				JSONArray list = json.getJSONArray("files");
				if (list.isNull(0)) {
					ToastUtils.showMessage(getApplicationContext(), "上传失败");
				} else {
					String imgURL = list.getJSONObject(0).getString("url");
					Message msg = new Message();
					msg.obj = imgURL;
					msg.what = 273;
					handler.sendMessage(msg);
				}
			} else {
				ToastUtils.showMessage(getApplicationContext(), "上传失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改用户的头像
	 * 
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 */
	private void saveAvatar(String imgURL) throws JSONException,
			UnsupportedEncodingException {
		// Sends {"user": userId, "img": imgURL} as a text/plain body. The reply counts as success
		// only when its "msg" field equals "ok"; a reply without "msg" shows nothing.
		JSONObject object = new JSONObject();
		object.put("user", ApplicationContext.userId);
		object.put("img", imgURL);
		System.out.println(object + "==============object头像");
		fh = new FinalHttp();
		StringEntity stringEntity = new StringEntity(object.toString());
		fh.post("http://www.housing-service.example/index.php/user/setImg", stringEntity,
				"text/plain", new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(getApplicationContext(),
								"网络异常");
						System.out.println("failure==========================");

					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						System.out.println(t + "=============t修改头像");
						try {
							if (new JSONObject(t.toString()).has("msg")) {
								String err = new JSONObject(t.toString())
										.getString("msg");
								// On success the window dimmed by getImage returns to full opacity
								// and userLogin is called again with the stored credentials.
								if ("ok".equals(err)) {
									WindowManager.LayoutParams params = getWindow()
											.getAttributes();
									params.alpha = 1f;
									getWindow().setAttributes(params);
									ToastUtils.showMessage(
											getApplicationContext(), "修改头像成功");
									HttpNetWork.userLogin(
											PersonMessageActivity.this,
											ApplicationContext.userPhoneId,
											ApplicationContext.userPassword);
								} else {
									ToastUtils.showMessage(
											getApplicationContext(), "修改头像失败");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	/**
	 * 使用系统当前日期加以调整作为照片的名称
	 * 
	 * @return
	 */
	private String getPhotoFileName() {
		// Builds a name from the literal IMG, the date and the time to the second, followed by
		// .jpg; it runs once while fields are initialised, to name tempFile.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

}
