/*
 * Declares the lookups on the almanac database: explanations by type and name, the suitable and
 * avoid terms and gods for a date, five-element descriptions, events, topic names, topic dates and
 * the query categories. Some results are returned, and others are written into Vector lists or
 * info objects that the caller passes in.
 */
package app.calendar.almanac;

import app.calendar.data.db.ResultDatabase;
import app.calendar.model.entity.AlmanacEvent;

import com.calendar.CommData.DateInfo;
import com.calendar.CommData.HuangLiExplainInfo;
import com.calendar.CommData.YjcInfo;

import java.util.List;
import java.util.Vector;

/**
 * 黄历库（CustomResult.db）的查询。
 */
public interface CustomResultStore {
    ResultDatabase getResultDatabase();

    /**
     * The implementation runs every query on this database, so it must be set before the first
     * query.
     */
    void setResultDatabase(ResultDatabase database);

    /** 类型 type 中名称出现在 key 里的各条解释；key 为 null 时取该类型全部 */
    void queryExplainList(int type, String key, Vector<HuangLiExplainInfo> list);

    /** 类型 type 中名称为 key 的一条解释 */
    void queryExplain(int type, String key, HuangLiExplainInfo info);

    /** 宜忌 */
    void queryYjc(DateInfo date, YjcInfo info);

    /** 宜忌、吉神、凶神、胎神 */
    void queryYjcDetail(DateInfo date, YjcInfo info);

    String queryWuXingDescribe(String wuXing);

    AlmanacEvent queryEvent(String name);

    /** 主题的黄历用语，查不到时原样返回 */
    String queryTopicName(String name);

    /** 区间内宜（suitable）或忌该主题的日期 */
    List<DateInfo> queryTopicDates(DateInfo begin, DateInfo end, String topic, boolean suitable);

    /** 各查询分类及其主题 */
    void queryContextExplains(Vector<HuangLiExplainInfo> list);
}
