package app.core;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Builds the encoded extra parameters of an ad request.
 */
public final class ParamsBuilder {

  private boolean enabled;

  private final HashMap<String, String> extras = new HashMap<>();

  public final ParamsBuilder setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public final ParamsBuilder addExtras(Map<String, String> map) {
    if (map != null && !map.isEmpty()) {
      this.extras.putAll(map);
    }
    return this;
  }

  /**
   * Returns a BASE64-encoded JSON string representing the extra parameters.
   *
   * @return String representing the extra parameters, or null if the JSON could not be built.
   */
  public final String encode() {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(StringDecoder.decode(""), enabled);
      if (!extras.isEmpty()) {
        for (Map.Entry<String, String> entry : extras.entrySet()) {
          jsonObject.put(entry.getKey(), entry.getValue());
        }
      }

      String jsonString = jsonObject.toString();
      Intrinsics
          .checkNotNull(jsonString, StringDecoder.decode(""));

      byte[] bytes = jsonString.getBytes(Charsets.UTF_8);
      Intrinsics.checkNotNull(bytes,
          StringDecoder.decode(""));

      String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
      Intrinsics.checkNotNull(encoded,
          StringDecoder.decode(""));

      // Trims leading and trailing whitespace and control characters.
      int start = 0;
      int end = encoded.length() - 1;
      boolean startFound = false;
      while (start <= end) {
        boolean blank = encoded.charAt(startFound ? end : start) <= ' ';
        if (!startFound) {
          if (!blank) {
            startFound = true;
          } else {
            start++;
          }
        } else {
          if (!blank) {
            break;
          }
          end--;
        }
      }
      return encoded.substring(start, end + 1);
    } catch (JSONException e) {
      return null;
    }
  }

}
