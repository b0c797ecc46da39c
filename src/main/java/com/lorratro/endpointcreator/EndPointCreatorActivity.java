package com.lorratro.endpointcreator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratro.wc.salesman.R;

/**
 * Composes a base URL from a protocol (http or https), an optional "www." and a domain with its
 * path, showing the result as it is typed. "done" returns it as RESULT_OK with the URL in the
 * "_created_url" extra.
 */
public class EndPointCreatorActivity extends AppCompatActivity {

    private static final String EXTRA_CURRENT_URL = "_current_url";
    private static final String EXTRA_CREATED_URL = "_created_url";

    private RadioGroup protocolGroup;
    private CheckBox wwwCheck;
    private TextInputLayout domainLayout;
    private TextInputEditText domainEdit;
    private TextView newUrlText;

    /**
     * Holder of the intent factory, so callers write EndPointCreatorActivity.Companion.createIntent.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * @param currentUrl the URL in use, split into the form's fields when the screen opens
         */
        public static Intent createIntent(Context context, String currentUrl) {
            Intent intent = new Intent(context, EndPointCreatorActivity.class);
            intent.putExtra(EXTRA_CURRENT_URL, currentUrl);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_point_creator);
        setTitle(R.string.str_title);

        protocolGroup = (RadioGroup) findViewById(R.id.protocol_rg);
        wwwCheck = (CheckBox) findViewById(R.id.www_cb);
        domainLayout = (TextInputLayout) findViewById(R.id.domain_input_layout);
        domainEdit = (TextInputEditText) findViewById(R.id.domain_input_edit_text);
        newUrlText = (TextView) findViewById(R.id.new_url_tv);

        if (savedInstanceState == null) {
            fillFrom(getIntent().getStringExtra(EXTRA_CURRENT_URL));
        }
        showNewUrl();

        protocolGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showNewUrl();
            }
        });
        wwwCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showNewUrl();
            }
        });
        domainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                domainLayout.setError(null);
                showNewUrl();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            if (TextUtils.isEmpty(getDomain())) {
                domainLayout.setError(getString(R.string.endpoint_domain_required));
            } else {
                Intent result = new Intent();
                result.putExtra(EXTRA_CREATED_URL, buildUrl());
                setResult(Activity.RESULT_OK, result);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Splits a URL into protocol, "www." and the rest; without a known protocol https is chosen.
     */
    private void fillFrom(String url) {
        String rest = url == null ? "" : url.trim();
        String http = getString(R.string.http) + "://";
        String https = getString(R.string.https) + "://";
        String www = getString(R.string.www);
        if (rest.startsWith(http)) {
            protocolGroup.check(R.id.http_rb);
            rest = rest.substring(http.length());
        } else {
            protocolGroup.check(R.id.https_rb);
            if (rest.startsWith(https)) {
                rest = rest.substring(https.length());
            }
        }
        wwwCheck.setChecked(rest.startsWith(www));
        if (rest.startsWith(www)) {
            rest = rest.substring(www.length());
        }
        domainEdit.setText(rest);
    }

    private String getDomain() {
        return domainEdit.getText() == null ? "" : domainEdit.getText().toString().trim();
    }

    private String buildUrl() {
        String protocol = protocolGroup.getCheckedRadioButtonId() == R.id.http_rb
                ? getString(R.string.http) : getString(R.string.https);
        return protocol + "://" + (wwwCheck.isChecked() ? getString(R.string.www) : "") + getDomain();
    }

    private void showNewUrl() {
        newUrlText.setText(buildUrl());
    }
}
