/*
 * Formats the current local time as a timestamp and splits a file name at its last dot.
 */
package com.elvitor.yujia.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StringUtils
{

    public StringUtils()
    {
    }

    public static String currentTimestamp()
    {
        long l = System.currentTimeMillis();
        // Uses the 24-hour HH field; format is called twice and only the second result is
        // returned.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy\u5E74MM\u6708dd\u65E5HH\u65F6mm\u5206ss\u79D2");
        Date date = new Date(l);
        simpledateformat.format(date);
        return simpledateformat.format(date);
    }

    public static String stripExtension(String s)
    {
        if(s != null && s.length() > 0)
        {
            int i = s.lastIndexOf('.');
            // Cuts at the last dot: "a.tar.gz" becomes "a.tar"; a name with no dot, "" or null
            // comes back unchanged.
            if(i >= 0 && i < s.length())
                s = s.substring(0, i);
        }
        return s;
    }

    public static String getExtension(String s)
    {
        if(s != null && s.length() > 0)
        {
            int i = s.lastIndexOf('.');
            // Keeps the dot: "a.tar.gz" gives ".gz"; no dot gives "", while null and "" pass
            // through.
            if(i >= 0 && i < s.length())
                s = s.substring(i);
            else
                s = "";
        }
        return s;
    }
}
