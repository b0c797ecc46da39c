/*
 * A TextView whose text size, color and text come from the header keys in the application's
 * general settings, applied once by init from every constructor. The size must parse as an integer
 * and the color must be in a form Color.parseColor accepts. Any failure is logged, and the view
 * keeps whatever was applied up to that point.
 */
package com.drabera.mobilemoney.customwidgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;

public class AppHeaderTextView extends TextView {
	private static final String TAG = AppHeaderTextView.class.getName();


	public AppHeaderTextView(Context context) {
		super(context);
		init();
	}

	public AppHeaderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public AppHeaderTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}
	
	
	 /**
	  * Steps run in the order size, color, text. A bad color value, for example, leaves the
	  * configured size applied but the text unset; a null value makes trim throw, which the catch
	  * below handles.
	  */
	 public void init(){		 

        try {
               com.drabera.mobilemoney.utils.AppLogger.debug(TAG, "TEXT SIZE IS" + ObayPayApplication.generalSettings.getProperty(TemplateKeys.application_headertext));
               com.drabera.mobilemoney.utils.AppLogger.debug(TAG, "TEXT SIZE IS" + ObayPayApplication.generalSettings.getProperty(TemplateKeys.application_headertext_size));
               // The single-argument setTextSize treats the number as scaled pixels, so "18" gives
               // 18 sp.
               setTextSize(Integer
                            .parseInt(ObayPayApplication.generalSettings.getProperty(
                                         TemplateKeys.application_headertext_size)
                                         .trim()));
       

                   setTextColor(Color.parseColor(ObayPayApplication.generalSettings.getProperty(TemplateKeys.application_headertext_color)
                                .trim()));


			      setText(ObayPayApplication.generalSettings.getProperty(TemplateKeys.application_headertext)
                            .trim());	
                        
       } catch (Exception e) {
    	   com.drabera.mobilemoney.utils.AppLogger.error(TAG, "Error", e);
        }//catch clause
 }//init


}
