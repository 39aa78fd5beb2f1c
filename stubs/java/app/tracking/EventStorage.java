// Stand-in for the Matomo SDK's org.matomo.sdk.dispatcher.EventDiskCache (not served).
package app.tracking;

import app.tracker.TrackerContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Disk spill of hits that could not be sent: files cacheDir/matomo_cache/&lt;host_port&gt;/events_&lt;ts&gt;_&lt;n&gt;,
 * one hit a line ("timestamp query"). Hits older than {@link #limit} (24 h) are dropped, and the
 * oldest files go when the files pass 4 MB. EventQueue locks this object around each use.
 */
public final class EventStorage {

    public static final String TAG = TrackerContext.tag(EventStorage.class);

    /** Maximum age of a stored hit in ms (a negative value would disable the spill). */
    public long limit = 24L * 60 * 60 * 1000;
    public final long maxBytes = 4L * 1024 * 1024;

    /** Stored files, oldest first. */
    public final LinkedBlockingQueue<File> files = new LinkedBlockingQueue<>();
    public long totalBytes;
    public final File dir;

    public EventStorage(TrackerContext context, String apiUrl) {
        String name;
        try {
            URL url = new URL(apiUrl);
            name = url.getHost() + "_" + url.getPort();
        } catch (Exception e) {
            name = "default";
        }
        dir = new File(new File(context.applicationContext.getCacheDir(), "matomo_cache"), name);
        File[] stored = dir.listFiles();
        if (stored != null) {
            Arrays.sort(stored);
            for (File file : stored) {
                totalBytes += file.length();
                files.add(file);
            }
        } else {
            dir.mkdirs();
        }
    }

    /** Reads the hits of one file (the file is left in place); too old hits are skipped. */
    public List<QueuedEvent> readEvents(File file) {
        List<QueuedEvent> events = new ArrayList<>();
        long cutoff = System.currentTimeMillis() - limit;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf(' ');
                if (split > 0) {
                    long timestamp = Long.parseLong(line.substring(0, split));
                    if (timestamp >= cutoff) {
                        events.add(new QueuedEvent(line.substring(split + 1), timestamp));
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            // 読めない行以降は捨てる
        }
        return events;
    }

    /** Deletes files past the age limit, then the oldest files while the total passes 4 MB. */
    public void trimStorage() {
        long cutoff = System.currentTimeMillis() - limit;
        Iterator<File> it = files.iterator();
        while (it.hasNext()) {
            File file = it.next();
            long timestamp;
            try {
                timestamp = Long.parseLong(file.getName().split("_")[1]);
            } catch (Exception e) {
                timestamp = 0;
            }
            if (timestamp >= cutoff) {
                break;
            }
            totalBytes -= file.length();
            file.delete();
            it.remove();
        }
        it = files.iterator();
        while (it.hasNext() && totalBytes > maxBytes) {
            File file = it.next();
            totalBytes -= file.length();
            file.delete();
            it.remove();
        }
    }

    /** Writes the hits to a new file; null when nothing was written. */
    public File writeEvents(List<QueuedEvent> events) {
        if (events.isEmpty()) {
            return null;
        }
        dir.mkdirs();
        String base = "events_" + events.get(events.size() - 1).timestamp + "_";
        int n = 0;
        File file;
        do {
            file = new File(dir, base + n++);
        } while (file.exists());
        try (FileWriter out = new FileWriter(file)) {
            for (QueuedEvent event : events) {
                out.append(String.valueOf(event.timestamp)).append(' ').append(event.query).append('\n');
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file;
    }
}
