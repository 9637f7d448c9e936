/*
 * Every query is raw SQL with its arguments bound in order to the ? markers. Each cursor is closed
 * by try-with-resources. When no row matches, a method that fills a caller's object leaves it
 * unchanged, and a method that returns a value gives null or its stated fallback. Date lookups
 * first find the day's 建除 from the branches of the month and day pillars, then use it as the key
 * into the yiji table. queryTopicDates applies the same test to every day of a range.
 */
package app.calendar.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.calendar.data.db.ResultDatabase;
import app.calendar.model.entity.AlmanacEvent;

import com.calendar.CommData.DateInfo;
import com.calendar.CommData.HuangLiExplainInfo;
import com.calendar.CommData.YjcInfo;
import com.calendar.CommData.help.CalendarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * 在 CustomResult.db 上实现 CustomResultStore。宜忌与神煞按日的建除十二神（yiji 表）取，
 * 胎神按日柱（taishen 表）取。
 */
public class CustomResultStoreImpl implements CustomResultStore {

    /**
     * readExplain reads these columns by index 0 to 4, so their order here must match it.
     */
    private static final String EXPLAIN_COLUMNS = "name, modern, description, orig, detail";

    private ResultDatabase resultDatabase;

    @Override
    public ResultDatabase getResultDatabase() {
        return resultDatabase;
    }

    @Override
    public void setResultDatabase(ResultDatabase database) {
        resultDatabase = database;
    }

    /**
     * The database object is cast to SQLiteDatabase. A null args array binds nothing.
     */
    private Cursor query(String sql, String... args) {
        return ((SQLiteDatabase) resultDatabase.getDatabase()).rawQuery(sql, args);
    }

    private static HuangLiExplainInfo readExplain(Cursor c, HuangLiExplainInfo info) {
        info.noun = c.getString(0);
        // When modern is NULL, the plain name is used as the modern name.
        info.modernName = c.isNull(1) ? c.getString(0) : c.getString(1);
        info.describe = c.getString(2);
        info.origName = c.getString(3);
        info.detailDescribe = c.getString(4);
        return info;
    }

    @Override
    public void queryExplainList(int type, String key, Vector<HuangLiExplainInfo> list) {
        final String t = String.valueOf(type);
        // If key is null, every explanation of the type is returned. Otherwise only names found
        // inside key are returned, ordered by where they first appear: with key "嫁娶移徙", 嫁娶 comes
        // before 移徙. key is bound twice, once for each instr. Rows are appended and list is never
        // cleared.
        try (Cursor c = key == null
                ? query("SELECT " + EXPLAIN_COLUMNS + " FROM explains WHERE type = ?", t)
                : query("SELECT " + EXPLAIN_COLUMNS + " FROM explains WHERE type = ? AND instr(?, name) > 0"
                + " ORDER BY instr(?, name)", t, key, key)) {
            while (c.moveToNext()) {
                list.add(readExplain(c, new HuangLiExplainInfo()));
            }
        }
    }

    @Override
    public void queryExplain(int type, String key, HuangLiExplainInfo info) {
        try (Cursor c = query("SELECT " + EXPLAIN_COLUMNS + " FROM explains WHERE type = ? AND name = ?",
                String.valueOf(type), key)) {
            // Only the first matching row is read.
            if (c.moveToFirst()) {
                readExplain(c, info);
            }
        }
    }

    /**
     * substring(1) drops the stem of each pillar and leaves its branch character. GetJianChuGod
     * combines the month branch index with the day branch index.
     */
    private static String jianChuOf(DateInfo date) {
        final CalendarInfo ci = CalendarInfo.getInstance();
        return CalendarInfo.GetJianChuGod(CalendarInfo.GetDiZhiIndex(ci.GetLlGZMonth(date).substring(1)),
                CalendarInfo.GetDiZhiIndex(ci.GetLlGZDay(date).substring(1)));
    }

    @Override
    public void queryYjc(DateInfo date, YjcInfo info) {
        // If no row has this 建除, info keeps its old yi and ji values.
        try (Cursor c = query("SELECT yi, ji FROM yiji WHERE jianchu = ?", jianChuOf(date))) {
            if (c.moveToFirst()) {
                info.strYi = c.getString(0);
                info.strJi = c.getString(1);
            }
        }
    }

