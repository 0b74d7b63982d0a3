/*
 * Builds the More menu screen in code rather than from a layout file: a themed header with a back
 * button and title above a scrolling column of menu rows. Each row comes from createMenuItem and,
 * when tapped, runs a MoreMenuAction built from this activity and that row's index, 0 to 7. The
 * version row shows the installed versionName in place of a chevron. After the view tree is set as
 * content, an insets listener is attached to the root.
 */
package com.bridarex.cooldrawingboard;

import insets.InsetsListener;

import ui.MoreClickListener;
import ui.MoreMenuAction;
import ui.RunnableClickListener;

import skin.AppTheme;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class WhiteboardMoreActivity extends AppCompatActivity {

    /**
     * Default until onCreate loads the stored theme, so the field is never null.
     */
    public AppTheme theme = AppTheme.DEFAULT;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        theme = AppTheme.load(this);

        getWindow().setStatusBarColor(theme.backgroundColor);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // Dark status bar icons only on light themes
        insetsController.setAppearanceLightStatusBars(!theme.isDark);

        // Header on top, scroll area below.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(theme.backgroundColor);
        // 20 dp horizontal and 16 dp vertical padding around the whole screen.
        int pad = dp(20);
        root.setPadding(pad, dp(16), pad, dp(16));

        LinearLayout header = new LinearLayout(this);
        // The back button and title line up on one vertical center.
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);

        ImageView backBtn = new ImageView(this);
        backBtn.setImageResource(2131165537);
        if (theme.isDark) backBtn.setColorFilter(theme.iconTint());
        backBtn.setPadding(dp(10), dp(10), dp(10), dp(10));
        backBtn.setOnClickListener(new MoreClickListener(this, 0));
        // A 44 dp square with 10 dp padding on each side leaves 24 dp for the icon itself.
        header.addView(backBtn, new LinearLayout.LayoutParams(dp(44), dp(44)));

        TextView titleView = new TextView(this);
        titleView.setText("更多");
        titleView.setTextSize(19);
        titleView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        titleView.setTextColor(theme.textPrimary);
        ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMarginStart(dp(6));
        header.addView(titleView, titleParams);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(this);
        LinearLayout menuList = new LinearLayout(this);
        menuList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(menuList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // One LayoutParams object is shared by all menu rows, so changing it after the rows are
        // added would change every row.
        LinearLayout.LayoutParams menuLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuLp.topMargin = dp(10);
        menuList.addView(createMenuItem(2131165556, "我的作品", "查看保存的历史画作", null, new MoreMenuAction(this, 0)), menuLp);
        menuList.addView(createMenuItem(2131165433, "画板设置", "抗锯齿 / 笔迹平滑 / 保存格式与画质", null, new MoreMenuAction(this, 1)), menuLp);
        // The subtitle embeds the current theme's name between full-width parentheses.
        menuList.addView(createMenuItem(2131165418, "主题皮肤", "更换界面配色（" + theme.name + "）", null, new MoreMenuAction(this, 2)), menuLp);
        menuList.addView(createMenuItem(2131165554, "意见反馈", "发送邮件或添加微信", null, new MoreMenuAction(this, 3)), menuLp);
        menuList.addView(createMenuItem(2131165572, "应用评分", "去应用商店给我们打分", null, new MoreMenuAction(this, 4)), menuLp);
        menuList.addView(createMenuItem(2131165557, "使用帮助", "功能说明与使用技巧", null, new MoreMenuAction(this, 5)), menuLp);
        menuList.addView(createMenuItem(2131165583, "隐私声明", "查看隐私政策", null, new MoreMenuAction(this, 6)), menuLp);
        // Falls back to 1.0 if the package lookup throws; the exception is swallowed so the menu
        // still builds.
        String versionName = "1.0";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        // A null subtitle and non-null right text make this row show the version instead of a
        // chevron, e.g. versionName 2.1 shows V2.1.
        menuList.addView(createMenuItem(2131165559, "版本信息", null, "V" + versionName, new MoreMenuAction(this, 7)), menuLp);

        // Height 0 with weight 1 makes the scroll view fill all the height left below the header.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));

        setContentView(root);
        InsetsListener insetsListener = new InsetsListener(4);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
    }

    /**
     * Builds one tappable card row: a 46 dp circular icon badge, a text column taking the
     * remaining width, then rightText or a chevron. A null subtitle drops the second text line; a
     * non-null rightText replaces the chevron.
     */
    public final LinearLayout createMenuItem(int iconRes, String title, String subtitle, String rightText, Runnable clickAction) {
        LinearLayout item = new LinearLayout(this);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(dp(12), dp(12), dp(14), dp(12));
        item.setBackgroundResource(2131165533);
        item.setBackgroundTintList(ColorStateList.valueOf(theme.cardColor));
        // clickAction is wrapped in a listener together with code 1.
        item.setOnClickListener(new RunnableClickListener(clickAction, 1));

        FrameLayout iconBox = new FrameLayout(this);
        GradientDrawable box = new GradientDrawable();
        // An oval gives the icon a circular background.
        box.setShape(GradientDrawable.OVAL);
        box.setColor(theme.iconBackground);
        iconBox.setBackground(box);
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconRes);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (theme.isDark) icon.setColorFilter(theme.iconTint());
        icon.setPadding(dp(9), dp(9), dp(9), dp(9));
        iconBox.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        item.addView(iconBox, new LinearLayout.LayoutParams(dp(46), dp(46)));

        LinearLayout textCol = new LinearLayout(this);
        textCol.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 lets the text column stretch and push the trailing view to the
        // row's end.
        ViewGroup.MarginLayoutParams textLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        textLp.setMarginStart(dp(14));

        TextView titleTv = new TextView(this);
        titleTv.setText(title);
        titleTv.setTextSize(16);
        titleTv.setTextColor(theme.textPrimary);
        textCol.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (subtitle != null) {
            TextView subTv = new TextView(this);
            subTv.setText(subtitle);
            subTv.setTextSize(12);
            subTv.setTextColor(theme.textSecondary);
            LinearLayout.LayoutParams subLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subLp.topMargin = dp(2);
            textCol.addView(subTv, subLp);
        }
        item.addView(textCol, textLp);

        if (rightText != null) {
            TextView rightTv = new TextView(this);
            rightTv.setText(rightText);
            rightTv.setTextSize(14);
            rightTv.setTextColor(theme.textSecondary);
            item.addView(rightTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            ImageView chevron = new ImageView(this);
            chevron.setImageResource(2131165543);
            if (theme.isDark) chevron.setColorFilter(theme.iconTint());
            item.addView(chevron, new LinearLayout.LayoutParams(dp(24), dp(24)));
        }
        return item;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; at density 3.0, dp(46) = 138.
     */
    public final int dp(int value) {
        return Math.round((float) value * getResources().getDisplayMetrics().density);
    }
}
