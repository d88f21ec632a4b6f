/*
 * Plain data holder for a force-update and broadcast-message record: each value is a public String
 * field with a getter and setter pair, except current_version, a package-private Long that code
 * outside the package reaches only through its accessors. No method does more than read or write
 * its own field, so nothing here checks or converts values.
 */
package com.app.ipoguru.firebaseResModel;

public class ForceUpdateAndBrodcastMessage {

    /**
     * The yes/no style values are kept as Strings, so callers must compare text rather than test a
     * boolean.
     */
    public String hasBrodcastMessage;
    public String is_force_update;
    public String message_text;
    public String update_text;
    public String valid_till;

    public String action;
    public String added_in_version;
    /**
     * Boxed Long, so it stays null until set, and unboxing it while null throws a
     * NullPointerException.
     */
    Long current_version;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAdded_in_version() {
        return added_in_version;
    }

    public void setAdded_in_version(String added_in_version) {
        this.added_in_version = added_in_version;
    }

    public Long getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(Long current_version) {
        this.current_version = current_version;
    }

    public String getMessage_text() {
        return message_text;
    }

    public void setMessage_text(String message_text) {
        this.message_text = message_text;
    }

    public String getUpdate_text() {
        return update_text;
    }

    public void setUpdate_text(String update_text) {
        this.update_text = update_text;
    }

    public String getValid_till() {
        return valid_till;
    }

    public void setValid_till(String valid_till) {
        this.valid_till = valid_till;
    }

    public String getHasBrodcastMessage() {
        return hasBrodcastMessage;
    }

    public void setHasBrodcastMessage(String hasBrodcastMessage) {
        this.hasBrodcastMessage = hasBrodcastMessage;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }
}
