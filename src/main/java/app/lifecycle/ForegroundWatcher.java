/*
 * Decides whether the app is in the foreground from activity lifecycle and trim-memory callbacks,
 * and hands changes to listeners through the executor. The constructor seeds the flag from the
 * running process list and registers for callbacks when given an Application. A start or resume
 * marks foreground at once; a stop of the tracked activity schedules the idle timer, whose run()
 * clears the flag unless a later start or resume cancels it first. A UI_HIDDEN trim clears it
 * immediately. Each dispatch works on a copy of the listener list.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.task.Task;
import app.task.ThrowingAction;
import app.util.ValueConverter;
import app.task.TaskRunner;
import app.thread.ThreadType;
import timer.IdleTimer;

// Tracks whether the app is in the foreground and notifies the registered listeners.
@AnyThread
public final class ForegroundWatcher
        implements ForegroundComponent,
        Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2,
        ThrowingAction
{
    /**
     * Runs the notifier tasks and creates the idle timer below.
     */
    @NonNull public final TaskRunner executor;
    @NonNull public final IdleTimer idleTimer;
    /**
     * Synchronized so listeners can be added from any thread; dispatches iterate a copy, never
     * this list.
     */
    @NonNull public final List<ForegroundListener> listeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts false; only the constructor's check, a start or a resume set it true.
     */
    public volatile boolean foreground = false;

    /**
     * Weak so the watcher does not keep a finished activity alive; onActivityStopped compares
     * against it to decide whether to start the idle countdown.
     */
    @Nullable public WeakReference<Activity> currentActivity = null;

    public ForegroundWatcher(@NonNull final Context context, @NonNull final TaskRunner executor) {
        this.executor = executor;
        // Worker-thread timer wrapping this watcher as its action; it is scheduled on stop and
        // cancelled on start, resume or UI_HIDDEN trim.
        this.idleTimer = executor.createTimer(ThreadType.Worker, new Task<>(this));

        // counts as foreground unless the process list is read and no foreground process lists this package
        boolean isForeground = true;
        // With any other Context no lifecycle or memory callbacks are registered, so the flag
        // keeps the value set here.
        if(context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
            context.registerComponentCallbacks(this);
        }
        try {
            final String packageName = context.getPackageName();
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if(am != null && packageName != null) {
                final List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
                // A null or empty process list leaves the default of true.
                if(infoList != null && infoList.size() != 0) {
                    isForeground = false;
                    for(ActivityManager.RunningAppProcessInfo info : infoList) {
                        // Only IMPORTANCE_FOREGROUND processes are checked; one with a null
                        // pkgList counts as a match.
                        if(info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            final String[] pkgList = info.pkgList;
                            if(pkgList == null) {
                                isForeground = true;
                                break;
                            }
                            for(String pkg : pkgList) {
                                if(packageName.equals(pkg)) {
                                    isForeground = true;
                                    break;
                                }
                            }
                            // Leaves the outer loop too once this package is found.
                            if(isForeground) break;
                        }
                    }
                }
            }
        } catch(Throwable throwable){
            // Any failure while reading the process list falls back to foreground.
            isForeground = true;
        }
        // Only ever raises the flag; the initializer already set false.
        if(isForeground) this.foreground = true;
    }

    @UiThread
    @Override public synchronized void onActivityResumed(@NonNull final Activity activity) {
        // Only fills an empty slot, so a reference recorded by onActivityStarted is kept.
        if(currentActivity == null) currentActivity = new WeakReference<>(activity);
        // Cancels a pending idle countdown, so a stop followed quickly by a resume sends no
        // background change.
        idleTimer.cancel();
        if(!foreground) {
            foreground = true;
            dispatchForeground(true);
        }
        // onResumed goes out on every resume, even when the app was already foreground.
        final ArrayList<ForegroundListener> listeners = ValueConverter.copyList(this.listeners);
        if(!listeners.isEmpty())
            executor.execute(new ResumeNotifier(listeners, activity));
    }
    @UiThread
    @Override public synchronized void onActivityPaused(@NonNull final Activity activity) {
        // Pause only fills a missing reference and never replaces one.
        if(currentActivity == null) currentActivity = new WeakReference<>(activity);
    }

    @UiThread
    @Override public synchronized void onActivityStopped(@NonNull final Activity activity) {
        // Only the stop of the tracked activity starts the countdown: if A starts, then B starts
        // (now tracked), then A stops, no timer is set; B's later stop sets it.
        if(foreground && currentActivity != null) {
            final Activity currentActivity = this.currentActivity.get();
            if(currentActivity != null && currentActivity.equals(activity)) {
                idleTimer.cancel();
                idleTimer.schedule(3000);
            }
        }
        // Cleared after every stop, so a second stop with no start, pause or resume between them
        // schedules nothing.
        currentActivity = null;
    }

    @UiThread
    @Override public synchronized void onActivityStarted(@NonNull final Activity activity) {
        // A start always replaces the tracked activity and cancels any pending countdown.
        currentActivity = new WeakReference<>(activity);
        idleTimer.cancel();
        if(!foreground) {
            foreground = true;
            dispatchForeground(true);
        }
    }

    @UiThread @Override public synchronized void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {}
    @UiThread @Override public synchronized void onActivityDestroyed(@NonNull final Activity activity) {}
    @UiThread @Override public synchronized void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {}

    @UiThread @Override public synchronized void onConfigurationChanged(@NonNull final Configuration newConfig) {}
    @UiThread @Override public synchronized void onLowMemory() {}

    @UiThread @Override
    public synchronized void onTrimMemory(final int level) {
        // UI_HIDDEN clears the flag at once instead of waiting for the timer, which is cancelled
        // so it does not run later.
        if(foreground && level == TRIM_MEMORY_UI_HIDDEN) {
            idleTimer.cancel();
            if(foreground) {
                foreground = false;
                dispatchForeground(false);
            }
        }
    }

    /**
     * Not synchronized itself; it copies the list and posts one notifier, or nothing when no
     * listener is registered.
     */
    @AnyThread public void dispatchForeground(final boolean foreground) {
        final ArrayList<ForegroundListener> listeners = ValueConverter.copyList(this.listeners);
        if(listeners.isEmpty()) return;
        executor.execute(new ForegroundNotifier(listeners, foreground));
    }
    @WorkerThread @Override
    public synchronized void run() {
        if(foreground) {
            foreground = false;
            dispatchForeground(false);
        }
    }
}
