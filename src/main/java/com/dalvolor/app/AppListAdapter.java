/*
 * Shows a list of AppBean rows whose views are built in code rather than inflated: a 48dp icon
 * beside a name and a description of at most two lines. Rows are recycled through a ViewHolder
 * kept in the row's tag, so each reuse only rebinds the text and restarts the icon load.
 */
package com.dalvolor.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 推荐应用列表：图标、名称、描述；相对地址的图标前面加上 baseUrl
 */
public class AppListAdapter extends BaseAdapter {

    private Context mContext;
    private List<AppBean> mList;
    private String mBaseUrl;

    public AppListAdapter(Context context, List<AppBean> list, String baseUrl) {
        mContext = context;
        mList = list;
        mBaseUrl = baseUrl;
    }

    @Override
    public int getCount() {
        // The list is kept as given, not copied, so changes to it appear after
        // notifyDataSetChanged; a null list would throw here.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is built here; a recycled convertView already carries its holder in the
        // tag set below.
        if (convertView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            // Converts dp to px with half-up rounding, as DensityUtil does: at density 2.0 the
            // icon is 96px and the padding 20px.
            int size = (int) (48 * density + 0.5f);
            int padding = (int) (10 * density + 0.5f);
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder = new ViewHolder();
            holder.icon = new ImageView(mContext);
            row.addView(holder.icon, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(mContext);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, 0, 0);
            holder.name = new TextView(mContext);
            holder.name.setTextSize(16);
            holder.name.setTextColor(0xFF333333);
            holder.desc = new TextView(mContext);
            holder.desc.setTextSize(13);
            holder.desc.setTextColor(0xFF888888);
            holder.desc.setMaxLines(2);
            texts.addView(holder.name);
            texts.addView(holder.desc);
            row.addView(texts);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppBean bean = mList.get(position);
        holder.name.setText(bean.getApp_name());
        holder.desc.setText(bean.getApp_desc());
        String logo = bean.getApp_logo();
        // A logo that does not start with "http" (so "https" is kept too) is treated as relative
        // and gets the base URL prefixed unchanged; a null logo stays null.
        if (logo != null && !logo.startsWith("http")) {
            logo = mBaseUrl + logo;
        }
        // The ImageView of a recycled row gets a new Glide request, which replaces the one started
        // for the row it showed before.
        Glide.with(mContext).load(logo).into(holder.icon);
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
    }
}
