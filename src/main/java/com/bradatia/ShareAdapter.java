/*
 * Adapts a list of ShareDataBean entries to a grid, showing each entry as its icon and name in the
 * items_share layout.
 */
package com.bradatia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Shared with the caller rather than copied, so later changes to this list show up in getCount
	 * and getView.
	 */
	private ArrayList<ShareDataBean> mShareData;
	public ShareAdapter(Context context, ArrayList<ShareDataBean> shareData) {
		super();
		this.mContext = context;
		this.mShareData = shareData;
	}

	@Override
	public int getCount() {
		return mShareData.size();
	}

	@Override
	public Object getItem(int position) {
		return mShareData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareDataBean data=mShareData.get(position);
		// Each call builds a new LinearLayout and inflates items_share into it as a child, so the
		// findViewById calls below search that fresh tree; convertView is not reused.
		LinearLayout shareItem = new LinearLayout(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.items_share, shareItem, true);
		ImageView icon = (ImageView) shareItem.findViewById(R.id.img_share);
		TextView name = (TextView) shareItem.findViewById(R.id.tv_share);
		icon.setImageResource(data.getShare_img_id());
		name.setText(data.getShare_name());
		return shareItem;
	}

}
