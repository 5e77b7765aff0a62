package com.rsa.video.wallpapers.maker.wallDialoge;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Live wallpaper that plays files/file.mp4, the copy every screen makes before calling
 * setToWallPaper, looped on the wallpaper's surface.
 */
public class VideoWallpaperService extends WallpaperService {

    /**
     * Opens the system's live-wallpaper preview for this service. Callers pass any context, so the
     * preview starts in a new task.
     */
    public static void setToWallPaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Each new surface gets its own player. The surface must be set before prepare, or the
            // video has nowhere to draw.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                // Plays whatever file.mp4 holds at this moment. If the file is missing, control
                // goes to the catch and the player is never started.
                mediaPlayer.setDataSource(getFilesDir() + "/file.mp4");
                mediaPlayer.setLooping(true);
                // Muted unless the sound switch of the settings screen is on.
                float volume = PreferenceManager.getDefaultSharedPreferences(VideoWallpaperService.this).getBoolean("sound", false) ? 1f : 0f;
                mediaPlayer.setVolume(volume, volume);
                // prepare() is synchronous and blocks this thread until the file is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Visibility can change while no player exists, before the first surface or after a
            // release.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                // Nulled after release so that later visibility changes skip the player.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
