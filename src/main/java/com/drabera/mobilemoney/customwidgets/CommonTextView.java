/*
 * A TextView subclass whose constructors all call an empty init, so it behaves as a plain TextView
 * while offering one hook for shared setup.
 */
package com.drabera.mobilemoney.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CommonTextView extends TextView {
	

	public CommonTextView(Context context) {
		super(context);
		init();
	}

	public CommonTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public CommonTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	public void init() {
		
		
	
	}
}
