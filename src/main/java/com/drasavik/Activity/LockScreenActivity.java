package com.drasavik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavik.MainActivity;
import com.drasavik.R;

/**
 * Asks for the passcode LockSetActivity kept. The right four digits open MainActivity; wrong ones
 * shake the dots, clear them and say so.
 */
public class LockScreenActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView[] dots;
    String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        dots = new ImageView[]{findViewById(R.id.dot_1), findViewById(R.id.dot_2),
                findViewById(R.id.dot_3), findViewById(R.id.dot_4)};
        for (int key : LockSetActivity.KEYS) {
            findViewById(key).setOnClickListener(this);
        }
        findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_delete) {
            if (code.length() > 0) {
                code = code.substring(0, code.length() - 1);
            }
        } else {
            for (int i = 0; i < LockSetActivity.KEYS.length; i++) {
                if (LockSetActivity.KEYS[i] == v.getId()) {
                    code += i;
                }
            }
        }
        if (code.length() == 4) {
            if (code.equals(getSharedPreferences("PASS_CODE", MODE_PRIVATE).getString("code", ""))) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
                return;
            }
            findViewById(R.id.dot_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.vibrate_anim));
            code = "";
            Toast.makeText(getApplicationContext(), "Wrong passcode", Toast.LENGTH_SHORT).show();
        }
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i < code.length() ? R.drawable.dot_enable : R.drawable.dot_disable);
        }
    }
}
