/*
 * Lists upcoming schedules in a RecyclerView and reports taps on a row to an optional listener.
 * onCreateViewHolder inflates the row layout, and the holder looks up its four text views once.
 * onBindViewHolder passes the item at the position to bind, which fills in the name, the formatted
 * date, a multi-line address and the mobile number. bind also stores the item as the row's tag and
 * registers the holder as its click handler, so onClick reads the tapped item straight from the
 * view.
 */
package com.drabera.mobilemoney.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.UpcomingSchedule;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class UpcomingScheduleAdapter extends
		RecyclerView.Adapter<UpcomingScheduleAdapter.UpcomingScheduleViewHolder> {

	public interface OnScheduleClickListener {

		public void onScheduleClicked(UpcomingSchedule upcomingSchedule);
	}

	private List<UpcomingSchedule> schedules;
	private OnScheduleClickListener clickListener;

	public UpcomingScheduleAdapter(List<UpcomingSchedule> schedules,
			OnScheduleClickListener clickListener) {
		this.schedules = schedules;
		this.clickListener = clickListener;
	}

	@Override
	public int getItemCount() {
		return schedules.size();
	}

	@Override
	public void onBindViewHolder(UpcomingScheduleViewHolder scheduleViewHolder,
			int position) {
	    UpcomingSchedule upcomingSchedule = schedules.get(position);
		scheduleViewHolder.bind(upcomingSchedule);
	}

	@Override
	public UpcomingScheduleViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.child_template_30_adapter_view, parent, false);
		return new UpcomingScheduleViewHolder(v);
	}

	public class UpcomingScheduleViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
	    
		private TextView firstNameView;
		TextView scheduledDateView;
		TextView addressView;
		TextView mobileNumberView;

		public UpcomingScheduleViewHolder(View scheduleListItem) {
		    
			super(scheduleListItem);
			
			firstNameView = (TextView) scheduleListItem.findViewById(R.id.child_template_30_field1);
			scheduledDateView = (TextView) scheduleListItem
					.findViewById(R.id.child_template_30_field2);
			
			addressView = (TextView) scheduleListItem.findViewById(R.id.child_template_30_field3);
			
			mobileNumberView = (TextView) scheduleListItem.findViewById(R.id.child_template_30_field5);
			
		}

		public void bind(UpcomingSchedule upcomingSchedule) {
		    
			String firstName = upcomingSchedule.getFirstName();
			String scheduledDate = upcomingSchedule.getScheduledDate();
			
			this.firstNameView.setText(firstName);
			// The stored date string is passed through AppUtils.formatDisplayDateTime before
			// display rather than shown as stored.
			this.scheduledDateView.setText(AppUtils.formatDisplayDateTime(scheduledDate));
			
			this.addressView.setText(formatAddress(upcomingSchedule));
			this.mobileNumberView.setText(upcomingSchedule.getMobileNumber());
			this.itemView.setTag(upcomingSchedule);
			this.itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Taps are ignored when there is no listener. The tag is reset on every bind, so a
			// recycled row reports the schedule it currently shows.
			if (clickListener != null) {
				UpcomingSchedule schedule = (UpcomingSchedule) view.getTag();
				clickListener.onScheduleClicked(schedule);
			}
		}
	}

    /**
     * Builds four lines from the address parts: two parts per line joined by ", ", each line but
     * the last ending with ",\n". For example, address parts "12 Main St" and "Flat 3" start the
     * text as "12 Main St, Flat 3,\n", and the postal code ends it with no trailing separator.
     */
    private String formatAddress(UpcomingSchedule upcomingSchedule) {
        
        String line1 = upcomingSchedule.getAddressLine1() + ", "
         + upcomingSchedule.getAddressLine2()+",\n";
        String line2 = upcomingSchedule.getArea() + ", "
                + upcomingSchedule.getLandmark()+",\n";
        String line3 = upcomingSchedule.getCity() + ", "
                + upcomingSchedule.getState()+",\n";
        
        String line4 = upcomingSchedule.getPostalcode();
        
        String formattedAddr = line1+line2+line3+line4;
        
        return formattedAddr;
    }
}
