package com.drabera.mobilemoney;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;

public class ActionBarConfigurer extends Fragment implements View.OnTouchListener {

	private static final String logTag = ActionBarConfigurer.class.getSimpleName();
	
	
	/**
	 * @param value "true" shows the title view, otherwise it is hidden
	 * @param pageTitle not used
	 * @param backButton "true" shows the back button
	 * @param logo "true" keeps the logo, otherwise the "hide" image is set as logo
	 * @param title properties applied to the title view
	 */
	public void configureActionBar(String value, String pageTitle, String backButton, String logo, TextViewProperties title){
		// Requires getActivity() to return an AppCompatActivity, or the cast throws.
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setCustomView(com.lorratro.wc.salesman.R.layout.custom_view);
		View customview = actionBar.getCustomView();
		TextView text = (TextView) customview.findViewById(com.lorratro.wc.salesman.R.id.textView1);
		text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					
			}
		});
		// setting title
		if("true".equalsIgnoreCase(value)){
			
			actionBar.setDisplayShowTitleEnabled(true);
			AppUtils.applyTextViewProperties(text, title);
			actionBar.setDisplayShowCustomEnabled(true);
		}else{
			text.setVisibility(View.GONE);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		
		// setting back Button
		if("true".equalsIgnoreCase(backButton)){
			
			actionBar.setDisplayHomeAsUpEnabled(true);
			setBackButton();
		}
		
		// When the logo is not "true", the "hide" drawable is set instead. setDisplayShowHomeEnabled(true) runs in both
		// branches.
		if(!"true".equalsIgnoreCase(logo)){
			actionBar.setDisplayShowHomeEnabled(true);
			Drawable hideDrawable;
			try {
				hideDrawable = getResources().getDrawable(ObayPayApplication.instance.getDrawableId("hide"));
		        actionBar.setLogo(hideDrawable);
			} catch (Resources.NotFoundException e) {
				AppLogger.error(logTag, "The given image name for logo is not found in the res folder");
				AppLogger.error(logTag,"Error", e);
			}
			
		}else{
			actionBar.setDisplayShowHomeEnabled(true);
		}
	}
	
	@SuppressLint("NewApi")
	public void setBackButton() {
		Drawable buttonDrawable;
		// On API 18 and later the "back" drawable is applied. Older versions only make the home
		// button visible on LoginAndSignupActivity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			try {
		        buttonDrawable = getResources().getDrawable(ObayPayApplication.instance.getDrawableId("back"));
		        AppCompatActivity activity = (AppCompatActivity) getActivity();
		        ActionBar actionBar = activity.getSupportActionBar();
		        actionBar.setHomeAsUpIndicator(buttonDrawable);
			} catch (Resources.NotFoundException e) {
				AppLogger.error(logTag, "The given image name for back is not found in the res folder");
				AppLogger.error(logTag,"Error", e);
			}
		}else{
			try {
		    	if(getActivity() instanceof LoginAndSignupActivity){
		    		LoginAndSignupActivity.setActionBarHomeVisible(true);
		    	}
			} catch (Exception e) {
				AppLogger.error(logTag,"Error", e);
			}
		}
	}
	

	@SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch marks the user as logged out. Returning false leaves the event unconsumed, so
        // the view still handles it.
        ObayPayApplication.instance.setUserLoggedIn(Boolean.FALSE);
        BaseActionBarActivity.instance.onUserInteraction();
        return false;
    }
}
