package com.drabera.mobilemoney;

import android.os.Bundle;
import android.view.MenuItem;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.template.ParentTemplate6Fragment;
import com.lorratro.wc.salesman.R;

/**
 * Host of the ParentTemplate6 template: ActionHandler.navigateToTemplate starts it for a
 * ParentTemplate6Fragment, with the template's properties file in the extras.
 */
public class ParentTemplate6Activity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_host);
        // Added on first creation only; a restored activity gets it back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            ParentTemplate6Fragment fragment = new ParentTemplate6Fragment();
            fragment.setArguments(extras != null ? extras : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navigation_template_content_framelayout, fragment)
                    .commit();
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
