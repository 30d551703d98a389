package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BatteryMonitor {

    public static final Holder INSTANCE = new Holder(null);
    private static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0) BatteryStatusFactory.INSTANCE);
    private static long refreshIntervalMs = 120_000L;
    private static int unknownValue = -1;
    private final IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
    private final BatteryStatus status = new BatteryStatus();
    private long lastUpdate;

    private static final Gson gson = new Gson();

    public final class BatteryStatus implements Serializable {
        private Integer status;
        private Integer health;
        private Boolean present;
        private Integer level;
        private Integer scale;
        private Integer plugged;
        private Integer voltage;
        private Integer temperature;
        private String technology;

        public final Integer getStatus$venice() {
            return status;
        }

        public final void setStatus$venice(Integer status) {
            this.status = status;
        }

        public final Integer getHealth$venice() {
            return health;
        }

        public final void setHealth$venice(Integer health) {
            this.health = health;
        }

        public final Boolean getPresent$venice() {
            return present;
        }

        public final void setPresent$venice(Boolean present) {
            this.present = present;
        }

        public final Integer getLevel$venice() {
            return level;
        }

        public final void setLevel$venice(Integer level) {
            this.level = level;
        }

        public final Integer getScale$venice() {
            return scale;
        }

        public final void setScale$venice(Integer scale) {
            this.scale = scale;
        }

        public final Integer getPlugged$venice() {
            return plugged;
        }

        public final void setPlugged$venice(Integer plugged) {
            this.plugged = plugged;
        }

        public final Integer getVoltage$venice() {
            return voltage;
        }

        public final void setVoltage$venice(Integer voltage) {
            this.voltage = voltage;
        }

        public final Integer getTemperature$venice() {
            return temperature;
        }

        public final void setTemperature$venice(Integer temperature) {
            this.temperature = temperature;
        }

        public final String getTechnology$venice() {
            return technology;
        }

        public final void setTechnology$venice(String technology) {
            this.technology = technology;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(status);
            sb.append(StringDecoder.decode(""));
            sb.append(health);
            sb.append(StringDecoder.decode(""));
            sb.append(present);
            sb.append(StringDecoder.decode(""));
            sb.append(level);
            sb.append(StringDecoder.decode(""));
            sb.append(scale);
            sb.append(StringDecoder.decode(""));
            sb.append(plugged);
            sb.append(StringDecoder.decode(""));
            sb.append(voltage);
            sb.append(StringDecoder.decode(""));
            sb.append(temperature);
            sb.append(StringDecoder.decode(""));
            sb.append(technology);
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            return sb.toString();
        }

        public final String toJsonString() {
            String json = BatteryMonitor.getGson().toJson(this);
            Intrinsics.checkNotNullExpressionValue(json, StringDecoder.decode(""));
            return json;
        }
    }

    public static final class Holder {
        static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Holder.class), StringDecoder.decode(""), StringDecoder.decode("")))};

        private Holder() {
        }

        public Holder(DefaultConstructorMarker marker) {
            this();
        }

        public final BatteryMonitor getInstance() {
            Lazy lazy = getLazyInstance();
            KProperty property = delegatedProperties[0];
            return (BatteryMonitor) lazy.getValue();
        }
    }

    private BatteryMonitor() {
    }

    public BatteryMonitor(DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final Gson getGson() {
        return gson;
    }

    private final void refreshIfStale(Context context) {
        long now = System.currentTimeMillis();
        if (now - lastUpdate < refreshIntervalMs) {
            return;
        }
        fetchStatus(context);
    }

    private final void fetchStatus(Context context) {
        Intent intent = context.registerReceiver(null, filter);
        if (intent != null) {
            applyIntent(intent);
            lastUpdate = System.currentTimeMillis();
        }
    }

    private final void applyIntent(Intent intent) {
        status.setStatus$venice(intent.getIntExtra(StringDecoder.decode(""), unknownValue));
        status.setHealth$venice(intent.getIntExtra(StringDecoder.decode(""), unknownValue));
        status.setPresent$venice(intent.getBooleanExtra(StringDecoder.decode(""), true));
        status.setLevel$venice(intent.getIntExtra(StringDecoder.decode(""), unknownValue));
        status.setScale$venice(intent.getIntExtra(StringDecoder.decode(""), unknownValue));
        status.setPlugged$venice(intent.getIntExtra(StringDecoder.decode(""), unknownValue));
        status.setVoltage$venice(intent.getIntExtra(StringDecoder.decode(""), unknownValue));
        status.setTemperature$venice(intent.getIntExtra(StringDecoder.decode(""), unknownValue));
        status.setTechnology$venice(intent.getStringExtra(StringDecoder.decode("")));
        if (AppState.loggingEnabled) {
            AdLogger.instance.logInfo(status.toString());
        }
    }

    public final BatteryStatus getStatus(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        refreshIfStale(context);
        return status;
    }
}
