// Stand-in for FloatingSearchView (com.arlib.floatingsearchview): a suggestion shown under the search bar.
package com.arlib.floatingsearchview.suggestions.model;

public interface SearchSuggestion {
}
