package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import content.ContentPayload;
import content.PayloadBuilder;

/**
 * Holds a platform object in {@link #value}: kind 11 an InputContentInfo, kind 12 a kind-11
 * wrapper, and, built from a clip and a source, a ContentInfo.Builder (Android 12 and later).
 */
public final class CompatWrapper implements PayloadBuilder {
    public final int kind;
    public final Object value;

    public CompatWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public CompatWrapper(ClipData clip, int source) {
        this(-1, new ContentInfo.Builder(clip, source));
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) value).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) value).setExtras(extras);
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(((ContentInfo.Builder) value).build());
    }
}
