/*
 * Assembles Chinese almanac data for Gregorian dates by combining calculations from the
 * CalendarInfo singleton with lookups in the store from DatabaseManager. The ganzhi pillars, yi/ji
 * records and hour lists mostly come from the date after DateUtil.changeDate, while weekday, lunar
 * month and day names and constellation come from the date as given. Day and month builders fill
 * AlmanacDay or AlmanacInfo, and buildDailyExplain turns the same daily values into ExplainGroup
 * records by using each value as a key for queryExplainList. Topic searches first map a title
 * through customNameMap and queryTopicName, then collect suitable and avoid dates and copy weekend
 * ones into separate lists. Festival periods step through the ordered festivalNames list, wrapping
 * into the next or previous year. The class keeps no fields, so its calls need no particular
 * order.
 */
package app.almanac;

import android.text.TextUtils;

import app.calendar.model.entity.AlmanacDay;
import app.calendar.model.entity.AlmanacEntry;
import app.calendar.model.entity.AlmanacEvent;
import app.calendar.model.entity.AlmanacInfo;
import app.calendar.model.entity.AlmanacResult;
import app.calendar.model.entity.DailyExplain;
import app.calendar.model.entity.DayDetail;
import app.calendar.model.entity.ExplainGroup;
import app.calendar.model.entity.ExplainItem;
import app.calendar.model.entity.LuckyGodPosition;
import app.calendar.model.entity.TodayAlmanac;
import app.calendar.data.db.DatabaseManager;
import app.calendar.constants.AlmanacConstants;

