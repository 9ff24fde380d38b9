/*
 * Stand-in for Anko (org.jetbrains.anko:anko-commons), which no registry serves: starts an activity with
 * the given pairs as intent extras.
 */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        context.startActivity(createIntent(context, activity, params));
    }

    public static Intent createIntent(Context context, Class<?> type, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value == null) {
                intent.putExtra(param.getFirst(), (Serializable) null);
            } else if (value instanceof Parcelable) {
                intent.putExtra(param.getFirst(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                // Anko calls the typed putExtra overload for numbers, strings and booleans, while
                // this stub sends every such value through the Serializable one.
                intent.putExtra(param.getFirst(), (Serializable) value);
            } else {
                throw new IllegalArgumentException("Intent extra " + param.getFirst() + " has wrong type " + value.getClass().getName());
            }
        }
        return intent;
    }
}
