package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Builds a {@link ContentPayload} from its own fields, for Android versions before 12. */
public final class ContentBuilder implements PayloadBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(clip, source, linkUri, extras);
    }
}
