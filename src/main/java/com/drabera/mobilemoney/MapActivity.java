/*
 * Shows a map for choosing a location and returns the result to the caller. A location passed in
 * as TAGGED_LOCATION, or else the first fix from DeviceLocationManager, becomes currentLocation
 * and centres the camera. Each time the camera stops moving, its target is copied into
 * currentLocation, so the returned point is the map centre. Tracking starts once location
 * permission is granted, shows a non-cancelable progress dialog while waiting and stops after the
 * first fix. The confirm button returns currentLocation under LOCATION_INFO with RESULT_OK.
 */
package com.drabera.mobilemoney;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.drabera.mobilemoney.location.DeviceLocationManager;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.lorratro.wc.salesman.R;

/**
 * This activity class used to ask for the location permission and once location
 * permission has been granted, it starts listening to location updates
 */
public class MapActivity extends BaseActionBarActivity implements OnMapReadyCallback,
		GoogleMap.OnCameraIdleListener, DeviceLocationManager.LocationTrackingListener , View.OnClickListener {
	private SupportMapFragment mapFragment;
	private GoogleMap googleMap;
	/**
	 * Non-null only while tracking is active; stopLocationUpdates clears it.
	 */
	private DeviceLocationManager locationHelper;
	/**
	 * Starts as the tagged location from the intent, if there is one; onCameraIdle keeps
	 * overwriting its coordinates.
	 */
	private Location currentLocation;
	private ImageView markerImage;
	private ProgressDialog progressDialog;
	private Button confirmButton;

	public static Intent createIntent(Context context , Location location ) {
		Intent intent = new Intent(context, MapActivity.class);

		Bundle args = new Bundle();
		args.putParcelable("TAGGED_LOCATION", location);
		intent.putExtras(args);
		return intent;
	}

	/**
	 * Request code 4 is matched in onRequestPermissionsResult, which calls back here after a
	 * grant.
	 */
	private void startLocationUpdates() {
		if (PermissionHelper.isLocationPermissionGranted(this)) {
			locationHelper = new DeviceLocationManager(this, this);
			locationHelper.startTracking();
		} else {
			ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION }, 4);
		}
	}

	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(this, "",
				"Fetching your location...");
		// Not cancelable, so the dialog stays until the first fix or onDestroy dismisses it.
		progressDialog.setCancelable(false);
	}

	private void stopLocationUpdates() {
		if (null != locationHelper) {
			locationHelper.stopTracking();
			locationHelper = null;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		dismissProgress();
		// The button and marker stay hidden until a fix arrives, even when a tagged location was
		// passed in.
		confirmButton.setVisibility(View.VISIBLE);
		markerImage.setVisibility(View.VISIBLE);

		// The camera is centred only when no location is known yet, so a tagged location keeps its
		// place. Later fixes do not move the map.
		if (currentLocation == null) {
			currentLocation = location;
			LatLng latLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			if (null != googleMap) {
				googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
				googleMap
						.animateCamera(CameraUpdateFactory.zoomTo(19.0f));
			}
		}
		if (null != googleMap) {
			googleMap.setMyLocationEnabled(true);
		}
		// Tracking stops after the first fix; from then on the user adjusts the point by moving
		// the map.
		stopLocationUpdates();
	}

	@Override
	public void onLocationSettingsFailed(ResolvableApiException exception) {
		try {
			// Shows the system prompt to change location settings; the outcome arrives in
			// onActivityResult with request code 1001.
			startIntentSenderForResult(exception.getResolution().getIntentSender(),
					1001, null, 0, 0, 0, null);
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Without a resolution, only the Play services error dialog is shown. Otherwise, the
		// resolution activity starts with request code 1000.
		if (!connectionResult.hasResolution()) {
			GoogleApiAvailability.getInstance()
					.getErrorDialog(this, connectionResult.getErrorCode(), 0).show();
			return;
		}

		try {
			connectionResult.startResolutionForResult(this, 1000);
		} catch (IntentSender.SendIntentException e) {
			AppLogger.error(BaseActionBarActivity.logTag,
					"Exception while starting resolution activity");
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;

		// If a location is already known, the map centres there at zoom level 19. Otherwise it
		// shows a fixed default point at the default zoom, and the first fix in onLocationChanged
		// moves it, because currentLocation is still null.
		if (currentLocation != null) {
			this.googleMap.moveCamera(CameraUpdateFactory
					.newLatLng(new LatLng(currentLocation.getLatitude(),
							currentLocation.getLongitude())));
			this.googleMap
					.animateCamera(CameraUpdateFactory.zoomTo(19.0f));
		} else {
			LatLng markerLocation = new LatLng(27.587594, 78.18037);
			this.googleMap.moveCamera(CameraUpdateFactory
					.newLatLng(markerLocation));
		}
		try {
			// Enabling the my-location layer throws a SecurityException when location permission
			// has not been granted, so the call is wrapped in a try.
			this.googleMap.setMyLocationEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.googleMap.setOnCameraIdleListener(this);
	}

	@Override
	public void onTrackingStarted() {
		showProgress();
	}

	// Moves the picked location to the current centre of the map
	@Override
	public void onCameraIdle() {
		// While no location exists, camera moves are ignored, and onClick keeps refusing to
		// confirm.
		if (null != currentLocation && null != googleMap && googleMap.getCameraPosition() != null && googleMap.getCameraPosition().target != null) {
			LatLng location = googleMap.getCameraPosition().target;
			currentLocation.setLatitude(location.latitude);
			currentLocation.setLongitude(location.longitude);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			// -1 is Activity.RESULT_OK; only then is the result handed to the location helper, and
			// any other outcome shows an error toast.
			if (-1 == resultCode) {
				locationHelper.handleActivityResult(resultCode, data);
			}else{
				AppUtils.showToast(this, getString(R.string.enable_location_err_msg));
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Without a location, the activity stays open and only shows an error toast.
		if(currentLocation!=null){
			Intent returnIntent = new Intent();

			returnIntent.putExtra("LOCATION_INFO", currentLocation);

			setResult(RESULT_OK, returnIntent);
			finish();
		}else{
			AppUtils.showToast(this, getString(R.string.confirm_location_error_msg));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showSubtitle(getResources().getString(R.string.map_title));
		setContentView(R.layout.activity_map);

		startLocationUpdates();
		confirmButton = (Button) findViewById(R.id.confirm_button);
		markerImage = (ImageView) findViewById(R.id.marker_iv);
		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		confirmButton.setOnClickListener(this);
		// Both views stay hidden until onLocationChanged receives the first fix.
		confirmButton.setVisibility(View.GONE);
		markerImage.setVisibility(View.GONE);

		if (null!= getIntent() && getIntent().hasExtra("TAGGED_LOCATION")) {
			currentLocation = getIntent().getParcelableExtra("TAGGED_LOCATION");
		}

		if (mapFragment != null) {
			mapFragment.getMapAsync((OnMapReadyCallback) this);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog and stops tracking, so neither outlives the activity.
		dismissProgress();
		stopLocationUpdates();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home){
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 4) {
			// An empty grantResults array, which Android delivers when the request is interrupted,
			// is treated as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				startLocationUpdates();
			}else{
				PermissionHelper.showPermissionDeniedDialog(this, permissions);
			}
		}
	}


}
