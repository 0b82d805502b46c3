package androidx.annotation;

/**
 * Stand-in for the SDK's RecentlyNonNull marker (no served artifact holds it); it marks and does
 * nothing.
 */
public @interface RecentlyNonNull {
}
