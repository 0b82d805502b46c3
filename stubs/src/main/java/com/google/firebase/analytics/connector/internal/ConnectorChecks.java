package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the analytics connector's checks, with the rules the public Analytics docs give:
 * names start with a letter and hold letters, digits and underscores (events and parameters up to
 * 40, user properties up to 24), "firebase_", "google_" and "ga_" are reserved prefixes, an event
 * has at most 25 String or number parameters, String values up to 100 characters.
 */
public final class ConnectorChecks {

    private static final List<String> ORIGINS = Arrays.asList("app", "fcm", "fiam", "fdl", "frc");
    private static final String[] PREFIXES = {"firebase_", "google_", "ga_"};
    private static final List<String> RESERVED_EVENTS = Arrays.asList("ad_activeview", "ad_click", "ad_exposure",
            "ad_impression", "ad_query", "ad_reward", "adunit_exposure", "app_clear_data", "app_exception", "app_install",
            "app_remove", "app_store_refund", "app_update", "app_upgrade", "dynamic_link_app_open", "dynamic_link_app_update",
            "dynamic_link_first_open", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss",
            "notification_foreground", "notification_open", "notification_receive", "os_update", "screen_view",
            "session_start", "user_engagement");
    private static final List<String> RESERVED_USER_PROPERTIES = Arrays.asList("first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "first_open_after_install");

    private ConnectorChecks() {
    }

    /** Is origin one of the known origins. */
    public static boolean isKnownOrigin(String origin) {
        return ORIGINS.contains(origin);
    }

    /** Event name and parameters well formed. */
    public static boolean isValidEvent(String name, Bundle params) {
        if (!valid(name, 40) || params.size() > 25)
            return false;
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // Only String and Number values pass here, so a Bundle array, such as the items
            // parameter that Analytics accepts for e-commerce events, is rejected.
            if (!valid(key, 40) || reserved(key) || !(value instanceof String || value instanceof Number))
                return false;
        }
        return true;
    }

    /** User property name allowed. */
    public static boolean isUserPropertyAllowed(String origin, String name) {
        // No value is passed in, so the 36-character limit that Analytics puts on user property
        // values is not checked here.
        return valid(name, 24) && !reserved(name) && !RESERVED_USER_PROPERTIES.contains(name);
    }

    /** Reserved event names and prefixes pass only from the origin that logs them (FCM, in-app messaging, dynamic links). */
    public static boolean isEventAllowedFromOrigin(String origin, String name, Bundle params) {
        if ("fcm".equals(origin) && name.startsWith("notification_") || "fiam".equals(origin) && name.startsWith("firebase_in_app_message_")
                || "fdl".equals(origin) && name.startsWith("dynamic_link_"))
            return true;
        return !reserved(name) && !RESERVED_EVENTS.contains(name);
    }

    /** Trims String values to 100 characters. */
    public static void trimStringValues(String origin, String name, Bundle params) {
        for (String key : new ArrayList<>(params.keySet()))
            if (params.get(key) instanceof String && params.getString(key).length() > 100)
                params.putString(key, params.getString(key).substring(0, 100));
    }

    private static boolean valid(String name, int max) {
        return name != null && name.length() <= max && name.matches("[A-Za-z][A-Za-z0-9_]*");
    }

    private static boolean reserved(String name) {
        for (String prefix : PREFIXES)
            if (name.startsWith(prefix))
                return true;
        return false;
    }
}
