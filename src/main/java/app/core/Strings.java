/*
 * Holds string constants, each produced by StringDecoder.decode when the class is initialised. It
 * also keeps one private value, exposed both through the static getValue and through the Accessor
 * singleton.
 */
package app.core;

public final class Strings {

    /**
     * All these run during class initialisation, so an exception in StringDecoder.decode would
     * surface as an initialisation error on first use of Strings.
     */
    public static final String stringConst01 = StringDecoder.decode("");
    public static final String stringConst02 = StringDecoder.decode("");
    public static final String stringConst03 = StringDecoder.decode("");
    public static final String stringConst04 = StringDecoder.decode("");
    public static final String stringConst05 = StringDecoder.decode("");

    public static final String stringConst06 = StringDecoder.decode("");
    public static final String stringConst07 = StringDecoder.decode("");
    public static final String stringConst08 = StringDecoder.decode("");
    public static final String stringConst09 = StringDecoder.decode("");
    public static final String stringConst10 = StringDecoder.decode("");

    public static final String stringConst11 = StringDecoder.decode("");
    public static final String stringConst12 = StringDecoder.decode("");
    public static final String stringConst13 = StringDecoder.decode("");
    public static final String stringConst14 = StringDecoder.decode("");
    public static final String stringConst15 = StringDecoder.decode("");

    public static final String stringConst16 = StringDecoder.decode("");
    public static final String stringConst17 = StringDecoder.decode("");
    public static final String stringConst18 = StringDecoder.decode("");
    public static final String stringConst19 = StringDecoder.decode("");
    public static final String stringConst20 = StringDecoder.decode("");

    public static final String stringConst21 = StringDecoder.decode("");
    public static final String stringConst22 = StringDecoder.decode("");
    public static final String stringConst23 = StringDecoder.decode("");
    public static final String stringConst24 = StringDecoder.decode("");
    public static final String stringConst25 = StringDecoder.decode("");


    public static final String stringConst26 = StringDecoder.decode("");
    public static final String stringConst27 = StringDecoder.decode("");
    public static final String stringConst28 = StringDecoder.decode("");

    /**
     * Assigned twice during class initialisation: here, then in the static block below, which runs
     * later because static initialisers run in textual order. getValue therefore returns the
     * block's result.
     */
    private static String currentValue = StringDecoder.decode("");

    public static final String getValue() {return currentValue;}
    /**
     * The only Accessor instance, since its constructor is private; its getValue delegates to
     * Strings.getValue.
     */
    public static final Accessor accessor = new Accessor();
    public static final class Accessor{
        private Accessor() {}
        public final String getValue() {return Strings.getValue();}}
 static { currentValue = StringDecoder.decode("");
    }
}
