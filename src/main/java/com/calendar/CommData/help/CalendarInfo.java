/*
 * Converts Gregorian dates into lunar dates, sexagenary day, month and hour pillars, mansions,
 * hour gods and festivals. Everything is keyed on a day count from 1900-01-01 computed through
 * jdn. That count indexes both the lunar table, through YEAR_START prefix sums built at class
 * load, and the fixed day cycles. Solar terms are solved numerically per year by terms(), which
 * iterates sunLongitude and moves from dynamical time to Beijing time with deltaT, caching the 24
 * results on the singleton. Month pillars, festivals and term lookups all read that cache. Days
 * outside the lunar table throw IllegalArgumentException.
 */
package com.calendar.CommData.help;

import com.calendar.CommData.DateInfo;
import com.calendar.CommData.FestivalInfo;
import com.calendar.CommData.LunarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 农历、干支、节气与黄历基础计算。有效范围：公历 1901-01-01 .. 2099-12-31。
 * 节气时刻一律为北京时间 (UTC+8)，与 JVM 时区无关。
 */
public class CalendarInfo {
    /**
     * This is the only instance, so every caller shares one termCache and reuses solved years.
     */
    private static final CalendarInfo INSTANCE = new CalendarInfo();

    /**
     * Each string is indexed by position: GAN by stem 0..9, ZHI and ANIMAL by branch 0..11 with
     * 子=0, WEEK by DayOfWeekFlag, and LUCKY by hour-god index, where '1' means 吉.
     */
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥",
            ANIMAL = "鼠牛虎兔龙蛇马羊猴鸡狗猪", JIAN_CHU = "建除满平定执破危成收开闭",
            NUM = "一二三四五六七八九十", WEEK = "日一二三四五六", LUCKY = "110011010010";
    /**
     * Indexed by lunar month minus 1; lunar() only returns months 1..12.
     */
    private static final String[] MONTH_NAME = "正月 二月 三月 四月 五月 六月 七月 八月 九月 十月 冬月 腊月".split(" ");
    /**
     * The twelve hour gods in cycle order starting from 青龙; GetTimeJX rotates this list so that 青龙
     * lands on the day's starting hour.
     */
    private static final String[] HOUR_GOD = "青龙 明堂 天刑 朱雀 金匮 天德 白虎 玉堂 天牢 玄武 司命 勾陈".split(" ");
    /**
     * The 28 mansions in cycle order from 角; Get28Star indexes this array by the day count plus 4.
     */
    private static final String[] STAR28 = ("角木蛟 亢金龙 氐土貉 房日兔 心月狐 尾火虎 箕水豹 斗木獬 牛金牛 女土蝠 虚日鼠 危月燕 "
            + "室火猪 壁水獝 奎木狼 娄金狗 胃土雉 昴日鸡 毕月乌 觜火猴 参水猿 井木犴 鬼金羊 柳土獐 星日马 张月鹿 翼火蛇 轸水蚓").split(" ");
    /** 小寒(黄经 285°)起。 */
    private static final String[] TERM = ("小寒 大寒 立春 雨水 惊蛰 春分 清明 谷雨 立夏 小满 芒种 夏至 "
            + "小暑 大暑 立秋 处暑 白露 秋分 寒露 霜降 立冬 小雪 大雪 冬至").split(" ");
    /**
     * Gregorian festivals keyed as month*100+day, so 214 is February 14. The keys are parallel to
     * GL_NAME by index and must stay aligned with it.
     */
    private static final int[] GL_KEY = {101, 214, 308, 312, 401, 501, 504, 601, 701, 801, 910, 1001, 1224, 1225};
    private static final String[] GL_NAME = ("元旦 情人节 妇女节 植树节 愚人节 劳动节 青年节 儿童节 建党节 建军节 "
            + "教师节 国庆节 平安夜 圣诞节").split(" ");
    /**
     * Lunar festivals in the same month*100+day form, parallel to NL_NAME.
     */
    private static final int[] NL_KEY = {101, 115, 202, 505, 707, 715, 815, 909, 1208, 1223};
    private static final String[] NL_NAME = "春节 元宵节 龙抬头 端午节 七夕 中元节 中秋节 重阳节 腊八节 小年".split(" ");

