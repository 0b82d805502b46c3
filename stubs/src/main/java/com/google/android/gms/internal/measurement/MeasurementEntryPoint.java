package c.b.b.b.e.f;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.a.a_2;

/** Stand-in for the measurement entry point: v builds it, w gives its measurement service. */
public class g0 {

    private final a_2 measurement = new a_2();

    private g0(Bundle params) {
        if (params != null && params.containsKey("dataCollectionDefaultEnabled"))
            measurement.u(params.getBoolean("dataCollectionDefaultEnabled"));
    }

    public static g0 v(Context context, String tag, String appId, String origin, Bundle params) {
        return new g0(params);
    }

    public a_2 w() {
        return measurement;
    }
}
