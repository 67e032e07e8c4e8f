/*
 * Fetches the house types of one project and shows them as swipeable pages, each page holding its
 * own swipeable strip of images. onCreate passes the "house_id" extra to getPhoto, which posts it
 * as JSON and parses the "list" reply into houslist. Background threads then post message 0x111 to
 * the main-thread handler, which calls getDataPhoto to build one outer page per entry.
 * getDataPhoto calls getTypeData for each page to build an inner image pager, whose MyAdapter
 * fetches each picture through AsyncImageLoader and sets it once it arrives. Without the extra, no
 * request is made and the layout stays unfilled.
 */
package com.obbetor.lovehouseclient.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.bean.HouseTypeBean;
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示楼盘图片
 * 
 */
@SuppressLint("NewApi") public class ShowHouseTypeActivity extends Activity{
	private ViewPager view_pager;
	private LayoutInflater inflater;
	private MyAdapter adapter;
	private MyAdapter2 adapter2;

	private ImageView[] indicator_imgs;
	/**
	 * Holds the page view currently being built; getTypeData reads this field rather than its
	 * parameter, so it must be assigned before that call.
	 */
	private View item;
	FinalHttp fh;
	AjaxParams params;
	/**
	 * Filled in getPhoto's callback and read back by the handler; every message carries this same
	 * list object, so a handled message sees every entry added so far.
	 */
	private LinkedList<HouseTypeBean> houslist;
	private HouseTypeBean house;
	private ImageView image;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_show_layout);
		if (getIntent().hasExtra("house_id")) {
			String house_id = getIntent().getStringExtra("house_id");
			getPhoto(house_id);
		}
		
	}
	
	/**
	 * Builds one outer page per house type, fills its text views from the bean, and installs a
	 * fresh MyAdapter2. Each call replaces the outer adapter, so every 0x111 message rebuilds all
	 * pages from the list as it stands at that moment.
	 */
	private void getDataPhoto(LinkedList<HouseTypeBean> houslist) {
		indicator_imgs =new ImageView[houslist.size()];
		view_pager = (ViewPager) findViewById(R.id.house_all_img);
		List<View> list = new ArrayList<View>();
		inflater = LayoutInflater.from(this);
		for (int i = 0; i < houslist.size(); i++) {
			item = inflater.inflate(R.layout.item_photo_type,
					null);
			// Must stay after the item assignment above, because getTypeData looks up the inner
			// pager on the item field.
			getTypeData(item,i);
			TextView text = (TextView) item.findViewById(R.id.text_view_type_title);
			text.setText(houslist.get(i).getName());
			TextView type_house_comtent_text = (TextView) item.findViewById(R.id.type_house_comtent_text);
			type_house_comtent_text.setText(houslist.get(i).getComment());
			TextView type_house_area_text = (TextView) item.findViewById(R.id.type_house_area_text);
			type_house_area_text.setText(houslist.get(i).getSquareMeter());
			TextView type_house_sala_text = (TextView) item.findViewById(R.id.type_house_sala_text);
			type_house_sala_text.setText(houslist.get(i).getSala());
			TextView type_house_room_text = (TextView) item.findViewById(R.id.type_house_room_text);
			type_house_room_text.setText(houslist.get(i).getRoom());
			TextView type_house_kitchen_text = (TextView) item.findViewById(R.id.type_house_kitchen_text);
			type_house_kitchen_text.setText(houslist.get(i).getKitchen());
			TextView type_house_toilet_text = (TextView) item.findViewById(R.id.type_house_toilet_text);
			type_house_toilet_text.setText(houslist.get(i).getToilet());
			TextView type_house_projectName_text = (TextView) item.findViewById(R.id.type_house_projectName_text);
			type_house_projectName_text.setText(houslist.get(i).getProjectName());
			TextView type_house_city_text = (TextView) item.findViewById(R.id.type_house_city_text);
			type_house_city_text.setText(houslist.get(i).getCity());
			
			TextView text_view_num = (TextView) item.findViewById(R.id.text_view_num);
			// Gives a 1-based page counter; with three entries, index 1 shows "(2/3)".
			text_view_num.setText("("+(i+1)+"/"+houslist.size()+")");
			list.add(item);
		}
		adapter2 = new MyAdapter2(list);
		// 为ViewPager设置适配器
		view_pager.setAdapter(adapter2);
		// MyListener leaves all three callbacks empty, so page changes have no side effect.
		view_pager.setOnPageChangeListener(new MyListener());
	}

	/**
	 * Splits the entry's comma-separated imgUrl into one inner page per URL, so "a.jpg,b.jpg"
	 * gives two pages, and an empty imgUrl still yields one page whose URL is the empty string.
	 * Each call creates a new MyAdapter with its own AsyncImageLoader, so images are cached per
	 * inner pager, and the adapter field keeps only the last one.
	 */
	private void getTypeData(View item2,int i) {
		ViewPager view_pager_type = (ViewPager) item
				.findViewById(R.id.house_type_img);
		String[] imgs = houslist.get(i).getImgUrl().split(",");
		
		List<View> type_list = new ArrayList<View>();
		for (int j = 0; j < imgs.length; j++) {
			View item = inflater.inflate(
					R.layout.item_phote_type_item, null);
			type_list.add(item);

		}
		adapter = new MyAdapter(type_list,imgs);
		view_pager_type.setAdapter(adapter);
	}

	/**
	 * 图片滑动监听
	 * 
	 * 
	 */
	private class MyListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}
	}

	/**
	 * 图片 Adapter
	 * 
	 * 
	 */
	private class MyAdapter extends PagerAdapter {
		/**
		 * Indexed in step with imgs; getTypeData builds exactly one view per URL, so both have the
		 * same length.
		 */
		private List<View> type_list;
		private String[] imgs;
		private AsyncImageLoader asyncImageLoader;
		public MyAdapter(List<View> type_list,String[] imgs) {
			super();
			this.type_list = type_list;
			this.imgs=imgs;
			asyncImageLoader = new AsyncImageLoader();
		}

		@Override
		public int getCount() {
			return type_list.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(type_list.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			// On a cache hit the callback runs at once and the same drawable is also returned. On
			// a miss, null is returned and the callback sets the image later on the main thread.
			Drawable cachedImage = asyncImageLoader.loadDrawable(imgs[position], new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					View view = type_list.get(position);
					image = (ImageView) view.findViewById(R.id.image_type);
					image.setBackground(imageDrawable);
					container.removeView(type_list.get(position));
					container.addView(type_list.get(position));
				}
			});
				View view = type_list.get(position);
				image = (ImageView) view.findViewById(R.id.image_type);
				// On a cache miss cachedImage is null, so the background stays empty until the
				// download callback fills it.
				image.setBackground(cachedImage);
				// Removing before adding keeps the view from being attached twice when both this
				// code and the callback attach it; removeView does nothing for a view that is not
				// a child.
				container.removeView(type_list.get(position));
				container.addView(type_list.get(position));
			return type_list.get(position);
		}
	}

	/**
	 * 图片 Adapter
	 * 
	 * 
	 */
	private class MyAdapter2 extends PagerAdapter {
		/**
		 * Pages stay alive in this list for the pager's lifetime; destroyItem only detaches them
		 * from the container.
		 */
		private List<View> mList;

		public MyAdapter2(List<View> li) {
			super();
			this.mList = li;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mList.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			container.removeView(mList.get(position));
			container.addView(mList.get(position));
			return mList.get(position);
		}
	}
	/**
	 * 异步图片加载
	 */
	static class AsyncImageLoader {
		// SoftReference是软引用，是为了更好的为了系统回收变量
		ConcurrentHashMap<String, SoftReference<Drawable>> imageCache = new ConcurrentHashMap<String, SoftReference<Drawable>>();
		/**
		 * Returns a cached drawable, also passing it to the callback, or returns null after
		 * starting a download thread. A soft reference the collector has cleared counts as a miss.
		 * The Handler is created here, so this must be called on a thread with a Looper (the main
		 * thread in this activity), and the callback runs on that thread.
		 */
		public Drawable loadDrawable(final String imageUrl,	final ImageCallback imageCallback) {
			// 如果缓存过就会从缓存中取出数据
			if (imageCache.containsKey(imageUrl)) {
				SoftReference<Drawable> softReference = imageCache.get(imageUrl);
				Drawable drawable = softReference.get();
				if (drawable != null) {
					imageCallback.imageLoaded(drawable, imageUrl);
					return drawable;
				}
			}
			final Handler handler = new Handler() {
				public void handleMessage(Message message) {
					imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
				}
			};
			// 缓存中没有图像，则从网络上取出数据，并将取出的数据缓存到内存中
			new Thread() {
				@Override
				public void run() {
					Drawable drawable = loadImageFromUrl(imageUrl);
					// A failed download stores a reference to null, which the check above treats
					// as a miss, so the next call for that URL fetches again.
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			}.start();
			return null;
		}
		// 加载远程的图片
		public Drawable loadImageFromUrl(String url) {
			InputStream is = null;
			Drawable d = null;
			HttpClient client = new DefaultHttpClient();
			try {
			        client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 15000);  
			          HttpGet get = new HttpGet(url);  
			          HttpResponse response;  
			          response = client.execute(get);  
			          if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){  
			        	  HttpEntity entity = response.getEntity();  
			        	  is = entity.getContent();  
			        	  d = Drawable.createFromStream(is, "src"); 
			        	  is.close();
			          }  
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
			return d;
		}
		// 对外界开放的回调接口
		public interface ImageCallback {
			// 注意 此方法是用来设置目标对象的图像资源
			public void imageLoaded(Drawable imageDrawable, String imageUrl);
		}
		// 清除缓存
		public void clearCache() {
			if (imageCache.size() > 0) {
				imageCache.clear();
			}
		}
	}
	/**
	 * Posts {"project": house_id} as a UTF-8 text/plain body. A network failure and an unparsable
	 * reply both show the "网络异常" toast. A reply without "list" throws JSONException and takes the
	 * same path.
	 */
	private void getPhoto(String house_id) {
		houslist = new LinkedList<HouseTypeBean>();
		JSONObject object = new JSONObject();
		try {
			object.put("project", house_id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		fh = new FinalHttp();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(),"utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		//------------------------客房型数据显示-----------------------------------------
		 fh.post("http://www.estate-app.example/index.php/project/house", stringEntity,	"text/plain", new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ToastUtils.showMessage(getApplicationContext(), "网络异常");
			}
			@Override
			public void onSuccess(Object t) {
			    //对返回结果进行判断,然后解析
				try {
					JSONArray list = new JSONObject(t.toString()).getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						house = new HouseTypeBean().createFromJson(list.get(i));
						houslist.add(house);
						// Starts one thread per parsed entry, and each posts the shared list to
						// handler, so N entries cause N rebuilds of the outer pager. The
						// one-second sleep comes after the post, so it does not delay it.
						new Thread(new Runnable() {
							@Override
							public void run() {
								Message msg = new Message();
								msg.what = 0x111;
								msg.obj = houslist;
								handler.sendMessage(msg);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}// end for
					
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showMessage(getApplicationContext(), "网络异常");
				}// end catch
				super.onSuccess(t);
			}
		});
		//------------------------客房型数据显示-----------------------------------------------
	}

	/**
	 * Created while the activity is constructed, so it is bound to the main looper; it moves
	 * parsed data from the network callback onto the UI thread.
	 */
	Handler handler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			
			if (msg.what == 0x111) {
				houslist = (LinkedList<HouseTypeBean>) msg.obj;
				getDataPhoto(houslist);
			}
			super.handleMessage(msg);
		}
	};
}
