/*
 * Fixed labels for the almanac view: the section titles and the twelve clash labels. All are
 * static constants with no behaviour.
 */
package com.calendar.CommData.help;

public class ComDataDef {
    /**
     * TwelveClash is indexed in ZHI order, so an index from GetDiZhiIndex fits it, but a -1 from
     * that method would throw.
     */
    public static class CoustomData {
        /** 按地支序号（子=0）排列的"冲"生肖。 */
        public static final String[] TwelveClash = {"冲鼠", "冲牛", "冲虎", "冲兔", "冲龙", "冲蛇",
                "冲马", "冲羊", "冲猴", "冲鸡", "冲狗", "冲猪"};
        public static final String HL_TITLE_YI = "宜";
        public static final String HL_TITLE_JI = "忌";
        public static final String HL_TITLE_CHONG = "冲";
        public static final String HL_TITLE_JSYQ = "吉神宜趋";
        public static final String HL_TITLE_TSZF = "胎神占方";
        public static final String HL_TITLE_XSYJ = "凶神宜忌";
        public static final String HL_TITLE_JCSES = "建除十二神";
        public static final String HL_TITLE_PZBJ = "彭祖百忌";
        public static final String HL_TITLE_ESBXS = "二十八星宿";
    }
}
