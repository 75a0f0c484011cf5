package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A host's weight: a good sample adds its score, each failure in an unbroken run of failures
 * weighs as many times as the run is long, and the record keeps its weight through its JSON form.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRecordTest {

    @Test
    public void aRunOfFailuresWeighsMoreWithEachOneAndTheWeightSurvivesTheJsonForm() throws Exception {
        HostRecord record = new HostRecord("api.example.test", 10);
        record.addSample(new LatencySample(1L, 5));
        record.addSample(new LatencySample(2L, -2));
        record.addSample(new LatencySample(3L, -2));
        record.addSample(new LatencySample(4L, -2));

        assertEquals("api.example.test:3", record.toString());
        assertEquals("api.example.test:3", new HostRecord().fromJson(record.toJson()).toString());
    }
}
