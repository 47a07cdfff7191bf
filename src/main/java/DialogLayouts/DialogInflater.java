package DialogLayouts;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a dialog's layout and sets it as the builder's view; callers show the builder and look
 * their views up in the returned view.
 */
public final class DialogInflater {
    private DialogInflater() {
    }

    /**
     * With a non-null root, LayoutInflater attaches the layout to it and returns root, which is
     * then the view the builder gets.
     */
    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup root, AlertDialog.Builder builder) {
        View view = inflater.inflate(layoutId, root);
        builder.setView(view);
        return view;
    }
}
