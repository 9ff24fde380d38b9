/*
 * Stand-in for QMUI's arch module (com.qmuiteam.qmui:arch), which no registry serves: the base activity
 * the app's screens extend, an AppCompatActivity whose back press goes through doOnBackPressed() and that
 * registers the default skin manager while it is started, so the top bars' icons take their tint.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMUISkinManager.defaultInstance(this).unRegister(this);
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Back only finishes here; QMUI's activity also offers swipe back.
     */
    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }
}
