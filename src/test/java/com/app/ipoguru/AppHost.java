package com.app.ipoguru;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.SharedPrefManager;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The host's part, shared by the tests and the start: the stand-in backend on this machine with
 * ApiClient pointed at it, the content provider Android would create from the manifest, and a main
 * looper run until the app's requests have been answered.
 */
public final class AppHost {
    public static final StandInBackend BACKEND = startBackend();

    private AppHost() {
    }

    private static StandInBackend startBackend() {
        // What Android's VM reports. Retrofit reads it to deliver its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            StandInBackend backend = new StandInBackend(0, Paths.get("stubs/backend/seed.json"));
            System.setProperty("ipoguru.backend", backend.url());
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fresh start: Android creates the manifest's providers, and nothing of an earlier run is
     * left in the app's process-wide state.
     */
    public static void boot() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Field pref = SharedPrefManager.class.getDeclaredField("mInstance");
        pref.setAccessible(true);
        pref.set(null, null);
        Constants.bannerAd = false;
        Constants.fullScreenAd = false;
    }

    /** Starts an activity as `am start -n` would, with string extras given as key, value pairs. */
    public static <T extends Activity> T launch(Class<T> activity, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        settle();
        return started;
    }

    /** Runs the main looper until no request to the backend has been running for a while. */
    public static void settle() {
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 15000; quiet < 12 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            quiet = running() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static int running() {
        int calls = 0;
        for (Retrofit retrofit : new Retrofit[]{ApiClient.mRetrofit, ApiClient.mRetrofitGuru, ApiClient.mRetrofitCommon}) {
            if (retrofit != null) {
                calls += ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
            }
        }
        return calls;
    }

    /** The texts of the shown text views under root, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
