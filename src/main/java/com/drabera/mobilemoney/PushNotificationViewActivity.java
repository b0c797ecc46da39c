/*
 * Shows the full message of one notification, chosen by the row position passed in the intent. It
 * reuses the list layout with the list hidden and the message text shown. The record is read from
 * the application's list of today's transactions, so the position must index the same list the
 * list screen showed. The custom action bar hides the Clear All text and shows only a back button
 * that finishes the activity.
 */
package com.drabera.mobilemoney;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.TransactionData;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class PushNotificationViewActivity extends BaseActionBarActivity  {
	
    
    private TextView messageView;
    private List<TransactionData> transactions;
    SwipeMenuListView listView;
    ImageView backButton;
    private int position;

    public PushNotificationViewActivity() {
        new DatabaseManager();
    }

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_list);

		setupActionBar();

		messageView = (TextView)findViewById(R.id.textView_notification);

		 listView  =(SwipeMenuListView) findViewById(R.id.listView);
		
		// Defaults to 0 when the extra is missing, which shows the first record. A position past
		// the end of the list makes the get call below throw IndexOutOfBoundsException.
		position = getIntent().getIntExtra("position", 0);
		
        transactions = ObayPayApplication.instance.getTodayTransactions();
        listView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(transactions.get(position).getMessage());
        // Aligned to the top left so that a long message starts at the top of the view.
        messageView.setGravity(Gravity.TOP|Gravity.LEFT);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
	
	
	public void setupActionBar() {
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View actionBarView = inflater.inflate(R.layout.custom_push_notification_actionbar,null);
		TextView headerTextView = (TextView) actionBarView.findViewById(R.id.clear_all_textview);
		backButton = (ImageView) actionBarView.findViewById(R.id.back_button);
		
		// The action bar layout is the same one the list screen uses; Clear All is hidden here so
		// only the back button remains.
		backButton.setVisibility(View.VISIBLE);
		headerTextView.setVisibility(View.GONE);
		actionBar.setCustomView(actionBarView);
		actionBar.setDisplayShowCustomEnabled(true);
		
		backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});

	}
	
}
