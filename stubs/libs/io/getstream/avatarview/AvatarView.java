package io.getstream.avatarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for io.getstream:avatarview's AvatarView (not served by any registry): an image view,
 * as the only layout that holds one (user_offer_walls_fragment_item) uses it; no member of it is
 * called.
 */
public class AvatarView extends AppCompatImageView {
    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
