package com.drasavik.Activity.WhatsappStatus.WhatsAppBusiness;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER: to be written
public class WhatsAppBusinessActivity extends AppCompatActivity {
}
