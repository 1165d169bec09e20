/*
 * Binds each MainResourceBean in the list to one adapter_video_item row. Its title goes into
 * tv_title, a view-count line goes into tv_desc, and its cover URL is loaded as a rounded image
 * into img_corver. The base adapter calls convert for each row it shows.
 */
package com.dalvolor.student.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.MainResourceBean;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

public class VideoAdapter extends BaseQuickAdapter<MainResourceBean,BaseViewHolder>{

    private Context mContext;

    public VideoAdapter(Context context,ArrayList<MainResourceBean> data) {
        super(R.layout.adapter_video_item,data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainResourceBean item) {
        helper.setText(R.id.tv_title,item.getResource_title());
        // The video_view string resource is the format pattern and the view count fills its
        // placeholder; String.format throws if that placeholder does not fit the count's type.
        helper.setText(R.id.tv_desc,String.format(mContext.getString(R.string.video_view),item.getView_count()));
        AppTools.loadRoundImg(mContext,item.getResource_cover(),(ImageView)helper.getView(R.id.img_corver));
    }
}
