/*
 * Sets up the action bar's custom title view for activities that extend this base class, and
 * refreshes the shared label properties each time an activity resumes. onCreate stores the running
 * activity in the static instance and the framework action bar in the static actionBar, and the
 * static setUpActionBar relies on both. showTitle, showSubtitle and showDefaultTitle use the
 * support action bar instead. When the activity is a LoginAndSignupActivity, showTitle and
 * showDefaultTitle also switch on its drawer indicator, action bar and home visibility.
 */
package com.drabera.mobilemoney;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.lorratro.wc.salesman.R;

@SuppressLint("ClickableViewAccessibility")
public class BaseActionBarActivity extends AppCompatActivity{
    
    protected static final String logTag = BaseActionBarActivity.class.getSimpleName();
    
    /**
     * Replaced by the running activity in onCreate; other classes call onUserInteraction through
     * this field.
     */
    public static BaseActionBarActivity instance = new BaseActionBarActivity();
    
    public static ActionBar actionBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both assignments point the static members at the activity that was created most
        // recently.
        instance = this;
        actionBar= getActionBar();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that each resumed activity reads the application's current
        // label properties.
        ObayPayApplication.labelProperties=ObayPayApplication.instance.getLabelProperties();
    }
    
    /**
     * Precondition: onCreate must already have run so that actionBar is set; the method acts on
     * the activity that was created last.
     */
    public static void setUpActionBar() {
        
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ECECEC")));
        actionBar.setCustomView(R.layout.custom_view);
        TextView text = (TextView) actionBar.getCustomView().findViewById(R.id.textView1);
        text.setTextSize(10);
        text.setTextColor(Color.BLUE);
        text.setText("");
        actionBar.setDisplayShowCustomEnabled(true);
        LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
    }
    
    public void showTitle(String pageTitle) {
        
        final AppCompatActivity activity = this;
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        if (activity instanceof LoginAndSignupActivity) {
            LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
            LoginAndSignupActivity.setActionBarShowing(true);
            LoginAndSignupActivity.setActionBarHomeVisible(true);
        }
        // The custom view is inflated again on every call, so the TextView found below belongs to
        // the new view that receives pageTitle.
        actionBar.setCustomView(R.layout.custom_view);
        View customview = actionBar.getCustomView();
        TextView text = (TextView) customview.findViewById(R.id.textView1);
        text.setTextColor(Color.BLACK);
        text.setText(pageTitle);
        
        actionBar.setDisplayShowCustomEnabled(true);
    }
    
    public void showSubtitle(String subtitle) {
        
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        
        // Only the standard title changes here; any custom view set earlier is left as it is.
        actionBar.setTitle(subtitle);
    }
    
    public void showDefaultTitle() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        if (this instanceof LoginAndSignupActivity) {
            LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
            LoginAndSignupActivity.setActionBarShowing(true);
            LoginAndSignupActivity.setActionBarHomeVisible(true);
        }
        // Unlike showTitle, this also resets the background and shows the fixed text "WD Name" at
        // size 10 in blue, as setUpActionBar does.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ECECEC")));
        actionBar.setCustomView(R.layout.custom_view);
        View customview = actionBar.getCustomView();
        TextView text = (TextView) customview.findViewById(R.id.textView1);
        text.setTextSize(10);
        text.setTextColor(Color.BLUE);
        text.setText("WD Name");
        actionBar.setDisplayShowCustomEnabled(true);
    }
    
}
