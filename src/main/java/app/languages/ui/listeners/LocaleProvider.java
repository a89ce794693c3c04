package app.languages.ui.listeners;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class LocaleProvider {

    /**
     * The Arabic locales that the platform knows, ordered by their tags so the list is stable.
     */
    public static List<Locale> getLocales() {
        List<Locale> locales = new ArrayList<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getLanguage().equals("ar")) {
                locales.add(locale);
            }
        }
        locales.sort(Comparator.comparing(Locale::toLanguageTag));
        return locales;
    }
}
