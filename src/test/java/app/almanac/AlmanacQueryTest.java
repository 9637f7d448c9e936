/*
 * Exercises AlmanacQuery under Robolectric: day almanacs for a fixed date and for today,
 * explanation groups, topic searches over a range, and relative-day wording. setUp gives the
 * DatabaseManager singleton the application context before each test, because the queries read
 * through its store. Several checks rebuild a day with the same query and compare, so they test
 * consistency rather than fixed tables.
 */
package app.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.calendar.constants.AlmanacConstants;
import app.calendar.data.db.DatabaseManager;
import app.calendar.model.entity.AlmanacDay;
import app.calendar.model.entity.AlmanacEntry;
import app.calendar.model.entity.AlmanacResult;
import app.calendar.model.entity.DailyExplain;
import app.calendar.model.entity.DayDetail;
import app.calendar.model.entity.ExplainGroup;
import app.calendar.view.main.HomeRule;

import com.calendar.CommData.DateInfo;
import com.calendar.CommData.help.CalendarInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlmanacQueryTest {

    private final AlmanacQuery query = new AlmanacQuery();

    @Before
    public void setUp() {
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storeLoadsFromRawResourceOnceAndIsReused() {
        DatabaseManager manager = DatabaseManager.getInstance();
        assertNotNull(manager.getStore().getResultDatabase());
        // Asking twice and getting the identical object shows the database is loaded once and then
        // reused.
        assertSame(manager.getStore().getResultDatabase(), manager.getStore().getResultDatabase());
    }

    @Test
    public void dayAlmanacOfAnotherDay() {
        // 2024-02-10 is 正月初一, so the festival field carries 春节. A date other than today has only
        // three pillars in bazi.
        AlmanacDay day = query.buildDayAlmanac(false, new DateInfo(2024, 2, 10));
        assertEquals("正月", day.chinaMonth);
        assertEquals("初一", day.chinaDay);
        assertEquals("甲辰", day.almancYear);
        assertEquals("丙寅", day.almancMonth);
        assertEquals("甲辰", day.almancDay);
        assertEquals("春节", day.festivalInfo.strNlFtv);
        assertFalse(day.suitable.isEmpty());
        assertFalse(day.avoid.isEmpty());
        // Five positions and twelve hour entries are expected, and each hour's luck must be
        // exactly 吉 or 凶.
        assertEquals(5, day.luckyGodPosition.size());
        assertEquals(12, day.timeLuckyEntityList.size());
        for (AlmanacEntry entry : day.timeLuckyEntityList) {
            assertTrue(entry.luck.equals("吉") || entry.luck.equals("凶"));
        }
        assertEquals(3, day.bazi.trim().split(" ").length);
    }

    @Test
    public void dayAlmanacOfTodayHasHourPillarAndCurrentHour() {
        DateInfo today = CalendarInfo.GetSysDateInfo();
        AlmanacDay day = query.buildDayAlmanac(true, new DateInfo(today.year, today.month, today.day));
        // With the today flag, a fourth pillar for the hour is added, and exactly one hour entry
        // is marked as current.
        assertEquals(4, day.bazi.trim().split(" ").length);
        int current = 0;
        for (AlmanacEntry entry : day.timeLuckyEntityList) {
            current += entry.isCurrentTime ? 1 : 0;
        }
        assertEquals(1, current);
    }

    @Test
    public void dailyExplainFillsEveryGroup() {
        DailyExplain explain = query.buildDailyExplain(new DateInfo(2024, 2, 10));
        ExplainGroup[] groups = {explain.suitableExplain, explain.avoidExplain, explain.collideExplain,
                explain.wxExplain, explain.luckyGodSuitableExplain, explain.fetusGodOccupyExplain,
                explain.luckyGodavoidExplain, explain.jc12GodExplain, explain.penZUExplain, explain.star28Explain};
        for (ExplainGroup group : groups) {
            assertNotNull(group.title);
            // The title doubles as the assertion message, so a failure names the group that came
            // back incomplete.
            assertNotNull(group.title, group.titleDesc);
            assertFalse(group.title, group.explainItemEntityList.isEmpty());
            assertNotNull(group.title, group.explainItemEntityList.get(0).describe);
        }
        // penZUExplain holds two items, and the first item's modern name must be four characters
        // long.
        assertEquals(2, explain.penZUExplain.explainItemEntityList.size());
        assertEquals(4, explain.penZUExplain.explainItemEntityList.get(0).mondernName.length());
    }

    @Test
    public void topicDatesMatchEachDaysOwnAlmanac() {
        // The everyday topic 结婚 is looked up under the almanac term 嫁娶, which becomes the result
        // title.
        AlmanacResult result = query.searchTopicDates("结婚", new DateInfo(2024, 3, 1), new DateInfo(2024, 4, 30));
        assertEquals("嫁娶", result.title);
        assertFalse(result.suitableDateList.isEmpty());
        assertFalse(result.avoidDateList.isEmpty());
        assertAllList(result.suitableDateList, result.suitableWeekendList, true);
        assertAllList(result.avoidDateList, result.avoidWeekendList, false);
    }

    /**
     * Rebuilds each listed day's almanac to confirm the topic really is in its yi or ji list, and
     * counts the days whose DayOfWeekFlag is 0 or 6. That count must equal the weekend list's
     * size, though the weekend entries themselves are not compared.
     */
    private void assertAllList(List<DayDetail> all, List<DayDetail> weekend, boolean suitable) {
        int weekends = 0;
        for (DayDetail detail : all) {
            AlmanacDay day = query.buildDayAlmanac(false, detail.date);
            assertTrue((suitable ? day.suitable : day.avoid).contains("嫁娶"));
            int dayOfWeek = CalendarInfo.DayOfWeekFlag(detail.date);
            weekends += (dayOfWeek == 0 || dayOfWeek == 6) ? 1 : 0;
        }
        assertEquals(weekends, weekend.size());
    }

    @Test
    public void dayGapTexts() {
        DateInfo start = new DateInfo(2024, 2, 10);
        assertEquals(AlmanacConstants.dayGapDescs[0], query.describeDayGap(start, new DateInfo(2024, 2, 10)));
        assertEquals(AlmanacConstants.dayGapDescs[1], query.describeDayGap(start, new DateInfo(2024, 2, 11)));
        assertEquals(AlmanacConstants.dayGapDescs[2], query.describeDayGap(start, new DateInfo(2024, 2, 12)));
        // From Feb 10 to Mar 2, 2024: 19 more days to Feb 29 in the leap-year February, plus 2,
        // gives 21, which is past the fixed texts for 0 to 2 days.
        assertEquals("21天后", query.describeDayGap(start, new DateInfo(2024, 3, 2)));
        // A date before the start yields a 前 text with a positive count, here 10 minus 7.
        assertEquals("3天前", query.describeDayGap(start, new DateInfo(2024, 2, 7)));
    }

    @Test
    public void nameAndIdleHelpersReturn() throws Exception {
        HomeRule.assertHelpersReturn(AlmanacQuery.class, ErrorPrintConsumer.class, ErrorTraceConsumer.class,
                IoThreadTransformer.class, IoToMainTransformer.class, MainThreadTransformer.class,
                NullCheckingCallbackSubscribe.class, NullCheckingEmitter.class, PlainCallbackSubscribe.class,
                PlainEmitter.class, QueryOnSubscribe.class, RxHelper.class);
    }
}
