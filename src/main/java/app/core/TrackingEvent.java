/*
 * Event record filled from its constructor and from device readings, then turned into a string map
 * of request parameters. create adds the package name, MCC and MNC from DeviceInfo5 plus the
 * caller's timestamp. toParams writes every field under decoded keys and adds the current time and
 * one constant entry. When DebugFlags.enabled is true, it passes the map through RequestSigner.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TrackingEvent {
   public String appId;
   public int sequence;
   public String eventName;
   public String eventLabel;
   public String eventCategory;
   public String eventAction;
   public String appVersion;
   public String networkType;
   public String carrier;
   /**
    * Never set in this class, so toParams sends whatever a caller assigned, null by default.
    */
   public String locale;
   public String sdkVersion = StringDecoder.decode("");
   public long timestamp;

   /**
    * Arguments are stored crosswise: value goes to eventCategory and category to eventAction,
    * while label goes to eventLabel.
    */
   public TrackingEvent(String eventName, String label, String value, String category, String appId, int sequence) {
      this.eventName = eventName;
      this.eventLabel = label;
      this.eventCategory = value;
      this.eventAction = category;
      this.appId = appId;
      this.sequence = sequence;
   }

   public static TrackingEvent create(Context context, String eventName, String category, String value, String label, String appId, int sequence, long timestamp) {
      // Passes label and category in the constructor's order, so eventAction ends up holding
      // category and eventCategory holds value.
      TrackingEvent event = new TrackingEvent(eventName, label, value, category, appId, sequence);
      // appVersion holds the package name, networkType the MCC and carrier the MNC.
      event.appVersion = DeviceInfo5.getPackageName(context);
      event.networkType = DeviceInfo5.getMcc(context);
      event.carrier = DeviceInfo5.getMnc(context);
      event.timestamp = timestamp;
      return event;
   }

   public Map<String, String> toParams() {
      Map<String, String> params = new HashMap<>();
      String value = this.appId;
      params.put(StringDecoder.decode(""), value);
      StringBuilder builder = new StringBuilder();
      int sequence = this.sequence;
      // Appending "" only turns the number into text, e.g. sequence 7 gives "7".
      value = builder.append(sequence).append("").toString();
      params.put(StringDecoder.decode(""), value);
      value = this.eventName;
      params.put(StringDecoder.decode(""), value);
      builder = new StringBuilder();
      // Two times are sent: the moment toParams runs, and the timestamp stored by create.
      long time = System.currentTimeMillis();
      value = builder.append(time).append("").toString();
      params.put(StringDecoder.decode(""), value);
      value = this.eventAction;
      params.put(StringDecoder.decode(""), value);
      builder = new StringBuilder();
      time = this.timestamp;
      value = builder.append(time).append("").toString();
      params.put(StringDecoder.decode(""), value);
      value = this.eventLabel;
      params.put(StringDecoder.decode(""), value);
      value = this.eventCategory;
      params.put(StringDecoder.decode(""), value);
      value = this.appVersion;
      params.put(StringDecoder.decode(""), value);
      value = this.networkType;
      params.put(StringDecoder.decode(""), value);
      value = this.carrier;
      params.put(StringDecoder.decode(""), value);
      value = this.sdkVersion;
      params.put(StringDecoder.decode(""), value);
      value = this.locale;
      params.put(StringDecoder.decode(""), value);
      value = StringDecoder.decode("");
      params.put(StringDecoder.decode(""), value);
      // With the flag on, the map returned is RequestSigner's result rather than this one.
      return DebugFlags.enabled.booleanValue() ? RequestSigner.buildSignedParams(params) : params;
   }
}
