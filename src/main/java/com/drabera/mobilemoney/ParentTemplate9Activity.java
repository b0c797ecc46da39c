/*
 * Hosts one fragment, picked by a name passed in the launching intent's extras, after loading the
 * properties file named in those same extras. onCreate sets the layout and adds the fragment. It
 * then registers the activity in the application's shared activity stack and marks it as the
 * current activity; onResume marks it current again. Activity results are forwarded to whichever
 * of two static fragment references is set. Both Back and the action bar Home button finish the
 * activity.
 */
package com.drabera.mobilemoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.template.ChildTemplate1Fragment;
import com.drabera.mobilemoney.template.ChildTemplate12Fragment;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.wc.salesman.R;

/**
 * This is one of the Parent Templates extending the BaseActionBarActivity Class. On the activity creation of this Class,
 * A Fragment would be loaded into this specific Parent Template based on 'Fragment Name' passed. <br>
 */

public class ParentTemplate9Activity
 extends BaseActionBarActivity {
    
    
    //=======[ Member Variables]========================================================================================
    public static ChildTemplate1Fragment ActivityResultListener;
    /**
     * Like the listener above, this static reference is shared by every instance of this activity
     * and receives each activity result while non-null; nothing in this class sets or clears
     * either reference.
     */
    public static ChildTemplate12Fragment ActivityResultHandler;
    public static final String TAG = ParentTemplate9Activity.class.getName();
    
    
    //=======[ Methods ]=================================================================================================

    // ---[LifeCycle Methods
    // ]-----------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // This layout must contain the navigation_template_content_framelayout container that
        // loadFragmentFromExtras adds into, so the content view has to be set before the fragment
        // is loaded.
        setContentView(R.layout.parent_template1_activity);
        loadFragmentFromExtras();
        
        // Adds this instance to the application's shared activity stack; the size logged on the
        // next line already includes it.
        ObayPayApplication.activityStack.add(this);
        AppLogger.info(TAG, "The activity list is : " + ObayPayApplication.activityStack.size());
        ObayPayApplication.instance.currentActivity = this;
        
    }
    

    // ---[LifeCycle Methods
    // ]-----------------------------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, so the current-activity reference points back here each time
        // this activity returns to the foreground.
        ObayPayApplication.instance.currentActivity = this;
    }
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        // The result goes to both static fragment references, the listener first, when each is
        // non-null; when neither is set, only the superclass handles it.
        if (ActivityResultListener != null) {
            AppLogger.info("", "onActivityResult is mCT1Reference request code is: " + requestCode
                    + " result code is: " + resultCode);
            ActivityResultListener.onActivityResult(requestCode, resultCode, mIntent);
            
        }
        if (ActivityResultHandler != null) {
            ActivityResultHandler.onActivityResult(requestCode, resultCode, mIntent);
        }
    }
    
    
    /**
     * Reads the intent extras: PROPERTIES_FILE_NAME is loaded into the application first, then
     * fragment_name picks the fragment to create. With no extras, nothing is loaded and the
     * container stays empty.
     */
    private void loadFragmentFromExtras() {
        
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            ObayPayApplication.instance.loadProperties(extras.getString("PROPERTIES_FILE_NAME"));
            String fragmentName = extras.getString("fragment_name");
            AppLogger.debug(logTag, "Fragment name is " + fragmentName);
            String propertiesFileName = extras.getString("PROPERTIES_FILE_NAME");
            Fragment fragment = FragmentTemplates.createParentTemplate(fragmentName);
            
            // The fragment is added only when the name maps to one and the container is still
            // empty. After a recreation the fragment manager restores the earlier fragment, so
            // this check keeps a second copy from being stacked on top of it.
            if (fragment != null && getSupportFragmentManager()
                    .findFragmentById(R.id.navigation_template_content_framelayout) == null) {
            	
            	Bundle arguments = fragment.getArguments();
                
                extras.putString("PROPERTIES_FILE_NAME", propertiesFileName);
                
                // When the fragment already has arguments, all the extras are merged into them and
                // overwrite keys of the same name; otherwise the extras bundle itself becomes the
                // arguments.
                if (arguments != null) {
                    fragment.getArguments().putAll(extras);
                } else {
                    fragment.setArguments(extras);
                }
                
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                
                transaction.add(R.id.navigation_template_content_framelayout, fragment);
                // The back stack entry is named after the properties file. Back in this activity
                // finishes the whole activity rather than popping this entry.
                transaction.addToBackStack(propertiesFileName);
                transaction.commit();
            }
        }
    }
    
    
    @Override
    public void onBackPressed() {
        // Finishes without calling super, so Back never pops the fragment back stack here.
        finish();
    }
    
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }


    // ---[ActionBar Methods]-------------------------------------------------------------------------------------------


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // This is called when the Home (Up) button is pressed
            // in the Action Bar.
            finish();
            return true;
        }
        // Any other item falls through to the base class handling.
        return super.onOptionsItemSelected(item);
    }


}
