/*
 * Each group holds the explanations for one AlmanacDay item. Groups are null until set, so readers
 * must check each one.
 */
package app.calendar.model.entity;

/**
 * 某一日黄历各项的解释，由 AlmanacQuery.buildDailyExplain 填写。
 */
public class DailyExplain {
    public ExplainGroup suitableExplain;
    public ExplainGroup avoidExplain;
    public ExplainGroup collideExplain;
    public ExplainGroup wxExplain;
    public ExplainGroup luckyGodSuitableExplain;
    public ExplainGroup fetusGodOccupyExplain;
    public ExplainGroup luckyGodavoidExplain;
    public ExplainGroup jc12GodExplain;
    public ExplainGroup penZUExplain;
    public ExplainGroup star28Explain;
}
