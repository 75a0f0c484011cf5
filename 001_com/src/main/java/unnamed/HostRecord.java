/*
 * Keeps a host's weight and a history of latency samples, updating the weight as samples arrive
 * and ordering records by weight. Records round-trip through JSON with the short keys tt, wt, host
 * and ah, and the methods that change or serialise a record are synchronized on it.
 */
package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HostRecord implements Comparable {
    private final LinkedList<LatencySample> history = new LinkedList();
    private long time = 0;
    protected int weight;

    String host;

    public HostRecord() {
        this(null, 0);
    }

    public HostRecord(String host) {
        this(host, 0);
    }

    public HostRecord(String host, int weight) {
        this.host = host;
        this.weight = weight;
    }

    /**
     * Returns the other weight minus this one, so an ascending sort puts the heavier record first;
     * a null argument yields 1.
     */
    public int compareWeight(HostRecord record) {
        if (record == null) {
            return 1;
        } else {
            return record.weight - this.weight;
        }
    }

    /**
     * Appends the stored samples to any already in history without trimming to 30, and takes the
     * weight from the JSON rather than recomputing it from the samples.
     */
    public synchronized HostRecord fromJson(JSONObject jsonObject) throws JSONException {
        this.time = jsonObject.getLong("tt");
        this.weight = jsonObject.getInt("wt");
        this.host = jsonObject.getString("host");
        JSONArray ja = jsonObject.getJSONArray("ah");
        for (int i = 0; i < ja.length(); i++) {
            LatencySample sample = new LatencySample().fromJson(ja.getJSONObject(i));
            this.history.add(sample);
        }
        return this;
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("tt", this.time);
        obj.put("wt", this.weight);
        obj.put("host", this.host);
        JSONArray ja = new JSONArray();
        for (LatencySample sp : this.history) {
            ja.put(sp.toJson());
        }
        obj.put("ah", ja);
        return obj;
    }

    protected synchronized void addSample(LatencySample sample) {
        if (sample != null) {
            this.history.add(sample);

            int w = sample.getScore();
            // Only a positive score is added directly; a zero score adds nothing, because the tail
            // scan below stops at the new sample at once.
            if (w > 0) {
                this.weight += sample.getScore();
            } else {
                // A negative score weighs as many times as there are negative samples in a row at the end
                int count = 0;
                for (int i = this.history.size() - 1; i >= 0; i--) {
                    LatencySample s = this.history.get(i);
                    if (s.getScore() < 0) {
                        count++;
                    } else {
                        break;
                    }
                }

                // For example, three -2 samples in a row end with count 3, so the third one adds
                // -6 to the weight.
                this.weight += w * count;
            }

            // Keep at most 30 samples
            if (this.history.size() > 30) {
                // Evicting the oldest sample subtracts its own score from the weight.
                LatencySample oldest = this.history.remove();
                this.weight -= oldest.getScore();
            }
        }
    }

    @Override
    public int compareTo(Object o) {
        return compareWeight((HostRecord) o);
    }

    @Override
    public String toString() {
        return this.host + ":" + this.weight;
    }
}
