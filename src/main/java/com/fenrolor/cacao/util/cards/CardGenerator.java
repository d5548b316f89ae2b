/*
 * Writes the text of the content cards shown for a day, in the locale the summary is built with.
 */
package com.fenrolor.cacao.util.cards;

import android.content.Context;
import android.content.res.Configuration;

import com.fenrolor.cacao.R;

import java.util.Locale;

public class CardGenerator {

    private final Context context;

    public CardGenerator(Context context) {
        this.context = context;
    }

    /**
     * The sleep card: total sleep as hours and minutes and the score against the goal, in the
     * given locale tag (Locale.toString() form such as "en_US"; null means the default locale).
     */
    public String sleepCard(long totalSleepMinutes, int score, String locale) {
        return localized(locale).getString(R.string.sleep_card_text,
                totalSleepMinutes / 60, totalSleepMinutes % 60, score);
    }

    private Context localized(String locale) {
        if (locale == null) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(toLocale(locale));
        return context.createConfigurationContext(configuration);
    }

    private static Locale toLocale(String tag) {
        String[] parts = tag.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
