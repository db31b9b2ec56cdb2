/*
 * Formats a count of seconds as a clock string: mm:ss below one hour and hh:mm:ss from one hour
 * on, with a leading zero added to each part below 10.
 */
package cn.elletix.petxin.util;

//格式化时间
public class  MyTimeUtils {

    public static String getTime(int temp){
        // Below 60 the minutes are always 00: 7 gives 00:07 and 45 gives 00:45.
        if(temp<10){
            return "00:0"+temp;
        }else if(temp<60){
            return "00:"+temp;
        }else if(temp<3600){
            // For example, 75 gives minute 1 and second 15, so 01:15.
            int minute=temp/60;
            int second=temp-minute*60;
            if(minute<10){
                if(second<10){
                    return "0"+minute+":0"+second;
                }else{
                    return "0"+minute+":"+second;
                }
            }else{
                if(second<10){
                    return minute+":0"+second;
                }else{
                    return minute+":"+second;
                }
            }
        }else{
            // For example, 3725 gives hour 1, remainder 125, minute 2 and second 5, so 01:02:05;
            // hours have no cap, so 36000 gives 10:00:00.
            int hour=temp/3600;
            int temp2=temp-3600*hour;
            int minute=temp2/60;
            int second=temp2-minute*60;
            if(hour<10){
                if(minute<10){
                    if(second<10){
                        return "0"+hour+":0"+minute+":0"+second;
                    }else{
                        return "0"+hour+":0"+minute+":"+second;
                    }
                }else{
                    if(second<10){
                        return "0"+hour+":"+minute+":0"+second;
                    }else{
                        return "0"+hour+":"+minute+":"+second;
                    }
                }
            }else{
                if(minute<10){
                    if(second<10){
                        return hour+":0"+minute+":0"+second;
                    }else{
                        return hour+":0"+minute+":"+second;
                    }
                }else{
                    if(second<10){
                        return hour+":"+minute+":0"+second;
                    }else{
                        return hour+":"+minute+":"+second;
                    }
                }

            }
        }
    }
}
