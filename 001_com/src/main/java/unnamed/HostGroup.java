/*
 * Keeps one host name with an ordered list of HostRecord entries, where later positions count as
 * newer. Records enter through addOrReplace or fromJson, are pruned by removeFiltered and picked
 * by findLastAvailable, and toJson writes the same "host" and "fbs" keys that fromJson reads.
 * Every method touching the list except getFps and toString synchronizes on the group.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HostGroup {
    private final ArrayList<HostRecord> fps = new ArrayList<>();
    private String host;

    /**
     * Leaves host null until fromJson fills it.
     */
    public HostGroup() {
    }

    public HostGroup(String host) {
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("the host is empty");
        }
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns the live list, so changes made through it show in this group without taking its
     * lock.
     */
    public ArrayList<HostRecord> getFps() {
        return fps;
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("host", host);
        JSONArray a = new JSONArray();
        for (HostRecord fp : fps) {
            a.put(fp.toJson());
        }
        o.put("fbs", a);
        return o;
    }

    /**
     * Returns the most recently added available entry and records its use.
     */
    public synchronized HostRecord findLastAvailable() {
        // Scans from the end so the newest available entry wins; with none available, nothing is
        // recorded and null is returned.
        for (int i = fps.size() - 1; i >= 0; i--) {
            HostRecord fp = fps.get(i);
            if (fp.isAvailable()) {
                UsageRecorder.getInstance().record(fp.getId());
                return fp;
            }
        }
        return null;
    }

    public synchronized HostGroup fromJson(JSONObject o) throws JSONException {
        host = o.getString("host");
        JSONArray a = o.getJSONArray("fbs");
        // Appends to any entries already present rather than clearing them; each record is created
        // with this group's host.
        for (int i = 0; i < a.length(); i++) {
            fps.add(new HostRecord(host).fromJson(a.getJSONObject(i)));
        }
        return this;
    }

    public synchronized void addOrReplace(HostRecord fp) {
        // Replaces the first matching entry in place, so [A, B] with fp matching B becomes [A,
        // fp]; with no match, fp is appended.
        int i = 0;
        for (; i < fps.size(); i++) {
            HostRecord temp = fps.get(i);
            if (temp.matches(fp)) {
                fps.set(i, fp);
                break;
            }
        }
        if (i >= fps.size()) {
            fps.add(fp);
        }
    }

    /**
     * Removes stale entries when the flag is set, otherwise entries that are not valid.
     */
    public synchronized void removeFiltered(boolean isValid) {
        // Walks backward so a removal does not shift the indices still to be visited.
        for (int i = fps.size() - 1; i >= 0; i--) {
            HostRecord fp = fps.get(i);
            if (isValid) {
                if (fp.isStale()) {
                    fps.remove(i);
                }
            } else {
                if (!fp.isValid()) {
                    fps.remove(i);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(host);
        b.append("\n");
        for (HostRecord fp : fps) {
            b.append(fp);
        }
        return b.toString();
    }
}
