package cn.leancloud.chatkit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the ChatKit fork's IMChooseLocationAdapter: the location chooser's rows (name, address,
 * a check mark on the selected one), built in code.
 */
public class IMChooseLocationAdapter extends BaseAdapter {

    private final Context context;
    private final List<LocationModel> list;

    public IMChooseLocationAdapter(Context context, List<LocationModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setTextSize(16);
            TextView address = new TextView(context);
            address.setTextColor(Color.GRAY);
            address.setTextSize(13);
            texts.addView(name);
            texts.addView(address);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView mark = new TextView(context);
            mark.setText("\u2713");
            mark.setTextSize(18);
            mark.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
            row.addView(mark);
        }
        LocationModel model = list.get(position);
        LinearLayout texts = (LinearLayout) row.getChildAt(0);
        ((TextView) texts.getChildAt(0)).setText(model.getName());
        ((TextView) texts.getChildAt(1)).setText(model.getAddress());
        row.getChildAt(1).setVisibility(model.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
