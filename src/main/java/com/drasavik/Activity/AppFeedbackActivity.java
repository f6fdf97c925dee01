/*
 * Collects a feedback reason from a radio group and a free-text description, and sends both to an
 * email app through a mailto chooser. sendFeedback checks that a reason is chosen and that the
 * description is not empty before it builds the message. The checked button's label goes into the
 * subject after the app name, and the trimmed description becomes the body.
 */
package com.drasavik.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.drasavik.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Feedback form: a reason from the radio group and a description, sent through the user's email
 * app.
 */
public class AppFeedbackActivity extends AppCompatActivity {
    RadioGroup radioGroup;
    TextInputEditText edt_describe_problem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feedback);
        getSupportActionBar().setTitle("App Feedback");
        // Runs after setContentView, because binding looks up views in the layout that is already
        // set.
        ButterKnife.bind(this);
    }

    /**
     * Refuses the form without a reason or a description; otherwise hands it to a mail chooser.
     */
    void sendFeedback() {
        // The value is View.NO_ID when no button in the group is checked.
        int checked = radioGroup.getCheckedRadioButtonId();
        // Trimming makes a description of only spaces count as empty.
        String describe = edt_describe_problem.getText().toString().trim();
        // The reason is checked first, so a form with neither filled in shows only the reason
        // toast.
        if (checked == View.NO_ID) {
            Toast.makeText(getApplicationContext(), "Please choose a reason", Toast.LENGTH_SHORT).show();
            return;
        }
        if (describe.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please describe the problem", Toast.LENGTH_SHORT).show();
            return;
        }
        // If "Crash" is the label, the subject reads "<app_name> feedback: Crash".
        String reason = ((RadioButton) findViewById(checked)).getText().toString();
        // ACTION_SENDTO with a bare "mailto:" limits the chooser to apps that handle mailto links,
        // and no recipient is filled in.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback: " + reason);
        i.putExtra(Intent.EXTRA_TEXT, describe);
        startActivity(Intent.createChooser(i, "Send feedback"));
    }
}
