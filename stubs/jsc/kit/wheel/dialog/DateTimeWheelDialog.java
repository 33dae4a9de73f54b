// Stand-in for the wheel picker's DateTimeWheelDialog: year/month/day/hour/minute wheels kept inside a date range.
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItemView;

public class DateTimeWheelDialog extends Dialog {
    /** Told of the chosen date when a button is pressed; return true to keep the dialog open. */
    public interface OnClickCallBack {
        boolean callBack(View v, Date selectedDate);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final WheelItemView[] wheels = new WheelItemView[FIELDS.length];
    private final int[] values = new int[FIELDS.length], lows = new int[FIELDS.length];
    private final TextView titleView, cancelView, okView;
    private Calendar min = Calendar.getInstance(), max = Calendar.getInstance();

    public DateTimeWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * d);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        cancelView = new TextView(context);
        titleView = new TextView(context);
        okView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        for (TextView t : new TextView[]{cancelView, titleView, okView}) {
            t.setPadding(pad, pad, pad, pad);
            t.setTextSize(16);
            bar.addView(t, new LinearLayout.LayoutParams(t == titleView ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, t == titleView ? 1 : 0));
        }
        cancelView.setVisibility(View.GONE);
        okView.setVisibility(View.GONE);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            final int col = i;
            wheels[i] = new WheelItemView(context);
            wheels[i].setOnSelectedListener((v, index) -> {
                values[col] = lows[col] + index;
                rebuild(col + 1);
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        setContentView(root);
        min.add(Calendar.YEAR, -100);
        max.add(Calendar.YEAR, 100);
        setValues(Calendar.getInstance());
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Shows the first n+1 wheels: 0 year, 1 +month, 2 +day, 3 +hour, 4 +minute. */
    public void configShowUI(int n) {
        for (int i = 0; i < wheels.length; i++) wheels[i].setVisibility(i <= n ? View.VISIBLE : View.GONE);
    }

    public void setItemVerticalSpace(int px) {
        for (WheelItemView w : wheels) w.setItemVerticalSpace(px);
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        setButton(cancelView, text, callBack);
    }

    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        setButton(okView, text, callBack);
    }

    private void setButton(TextView view, CharSequence text, OnClickCallBack callBack) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            if (callBack == null || !callBack.callBack(v, getSelectedDate())) dismiss();
        });
    }

    /** keepSelected: keep the chosen date (moved into the range) rather than jump to the start. */
    public void setDateArea(Date start, Date end, boolean keepSelected) {
        min = Calendar.getInstance();
        min.setTime(start);
        max = Calendar.getInstance();
        max.setTime(end);
        if (!keepSelected) setValues(min);
        rebuild(0);
    }

    public void updateSelectedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        setValues(c);
    }

    private void setValues(Calendar c) {
        for (int i = 0; i < FIELDS.length; i++) values[i] = c.get(FIELDS[i]);
        rebuild(0);
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < FIELDS.length; i++) c.set(FIELDS[i], values[i]);
        return c.getTime();
    }

    /** Recomputes each wheel's range from the wheels before it, clamping the values; refills wheels from `from` on. */
    private void rebuild(int from) {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean atMin = true, atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            if (f == Calendar.DAY_OF_MONTH) c.set(f, 1);
            int lo = atMin ? min.get(f) : c.getActualMinimum(f);
            int hi = atMax ? max.get(f) : c.getActualMaximum(f);
            int v = Math.max(lo, Math.min(hi, values[i]));
            if (i >= from) {
                IWheel[] items = new IWheel[hi - lo + 1];
                for (int k = 0; k < items.length; k++) {
                    String text = String.valueOf(f == Calendar.MONTH ? lo + k + 1 : lo + k);
                    items[k] = () -> text;
                }
                wheels[i].setItems(items);
                wheels[i].setSelectedIndex(v - lo);
            }
            lows[i] = lo;
            values[i] = v;
            c.set(f, v);
            atMin = atMin && v == min.get(f);
            atMax = atMax && v == max.get(f);
        }
    }
}
