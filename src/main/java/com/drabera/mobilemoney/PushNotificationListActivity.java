/*
 * Lists today's notification records from the application object, with a swipe-to-delete action on
 * each row and a Clear All action in a custom action bar. Tapping a row opens
 * PushNotificationViewActivity with only the row position, and that screen reads its record from
 * the application's list by that position. A broadcast receiver, registered in onCreate and
 * removed in onDestroy, reloads every record from the database when a notification broadcast
 * arrives. Emptying the list by deletes, clearing it, or pausing the screen resets the static
 * notification counter and its stored preference to zero.
 */
package com.drabera.mobilemoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.fcm.AppFirebaseMessagingService;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationListActivity extends BaseActionBarActivity {
	
    public static final String TAG = PushNotificationListActivity.class.getSimpleName();


    /**
     * Opened for writing around each swipe delete and each reload, and released afterwards.
     */
    private DatabaseManager notificationStore = new DatabaseManager();
    /**
     * Backs the adapter and is replaced on reload and on Clear All, so the adapter reads this
     * field on every call instead of holding its own list.
     */
    private List<TransactionData> transactions;
    SwipeMenuListView listView;
    private NotificationAdapter adapter;
    private TextView emptyView;
    private IntentFilter notificationFilter;
	
	
   /**
	 * Translating dp to pixels
	 */
	private int dpToPx(int dp) {
		// Uses the screen density, so 90 dp becomes 270 px on a screen with density 3.0.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_list);

		// setupActionBar only attaches listeners, so it can run before transactions is assigned;
		// the Clear All click reads the field only when tapped.
		setupActionBar();

		transactions = ObayPayApplication.instance.getTodayTransactions();
		
		emptyView = (TextView) findViewById(R.id.textView_notavailable);
		
		listView = (SwipeMenuListView) findViewById(R.id.listView);
		// The receiver listens for this action for as long as the activity exists and is
		// registered before the list is first shown.
		notificationFilter = new IntentFilter("com.android.transaction.notification");
		registerReceiver(notificationReceiver, notificationFilter);
		
		// An empty list shows the not-available text and creates no adapter here; the adapter is
		// first created by the receiver when a notification arrives.
		if (transactions.isEmpty() && transactions.size() == 0 ) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
	
			adapter = new NotificationAdapter();
			listView.setAdapter(adapter);
		}

		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

		    // Adds one 90 dp wide red delete button with a discard icon; as the only item, it is
		    // index 0 in onMenuItemClick.
		    private void buildDeleteItem(SwipeMenu menu) {
		        // create "delete" item
	                    SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
	                    // set item background
	                    deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,37)));
                        
	                    // set item width
	                    deleteItem.setWidth(dpToPx(90));
	                    
	                    // set a icon
	                    deleteItem.setIcon(R.drawable.ic_action_discard);
	                    
	                    // add to menu
	                    menu.addMenuItem(deleteItem);
		    }

			@Override
			public void create(SwipeMenu menu) {

				// Only view type 0 gets a delete item. NotificationAdapter reports a single view
				// type and returns 0 for every row, so each row gets one.
				switch(menu.getViewType()){
				    case 0 : {
				        buildDeleteItem(menu);
	                            break;
	                        }
				}

			}
		};
		// set creator
		listView.setMenuCreator(creator);

		// step 2. listener item click event
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

				// The swipe position indexes the same transactions field that the adapter's
				// getItem reads, so it picks the row that was swiped.
				TransactionData item = transactions.get(position);

				switch (index) {
				
				case 0:
					// delete
					try{
					    // The database row is deleted before the row is removed from the list and
					    // the screen. If the id is not numeric or the delete fails, the exception is
					    // logged and the row stays on the screen.
					notificationStore.openWritableDatabase();
					// release runs in finally, so the database is closed even when parseInt or the
					// delete throws.
					try {
						notificationStore.deleteNotificationRow(Integer.parseInt(item.getTransactionId()));
					} finally {
						notificationStore.release();
					}
					    // The list entry is removed only after the database delete has returned.
					    transactions.remove(position);
                        adapter.notifyDataSetChanged();
					// Removing the last row switches to the empty view and resets the counter,
					// both in memory and in the stored preference as the string "0".
					if(transactions.isEmpty()){
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						AppFirebaseMessagingService.notificationCount = 0;
						ObayPayApplication.instance.putPreference("notificationCounter",
                                String.valueOf(AppFirebaseMessagingService.notificationCount));
						
						}
					}catch(Exception e) {
						AppLogger.error(TAG, "Error",e);
						e.printStackTrace();
					}
					break;
				}
				// Returning false lets the swipe menu close after the click.
				return false;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Only the row position is passed, so the application's list must still hold the
				// same records in the same order when the view screen reads it.
				Intent intent = new Intent(PushNotificationListActivity.this,
						PushNotificationViewActivity.class);
				intent.putExtra("position", position);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returns true without inflating anything, which gives an empty options menu; the actions
		// live in the custom action bar.
		return true;
	}
	
	/**
	 * Reloads every stored notification rather than only the new one, stores the result in the
	 * application object, re-reads it, and binds a new adapter. Building the adapter here also
	 * covers a list that started empty with no adapter. Any exception is logged.
	 */
	private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
		
        @Override
		public void onReceive(Context context, Intent intent) {
			try {
				AppLogger.debug(TAG, "From  notificationReceiver - onReceive Method...");
				notificationStore.openWritableDatabase();
				ArrayList<TransactionData> values = notificationStore.getAllTranxNotifications();
				notificationStore.release();
				listView.setVisibility(View.VISIBLE);
				 emptyView.setVisibility(View.GONE);
				ObayPayApplication.instance.setTodayTransactions(values);
				transactions = ObayPayApplication.instance.getTodayTransactions();
				adapter = new NotificationAdapter();
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}catch(Exception e) {
				AppLogger.error(TAG, "Error",e);
				e.printStackTrace();
			}
		}
	};
	
	@Override
	protected void onDestroy() {

		// Unregistered before super.onDestroy, pairing the registration in onCreate.
		unregisterReceiver(notificationReceiver);
		super.onDestroy();
	}
	

	@Override
	protected void onPause() {
		
		// Leaving the screen counts every notification as seen, so the counter and its preference
		// return to zero on each pause.
		AppFirebaseMessagingService.notificationCount = 0;
		ObayPayApplication.instance.putPreference("notificationCounter",
                              String.valueOf(AppFirebaseMessagingService.notificationCount));
		
		super.onPause();
	}

	class NotificationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return transactions.size();
		}

		@Override
		public TransactionData getItem(int position) {
			return transactions.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are the positions themselves, so they shift after a delete.
			return position;
		}

		@Override
		public int getItemViewType(int position) {

			// Any int modulo 1 is 0, so every row reports view type 0, matching the single type
			// from getViewTypeCount.
			return position % 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.push_notification_item_list, null);
				holder = new ViewHolder(
						convertView);
			}else {
			    // A recycled row reuses the holder that the ViewHolder constructor stored as the
			    // view's tag, which avoids another findViewById.
			    holder = (ViewHolder) convertView.getTag();
			}
			
			
				TransactionData item = getItem(position);
				holder.messageView.setText(item.getMessage());
			

			return convertView;
		}


		@Override
		public int getViewTypeCount() {
			// menu type count
			return 1;
		}

		class ViewHolder {
			TextView messageView;
		

			public ViewHolder(View view) {
				messageView = (TextView)view.findViewById(R.id.tv_name);
			
				// The tag is how getView finds this holder again when the row is recycled.
				view.setTag(this);
			}

		}

	}

	
	public void showClearAllDialog() {
		androidx.appcompat.app.AlertDialog.Builder builder;
		// On API 21 and above the platform Material alert dialog theme is used; older versions use
		// the default theme.
		if ( android.os.Build.VERSION.SDK_INT >= 21) {
			builder = new androidx.appcompat.app.AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert);
		} else {
			builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		}
		builder.setTitle("Clear All");
		builder.setMessage("Are you sure you want to delete all notifications?");
		builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Clears the database and gives the application a new empty list. transactions is
				// re-read before notifyDataSetChanged so that the adapter's count drops to zero.
				notificationStore.deleteAllNotifications();
				ObayPayApplication.instance.setTodayTransactions(new ArrayList<TransactionData>());
				transactions = ObayPayApplication.instance.getTodayTransactions();
				adapter.notifyDataSetChanged();
				dialog.dismiss();
				AppFirebaseMessagingService.notificationCount = 0;
				ObayPayApplication.instance.putPreference("notificationCounter",
                              String.valueOf(AppFirebaseMessagingService.notificationCount));
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		});
		builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		builder.setIcon(android.R.drawable.ic_menu_delete);
		builder.show();

	}

	public void setupActionBar() {
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View actionBarView = inflater.inflate(R.layout.custom_push_notification_actionbar,null);
		TextView headerTextView = (TextView) actionBarView.findViewById(R.id.clear_all_textview);
		ImageView backButton = (ImageView) actionBarView.findViewById(R.id.back_button);
		actionBar.setCustomView(actionBarView);
		actionBar.setDisplayShowCustomEnabled(true);
		
		headerTextView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clear All does nothing when the list is already empty, so the dialog never opens for
			// an empty list.
			if(!transactions.isEmpty()) {
			 showClearAllDialog();
			}
		}
	});

		backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});

	}
	
}
