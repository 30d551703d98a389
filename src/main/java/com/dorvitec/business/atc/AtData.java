package com.dorvitec.business.atc;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import app.core.TouchEventRecord;

/**
 * One touch gesture of the device integrity report (TouchRecorder): the kind of touch, its
 * sampled records (mes) and how many records the gesture had. ReportUploader caches it as a file
 * (serialized) and uploads it as JSON.
 */
public final class AtData implements Serializable {
    private final String pkg;
    private final int type;
    private final ArrayList<TouchEventRecord> mes;
    private final int count;

    public AtData(Context context, int type, ArrayList<TouchEventRecord> mes, int count) {
        this.pkg = context.getPackageName();
        this.type = type;
        this.mes = mes;
        this.count = count;
    }

    public final ArrayList<TouchEventRecord> getMes() {
        return mes;
    }

    @Override
    public String toString() {
        return "AtData{pkg=" + pkg + ", type=" + type + ", count=" + count + ", mes=" + (mes != null ? mes.size() : 0) + "}";
    }
}
