/*
 * Splash screen that shows its layout and, 5000 ms after onCreate, opens HomeActivity without
 * animation and finishes. openHomeOnce runs the switch at most once, and onDestroy drops the
 * pending task.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import photo.kirakria.sparkle.glittereffect.camera.R;

public class WelcomeActivity extends AppCompatActivity {

    private boolean started = false;
    private boolean launched = false;
    /**
     * Holds the delayed WelcomeDelayTask on the main-thread handler so onDestroy can cancel it.
     */
    private final Handler openHomeDelayer = new Handler();

    final void openHomeOnce()
    {
        // The launched flag turns any later call into a no-op, so HomeActivity starts only once.
        if (!launched) {
            launched = true;
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
            // Called right after finish to suppress the exit animation, matching
            // FLAG_ACTIVITY_NO_ANIMATION on the way in.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        // Lets the splash layout extend beyond the screen decorations.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Log.i("luca", "WelcomeActivity  onCreate");
        openHomeDelayer.postDelayed(new WelcomeDelayTask(this), 5000);
        init();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before its time opens no home screen afterwards.
        openHomeDelayer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
    }
}
