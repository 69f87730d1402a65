package app.bellatra.browser.main.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * A text field that suggests, while typing, the values given to setFilterValues.
 */
class AutoCompleteTextView(context: Context, attrs: AttributeSet?) :
    AppCompatAutoCompleteTextView(context, attrs) {

    /**
     * Each call replaces the adapter. ArrayAdapter's default filter matches entries by prefix or
     * word start, ignoring case.
     */
    fun setFilterValues(values: List<String>) {
        setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, values))
    }
}