import com.calendar.CommData.DateInfo;
import com.calendar.CommData.HuangLiExplainInfo;
import com.calendar.CommData.LunarInfo;
import com.calendar.CommData.YjcInfo;
import com.calendar.CommData.help.CalendarInfo;
import com.calendar.CommData.help.ComDataDef;
import com.calendar.CommData.help.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class AlmanacQuery {

    /**
     * 周末
     */
    private boolean isWeekend(DateInfo date) {
        // Only flag values 0 and 6 count as weekend; every other value returned by DayOfWeekFlag
        // is treated as a weekday.
        final int weekFlag = CalendarInfo.DayOfWeekFlag(date);
        return (weekFlag == 0 || weekFlag == 6);
    }

    /**
     * 十二时辰列表
     *
     * @param dayGanZhi
     * @param eastDate
     * @return
     */
    private List<AlmanacEntry> buildTimeLuckyList(String dayGanZhi, DateInfo eastDate) {
        List<AlmanacEntry> timeLuckyEntityList = null;
        final CalendarInfo instance = CalendarInfo.getInstance();
        // The hour pillars depend only on the day stem, the first character of the day ganzhi, and
        // on the hour passed in.
        final String day_lunar_h = dayGanZhi.substring(0, 1);

        String[] hour_lunar_array = new String[12];
        // Samples hours 0, 2, 4 up to 22, giving indices 0 to 11, one per two-hour slot; the next
        // step reaches 24, which fails hour < 23 and ends the loop.
        for (int index = 0, hour = 0; hour < 23; hour += 2, index++) {
            hour_lunar_array[index] = instance.GetLlGZHourFrom24Timer(day_lunar_h, hour);
        }

        // 取当前的时间段
        final String currentTimeSlot = getCurrentTimeSlot();
        // The list is built only when GetTimeJX returns exactly twelve luck values; otherwise the
        // method returns null, so callers must handle a null list.
        ArrayList<String> timeJxList = CalendarInfo.getInstance().GetTimeJX(eastDate);

        if (timeJxList != null && 12 == timeJxList.size()) {
            timeLuckyEntityList = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                // Pairs the i-th hour pillar with the i-th luck value, so both sequences must use
                // the same slot order starting at hour 0.
                final AlmanacEntry entity = new AlmanacEntry(hour_lunar_array[i], timeJxList.get(i));
                // 标记当前时辰
                if (currentTimeSlot.equals(entity.simpleTimeChina)) {
                    // The match uses getCurrentTimeSlot, which reads the device clock rather than
                    // eastDate, so the flag marks the slot for the current hour on whatever day
                    // the list describes.
                    entity.isCurrentTime = true;
                }
                timeLuckyEntityList.add(entity);
            }
        }
        return timeLuckyEntityList;
    }

    /**
     * 查询农历月大小
     */
    private AlmanacInfo.MonthType getMonthType(DateInfo date) {
        // The leap flag is read from the unconverted date, while the lunar year and month used for
        // the day count come from the converted date.
        DateInfo eastDate = DateUtil.changeDate(date);
        CalendarInfo instance = CalendarInfo.getInstance();
        LunarInfo lunarInfo = instance.GetLunarInfoByYanLi(date);
        DateInfo chinaDate = instance.Lunar(eastDate);
        int days;
        // A leap month takes its length from getLeapDays for the lunar year; any other month takes
        // it from getMonthDays for the lunar year and month.
        if (lunarInfo.isLeepMonth()) {
            days = CalendarInfo.getInstance().getLeapDays(chinaDate.getYear());
        } else {
            days = instance.getMonthDays(chinaDate.getYear(), chinaDate.getMonth());
        }
        // Only a count of exactly 30 gives BIG_MONTH; 29 or any other value gives SMALL_MONTH.
        if (days == 30) {
            return AlmanacInfo.MonthType.BIG_MONTH;
        }
        return AlmanacInfo.MonthType.SMALL_MONTH;
    }

    /**
     * 查询节气
     */
    private String getSolarTerm(DateInfo date) {
        String solarTerm = null;
        try {
            // The returned string is split on spaces: the first token is taken as the term name
            // and the second as a slash-separated date.
            String strJieQi = CalendarInfo.getInstance().GetBefOrAferJieQi(date);
            String[] arrJieQi = strJieQi.split(" ");
            // With fewer than two tokens no date can be read and the result stays null.
            if (arrJieQi != null && arrJieQi.length > 1) {
                String[] dateString = arrJieQi[1].split("/");
                if (dateString != null) {
                    int year = date.getYear();
                    int month = date.getMonth();
                    int day = date.getDay();
                    // Three parts are read as year, month and day; two parts as month and day with
                    // the input's year kept; any other count leaves the input's own values, which
                    // then compare equal below.
                    if (dateString.length == 3) {
                        year = Integer.valueOf(dateString[0]);
                        month = Integer.valueOf(dateString[1]);
                        day = Integer.valueOf(dateString[2]);
                    } else if (dateString.length == 2) {
                        month = Integer.valueOf(dateString[0]);
                        day = Integer.valueOf(dateString[1]);
                    }
                    // The term name is returned only when the parsed date equals the queried date
                    // and the string has a third token; on every other day the result is null.
                    if (year == date.getYear()
                            && month == date.getMonth()
                            && day == date.getDay()) {
                        if (arrJieQi.length > 2) {
                            solarTerm = arrJieQi[0];
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric date part or a null string from the calendar lands here; the stack
            // trace is printed and the method returns the value set so far, which is null.
            e.printStackTrace();
        }
        return solarTerm;
    }

    /**
     * 查询星座
     */
    private String getConstellation(DateInfo date) {
        StringBuffer sBuf = new StringBuffer();
        // Builds a month-day number with only the day padded to two digits, so month 3 day 5
        // becomes 305 and month 12 day 25 becomes 1225.
        if (date.day < 10) {
            sBuf.append(date.month);
            sBuf.append("0");
            sBuf.append(date.day);
        } else {
            sBuf.append(date.month);
            sBuf.append(date.day);
        }
        int inputDay = Integer.parseInt(sBuf.toString());
        // Each range entry is split into minimum, maximum and name; the first range containing the
        // number wins, and null is returned when none does.
        for (String strConstellation : AlmanacConstants.constellationRanges) {
            String[] str = strConstellation.split(" ");
            final int min = Integer.parseInt(str[0]);
            final int max = Integer.parseInt(str[1]);
            if (inputDay >= min && inputDay <= max) {
                return str[2];
            }
        }
        return null;
    }

    /**
     * 查询值神
     */
    public String getDutyGod(DateInfo date) {
        DateInfo eastDate = DateUtil.changeDate(date);
        final CalendarInfo instance = CalendarInfo.getInstance();

        String monthGanZhi = instance.GetLlGZMonth(eastDate);
        String dayGanZhi = instance.GetLlGZDay(eastDate);

        // Only the earthly branch, the character after the stem, of the month and day pillars is
        // used.
        final int monthBranchIndex = CalendarInfo.GetDiZhiIndex(monthGanZhi.substring(1));
        final int dayBranchIndex = CalendarInfo.GetDiZhiIndex(dayGanZhi.substring(1));
        // The month branch index is folded modulo 6, so branches six apart share a row; for
        // example indices 2 and 8 both read row 2, while the day branch picks one of twelve
        // columns.
        return AlmanacConstants.dutyGodTable[monthBranchIndex % 6][dayBranchIndex % 12];
    }

    /**
     * 查询建除十二值神
     */
    private String getJianChuGod(String monthGanZhi, String dayGanZhi) {
        int jcMonthBranchIdx = CalendarInfo.GetDiZhiIndex(monthGanZhi.substring(1));
        // Returns null when either branch is not recognised, signalled by index -1; otherwise the
        // name from GetJianChuGod gets 日 appended.
        if (jcMonthBranchIdx != -1) {
            int jcDayBranchIdx = CalendarInfo.GetDiZhiIndex(dayGanZhi.substring(1));
            if (jcDayBranchIdx != -1) {
                return CalendarInfo.GetJianChuGod(jcMonthBranchIdx, jcDayBranchIdx) + "日";
            }
        }
        return null;
    }

    /**
     * 五行查询表
     */
    private String getDayElement(DateInfo date) {
        final DateInfo eastDate = DateUtil.changeDate(date);
        final String day_lunar = CalendarInfo.getInstance().GetLlGZDay(eastDate);
        // The whole day ganzhi string is the lookup key; a ganzhi missing from dayWuXing yields
        // null.
        return AlmanacConstants.dayWuXing.get(day_lunar);
    }

    /**
     * 取当前时辰名称
     */
    public String getCurrentTimeSlot() {
        // The hour comes from the device clock in the default time zone, formatted as 00 to 23 and
        // parsed back to an int.
        int currentTime = Integer.parseInt((new SimpleDateFormat("HH")).format(new Date()));
        int timeSlot = 0;
        // Pairs of hours map to one slot, with 23 joining 0 so slot 0 covers 23:00 to 00:59; for
        // example hour 14 gives slot 7 and hour 22 gives slot 11.
        switch (currentTime) {
            case 23:
            case 0:
                timeSlot = 0;
                break;
            case 1:
            case 2:
                timeSlot = 1;
                break;
            case 3:
            case 4:
                timeSlot = 2;
                break;
            case 5:
            case 6:
                timeSlot = 3;
                break;
            case 7:
            case 8:
                timeSlot = 4;
                break;
            case 9:
            case 10:
                timeSlot = 5;
                break;
            case 11:
            case 12:
                timeSlot = 6;
                break;
            case 13:
            case 14:
                timeSlot = 7;
                break;
            case 15:
            case 16:
                timeSlot = 8;
                break;
            case 17:
            case 18:
                timeSlot = 9;
                break;
            case 19:
            case 20:
                timeSlot = 10;
                break;
            case 21:
            case 22:
                timeSlot = 11;
                break;
        }
        // The returned name is what buildTimeLuckyList and getTimeLuckyList compare against each
        // entry's simpleTimeChina.
        return AlmanacConstants.timeSlotNames[timeSlot];
    }

    /**
     * 按类型查询解释列表
     */
    private ExplainGroup buildExplain(int explainType, String dataKey, String explainTitle, HashMap<String, String> hlTitleDescSrc) {
        ExplainGroup explainEntity = new ExplainGroup();
        Vector<HuangLiExplainInfo> luckyGodExplainList = new Vector<>();
        // explainType selects the record category the store searches and dataKey the value matched
        // within it; the store fills the vector passed in.
        DatabaseManager.getInstance().getStore().queryExplainList(explainType, dataKey, luckyGodExplainList);
        // With no matches the item list is not assigned, so it keeps whatever ExplainGroup starts
        // with.
        if (!luckyGodExplainList.isEmpty()) {
            List<ExplainItem> expList = new ArrayList<>();
            for (HuangLiExplainInfo huangLiExplainInfo : luckyGodExplainList) {
                expList.add(new ExplainItem(huangLiExplainInfo.getModernName(), huangLiExplainInfo.getDescribe()));
            }
            explainEntity.explainItemEntityList = expList;
        }
        explainEntity.title = explainTitle;

        // The subtitle is looked up by title in the map built by buildDailyExplain; a title
        // missing from that map gives null.
        explainEntity.titleDesc = hlTitleDescSrc.get(explainTitle);
        return explainEntity;
    }

    /**
     * 从字符串中截取地支部分，并计算出相冲生肖
     */
    private String getClashBranch(String dayGanZhi) {
        String clash = null;
        String day_lunar_dizhi = dayGanZhi.substring(1);
        // 取地支序号
        int index = CalendarInfo.GetDiZhiIndex(day_lunar_dizhi);
        if (index != -1) {
            // Picks the branch opposite the day branch, six places on around the twelve-cycle:
            // index 3 reads TwelveClash[9] since (12+3+6)%12 = 9, and index 9 reads entry 3; the
            // added 12 keeps the sum non-negative.
            clash = ComDataDef.CoustomData.TwelveClash[(12 + index + 6) % 12];
        }
        return clash;
    }

    /**
     * 彭祖百忌
     */
    private String getPenZu(String dayGanZhi) {
        String dayGZgan = dayGanZhi.substring(0, 1);
        int dayGZzhi = CalendarInfo.GetDiZhiIndex(dayGanZhi.substring(1));
        int dayStemIndex = CalendarInfo.GetTianGanIndex(dayGZgan);

        // Stem index i reads entry (22+i)%22, which is i for stems 0 to 9, and branch index j
        // reads entry (32+j)%22, which is j+10, so branch 0 reads entry 10 and branch 11 reads
        // entry 21.
        String dayGan = AlmanacConstants.penZuNames[(22 + dayStemIndex) % 22];
        String dayZhi = AlmanacConstants.penZuNames[(32 + dayGZzhi) % 22];
        return dayGan + " " + dayZhi;
    }

    /**
     * 日期相差几天的说明
     *
     * @param baseDate
     * @param userDate
     * @return
     */
    public String describeDayGap(DateInfo baseDate, DateInfo userDate) {
        // Both dates become day counts from the same base via LDaysFrom1900, so their difference
        // is a whole number of days.
        final long userDays = CalendarInfo.LDaysFrom1900(userDate);
        final long baseDays = CalendarInfo.LDaysFrom1900(baseDate);
        final int dayGap = (int) (userDays - baseDays);
        // dayGap is userDate's day count minus baseDate's.
        // Gaps 0, 1 and 2 pick a fixed text. Larger gaps fill the count into entry 3, so 5 days
        // gives format(dayGapDescs[3], 5); a date before baseDate fills entry 4 with the days before.
        if (dayGap < 0) {
            return String.format(AlmanacConstants.dayGapDescs[4], -dayGap);
        } else if (dayGap < 3) {
            return AlmanacConstants.dayGapDescs[dayGap];
        } else {
            return String.format(AlmanacConstants.dayGapDescs[3], dayGap);
        }
    }

    /**
     * 获取日宜冲煞
     *
     * @param userDate
     * @return
     */
    public DailyExplain buildDailyExplain(DateInfo userDate) {
        final DateInfo eastDate = DateUtil.changeDate(userDate);

        final DailyExplain dailyExplain = new DailyExplain();
        Vector<HuangLiExplainInfo> huangLiExplainInfoList = new Vector<>();
        // A type-1 query with a null key fills the list used only for subtitles; each record's
        // noun becomes a key for its description, and a repeated noun keeps the last description
        // read.
        DatabaseManager.getInstance().getStore().queryExplainList(1, null, huangLiExplainInfoList);
        HashMap<String, String> hlTitleDescSrc = new HashMap<>();
        for (HuangLiExplainInfo huangLiExplainInfo : huangLiExplainInfoList) {
            hlTitleDescSrc.put(huangLiExplainInfo.getNoun(), huangLiExplainInfo.getDescribe());
        }

        YjcInfo yjcInfo = new YjcInfo();
        // All yi/ji and god strings used below come from this one record filled for the converted
        // date.
        DatabaseManager.getInstance().getStore().queryYjcDetail(eastDate, yjcInfo);

        // Suitable and avoid groups share explain type 0 and the subtitle map; only the key string
        // and title differ.
        dailyExplain.suitableExplain = buildExplain(0, yjcInfo.getStrYi(), ComDataDef.CoustomData.HL_TITLE_YI, hlTitleDescSrc);
        dailyExplain.avoidExplain = buildExplain(0, yjcInfo.getStrJi(), ComDataDef.CoustomData.HL_TITLE_JI, hlTitleDescSrc);

        final CalendarInfo ci = CalendarInfo.getInstance();
        final String monthGanZhi = ci.GetLlGZMonth(eastDate);
        final String dayGanZhi = ci.GetLlGZDay(eastDate);

        // 冲
        final String clashBranch = getClashBranch(dayGanZhi);
        dailyExplain.collideExplain = buildExplain(4, clashBranch, ComDataDef.CoustomData.HL_TITLE_CHONG, hlTitleDescSrc);
        List<ExplainItem> collideExp = dailyExplain.collideExplain.explainItemEntityList;
        // The first item's name is replaced by the calculated clash branch, so the shown name
        // comes from the calculation rather than the stored record.
        if (collideExp != null && !collideExp.isEmpty()) {
            collideExp.get(0).mondernName = clashBranch;// 今日冲属兔 → 今日冲兔
        }

        // The wu xing group is built separately because its title and subtitle are fixed text and
        // its description comes from queryWuXingDescribe, not from the subtitle map.
        dailyExplain.wxExplain = buildDayElementExplain(userDate);

        dailyExplain.luckyGodSuitableExplain = buildExplain(3, yjcInfo.getStrJiSheng(), ComDataDef.CoustomData.HL_TITLE_JSYQ, hlTitleDescSrc);
        dailyExplain.fetusGodOccupyExplain = buildExplain(8, yjcInfo.getStrTaiSheng(), ComDataDef.CoustomData.HL_TITLE_TSZF, hlTitleDescSrc);
        dailyExplain.luckyGodavoidExplain = buildExplain(2, yjcInfo.getStrXiongSheng(), ComDataDef.CoustomData.HL_TITLE_XSYJ, hlTitleDescSrc);

        // Pengzu and jianchu keys derive from the converted date's pillars, while the twenty-eight
        // mansion key is computed from the date as given.
        final String penZu = getPenZu(dayGanZhi);
        final String jc12God = getJianChuGod(monthGanZhi, dayGanZhi);
        final String star28Day = CalendarInfo.Get28Star(userDate);

        dailyExplain.jc12GodExplain = buildExplain(12, jc12God, ComDataDef.CoustomData.HL_TITLE_JCSES, hlTitleDescSrc);//建除十二神

        dailyExplain.penZUExplain = buildExplain(5, penZu, ComDataDef.CoustomData.HL_TITLE_PZBJ, hlTitleDescSrc);
        // Runs after the pengzu group exists so that each item's name can be shortened from its
        // description.
        fillShortNames(dailyExplain.penZUExplain);
        dailyExplain.star28Explain = buildExplain(11, star28Day, ComDataDef.CoustomData.HL_TITLE_ESBXS, hlTitleDescSrc);

        return dailyExplain;
    }

    /**
     * Replaces an item's name with the first four characters of its description when the
     * description has more than four, so a seven-character description yields a four-character
     * name; null items and descriptions of four or fewer characters keep the stored name.
     */
    private void fillShortNames(ExplainGroup explainEntity) {
        if (explainEntity != null) {
            if (!explainEntity.explainItemEntityList.isEmpty()) {
                for (ExplainItem explainItemEntity : explainEntity.explainItemEntityList) {
                    if (explainItemEntity != null) {
                        if (!TextUtils.isEmpty(explainItemEntity.describe) && explainItemEntity.describe.length() > 4) {
                            explainItemEntity.mondernName = explainItemEntity.describe.substring(0, 4);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取今日的日柱五行和对应的现代注解
     *
     * @param userDate
     * @return
     */
    private ExplainGroup buildDayElementExplain(DateInfo userDate) {
        ExplainGroup explainEntity = new ExplainGroup();
        explainEntity.title = "五行";
        explainEntity.titleDesc = "今日的日柱干支纳音";

        // getDayElement converts the date itself, so this method receives the unconverted date; a
        // null element is still wrapped in a one-item list.
        String wx = getDayElement(userDate);
        String wxDesc = DatabaseManager.getInstance().getStore().queryWuXingDescribe(wx);

        ExplainItem explainItemEntity = new ExplainItem(wx, wxDesc);
        List<ExplainItem> list = new ArrayList<>();
        list.add(explainItemEntity);
        explainEntity.explainItemEntityList = list;
        return explainEntity;
    }

    /**
     * 指定年份及节日的周期信息
     */
    public AlmanacEvent buildFestivalPeriod(int year, String festivalTitle) {
        // The festival's position in festivalNames is the type number passed to
        // getFestivalOfDateForType.
        int festivalInt = AlmanacConstants.festivalNames.indexOf(festivalTitle);
        final DateInfo startDate = CalendarInfo.getInstance().getFestivalOfDateForType(year, festivalInt);
        // The year on the returned start date is overwritten with the requested year.
        startDate.setYear(year);

        // The period runs until one minute before the next festival in the list begins.
        final DateInfo endDate = getPeriodEndDate(year, festivalInt);
        // The event record is looked up by title, then its year and both bounds are set on that
        // same object.
        AlmanacEvent almanacEvent = DatabaseManager.getInstance().getStore().queryEvent(festivalTitle);
        almanacEvent.currentYear = year;
        almanacEvent.startDate = startDate;
        almanacEvent.endDate = endDate;
        return almanacEvent;
    }

    /**
     * 获取日期类别的结束日期
     *
     * @param year
     * @param festivalInt
     * @return
     */
    public DateInfo getPeriodEndDate(int year, int festivalInt) {
        final DateInfo endDate;
        // 结束日期为下一个节日开始前一分钟
        if (festivalInt == AlmanacConstants.festivalNames.size() - 1) {
            year = year + 1;
            endDate = CalendarInfo.getInstance().getFestivalOfDateForType(year, 0);
        } else {
            endDate = CalendarInfo.getInstance().getFestivalOfDateForType(year, festivalInt + 1);
        }
        // Stepping back one minute ends the period just before the next one starts; the year is
        // then set to the year used for the lookup.
        endDate.addMins(-1);
        endDate.setYear(year);
        return endDate;
    }

    /**
     * 上一个周期
     */
    public AlmanacEvent getPreviousPeriod(int year, String currentHead) {
        String perHead;
        int festivalInt = AlmanacConstants.festivalNames.indexOf(currentHead);
        // The first festival steps back to the last one in the previous year; any other index
        // steps back one place within the same year.
        if (festivalInt == 0) {
            year = year - 1;
            perHead = AlmanacConstants.festivalNames.get(AlmanacConstants.festivalNames.size() - 1);
        } else {
            perHead = AlmanacConstants.festivalNames.get(festivalInt - 1);
        }
        return buildFestivalPeriod(year, perHead);
    }

    /**
     * 下一个周期
     */
    public AlmanacEvent getNextPeriod(int year, String currentHead) {
        int festivalInt = AlmanacConstants.festivalNames.indexOf(currentHead);
        String nextFestivalHead;
        // The last festival steps forward to the first one of the next year; any other index steps
        // forward one place within the same year.
        if (festivalInt == AlmanacConstants.festivalNames.size() - 1) {
            year = year + 1;
            nextFestivalHead = AlmanacConstants.festivalNames.get(0);
        } else {
            nextFestivalHead = AlmanacConstants.festivalNames.get(festivalInt + 1);
        }
        return buildFestivalPeriod(year, nextFestivalHead);
    }

    /**
     * 取日期的星期几
     *
     * @param date
     * @return
     */
    public String getDayOfWeekName(DateInfo date) {
        return CalendarInfo.DayOfWeek(date);
    }

    /**
     * 获取某一日的信息
     *
     * @param isMondayFirst
     * @param userDate
     * @return
     */
    public AlmanacDay buildDayAlmanac(boolean isMondayFirst, DateInfo userDate) {
        AlmanacDay almanac = new AlmanacDay();

        almanac.year = userDate.year;
        almanac.month = userDate.month;
        almanac.day = userDate.day;
        almanac.dayOfWeek = getDayOfWeekName(userDate);

        // Lunar names and the leap flag come from the date as given, while year, month and day
        // pillars, yi/ji and the hour pillar use this converted date.
        final DateInfo eastDate = DateUtil.changeDate(userDate);

        final CalendarInfo instance = CalendarInfo.getInstance();
        final LunarInfo lunarInfo = instance.GetLunarInfoByYanLi(userDate);
        almanac.chinaYear = instance.Lunar(eastDate).getYear();
        almanac.chinaMonth = lunarInfo.getMonthname();
        almanac.chinaDay = lunarInfo.getDayname();
        almanac.monthType = getMonthType(userDate);

        almanac.isLeepMonth = lunarInfo.isLeepMonth();

        almanac.solarTerms = getSolarTerm(userDate);
        almanac.festivalInfo = instance.GetFestivalInfoSimple(userDate);

        almanac.constellation = getConstellation(userDate);

        // 干支
        final LunarInfo eastLunarInfo = instance.GetLunarInfoByYanLi(eastDate);
        // The year pillar is joined from the converted date's stem and branch, giving a
        // two-character string.
        almanac.almancYear = (eastLunarInfo.getTiangan() + eastLunarInfo.getDizhi());//干支年
        almanac.almancMonth = instance.GetLlGZMonth(eastDate);
        almanac.almancDay = instance.GetLlGZDay(eastDate);
        almanac.chinaZodiac = eastLunarInfo.shenxiao;//生肖

        almanac.weekInYear = instance.GetNWeekInYear(isMondayFirst, userDate);

        // 宜
        YjcInfo yjcInfo = new YjcInfo();
        // queryYjcDetail fills the yi, ji and three god strings copied below, unlike queryYjc in
        // buildMonthAlmanac.
        DatabaseManager.getInstance().getStore().queryYjcDetail(eastDate, yjcInfo);
        almanac.suitable = yjcInfo.getStrYi();
        // 忌
        almanac.avoid = yjcInfo.getStrJi();
        almanac.luckyGodSuitable = yjcInfo.getStrJiSheng();
        almanac.luckyGodavoid = yjcInfo.getStrXiongSheng();
        almanac.fetusGodOccupy = yjcInfo.getStrTaiSheng();

        // 吉神方位
        final String day_lunar_g = almanac.almancDay.substring(0, 1);
        int dayStemIndex = CalendarInfo.GetTianGanIndex(day_lunar_g);
        almanac.luckyGodPosition.add(new LuckyGodPosition(AlmanacConstants.luckyGodNames[0], AlmanacConstants.joyGodPositions[dayStemIndex]));
        almanac.luckyGodPosition.add(new LuckyGodPosition(AlmanacConstants.luckyGodNames[1], AlmanacConstants.wealthGodPositions[dayStemIndex]));
        almanac.luckyGodPosition.add(new LuckyGodPosition(AlmanacConstants.luckyGodNames[2], AlmanacConstants.fortuneGodPositions[dayStemIndex]));
        almanac.luckyGodPosition.add(new LuckyGodPosition(AlmanacConstants.luckyGodNames[3], AlmanacConstants.yangNobleGodPositions[dayStemIndex]));
        almanac.luckyGodPosition.add(new LuckyGodPosition(AlmanacConstants.luckyGodNames[4], AlmanacConstants.yinNobleGodPositions[dayStemIndex]));

        // 冲
        almanac.collide = getClashBranch(almanac.almancDay);
        // 五行
        almanac.wx = getDayElement(userDate);
        StringBuilder sb = new StringBuilder();
        // Only today's date gets an hour pillar, computed from the converted date's hour; on other
        // days this method leaves almancHour unset and the bazi ends with a space after the day
        // pillar.
        if (DateUtil.isToday(userDate)) {
            // 计算八字
            sb.append(eastLunarInfo.getTiangan())
                    .append(eastLunarInfo.getDizhi())
                    .append(" ")
                    .append(almanac.almancMonth)
                    .append(" ")
                    .append(almanac.almancDay)
                    .append(" ");
            // 是当天则要有时辰
            almanac.almancHour = instance.GetLlGZHourFrom24Timer(day_lunar_g, eastDate.getHour());
            sb.append(almanac.almancHour);
        } else {
            // 计算八字
            sb.append(eastLunarInfo.getTiangan())
                    .append(eastLunarInfo.getDizhi())
                    .append(" ")
                    .append(almanac.almancMonth)
                    .append(" ")
                    .append(almanac.almancDay)
                    .append(" ");
        }
        // The bazi joins year, month and day pillars with single spaces, followed by the hour
        // pillar only on today's date.
        almanac.bazi = sb.toString();

        // 彭祖百忌
        almanac.penZU = getPenZu(almanac.almancDay);
        // 建除十二时神
        almanac.jc12God = getJianChuGod(almanac.almancMonth, almanac.almancDay);
        // 二十八宿
        almanac.star28 = CalendarInfo.Get28Star(userDate);

        // 十二时吉凶
        almanac.timeLuckyEntityList = buildTimeLuckyList(almanac.almancDay, eastDate);

        // The twelve-hour list may be null when the calendar does not return exactly twelve luck
        // values.
        return almanac;
    }

    /**
     * 获取某一日的简要信息
     *
     * @param isMondayFirst
     * @param userDate
     * @return
     */
    public AlmanacInfo buildMonthAlmanac(boolean isMondayFirst, DateInfo userDate) {
        AlmanacInfo almanac = new AlmanacInfo();

        almanac.year = userDate.year;
        almanac.month = userDate.month;
        almanac.day = userDate.day;
        almanac.dayOfWeek = getDayOfWeekName(userDate);

        final DateInfo eastDate = DateUtil.changeDate(userDate);

        final CalendarInfo instance = CalendarInfo.getInstance();
        final LunarInfo lunarInfo = instance.GetLunarInfoByYanLi(userDate);
        almanac.chinaYear = instance.Lunar(eastDate).getYear();
        almanac.chinaMonth = lunarInfo.getMonthname();
        almanac.chinaDay = lunarInfo.getDayname();
        almanac.monthType = getMonthType(userDate);

        almanac.isLeepMonth = lunarInfo.isLeepMonth();

        almanac.solarTerms = getSolarTerm(userDate);
        // Uses GetFestivalInfo where buildDayAlmanac uses GetFestivalInfoSimple.
        almanac.festivalInfo = instance.GetFestivalInfo(userDate);

        // 干支
        final LunarInfo eastLunarInfo = instance.GetLunarInfoByYanLi(eastDate);
        almanac.almancYear = (eastLunarInfo.getTiangan() + eastLunarInfo.getDizhi());//干支年
        almanac.almancMonth = instance.GetLlGZMonth(eastDate);
        almanac.almancDay = instance.GetLlGZDay(eastDate);
        almanac.chinaZodiac = eastLunarInfo.shenxiao;//生肖

        almanac.weekInYear = instance.GetNWeekInYear(isMondayFirst, userDate);

        almanac.constellation = getConstellation(userDate);

        // 宜
        YjcInfo yjcInfo = new YjcInfo();
        // queryYjc receives the unconverted date, while buildDayAlmanac passes the converted date
        // to queryYjcDetail; only yi and ji are copied here.
        DatabaseManager.getInstance().getStore().queryYjc(userDate, yjcInfo);
        almanac.suitable = yjcInfo.getStrYi();
        // 忌
        almanac.avoid = yjcInfo.getStrJi();

        return almanac;
    }

    /**
     * 获取今日的信息
     *
     * @return
     */
    public TodayAlmanac buildTodayAlmanac() {
        TodayAlmanac todayAlmanac = new TodayAlmanac();

        // Every field is derived from the system date; the solar term is null unless today is a
        // term day.
        DateInfo date = CalendarInfo.GetSysDateInfo();
        todayAlmanac.date = date;
        todayAlmanac.dayInWeek = getDayOfWeekName(date);
        LunarInfo lunarInfo = CalendarInfo.getInstance().GetLunarInfoByYanLi(date);
        todayAlmanac.chinaMonth = lunarInfo.getMonthname();
        todayAlmanac.chinaDay = lunarInfo.getDayname();
        todayAlmanac.solarTerms = getSolarTerm(date);
        return todayAlmanac;
    }

    public void warmUp() {
        for (int i = 0; i < 42; i++) {
        }
    }

    /**
     * 根据主题取后面的各日期宜忌
     *
     * @param beginDate
     * @param endDate
     * @param title
     * @return
     */
    public AlmanacResult searchTopicDates(String title, DateInfo beginDate, DateInfo endDate) {
        // A title with a custom mapping is replaced by it before queryTopicName resolves the
        // stored topic name used by all later queries and returned as result.title.
        final String custom = AlmanacConstants.customNameMap.get(title);
        title = TextUtils.isEmpty(custom) ? title : custom;

        title = DatabaseManager.getInstance().getStore().queryTopicName(title);

        // 查询合适日期
        ArrayList<DayDetail> suitableList = new ArrayList<>();
        ArrayList<DayDetail> suitableWeekendList = new ArrayList<>();
        // The suitable and avoid passes share the range and differ only in the flag; each day-gap
        // text is counted from beginDate.
        collectSuitableDates(suitableList, suitableWeekendList, beginDate, endDate, title, true);

        // 查询不合适日期
        ArrayList<DayDetail> avoidList = new ArrayList<>();
        ArrayList<DayDetail> avoidWeekendList = new ArrayList<>();
        collectSuitableDates(avoidList, avoidWeekendList, beginDate, endDate, title, false);

        final AlmanacResult result = new AlmanacResult();
        result.suitableDateList = suitableList;
        result.suitableWeekendList = suitableWeekendList;
        result.avoidDateList = avoidList;
        result.avoidWeekendList = avoidWeekendList;
        result.title = title;

        // 取老黄历的推荐数据库，为获得相关大众化名字
        HuangLiExplainInfo huangLiExplainInfo = new HuangLiExplainInfo();
        // Explain type 0 keyed by the resolved title supplies the description, original name and
        // detailed text.
        DatabaseManager.getInstance().getStore().queryExplain(0, title, huangLiExplainInfo);
        result.desc = huangLiExplainInfo.getDescribe();
        result.origName = huangLiExplainInfo.getOrigName();
        result.custom = huangLiExplainInfo.getDetailDescribe();

        final CalendarInfo instance = CalendarInfo.getInstance();

        // 起始日
        result.startDate = beginDate;
        // Lunar month and day names of both range ends come from the dates as given, without
        // conversion.
        final LunarInfo startLunarInfo = instance.GetLunarInfoByYanLi(beginDate);
        result.startChinaMonth = startLunarInfo.getMonthname();
        result.startChinaDay = startLunarInfo.getDayname();

        // 截止日
        result.endDate = endDate;
        final LunarInfo endLunarInfo = instance.GetLunarInfoByYanLi(endDate);
        result.endChinaMonth = endLunarInfo.getMonthname();
        result.endChinaDay = endLunarInfo.getDayname();

        return result;
    }

    public String classNameRepeated() {
        String result = "";

        classNameDoubled();

        result = getClass().getSimpleName();
        if (result.isEmpty()) {
            return result;
        }

        return result + result;
    }

    public String classNameDoubled() {
        String result = "";

        result = getClass().getSimpleName();
        if (result.isEmpty()) {
            return result;
        }

        return result + result;
    }

    public String classNameTwice() {
        String result = "";

        classNameDoubled();

        result = getClass().getSimpleName();
        if (result.isEmpty()) {
            return result;
        }

        return result + result;
    }

    /**
     * 返回所有查询分类和对应查询主题
     */
    public HashMap<String, List<String>> getContextExplains() {
        Vector<HuangLiExplainInfo> huangLiExplainInfoList = new Vector<>();
        DatabaseManager.getInstance().getStore().queryContextExplains(huangLiExplainInfoList);

        HashMap<String, List<String>> fateCategorys = new HashMap<>();
        // Arrays.asList makes the hot category's list fixed-size, unlike the ArrayList created for
        // each context below.
        fateCategorys.put("热门", Arrays.asList(AlmanacConstants.hotTopics));
        if (!huangLiExplainInfoList.isEmpty()) {
            for (HuangLiExplainInfo eachHuangLiExplainInfo : huangLiExplainInfoList) {
                // Records are grouped by context name in the order the store returns them; the
                // first record of a context creates its list and later ones append their modern
                // name, duplicates included.
                if (!fateCategorys.containsKey(eachHuangLiExplainInfo.getContextName())) {
                    List<String> tempMondernNameList = new ArrayList<>();
                    tempMondernNameList.add(eachHuangLiExplainInfo.getModernName());
                    fateCategorys.put(eachHuangLiExplainInfo.getContextName(), tempMondernNameList);
                } else {
                    fateCategorys.get(eachHuangLiExplainInfo.getContextName()).add(eachHuangLiExplainInfo.getModernName());
                }
            }
        }
        return fateCategorys;
    }

    /**
     * 十二时辰吉凶列表，含值神解释
     *
     * @param userDate
     * @return
     */
    public List<AlmanacEntry> getTimeLuckyList(DateInfo userDate) {
        // Unlike buildTimeLuckyList, the day stem is recomputed here from the converted date and
        // each slot also receives a duty-god description.
        final DateInfo eastDate = DateUtil.changeDate(userDate);
        final CalendarInfo instance = CalendarInfo.getInstance();
        final String day_lunar_h = instance.GetLlGZDay(eastDate).substring(0, 1);

        String[] hour_lunar_array = new String[12];
        for (int index = 0, hour = 0; hour < 23; hour += 2, index++) {
            hour_lunar_array[index] = instance.GetLlGZHourFrom24Timer(day_lunar_h, hour);
        }

        List<AlmanacEntry> timeLuckyEntityList = null;
        ArrayList<String> timeJxList = CalendarInfo.getInstance().GetTimeJX(eastDate);
        if (timeJxList != null && 12 == timeJxList.size()) {
            timeLuckyEntityList = new ArrayList<>();
            final String currentTimeSlot = getCurrentTimeSlot();
            for (int i = 0; i < 12; i++) {
                final AlmanacEntry entity = new AlmanacEntry(hour_lunar_array[i], timeJxList.get(i));
                Vector<HuangLiExplainInfo> dutyGodExplainList = new Vector<>();
                // An empty luck value skips the lookup and leaves dutyGodDesc unset; 吉 searches
                // type 3 records and any other value type 2, both keyed by the entry's dutyGod.
                if (!TextUtils.isEmpty(entity.luck)) {
                    // 吉时查吉神，否则查凶神
                    if (entity.luck.equals("吉")) {
                        DatabaseManager.getInstance().getStore().queryExplainList(3, entity.dutyGod, dutyGodExplainList);
                    } else {
                        DatabaseManager.getInstance().getStore().queryExplainList(2, entity.dutyGod, dutyGodExplainList);
                    }
                }
                // Only the first matching record's description is used.
                if (dutyGodExplainList.size() > 0) {
                    entity.dutyGodDesc = dutyGodExplainList.get(0).getDescribe();
                }
                // 标记当前时辰
                if (currentTimeSlot.equals(entity.simpleTimeChina)) {
                    entity.isCurrentTime = true;
                }
                timeLuckyEntityList.add(entity);
            }
        }
        return timeLuckyEntityList;
    }

    /**
     * 查询从今天起若干个月内的合适和不合适日期
     *
     * @param title
     * @param countMonth
     * @return
     */
    public AlmanacResult getTopicDatesForMonths(String title, int countMonth) {
        final String custom = AlmanacConstants.customNameMap.get(title);
        title = TextUtils.isEmpty(custom) ? title : custom;

        // searchTopicDates maps and resolves the title again, so the already resolved name goes
        // through customNameMap and queryTopicName a second time.
        title = DatabaseManager.getInstance().getStore().queryTopicName(title);
        final DateInfo beginDate = CalendarInfo.GetSysDateInfo();
        // endDate is a separate object built from today's year, month and day, so adding
        // countMonth months to it leaves beginDate untouched; countMonth 3 ends three months after
        // today.
        final DateInfo endDate = new DateInfo(beginDate.year, beginDate.month, beginDate.day);
        endDate.addMonth(countMonth);
        return searchTopicDates(title, beginDate, endDate);
    }

    /**
     * 生成结果列表
     *
     * @param addList
     * @param addWList
     * @param beginDate
     * @param endDate
     * @param title
     * @param suitable
     */
    private void collectSuitableDates(List<DayDetail> addList,
                                      List<DayDetail> addWList,
                                      DateInfo beginDate,
                                      DateInfo endDate,
                                      String title,
                                      boolean suitable) {
        // The store returns the matching dates in the range for the given flag; each becomes one
        // DayDetail.
        final List<DateInfo> dateList = DatabaseManager.getInstance().getStore().queryTopicDates(beginDate, endDate, title, suitable);

        for (DateInfo date : dateList) {
            DayDetail dayDetail = buildDayInfo(beginDate, date);
            addList.add(dayDetail);

            // The same DayDetail object is placed in both lists, so a change through one list
            // shows in the other.
            if (isWeekend(date)) {
                addWList.add(dayDetail);
            }
        }
    }

    /**
     * Fills a DayDetail like buildDayAlmanac but adds the duty god and a day-gap text measured
     * from beginDate, without god positions or hours.
     */
    private DayDetail buildDayInfo(DateInfo beginDate, DateInfo userDate) {
        DayDetail info = new DayDetail();
        info.date = userDate;
        info.dayOfWeek = getDayOfWeekName(userDate);

        final DateInfo eastDate = DateUtil.changeDate(userDate);

        final CalendarInfo instance = CalendarInfo.getInstance();
        final LunarInfo lunarInfo = instance.GetLunarInfoByYanLi(userDate);
        info.chinaMonth = lunarInfo.getMonthname();
        info.chinaDay = lunarInfo.getDayname();

        info.monthType = getMonthType(userDate);

        info.isLeepMonth = lunarInfo.isLeepMonth();

        // 干支
        final LunarInfo eastLunarInfo = instance.GetLunarInfoByYanLi(eastDate);
        info.almancYear = (eastLunarInfo.getTiangan() + eastLunarInfo.getDizhi());//干支年
        info.almancMonth = instance.GetLlGZMonth(eastDate);
        info.almancDay = instance.GetLlGZDay(eastDate);
        info.chinaZodiac = eastLunarInfo.shenxiao;//生肖

        // Constellation uses the date as given, while the jianchu god below uses the converted
        // pillars set above.
        info.constellation = getConstellation(userDate);

        // 建除十二神
        info.jc12God = getJianChuGod(info.almancMonth, info.almancDay);
        // 值神
        info.dutyGod = getDutyGod(userDate);
        // 二十八宿
        info.star28 = CalendarInfo.Get28Star(userDate);
        // 推后时间
        info.afterDatesAsBeginDate = describeDayGap(beginDate, userDate);
        return info;
    }

    /**
     * 查询时间段主题信息
     *
     * @param startDate
     * @param endDate
     * @param title
     * @param beginDate
     * @return
     */
    public AlmanacResult searchTopicDatesWithInfo(String title, DateInfo startDate, DateInfo endDate, DateInfo beginDate) {
        // Follows the searchTopicDates flow, except dates are searched between startDate and
        // endDate while day-gap texts are measured from the separate reference beginDate.
        final String custom = AlmanacConstants.customNameMap.get(title);
        title = TextUtils.isEmpty(custom) ? title : custom;

        title = DatabaseManager.getInstance().getStore().queryTopicName(title);

        // 查询合适结果
        ArrayList<DayDetail> suitableList = new ArrayList<>();
        ArrayList<DayDetail> suitableWeekendList = new ArrayList<>();
        // beginDate is passed through so each DayDetail's gap text refers to it rather than to
        // startDate.
        collectSuitableDatesWithInfo(suitableList, suitableWeekendList, startDate, endDate, title, true, beginDate);

        // 查询不合适日期
        ArrayList<DayDetail> avoidList = new ArrayList<>();
        ArrayList<DayDetail> avoidWeekendList = new ArrayList<>();
        collectSuitableDatesWithInfo(avoidList, avoidWeekendList, startDate, endDate, title, false, beginDate);

        final AlmanacResult result = new AlmanacResult();
        result.suitableDateList = suitableList;
        result.suitableWeekendList = suitableWeekendList;
        result.avoidDateList = avoidList;
        result.avoidWeekendList = avoidWeekendList;
        result.title = title;

        // 取老黄历的推荐数据库，为获得相关大众化名字
        HuangLiExplainInfo huangLiExplainInfo = new HuangLiExplainInfo();
        // Explain type 0 keyed by the resolved title supplies the description, original name and
        // detailed text.
        DatabaseManager.getInstance().getStore().queryExplain(0, title, huangLiExplainInfo);

        result.desc = huangLiExplainInfo.getDescribe();
        result.origName = huangLiExplainInfo.getOrigName();
        result.custom = huangLiExplainInfo.getDetailDescribe();

        final CalendarInfo instance = CalendarInfo.getInstance();

        // 起始日
        result.startDate = startDate;
        final LunarInfo startLunarInfo = instance.GetLunarInfoByYanLi(startDate);
        result.startChinaMonth = startLunarInfo.getMonthname();
        result.startChinaDay = startLunarInfo.getDayname();

        // 截止日
        result.endDate = endDate;
        final LunarInfo endLunarInfo = instance.GetLunarInfoByYanLi(endDate);
        result.endChinaMonth = endLunarInfo.getMonthname();
        result.endChinaDay = endLunarInfo.getDayname();

        return result;
    }

    private void collectSuitableDatesWithInfo(List<DayDetail> addList,
                                              List<DayDetail> addWList,
                                              DateInfo startDate,
                                              DateInfo endDate,
                                              String title,
                                              boolean suitable,
                                              DateInfo beginDate) {
        // Each matching date becomes one DayDetail, shared by the full list and, when it is a
        // weekend, the weekend list.
        final List<DateInfo> dateList = DatabaseManager.getInstance().getStore().queryTopicDates(startDate, endDate, title, suitable);

        for (DateInfo date : dateList) {
            DayDetail dayDetail = buildDayInfoFromBase(startDate, date, beginDate);
            addList.add(dayDetail);

            if (isWeekend(date)) {
                addWList.add(dayDetail);
            }
        }
    }

    /**
     * Produces the same fields as buildDayInfo, with the day-gap text computed from beginDate.
     */
    private DayDetail buildDayInfoFromBase(DateInfo startDate, DateInfo date, DateInfo beginDate) {
        DayDetail info = new DayDetail();
        info.date = date;
        info.dayOfWeek = getDayOfWeekName(date);

        final DateInfo eastDate = DateUtil.changeDate(date);

        final CalendarInfo instance = CalendarInfo.getInstance();

        final LunarInfo lunarInfo = instance.GetLunarInfoByYanLi(date);
        info.chinaMonth = lunarInfo.getMonthname();
        info.chinaDay = lunarInfo.getDayname();

        info.monthType = getMonthType(date);

        info.isLeepMonth = lunarInfo.isLeepMonth();

        // 干支
        final LunarInfo eastLunarInfo = instance.GetLunarInfoByYanLi(eastDate);
        info.almancYear = (eastLunarInfo.getTiangan() + eastLunarInfo.getDizhi());//干支年
        info.almancMonth = instance.GetLlGZMonth(eastDate);
        info.almancDay = instance.GetLlGZDay(eastDate);
        info.chinaZodiac = eastLunarInfo.shenxiao;//生肖

        info.constellation = getConstellation(date);

        //建除十二神
        info.jc12God = getJianChuGod(info.almancMonth, info.almancDay);
        //值神
        info.dutyGod = getDutyGod(date);
        //二十八宿
        info.star28 = CalendarInfo.Get28Star(date);
        //推后时间，相对 beginDate 计算
        info.afterDatesAsBeginDate = describeDayGap(beginDate, date);
        return info;
    }
}
