package com.drasavik.Activity.WhatsappStatus.Saved;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER: to be written
public class SavedStatusActivity extends AppCompatActivity {
}
