// Stand-in for AndroidX's fragment host activity: an activity whose lifecycle takes observers.
package androidx.fragment.app;

import activity.BaseActivity;

public class j_2 extends BaseActivity {
}
