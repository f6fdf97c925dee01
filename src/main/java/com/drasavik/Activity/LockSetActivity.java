package com.drasavik.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavik.R;
import com.drasavik.Utils.Constants;

/**
 * Sets the passcode: four digits from the keypad go into prefs "PASS_CODE" with "is_pass" true,
 * so the splash opens LockScreenActivity from then on. LockScreenActivity shares its keypad.
 */
public class LockSetActivity extends AppCompatActivity implements View.OnClickListener {
    /** The keypad's buttons; a button's index here is its digit. */
    static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    ImageView[] dots;
    String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        dots = new ImageView[]{findViewById(R.id.dot_1), findViewById(R.id.dot_2),
                findViewById(R.id.dot_3), findViewById(R.id.dot_4)};
        for (int key : KEYS) {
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
            for (int i = 0; i < KEYS.length; i++) {
                if (KEYS[i] == v.getId()) {
                    code += i;
                }
            }
        }
        if (code.length() == 4) {
            onCodeEntered();
        }
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i < code.length() ? R.drawable.dot_enable : R.drawable.dot_disable);
        }
    }

    int layout() {
        return R.layout.activity_lock_set;
    }

    /** Four digits are in: keep them as the passcode. */
    void onCodeEntered() {
        getSharedPreferences("PASS_CODE", MODE_PRIVATE).edit()
                .putBoolean("is_pass", true).putString("code", code).apply();
        Constants.isLock = true;
        Toast.makeText(getApplicationContext(), "Passcode set", Toast.LENGTH_SHORT).show();
        finish();
    }
}
