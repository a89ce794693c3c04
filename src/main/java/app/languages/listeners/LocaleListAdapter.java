/*
 * Array adapter that renders each Locale in the list as one text row named in that locale's own
 * language, so German shows as Deutsch. Each row is tagged with its Locale so click handlers can
 * read it back.
 */
package app.languages.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvonor.arabic.languages.R;

import java.util.List;
import java.util.Locale;

public class LocaleListAdapter extends ArrayAdapter<Locale> {

    public List<Locale> locales;
    public Context context;

    public LocaleListAdapter(Context context, int textViewResourceId, List<Locale> localesList) {
        super(context, textViewResourceId, localesList);
        this.locales = localesList;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // A recycled row is reused as it is, and a new one is inflated only when none is offered.
        // The layout's root must be a TextView for the cast below, and inflating with no parent
        // ignores its root layout params.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.language_details, null);
        }
        // Each row shows the locale's name in its own language and carries the locale as tag
        TextView localeTextView = (TextView) rowView;
        Locale locale = locales.get(position);
        localeTextView.setTag(locale);
        localeTextView.setText(locale.getDisplayName(locale));
        return rowView;
    }
}
