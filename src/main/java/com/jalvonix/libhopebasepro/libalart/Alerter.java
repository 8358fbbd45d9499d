/*
 * Builds the banner in code: a horizontal row holding an icon and a vertical column with title and
 * text. Chained setters configure it, and show() attaches it to the decor view. A static field
 * holds the last instance. create() calls hide() first, which detaches that banner's view and
 * clears the field, so a new banner replaces rather than stacks on an old one. Call order is
 * create, setters, then show once: adding a view that already has a parent throws
 * IllegalStateException.
 */
package com.jalvonix.libhopebasepro.libalart;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An in-app banner (icon, title, text) laid over the top of the activity's window content; one at
 * a time, removed by hide().
 */
public class Alerter {
    /**
     * The banner create() last returned, or null after hide(). hide() reads it to find the view to
     * detach.
     */
    private static Alerter mAlerter;
    private Activity mActivity;
    private LinearLayout llAlert;
    private ImageView imvIcon;
    private TextView txtTitle;
    private TextView txtText;

    private Alerter(Activity activity) {
        mActivity = activity;
        llAlert = new LinearLayout(activity);
        llAlert.setBackgroundColor(Color.rgb(183, 28, 28));
        // 12 dp converted to pixels. For example, at density 2.0 the padding is 24 px, and the
        // icon below is 96 px square.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        llAlert.setPadding(padding, padding, padding, padding);
        llAlert.setGravity(Gravity.CENTER_VERTICAL);
        imvIcon = new ImageView(activity);
        // The icon is four paddings on each side, so it scales with screen density together with
        // the padding.
        llAlert.addView(imvIcon, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        LinearLayout llContent = new LinearLayout(activity);
        llContent.setOrientation(LinearLayout.VERTICAL);
        // Left padding only, to separate the text column from the icon.
        llContent.setPadding(padding, 0, 0, 0);
        txtTitle = new TextView(activity);
        txtText = new TextView(activity);
        llContent.addView(txtTitle);
        llContent.addView(txtText);
        llAlert.addView(llContent);
    }

    public static Alerter create(Activity activity) {
        hide();
        mAlerter = new Alerter(activity);
        return mAlerter;
    }

    public Alerter setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public Alerter setTitleAppearance(int textAppearance) {
        txtTitle.setTextAppearance(textAppearance);
        return this;
    }

    public Alerter setTitleTypeface(Typeface typeface) {
        txtTitle.setTypeface(typeface);
        return this;
    }

    public Alerter setText(int textId) {
        txtText.setText(textId);
        return this;
    }

    public Alerter setTextAppearance(int textAppearance) {
        txtText.setTextAppearance(textAppearance);
        return this;
    }

    public Alerter setTextTypeface(Typeface typeface) {
        txtText.setTypeface(typeface);
        return this;
    }

    public Alerter setIcon(Bitmap bitmap) {
        imvIcon.setImageBitmap(bitmap);
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener listener) {
        llAlert.setOnClickListener(listener);
        return this;
    }

    public void show() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // FrameLayout params with Gravity.TOP place the banner across the full width at the top of
        // the window, over the content, as tall as its children need.
        decorView.addView(llAlert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public static void hide() {
        // The parent check makes hide() a no-op when nothing was created or the banner was never
        // shown. The field is cleared in every case.
        if (mAlerter != null && mAlerter.llAlert.getParent() != null) {
            ((ViewGroup) mAlerter.llAlert.getParent()).removeView(mAlerter.llAlert);
        }
        mAlerter = null;
    }
}
