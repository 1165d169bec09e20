/*
 * Shows a three-tab question screen, with all questions, my questions and my answers, each a
 * fragment in a ViewPager under a MagicIndicator tab strip. initView builds the fragments once and
 * feeds them to a FragmentPagerAdapter. It also sets up a navigator whose titles switch the page
 * on tap, and ViewPagerHelper keeps the strip's scroll and selection in step with the pager. The
 * back button closes the screen and the question button opens AddQuestionActivity.
 */
package com.dalvolor.student.ui.question.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.base.BaseActivity;
import com.dalvolor.student.ui.question.fragment.MyAnsweFragment;
import com.dalvolor.student.ui.question.fragment.QuestionListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 功能简介：问答（全部问题、我的提问、我的回答）
 */
public class QuestionAnswersActivity extends BaseActivity {

    /**
     * Titles match pages by index, so this array and the pages array in initView must keep the
     * same length and order.
     */
    private static final String[] TITLES = {"全部问题", "我的提问", "我的回答"};

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    protected int getLayout() {
        return R.layout.activity_question_answers;
    }

    @Override
    protected void initView() {
        // The first two pages are the same fragment class, set apart only by the mode constant
        // given to newInstance.
        final Fragment[] pages = {
                QuestionListFragment.newInstance(QuestionListFragment.ALL_QUESTION),
                QuestionListFragment.newInstance(QuestionListFragment.MY_QUESTION),
                MyAnsweFragment.newInstance()};
        // An off-screen limit equal to the page count (3) keeps every page alive while swiping, so
        // no tab is torn down and rebuilt.
        mViewpager.setOffscreenPageLimit(pages.length);
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above instead of creating new fragments.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setTextSize(15);
                titleView.setNormalColor(getResources().getColor(R.color.title_text_color));
                // The selected title uses the same blue as the indicator line, and unselected
                // titles use the normal title color.
                titleView.setSelectedColor(getResources().getColor(R.color.titleBlue));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the strip follows through the
                        // ViewPagerHelper binding made below.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.titleBlue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds last, after the navigator is set, so that page scrolls and selections drive the
        // indicator.
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }

    @Override
    protected void initEventAndData() {

    }

    @OnClick({R.id.backbtn, R.id.tv_question})
    public void onClick(View view) {
        // Both ids share this handler through the OnClick annotation, so each case must match one
        // of the listed ids.
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.tv_question:
                AddQuestionActivity.startActivity(this, AddQuestionActivity.class);
                break;
        }
    }
}
