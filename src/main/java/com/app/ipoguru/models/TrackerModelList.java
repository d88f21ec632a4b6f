/*
 * Bundles a status flag, a message and a list of TrackerResModel entries, which can be set all at
 * once through the constructor or one at a time through setters.
 */
package com.app.ipoguru.models;

import java.util.List;

public class TrackerModelList {
    Boolean status;
    String Message;
    /**
     * The list is stored by reference and not copied, so changes to the caller's list show up
     * here. A null list means there is no data.
     */
    private List<TrackerResModel> Data = null;

    public TrackerModelList(Boolean status, String message, List<TrackerResModel> data) {
        this.status = status;
        Message = message;
        Data = data;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<TrackerResModel> getData() {
        return Data;
    }

    public void setData(List<TrackerResModel> data) {
        Data = data;
    }
}
