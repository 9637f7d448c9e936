/*
 * Plain JUnit checks of CalendarInfo's lunar dates, day and month pillars and solar-term lookups
 * against known dates.
 */
package com.calendar.CommData.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calendar.CommData.DateInfo;
import com.calendar.CommData.LunarInfo;

import org.junit.Test;

public class CalendarInfoTest {

    private final CalendarInfo info = CalendarInfo.getInstance();

    @Test
    public void leapMonth2023() {
        // 2023 has a leap second month: 22 March starts it and 20 April starts the third month, so
        // the leap flag must clear after it.
        LunarInfo leap = info.GetLunarInfoByYanLi(new DateInfo(2023, 3, 22));
        assertTrue(leap.isLeepMonth());
        assertEquals("闰二月", leap.getMonthname());
        assertEquals("初一", leap.getDayname());
        LunarInfo third = info.GetLunarInfoByYanLi(new DateInfo(2023, 4, 20));
        assertFalse(third.isLeepMonth());
        assertEquals("三月", third.getMonthname());
        assertEquals("初一", third.getDayname());
    }

    @Test
    public void pillarsAndSolarTerms() {
        assertEquals("戊午", info.GetLlGZDay(new DateInfo(2000, 1, 1)));
        // The month pillar changes on the day of 立春.
        assertEquals("乙丑", info.GetLlGZMonth(new DateInfo(2024, 2, 3)));
        assertEquals("丙寅", info.GetLlGZMonth(new DateInfo(2024, 2, 4)));
        // Compared as one string, so a failure shows the whole date.
        DateInfo spring = info.getFestivalOfDateForType(2024, 2);
        assertEquals("2024-2-4", spring.year + "-" + spring.month + "-" + spring.day);
        // Only the name and the unpadded date are fixed; the time after them is not checked.
        assertTrue(info.GetBefOrAferJieQi(new DateInfo(2024, 2, 4)).startsWith("立春 2024/2/4 "));
    }
}
