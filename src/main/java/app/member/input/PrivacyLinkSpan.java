/*
 * Makes a clicked phrase in the privacy notice open its entry's value as a URI in an external
 * viewer, started through the owning fragment.
 */
package app.member.input;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

public final class PrivacyLinkSpan extends ClickableSpan {

    public final Map.Entry entry;

    public final InputMemberInfoFragment fragment;

    public PrivacyLinkSpan(InputMemberInfoFragment fragment, Map.Entry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public final void onClick(View widget) {
        // The entry's value must be a String, or the cast throws.
        Uri uri = Uri.parse((String) entry.getValue());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
    }
}
