package com.drasavik.Activity.WhatsappStatus.WhatsAppBusiness;

import com.drasavik.Activity.WhatsappStatus.WhatsApp.WhatsAppActivity;

/**
 * The statuses in the folder tree granted for WhatsApp Business.
 */
public class WhatsAppBusinessActivity extends WhatsAppActivity {
    public WhatsAppBusinessActivity() {
        prefsName = "Wh_Business";
        pack = "com.whatsapp.w4b";
    }
}
