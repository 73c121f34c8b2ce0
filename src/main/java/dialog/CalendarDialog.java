package dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import com.dravator.basic.dao.model.events.SearchEvent;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The search's date filter: picks a day (starting at the event's date, if any) and reports it with its year, month
 * (1-12) and day; month 0 and day 0 would stand for a whole year, day 0 for a whole month.
 */
public class CalendarDialog extends DatePickerDialog {
    public interface OnDateSelectListener {
        void onDateSelected(String dateStr, long dateMillis, int year, int month, int day);
    }

    private OnDateSelectListener listener;

    public CalendarDialog(Context context, SearchEvent event) {
        super(context);
        if (event != null && event.getYear() > 0) {
            updateDate(event.getYear(), Math.max(event.getMonth(), 1) - 1, Math.max(event.getDay(), 1));
        }
        setOnDateSetListener((view, year, month, day) -> {
            if (listener == null) return;
            Calendar calendar = new GregorianCalendar(year, month, day);
            listener.onDateSelected(String.format("%d-%02d-%02d", year, month + 1, day), calendar.getTimeInMillis(),
                    year, month + 1, day);
        });
    }

    public CalendarDialog setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /** The days of a month (1-12) of a year. */
    public static int getDaysInMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
