package app.worker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dispatch.TrackerEvent;
import app.tracking.DispatchState;
import app.tracking.QueuedEvent;
import app.tracking.TrackerDispatcher;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import logging.LogHelper;

/**
 * Runnable picked by kind. Kind 10: the send loop of a TrackerDispatcher (the thread
 * "Matomo-default-dispatcher"). Kind 28: SplashFragment's offline retry.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 28: {
                // オフライン時のリトライ: フラグメントを付け直して onCreateView の接続確認をやり直す。
                // まだオフラインなら onCreateView がまた1秒後にこのタスクを投げる。
                Fragment fragment = (Fragment) target;
                if (!fragment.isAdded()) {
                    return;
                }
                FragmentManager fm = fragment.getParentFragmentManager();
                fm.beginTransaction().detach(fragment).commitNowAllowingStateLoss();
                fm.beginTransaction().attach(fragment).commitNowAllowingStateLoss();
                return;
            }
            default:
                sendLoop((TrackerDispatcher) target);
                return;
        }
    }

    /**
     * Waits sendInterval or until the gate is released, then sends the queued hits one by one as
     * GET store.apiUrl + query. On a failure the unsent hits go back to the head of the queue and
     * are spilled to storage; they go with the next dispatch.
     * The loop ends when nothing is queued (or the interval is negative).
     */
    private static void sendLoop(TrackerDispatcher d) {
        while (d.running) {
            try {
                d.gate.tryAcquire(d.sendInterval, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                LogHelper.tag(TrackerDispatcher.TAG);
                TrackerEvent.broadcastError(e);
            }
            if (d.queue.transferEvents(TrackerDispatcher.isNetworkAllowed(d))) {
                ArrayList<QueuedEvent> drained = new ArrayList<>();
                d.queue.pending.drainTo(drained);
                int sent = 0;
                while (sent < drained.size() && send(d, drained.get(sent))) {
                    sent++;
                }
                if (sent < drained.size()) {
                    for (int i = drained.size() - 1; i >= sent; i--) {
                        d.queue.pending.offerFirst(drained.get(i));
                    }
                    d.queue.transferEvents(false);
                }
                LogHelper.tag(TrackerDispatcher.TAG);
                TrackerEvent.broadcastDebug("Dispatched %d events.", sent);
            }
            synchronized (d.lock) {
                if (d.queue.pending.isEmpty() || d.sendInterval < 0) {
                    d.running = false;
                    break;
                }
            }
        }
    }

    /** One GET of the hit; true on HTTP 200 or 204. */
    private static boolean send(TrackerDispatcher d, QueuedEvent event) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(d.store.apiUrl + event.query).openConnection();
            int timeout = (int) ((DispatchState) d.config).timeoutMs;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            return code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT;
        } catch (Exception e) {
            LogHelper.tag(TrackerDispatcher.TAG);
            TrackerEvent.broadcastWarning(e, "Failure while trying to send packet");
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
