package com.mibedor.administrator.haitipostal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Reads screens as a user sees them and taps through them. */
public class Screens {

    /** The text of each row of the list, its text views joined by spaces. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(i > 0 ? " " : "").append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Taps the row that reads name and returns the Intent the screen sent. */
    public static Intent tap(Activity activity, int listId, String name) {
        ListView list = (ListView) activity.findViewById(listId);
        shadowOf(list).performItemClick(rows(list).indexOf(name));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that the Intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
