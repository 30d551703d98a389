package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Job S10: the in-house ad server's answers are read by the app's own parsers: a JSON answer
 * stops at its hidden status field (the request fails as "server did not return ok"), a VAST
 * document at the XML reader's hidden encoding name (the video ad fails to parse).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpAdLoaderTest {

    private static final String JSON = "{\"code\":0,\"success\":true,\"ads\":[{\"id\":\"a1\",\"type\":1}]}";
    private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdSystem>house</AdSystem>"
            + "<Impression>https://ads.example/imp</Impression><Creatives><Creative><Linear>"
            + "<Duration>00:00:15</Duration><MediaFiles><MediaFile type=\"video/mp4\" width=\"640\" height=\"360\">"
            + "https://ads.example/v.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";

    @Test
    public void serverAnswersStopAtTheirHiddenNames() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpAdLoader loader = new HttpAdLoader(context) {
            @Override
            protected String fetchBody(DeviceInfo4 deviceInfo) {
                return JSON;
            }
        };
        final List<ActionTarget> errors = new ArrayList<>();
        loader.setListener(new AdLoader2.AdLoadListener() {
            @Override
            public void onAdLoaded(ResponseData2 data) {
                fail("loaded without reading the status");
            }

            @Override
            public void onAdFailed(AdException error) {
                errors.add(error.getTarget());
            }
        });
        loader.load("slot-1", "3", "request-1", null);
        for (int i = 0; i < 300 && errors.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(-1, new ApiResponseParser("request-1", "3").parseResponse(JSON).status);
        assertEquals("[" + ActionTarget.ERROR_NETWORK_SEVER_RETURN_NOT_OK + "]", errors.toString());

        try {
            new XmlResultParser().parse(VAST);
            fail("the VAST reader went past its encoding name");
        } catch (XmlPullParserException hiddenEncoding) {
            // XmlResultParser.parse: setInput(stream, <hidden encoding>)
        }
        try {
            new AdResponseParser2("https://ads.example/vast", new AppSettings3(context), new AdTarget()).parseAdXml(VAST);
            fail("parsed a VAST document");
        } catch (AdException videoAd) {
            assertEquals(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR, videoAd.getTarget());
        }
    }
}
