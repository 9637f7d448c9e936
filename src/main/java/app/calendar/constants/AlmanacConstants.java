/*
 * Tables are either literal arrays or filled by the static initializer when the class loads.
 */
package app.calendar.constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AlmanacQuery 查用的黄历常量表。
 */
public final class AlmanacConstants {

    /** "起 止 星座"，起止为 月*100+日 */
    public static final String[] constellationRanges = {
            "101 119 摩羯座", "120 218 水瓶座", "219 320 双鱼座", "321 419 白羊座",
            "420 520 金牛座", "521 621 双子座", "622 722 巨蟹座", "723 822 狮子座",
            "823 922 处女座", "923 1023 天秤座", "1024 1122 天蝎座", "1123 1221 射手座",
            "1222 1231 摩羯座"};

    /** 黄道黑道十二值神，青龙起 */
    private static final String[] dutyGods = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德",
            "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};

    /** [月支 % 6][日支]：子午月青龙在申，丑未在戌，寅申在子，卯酉在寅，辰戌在辰，巳亥在午 */
    public static final String[][] dutyGodTable = new String[6][12];

    /** 六十甲子纳音 */
    public static final Map<String, String> dayWuXing = new HashMap<>();

    /**
     * Thirty sounds, each shared by two consecutive pairs of the sixty-pair cycle.
     */
    private static final String[] naYin = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火",
            "涧下水", "城头土", "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木", "长流水",
            "砂中金", "山下火", "平地木", "壁上土", "金箔金", "覆灯火", "天河水", "大驿土", "钗钏金",
            "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};

    /** 十二时辰，子时为 0 */
    public static final String[] timeSlotNames = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未",
            "申", "酉", "戌", "亥"};

    /** 彭祖百忌：0..9 为十天干，10..21 为十二地支 */
    public static final String[] penZuNames = {"甲不开仓财物耗散", "乙不栽植千株不长",
            "丙不修灶必见灾殃", "丁不剃头头必生疮", "戊不受田田主不祥", "己不破券二比并亡",
            "庚不经络织机虚张", "辛不合酱主人不尝", "壬不泱水更难提防", "癸不词讼理弱敌强",
            "子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝", "卯不穿井水泉不香",
            "辰不哭泣必主重丧", "巳不远行财物伏藏", "午不苫盖屋主更张", "未不服药毒气入肠",
            "申不安床鬼祟入房", "酉不会客醉坐颠狂", "戌不吃犬作怪上床", "亥不嫁娶不利新郎"};

    /** 相差 0、1、2 天、更多天及之前几天的说明 */
    public static final String[] dayGapDescs = {"今天", "明天", "后天", "%d天后", "%d天前"};

    /** 二十四节气，顺序即 CalendarInfo.getFestivalOfDateForType 的类型 */
    public static final List<String> festivalNames = Arrays.asList("小寒", "大寒", "立春", "雨水",
            "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋",
            "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至");

    /**
     * The five position tables below follow this order: joy, wealth, fortune, yang noble, yin
     * noble. Each has ten entries, indexed by day stem.
     */
    public static final String[] luckyGodNames = {"喜神", "财神", "福神", "阳贵", "阴贵"};

    /** 以下五表按日干（甲..癸）取方位 */
    public static final String[] joyGodPositions = {"东北", "西北", "西南", "正南", "东南", "东北",
            "西北", "西南", "正南", "东南"};
    public static final String[] wealthGodPositions = {"东北", "东北", "西南", "西南", "正北", "正北",
            "正东", "正东", "正南", "正南"};
    public static final String[] fortuneGodPositions = {"东南", "东北", "正东", "东南", "正北", "正南",
            "西南", "西北", "正西", "东南"};
    public static final String[] yangNobleGodPositions = {"西南", "西南", "正西", "西北", "东北", "正北",
            "东北", "东北", "正东", "东南"};
    public static final String[] yinNobleGodPositions = {"东北", "正北", "西北", "正西", "西南", "西南",
            "西南", "西南", "东南", "东南"};

    /** 俗称对应黄历用语 */
    public static final Map<String, String> customNameMap = new HashMap<>();

    /** 热门主题 */
    public static final String[] hotTopics = {"结婚", "搬家", "开业", "装修", "出行", "安葬"};

    static {
        // Row r starts 青龙 at branch (8+2r)%12 and counts on from there. Row 0 (子 or 午 month)
        // starts at 8 (申), so a 申 day gives 青龙, a 酉 day gives 明堂, and a 子 day gives (0-8+12)%12 =
        // 4, which is 金匮. Row 1 starts at 10 (戌).
        for (int row = 0; row < 6; row++) {
            final int start = (8 + 2 * row) % 12;
            for (int branch = 0; branch < 12; branch++) {
                dutyGodTable[row][branch] = dutyGods[(branch - start + 12) % 12];
            }
        }
        final String stems = "甲乙丙丁戊己庚辛壬癸";
        final String branches = "子丑寅卯辰巳午未申酉戌亥";
        // i%10 and i%12 step together through the sixty pairs in cycle order. i/2 gives one sound
        // to each two pairs: i=0 (甲子) and i=1 (乙丑) both get 海中金, and i=2 (丙寅) gets 炉中火.
        for (int i = 0; i < 60; i++) {
            dayWuXing.put("" + stems.charAt(i % 10) + branches.charAt(i % 12), naYin[i / 2]);
        }
        customNameMap.put("结婚", "嫁娶");
        customNameMap.put("搬家", "移徙");
        customNameMap.put("开业", "开市");
        customNameMap.put("装修", "修造");
    }
}
