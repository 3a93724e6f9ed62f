/*
 * Plain object for Firebase. The public fields email, subject, description and timestamp become
 * keys of the stored message, and HomeDialogsTest reads them back under those names.
 */
package com.talrinia.trivia_de_futbol.data.network.model;

import java.util.Map;

/**
 * A contact message, stored under contacts/<uid>/<push key>.
 */
public class UserContact {

    public String email, subject, description;
    public Map<String, Object> timestamp;

    public UserContact(String email, String subject, String description, Map<String, Object> timestamp) {
        this.email = email;
        this.subject = subject;
        this.description = description;
        this.timestamp = timestamp;
    }
}
