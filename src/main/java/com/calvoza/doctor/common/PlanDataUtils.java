/*
 * Builds the cells of a Sunday-first month calendar for a schedule view. getCalendar returns the
 * trailing days of the previous month, every day of the given month with plan text from the
 * parallel days and plans lists, and leading days of the next month to finish the last week.
 * getLastMonth repeats the leading-day count to find today's index in that list. The remaining
 * helpers format the current date or join a list with commas.
 */
package com.calvoza.doctor.common;

import android.util.Log;

import com.lib.utils.DataUtil;
import com.calvoza.doctor.model.DateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanDataUtils {
    private static final String TAG = "DataUtils";
    /**
     * @param year 当前的年份
     * @param month  当前的月份
     * @param days  本月有排班的日期
     * @param plans 与days一一对应的排班
     * @return 日历上显示的日期列表
     */
    public static List<DateBean> getCalendar(int year, int month, List<Integer> days,List<String> plans) {
        // When DataUtil.idNotNull rejects days or plans, an empty list takes its place, so no day
        // gets a plan.
        if(!DataUtil.idNotNull(days)){
            days = new ArrayList<>();
        }
        if(!DataUtil.idNotNull(plans)){
            plans = new ArrayList<>();
        }
        List<DateBean> list = new ArrayList<DateBean>();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's fields so a leftover day, e.g. the 31st, cannot roll a
        // shorter month forward; the day defaults to 1.
        calendar.clear();
        // 给 日历日期设置时间为上个月
        if (month - 1 == 0) {
            // 因为Calendar里的月从0开始，所以要-1,如果是本年一月份减一处理
            calendar.set(Calendar.YEAR, year - 1);// year 年
            calendar.set(Calendar.MONTH, 12 - 1);// month 月
        } else {
            // 因为Calendar里的月从0开始，所以要-1
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1 - 1);
        }
        // 取得上个月最大天数
        int lastDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 得到上个月最后一天日期
        calendar.set(Calendar.DAY_OF_MONTH, lastDays);
        // getWeekDay方法取得的是星期，并以数字表示 ，1表示星期天 ，7表示星期六
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // 日历上现实的上个月的日期，是根据星期来定的，因为日历以星期为单位
        if (weekDay < 7) {
            // i位未显示的天数
            for (int i = weekDay - 1; i >= 0; i--) {
                // lastDays为上个月的 所有天数
                Integer integer = new Integer(lastDays - i);//显示为上个月的天数
                list.add(new DateBean(integer.intValue(), false,false,0,null));
            }
        }
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // 因为Calendar里的月从0开始，所以要-1
        calendar.set(Calendar.MONTH, month - 1);
        // 取得本月天数
        //                        取得本月本月最大日期
        int currentMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i = 1; i <= currentMonthDays; i++) {
            //days作为判断本月区间，
            Integer integer = new Integer(i);
            // With duplicate days, indexOf picks the first one, and plans must hold an entry at
            // that index or get throws IndexOutOfBoundsException.
            if(days.contains(integer)){
                String dateBean = plans.get(days.indexOf(integer));
                list.add(new DateBean(i, true,true, 1, dateBean));
            }else {
                list.add(new DateBean(i, true,false, 1, null));
            }
        }
        calendar.clear();

        if (month == 12) {
            calendar.set(Calendar.YEAR, year + 1);
            calendar.set(Calendar.MONTH, 1 - 1);
        } else {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
        }
        // 得到下个月的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 得到下个月一号是星期？
        int nextMonthDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Trailing cells complete the last week up to Saturday: if the next month starts on a
        // Thursday (5), 8 - 5 = 3 cells, days 1 to 3, are added.
        if (nextMonthDay > 2 && nextMonthDay < 8) {
            for (int i = 1; i <= 8 - nextMonthDay; i++) {
                list.add(new DateBean(i, false,false, 2, null));
            }
        }
        return list;
    }






   public static Integer getLastMonth(int year, int month) {
        List<Integer> list = new ArrayList<Integer>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (month - 1 == 0) {
            calendar.set(Calendar.YEAR, year - 1);// year 年
            calendar.set(Calendar.MONTH, 12 - 1);// month 月
        } else {
            // year 年
            calendar.set(Calendar.YEAR, year);
            // month 月
            calendar.set(Calendar.MONTH, month - 1 - 1);
        }
        // 取得上个月最大天数
        int lastDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 得到上个月最后一天日期
        calendar.set(Calendar.DAY_OF_MONTH, lastDays);
        // getWeekDay方法取得的是星期，并以数字表示 ，1表示星期天 ，7表示星期六
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (weekDay < 7) {
            for (int i = weekDay - 1; i >= 0; i--) {
                Integer integer = new Integer(i);//显示为上个月的天数
                list.add(integer);
            }
        }
        // 0 对应 "dd" 格式，即今天在本月中的日期
        Log.e(TAG, "getLastMonth: "+ Integer.parseInt(timeInMillsTrasToDate(0)) );
        // The leading count plus today's day of month, minus one, gives today's index in the
        // getCalendar list; e.g. 5 leading cells and the 12th give 16. Today's day comes from the
        // device clock, so the index fits only when year and month are the current month.
        return list.size() +Integer.parseInt(timeInMillsTrasToDate(0)) -1;
    }

    public static String returnList(List<String> list) {
        if (list == null || list.size()==0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // A list printed as [a, b] becomes a,b; spaces inside elements are removed too, so x y
        // becomes xy.
        String s = String.valueOf(list).replaceAll(" ", "");
        result.append(s);
        return result.substring(1, result.length() - 1);
    }

    /**
     * 按指定格式返回当前日期字符串
     * @param format 0-dd，1-yyyy-MM，2-yyyy，3-MM
     * @return 当前日期格式化后的字符串
     */
    public static String timeInMillsTrasToDate(int format){
        String time = null;
        SimpleDateFormat dateFormat = null;//设置显示格式
        // Any format outside 0 to 3 leaves dateFormat null, and the format call below then throws
        // NullPointerException.
        switch (format){
            case 0:
                dateFormat = new SimpleDateFormat("dd");
                break;
            case 1:
                dateFormat = new SimpleDateFormat("yyyy-MM");
                break;
            case 2:
                dateFormat = new SimpleDateFormat("yyyy");
                break;
            case 3:
                dateFormat = new SimpleDateFormat("MM");
                break;

        }
        //将当前时间按照这种格式转成String返回
        time = dateFormat.format(Calendar.getInstance().getTime());
        return  time;
    }


}
