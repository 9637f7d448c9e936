/*
 * A static facade: every method passes its arguments unchanged to one AlmanacQuery and returns its
 * result. It adds no caching and no thread switching; the callers in this code invoke it inside Rx
 * callbacks.
 */
package app.calendar.config;

import app.almanac.AlmanacQuery;
import app.calendar.model.entity.AlmanacDay;
import app.calendar.model.entity.AlmanacEntry;
import app.calendar.model.entity.AlmanacEvent;
import app.calendar.model.entity.AlmanacInfo;
import app.calendar.model.entity.AlmanacResult;
import app.calendar.model.entity.DailyExplain;

import com.calendar.CommData.DateInfo;

import java.util.HashMap;
import java.util.List;

/**
 * The app's way into AlmanacQuery.
 */
public final class AlmanacRepository {

    /**
     * Created when the class loads and shared by every caller on every thread.
     */
    private static final AlmanacQuery query = new AlmanacQuery();

    private AlmanacRepository() {
    }

    /** 某一日的简要黄历 */
    public static AlmanacInfo getAlmancDayEntity(boolean isMondayFirst, DateInfo date) {
        // Delegates the one-day summary to AlmanacQuery.buildMonthAlmanac.
        return query.buildMonthAlmanac(isMondayFirst, date);
    }

    /** 某一日的完整黄历 */
    public static AlmanacDay getAlmancDayDetail(boolean isMondayFirst, DateInfo date) {
        return query.buildDayAlmanac(isMondayFirst, date);
    }

    /** 择日的各分类及其主题 */
    public static HashMap<String, List<String>> getSuitableTypeList() {
        return query.getContextExplains();
    }

    /** 某主题在起止日之间的宜、忌日期 */
    public static AlmanacResult searchTopicDates(String title, DateInfo beginDate, DateInfo endDate) {
        return query.searchTopicDates(title, beginDate, endDate);
    }

    /** 某年某节气的周期：起止时间与说明 */
    public static AlmanacEvent getSolarTermPeriod(int year, String solarTerm) {
        return query.buildFestivalPeriod(year, solarTerm);
    }

    /** 上一个节气的周期 */
    public static AlmanacEvent getPreviousPeriod(int year, String solarTerm) {
        // year and solarTerm name the period currently shown. The result is the period before it.
        return query.getPreviousPeriod(year, solarTerm);
    }

    /** 下一个节气的周期 */
    public static AlmanacEvent getNextPeriod(int year, String solarTerm) {
        return query.getNextPeriod(year, solarTerm);
    }

    /** 十二时辰吉凶，含值神解释 */
    public static List<AlmanacEntry> getTimeLuckyList(DateInfo date) {
        return query.getTimeLuckyList(date);
    }

    /** 某一日黄历各项的解释 */
    public static DailyExplain getDailyExplain(DateInfo date) {
        return query.buildDailyExplain(date);
    }
}
