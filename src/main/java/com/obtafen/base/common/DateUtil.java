/*
 * Records the current or a given day in calendar and asks a web service whether that day is a
 * holiday, setting holiday from its one-character answer.
 */
package com.obtafen.base.common;

import java.util.Calendar;
import java.util.Date;

public class DateUtil
{
    public Calendar calendar;
    public boolean holiday = false;

    public void SetTime(Date value)
    {
        calendar = Calendar.getInstance();
        if (value != null)
            calendar.setTime(value);

        int y = calendar.get(Calendar.YEAR);
        // MONTH counts from 0, hence the + 1; month and day are then zero-padded, e.g. month 3,
        // day 5 gives "0305" after the year.
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);

        String url = "http://tool.bitefu.net/jiari/?d=" + y;
        if (m < 10) url += "0";
        url += m;
        if (d < 10) url += "0";
        url += d;

        final WebUtil web = new WebUtil(url);
        web.logText = true;
        web.callback = new Runnable()
        {
            @Override
            public void run()
            {
                if (web.Error() == null)
                {
                    // "0" clears holiday, "1" or "2" sets it; any other text or an error leaves
                    // the previous value.
                    switch (web.Text())
                    {
                        case "0":
                            holiday = false;
                            break;
                        case "1":
                            holiday = true;
                            break;
                        case "2":
                            holiday = true;
                            break;
                    }
                }
            }
        };
        web.Send();
    }
}
