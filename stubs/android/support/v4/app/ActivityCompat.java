package android.support.v4.app;

/**
 * Stand-in for the old support library's ActivityCompat, which ARouter calls to start activities:
 * AndroidX's does the work.
 */
public class ActivityCompat extends androidx.core.app.ActivityCompat {
}
