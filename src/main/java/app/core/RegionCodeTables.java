/*
 * All values are built once, during the class's static initialization. The 101 public string
 * constants come first, in declaration order. Then come the singleton, two private tags derived
 * from the CHINA and US locale strings, and four string arrays that are sorted in place before any
 * getter can return them. The getters hand out the stored arrays themselves, not copies.
 */
package app.core;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * App的全局字符串常量及排序后的字符串列表。
 */
public final class RegionCodeTables {

    /**
     * A method call initializes these fields, so they are not compile-time constants. Callers read
     * them at run time, and the first read of any member runs the whole static initialization,
     * including every decode and the four sorts. If anything there throws, the first access fails
     * with ExceptionInInitializerError and later ones fail with NoClassDefFoundError.
     */
    public static final String stringConstant001 = StringDecoder.decode("");
    public static final String stringConstant002 = StringDecoder.decode("");
    public static final String stringConstant003 = StringDecoder.decode("");
    public static final String stringConstant004 = StringDecoder.decode("");
    public static final String stringConstant005 = StringDecoder.decode("");
    public static final String stringConstant006 = StringDecoder.decode("");
    public static final String stringConstant007 = StringDecoder.decode("");
    public static final String stringConstant008 = StringDecoder.decode("");
    public static final String stringConstant009 = StringDecoder.decode("");
    public static final String stringConstant010 = StringDecoder.decode("");
    public static final String stringConstant011 = StringDecoder.decode("");
    public static final String stringConstant012 = StringDecoder.decode("");
    public static final String stringConstant013 = StringDecoder.decode("");
    public static final String stringConstant014 = StringDecoder.decode("");
    public static final String stringConstant015 = StringDecoder.decode("");
    public static final String stringConstant016 = StringDecoder.decode("");
    public static final String stringConstant017 = StringDecoder.decode("");
    public static final String stringConstant018 = StringDecoder.decode("");
    public static final String stringConstant019 = StringDecoder.decode("");
    public static final String stringConstant020 = StringDecoder.decode("");
    public static final String stringConstant021 = StringDecoder.decode("");
    public static final String stringConstant022 = StringDecoder.decode("");
    public static final String stringConstant023 = StringDecoder.decode("");
    public static final String stringConstant024 = StringDecoder.decode("");
    public static final String stringConstant025 = StringDecoder.decode("");
    public static final String stringConstant026 = StringDecoder.decode("");
    public static final String stringConstant027 = StringDecoder.decode("");
    public static final String stringConstant028 = StringDecoder.decode("");
    public static final String stringConstant029 = StringDecoder.decode("");
    public static final String stringConstant030 = StringDecoder.decode("");
    public static final String stringConstant031 = StringDecoder.decode("");
    public static final String stringConstant032 = StringDecoder.decode("");
    public static final String stringConstant033 = StringDecoder.decode("");
    public static final String stringConstant034 = StringDecoder.decode("");
    public static final String stringConstant035 = StringDecoder.decode("");
    public static final String stringConstant036 = StringDecoder.decode("");
    public static final String stringConstant037 = StringDecoder.decode("");
    public static final String stringConstant038 = StringDecoder.decode("");
    public static final String stringConstant039 = StringDecoder.decode("");
    public static final String stringConstant040 = StringDecoder.decode("");
    public static final String stringConstant041 = StringDecoder.decode("");
    public static final String stringConstant042 = StringDecoder.decode("");
    public static final String stringConstant043 = StringDecoder.decode("");
    public static final String stringConstant044 = StringDecoder.decode("");
    public static final String stringConstant045 = StringDecoder.decode("");
    public static final String stringConstant046 = StringDecoder.decode("");
    public static final String stringConstant047 = StringDecoder.decode("");
    public static final String stringConstant048 = StringDecoder.decode("");
    public static final String stringConstant049 = StringDecoder.decode("");
    public static final String stringConstant050 = StringDecoder.decode("");
    public static final String stringConstant051 = StringDecoder.decode("");
    public static final String stringConstant052 = StringDecoder.decode("");
    public static final String stringConstant053 = StringDecoder.decode("");
    public static final String stringConstant054 = StringDecoder.decode("");
    public static final String stringConstant055 = StringDecoder.decode("");
    public static final String stringConstant056 = StringDecoder.decode("");
    public static final String stringConstant057 = StringDecoder.decode("");
    public static final String stringConstant058 = StringDecoder.decode("");
    public static final String stringConstant059 = StringDecoder.decode("");
    public static final String stringConstant060 = StringDecoder.decode("");
    public static final String stringConstant061 = StringDecoder.decode("");
    public static final String stringConstant062 = StringDecoder.decode("");
    public static final String stringConstant063 = StringDecoder.decode("");
    public static final String stringConstant064 = StringDecoder.decode("");
    public static final String stringConstant065 = StringDecoder.decode("");
    public static final String stringConstant066 = StringDecoder.decode("");
    public static final String stringConstant067 = StringDecoder.decode("");
    public static final String stringConstant068 = StringDecoder.decode("");
    public static final String stringConstant069 = StringDecoder.decode("");
    public static final String stringConstant070 = StringDecoder.decode("");
    public static final String stringConstant071 = StringDecoder.decode("");
    public static final String stringConstant072 = StringDecoder.decode("");
    public static final String stringConstant073 = StringDecoder.decode("");
    public static final String stringConstant074 = StringDecoder.decode("");
    public static final String stringConstant075 = StringDecoder.decode("");
    public static final String stringConstant076 = StringDecoder.decode("");
    public static final String stringConstant077 = StringDecoder.decode("");
    public static final String stringConstant078 = StringDecoder.decode("");
    public static final String stringConstant079 = StringDecoder.decode("");
    public static final String stringConstant080 = StringDecoder.decode("");
    public static final String stringConstant081 = StringDecoder.decode("");
    public static final String stringConstant082 = StringDecoder.decode("");
    public static final String stringConstant083 = StringDecoder.decode("");
    public static final String stringConstant084 = StringDecoder.decode("");
    public static final String stringConstant085 = StringDecoder.decode("");
    public static final String stringConstant086 = StringDecoder.decode("");
    public static final String stringConstant087 = StringDecoder.decode("");
    public static final String stringConstant088 = StringDecoder.decode("");
    public static final String stringConstant089 = StringDecoder.decode("");
    public static final String stringConstant090 = StringDecoder.decode("");
    public static final String stringConstant091 = StringDecoder.decode("");
    public static final String stringConstant092 = StringDecoder.decode("");
    public static final String stringConstant093 = StringDecoder.decode("");
    public static final String stringConstant094 = StringDecoder.decode("");
    public static final String stringConstant095 = StringDecoder.decode("");
    public static final String stringConstant096 = StringDecoder.decode("");
    public static final String stringConstant097 = StringDecoder.decode("");
    public static final String stringConstant098 = StringDecoder.decode("");
    public static final String stringConstant099 = StringDecoder.decode("");
    public static final String stringConstant100 = StringDecoder.decode("");
    public static final String stringConstant101 = StringDecoder.decode("");

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final RegionCodeTables INSTANCE;
    private static final String CHINA_LOCALE_TAG;
    private static final String US_LOCALE_TAG;
    /**
     * The four arrays are in ascending String.compareTo order once class initialization finishes,
     * so no getter returns unsorted data.
     */
    private static final String[] listOne;
    private static final String[] listTwo;
    private static final String[] listThree;
    private static final String[] listFour;

