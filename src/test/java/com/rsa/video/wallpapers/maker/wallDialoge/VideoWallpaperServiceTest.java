/*
 * Tests VideoWallpaperService. Its engine plays file.mp4 from the files directory on a loop once
 * its surface exists, silent unless the "sound" setting is on. It pauses when hidden and, when the
 * surface is destroyed, ends the player and drops its reference. setToWallPaper opens the live
 * wallpaper chooser preset to this service.
 */
package com.rsa.video.wallpapers.maker.wallDialoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.SwitchPreference;
import android.view.SurfaceView;

import com.rsa.video.wallpapers.maker.activities.PrefSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {

    private static VideoWallpaperService.VideoEngine play(VideoWallpaperService service) {
        // Playback starts from onSurfaceCreated, so the engine is handed a real SurfaceView holder
        // before its player is inspected.
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine) service.onCreateEngine();
        engine.onSurfaceCreated(new SurfaceView(service).getHolder());
        return engine;
    }

    @Test
    public void engineLoopsTheCopyMutedUnlessTheSoundSettingIsOn() {
        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        String file = service.getFilesDir() + "/file.mp4";
        // Registers the file with a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(1000, 0));

        VideoWallpaperService.VideoEngine engine = play(service);
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(file), player.getDataSource());
        assertTrue(engine.mediaPlayer.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // A left volume of 0 is the muted default while the sound setting is off.
        assertEquals(0f, player.getLeftVolume(), 0f);
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        // Destroying the surface must end the player and set the engine's mediaPlayer field to
        // null.
        engine.onSurfaceDestroyed(null);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertNull(engine.mediaPlayer);

        // Turning on the "sound" switch through the settings screen must make a newly created
        // engine play at full volume, 1.
        PrefSettingActivity settings = Robolectric.buildActivity(PrefSettingActivity.class).setup().get();
        ((SwitchPreference) settings.findPreference("sound")).setChecked(true);
        assertEquals(1f, shadowOf(play(service).mediaPlayer).getLeftVolume(), 0f);
    }

    @Test
    public void setToWallPaperOpensTheLiveWallpaperPreviewOfThisService() {
        Application app = RuntimeEnvironment.getApplication();
        // Called with the application rather than an activity.
        VideoWallpaperService.setToWallPaper(app);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(app, VideoWallpaperService.class), preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // FLAG_ACTIVITY_NEW_TASK is required because the chooser is started from a non-activity
        // context.
        assertTrue((preview.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
