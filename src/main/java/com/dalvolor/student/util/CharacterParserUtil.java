/*
 * One instance, created on first use, holds a single output format set up once in the constructor.
 * getSelling walks the input one char at a time, asks pinyin4j for each char's readings, and
 * appends the first reading, or the char itself when there is none.
 */
package com.dalvolor.student.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin (without tones; other characters are kept), for the contacts' letter
 * index and pinyin search.
 */
public class CharacterParserUtil {
    private static CharacterParserUtil instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParserUtil() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 gives "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized CharacterParserUtil getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtil();
        }
        return instance;
    }

    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                // Non-Chinese chars give null here. For a char with several readings, only the
                // first array entry is used below.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached with the format above
            }
            if (pinyin != null && pinyin.length > 0) {
                buffer.append(pinyin[0]);
            } else {
                // Letters, digits and punctuation pass through, so "张a1" gives "zhanga1". A null
                // chs throws on toCharArray.
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
