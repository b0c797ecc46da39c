package com.drabera.mobilemoney;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.lorratro.wc.salesman.R;

/**
 * An activity that hosts one template, which ActionHandler.navigateToTemplate names in the extras,
 * in its content frame; the template gets the extras as its arguments.
 */
public abstract class TemplateHostActivity extends BaseActionBarActivity {

    /** The template to show, or null to stay empty. */
    protected abstract Fragment createTemplate(Bundle extras);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_host);
        // Added on first creation only; a restored activity gets it back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            Fragment fragment = createTemplate(extras);
            if (fragment != null) {
                fragment.setArguments(extras != null ? extras : new Bundle());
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
