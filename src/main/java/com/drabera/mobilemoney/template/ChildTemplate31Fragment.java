/*
 * Shows a list of labels taken from a properties file and, when a row is tapped, opens the
 * template paired with that row. The properties file is named by the PROPERTIES_FILE_NAME
 * argument. Three comma-separated properties are used. The first gives label keys, which
 * AppUtils.getLabel turns into display text. The other two give the next template names and their
 * properties files. All three are read by list position, so entry i in each belongs to row i.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.Properties;

public class ChildTemplate31Fragment extends ActionBarConfigurer {

    Properties properties;
    ListView listView;
    /**
     * Filled in onViewCreated only when arguments exist. Entry i matches list row i in both this
     * array and nextPropertiesFiles.
     */
    private String[] nextTemplateNames = null;
    private String[] nextPropertiesFiles = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.child_template31, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.list);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String file_name = arguments.getString("PROPERTIES_FILE_NAME");
            properties = AppUtils.loadPropertiesFile(getActivity(), file_name);
            String labelsStr = AppUtils.getPropertyValue(properties, "child_template31_list_item_name");
            // A value such as "a,b,c" gives three keys. Each key is replaced in place by its label
            // text, so the array ends up holding display strings, one per row.
            String[] labels = labelsStr.split(",");
            for (int i = 0; i < labels.length; i++) {
                String labelKey = labels[i];
                String value = AppUtils.getLabel(getActivity(), labelKey);
                labels[i] = value;
            }
            // The framework's one-line list item layout is used. Each label becomes the text of
            // android.R.id.text1.
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, labels);
            listView.setAdapter(adapter);
            nextTemplateNames = AppUtils.getPropertyValue(properties, "child_template31_1ist_next_template").split(",");
            nextPropertiesFiles = AppUtils.getPropertyValue(properties, "child_template31_list_next_template_properties_file").split(",");
        }
        // OnclickListener for Item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // The tapped position indexes both arrays directly. Each array therefore needs at
                // least as many entries as there are labels.
                Bundle newBundle = new Bundle();
                newBundle.putString("nextTempalteName", nextTemplateNames[position]);
                newBundle.putString("PROPERTIES_FILE_NAME", nextPropertiesFiles[position]);
                // The file name and template name are read back from the bundle just filled. The
                // whole bundle is also passed on, and the next template is placed in R.id.holder.
                ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(), R.id.holder, newBundle.getString("PROPERTIES_FILE_NAME"),
                                                 newBundle.getString("nextTempalteName"), newBundle, null);
            }
        });
    }
}
