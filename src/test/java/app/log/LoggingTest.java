/*
 * Two Robolectric checks on logging and one-shot events. A line passed to e0.a.a.d.a must end up
 * as the last entry of the log list reached through n.g.d.c.b(). SingleLiveEvent must hand each
 * value to only one of several observers and never replay it. Owner supplies a lifecycle that the
 * test moves to RESUMED by hand, so its observers count as active.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void logLineReachesTheCrashLogThroughThePlantedTree() {
        // MainApplication plants CrashlyticsLogTree at start.
        e0.a.a.d.a("[Engine] crash log check");

        List<String> log = n.g.d.c.b().d_4.a(n.g.d.l.e.class).a.f.log;
        // Only the end is compared, because the stored entry carries something before the message,
        // separated by a space.
        assertTrue(log.get(log.size() - 1).endsWith(" [Engine] crash log check"));
    }

    @Test
    public void singleLiveEventHandsEachValueToOneObserverOnce() {
        Owner owner = new Owner();
        owner.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        List<String> got = new ArrayList<>();
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        event.observe(owner, got::add);
        event.observe(owner, got::add);

        event.setValue("set");
        event.postValue("posted");
        shadowOf(Looper.getMainLooper()).idle();
        // A late observer is not handed the value already delivered.
        event.observe(owner, got::add);
        shadowOf(Looper.getMainLooper()).idle();

        // Two observers were registered before the values, yet each value appears once. The posted
        // value arrives only after the looper is idled.
        assertEquals(List.of("set", "posted"), got);
    }
}
