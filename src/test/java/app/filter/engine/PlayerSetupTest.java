/*
 * Checks that PlayerSetup builds an ExoPlayer set to repeat all, bound to the calling thread's
 * looper or to the main looper when the calling thread has none. It also checks that the static
 * meter n.d.a.b.a_4 stays the same object when a second setup is created. Every player made is
 * released at the end.
 */
package app.filter.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerSetupTest {

    @Test
    public void playerRunsOnTheCallersLooperAndSharesOneMeter() {
        PlayerSetup setup = new PlayerSetup();
        ExoPlayer player = setup.player.c_3.a;
        BandwidthMeter meter = n.d.a.b.a_4;
        // The meter is read after the first setup and again after a second one, so assertSame
        // shows the second setup keeps the same meter object.
        PlayerSetup second = new PlayerSetup();

        assertSame(Looper.getMainLooper(), player.getApplicationLooper());
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertSame(meter, n.d.a.b.a_4);
        player.release();
        second.player.c_3.a.release();
    }

    @Test
    public void aThreadWithoutALooperGetsThePlayerOnTheMainLooper() throws Exception {
        PlayerSetup[] made = new PlayerSetup[1];
        // A plain Thread has no Looper, so this setup exercises the fallback to the main looper.
        Thread thread = new Thread(() -> made[0] = new PlayerSetup());
        thread.start();
        thread.join();
        // Idling the main looper runs any tasks queued on it before the player is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(Looper.getMainLooper(), made[0].player.c_3.a.getApplicationLooper());
        assertEquals(Player.REPEAT_MODE_ALL, made[0].player.c_3.a.getRepeatMode());
        made[0].player.c_3.a.release();
    }
}
