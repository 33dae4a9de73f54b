// Stand-in for Play services maps' SupportMapFragment (on the support library's Fragment): a plain view showing the camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play services, no map is loaded: onCreateView makes a fresh GoogleMap drawn by MapView,
 * and callbacks from getMapAsync wait in pending until onViewCreated, then run on the view's next
 * main-loop turn; after onDestroyView sets map to null, new callbacks wait for the next view.
 */
public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /** Calls back on the main thread once the map's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null && getView() != null) getView().post(() -> callback.onMapReady(map));
        else pending.add(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        map = new GoogleMap(view);
        view.map = map;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> ready = new ArrayList<>(pending);
        pending.clear();
        view.post(() -> {
            for (OnMapReadyCallback c : ready) c.onMapReady(map);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** Draws a plain backdrop, a cross at the camera target and the target's coordinates. */
    private static class MapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        GoogleMap map;

        MapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
            paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = paint.getTextSize();
            paint.setColor(Color.rgb(0x42, 0x85, 0xF4));
            paint.setStrokeWidth(r / 5);
            canvas.drawLine(cx - r, cy, cx + r, cy, paint);
            canvas.drawLine(cx, cy - r, cx, cy + r, paint);
            CameraPosition p = map.getCameraPosition();
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.format(java.util.Locale.ROOT, "%.5f, %.5f  zoom %.0f", p.target.latitude, p.target.longitude, p.zoom), r, getHeight() - r, paint);
        }
    }
}
