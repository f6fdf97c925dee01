package com.drasavik.Activity;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER: to be written
public class FastVideoDownloadedActivity extends AppCompatActivity {
}
