package com.drasavik.Activity;

import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.drasavik.MainActivity;
import com.drasavik.R;

/**
 * Asks for the passcode LockSetActivity kept. The right four digits open MainActivity; wrong ones
 * shake the dots, clear them and say so.
 */
public class LockScreenActivity extends LockSetActivity {

    @Override
    int layout() {
        return R.layout.activity_lock_screen;
    }

    @Override
    void onCodeEntered() {
        if (code.equals(getSharedPreferences("PASS_CODE", MODE_PRIVATE).getString("code", ""))) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            return;
        }
        findViewById(R.id.dot_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.vibrate_anim));
        code = "";
        Toast.makeText(getApplicationContext(), "Wrong passcode", Toast.LENGTH_SHORT).show();
    }
}
