package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends cloud search, detail and reverse-geocode requests, and passes each result to the listener
 * method that matches the type of the query that asked for it.
 */
public class CloudSearchCenter implements ICloudCenter {

	/**
	 * This holds the type of the latest query. Each request's handler keeps the value it had when
	 * the request was sent, and both result paths pick the callback by it. A value other than
	 * 10001, 10002 or 10003 makes no callback at all.
	 */
	private int searchType;
	private CloudListener listener;

	/**
	 * 设置返回结果监听。
	 */
	@Override
	public void setListener(CloudListener listener) {
		lock.lock();
		this.listener = listener;
		lock.unlock();
	}

	/**
	 * 是否在URL后自动添加token信息。
	 * true:自动添加token数据；false：不自动添加。
	 */
	private boolean appendToken = true;
	private boolean appendSign = true;
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Held while the listener is replaced and while it is called, so setListener never swaps it in
	 * the middle of a callback.
	 */
	protected final Lock lock = new ReentrantLock();
	String requestUrl;

	/**
	 * 启动CloudSearch查询
	 */
	@Override
	public boolean searchCloud(String path) {
		// Set this before buildRequestUrl. A missing auth token is reported through
		// notifyListener with searchType.
		searchType = 10001;
		appendToken = false;
		return sendRequest(buildRequestUrl(path));
	}

	/**
	 * 启动CloudSearch详情查询
	 */
	@Override
	public boolean searchDetail(String path) {
		searchType = 10002;
		appendToken = false;
		return sendRequest(buildRequestUrl(path));
	}

	/**
	 * 启动CloudRgc查询
	 */
	@Override
	public boolean searchRgc(String path) {
		searchType = 10003;
		// Only the Rgc query adds the token parameter; the two search queries send the path
		// without it.
		appendToken = true;
		return sendRequest(buildRequestUrl(path));
	}

	/**
	 * 当前线程是否是主线程
	 */
	final boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * 执行CloudSearch请求，url为空时返回false。
	 */
	private boolean sendRequest(String url) {
		// The URL is null for a null or empty path, with no callback. It is also null for a
		// missing token, which was already reported with status -4.
		if (url == null)
			return false;
		httpClient.get(url, new BaiduHttpResponseHandler());
		return true;
	}

	/**
	 * 拼接CloudSearch请求URL，添加token和sign值
	 */
	private String buildRequestUrl(String url) {
		String requestUrl = null;
		String authToken = null;
		String encodedToken = null;
		if (url != null && !url.equals("")) {
			authToken = HttpClient.getAuthToken();
			if (authToken == null) {
				notifyListener(-4, searchType);
				return requestUrl;
			}
			if (appendToken) {
				encodedToken = AppMD5.encodeUrlParamsValue(authToken);
				requestUrl = url + "&token=" + encodedToken;
			} else {
				requestUrl = url;
			}

			// Phone info is added before the sign, so the signature covers it.
			requestUrl += HttpClient.getPhoneInfo();

			if (appendSign) {
				// The sign is computed over the whole encoded query built so far. Any parameter
				// added after this line is not signed.
				requestUrl += "&sign=" + AppMD5.getSignMD5String(Uri.parse(requestUrl).buildUpon().build().getEncodedQuery());
			}
		}
		return requestUrl;
	}

	/**
	 * 解析请求结果的JSON，执行listener回调通知接口函数。
	 */
	final void parseResponse(String response, int type) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not JSON fails the query as a network error does.
			notifyListener(-2, type);
			return;
		}

		// type is the query's type when its request was sent, not the latest one.
		switch (type) {
		case 10001:
			CloudSearchResult cloudsearchResult = new CloudSearchResult();
			// If parsing fails, the listener still gets the partly filled result with whatever
			// status it holds.
			try {
				cloudsearchResult.parseFromJSON(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lock.lock();
			try {
				this.listener.onGetSearchResult(cloudsearchResult, cloudsearchResult.status);
			} finally {
				lock.unlock();
			}
			break;

		case 10002:
			DetailSearchResult detailsearchResult = new DetailSearchResult();
			try {
				detailsearchResult.parseFromJSON(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lock.lock();
			try {
				this.listener.onGetDetailSearchResult(detailsearchResult, detailsearchResult.status);
			} finally {
				lock.unlock();
			}
			break;

		case 10003:
			CloudRgcResult rgcResult = new CloudRgcResult();
			try {
				rgcResult.parseFromJSON(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lock.lock();
			try {
				this.listener.onGetCloudRgcResult(rgcResult, rgcResult.status);
			} finally {
				lock.unlock();
			}
			break;
		}

	}

	/**
	 * CloudSearch交互Http响应处理类。
	 */
	private class BaiduHttpResponseHandler implements BaiduHttpResponseListener {
		private final int type = searchType;

		@Override
		public void onResponse(byte[] responseData) {
			try {
				final String result = new String(responseData, "utf-8");
				{
					// Posted to the main looper, so parsing and every success callback run on the
					// main thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							parseResponse(result, type);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onErrorResponse(Exception exception) {
			// Network errors are reported as status -2, and a missing token as -4.
			notifyListener(-2, type);
		}
	}

	/**
	 * 根据CloudSearch查询类型，通知监听器查询失败。
	 */
	private void notifyListener(final int status, int type) {
		// The failure path sends an empty result object with the given status.
		switch (type) {
		case 10001:
			final CloudSearchResult cloudsearchResult = new CloudSearchResult();
			lock.lock();
			try {
				this.listener.onGetSearchResult(cloudsearchResult, status);
			} finally {
				lock.unlock();
			}
			break;
		case 10002:
			final DetailSearchResult detailsearchResult = new DetailSearchResult();
			lock.lock();
			try {
				this.listener.onGetDetailSearchResult(detailsearchResult, status);
			} finally {
				lock.unlock();
			}
			break;
		case 10003:
			final CloudRgcResult rgcResult = new CloudRgcResult();
			lock.lock();
			try {
				this.listener.onGetCloudRgcResult(rgcResult, status);
			} finally {
				lock.unlock();
			}
			break;
		}
	}
}
