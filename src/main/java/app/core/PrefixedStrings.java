/*
 * Holds decoded strings, most built by putting a shared decoded prefix before a decoded suffix at
 * class load; text10 has no prefix. Getters return by field rather than by matching number:
 * getText02 returns text03, getText03 text05, getText04 text08, getText05 text09, getText06
 * text10.
 */
package app.core;

public final class PrefixedStrings {
    
    public static final PrefixedStrings INSTANCE = new PrefixedStrings();
    
    /**
     * Must stay above the text fields, since static initializers run in textual order and a
     * still-null prefix would be concatenated as the text null.
     */
    private static String prefix = StringDecoder.decode("");
    
    private static String text01 = prefix + StringDecoder.decode("");
    
    public final String getText01() {
        return text01;
    }
    private static String text02 = prefix + StringDecoder.decode("");
    
    public final String getText02() {
        return text03;
    }
    private static String text03 = prefix + StringDecoder.decode("");
    private static String text04 = prefix + StringDecoder.decode("");
    
    public final String getText03() {
        return text05;
    }
    private static String text05 = prefix + StringDecoder.decode("");
    private static String text06 = prefix + StringDecoder.decode("");
    private static String text07 = prefix + StringDecoder.decode("");
    
    public final String getText04() {
        return text08;
    }
    private static String text08 = prefix + StringDecoder.decode("");
    
    public final String getText05() {
        return text09;
    }
    private static String text09 = prefix + StringDecoder.decode("");
    
    public final String getText06() {
        return text10;
    }
    private static String text10 = StringDecoder.decode("");
    
    private PrefixedStrings() {
    }
}
