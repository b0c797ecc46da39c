package com.drabera.mobilemoney;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

/**
 * Lists the paired Bluetooth devices. Picking one returns RESULT_OK with its address under
 * EXTRA_DEVICE_ADDRESS; leaving returns RESULT_CANCELED. ObayPayApplication.showDeviceList starts
 * it to choose the printer.
 */
public class DeviceListActivity extends Activity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        setTitle(R.string.device_list_title);
        setResult(Activity.RESULT_CANCELED);

        final ArrayList<String> addresses = new ArrayList<String>();
        ArrayList<String> labels = new ArrayList<String>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                addresses.add(device.getAddress());
                labels.add(device.getName() + "\n" + device.getAddress());
            }
        }

        ListView listView = (ListView) findViewById(R.id.device_list_view);
        TextView emptyView = (TextView) findViewById(R.id.device_list_empty_tv);
        listView.setEmptyView(emptyView);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra(EXTRA_DEVICE_ADDRESS, addresses.get(position));
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
    }
}
