package formatting;

import android.widget.TextView;

/**
 * Writes a count with its suffix, such as "3 item", into a label.
 */
public final class CountLabelFormatter {
    private CountLabelFormatter() {
    }

    public static void appendAndSetText(StringBuilder builder, int count, String suffix, TextView label) {
        label.setText(builder.append(count).append(suffix).toString());
    }
}