    @Override
    public void queryYjcDetail(DateInfo date, YjcInfo info) {
        try (Cursor c = query("SELECT yi, ji, jishen, xiongshen FROM yiji WHERE jianchu = ?", jianChuOf(date))) {
            if (c.moveToFirst()) {
                info.strYi = c.getString(0);
                info.strJi = c.getString(1);
                info.strJiSheng = c.getString(2);
                info.strXiongSheng = c.getString(3);
            }
        }
        // 胎神 is keyed by the full day pillar, stem and branch together, in a separate table.
        // Either lookup can therefore leave its own fields unset while the other fills its fields.
        try (Cursor c = query("SELECT position FROM taishen WHERE ganzhi = ?",
                CalendarInfo.getInstance().GetLlGZDay(date))) {
            if (c.moveToFirst()) {
                info.strTaiSheng = c.getString(0);
            }
        }
    }

    @Override
    public String queryWuXingDescribe(String wuXing) {
        // Returns the first row whose name appears anywhere inside wuXing, or null if none does.
        try (Cursor c = query("SELECT description FROM wuxing WHERE instr(?, name) > 0", wuXing)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public AlmanacEvent queryEvent(String name) {
        // The event always comes back with its title set. describe stays unset when no row
        // matches.
        final AlmanacEvent event = new AlmanacEvent();
        event.title = name;
        try (Cursor c = query("SELECT description FROM event WHERE name = ?", name)) {
            if (c.moveToFirst()) {
                event.describe = c.getString(0);
            }
        }
        return event;
    }

    @Override
    public String queryTopicName(String name) {
        // Matches topics of type 0 by either their name or their modern name, and always returns
        // the stored name.
        try (Cursor c = query("SELECT name FROM explains WHERE type = 0 AND (name = ? OR modern = ?)", name, name)) {
            return c.moveToFirst() ? c.getString(0) : name;
        }
    }

    @Override
    public List<DateInfo> queryTopicDates(DateInfo begin, DateInfo end, String topic, boolean suitable) {
        // Holds the 建除 values whose yi list (or ji list) contains the topic. A Set removes
        // duplicate rows.
        final Set<String> days = new HashSet<>();
        // The column name is joined into the SQL text because a column cannot be bound as an
        // argument. Padding both the column and the topic with spaces makes this a whole-term
        // match: "嫁娶" matches "祭祀 嫁娶 出行" but not a longer term that merely contains it.
        try (Cursor c = query("SELECT jianchu FROM yiji WHERE instr(' ' || " + (suitable ? "yi" : "ji")
                + " || ' ', ' ' || ? || ' ') > 0", topic)) {
            while (c.moveToNext()) {
                days.add(c.getString(0));
            }
        }
        final List<DateInfo> dates = new ArrayList<>();
        final Calendar day = Calendar.getInstance();
        // clear() zeroes the time of day so the loop compares whole days. Calendar months start at
        // 0, hence the month - 1.
        day.clear();
        day.set(begin.year, begin.month - 1, begin.day);
        final Calendar last = Calendar.getInstance();
        last.clear();
        last.set(end.year, end.month - 1, end.day);
        // Both begin and end are included. If begin is after end, the list is empty. add() rolls
        // over into the next month and year.
        for (; !day.after(last); day.add(Calendar.DAY_OF_MONTH, 1)) {
            final DateInfo date = new DateInfo(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH));
            if (days.contains(jianChuOf(date))) {
                dates.add(date);
            }
        }
        return dates;
    }

    @Override
    public void queryContextExplains(Vector<HuangLiExplainInfo> list) {
        // Rows come back in rowid order. The category name goes into contextName and its topic
        // goes into modernName.
        try (Cursor c = query("SELECT name, topic FROM context ORDER BY rowid")) {
            while (c.moveToNext()) {
                final HuangLiExplainInfo info = new HuangLiExplainInfo();
                info.contextName = c.getString(0);
                info.modernName = c.getString(1);
                list.add(info);
            }
        }
    }
}
