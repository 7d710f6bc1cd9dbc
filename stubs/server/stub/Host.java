package stub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * The host's part under Robolectric: what Android and Google Play would hand the app (a sign-in
 * result), running the main looper while the stand-in server answers, and reading the screen.
 */
public final class Host {
    private Host() {
    }

    /**
     * Retrofit picks its platform once, from java.vm.name: on a device ("Dalvik") it answers on the
     * main thread; under the JVM it would answer on OkHttp's threads, where no view may be touched.
     */
    public static void retrofitAsOnAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper for the given time, so that network answers reach the screen. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static boolean settleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The activity result Google sign-in returns for an account with this name and e-mail. */
    public static Intent signInResult(String name, String email) throws Exception {
        String json = "{\"id\":\"" + Math.abs(email.hashCode()) + "\",\"email\":\"" + email + "\",\"displayName\":\""
                + name + "\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"obfuscatedIdentifier\":\"" + email + "\",\"grantedScopes\":[\"email\"]}";
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", GoogleSignInAccount.zab(json));
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        return data;
    }

    /** The texts the screen shows, one per visible TextView (buttons and checkboxes included). */
    public static void visibleTexts(View view, List<String> out) {
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0)
                out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                visibleTexts(group.getChildAt(i), out);
        }
    }
}
