package com.lorvono.boost.junk.system.serv;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMsgService extends FirebaseMessagingService {
    /**
     * Overrides g with an empty body, so the string it receives is ignored.
     */
    @Override
    public void g(@NonNull String s) {}
}
