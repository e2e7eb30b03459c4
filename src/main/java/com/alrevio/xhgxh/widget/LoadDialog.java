/*
 * Builds a small, rounded dark box holding a spinner and a label in code, centres it in a
 * transparent dialog window, and blocks closing by a tap outside. The padding and corner sizes are
 * multiplied by the screen density, so 20 and 8 act as dp values.
 */
package com.alrevio.xhgxh.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrevio.xhgxh.R;

/**
 * 请求进行时显示的小加载框：转圈与“加载中...”，点框外不会关闭。
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context, R.style.myDialog);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 20 dp in pixels: at a density of 2.0 it gives 40 px of padding, and the label's
        // top gap is half of that.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The 0xCC alpha makes the black about 80% opaque (204 of 255).
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);

        // the box keeps its own size inside the dialog window, which shows only the box
        FrameLayout root = new FrameLayout(context);
        root.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside taps are blocked; the back key still cancels, because the dialog's
        // cancelable state is left unchanged.
        setCanceledOnTouchOutside(false);
    }
}
