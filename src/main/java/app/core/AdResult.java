package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What an in-house ad reports about itself once shown: its items and extra values, sent on by
 * AdEventReporter.reportAdInfo.
 */
public final class AdResult {
    public List<String> items;
    public Map<String, Object> extras;

    public void setData(List<String> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put("label", label);
    }
}
