package com.drasavik.Activity;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

// PLACEHOLDER: to be written
public class AppFeedbackActivity extends AppCompatActivity {
    RadioGroup radioGroup;
    TextInputEditText edt_describe_problem;

    void sendFeedback() {
    }
}
