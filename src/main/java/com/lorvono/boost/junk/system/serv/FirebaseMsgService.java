package com.lorvono.boost.junk.system.serv;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMsgService extends FirebaseMessagingService {
    /**
     * Overrides onNewToken with an empty body, so the string it receives is ignored.
     */
    @Override
    public void onNewToken(@NonNull String s) {}
}
