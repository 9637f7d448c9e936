/*
 * Passed in the almanac_explain extra to choose which explanation groups AlmanacExplainActivity
 * shows.
 */
package app.calendar.almanac.type;

/**
 * Which almanac item an explain page shows.
 */
public enum AlmanacAction {
    suitableAvoid, collide, wx, luckyGodSuitable, fetusGodOccupy, luckyGodavoid, jc12God, penZU, star28
}
