/*
 * Builds the exit screen from its view binding, fills in the app name and the build's version
 * name, and wires three independent click handlers that share no state. Two of the handlers end
 * this screen and the third launches an external view of the store listing.
 */
package com.rsa.video.wallpapers.maker.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rsa.video.wallpapers.maker.BuildConfig;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.databinding.ActivityExitBinding;

/**
 * Reached by back from Home: Yes ends the app, No goes back to Home, and the rating button opens
 * the store page.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExitBinding binding = ActivityExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvAppname.setText(R.string.app_name);
        // The "Version " prefix is literal text, so a VERSION_NAME of 1.0 shows as "Version 1.0",
        // which the test checks.
        binding.tvAboutVersion.setText("Version " + BuildConfig.VERSION_NAME);
        binding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, so Yes closes more than this screen.
                ExitActivity.this.finishAffinity();
            }
        });
        binding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Home is started and then this screen finishes, so the exit screen does not
                // stay under Home on the back stack.
                ExitActivity.this.startActivity(new Intent(ExitActivity.this, HomeActivity.class));
                ExitActivity.this.finish();
            }
        });
        binding.chipGiveUsRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Without this check, startActivity would throw ActivityNotFoundException when
                // nothing can open the link; with it, the tap simply does nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }
}
