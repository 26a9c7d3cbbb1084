package app.filter.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerSetupTest {

    @Test
    public void playerRunsOnTheCallersLooperSharesOneMeterAndLogsItsEvents() throws Exception {
        PlayerSetup setup = new PlayerSetup();
        ExoPlayer player = setup.player.c_3.a;
        n.g.b.b.s0.b meter = n.d.a.b.a_4;
        PlayerSetup second = new PlayerSetup();

        assertSame(Looper.getMainLooper(), player.getApplicationLooper());
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertSame(meter, n.d.a.b.a_4);
        // An empty playlist ends at once; the event logger's line reaches the planted crash log.
        player.prepare();
        List<String> log = n.g.d.c.b().d_4.a(n.g.d.l.e.class).a.f.log;
        String line = "[Engine] onPlayerStateChanged : " + Player.STATE_ENDED + " , thread - " + Thread.currentThread().getName();
        for (int i = 0; i < 300 && !String.join("\n", log).contains(line); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.join("\n", log).contains(line));
        player.release();
        second.player.c_3.a.release();
    }

    @Test
    public void aThreadWithoutALooperGetsThePlayerOnTheMainLooper() throws Exception {
        PlayerSetup[] made = new PlayerSetup[1];
        Thread thread = new Thread(() -> made[0] = new PlayerSetup());
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(Looper.getMainLooper(), made[0].player.c_3.a.getApplicationLooper());
        assertEquals(Player.REPEAT_MODE_ALL, made[0].player.c_3.a.getRepeatMode());
        made[0].player.c_3.a.release();
    }

    @Test
    public void recordingOptionFlagsPickDefaults() {
        RecordingOptions bitrates = new RecordingOptions("clip", 640, 480, 1, 30, 2, null, 0x28);
        assertEquals("clip", bitrates.filename);
        assertEquals(640, bitrates.width);
        assertEquals(3200000, bitrates.bitrate);
        assertEquals(400000, bitrates.audioBitrate);
        RecordingOptions cleared = new RecordingOptions("clip", 640, 480, 1, 30, 2, null, 0x7);
        assertEquals("", cleared.filename);
        assertEquals(0, cleared.width);
        assertEquals(0, cleared.height);
        assertEquals(1, cleared.bitrate);
    }
}
