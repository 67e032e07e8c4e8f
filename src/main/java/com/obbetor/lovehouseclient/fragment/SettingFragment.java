/*
 * Drives the settings screen: four rows open feedback, help and about screens or start an update
 * check, and a label shows the installed version name. CheckVersionTask runs on a new thread,
 * stores the fetched update info in info and posts a result code to handlers, which shows a toast
 * or showUpdataDialog. Confirming that dialog calls downLoadApk, whose worker thread downloads the
 * file, vets it with matchesInstalledPackage and only then calls installApk. Header views belong
 * to the host activity, so init_View finds them in onActivityCreated before init_title uses them.
 */
package com.obbetor.lovehouseclient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.ui.AboutUsActivity;
import com.obbetor.lovehouseclient.ui.HelpActivity;
import com.obbetor.lovehouseclient.ui.Seller_FeedbackActicity;
import com.obbetor.lovehouseclient.util.DownLoadManager;
import com.obbetor.lovehouseclient.util.UpdataInfo;
import com.obbetor.lovehouseclient.util.UpdataInfoParser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * The Context constructor trips Lint's ValidFragment check; since recreation goes through the
 * no-argument constructor, onActivityCreated resets ac from getActivity() instead of relying on
 * the constructor.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends BaseFragment implements View.OnClickListener {
	private TextView mian_header_leftTxt, mian_header_rightText,mian_header_titleName,tv_version;
	private LinearLayout setting_update_layout,setting_suggestion_layout,setting_help_layout,setting_our_layout;
	private ToggleButton setting_toggle_layout;
	private Activity ac;
	/**
	 * Written by CheckVersionTask on its worker thread and read by showUpdataDialog and
	 * downLoadApk, which run only after handlers has received UPDATA_CLIENT.
	 */
	private UpdataInfo info;
	/**
	 * Filled once by init_View; stays null when getVersionName throws, and is the string
	 * CheckVersionTask compares against.
	 */
	private String localVersion;
	public SettingFragment() {
	}

	public SettingFragment(Context context) {
		ac =(Activity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View setting_layout = inflater.inflate(R.layout.setting_layout, container, false);
		return setting_layout;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	
	/**
	 * Runs when a transaction shows or hides this fragment, not on first display; the header
	 * belongs to the activity, so its state is reapplied each time the fragment becomes visible
	 * again.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if(!hidden){
			init_title();
		}
	}

	/**
	 * Depends on init_View having looked up the three header views; called before that, these
	 * calls throw NullPointerException.
	 */
	private void init_title() {
		mian_header_leftTxt.setVisibility(View.INVISIBLE);
		mian_header_rightText.setVisibility(View.INVISIBLE);
		Log.d("TAG","FragmentRecommend------onResume");
		mian_header_titleName.setText("\u8bbe\u7f6e");
	}
	
	/**
	 * By this callback onCreateView has returned, so getView() is non-null, and the activity's own
	 * views exist; init_View needs both.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		ac = getActivity();
		init_View();
		init_title();
		super.onActivityCreated(savedInstanceState);
	}
	private void init_View() {
		mian_header_titleName=(TextView)ac.findViewById(R.id.mian_header_titleName);
		mian_header_rightText=(TextView)ac.findViewById(R.id.mian_header_rightText);
		mian_header_leftTxt=(TextView)ac.findViewById(R.id.mian_header_leftTxt);

		// Rows are found inside this fragment's view, while the three header views above are
		// searched in the whole activity.
		setting_update_layout = (LinearLayout)getView().findViewById(R.id.setting_update_layout);
		setting_suggestion_layout = (LinearLayout)getView().findViewById(R.id.setting_suggestion_layout);
		setting_help_layout = (LinearLayout)getView().findViewById(R.id.setting_help_layout);
		setting_our_layout = (LinearLayout)getView().findViewById(R.id.setting_our_layout);
		setting_toggle_layout = (ToggleButton)getView().findViewById(R.id.setting_toggle_layout);
		
		setting_update_layout.setOnClickListener(this);
		setting_suggestion_layout.setOnClickListener(this);
		setting_help_layout.setOnClickListener(this);
		setting_our_layout.setOnClickListener(this);

		tv_version=(TextView) getView().findViewById(R.id.tv_version);
		// getPackageInfo throws NameNotFoundException for an unknown package; the catch keeps the
		// screen working and localVersion stays null.
		try {
			localVersion = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_version.setText("v " + localVersion);
	}
	@Override
	public void onClick(View v) {
		// Each click on the update row starts its own thread, so repeated taps run separate checks
		// that each post a result.
		switch (v.getId()) {
		case R.id.setting_update_layout:
			CheckVersionTask cv = new CheckVersionTask();
			new Thread(cv).start();
			break;
		case R.id.setting_suggestion_layout:
			 startActivity(new Intent(getActivity(),Seller_FeedbackActicity.class));
			break;
		case R.id.setting_help_layout:
			 startActivity(new Intent(getActivity(),HelpActivity.class));
			break;
			
		case R.id.setting_our_layout:
			Intent intent = new Intent(getActivity(), AboutUsActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}
	/**
	 * Returns the version name of the installed package.
	 */
	private String getVersionName() throws Exception {
		PackageManager packageManager = getActivity().getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
		return packInfo.versionName;
	}
	
	/**
	 * Fetches the update info from the server and compares it with the local version.
	 */
	public class CheckVersionTask implements Runnable {
		InputStream is;
		public void run() {
			try {
				// getResources() throws once the fragment is detached, and that, like any failure
				// below, is caught and reported as GET_UNDATAINFO_ERROR.
				String path = getResources().getString(R.string.url_server);
				URL url = new URL(path);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// A connect attempt longer than 5000 ms throws SocketTimeoutException, which ends
				// in the same catch.
				conn.setConnectTimeout(5000);
				conn.setRequestMethod("GET");
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					is = conn.getInputStream();
				}
				info = UpdataInfoParser.getUpdataInfo(is);
				// Plain string inequality, not a version ordering: local 1.3 against server 1.2
				// also sends UPDATA_CLIENT.
				if (!info.getVersion().equals(localVersion)) {
					Message msg = new Message();
					msg.what = UPDATA_CLIENT;
					handlers.sendMessage(msg);
				} else {
					handlers.sendEmptyMessage(UPDATA_NONEED);
				}
			} catch (Exception e) {
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handlers.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}
	// Message codes for update check and download results
	private final int UPDATA_NONEED = 0;
	/**
	 * These instance fields are final with literal initialisers, which makes them constant
	 * expressions and so valid as case labels in the handler's switch.
	 */
	private final int UPDATA_CLIENT = 1;
	private final int GET_UNDATAINFO_ERROR = 2;
	private final int DOWN_ERROR = 4;

	/**
	 * Built with the no-argument constructor, the handler binds to the looper of the thread that
	 * constructs the fragment, which is how worker threads hand results back for UI work.
	 */
	Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			// A reply can arrive after the fragment has detached; getActivity() is then null and
			// the message is dropped before any toast or dialog.
			if (getActivity() == null)
				return;
			// A what value not listed here is ignored.
			switch (msg.what) 
			{
				case UPDATA_NONEED:
					Toast.makeText(getActivity().getApplicationContext(),"\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c", Toast.LENGTH_SHORT).show();
					break;
				case UPDATA_CLIENT:
					showUpdataDialog();
					break;
				case GET_UNDATAINFO_ERROR:
					Toast.makeText(	getActivity().getApplicationContext(),"\u670d\u52a1\u5668\u8d85\u65f6,\u83b7\u53d6\u670d\u52a1\u5668\u66f4\u65b0\u4fe1\u606f\u5931\u8d25",Toast.LENGTH_SHORT).show();
					break;
				case DOWN_ERROR:
					Toast.makeText(	getActivity().getApplicationContext(), "\u4e0b\u8f7d\u65b0\u7248\u672c\u5931\u8d25", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

		
	/**
	 * Builds the prompt from info.getDescription(); confirming starts downLoadApk, cancelling
	 * finishes the host activity.
	 */
	protected void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(getActivity());
		builer.setTitle("\u7248\u672c\u5347\u7ea7");
		builer.setMessage(info.getDescription());
		builer.setPositiveButton("\u786e\u5b9a",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						downLoadApk();
					}
				});
		builer.setNegativeButton("\u53d6\u6d88",	new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						getActivity().finish();
					}
				});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	protected void downLoadApk() {
		
		final ProgressDialog pd;
		// The dialog is created and shown on the calling thread, then shared with the worker,
		// which hands it to DownLoadManager.getFileFromServer and dismisses it on both the success
		// and failure paths.
		pd = new ProgressDialog(getActivity());
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("\u6b63\u5728\u4e0b\u8f7d\u66f4\u65b0");
		pd.show();
		
		new Thread() {
			public void run() {
				
				try 
				{
					File file = DownLoadManager.getFileFromServer(info.getUrl(),pd);
					sleep(3000);
					// The file is installed only when matchesInstalledPackage accepts it; a
					// rejected file is reported as DOWN_ERROR.
					if (matchesInstalledPackage(file)) {
						installApk(file);
					} else {
						Message msg = new Message();
						msg.what = DOWN_ERROR;
						handlers.sendMessage(msg);
					}
					pd.dismiss();
				} 
				catch (Exception e) 
				{
					// Any exception from the download, the sleep or the check dismisses the dialog
					// first, then posts DOWN_ERROR.
					pd.dismiss();
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handlers.sendMessage(msg);
					e.printStackTrace();
				}
			}

		}.start();
		
	}
	/**
	 * Reads the archive with GET_SIGNATURES and returns false when it cannot be parsed, names
	 * another package or has no signatures; otherwise Arrays.equals requires the installed
	 * package's signatures to match element by element in the same order.
	 */
	private boolean matchesInstalledPackage(File file) throws Exception {
		PackageManager packageManager = getActivity().getPackageManager();
		String packageName = getActivity().getPackageName();
		PackageInfo archive = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || !packageName.equals(archive.packageName)
				|| archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		PackageInfo installed = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
	}
	protected void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		startActivity(intent);
	}
}
