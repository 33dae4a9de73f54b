/*
 * Lets the user pick a place on a Google map and returns its address and coordinates. A
 * SupportMapFragment is added as a child. Once it is ready and location permission is held, the
 * fragment turns on the my-location layer, listens for camera idle and starts fused location
 * updates. The first fix moves the camera there, and every camera stop reverse-geocodes the map
 * center. Lookups run one at a time on a background executor, and their results are posted to the
 * UI thread. There they update text_address and selectLocation, which submit checks before passing
 * it to setActResult under "data".
 */
package com.rentera.foreign.ui.page.release;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.net.SelectLocation;
import com.rentera.frame.base.BaseControllerFragment;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectLocationFgm extends BaseControllerFragment {
    TextView text_address;
    /**
     * Kept in a field so onDestroy can remove the location callback.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private SupportMapFragment mMapFragment;
    private GoogleMap mGoogleMap;
    private Geocoder geocoder;
    /**
     * Geocode lookups block on the network, so they run here, one at a time and in order, off the
     * main thread.
     */
    private final ExecutorService lookups = Executors.newSingleThreadExecutor();

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.select_location), "", true);
        initMap();
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_submit:
                // selectLocation is never null after construction. Its address stays empty until a
                // lookup succeeds, so this check blocks submitting before any address is found.
                if (selectLocation == null) {
                    showToast("Address Error");
                    return;
                }
                if (StringUtil.isEmpty(selectLocation.address)) {
                    showToast("Address Error");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", selectLocation);
                setActResult(bundle);

                break;
        }
    }

    private void initMap() {
        // The geocoder uses the device's default locale, so place names come back in that
        // language.
        geocoder = new Geocoder(act, Locale.getDefault());
        mMapFragment = SupportMapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.my_container, mMapFragment);
        fragmentTransaction.commit();
        mMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;

                // Without either permission the method returns here. No idle listener or location
                // updates are set up, so no address is ever filled in and submit keeps showing the
                // error.
                if (ActivityCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);

                // The listener is attached before the zoom-out, so the zoom's end fires a lookup
                // of the map center.
                mGoogleMap.setOnCameraIdleListener(onCameraIdleListener);
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(mGoogleMap.getMinZoomLevel()));

                showMyLocationButton();
            }
        });
    }

    private void showMyLocationButton() {
        initLocation();


    }


    /**
     * This is a field initializer, so the listener exists before onMapReady attaches it.
     */
    private GoogleMap.OnCameraIdleListener onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {

        @Override
        public void onCameraIdle() {
            // look up the address at the map center
            if (mGoogleMap != null) {
                LatLng midLatLng = mGoogleMap.getCameraPosition().target;
                getAddress(midLatLng.latitude, midLatLng.longitude);
            }
        }
    };


    private void initLocation() {
        // The client is created before the permission check. onDestroy then finds it non-null even
        // when updates never started.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        locationRequest = new LocationRequest();
        // Updates come about every 60 s and no faster than every 5 s, at high accuracy. They are
        // delivered on the looper of the calling thread, which here is the main thread that runs
        // the map callback.
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Only the first fix moves the camera. Later fixes are ignored, so the camera does not move
     * away from where the user has panned.
     */
    private boolean first = true;
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // only the first fix moves the camera
            if (first) {
                first = false;
                handleLocation(locationResult.getLastLocation());
            }
        }
    };

    public void handleLocation(Location location) {
        // Zoom 17 brings the camera close to the fix. When this animation ends, camera idle
        // triggers a second lookup at the new center.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                location.getLatitude(), location.getLongitude()
        ), 17));


        getAddress(location.getLatitude(), location.getLongitude());
    }

    private SelectLocation selectLocation = new SelectLocation();

    private void getAddress(final double latitude, final double longitude) {
        lookups.execute(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    // One result at most is asked for. On an IOException `addresses` stays null,
                    // and the shown address and selectLocation keep their last values.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    // Catch network or other I/O problems.
                    e.printStackTrace();
                }
                // Lookups run in the order requested and post in that order, so the address shown
                // is the one for the most recent position.
                final List<Address> found = addresses;
                // The result is shown on the main thread.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (found != null && found.size() > 0) {

                            // Locality and feature name are joined with no separator, so "Town"
                            // and "12" become "Town12". A missing part is left out.
                            String locality = getStr(found.get(0).getLocality());
                            String featureName = getStr(found.get(0).getFeatureName());
                            System.out.println("hello:" + locality + featureName);
                            text_address.setText(locality + featureName);
                            selectLocation.address = locality + featureName;
                            // The stored coordinates are the ones that were looked up, not the
                            // matched address's own position.
                            selectLocation.lat = latitude;
                            selectLocation.log = longitude;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page no longer wants fixes, and lookups still queued finish.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        lookups.shutdown();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_select_location;
    }
}
