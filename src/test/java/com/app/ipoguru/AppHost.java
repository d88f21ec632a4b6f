package com.app.ipoguru;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.SharedPrefManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The host's part, shared by the tests and the start: the stand-in backend on this machine with
 * ApiClient pointed at it, the content provider Android would create from the manifest, and a main
 * looper run until the app's requests have been answered.
 */
public final class AppHost {
    public static final String SEED = "stubs/backend/seed.json";
    public static StandInBackend backend;
    private static int port;

    static {
        // What Android's VM reports. Retrofit reads it to deliver its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        serve(SEED);
        port = Integer.parseInt(backend.url().replaceAll(".*:", ""));
        System.setProperty("ipoguru.backend", backend.url());
    }

    private AppHost() {
    }

    /** (Re)starts the stand-in backend on its port from a seed file, or leaves it down for null. */
    public static void serve(String seed) {
        try {
            if (backend != null) {
                backend.stop();
                backend = null;
            }
            if (seed != null) {
                backend = new StandInBackend(port, Paths.get(seed));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fresh start: Android creates the manifest's providers, and nothing of an earlier run is
     * left in the app's process-wide state. The backend starts again from its seed data.
     */
    public static void boot() throws Exception {
        serve(SEED);
        Robolectric.setupContentProvider(PicassoProvider.class);
        Field pref = SharedPrefManager.class.getDeclaredField("mInstance");
        pref.setAccessible(true);
        pref.set(null, null);
        Constants.bannerAd = false;
        Constants.fullScreenAd = false;
        Constants.AppId = "1";
    }

    /** Starts an activity as `am start -n` would, with string extras given as key, value pairs. */
    public static <T extends Activity> T launch(Class<T> activity, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return launch(intent);
    }

    /** Starts the activity an intent names, as Android would when the app starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T started = Robolectric.buildActivity(activity, intent).setup().get();
            settle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Taps an item of the main screen's bottom navigation and lets its tab load. */
    public static void tab(Activity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        settle();
    }

    /** Runs the main looper until no request to the backend has been running for a while. */
    public static void settle() {
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 15000; quiet < 12 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            quiet = running() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Settles until the condition holds, as for an image that loads on its own threads. */
    public static boolean await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            settle();
        }
        return condition.getAsBoolean();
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

    /** The text of the view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each row of the list, made and bound by its adapter as if it were scrolled into view. */
    @SuppressWarnings("unchecked")
    public static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** Binds a shown row to the item at position, as the list does when it recycles the row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View recycle(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
        return row;
    }

    /** Turns the device's network connection on or off. */
    public static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Pulls the list down to refresh it, as a finger would. */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle();
    }
}
