package content;

import android.text.Editable;
import android.text.Selection;
import android.view.ContentInfo;

import widget.ContentEditText;

/** Hands content to a view's receiver. */
public final class ContentReceivers {
    private ContentReceivers() {
    }

    /**
     * Returns what the view did not consume, or null when it took everything. On Android 12 and
     * later the view's own receiver (its OnReceiveContentListener, else the view) decides; before,
     * each item is inserted as text in place of the selection, as an EditText does.
     */
    public static ContentPayload receive(ContentEditText view, ContentPayload payload) {
        if (payload.info != null) {
            ContentInfo remaining = view.performReceiveContent(payload.info);
            return remaining == null ? null : new ContentPayload(remaining);
        }
        Editable editable = view.getText();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < payload.clip.getItemCount(); i++) {
            CharSequence itemText = payload.clip.getItemAt(i).coerceToText(view.getContext());
            if (itemText != null) {
                text.append(text.length() == 0 ? "" : "\n").append(itemText);
            }
        }
        int start = Math.max(0, Math.min(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
        int end = Math.max(0, Math.max(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
        editable.replace(start, end, text);
        Selection.setSelection(editable, start + text.length());
        return null;
    }
}
