package callbacks;

import android.text.util.Linkify;

import java.util.regex.Matcher;

/**
 * Link text filter of the help screen: the matched text is used as the link as it is.
 */
public class LinkClickListener implements Linkify.TransformFilter {
    public final int kind;

    public LinkClickListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public String transformUrl(final Matcher match, final String url) {
        return url;
    }
}
