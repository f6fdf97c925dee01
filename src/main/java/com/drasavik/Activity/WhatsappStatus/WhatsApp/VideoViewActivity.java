package com.drasavik.Activity.WhatsappStatus.WhatsApp;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER: to be written
public class VideoViewActivity extends AppCompatActivity {
}
