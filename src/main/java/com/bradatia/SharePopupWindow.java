/*
 * Shows a bottom sheet of share targets built from one ShareDataBean and slides it in and out. A
 * tapped entry either sends a form POST to the bean's post URL or starts a ShareSDK platform
 * share. The grid entries come from ShareData(), and the click switch depends on their order.
 * Platform outcomes arrive through the PlatformActionListener methods, which post to handler; on
 * success, handler sends a share log when the bean has an id. The constructor builds the OkHttp
 * client through initOkHttp(), which must happen before either request method runs.
 */
package com.bradatia;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SharePopupWindow extends PopupWindow implements PlatformActionListener {
	private Activity mContext;
	/**
	 * Content to share; it also supplies the id, token and URLs for the two POST requests.
	 */
	private ShareDataBean mshareData;
	private View mMenuView;
	private GridView mGridView;
	private ArrayList<ShareDataBean> mShareItems;
	LinearLayout popLayout;

	// 毫秒
	private int translateTime = 200;
	/**
	 * Slide distance in pixels, converted from 280dp. The sheet starts this far below its place
	 * and moves back down by the same amount in close(); translateTime serves as both the
	 * animation length and the delay before dismiss.
	 */
	private float shareHeight;
	/**
	 * Created only when the first entry is tapped with an id present, and dismissed by bradaTia's
	 * callbacks.
	 */
	protected LoadingDialog mLoadingDialog;

	public SharePopupWindow(Activity context, ShareDataBean shareData, String videoId, View.OnClickListener itemsOnClick) {
		super(context);
		this.mContext = context;
		this.mshareData = shareData;
		// ShareSDK is started and the client is built before the grid is filled, because a tap can
		// reach either of them.
		ShareSDK.initSDK(mContext);
		initOkHttp();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_share, null);
		mGridView = (GridView) mMenuView.findViewById(R.id.gridView);
		popLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
		shareHeight = DensityUtil.dip2px(context, 280);

		// 填充分享数据
		ShareData();

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 从底部滑入的动画
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, shareHeight, 0);
		// 设置动画执行时长(毫秒)
		translateAnimation.setDuration(translateTime);
		// Only the inner pop_layout is animated, so the window itself appears at once while the
		// sheet slides up.
		popLayout.startAnimation(translateAnimation);

		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// Translucent dark background for the popup window behind the sheet.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		this.mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// A release above the top edge of pop_layout, in mMenuView's coordinates, counts
				// as a tap outside the sheet and closes it with the slide-out; every touch is
				// consumed.
				int top = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						close();
					}
				}
				return true;
			}
		});

	}

	/**
	 * Slides the sheet down, then dismisses after translateTime ms on a Handler bound to the
	 * calling thread; dismissing at once would cut the animation off.
	 */
	public void close() {
		// 向底部滑出的动画
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, shareHeight);
		// 设置动画执行时长(毫秒)
		translateAnimation.setDuration(translateTime);
		popLayout.startAnimation(translateAnimation);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, translateTime);
	}

	/**
	 * Builds the grid list: the first entry appears only when the bean's id is non-empty, and four
	 * fixed entries follow, so the grid holds five or four items.
	 */
	public void ShareData() {
		mShareItems = new ArrayList<ShareDataBean>();
		if (mshareData.getId() != null && !mshareData.getId().equals("")) {
			mShareItems.add(new ShareDataBean(R.mipmap.share_dodo, "多多社区"));
		}
		mShareItems.add(new ShareDataBean(R.mipmap.share_weixi, "微信好友"));
		mShareItems.add(new ShareDataBean(R.mipmap.share_friends, "朋友圈"));
		mShareItems.add(new ShareDataBean(R.mipmap.share_qq, "QQ好友"));
		mShareItems.add(new ShareDataBean(R.mipmap.share_qzone, "QQ空间"));
		mGridView.setAdapter(new ShareAdapter(mContext, mShareItems));

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Platform.ShareParams sp = new Platform.ShareParams();
				String shareTitle = mshareData.getShare_title();
				String shareText = mshareData.getShare_text();
				if (shareText != null) {
					shareText = shareText.trim();
				}

				if (shareText == null || shareText.length() < 1) {
					shareText = shareTitle;
				}

				// Without an id the first entry is missing, so adding one makes grid index 0 map
				// to case 1; for example, tapping index 2 reaches case 3. With an id, grid indices
				// already match cases 0 to 4.
				if (mshareData.getId() == null || mshareData.getId().length() < 1) {
					// 没有Id(未显示多多社区)
					position += 1;
				}

				// --------------控制文本字数---start-----------------
				if (shareTitle.length() > 20) {
					// Example: a 25-character title keeps its first 20 characters; the text is
					// capped at 50 in the same way.
					shareTitle = shareTitle.substring(0, 20);
				}
				if (shareText.length() > 50) {
					shareText = shareText.substring(0, 50);
				}
				// --------------控制文本字数---end-----------------
				sp.setTitle(shareTitle);
				sp.setText(shareText);
				sp.setUrl(mshareData.getShare_url());
				sp.setTitleUrl(mshareData.getShare_title_url());
				// A webpage share by default. A local image path takes priority over an image URL,
				// and either one switches the type to image.
				sp.setShareType(Platform.SHARE_WEBPAGE);
				if (mshareData.getShare_img_path() != null && mshareData.getShare_img_path().length() > 0) {
					// 设置分享图片
					sp.setImagePath(mshareData.getShare_img_path());
					sp.setShareType(Platform.SHARE_IMAGE);
				} else if (mshareData.getShare_img_url() != null && mshareData.getShare_img_url().length() > 0) {
					sp.setImageUrl(mshareData.getShare_img_url());
					sp.setShareType(Platform.SHARE_IMAGE);
				}

				switch (position) {
				// 多多
				case 0:
					// The dialog must exist before bradaTia starts, because its callbacks dismiss
					// it.
					mLoadingDialog = new LoadingDialog(mContext, "");
					mLoadingDialog.show();
					bradaTia(mshareData.getToken(), mshareData.getDodo_post_share_url(), mshareData.getId(), mshareData.getType(), shareText);
					break;
				// 微信
				case 1:
					// Each platform reports back to this window through onComplete, onError or
					// onCancel.
					Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
					wechat.setPlatformActionListener(SharePopupWindow.this);
					wechat.share(sp);
					break;
				// 朋友圈
				case 2:
					Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
					moments.setPlatformActionListener(SharePopupWindow.this);
					moments.share(sp);
					break;
				// QQ
				case 3:
					Platform qq = ShareSDK.getPlatform(QQ.NAME);
					qq.setPlatformActionListener(SharePopupWindow.this);
					qq.share(sp);
					break;
				// QQ空间
				case 4:
					Platform qzone = ShareSDK.getPlatform(QZone.NAME);
					qzone.setPlatformActionListener(SharePopupWindow.this);
					qzone.share(sp);
					break;
				// 新浪微博
				case 5:
					Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
					sinaWeibo.setPlatformActionListener(SharePopupWindow.this);
					sinaWeibo.SSOSetting(false);
					sinaWeibo.share(sp);
					break;
				}
				// The popup dismisses right after the share starts, without the slide-out of
				// close().
				dismiss();
			}
		});
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Message msg = new Message();
		msg.what = 1;
		// The platform's sort id travels as what=1 and becomes the pid field of the share log.
		msg.obj = platform.getSortId();
		handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		Message msg = new Message();
		msg.what = 3;
		// what=3 carries the error message for the failure toast.
		msg.obj = throwable.getMessage();
		handler.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		handler.sendEmptyMessage(2);
	}

	/**
	 * Created along with the window, so messages run on the thread that built it. Codes: 1 is
	 * success, 2 is cancel, 3 is error.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 分享成功后记录分享日志
				String pid = msg.obj.toString();
				// Logs only when the bean has an id, the same condition that shows the first grid
				// entry.
				if (mshareData.getId() != null && !mshareData.getId().equals("")) {
					addShareLog(mshareData.getToken(), mshareData.getDodo_share_log_url(), mshareData.getId(), mshareData.getType(), pid);
				}
				break;
			case 2:
				Toast.makeText(mContext.getApplicationContext(), "分享取消", Toast.LENGTH_LONG).show();
				// 分享取消的状态监听
				break;
			case 3:
				Toast.makeText(mContext.getApplicationContext(), "分享失败" + msg.obj, Toast.LENGTH_LONG).show();
				// 分享失败的状态监听
				break;
			}
		}
	};

	private OkHttpClient client;

	/**
	 * Posts access_token, id, type and des as form fields to url. OkHttp runs its callbacks off
	 * the main thread, so both callbacks move to the activity's UI thread to dismiss
	 * mLoadingDialog and show a toast.
	 */
	public void bradaTia(String token, String url, String id, String type, String desc) {
		RequestBody requestBodyPost = new FormBody.Builder().add("access_token", token).add("id", id).add("type", type).add("des", desc).build();
		Request requestPost = new Request.Builder().url(url).post(requestBodyPost).build();
		client.newCall(requestPost).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 分享失败的状态监听
						mLoadingDialog.dismiss();
						Toast.makeText(mContext.getApplicationContext(), "分享失败", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final boolean success = response.isSuccessful();
				// The response is closed before the move to the UI thread; only its success flag,
				// true for a 2xx code, is kept.
				response.close();
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 分享结果的状态监听
						mLoadingDialog.dismiss();
						Toast.makeText(mContext.getApplicationContext(), success ? "分享成功" : "分享失败", Toast.LENGTH_LONG).show();
					}
				});
			}
		});
	}

	/**
	 * Form POST with access_token, id, pid and type; a failure is ignored and a response is simply
	 * closed.
	 */
	public void addShareLog(String token, String url, String id, String type, String pid) {
		RequestBody requestBodyPost = new FormBody.Builder().add("access_token", token).add("id", id).add("pid", pid).add("type", type).build();
		Request requestPost = new Request.Builder().url(url).post(requestBodyPost).build();
		// 日志请求的结果无需处理
		client.newCall(requestPost).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				response.close();
			}
		});
	}

	private void initOkHttp() {
		// Connect and read timeouts of 10 seconds apply to both POST requests.
		client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
	}

}
