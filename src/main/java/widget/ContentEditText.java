package widget;

import android.content.Context;
import android.widget.EditText;

/** An EditText that takes content committed by an input method (images, links) through its receiver. */
public class ContentEditText extends EditText {
    public ContentEditText(Context context) {
        super(context);
    }
}
