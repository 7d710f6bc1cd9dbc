/*
 * Inflates the usage-access panel without a parent and keeps its root and the access button.
 * findViewById leaves accessButton null if the layout lacks that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.zalnodex.giftcodefree.R;

/** Binding for permission_view (the usage-access panel). */
public final class PermissionViewBinding implements ViewBinding {
    private final View rootView;
    public final Button accessButton;

    private PermissionViewBinding(View rootView) {
        this.rootView = rootView;
        accessButton = rootView.findViewById(R.id.access_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes are ignored until the view is added to a
     * container.
     */
    public static PermissionViewBinding inflate(LayoutInflater inflater) {
        return new PermissionViewBinding(inflater.inflate(R.layout.permission_view, null, false));
    }
}
