/*
 * Builds and shows a date-time wheel dialog titled with the birthday string. The range starts at 1
 * January 1922 and ends at this moment one year ahead, and the current time is preselected. On OK,
 * the picked date is sent to `ViewClick` both as a zero-padded year-month-day string and as the
 * raw Date. The listener is read when OK is pressed, so `setViewClick` may be called before or
 * after `createDialog`.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.frame.tool.DensityTool;

import java.util.Calendar;
import java.util.Date;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * 日期选择弹框
 */
public class TimePop {
    private ViewClick viewClick;

    public DateTimeWheelDialog createDialog(Context context, int type){

        // Only the fields down to the minute are set, so the minimum keeps the current seconds and
        // milliseconds.
        Calendar cal0 = Calendar.getInstance();
            cal0.set(Calendar.YEAR, 1922);
            cal0.set(Calendar.MONTH, Calendar.JANUARY);
            cal0.set(Calendar.DAY_OF_MONTH, 1);
            cal0.set(Calendar.HOUR_OF_DAY, 0);
            cal0.set(Calendar.MINUTE, 0);
        Date minDate = cal0.getTime();

        Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
        // `y` is next year's number.
        int y=calendar.get(Calendar.YEAR)+1;

        // Only the year is changed, so the maximum keeps today's month, day and time in the next
        // year. A lenient Calendar rolls 29 February into March.
        Calendar cal1 = Calendar.getInstance();
            cal1.set(Calendar.YEAR, y);
        Date maxDate = cal1.getTime();

        DateTimeWheelDialog timePickerDialog = new DateTimeWheelDialog(context);
        // The dialog is already on screen when the setters below configure it.
        timePickerDialog.show();
        timePickerDialog.setTitle(context.getString(R.string.birthday));
        // type 1..4 对应显示样式 0..3，其余为 4
        int showType;
        switch (type){
            case 1:
                showType = 0;
                break;
            case 2:
                showType = 1;
                break;
            case 3:
                showType = 2;
                break;
            case 4:
                showType = 3;
                break;
            default:
                showType = 4;
                break;
        }

        timePickerDialog.configShowUI(showType);
        timePickerDialog.setItemVerticalSpace(DensityTool.Companion.dp2px(context, 40));
        timePickerDialog.setCancelButton(context.getString(R.string.close), null);
        timePickerDialog.setOKButton(context.getString(R.string.enter), new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(android.view.View v, Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int y = calendar.get(Calendar.YEAR);
                // `Calendar.MONTH` counts from 0, so 1 is added to get 1 to 12.
                int m = calendar.get(Calendar.MONTH) + 1;
                int w = calendar.get(Calendar.DATE);

                System.out.println("hello");
                // Month and day are padded to two digits, so m=3 and w=7 give `03` and `07`, while
                // m=11 stays `11`.
                if (viewClick!=null) viewClick.onResult(v, y+"-"+((m>9)?m:"0"+m)+"-"+((w>9)?w:"0"+w),date);

                return false;
            }
        });

        // The wheels are limited to the range from `minDate` to `maxDate` built above.
        timePickerDialog.setDateArea(minDate, maxDate, true);

        Date currDate = new Date();
        currDate.setTime(System.currentTimeMillis());
        // The wheels start at the current moment, which lies inside the range.
        timePickerDialog.updateSelectedDate(currDate);
        return timePickerDialog;
    }

    /*****************   监听   *********************/
    public interface ViewClick {
        void onResult(View v,String date,Date date1) ;
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