    private RegionCodeTables() {
    }

    static {
        INSTANCE = new RegionCodeTables();

        // Locale.CHINA.toString() gives zh_CN. checkNotNullExpressionValue throws
        // NullPointerException on a null value, and replace with ignoreCase false swaps every
        // case-sensitive occurrence of the first string for the second.
        String cn = Locale.CHINA.toString();
        Intrinsics.checkNotNullExpressionValue(cn, StringDecoder.decode(""));
        CHINA_LOCALE_TAG = StringsKt.replace(cn, StringDecoder.decode(""),
                StringDecoder.decode(""),
                false);

        // The same derivation is done from Locale.US, whose toString() gives en_US.
        String us = Locale.US.toString();
        Intrinsics.checkNotNullExpressionValue(us, StringDecoder.decode(""));
        US_LOCALE_TAG = StringsKt.replace(us,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                false);

        // 32 entries; the order written here does not matter because the array is sorted below.
        listOne = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };

        // 14 entries, sorted below like the others.
        listTwo = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };

        // 36 entries.
        listThree = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };

        // 14 entries.
        listFour = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };

        // Sorting changes the arrays in place, and duplicates stay, next to each other. The order
        // compares UTF-16 code units, so uppercase letters come before lowercase ones, and a
        // lookup with Arrays.binarySearch on these arrays depends on this order.
        Arrays.sort(listOne);
        Arrays.sort(listTwo);
        Arrays.sort(listThree);
        Arrays.sort(listFour);
    }

    /**
     * This is the stored array, not a copy: writing into it changes it for every caller and can
     * break its sorted order. The same holds for the other three getters.
     */
    public final String[] getListOne() {
        return listOne;
    }

    public final String[] getListTwo() {
        return listTwo;
    }

    public final String[] getListThree() {
        return listThree;
    }

    public final String[] getListFour() {
        return listFour;
    }
}