    /**
     * 农历 1900..2100 年数据：bit16 闰月大(30天)，bit15..bit4 为一..十二月大小(1=30天)，bit3..0 为闰月月份。
     */
    private static final int[] LUNAR = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
            0x0d520};
    /** 各农历年正月初一距 1900-01-01 的天数（1900 年为 1900-01-31）。 */
    private static final long[] YEAR_START = new long[LUNAR.length + 1];

    static {
        // Day 30 is 1900-01-31, the first day of lunar 1900; each later entry adds one lunar
        // year's length.
        YEAR_START[0] = 30;
        for (int i = 0; i < LUNAR.length; i++) {
            // Each year starts as twelve 29-day months (348 days) plus its leap month's length,
            // which is 0 when there is no leap month.
            int y = 1900 + i, n = 348 + leapDays(y);
            // The masks 0x8000 down to 0x10 test the twelve month bits and add one day per 30-day
            // month. The final entry therefore marks the end of lunar 2100.
            for (int m = 0x8000; m > 0x8; m >>= 1) n += (LUNAR[i] & m) != 0 ? 1 : 0;
            YEAR_START[i + 1] = YEAR_START[i] + n;
        }
    }

    /**
     * 地球日心黄经 VSOP87 截断级数 L0..L2（Meeus 附录，1900..2100 年可略 L3 起各项），
     * 每组 A,B,C：A·cos(B+C·τ)·1e-8 rad，τ 为 J2000 起儒略千年。L1、L2 的负常数项把岁差改到 IAU2006。
     */
    private static final double[][] VSOP = {
            {175347046, 0, 0, 3341656, 4.6692568, 6283.07585, 34894, 4.6261, 12566.1517, 3497, 2.7441, 5753.3849,
                    3418, 2.8289, 3.5231, 3136, 3.6277, 77713.7715, 2676, 4.4181, 7860.4194, 2343, 6.1352, 3930.2097,
                    1324, 0.7425, 11506.7698, 1273, 2.0371, 529.691, 1199, 1.1096, 1577.3435, 990, 5.233, 5884.927,
                    902, 2.045, 26.298, 857, 3.508, 398.149, 780, 1.179, 5223.694, 753, 2.533, 5507.553,
                    505, 4.583, 18849.228, 492, 4.205, 775.523, 357, 2.92, 0.067, 317, 5.849, 11790.629,
                    284, 1.899, 796.298, 271, 0.315, 10977.079, 243, 0.345, 5486.778, 206, 4.806, 2544.314,
                    205, 1.869, 5573.143, 202, 2.458, 6069.777, 156, 0.833, 213.299, 132, 3.411, 2942.463,
                    126, 1.083, 20.775, 115, 0.645, 0.98, 103, 0.636, 4694.003, 102, 0.976, 15720.839,
                    102, 4.267, 7.114, 99, 6.21, 2146.17, 98, 0.68, 155.42, 86, 5.98, 161000.69, 85, 1.3, 6275.96,
                    85, 3.67, 71430.7, 80, 1.81, 17260.15, 79, 3.04, 12036.46, 75, 1.76, 5088.63, 74, 3.5, 3154.69,
                    74, 4.68, 801.82, 70, 0.83, 9437.76, 62, 3.98, 8827.39, 61, 1.82, 7084.9, 57, 2.78, 6286.6,
                    56, 4.39, 14143.5, 56, 3.47, 6279.55, 52, 0.19, 12139.55, 52, 1.33, 1748.02, 51, 0.28, 5856.48,
                    49, 0.49, 1194.45, 41, 5.37, 8429.24, 41, 2.4, 19651.05, 39, 6.17, 10447.39, 37, 6.04, 10213.29,
                    37, 2.57, 1059.38, 36, 1.71, 2352.87, 36, 1.78, 6812.77, 33, 0.59, 17789.85, 30, 0.44, 83996.85,
                    30, 2.74, 1349.87, 25, 3.16, 4690.48,
                    // 以下为补充项：对 ERFA epv00 在 1900..2100 年拟合的截断残差
                    24.3, 5.553, 550.56, 23.8, 3.65, 953.08, 23.8, 0.483, 8031.09, 23.7, 2.067, 3340.69,
                    23.3, 5.293, 4708.85, 21.4, 1.426, 16730.55, 20.8, 0.351, 281.96, 19.9, 5.21, 12167.78,
                    19.4, 3.835, 23581.97, 18.9, 5.386, 149854.36, 18.6, 5.621, 6313.03, 18.1, 4.017, 6265.91,
                    18, 2.209, 13368.26, 16.9, 3.894, 49.87, 16.2, 6.009, 11770.37, 16, 3.197, 7237.05,
                    15, 4.72, 135.48, 14.1, 4.364, 6681.38, 13.4, 1.889, 7632.5, 12.5, 6.041, 427.26,
                    12.2, 3.96, 230.12, 11.3, 0.16, 4164.18, 11.2, 1.055, 631.85, 10.3, 0.953, 11926.27},
            {628331966747.0, 0, 0, -1392.8, 0, 0, 206059, 2.678235, 6283.07585, 4303, 2.6351, 12566.1517,
                    425, 1.59, 3.523, 119, 5.796, 26.298, 109, 2.966, 1577.344, 93, 2.59, 18849.23, 72, 1.14, 529.69,
                    68, 1.87, 398.15, 67, 4.41, 5507.55, 59, 2.89, 5223.69, 56, 2.17, 155.42, 45, 0.4, 796.3,
                    36, 0.47, 775.52},
            {52919, 0, 0, -2514.3, 0, 0, 8720, 1.0721, 6283.0758, 309, 0.867, 12566.152}};

    /** IAU1980 章动 Δψ 主项：D, M, M', F, Ω 系数及振幅(0.0001″)。 */
    private static final int[] NUT = {0, 0, 0, 0, 1, -171996, -2, 0, 0, 2, 2, -13187, 0, 0, 0, 2, 2, -2274,
            0, 0, 0, 0, 2, 2062, 0, 1, 0, 0, 0, 1426, 0, 0, 1, 0, 0, 712, -2, 1, 0, 2, 2, -517, 0, 0, 0, 2, 1, -386,
            0, 0, 1, 2, 2, -301, -2, -1, 0, 2, 2, 217, -2, 0, 1, 0, 0, -158, -2, 0, 0, 2, 1, 129, 0, 0, -1, 2, 2, 123};
    /**
     * ΔT in seconds at five-year steps, 26 values in all; deltaT interpolates between neighbouring
     * entries.
     */
    private static final double[] DT = {-2.7, 3.9, 10.5, 17.2, 21.2, 23.6, 24.0, 23.9, 24.3, 26.8, 29.2, 31.1, 33.2,
            35.7, 40.2, 45.5, 50.5, 54.3, 56.9, 60.8, 63.8, 64.7, 66.1, 67.6, 69.4, 69.2};

    /**
     * Maps a year to its 24 term times. It is touched only inside the synchronized terms(), so
     * concurrent callers see complete entries.
     */
    private final Map<Integer, double[]> termCache = new HashMap<>();

    private CalendarInfo() {
    }

    public static CalendarInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the current date and time in the JVM's default time zone, unlike the solar terms,
     * which are in Beijing time.
     */
    public static DateInfo GetSysDateInfo() {
        Calendar c = Calendar.getInstance();
        DateInfo d = new DateInfo(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        d.hour = c.get(Calendar.HOUR_OF_DAY);
        d.minute = c.get(Calendar.MINUTE);
        return d;
    }

    /** 0 = 星期日 … 6 = 星期六（1900-01-01 为星期一）。 */
    public static int DayOfWeekFlag(DateInfo d) {
        // Day 0 was a Monday, hence the +1, and floorMod keeps dates before 1900 in 0..6. For
        // example, 2000-01-01 is day 36524, and 36525 mod 7 = 6, which is Saturday.
        return (int) Math.floorMod(LDaysFrom1900(d) + 1, 7L);
    }

    public static String DayOfWeek(DateInfo d) {
        return "星期" + WEEK.charAt(DayOfWeekFlag(d));
    }

    /** 距 1900-01-01 的天数（该日为 0），只看年月日。 */
    public static long LDaysFrom1900(DateInfo d) {
        // jdn(1900,1,1) is exactly 2415021, so that day maps to 0; hour and minute are ignored.
        return jdn(d.year, d.month, d.day) - 2415021;
    }

    public static int GetTianGanIndex(String s) {
        // Only a single character counts. null, empty or longer strings, and characters not in
        // GAN, all give -1.
        return s == null || s.length() != 1 ? -1 : GAN.indexOf(s);
    }

    /**
     * Follows the same rule as GetTianGanIndex, checked against ZHI.
     */
    public static int GetDiZhiIndex(String s) {
        return s == null || s.length() != 1 ? -1 : ZHI.indexOf(s);
    }

    /** 建除十二神：日支等于月支为"建"。 */
    public static String GetJianChuGod(int monthBranchIdx, int dayBranchIdx) {
        // The offset of the day branch from the month branch picks the god, and floorMod wraps
        // negative offsets. For example, month 寅 (2) and day 丑 (1) give 11, which is 闭.
        return String.valueOf(JIAN_CHU.charAt(Math.floorMod(dayBranchIdx - monthBranchIdx, 12)));
    }

    /**
     * 二十八宿值日，每日一宿，与七曜相合（房虚昴星值星期日，角值星期四）。
     * 相位依"七元禽星"：一元甲子日起虚，二元奎、三元毕、四元鬼、五元翼、六元氐、七元箕，
     * 即甲子日宿序 ≡ 2 (mod 4)；与七曜联立得 1900-01-01（甲戌，星期一）为心月狐，2000-01-01 为胃土雉。
     */
    public static String Get28Star(DateInfo d) {
        // The +4 places day 0 on index 4, and floorMod keeps pre-1900 dates non-negative.
        return STAR28[(int) Math.floorMod(LDaysFrom1900(d) + 4, 28L)];
    }

    /** 日柱：1900-01-01 为甲戌（序 10）。 */
    public String GetLlGZDay(DateInfo d) {
        // Computes the position in the 60-day cycle. For example, 2000-01-01 is day 36524, and
        // 36534 mod 60 = 54, which gives stem 4 and branch 6, 戊午.
        return ganZhi((int) Math.floorMod(LDaysFrom1900(d) + 10, 60L));
    }

    /** 月柱：以十二"节"所在之日起换月（小寒丑、立春寅…大雪子），年干按立春换年。 */
    public String GetLlGZMonth(DateInfo d) {
        long day = LDaysFrom1900(d);
        // Only this year's terms are needed, because a date before this year's 小寒 still lies in
        // the previous year's 大雪 month, which the j = -1 case covers.
        double[] t = terms(d.year);
        int j = -1;
        // The even indices are the twelve 节 (小寒, 立春 … 大雪). j ends as the last of them on or before
        // the date, or -1 if none has passed yet.
        for (int i = 0; i < 12; i++) if (termDay(t[2 * i]) <= day) j = i;
        // j = -1 gives 子, j = 0 gives 丑, and j = 1 gives 寅; before 立春 (j < 1) the stem comes from
        // the previous year.
        int branch = (j + 1) % 12, solarYear = j >= 1 ? d.year : d.year - 1;
        // The 寅 month's stem is (yearStem%5)*2+2, and it advances one per month after 寅. For
        // example, 2024-03-01 has j=1 and year stem 0, giving 丙寅. For 2024-01-10, j=0, branch 丑
        // and year 2023 with stem 9 give (8+2+11)%10 = 1, which is 乙丑.
        int stem = (Math.floorMod(solarYear - 4, 10) % 5 * 2 + 2 + Math.floorMod(branch - 2, 12)) % 10;
        return GAN.charAt(stem) + "" + ZHI.charAt(branch);
    }

    /** 时柱：23 点与 0 点为子时（仍用所给日干），甲己日起甲子。 */
    public String GetLlGZHourFrom24Timer(String dayStem, int hour24) {
        // An unknown stem gives an empty string rather than an exception.
        int s = GetTianGanIndex(dayStem);
        if (s < 0) return "";
        // Each branch covers two clock hours offset by one: 23 and 0 give 子, 1 and 2 give 丑, and
        // 13 and 14 give 未.
        int b = (hour24 + 1) / 2 % 12;
        // The stem of the 子 hour is (dayStem%5)*2. For example, stem 丙 (2) at hour 14 gives branch
        // 7 and stem (4+7)%10 = 1, which is 乙未.
        return GAN.charAt((s % 5 * 2 + b) % 10) + "" + ZHI.charAt(b);
    }

    /** 十二时辰（子..亥）黄黑道，格式 "吉 青龙"。 */
    public ArrayList<String> GetTimeJX(DateInfo d) {
        // start is the hour branch that takes 青龙. 子 and 午 days start at 申 (8), 丑 and 未 days start
        // at 戌, and each pair of day branches moves it two places.
        int b = ZHI.indexOf(GetLlGZDay(d).charAt(1)), start = (8 + 2 * (b % 6)) % 12;
        ArrayList<String> list = new ArrayList<>();
        for (int h = 0; h < 12; h++) {
            // g is how far hour h lies past start, and it selects both the god and its lucky flag.
            int g = (h - start + 12) % 12;
            list.add((LUCKY.charAt(g) == '1' ? "吉 " : "凶 ") + HOUR_GOD[g]);
        }
        return list;
    }

    public LunarInfo GetLunarInfoByYanLi(DateInfo d) {
        int[] l = lunar(LDaysFrom1900(d));
        // (year-4) puts 1984 on 甲子, and because the year comes from lunar(), dates before 正月初一
        // keep the previous year's stem and animal.
        int g = Math.floorMod(l[0] - 4, 10), z = Math.floorMod(l[0] - 4, 12);
        return new LunarInfo(l[3] == 1, (l[3] == 1 ? "闰" : "") + MONTH_NAME[l[1] - 1], dayName(l[2]),
                GAN.substring(g, g + 1), ZHI.substring(z, z + 1), ANIMAL.substring(z, z + 1));
    }

    /** 农历日期（闰月给出其月份数）。 */
    public DateInfo Lunar(DateInfo d) {
        int[] l = lunar(LDaysFrom1900(d));
        // Runs the same lunar() walk as GetLunarInfoByYanLi but drops the flag l[3]; isLeepMonth
        // there still distinguishes the leap month.
        return new DateInfo(l[0], l[1], l[2]);
    }

    public int getLeapDays(int lunarYear) {
        // Returns 0 when the year has no leap month, otherwise 29 or 30; years outside the table
        // throw.
        return leapDays(lunarYear);
    }

    public int getMonthDays(int lunarYear, int month) {
        // Month 1 tests bit 15 (0x8000) and month 12 tests bit 4 (0x10). This covers ordinary
        // months only; the leap month's length comes from getLeapDays.
        return (info(lunarYear) & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /** 当日的节气，若无则为其后第一个节气："立春 2024/2/4 16:27"。 */
    public String GetBefOrAferJieQi(DateInfo d) {
        long day = LDaysFrom1900(d);
        // Scans forward year by year, so a date after this year's 冬至 finds next year's 小寒.
        for (int y = d.year; ; y++) {
            double[] t = terms(y);
            for (int k = 0; k < 24; k++) {
                // Terms within a year are in time order, so the first one not before the date is
                // the nearest.
                if (termDay(t[k]) >= day) {
                    DateInfo r = toDate(t[k]);
                    // Hour and minute are zero-padded, as in 09:05, but the date parts are not.
                    return TERM[k] + " " + r.year + "/" + r.month + "/" + r.day + " "
                            + (r.hour < 10 ? "0" : "") + r.hour + (r.minute < 10 ? ":0" : ":") + r.minute;
                }
            }
        }
    }

    public FestivalInfo GetFestivalInfo(DateInfo d) {
        return festival(d, false);
    }

    /**
     * The simple form keeps only the first name found in each slot, while GetFestivalInfo joins
     * names with spaces.
     */
    public FestivalInfo GetFestivalInfoSimple(DateInfo d) {
        return festival(d, true);
    }

    /** 本年第几周，1 起；含 1 月 1 日的为第 1 周。 */
    public int GetNWeekInYear(boolean isMondayFirst, DateInfo d) {
        DateInfo jan1 = new DateInfo(d.year, 1, 1);
        // off is Jan 1's position within the week. Sunday-first weeks use the weekday flag
        // directly, and Monday-first weeks shift it so Monday is 0 and Sunday is 6.
        int off = (DayOfWeekFlag(jan1) + (isMondayFirst ? 6 : 0)) % 7;
        // For example, 2024-01-01 is a Monday. With Sunday-first weeks off is 1, so Saturday Jan 6
        // gives (5+1)/7+1 = week 1 and Sunday Jan 7 gives week 2.
        return (int) (LDaysFrom1900(d) - LDaysFrom1900(jan1) + off) / 7 + 1;
    }

    /** 公历 year 年第 type 个节气（0 小寒 … 23 冬至）的北京时间。 */
    public DateInfo getFestivalOfDateForType(int year, int type) {
        // A type outside 0..23 throws ArrayIndexOutOfBoundsException.
        return toDate(terms(year)[type]);
    }

    private FestivalInfo festival(DateInfo d, boolean simple) {
        FestivalInfo f = new FestivalInfo();
        long day = LDaysFrom1900(d);
        // Gregorian festivals match on month*100+day, so October 1 gives 1001, which is 国庆节.
        int md = d.month * 100 + d.day;
        for (int i = 0; i < GL_KEY.length; i++) if (GL_KEY[i] == md) f.strGlFtv = add(f.strGlFtv, GL_NAME[i], simple);
        double[] t = terms(d.year);
        // Only 清明 (index 6) and 冬至 (index 23) count as solar-term festivals.
        if (termDay(t[6]) == day) f.strJqFtv = TERM[6];
        if (termDay(t[23]) == day) f.strJqFtv = add(f.strJqFtv, TERM[23], simple);
        int[] l = lunar(day);
        // Days in a leap month never match a lunar festival, so 闰五月初五 is not 端午节.
        if (l[3] == 0) {
            md = l[1] * 100 + l[2];
            for (int i = 0; i < NL_KEY.length; i++) if (NL_KEY[i] == md) f.strNlFtv = add(f.strNlFtv, NL_NAME[i], simple);
        }
        // 除夕 is the day before a non-leap 正月初一, so it is found whether 腊月 has 29 or 30 days.
        int[] next = lunar(day + 1);
        if (next[1] == 1 && next[2] == 1 && next[3] == 0) f.strNlFtv = add(f.strNlFtv, "除夕", simple);
        return f;
    }

    private static String add(String a, String b, boolean simple) {
        // An empty slot takes the new name. Otherwise the simple form keeps the existing name, and
        // the full form appends the new one after a space.
        return a.isEmpty() ? b : simple ? a : a + " " + b;
    }

    private static String ganZhi(int i) {
        // Each i in 0..59 gives a distinct stem-branch pair, because 60 is the least common
        // multiple of 10 and 12.
        return GAN.charAt(i % 10) + "" + ZHI.charAt(i % 12);
    }

    private static String dayName(int d) {
        // Multiples of ten have fixed names. Other days take a tens prefix 初, 十 or 廿 plus a units
        // digit, so 21 becomes 廿一 and 15 becomes 十五.
        if (d % 10 == 0) return d == 10 ? "初十" : d == 20 ? "二十" : "三十";
        return "初十廿".charAt((d - 1) / 10) + "" + NUM.charAt((d - 1) % 10);
    }

    private static int info(int lunarYear) {
        // Rejects years outside 1900..2100, the span covered by LUNAR.
        if (lunarYear < 1900 || lunarYear >= 1900 + LUNAR.length) throw new IllegalArgumentException("lunar year " + lunarYear);
        return LUNAR[lunarYear - 1900];
    }

    private static int leapDays(int lunarYear) {
        int v = info(lunarYear);
        // The low four bits give the leap month, where 0 means none; bit 16 then decides whether
        // it has 30 or 29 days.
        return (v & 0xf) == 0 ? 0 : (v & 0x10000) != 0 ? 30 : 29;
    }

    /** 距 1900-01-01 的天数 → {农历年, 月, 日, 是否闰月(1/0)}。 */
    private int[] lunar(long day) {
        // Finds the last lunar year whose start falls on or before the day.
        int i = LUNAR.length - 1;
        while (i >= 0 && YEAR_START[i] > day) i--;
        // Days before 1900-01-31, or on or after the end of lunar 2100, throw.
        if (i < 0 || day >= YEAR_START[LUNAR.length]) throw new IllegalArgumentException("out of range: " + day);
        // off is the 0-based day within the lunar year.
        int y = 1900 + i, leap = info(y) & 0xf, off = (int) (day - YEAR_START[i]);
        // Walks the months in order, inserting the leap month right after the month it follows.
        // The loop ends within the year because YEAR_START was built from these same month
        // lengths. For example, with leap month 2, 二月 is followed by 闰二月, whose days return flag
        // 1, and then by 三月.
        for (int m = 1; ; m++) {
            int n = getMonthDays(y, m);
            if (off < n) return new int[]{y, m, off + 1, 0};
            off -= n;
            if (m == leap) {
                n = leapDays(y);
                if (off < n) return new int[]{y, m, off + 1, 1};
                off -= n;
            }
        }
    }

    private static long jdn(int y, int m, int d) {
        int a = (14 - m) / 12, mm = m + 12 * a - 3;
        long yy = y + 4800 - a;
        // Converts a Gregorian date to a Julian Day Number with integer arithmetic. January and
        // February count as months 10 and 11 of the previous year, so leap days fall at the end of
        // the year.
        return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
    }

    /** 北京时间儒略日 → 距 1900-01-01 的天数。 */
    private static long termDay(double jd) {
        // Julian days begin at noon, so adding 0.5 before flooring gives the civil day that
        // contains the Beijing-time instant.
        return (long) Math.floor(jd + 0.5) - 2415021;
    }

    /** 北京时间儒略日 → 日期时间（分钟四舍五入，不跨日）。 */
    private static DateInfo toDate(double jd) {
        long j = (long) Math.floor(jd + 0.5);
        // Takes the fraction of the civil day in minutes, capped at 1439. Rounding near midnight,
        // such as 23:59.7, therefore stays at 23:59 instead of rolling into the next day.
        int min = (int) Math.min(1439, Math.round((jd + 0.5 - j) * 1440));
        // This is the inverse of jdn, turning the day number back into a Gregorian year, month and
        // day.
        long a = j + 32044, b = (4 * a + 3) / 146097, c = a - 146097 * b / 4, dd = (4 * c + 3) / 1461,
                e = c - 1461 * dd / 4, m = (5 * e + 2) / 153;
        DateInfo r = new DateInfo((int) (100 * b + dd - 4800 + m / 10), (int) (m + 3 - 12 * (m / 10)),
                (int) (e - (153 * m + 2) / 5 + 1));
        r.hour = min / 60;
        r.minute = min % 60;
        return r;
    }

    /** 公历 year 年 24 节气的北京时间儒略日（按年缓存）。 */
    private synchronized double[] terms(int year) {
        double[] t = termCache.get(year);
        if (t == null) {
            t = new double[24];
            for (int k = 0; k < 24; k++) {
                // Term k sits at longitude 285+15k: 小寒 is 285°, 春分 is 0° and 冬至 is 270°. The first
                // guess starts at 6 January and adds about 15.22 days per term.
                double target = (285 + 15 * k) % 360, jde = jdn(year, 1, 6) - 0.5 + 15.2184 * k;
                for (int i = 0; i < 10; i++) {
                    double diff = target - sunLongitude(jde);
                    // Wraps diff into −180..180, which also removes the whole turns left in
                    // sunLongitude's unreduced value. For example, target 0 against 359.9 gives
                    // −359.9, which wraps to 0.1.
                    diff -= 360 * Math.floor((diff + 180) / 360);
                    // Converts degrees to days at a mean rate of 360° per 365.2422 days. It takes
                    // up to ten steps and stops once the error is under 1e-7°.
                    jde += diff * 365.2422 / 360;
                    if (Math.abs(diff) < 1e-7) break;
                }
                // Subtracts ΔT (seconds/86400) to go from dynamical time to UT, then adds 8 hours
                // for Beijing time. (k+0.5)/24 approximates the term's fraction of the year.
                t[k] = jde - deltaT(year + (k + 0.5) / 24) / 86400 + 8 / 24.0;
            }
            // The stored array is the one returned to every caller for that year.
            termCache.put(year, t);
        }
        return t;
    }

    /** 太阳视黄经（度），jde 为力学时儒略日：VSOP87 + 章动 + 光行差（Meeus 第 25、22 章）。 */
    private static double sunLongitude(double jde) {
        // tau counts Julian millennia from JD 2451545, and p carries tau^0, tau^1 and tau^2 for
        // the three series groups.
        double tau = (jde - 2451545) / 365250, l = 0, p = 1;
        for (double[] s : VSOP) {
            double sum = 0;
            // Each triple adds A·cos(B + C·tau), with the total in units of 1e-8 radian.
            for (int i = 0; i < s.length; i += 3) sum += s[i] * Math.cos(s[i + 1] + s[i + 2] * tau);
            l += sum * p;
            p *= tau;
        }
        // t is in Julian centuries. dpsi starts from −174.2·t·sin Ω, the time-varying part of
        // NUT's leading Ω row.
        double t = tau * 10, dpsi = -174.2 * t * Math.sin(Math.toRadians(125.04452 - 1934.136261 * t));
        double[] arg = {297.85036 + 445267.11148 * t, 357.52772 + 35999.05034 * t, 134.96298 + 477198.867398 * t,
                93.27191 + 483202.017538 * t, 125.04452 - 1934.136261 * t};
        // Each NUT row holds five multipliers of arg (D, M, M′, F, Ω) and an amplitude, and adds
        // amplitude·sin(combination) in units of 0.0001″.
        for (int i = 0; i < NUT.length; i += 6) {
            double a = 0;
            for (int j = 0; j < 5; j++) a += NUT[i + j] * arg[j];
            dpsi += NUT[i + 5] * Math.sin(Math.toRadians(a));
        }
        // Approximates the Sun–Earth distance in AU from the mean anomaly arg[1], which scales the
        // aberration.
        double r = 1.00014 - 0.01671 * Math.cos(Math.toRadians(arg[1])) - 0.00014 * Math.cos(Math.toRadians(2 * arg[1]));
        // Heliocentric longitude plus 180° gives the geocentric Sun. Nutation is added and
        // aberration 20.4898″/r is subtracted, all converted to degrees. The result is not reduced
        // to 0..360.
        return Math.toDegrees(l * 1e-8) + 180 + (dpsi * 1e-4 - 20.4898 / r) / 3600;
    }

    /** ΔT = TT − UT（秒）：1900..2025 每 5 年实测值插值，其后外推（2050 年后用 Espenak & Meeus 公式）。 */
    private static double deltaT(double y) {
        if (y < 2025) {
            // Years before 1900 clamp to the first value, and x counts five-year steps.
            double x = Math.max(0, y - 1900) / 5;
            int i = (int) x;
            // Interpolates linearly. For example, 2000.5 gives x = 20.1 and 63.8 + 0.9·0.1 = 63.89
            // s.
            return DT[i] + (DT[i + 1] - DT[i]) * (x - i);
        }
        // Continues from 69.2 s at 2025 and reaches 93.0 s at 2050.
        if (y < 2050) return 69.2 + (y - 2025) * 0.952;
        double u = (y - 1820) / 100;
        // At y = 2050, u = 2.3, giving −20 + 169.28 − 56.28 = 93.0, so this piece joins the
        // previous one without a jump.
        return -20 + 32 * u * u - 0.5628 * (2150 - y);
    }
}
