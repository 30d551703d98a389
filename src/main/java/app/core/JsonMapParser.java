/*
 * Converts JSON text whose top-level keys are decimal integers into a HashMap from each key to its
 * array value, written back out as JSON text. Keys that are empty, and values that are not
 * non-empty arrays, are skipped. parseJsonToMap runs on the shared INSTANCE and logs the finished
 * map when AppState.loggingEnabled is set. A JSON, number-format or null-pointer failure empties
 * the map and sends an event with the error text to AppState.reporter, so those three exception
 * types reach the caller only as an empty map.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * ****************************************************************************************
 * JsonMapParser
 *
 * Parses a JSON object whose keys are integers and whose values are arrays into a
 * {@code HashMap<Integer, String>} holding each non-empty array as JSON text.
 *
 * ****************************************************************************************
 */
public final class JsonMapParser
{
	// Strings
	private static String stringA = StringDecoder.decode("");
	private static String stringB = StringDecoder.decode("");
	private static String stringC = StringDecoder.decode("");
	/**
	 * Simple class name, used as the log tag when the parsed map is logged.
	 */
	private static final String TAG;

	/**
	 * Shared singleton; the private constructor keeps other code from creating more instances.
	 */
	public static final JsonMapParser INSTANCE;

	private JsonMapParser() {}

	static
	{
		INSTANCE = new JsonMapParser();
		TAG = JsonMapParser.class.getSimpleName();
		stringA = StringDecoder.decode("");
		stringB = StringDecoder.decode("");
		stringC = StringDecoder.decode("");
	}

	public final HashMap<Integer, String> parseJsonToMap(String text)
	{
		Intrinsics.checkNotNull(text, StringDecoder.decode(""));

		HashMap<Integer, String> resultMap = new HashMap<>();

		// Null or empty input returns the fresh empty map without touching the JSON parser, the
		// logger or the reporter.
		if (TextUtils.isEmpty(text))
		{
			return resultMap;
		}

		String errorMessage;
		try
		{
			JSONObject json = new JSONObject(text);
			// keys() follows the JSONObject's own order, but the result is a HashMap, so callers
			// get no order from it.
			Iterator<String> keys = json.keys();
			while (keys.hasNext())
			{
				String collection = keys.next();

				if (TextUtils.isEmpty(collection))
				{
					continue;
				}

				// optJSONArray returns null when the value is missing or is not an array, so both
				// {"3":"x"} and {"3":{}} skip key 3.
				JSONArray matchedEntry = json.optJSONArray(collection);

				// Empty arrays are dropped, so {"1":[]} adds nothing. A kept key that is not a
				// decimal integer, such as "a", makes parseInt throw, and the whole parse fails
				// rather than just that entry.
				if (matchedEntry == null || matchedEntry.length() <= 0)
				{
					continue;
				}

				// convert to integer key
				int offset = Integer.parseInt(collection);

				String jsonValue = matchedEntry.toString();
				Intrinsics.checkNotNullExpressionValue(jsonValue, StringDecoder.decode(""));

				// Keys "07" and "7" both parse to 7, so the one iterated later overwrites the
				// other.
				resultMap.put(offset, jsonValue);
			}

			// Log the parsed map when logging is enabled
			if (AppState.loggingEnabled == true)
			{
				AdLogger adLog = AdLogger.instance;
				String currentTag = TAG;
				Intrinsics.checkNotNullExpressionValue(currentTag, StringDecoder.decode(""));
				String message = StringDecoder.decode("");
				adLog.logInfoWithTag(currentTag, message + resultMap);
			}
			return resultMap;
		}
		catch (JSONException error)
		{
			error.printStackTrace();
			errorMessage = StringDecoder.decode("");
		}
		catch (NumberFormatException error)
		{
			error.printStackTrace();
			errorMessage = StringDecoder.decode("");
		}
		catch (NullPointerException error)
		{
			error.printStackTrace();
			errorMessage = StringDecoder.decode("");
		}

		// Reset result map
		resultMap.clear();

		// Report the parse failure
		Map<String, String> params = new HashMap<>();
		// The single parameter carries whichever message the matching catch block chose.
		params.put(StringDecoder.decode(""), errorMessage);
		EventLogger reporter = AppState.reporter;
		// With no reporter set, the failure shows only in the printed stack trace, and the caller
		// still receives the empty map.
		if (reporter != null)
		{
			String message = StringDecoder.decode("");
			reporter.logEvent(message, params);
		}

		return resultMap;
	}
}
