/*
 * Shows GroupEntity lists in a grouped RecyclerView. Each group gets one header row built from its
 * date, its weekday and its today flag, then one two-line row per child homework, and no footer.
 * Stock Android list layouts are used, so text goes into text1 and text2. The adapter reads
 * mGroups at every call, so it shares the caller's list instead of copying it.
 */
package com.dalvolor.student.ui.homework.adapter;

import android.content.Context;
import android.graphics.Color;

import com.dalvolor.student.model.bean.HomeWorkBean;
import com.dalvolor.student.ui.homework.entity.GroupEntity;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

/**
 * 作业列表：按日期分组，组头显示日期和星期（今天高亮），每行一份作业
 */
public class HomeGroupAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<GroupEntity> mGroups;

    public HomeGroupAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups, but the other methods assume a non-null list whenever the
        // count is above zero.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each group's children list is non-null.
        return mGroups.get(groupPosition).getChildren().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns no layout, since hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntity group = mGroups.get(groupPosition);
        // With date "D" and week "W" the header reads "D W", and " 今天" is appended when isToday is
        // true.
        String text = group.getS_date() + " " + group.getS_week() + (group.isToday() ? " 今天" : "");
        holder.setText(android.R.id.text1, text);
        // Today's header gets a light blue background and every other header light gray; setting
        // it on every bind keeps recycled headers right.
        holder.itemView.setBackgroundColor(group.isToday() ? 0xFFE3F2FD : 0xFFF2F2F2);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        HomeWorkBean homeWork = mGroups.get(groupPosition).getChildren().get(childPosition).getHomewrok();
        holder.setText(android.R.id.text1, homeWork.getTitle());
        holder.setText(android.R.id.text2, homeWork.getSubject_name());
        // White is set on every bind so recycled rows look the same.
        holder.itemView.setBackgroundColor(Color.WHITE);
    }
}
