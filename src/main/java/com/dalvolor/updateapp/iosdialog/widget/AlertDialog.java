/*
 * Builds the confirm dialog entirely in code: a title, a one-pixel divider, and a row holding two
 * hidden buttons. `builder()` creates the views and the `Dialog` and must run before any setter or
 * `show`, since they use the fields it sets. Each button setter makes its button visible and wraps
 * its listener so the dialog is dismissed afterwards. Setters return the instance, so calls can be
 * chained.
 */
package com.dalvolor.updateapp.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS 风格的确认框：标题，下面一行“取消 / 确认”按钮；点按钮先回调再关闭
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView btnNeg;
    private TextView btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp of padding, converted with the screen density; at density 3 this is 60px.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setPadding(padding, padding, padding, padding);
        txtTitle.setTextSize(17);
        txtTitle.setTextColor(0xFF333333);
        layout.addView(txtTitle);

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        // A divider exactly one pixel high, whatever the density.
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        // Creation order sets the layout: the negative button sits on the left and the positive
        // one on the right.
        btnNeg = newButton(buttons, 0xFF888888);
        btnPos = newButton(buttons, 0xFF007AFF);
        // The button row is 44dp high.
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is 80% of the screen width; a 1080px screen gives 864px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private TextView newButton(LinearLayout parent, int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(textColor);
        // Buttons start hidden. Each has weight 1, so a lone visible button takes the whole row
        // and two buttons share it equally.
        button.setVisibility(View.GONE);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog closes after the listener runs, and closes even when the listener is
                // null.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
