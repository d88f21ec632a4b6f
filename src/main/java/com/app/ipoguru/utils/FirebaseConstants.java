/*
 * Fixed string keys kept in one place so writers and readers use the same spelling. Some match
 * SharedPrefManager keys in meaning but not in spelling: CURRENT_VERSION is "current_version"
 * while KEY_FORCE_CURRENT_VERSION is "currentversion".
 */
package com.app.ipoguru.utils;

public class FirebaseConstants {

    /**
     * Copying a value between these names and the SharedPrefManager keys needs an explicit mapping
     * from one name to the other.
     */
    public static final String FORCE_UPDATE_AND_BRODCAST = "ForceUpdateAndBrodcastMessage";
    public static final String MESSAGE = "message";
    public static final String ISFORCE_UPDATE = "is_force_update";
    public static final String MESSAGE_TEXT = "message_text";
    public static final String CURRENT_VERSION = "current_version";
    public static final String ADDED_IN_VERSION = "added_in_version";
    public static final String VALID_TILL ="valid_till" ;
    public static final String ACTION ="action" ;
    public static final String UPDATE_TEXT ="update_text" ;
    public static final String HASBRODCAST_MESSAGE = "hasBrodcastMessage";


    public static final String FEEDBACK = "Feedback";
    public static final String TIME = "time";


}
