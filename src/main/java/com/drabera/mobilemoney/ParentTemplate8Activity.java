package com.drabera.mobilemoney;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.wc.salesman.R;

/**
 * Host of the ParentTemplate8 status screen: ActionHandler.navigateToTemplate starts it for a
 * ChildTemplate8Fragment, naming the template in the "nextTemplate" extra beside its properties
 * file. That fragment finishes this activity itself once its time is up.
 */
public class ParentTemplate8Activity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_host);
        Bundle extras = getIntent().getExtras();
        // Added on first creation only. Without extras, or for a name no template answers to,
        // the activity stays empty.
        if (savedInstanceState == null && extras != null) {
            Fragment fragment = FragmentTemplates.createParentTemplate(extras.getString("nextTemplate"));
            if (fragment != null) {
                fragment.setArguments(extras);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.navigation_template_content_framelayout, fragment)
                        .commit();
            }
        }
        // Kept in the stack so ActionHandler.finishActivities closes it when a flow ends.
        ObayPayApplication.activityStack.add(this);
        ObayPayApplication.currentActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ObayPayApplication.currentActivity = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
