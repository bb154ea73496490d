package app.ui.adapters;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

// Search suggestions under the SearchView; SearchSuggestTask swaps in each new cursor
public class SuggestionAdapter extends SimpleCursorAdapter {
    public final String column;

    public SuggestionAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        column = from[0];
    }

    // The text a picked suggestion puts into the query field
    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor == null ? "" : cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
