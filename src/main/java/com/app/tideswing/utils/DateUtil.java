/*
 * Static date and time helpers built on Android's DateUtils. They split a millisecond span into
 * days, hours, minutes and seconds, give month lengths, pad numbers, check same-day and adulthood,
 * wrap SimpleDateFormat, and build weekday, zodiac-sign and relative-time labels for messages,
 * chats and comments. Every difference method funnels into one private splitter that returns a
 * four-slot array, and the type-based overload picks one slot from it. The three relative-label
 * methods read the current fields from a Calendar first and then reuse that same Calendar for the
 * target time, so those reads must come before setTimeInMillis. Fields are read in the default
 * time zone and calendar.
 */
package com.app.tideswing.utils;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import com.app.tideswing.log.KHLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil extends DateUtils {

    /**
     * Zodiac sign names, arranged so that entry i is the sign that begins in 0-based month i.
     * Entry 11 also covers the days before the edge day in month 0.
     */
    public static final String[] constellationArray = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * For each 0-based month, the first day of that month that belongs to the sign at the same
     * index in constellationArray. Earlier days belong to the previous index.
     */
    public static final int[] constellationEdgeDay = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 计算两个时间相差的天数
     *
     * @param time1 开始时间
     * @param time2 结束时间
     * @return 相差天数
     */
    public static long calculateDifferentDay(long time1, long time2) {
        // Type 3 selects the whole-day slot, so a span of 47 hours gives 1, not 2.
        return DateUtil.calculateDifference(time1, time2, 3);
    }

    public static long calculateDifference(long time1, long time2,
                                           int type) {
        // Wraps both epoch-millisecond values in Date so the Date overload picks the slot.
        return calculateDifference(new Date(time1), new Date(time2), type);
    }

    /**
     * 计算两个时间差
     *
     * @param type 1:分钟,2:小时,3:天数,其他:秒
     */
    public static long calculateDifference(Date startDate, Date endDate, int type) {
        // The slots are [days, hours, minutes, seconds] of one span. Each is the remainder below
        // the next larger unit, not a total in its own unit.
        long[] betweenStr = DateUtil.calculateDifference(startDate, endDate);
        if (type == 1) {
            return betweenStr[2];
        } else if (type == 2) {
            return betweenStr[1];
        } else if (type == 3) {
            return betweenStr[0];
        }
        // Any type other than 1, 2 or 3 yields the seconds slot. For example, type 0 on a 90061000
        // ms span gives 1.
        return betweenStr[3];
    }

    /**
     * 把时间根据时、分、秒转换为时间段
     */
    private static long[] calculateDifference(Date startDate, Date endDate) {
        // The span is end minus start in milliseconds. A start after the end gives negative parts,
        // because Java integer division and remainder keep the sign.
        return calculateDifference(endDate.getTime() - startDate.getTime());
    }

    /**
     * 把时间根据时、分、秒转换为时间段
     */
    private static long[] calculateDifference(long timeDifference) {
        // Worked example: 90061000 ms is 86400000 + 3600000 + 60000 + 1000, which fills the array
        // as [1, 1, 1, 1].
        long[] different = new long[4];
        long day = timeDifference / DateUtils.DAY_IN_MILLIS;
        // Each lower unit first strips the larger units with %, so for a non-negative span hour
        // stays in 0–23 and minute in 0–59.
        long hour = timeDifference % DateUtils.DAY_IN_MILLIS
                / DateUtils.HOUR_IN_MILLIS;
        long minute = timeDifference % DateUtils.DAY_IN_MILLIS
                % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS;
        // Holds the whole seconds left inside the last partial minute, in the range 0–59 for a
        // non-negative span.
        long millis = timeDifference % DateUtils.DAY_IN_MILLIS
                % DateUtils.HOUR_IN_MILLIS % DateUtils.MINUTE_IN_MILLIS
                / DateUtils.SECOND_IN_MILLIS;
        different[0] = day;
        different[1] = hour;
        different[2] = minute;
        different[3] = millis;
        // The first logged value is the raw sub-minute remainder in milliseconds, for example 1000
        // for the 90061000 ms span.
        LogUtil.verbose(String.format(Locale.CHINA,
                "different: %d ms, %d days, %d hours, %d minutes, %d seconds",
                timeDifference % DateUtils.DAY_IN_MILLIS
                        % DateUtils.HOUR_IN_MILLIS % DateUtils.MINUTE_IN_MILLIS,
                day,
                hour,
                minute,
                millis));
        return different;
    }

    /**
     * Gets 31 or 30 by looking up the month, as a decimal string, in the two lists. Any month
     * found in neither list, including 2 and any value outside 1–12, takes the February path.
     */
    public static int calculateDaysInMonth(int year, int month) {
        String months_big[] = {"1", "3", "5", "7", "8", "10", "12"};//大月份
        String months_little[] = {"4", "6", "9", "11"};//小月份
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        // 判断大小月及二月，通过包含的方式判断，是大月返回大数字，是小月返回小数字
        if (list_big.contains(String.valueOf(month)))
            return 31;
        else if (list_little.contains(String.valueOf(month)))
            return 30;
        else {
            // Years of zero or below skip the leap test and get 29. Otherwise the Gregorian rule
            // applies: 2024 gives 29, 1900 gives 28 (divisible by 100 but not by 400), and 2000
            // gives 29.
            if (year <= 0) // 公元年，无效
                return 29;
            else {
                // 闰年的判断规则
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                    return 29; // 闰年2月29天
                else
                    return 28;
            }
        }
    }

    /**
     * Pads to at least two digits: 7 becomes "07", while 12 and 123 are unchanged.
     */
    public static String fillZero(int number) {
        return (number < 10 ? "0" : "") + number;
    }

    /**
     * Strips at most one leading zero before parsing, so "07" gives 7 and "007" parses "07", which
     * is also 7. Non-integer text is logged as a warning and yields 0.
     */
    public static int trimZero(String number) {
        try {
            return Integer.parseInt(number.startsWith("0") ? number.substring(1) : number);
        } catch (NumberFormatException e) {
            LogUtil.warn(e);
        }
        return 0;
    }

    /**
     * @param date 传过来的要查看的时间
     * @return 是否是同一天
     */
    public static boolean isSameDay(Date date) {
        // A null date is rejected here, before Calendar.setTime is reached.
        if (date == null) {
            throw new IllegalArgumentException("date is null");
        }
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Era, year and day of year together pin down one calendar day, so the same clock time a
        // year apart does not match.
        boolean isSameDay = (now.get(Calendar.ERA) == calendar.get(Calendar.ERA)
                && now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR));
        return isSameDay;
    }

    //将时间转换成特定格式输出
    public static String formatDate(Date date, String format) {
        // Builds a new formatter on each call with the PRC locale; the pattern alone decides the
        // output layout.
        return new SimpleDateFormat(format, Locale.PRC).format(date);
    }

    /**
     * 根据生日检查是否成年
     *
     * @param birthDay 生日，格式 yyyy-MM-dd
     */
    public static boolean checkAdult(String birthDay) {
        try {
            // A string that this pattern cannot parse raises ParseException, which ends in false.
            SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
            Date birthDayDate = formatDay.parse(birthDay);

            //新建一个当前时间的Calendar
            final Calendar now = Calendar.getInstance();
            //新建一个生日时间的Calendar
            final Calendar targetDay = Calendar.getInstance();
            // Compares year, then month, then day of month between today and the birthday. The
            // result is decided at the first field that differs from the 18-year mark.
            targetDay.setTime(birthDayDate);

            //计算年相差的时间
            Integer year = now.get(Calendar.YEAR) - targetDay.get(Calendar.YEAR);
            //如果相差的岁数大于18，返回true
            if (year > 18) return true;
            //如果相差岁数小于18，返回false
            if (year < 18) return false;

            //继续计算相差的月份
            Integer month = now.get(Calendar.MONTH) - targetDay.get(Calendar.MONTH);
            //如果相差的月份大于0，返回true
            if (month > 0) return true;
            //如果相差月份小于0，返回false
            if (month < 0) return false;

            //继续计算相差的天数
            Integer day = now.get(Calendar.DAY_OF_MONTH) - targetDay.get(Calendar.DAY_OF_MONTH);
            // Reaching this point means exactly 18 years and the same month. A birthday day of 15
            // with today's day 15 gives 0 and true; with today's day 14 it gives -1 and false.
            if (day < 0) return false;
            return true;
        } catch (ParseException e) {
            // A malformed birthday is logged and reported as not adult.
            KHLog.printStackTrace(e);
        }
        return false;
    }

    /**
     * 按指定格式格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateTime(long time, String searchTime) {
        // Uses the default locale and time zone. Passing a long works because
        // DateFormat.format(Object) treats a Number as epoch milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat(searchTime);
        return formatter.format(time);
    }

    /**
     * 按指定格式和时区格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateTime(long time, String searchTime, TimeZone timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat(searchTime);
        // Only the zone differs from the two-argument version, so the same instant renders as that
        // zone's wall-clock time.
        formatter.setTimeZone(timeZone);
        return formatter.format(time);
    }

    /**
     * 按指定格式解析时间
     */
    @SuppressLint("SimpleDateFormat")
    public static Date getDateTime(String time, String searchTime) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat(searchTime);
        // Parse failures propagate to the caller as ParseException instead of being logged as in
        // checkAdult.
        return formatter.parse(time);
    }

    /**
     * 获取星期
     */
    public static String getWeek() {
        // Builds today's weekday label from DAY_OF_WEEK, which Calendar numbers from Sunday 1 to
        // Saturday 7, so exactly one suffix is appended.
        String id = "星期";
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            id += "日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            id += "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            id += "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            id += "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            id += "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            id += "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            id += "六";
        }
        return id;
    }

    /**
     * 获取星期
     */
    public static String getWeek(int dayOfWeek) {
        // Uses the same Sunday-first 1–7 mapping as getWeek(); any other number gives an empty
        // string.
        switch (dayOfWeek) {
            case 1:
                return "星期" + "日";
            case 2:
                return "星期" + "一";
            case 3:
                return "星期" + "二";
            case 4:
                return "星期" + "三";
            case 5:
                return "星期" + "四";
            case 6:
                return "星期" + "五";
            case 7:
                return "星期" + "六";
            default:
                return "";
        }
    }

    /**
     * 根据日期获取星座
     */
    public static String date2Constellation(Calendar cal) {
        // 从0开始计数
        int month = cal.get(Calendar.MONTH);
        // 判断日期边界，管它是/不是闰年反正2月没有30
        if (cal.get(Calendar.DAY_OF_MONTH) < constellationEdgeDay[month]) {
            // Before the month's edge day, the date belongs to the sign that began in the previous
            // month. MONTH 1 with day 10 (10 < 19) moves to index 0, while MONTH 1 with day 25
            // keeps index 1.
            month = month - 1;
        }
        // 返回索引指向的星座string
        if (month >= 0) {
            // Only MONTH 0 can drop to -1, and that case is handled below.
            return constellationArray[month];
        }
        // 1月的边界日之前属于摩羯座
        return constellationArray[11];
    }

    /**
     * 将时间戳转换为时间字符串 yyyy-MM-dd HH:mm
     */
    @SuppressLint("SimpleDateFormat")
    public static String longTimeToDate(long strDate) {
        // Formats in the default time zone and locale at minute precision, dropping seconds.
        Date date = new Date(strDate);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    /**
     * 几分钟后的时间
     *
     * @param minute 分钟数
     */
    @SuppressLint("SimpleDateFormat")
    public static long getAfterMinutes(int minute) {
        // The 1000L literal makes the product a long, so large minute counts do not overflow int.
        // A value of 5 adds 300000 ms, and a negative count gives a past time.
        Date date = new Date(System.currentTimeMillis() + (60 * 1000L * minute));
        return date.getTime();
    }

    /**
     * 格式化消息时间
     */
    @SuppressLint("DefaultLocale")
    public static String getMessageTime(String timeString) {
        // Non-numeric input throws NumberFormatException here, and it is not caught.
        long time = Long.parseLong(timeString);
        // Current-time fields are read before this same Calendar is moved to the message time.
        // Reordering these reads would compare the message with itself.
        Calendar current = Calendar.getInstance();
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH) + 1;
        int day = current.get(Calendar.DATE);
        int hour = current.get(Calendar.HOUR_OF_DAY);
        int minute = current.get(Calendar.MINUTE);
        //当前是本年第几周
        int currentWeek = current.get(Calendar.WEEK_OF_YEAR);

        // From here on, every field describes the message time.
        current.setTimeInMillis(time);
        int itemYear = current.get(Calendar.YEAR);
        int itemMonth = current.get(Calendar.MONTH) + 1;
        int itemDay = current.get(Calendar.DATE);
        int itemHour = current.get(Calendar.HOUR_OF_DAY);
        int itemMinute = current.get(Calendar.MINUTE);
        //星期几
        int itemWeek = current.get(Calendar.DAY_OF_WEEK);
        //消息时间是本年第几周
        int itemWeekOfYear = current.get(Calendar.WEEK_OF_YEAR);
        //往年：年-月-日
        if (itemYear < year) {
            // %02d leaves a four-digit year unchanged, giving year-month-day with padded month and
            // day.
            return String.format("%02d-%02d-%02d", itemYear, itemMonth, itemDay);
        }
        //本年往月：月-日
        else if (itemYear == year && itemMonth < month) {
            return String.format("%02d-%02d", itemMonth, itemDay);
        }
        //当前月
        else if (itemYear == year && itemMonth == month) {
            // Inside the current month, the finer labels apply only when the message is in the
            // same WEEK_OF_YEAR as now; otherwise month-day is shown.
            if (currentWeek == itemWeekOfYear) {
                // Yesterday is checked first, so only same-day messages reach the hour and minute
                // checks.
                if (itemDay == day || itemDay + 1 == day) {
                    if (itemDay + 1 == day) {
                        return "昨天";
                    }
                    //计算中间相差小时
                    int hours = hour - itemHour;
                    // A message one or more clock hours earlier shows hour:minute. Now 10:30 with
                    // a message at 08:15 gives 2 and "08:15".
                    if (hours >= 1) {
                        return String.format("%02d:%02d", itemHour, itemMinute);
                    } else if (itemHour == hour) {
                        //计算分钟
                        int minutes = minute - itemMinute;
                        if (minutes >= 5) {
                            // Same hour and at least 5 minutes earlier: 10:30 against 10:20 gives
                            // "10 分钟前".
                            return String.format("%d 分钟前", minutes);
                        }
                    }
                    if (itemHour == hour && minute - itemMinute < 5) {
                        // Same hour and under 5 minutes apart, for example 10:30 against 10:28,
                        // returns the just-now label.
                        return "刚刚";
                    }
                } else {
                    //本周内更早的日期显示星期
                    if (itemDay != day && itemDay + 1 != day) {
                        // Any other day in the same week besides today and yesterday shows its
                        // weekday label.
                        return getWeek(current.get(Calendar.DAY_OF_WEEK));
                    }
                }
            } else {
                //月-日
                return String.format("%02d-%02d", itemMonth, itemDay);
            }
        }
        // Any case not matched above, such as a later month, a later year or a later hour of
        // today, returns the input string unchanged.
        return timeString;
    }

    /**
     * 获取消息时间
     */
    @SuppressLint("DefaultLocale")
    public static String getChatTime(long timesamp) {
        // Chat labels narrow from year to month to day using calendar fields only; week numbers
        // play no part in the choice.
        String result = "";

        // Current fields are read before the same Calendar is moved to the message time below.
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = today.get(Calendar.MONTH) + 1;
        int currentDay = today.get(Calendar.DATE);
        int currentHour = today.get(Calendar.HOUR_OF_DAY);
        int currentMinute = today.get(Calendar.MINUTE);
        //当前是本年第几周
        int currentWeek = today.get(Calendar.WEEK_OF_YEAR);

        //设置为消息时间
        today.setTimeInMillis(timesamp);
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DATE);
        int hour = today.get(Calendar.HOUR_OF_DAY);
        int minute = today.get(Calendar.MINUTE);
        //星期几
        int itemWeek = today.get(Calendar.DAY_OF_WEEK);
        //消息时间是本年第几周
        int week = today.get(Calendar.WEEK_OF_YEAR);

        //先算年，再算月、日
        //判断是否是今年
        if (year != currentYear) {
            result = String.format("%02d-%02d-%02d", year, month, day);
            return result;
        }
        //判断是否是本月
        if (month != currentMonth) {
            //月-日
            return String.format("%02d-%02d", month, day);
        }

        //是否是今天
        if (day == currentDay) {
            //12:30
            return String.format("%02d:%02d", hour, minute);
        } else {
            // Only day numbers within the same month are compared, so the last day of the previous
            // month has already returned month-day above.
            if (day + 1 == currentDay) {
                return "昨天";
            } else {
                // Two to six days earlier gives the weekday label. With current day 15, message
                // day 10 gives 5 and a weekday, while day 5 gives 10 and month-day.
                if (currentDay - day <= 6) {
                    //星期几
                    return getWeek(today.get(Calendar.DAY_OF_WEEK));
                } else {
                    //月-日
                    return String.format("%02d-%02d", month, day);
                }
            }
        }
    }

    /**
     * 获取评论时间
     */
    @SuppressLint("DefaultLocale")
    public static String getCommentTime(long timesamp) {
        String result = "";

        // Follows the same year, month and day ladder as getChatTime, but every label also carries
        // hour:minute.
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = today.get(Calendar.MONTH) + 1;
        int currentDay = today.get(Calendar.DATE);
        //当前是本年第几周
        int currentWeek = today.get(Calendar.WEEK_OF_YEAR);

        //设置为评论时间
        today.setTimeInMillis(timesamp);
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DATE);
        int hour = today.get(Calendar.HOUR_OF_DAY);
        int minute = today.get(Calendar.MINUTE);
        //星期几
        int itemWeek = today.get(Calendar.DAY_OF_WEEK);
        //评论时间是本年第几周
        int week = today.get(Calendar.WEEK_OF_YEAR);

        //先算年，再算月、日
        //判断是否是今年
        if (year != currentYear) {
            // A comment from a different year shows year-month-day followed by hour:minute.
            result = String.format("%02d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            return result;
        }
        //判断是否是本月
        if (month != currentMonth) {
            //月-日 时:分
            result = String.format("%02d-%02d %02d:%02d", month, day, hour, minute);
            return result;
        }

        //是否是今天
        if (day == currentDay) {
            //12:30
            return String.format("%02d:%02d", hour, minute);
        } else {
            if (day + 1 == currentDay) {
                // The yesterday label is followed by hour:minute.
                return String.format("昨天 %02d:%02d", hour, minute);
            } else {
                // Two to six days earlier in the same month puts the weekday label before
                // hour:minute.
                if (currentDay - day <= 6) {
                    //星期几 时:分
                    return String.format("%s %02d:%02d", getWeek(today.get(Calendar.DAY_OF_WEEK)), hour, minute);
                } else {
                    //月-日 时:分
                    return String.format("%02d-%02d %02d:%02d", month, day, hour, minute);
                }
            }
        }
    }

    /**
     * 比较两个时间大小
     *
     * @param activeTime
     * @param nowTime
     * @return 第一个时间比第二个时间大则返回true 反之false
     */
    public static boolean timeCompare(Long activeTime, Long nowTime) {
        // A null in either argument gives false. Otherwise the result is true only when activeTime
        // is strictly later, so equal times also give false.
        if (activeTime != null && nowTime != null) {
            Date date1 = new Date(activeTime);
            Date date2 = new Date(nowTime);
            return date1.after(date2);
        }
        return false;
    }

}
