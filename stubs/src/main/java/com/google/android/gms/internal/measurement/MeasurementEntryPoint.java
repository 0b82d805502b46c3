package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** Stand-in for the measurement entry point: getInstance builds it, getSdk gives its measurement service. */
public class MeasurementEntryPoint {

    private final AppMeasurementSdk measurement = new AppMeasurementSdk();

    private MeasurementEntryPoint(Bundle params) {
        if (params != null && params.containsKey("dataCollectionDefaultEnabled"))
            measurement.setMeasurementEnabled(params.getBoolean("dataCollectionDefaultEnabled"));
    }

    public static MeasurementEntryPoint getInstance(Context context, String tag, String appId, String origin, Bundle params) {
        return new MeasurementEntryPoint(params);
    }

    public AppMeasurementSdk getSdk() {
        return measurement;
    }
}
