/*
 * A one-argument function object for an item's button: it ignores the item it receives and opens
 * the installed app whose package name it was built with, using the content view's context.
 */
package listener;

import item.AppItemMaterialContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.AppsPrizeApp;

import util.AppLauncher;

/** The button of an active app's details: launches the app. */
public final class AppItemButtonHandler extends Lambda implements Function1 {
    public final AppItemMaterialContent content;
    public final AppsPrizeApp app;

    public AppItemButtonHandler(AppItemMaterialContent content, AppsPrizeApp app) {
        // super(1) records the arity that Kotlin's Lambda reports for this function.
        super(1);
        this.content = content;
        this.app = app;
    }

    @Override
    public final Object invoke(Object item) {
        // The launch target comes from the stored app, not from the argument.
        AppLauncher.launch(content.getContext(), app.getPackageName());
        return Unit.INSTANCE;
    }
}
