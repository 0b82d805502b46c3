package android.support.v4.app;

/** Empty stand-in for the old support-library FragmentActivity that Glide 3.7.0 names, so javac can compile. */
public class FragmentActivity extends android.app.Activity {
}
