package item;

import android.content.Context;

import q2.AppItemView;

/** An active app's details, shown in the AppsPrize dialog; its button plays the app. */
public final class AppItemMaterialContent extends AppItemView {
    public AppItemMaterialContent(Context context) {
        super(context);
    }
}
