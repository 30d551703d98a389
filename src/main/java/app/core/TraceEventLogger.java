/*
 * Forwards each event's name, value and a copy of its context map to the event tracker held by
 * AppHolder.services. When those services report debug mode, it first builds a multi-line text
 * summary from chosen context entries and stores it in the stats store. The entries are picked by
 * comparing value and a derived val against decoded constants. The summary does not change what is
 * forwarded.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a summary of each event while enabled and forwards the event to the reporter.
 */
public   final class TraceEventLogger implements TraceEventSender {

    TraceEventLogger() {
    }

    /**
     * Logs an event with associated data.
     *
     * @param name The name of the event
     * @param value The event value
     * @param context Additional event context data
     */
    @Override
    public final  void send(String name,
            String value,
            Map<String, String> context) {


        // Copies context so the tracker gets its own HashMap; a null context throws here, before
        // anything is logged.
        final Map<String,String> event = new HashMap<>();

        for (Map.Entry<String, String> entry: context.entrySet()){
            event.put(entry.getKey(),entry.getValue());
        }

        if(AppHolder.services.isDebug()) {
            // val is the value shown in the summary: a decoded constant when value matches one,
            // otherwise a context entry if it is present, otherwise value itself.
            final String val = value.equals(StringDecoder.decode("")) ? StringDecoder.decode("") : (context.get(StringDecoder.decode("")) == null ? value : context.get(StringDecoder.decode("")));

            final StringBuilder sb = new StringBuilder();
            // placement falls back to a decoded default when its entry is absent, so the substring
            // below never works on null.
            final String placement = context.get(StringDecoder.decode(""))==null ? StringDecoder.decode("") : context.get(StringDecoder.decode(""));
            // key is placement up to the first occurrence of a decoded marker, or the whole string
            // when the marker does not occur.
            int index = placement.contains(StringDecoder.decode("")) ? placement.indexOf(StringDecoder.decode("")) :  placement.length();
            final String key = placement.substring(0, index);
            // Which context entry becomes revenue depends on the same test of value used below;
            // revenue is null when that entry is missing.
            String revenue = context.get(value.equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""));

            sb.append(String.format(StringDecoder.decode(""), context.get(StringDecoder.decode(""))));
            sb.append(String.format(StringDecoder.decode(""), revenue));
            if(value.equals(StringDecoder.decode(""))){
                sb.append(String.format(StringDecoder.decode(""), value));
                sb.append(String.format(StringDecoder.decode(""), val));
            }else{
                sb.append(String.format(StringDecoder.decode(""), value));
                sb.append(String.format(StringDecoder.decode(""), val));

            }
            sb.append(String.format(StringDecoder.decode(""), key));

            // Missing context entries are replaced by decoded defaults, so each field appended
            // here is present even when context lacks it.
            if(val.contains(StringDecoder.decode(""))){
                sb.append(StringDecoder.decode(""));
                String m = context.get(StringDecoder.decode(""));
                sb.append(m == null ? StringDecoder.decode("") : m);

            }
            else{
                sb.append(StringDecoder.decode(""));
                String m = context.get(StringDecoder.decode(""));
                sb.append(m == null ? StringDecoder.decode("") : m);

            }

            // At most one of these three tests adds a line, and the first one that matches wins.
            if(value.equals(StringDecoder.decode(""))){
                sb.append(StringDecoder.decode(""));
                String m = context.get(StringDecoder.decode(""));
                sb.append(m==null ? StringDecoder.decode("") : m);
            }
            else if(val.equals(StringDecoder.decode(""))){
                sb.append(StringDecoder.decode(""));
                String m = context.get(StringDecoder.decode(""));
                sb.append(m==null ? StringDecoder.decode("") : m);
            }
            else if(value.equals(StringDecoder.decode(""))){
                sb.append(StringDecoder.decode(""));
                String m = context.get(StringDecoder.decode(""));
                sb.append(m==null ? StringDecoder.decode("") : m);
            }
            // After the newline, a second part is added only when val contains a marker or value
            // matches a constant; otherwise the summary ends here.
            sb.append("\n");
            if(val.contains(StringDecoder.decode(""))){
                sb.append(StringDecoder.decode(""));
                String m = context.get(StringDecoder.decode(""));
                sb.append(m == null ? StringDecoder.decode("") : m);
                sb.append(StringDecoder.decode(""));
                m = context.get(StringDecoder.decode(""));
                sb.append(m == null ? StringDecoder.decode("") : m);
                sb.append(StringDecoder.decode(""));
                m = context.get(StringDecoder.decode(""));
                sb.append(m == null ? StringDecoder.decode("") : m);
                if(val.contains(StringDecoder.decode(""))){
                    sb.append(StringDecoder.decode(""));
                    // Unlike the entries above, this one is appended without a default, so a
                    // missing entry is written as the text null.
                    sb.append(context.get(StringDecoder.decode("")));
                }
            }else if(value.equals(StringDecoder.decode(""))){
                sb.append(StringDecoder.decode(""));
                String m = context.get(StringDecoder.decode(""));
                sb.append(m == null ? StringDecoder.decode("") : m);
            }
             // Only reached in debug mode, and always before the event is forwarded.
             AppHolder.services.getStatsStore().put(StringDecoder.decode(""), sb.toString());
        }
        // Forwarding runs whether or not debug is on, and passes the raw value, not val.
        AppHolder.services.getEventTracker().logEvent(name, value, (Map) event);
    }

    /**
     * Returns the tag supplied by the tracking service.
     *
     * @return The tag string
     */
    public final  String getTag() {
        // Read from the session on each call, so later session changes show up.
        return AppHolder.services.getSession().getTag();
    }
}
