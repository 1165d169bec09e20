/*
 * Shows a swipeable full-screen preview of images passed as a serialized list, opening at a given
 * index. initHead reads the extras and wires the header buttons; initData installs the pager
 * adapter and a scroll listener. While the pager scrolls, the listener writes "current/total" into
 * the title and shows the share, description, like and comment views only for images with a
 * non-empty photo id. Each page is a zoomable PhotoView filled by Glide, with a default album icon
 * for loading and for errors.
 */
package cn.leancloud.chatkit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.chatkit.R;
import cn.leancloud.chatkit.dalvolor.DoDoImageModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览Activity
 */

public class IMImageViewActivity extends Activity{

    private ViewPager mViewPager;
    /**
     * Filled from the "show_imgs" extra; initData replaces a missing list with an empty one, so
     * getCount returns 0.
     */
    private ArrayList<DoDoImageModel> mShowImgs;
    /**
     * Starting page from "curr_img"; 0 when the extra is absent.
     */
    private int mImgPosition;


    private ImageView mImgBtn;
    private TextView mTvBtn;
    private TextView mTitle;
    private TextView tv_photo_desc;
    private ImageView mDownLoad;
    private ImageView mShare;
    private TextView mLike;
    private TextView mComment;

    private String albumImagInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_image_view);
        initHead();
        initData();
    }

    private void initHead(){

        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null) {
            // Unchecked cast; the extra must be an ArrayList of DoDoImageModel, as actionStart
            // puts it.
            mShowImgs = (ArrayList<DoDoImageModel>) bundle.getSerializable("show_imgs");
            mImgPosition = bundle.getInt("curr_img");
        }


        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mImgBtn = (ImageView) findViewById(R.id.backbtn);
        mTvBtn = (TextView) findViewById(R.id.left_btn);
        mTitle = (TextView) findViewById(R.id.tv_title);
        tv_photo_desc = (TextView) findViewById(R.id.tv_photo_desc);
        mDownLoad = (ImageView) findViewById(R.id.img_download);
        mShare = (ImageView) findViewById(R.id.img_share);
        mLike = (TextView) findViewById(R.id.tv_like);
        mComment = (TextView) findViewById(R.id.tv_comment);

        //点击进入响应事件
        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(IMImageViewActivity.this,"图片开始下载",Toast.LENGTH_SHORT).show();
                String photo_url = mShowImgs.get(mViewPager.getCurrentItem()).getPhoto_Url();
            }
        });

    }

    private void initData(){

        if(mShowImgs == null) {
            mShowImgs = new ArrayList<>();
        }

        mViewPager.setAdapter(new ImagePagerAdapter());
        // Set after the adapter so the index applies to a populated pager.
        mViewPager.setCurrentItem(mImgPosition);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if(mShowImgs.size()>0) {
                    mTitle.setText(position + 1 + "/" + mShowImgs.size());
                }

                // Photo-linked controls are toggled per image according to its photo id.
                if(mShowImgs.get(position).getPhoto_id()!=null && mShowImgs.get(position).getPhoto_id().length() > 0){

                    mShare.setVisibility(View.VISIBLE);
                    tv_photo_desc.setVisibility(View.VISIBLE);
                    mLike.setVisibility(View.VISIBLE);
                    mComment.setVisibility(View.VISIBLE);

                }else {

                    mShare.setVisibility(View.GONE);
                    tv_photo_desc.setVisibility(View.GONE);
                    mLike.setVisibility(View.GONE);
                    mComment.setVisibility(View.GONE);

                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mShowImgs.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            String photo_url = mShowImgs.get(position).getPhoto_Url();

            // Loading through the application context ties the request to the app rather than to
            // this activity.
            Glide.with(getApplicationContext())
                    .load(photo_url)
                    .placeholder(R.drawable.im_icon_album_default)
                    .error(R.drawable.im_icon_album_default)
                    .into(photoView);

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same PhotoView that instantiateItem added.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }
    }

    /**
     * 启动图片预览Activity
     */
    public static void actionStart(Context context,  ArrayList<DoDoImageModel> imgs, int curr_img) {
        // The keys "show_imgs" and "curr_img" must match those that initHead reads.
        Intent intent = new Intent(context, IMImageViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("show_imgs", imgs);
        bundle.putInt("curr_img", curr_img);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
