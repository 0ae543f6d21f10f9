package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment, which ARouter's annotation processor looks up
 * by name. No route of this app is a fragment.
 */
public class Fragment {
}
