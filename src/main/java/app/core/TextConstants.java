package app.core;

public class TextConstants {
    // Decoded text, followed by a second decoded part with two patterns removed
    public static final String text = StringDecoder.decode("")
            +StringDecoder.decode("").replaceAll(StringDecoder.decode(""),"")
                    .replaceAll(StringDecoder.decode(""),"");
}
