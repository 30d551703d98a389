/*
 * Holds text constants decoded once through StringDecoder when the class loads, plus two strings
 * derived from the standard US and English locales. Only a few values have getters, and getter
 * numbers do not follow field numbers: getText52 returns text01 and getText53 returns text02.
 * Every field is static, so the single INSTANCE just gives object-style access to shared values.
 */
package app.core;

import java.util.Locale;

public final class AppStrings {
    
    /**
     * Sole instance, since the constructor is private; the getters are instance methods over
     * static fields.
     */
    public static final AppStrings INSTANCE = new AppStrings();
    
    /**
     * Locale.US.toString() yields language and country joined by an underscore, en_US, and replace
     * then substitutes one decoded string for another in that text.
     */
    private static final String usLocaleText = Locale.US.toString().replace(StringDecoder.decode(""), StringDecoder.decode(""));
    public final String getUsLocaleText() {
        return usLocaleText;
    }
    /**
     * Locale.ENGLISH has no country, so its toString() is just en before the same kind of
     * replacement.
     */
    private static final String englishLocaleText = Locale.ENGLISH.toString().replace(StringDecoder.decode(""), StringDecoder.decode(""));
    public final String getEnglishLocaleText() {
        return englishLocaleText;
    }
    
    /**
     * Decoded a single time during class initialization and reused for the life of the process
     * rather than decoded on each getter call.
     */
    private static String text01 = StringDecoder.decode("");
    public final String getText52() {
        return text01;
    }
    private static String text02 = StringDecoder.decode("");
    public final String getText53() {
        return text02;
    }
    /**
     * Decoded at class load like the fields above; being private with no getter here, they can be
     * read only from within AppStrings.
     */
    private static String text03 = StringDecoder.decode("");
    private static String text04 = StringDecoder.decode("");
    private static String text05 = StringDecoder.decode("");
    private static String text06 = StringDecoder.decode("");
    private static String text07 = StringDecoder.decode("");
    private static String text08 = StringDecoder.decode("");
    private static String text09 = StringDecoder.decode("");
    private static String text10 = StringDecoder.decode("");
    private static String text11 = StringDecoder.decode("");
    private static String text12 = StringDecoder.decode("");
    private static String text13 = StringDecoder.decode("");
    private static String text14 = StringDecoder.decode("");
    private static String text15 = StringDecoder.decode("");
    private static String text16 = StringDecoder.decode("");
    private static String text17 = StringDecoder.decode("");
    private static String text18 = StringDecoder.decode("");
    private static String text19 = StringDecoder.decode("");
    private static String text20 = StringDecoder.decode("");
    private static String text21 = StringDecoder.decode("");
    private static String text22 = StringDecoder.decode("");
    private static String text23 = StringDecoder.decode("");
    private static String text24 = StringDecoder.decode("");
    private static String text25 = StringDecoder.decode("");
    private static String text26 = StringDecoder.decode("");
    private static String text27 = StringDecoder.decode("");
    private static String text28 = StringDecoder.decode("");
    private static String text29 = StringDecoder.decode("");
    private static String text30 = StringDecoder.decode("");
    private static String text31 = StringDecoder.decode("");
    private static String text32 = StringDecoder.decode("");
    private static String text33 = StringDecoder.decode("");
    private static String text34 = StringDecoder.decode("");
    private static String text35 = StringDecoder.decode("");
    private static String text36 = StringDecoder.decode("");
    private static String text37 = StringDecoder.decode("");
    private static String text38 = StringDecoder.decode("");
    private static String text39 = StringDecoder.decode("");
    private static String text40 = StringDecoder.decode("");
    private static String text41 = StringDecoder.decode("");
    private static String text42 = StringDecoder.decode("");
    private static String text43 = StringDecoder.decode("");
    private static String text44 = StringDecoder.decode("");
    private static String text45 = StringDecoder.decode("");
    private static String text46 = StringDecoder.decode("");
    private static String text47 = StringDecoder.decode("");
    private static String text48 = StringDecoder.decode("");
    private static String text49 = StringDecoder.decode("");
    private static String text50 = StringDecoder.decode("");
    private static String text51 = StringDecoder.decode("");
    
    /**
     * Private so that INSTANCE stays the only object of this type.
     */
    private AppStrings() { }
}
