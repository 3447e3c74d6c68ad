// Stand-in for androidx.viewbinding (Google's repository only, not served here); PermissionX's
// generated dialog bindings implement it.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
