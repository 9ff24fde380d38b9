/*
 * Stand-in for QMUI's arch module (com.qmuiteam.qmui:arch), which no registry serves: the base activity
 * the app's screens extend, an AppCompatActivity whose back press goes through doOnBackPressed().
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }
}
