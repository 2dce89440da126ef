package org.aurona.lib.email;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's mail app on a new message with the given address and subject.
 */
public class EmailSender {
    private final Activity activity;
    private String subject;
    private String address;

    public EmailSender(Activity activity) {
        this.activity = activity;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /** A "mailto:" address. */
    public void setAddress(String address) {
        this.address = address;
    }

    public void send() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }
}
