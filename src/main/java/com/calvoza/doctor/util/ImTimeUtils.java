/*
 * Turns a "date time" timestamp into a chat-list label by comparing it with the device clock. It
 * gives 刚刚 or n分钟前 within the current hour today, and a period-of-day time for earlier today. It
 * adds 昨天 for yesterday, gives month and day for earlier this year, and returns the raw string for
 * other years.
 */
package com.calvoza.doctor.util;

import com.lib.utils.CommonUtil;

import java.util.Calendar;

public class ImTimeUtils {

    //获取  刚刚  多少分钟前  昨天 等显示时间
    public static String getTime(String getTime){

        //获取年，月，日，时，分的时间
        int year=0;
        int month=0;
        int day=0;
        int hour=0;
        int min=0;
        // The input needs a space, three dash-separated date parts and at least two
        // colon-separated time parts; otherwise the indexing below throws.
        String [] strAll = getTime.split(" ");
        String timeYMD="";//年月日
        String timeHMS="";//时分秒
        if(strAll.length>0){
            timeYMD = strAll[0];
            timeHMS = strAll[1];
            String [] timeYearMonthDay = timeYMD.split("-");
            for(int i=0; i<timeYearMonthDay.length ;i++){
                year = Integer.valueOf(timeYearMonthDay[0]);
                month = Integer.valueOf(timeYearMonthDay[1]);
                day = Integer.valueOf(timeYearMonthDay[2]);
            }
            String [] timeH_M_S = timeHMS.split(":");
            for(int i=0; i<timeH_M_S.length ;i++){
                hour = Integer.valueOf(timeH_M_S[0]);
                min = Integer.valueOf(timeH_M_S[1]);
            }
        }

        //获取当前时间
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(cal.YEAR);
        int currentMonth = cal.get(cal.MONTH)+1;
        int currentDay = cal.get(cal.DATE);
        int currentHour = cal.get(cal.HOUR_OF_DAY);
        int currentMin = cal.get(cal.MINUTE);
        int currentSecond = cal.get(cal.SECOND);

        int dayForWeek = cal.get(cal.DAY_OF_WEEK);



        //判断 时间
        if(year==currentYear&&month==currentMonth&&day==currentDay){

            if(hour==currentHour){
                // The same minute or one minute earlier counts as 刚刚; sent at 10:05 and seen at
                // 10:09 gives 4分钟前.
                if(min==currentMin||(currentMin-min)==1){
                    return "刚刚";
                }else{

                    // The difference is taken in either direction, so minute 12 against a clock at
                    // minute 10 also reads 2分钟前.
                    if(currentMin>min)
                        return (currentMin-min) +"分钟前";
                    else
                        return (min-currentMin) +"分钟前";

                }

            }else{
                return timeZone(hour,min);
            }

        }else if(year==currentYear&&month==currentMonth&&(currentDay-day)==1){//昨天

            // Yesterday is matched only within the same month, so the 31st seen on the 1st falls
            // through to the month-and-day label.
            return "昨天 "+timeZone(hour,min);

        }else if(year==currentYear){
            return month+"月"+day+"日 "+timeZone(hour,min);
        }else{
            //不在今年
            return getTime;
        }


    }

    /**
     * Sorts the hour into a period label, followed by the hour, unpadded and in 24-hour form, and
     * CommonUtil.dateStr of the minute. For example, 7 gives 早上7: and 14 gives 下午14:.
     */
    public static String timeZone(int hour,int min){
        if(hour<=6){
            return "凌晨"+hour+":"+ CommonUtil.dateStr(min);
        }else if(hour>6&&hour<=8){
            return "早上"+hour+":"+ CommonUtil.dateStr(min);
        }else if(hour>8&&hour<=11){
            return "上午"+hour+":"+ CommonUtil.dateStr(min);
        }else if(hour>11&&hour<=12){
            return "中午"+hour+":"+ CommonUtil.dateStr(min);
        }else if(hour>12&&hour<=17){
            return "下午"+hour+":"+ CommonUtil.dateStr(min);
        }else if(hour>17&&hour<=19){
            return "傍晚"+hour+":"+ CommonUtil.dateStr(min);
        }else if(hour>19){
            return "晚上"+hour+":"+ CommonUtil.dateStr(min);
        }else {
            return null;
        }
    }
}
